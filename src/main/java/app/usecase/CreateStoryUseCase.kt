/*
 * Creates a story from either an image or a video. executeWithToken builds a MediaUploadSubscriber
 * from this use case and the token, then wraps it in Observable.create. Nothing runs until the
 * returned observable is subscribed, and results reach subscribers through that subscriber's
 * emitter. The repositories are public so the subscriber, which receives this instance, can reach
 * them.
 */
package app.usecase

import io.reactivex.Observable

import android.graphics.Bitmap
import android.net.Uri
import app.base.LiveDataUtils
import app.base.UseCaseError
import result.Result
import org.koin.core.component.inject
import sk.bradedor.btrfly.data.repository.media.MediaRepository
import sk.bradedor.btrfly.data.repository.stories.CreateStoryError
import sk.bradedor.btrfly.data.repository.stories.StoriesRepository
import sk.bradedor.btrfly.domain.models.EMediaType
import sk.bradedor.btrfly.domain.models.StoryTextModel

class CreateStoryUseCase : TokenBoundUseCase<CreateStoryUseCase.StoryParams, Result<CreateStoryError, Unit>>() {

    override val requiresAuth: Boolean = true

    val storiesRepository: StoriesRepository by inject()
    val mediaRepository: MediaRepository by inject()

    override fun notAuthenticatedResult(error: UseCaseError): Result<CreateStoryError, Unit> =
        Result.Failure(CreateStoryError.NotAuthenticatedError)

    override fun executeWithToken(token: String): Observable<Result<CreateStoryError, Unit>> {
        // Each subscription to the returned observable runs the subscriber again, so subscribing
        // twice starts two uploads.
        return Observable.create<Result<CreateStoryError, Unit>>(MediaUploadSubscriber(this, token))
    }

    /**
     * The class is sealed, so ImageParams and VideoParams are its only subtypes and a when over
     * StoryParams needs no else branch. The shared fields are open here and overridden in each
     * data class, so they count in that class's equals, hashCode and copy.
     */
    sealed class StoryParams(
        open val storyType: String,
        open val hashtags: List<String>?,
        open val businessId: String?,
        open val storyOriginalWidth: Int?,
        open val storyOriginalHeight: Int?,
        open val storyTexts: List<StoryTextModel>?
    ) : LiveDataUtils.GetUserRequest() {

        /**
         * Holds the picture as an in-memory Bitmap, while VideoParams refers to its media by Uri.
         */
        data class ImageParams(
            val image: Bitmap,
            override val storyType: String,
            val mediaType: EMediaType,
            override val hashtags: List<String>?,
            override val businessId: String?,
            override val storyOriginalWidth: Int?,
            override val storyOriginalHeight: Int?,
            override val storyTexts: List<StoryTextModel>?
        ) : StoryParams(storyType, hashtags, businessId, storyOriginalWidth, storyOriginalHeight, storyTexts)

        data class VideoParams(
            val videoPath: Uri,
            override val storyType: String,
            val mediaType: EMediaType,
            override val hashtags: List<String>?,
            override val businessId: String?,
            override val storyOriginalWidth: Int?,
            override val storyOriginalHeight: Int?,
            override val storyTexts: List<StoryTextModel>?
        ) : StoryParams(storyType, hashtags, businessId, storyOriginalWidth, storyOriginalHeight, storyTexts)
    }
}
