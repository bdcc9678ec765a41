/*
 * Hides the fragment's loading dialog if one exists, then calls backBoost.
 */
package app.story

internal class DismissDialogAction(

        storiesFragment: StoriesFragment

) : () -> Unit {

    private val viewer : StoriesFragment = storiesFragment

    override fun invoke() {
        viewer.loadingDialog?.hide()
        viewer.backBoost()
    }

}
