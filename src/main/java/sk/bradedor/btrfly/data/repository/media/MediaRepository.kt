/*
 * Exposes the remote media operations as Observables by passing each one to CacheSource.cache with
 * the RemoteOnly policy and a lambda. The lambda captures the token, bitmap or file as they were
 * passed in, and the remote call runs only when the lambda is invoked.
 */
package sk.bradedor.btrfly.data.repository.media

import android.graphics.Bitmap
import app.source.CacheSource
import result.Result
import io.reactivex.Observable
import java.io.File

class MediaRepository(
    private val remote: MediaRemoteDataSource,
) : CacheSource() {

    /**
     * The upload runs inside the returned Observable, not when this method is called.
     */
    fun uploadImage(token: String, image: Bitmap, recycle: Boolean): Observable<Result<UploadMediaError, String>> = cache(
        cachePolicy = CachePolicy.RemoteOnly,
        remoteSource = { remote.uploadImage(token, image, recycle) }
    )

    fun uploadVideo(token: String, file: File): Observable<Result<UploadMediaError, String>> = cache(
        cachePolicy = CachePolicy.RemoteOnly,
        remoteSource = { remote.uploadVideo(token, file) }
    )

    /**
     * A delete yields Unit on success, and its errors stay typed as DeleteMediaError.
     */
    fun deleteMedia(token: String, id: String): Observable<Result<DeleteMediaError, Unit>> = cache(
        cachePolicy = CachePolicy.RemoteOnly,
        remoteSource = { remote.deleteMedia(token, id) }
    )
}
