package app.usecase;

import java.io.File;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import result.Result;
import sk.bradedor.btrfly.data.repository.media.MediaRepository;
import sk.bradedor.btrfly.data.repository.media.UploadMediaError;
import sk.bradedor.btrfly.data.repository.stories.CreateStoryError;

/**
 * Starts an upload for the use case's current params, image or video, and passes the result on to
 * the emitter.
 */
public final /* synthetic */ class MediaUploadSubscriber implements ObservableOnSubscribe<Result<CreateStoryError, Unit>> {
    public final /* synthetic */ CreateStoryUseCase model;
    public final /* synthetic */ String token;

    public MediaUploadSubscriber(CreateStoryUseCase model, String token) {
        this.model = model;
        this.token = token;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<Result<CreateStoryError, Unit>> emitter) {
        CreateStoryUseCase model = this.model;
        String token = this.token;
        CreateStoryUseCase.StoryParams state = model.getParams();
        MediaRepository mediaRepository = model.getMediaRepository();
        Observable<Result<UploadMediaError, String>> upload;
        if (state instanceof CreateStoryUseCase.StoryParams.VideoParams) {
            CreateStoryUseCase.StoryParams.VideoParams video = (CreateStoryUseCase.StoryParams.VideoParams) state;
            // Videos are uploaded from the file the picked Uri points at, while images pass their
            // bitmap directly.
            upload = mediaRepository.uploadVideo(token, new File(video.getVideoPath().getPath()));
        } else if (state instanceof CreateStoryUseCase.StoryParams.ImageParams) {
            CreateStoryUseCase.StoryParams.ImageParams image = (CreateStoryUseCase.StoryParams.ImageParams) state;
            // The third argument is always true for story images.
            upload = mediaRepository.uploadImage(token, image.getImage(), true);
        } else {
            // Any params other than Video or Image fail the subscription at once.
            throw new NoWhenBranchMatchedException();
        }
        Function1<Object, Unit> handler = CreateStoryResultHandler2Kt.createStoryPhotoResultHandler(emitter, token, model);
        upload.subscribe(handler::invoke);
    }
}
