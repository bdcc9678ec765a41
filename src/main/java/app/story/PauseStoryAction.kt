/*
 * Function callback that calls the fragment's resumePlayback when invoked.
 */
package app.story

internal class PauseStoryAction(

        storiesFragment: StoriesFragment

) : () -> Unit {

    private val viewer : StoriesFragment = storiesFragment

    override fun invoke() {
        viewer.resumePlayback()
    }

}
