/*
 * Each outcome is a single object with no data, so a status is checked with is or by identity.
 */
package sk.bradedor.btrfly.domain.models

/**
 * Outcome of a boost, set on the boost response that follows its end: BoostSuccess when the
 * countdown ran out, BoostFailure when the boost was gone before its expiration.
 */
sealed class EStatus {
    object BoostSuccess : EStatus()

    object BoostFailure : EStatus()
}
