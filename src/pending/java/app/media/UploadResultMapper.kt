package app.media

import app.reactive.BubbleShowCase2
import result.Result
import app.util4.BitmapStorage
import sk.bradedor.btrfly.data.repository.media.UploadMediaError
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain

/**
 * Reads the use case's params when a result arrives, so those params must still be set then.
 */
class UploadResultMapper(
    private val useCase: UploadMediaUseCase
) : (Result<String, UploadMediaError>) -> BubbleShowCase2<Result<MediaCreateDomain, UploadMediaError>> {

    override fun invoke(result: Result<String, UploadMediaError>): BubbleShowCase2<Result<MediaCreateDomain, UploadMediaError>> {
        return when (result) {
            is Result.Success -> {
                val parameters = useCase.params()
                val id = result.value

                // The bitmap is stored locally under the server id, and the saved location is kept
                // with the original uri.
                val mediaCreateDomain = MediaCreateDomain(
                    id = id,
                    collectionName = parameters.collectionName,
                    cachedImageUri = BitmapStorage.saveBitmap(
                        bitmap = parameters.bitmap,
                        id = id
                    ),
                    imageUri = parameters.imageUri
                )
                BubbleShowCase2.just(Result.Success(mediaCreateDomain))
            }
            is Result.Failure -> {
                // Failures pass through unchanged, with no local save.
                BubbleShowCase2.just(Result.Failure(result.error))
            }
        }
    }
}
