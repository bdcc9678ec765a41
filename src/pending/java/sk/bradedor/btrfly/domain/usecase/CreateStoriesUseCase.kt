/*
 * Uploads a story's media and then registers the story, reporting a single result. Once
 * authentication supplies a token, the image or video carried by the params is uploaded through
 * the media repository. On success, the returned filename and the remaining params go to the
 * stories repository, and its outcome is forwarded. Upload errors are translated into story
 * errors, and every path emits one value and then completes.
 */
package sk.bradedor.btrfly.domain.usecase

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.net.toFile
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import org.koin.standalone.inject
import sk.bradedor.android.core.domain.usecase.AuthError
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.media.MediaRepository
import sk.bradedor.btrfly.data.repository.media.UploadMediaError
import sk.bradedor.btrfly.data.repository.stories.CreateStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository
import sk.bradedor.btrfly.domain.models.StoryTextModel
import sk.bradedor.btrfly.ui.sylevik.fragments.EMediaType

/**
 * The result is an Either whose Left holds a CreateStoryError and whose Right holds Unit when the
 * story was created.
 */
class CreateStoriesUseCase : BtrflyAuthenticatedUseCase<CreateStoriesUseCase.Params, Either<CreateStoryError, Unit>>() {

    /**
     * Both repositories come from Koin's inject delegate, so each is resolved lazily on first
     * access.
     */
    private val storiesRepository: StoriesRepository by inject()
    private val mediaRepository: MediaRepository by inject()

    /**
     * A failed authentication becomes a NotAuthenticatedError value instead of an exception, so
     * subscribers always get an Either.
     */
    override fun onAuthError(error: AuthError): Either<CreateStoryError, Unit> = CreateStoryError.NotAuthenticatedError.left()

    override fun onAuthSuccess(token: String): Observable<Either<CreateStoryError, Unit>> {
        // The work runs on each subscription. For VideoParams, videoPath must be a file-scheme
        // Uri, because androidx toFile throws IllegalArgumentException for any other scheme.
        return Observable.create { emitter ->
            val uploadSingle: Observable<Either<UploadMediaError, String>>? = when (params) {
                is Params.ImageParams -> (params as? Params.ImageParams)?.let { mediaRepository.uploadImage(token, it.image, isStory = true) }
                is Params.VideoParams -> (params as? Params.VideoParams)?.let { mediaRepository.uploadVideo(token, it.videoPath.toFile()) }
            }
            // The upload must finish before createStory is called, because the story needs the
            // filename that the upload returns.
            uploadSingle?.subscribe { uploadEither ->
                when(uploadEither) {
                    is Either.Left -> {
                        // Each upload error is mapped to the story error of the same kind, and the
                        // OtherError message is kept.
                        when (uploadEither.a) {
                            UploadMediaError.NotAuthenticatedError -> {
                                emitter.onNext(CreateStoryError.NotAuthenticatedError.left() as Either<CreateStoryError, Unit>)
                            }
                            is UploadMediaError.OtherError -> {
                                val message = (uploadEither.a as UploadMediaError.OtherError).message
                                emitter.onNext(CreateStoryError.OtherError(message).left())
                            }
                        }
                        // Completing here ends the stream after an upload failure, so no story is
                        // created.
                        emitter.onComplete()
                    }
                    is Either.Right -> {
                        // On a successful upload, Right holds the filename that the new story will
                        // point to.
                        val filename = uploadEither.b
                        // The remaining params are passed through unchanged, and any of the
                        // nullable fields may reach the repository as null.
                        storiesRepository.createStory(
                            authToken = token,
                            filename = filename,
                            type = params.storyType,
                            hashtags = params.hashtags,
                            businessId = params.businessId,
                            storyOriginalWidth = params.storyOriginalWidth,
                            storyOriginalHeight = params.storyOriginalHeight,
                            storyTexts = params.storyTexts
                        )
                                .subscribe { createStoryResult ->
                                    when (createStoryResult) {
                                        is Either.Right -> {
                                            // A successful creation is re-wrapped as Right, and a
                                            // failure is passed on as Left unchanged; both cases
                                            // complete the stream after the single emission.
                                            emitter.onNext(createStoryResult.b.right())
                                            emitter.onComplete()
                                        }
                                        is Either.Left -> {
                                            emitter.onNext(createStoryResult.a.left())
                                            emitter.onComplete()
                                        }
                                    }
                                }
                    }
                }
            }
        }
    }

    override val autoSignIn: Boolean = true

    /**
     * The story metadata is shared by both subclasses, which differ only in their media source;
     * that source decides which upload call onAuthSuccess makes.
     */
    sealed class Params (
            open val storyType: String,
            open val mediaType: EMediaType,
            open val hashtags: List<String>?,
            open val businessId: String?,
            open val storyOriginalWidth: Int?,
            open val storyOriginalHeight: Int?,
            open val storyTexts: List<StoryTextModel>?
    ) : UseCase.Params() {

        /**
         * The image is held as an in-memory Bitmap and uploaded with isStory set to true.
         */
        data class ImageParams(
                val image: Bitmap,
                override val storyType: String,
                override val mediaType: EMediaType,
                override val hashtags: List<String>?,
                override val businessId: String?,
                override val storyOriginalWidth: Int?,
                override val storyOriginalHeight: Int?,
                override val storyTexts: List<StoryTextModel>?
        ) : Params(
                storyType, mediaType, hashtags, businessId, storyOriginalWidth, storyOriginalHeight, storyTexts
        )

        /**
         * The video is referenced by a Uri and is converted to a File only when the upload starts.
         */
        data class VideoParams(
                val videoPath: Uri,
                override val storyType: String,
                override val mediaType: EMediaType,
                override val hashtags: List<String>?,
                override val businessId: String?,
                override val storyOriginalWidth: Int?,
                override val storyOriginalHeight: Int?,
                override val storyTexts: List<StoryTextModel>?
        ) : Params(
                storyType, mediaType, hashtags, businessId, storyOriginalWidth, storyOriginalHeight, storyTexts
        )
    }
}
