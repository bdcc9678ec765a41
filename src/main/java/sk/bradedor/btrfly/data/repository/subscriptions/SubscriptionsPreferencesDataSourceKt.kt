/*
 * Preference key holding the active subscription's JSON, shared by reads and writes.
 */
@file:JvmName("SubscriptionsPreferencesDataSourceKt")

package sk.bradedor.btrfly.data.repository.subscriptions

internal const val ACTIVE_SUBSCRIPTION = "active_subscription"
