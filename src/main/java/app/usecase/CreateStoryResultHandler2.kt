/*
 * Builds the callback that continues story creation after a media upload. On success, the uploaded
 * uuid and the use case's params go to createStory, whose results reach the emitter through
 * CreateStoryCallback and CreateStoryResultHandler. On failure, the upload error is translated
 * into a CreateStoryError, emitted once, and the emitter completed.
 */
package app.usecase

import io.reactivex.ObservableEmitter
import result.Result

import sk.bradedor.btrfly.data.repository.media.UploadMediaError
import sk.bradedor.btrfly.data.repository.stories.CreateStoryError

/**
 * Creates the story once its media upload succeeded; otherwise forwards the upload error and completes the emitter.
 */
internal fun createStoryPhotoResultHandler(
    emitter: ObservableEmitter<Result<CreateStoryError, Unit>>,
    token: String,
    useCase: CreateStoryUseCase
):(Any?)->Unit {
    // The input is untyped. Because generic arguments are erased, the cast checks only that it is
    // a Result and throws ClassCastException otherwise.
    return  { result:Any? ->
        (result as Result<UploadMediaError, String>).run {
            when (this) {
                is Result.Success -> {
                    // Params are read when the upload result arrives, not when the callback is
                    // built, so they reflect the use case at that moment.
                    val params = useCase.params
                    // Unlike the failure branch, this branch does not call onComplete itself.
                    useCase.storiesRepository.createStory(
                        token = token,
                        uuid = this.value,
                        storyType = params.storyType,
                        tags = params.hashtags,
                        businessId =  params.businessId,
                        storyOriginalWidth = params.storyOriginalWidth,
                        storyOriginalHeight = params.storyOriginalHeight,
                        storyTexts = params.storyTexts
                    ).subscribe(CreateStoryCallback(
                        CreateStoryResultHandler(emitter)
                    ))
                }

                is Result.Failure -> {
                    // NotAuthenticatedError is matched by equality, and OtherError by type so that
                    // its message can be carried over.
                    when(this.error) {
                        UploadMediaError.NotAuthenticatedError -> {
                            emitter.onNext(Result.Failure(CreateStoryError.NotAuthenticatedError))
                        }
                        is UploadMediaError.OtherError -> {
                            // this.error is cast explicitly here to read message, because the
                            // branch does not narrow its type.
                            emitter.onNext(Result.Failure(CreateStoryError.OtherError(
                                message =(this.error as UploadMediaError.OtherError).message)))
                        }
                    }
                    // Ends the stream after the single failure emission in either error case.
                    emitter.onComplete()
                }

            }
        }
        // Makes the lambda's result Unit whatever run returns.
        Unit
    }
}
