/*
 * Holds two plain mutable flags that both start false and change only when a caller assigns them.
 */
package app.dashboard

/**
 * Boost flags kept by DashboardViewModel: boostFinished marks that the countdown has just run out,
 * so the following boost response reports success; boostClosedByUser marks that the result dialog
 * of the last boost was already shown.
 */
class BoostProtectionKeeper {
    var boostFinished = false

    var boostClosedByUser = false
}
