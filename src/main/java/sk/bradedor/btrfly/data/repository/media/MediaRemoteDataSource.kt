/*
 * Contract for remote media operations; each returns a Result holding either a typed error or a
 * value, which for uploads is the server id.
 */
package sk.bradedor.btrfly.data.repository.media

import android.graphics.Bitmap
import result.Result
import java.io.File

interface MediaRemoteDataSource {
    fun uploadImage(token: String, image: Bitmap, recycle: Boolean): Result<UploadMediaError, String>
    fun uploadVideo(token: String, file: File): Result<UploadMediaError, String>
    fun deleteMedia(token: String, id: String): Result<DeleteMediaError, Unit>
}
