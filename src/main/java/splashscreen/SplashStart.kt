/*
 * One-method contract implemented by BubbleShowCase2 and SplashScreenApi31, so callers start
 * either one the same way.
 */
package splashscreen

/**
 * What SplashActivity needs of either splash: start() shows it.
 */
interface SplashStart {
    fun start()
}
