package app.usecase

import sk.bradedor.btrfly.data.repository.media.UploadMediaError
import sk.bradedor.btrfly.data.repository.stories.CreateStoryError

/**
 * Creates the story once its media upload succeeded; otherwise forwards the upload error and completes the emitter.
 */
internal fun createStoryPhotoResultHandler(
    emitter: tl.i_2<q4.a_2<CreateStoryError, Unit>>,
    token: String,
    useCase: CreateStoryUseCase
):(Any?)->Unit {
    return  { result:Any? ->
        (result as q4.a_2<UploadMediaError, String>).run {
            // On success the upload result carries the media UUID, which the story creation needs.
            when (this) {
                is q4.a_2.b_2 -> {
                    val params = useCase.params as CreateStoryUseCase.StoryParams
                    useCase.storiesRepository.createStory(
                        token = token,
                        mediaUuid = this.a,
                        duration = params.storyType,
                        hashTags = params.hashtags,
                        businessId =  params.businessId,
                        originalWidth = params.originalWidth,
                        originalHeight = params.originalHeight,
                        storyTexts = params.storyTexts
                    ).l(CreateStoryUseCase.CreateStoryCallback(
                        CreateStoryResultHandler(emitter)
                    ))
                }

                is q4.a_2.a_3 -> {
                    // Each upload error is translated to the matching story error, keeping the
                    // message of OtherError.
                    when(this.a) {
                        UploadMediaError.NotAuthenticatedError -> {
                            emitter.c(q4.a_2.a_3(CreateStoryError.NotAuthenticatedError))
                        }
                        is UploadMediaError.OtherError -> {
                            emitter.c(q4.a_2.a_3(CreateStoryError.OtherError(
                                message =(this.a as UploadMediaError.OtherError).message)))
                        }
                    }
                    // Completes the emitter only on the error path; without this, subscribers
                    // would wait forever after a failed upload.
                    emitter.b()
                }

            }
        }
        // The callback signature returns Unit regardless of the branch taken.
        Unit
    }
}
