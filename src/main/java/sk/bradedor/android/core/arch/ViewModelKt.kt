/*
 * Gets a ViewModel of the reified type T through ViewModelProviders.of, called from either a
 * Fragment or an AppCompatActivity. Each overload only picks the scope owner and whether a factory
 * builds the instance. The owner is a fragment (by default the receiver itself) or an activity.
 * The same owner and class give back the same retained instance.
 */
package sk.bradedor.android.core.arch

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

private inline fun <reified T : ViewModel> Fragment.obtainViewModel(factory: ViewModelProvider.Factory,
    owner: Fragment = this): T = ViewModelProviders.of(owner, factory).get(T::class.java)

/**
 * Passing the host activity as owner scopes the ViewModel to that activity, so the fragments of
 * that activity share one instance.
 */
private inline fun <reified T : ViewModel> Fragment.obtainViewModel(factory: ViewModelProvider.Factory,
    owner: AppCompatActivity): T = ViewModelProviders.of(owner, factory).get(T::class.java)

private inline fun <reified T : ViewModel> Fragment.obtainViewModel(owner: Fragment = this): T =
    ViewModelProviders.of(owner).get(T::class.java)

/**
 * A null owner, or one that is not a FragmentActivity, makes this cast throw before any ViewModel
 * is looked up.
 */
private inline fun <reified T : ViewModel> Fragment.obtainViewModel(owner: Activity?): T =
    ViewModelProviders.of(owner as FragmentActivity).get(T::class.java)

private inline fun <reified T : ViewModel> AppCompatActivity.obtainViewModel(factory: ViewModelProvider.Factory,
    owner: AppCompatActivity = this): T = ViewModelProviders.of(owner, factory).get(T::class.java)

private inline fun <reified T : ViewModel> AppCompatActivity.obtainViewModel(owner: AppCompatActivity = this): T =
    ViewModelProviders.of(owner).get(T::class.java)

private inline fun <reified T : ViewModel> Fragment.obtainViewModel(factory: ViewModelProvider.Factory,
    owner: Activity?): T = ViewModelProviders.of(owner as FragmentActivity, factory).get(T::class.java)
