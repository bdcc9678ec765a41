/*
 * Runnable that, depending on the action code, calls a method on a camera target, loads an emoji
 * font, shows a view, or marks a stream open. The font path returns early if the loader's h field
 * is null. Otherwise it fetches a font result, builds a Typeface and memory-maps the font file. It
 * then passes the built object, or any thrown error, to h while holding the d lock, and calls b()
 * on both the success and the failure path.
 */
package app.camera;

import android.graphics.Typeface;

import com.google.android.gms.internal.ads.uk0;

import java.nio.MappedByteBuffer;

import fontsresult.FontResult;
import stream.StreamController;
import stream.StreamState;
import tracing.TraceHelper;
import typeface.FontFileUtils;
import typeface.TypefaceBuilder;

public final class EmojiFontLoadRunnable implements Runnable {
    public final Object target;
    public final int action;

    public EmojiFontLoadRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((androidx.camera.core.e_2)this.target).b();
                break;
            case 1:
                final androidx.emoji2.text.m_2.b_2 loader = (androidx.emoji2.text.m_2.b_2)this.target;
                // h is read under the d lock, the same lock taken before each later use of h, so a
                // null here ends the run before any font work starts.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }

                try {
                    final FontResult result = loader.d();
                    final int resultCode = result.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any result code other than 0 aborts by throwing, and the outer catch reports
                    // it like any other failure.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode
                                + ")");
                    }

                    final androidx.emoji2.text.p_2 metadataRepo;
                    try {
                        // Each beginSection is paired with an endSection in a finally block, so
                        // the nested trace sections stay balanced even when a step throws.
                        TraceHelper.Impl.beginSection("EmojiCompat.FontRequestEmojiCompatConfig"
                                + ".buildTypeface");
                        Typeface typeface = TypefaceBuilder.IMPL.createFromFontInfo(loader.a,
                                new FontResult[]{result}, 0);
                        MappedByteBuffer buffer =
                                FontFileUtils.mapFile(loader.a, result.uri);
                        // A missing mapped buffer or a missing typeface both count as failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceHelper.Impl.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.p_2(typeface,
                                    androidx.emoji2.text.o_2.a(buffer));
                        } finally {
                            TraceHelper.Impl.endSection();
                        }

                    } finally {
                        TraceHelper.Impl.endSection();
                    }
                    synchronized (loader.d) {
                        // h is checked again under the lock because the font work above ran
                        // without holding it.
                        if (loader.h != null) {
                            loader.h.b(metadataRepo);
                        }
                    }
                    loader.b();
                } catch (Throwable t) {
                    synchronized (loader.d) {
                        if (loader.h != null) {
                            loader.h.a(t);
                        }
                    }
                    loader.b();
                }
                break;
            case 2:
                ((com.firebase.ui.auth.ui.email.c_2)this.target).e.y.setVisibility(0);
                break;
            default:
                // Marks the stream open and schedules its timer if none is pending.
                Object[] args = new Object[1];
                StreamController stream = ((StreamController.StreamCallback)this.target).this$0;
                String simpleName = stream.getClass().getSimpleName();
                // The stream's identity hash fills the %x slot, so the log shows it in
                // hexadecimal.
                args[0] = System.identityHashCode(stream);
                uk0.d(1, simpleName, "(%x) Stream is open", args);
                stream.state = StreamState.Open;
                stream.backoff.reset();
                if (stream.openTimer == null) {
                    // Action 4 selects the job DelayedTaskRunnable will run after OPEN_DELAY_MS on
                    // the stream's queue, under timerId. The returned handle is kept in openTimer,
                    // which blocks another scheduling while it is non-null.
                    DelayedTaskRunnable task = new DelayedTaskRunnable(stream, 4);
                    long delay = StreamController.OPEN_DELAY_MS;
                    stream.openTimer = stream.asyncQueue.enqueueAfterDelay(stream.timerId, delay, task);
                }
        }

    }
}
