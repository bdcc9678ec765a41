/*
 * Wraps the fragment's backBoost call as a no-argument function callback.
 */
package app.story

internal class BackBoostReference(

        view : StoriesFragment

) : () -> Unit {

    private val viewer : StoriesFragment = view

    override fun invoke() {
        viewer.backBoost()
    }

}
