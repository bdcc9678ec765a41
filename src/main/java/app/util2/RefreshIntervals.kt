/*
 * Fixed popup intervals in milliseconds.
 */
package app.util2

/**
 * How often the home screen's info popups may appear, in milliseconds: [maxInterval] is the pause
 * after any popup before another one is shown, [minInterval] the pause before the same popup is
 * shown again. No remote setting supplies them, so fixed values are used.
 */
object RefreshIntervals {
    /**
     * 7 days, 604,800,000 ms; maxInterval below is one day, 86,400,000 ms.
     */
    val minInterval: Long? = 7 * 24 * 60 * 60 * 1000L
    val maxInterval: Long? = 24 * 60 * 60 * 1000L
}
