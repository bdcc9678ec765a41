/*
 * Sets each page's pivot and Y rotation from its pager position so neighbouring pages meet at one
 * edge.
 */
package app.ui.match

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Turns the story pages like the faces of a cube while the users pager is swiped.
 */
class StoriesCubeTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Each page turns about the edge it shares with its neighbour.
        page.cameraDistance = page.width * 20f
        page.pivotX = if (position < 0f) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        // Position 0.5 gives 45 degrees about the left edge, -0.5 gives -45 about the right; 0
        // lies flat.
        page.rotationY = 90f * position
    }
}
