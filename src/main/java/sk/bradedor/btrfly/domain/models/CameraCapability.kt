/*
 * Pairs a CameraX camera selector with a list of video qualities.
 */
package sk.bradedor.btrfly.domain.models

import androidx.camera.core.CameraSelector
import androidx.camera.video.Quality

data class CameraCapability(
    val camSelector: CameraSelector,
    val qualities: List<Quality>
)
