/*
 * On subscription, picks an upload from the use case's current state. A Video state uploads a file
 * made from its source, and an Image state uploads its source with the flag true.
 * UploadResultHandler receives the single upload result along with the emitter, token and use
 * case, so it alone drives the emitter. Any other state throws NoWhenBranchMatchedException, which
 * RxJava routes to the subscriber as an error.
 */
package app.usecase;

import app.media.MediaFiles;
import app.result.Result;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Single;
import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import sk.bradedor.btrfly.data.repository.media.MediaRepository;
import sk.bradedor.btrfly.data.repository.media.UploadMediaError;

public final /* synthetic */ class MediaUploadSubscriber implements ObservableOnSubscribe {
    public final /* synthetic */ CreateStoryUseCase model;
    public final /* synthetic */ String token;

    public MediaUploadSubscriber(CreateStoryUseCase model, String token) {
        this.model = model;
        this.token = token;
    }

    @Override // io.reactivex.rxjava3.core.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        CreateStoryUseCase model = this.model;
        String token = this.token;
        // The state is read here to choose the branch and read again below. If it changes in
        // between, the second check gives null, no upload starts and the emitter never signals.
        CreateStoryUseCase.State state = (CreateStoryUseCase.State) model.getState();
        boolean isVideo = state instanceof CreateStoryUseCase.State.Video;
        // getValue is called only inside the branches below, so the Lazy repository is not
        // resolved when no upload is built.
        Lazy mediaRepository = model.mediaRepository;
        Single<Result<UploadMediaError, String>> upload = null;
        if (isVideo) {
            Object current = model.getState();
            CreateStoryUseCase.State.Video video;
            if (current instanceof CreateStoryUseCase.State.Video) {
                video = (CreateStoryUseCase.State.Video) current;
            } else {
                video = null;
            }
            if (video != null) {
                upload = ((MediaRepository) mediaRepository.getValue()).uploadVideo(token, MediaFiles.from(video.source));
            }
        } else {
            if (!(state instanceof CreateStoryUseCase.State.Image)) {
                throw new NoWhenBranchMatchedException();
            }
            Object current = model.getState();
            CreateStoryUseCase.State.Image image;
            if (current instanceof CreateStoryUseCase.State.Image) {
                image = (CreateStoryUseCase.State.Image) current;
            } else {
                image = null;
            }
            if (image != null) {
                upload = ((MediaRepository) mediaRepository.getValue()).uploadImage(token, image.source, true);
            }
        }
        // A null upload only happens when the state changed between the two reads; the handler is
        // then never created.
        if (upload != null) {
            UploadResultHandler handler = new UploadResultHandler(emitter, token, model);
            // The Disposable from this subscribe is not stored, so the upload is not tied to
            // disposal of the outer subscription.
            upload.subscribe(new LambdaConsumerFunction(handler));
        }
    }
}
