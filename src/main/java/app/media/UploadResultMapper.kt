/*
 * Turns an upload result into a MediaCreateDomain stream. On success it stores the bitmap under
 * the returned id and combines the stored location with the use case's params; on failure it
 * forwards the error.
 */
package app.media

import io.reactivex.Observable
import result.Result
import app.util4.BitmapStorage
import sk.bradedor.btrfly.data.repository.media.UploadMediaError
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain

class UploadResultMapper(
    private val useCase: UploadMediaUseCase
) : (Result<UploadMediaError, String>) -> Observable<Result<UploadMediaError, MediaCreateDomain>> {

    override fun invoke(result: Result<UploadMediaError, String>): Observable<Result<UploadMediaError, MediaCreateDomain>> {
        return when (result) {
            is Result.Success -> {
                // Read at call time, so params must be set on the use case by the time the upload
                // emits.
                val parameters = useCase.params
                val id = result.value

                val mediaCreateDomain = MediaCreateDomain(
                    id = id,
                    collectionName = parameters.collectionName,
                    uri = BitmapStorage.saveBitmap(
                        bitmapImage = parameters.bitmap,
                        id = id
                    ),
                    originalUncroppedImageUri = parameters.imageUri
                )
                Observable.just(Result.Success(mediaCreateDomain))
            }
            is Result.Failure -> {
                // Same error value, wrapped again because the success type changes from String to
                // MediaCreateDomain.
                Observable.just(Result.Failure(result.error))
            }
        }
    }
}
