package sk.bradedor.btrfly.data.repository.media

import android.graphics.Bitmap
import app.source.CacheSource
import result.Result
import tl.h_2
import java.io.File

/**
 * Media operations are never cached: every call goes straight to the remote source.
 */
class MediaRepository(
    private val remote: MediaRemoteDataSource,
) : CacheSource() {

    /**
     * The upload runs inside the returned h_2, not when this method is called.
     */
    fun uploadImage(token: String, image: Bitmap, recycle: Boolean): h_2<Result<UploadMediaError, String>> = create(
        cachePolicy = CachePolicy.RemoteOnly,
        remote = { remote.uploadImage(token, image, recycle) }
    )

    fun uploadVideo(token: String, file: File): h_2<Result<UploadMediaError, String>> = create(
        cachePolicy = CachePolicy.RemoteOnly,
        remote = { remote.uploadVideo(token, file) }
    )

    fun deleteMedia(token: String, id: String): h_2<Result<DeleteMediaError, Unit>> = create(
        cachePolicy = CachePolicy.RemoteOnly,
        remote = { remote.deleteMedia(token, id) }
    )
}
