package audio.stream;

/** Task to pass a flag to the stream controller. */
public final class StateUpdateTask implements Runnable {
    public final AudioStream.Callback callback;
    public final boolean flag;

    public StateUpdateTask(AudioStream.Callback callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }
    @Override
    public final void run() {
        // The callback must be a StreamController.ControllerCallback; any other Callback fails
        // here with ClassCastException.
        StreamController controller =
                ((StreamController.ControllerCallback) callback)
                        .streamController;
        // The flag is stored even when no notification follows.
        controller.paused = flag;
        // Only notified while the controller is in state 2
        if (controller.state == 2) {
            controller.notifyState();
        }
    }
}
