/*
 * Runnable that writes new output and crop rotations into a SizeTarget and calls notifyUpdate at
 * most once, only if either value differed. Both fields are stored before the notification, so the
 * update observes both new values.
 */
package app.surface;

public final class SizeUpdater implements Runnable {

    public final SizeTarget this$0;

    public final int val$outputRotationDegrees;

    public final int val$cropRotationDegrees;

    public SizeUpdater(final SizeTarget this$0, final int val$outputRotationDegrees,
            final int val$cropRotationDegrees) {
        this.this$0 = this$0;
        this.val$outputRotationDegrees = val$outputRotationDegrees;
        this.val$cropRotationDegrees = val$cropRotationDegrees;
    }

    @Override
    public final void run() {
        final SizeTarget sizeTarget = this.this$0;
        final int currentOutput = sizeTarget.outputRotationDegrees;
        final int val$outputRotationDegrees = this.val$outputRotationDegrees;
        boolean outputChanged = false;
        if (currentOutput != val$outputRotationDegrees) {
            sizeTarget.outputRotationDegrees = val$outputRotationDegrees;
            outputChanged = true;
        }
        final int currentCrop = sizeTarget.cropRotationDegrees;
        final int val$cropRotationDegrees = this.val$cropRotationDegrees;
        boolean changed;
        if (currentCrop != val$cropRotationDegrees) {
            sizeTarget.cropRotationDegrees = val$cropRotationDegrees;
            changed = true;
        } else {
            // With stored values 0 and 90 and new ones 90 and 90, output differs and crop matches,
            // so changed is true and one notification follows; when both match, nothing is sent.
            changed = outputChanged;
        }
        if (changed) {
            this.this$0.notifyUpdate();
        }
    }
}
