/*
 * Runnable that resets a BufferedAudioStream: it clears the running flag, resets the delegate,
 * then drops buffered data under the stream's lock.
 */
package audio.stream;

/** Task to reset the audio stream. */
public final class ResetTask implements Runnable {
    public final BufferedAudioStream stream;
   public ResetTask(BufferedAudioStream stream){
     this.stream=stream;
    }

    @Override
    public final void run() {
        stream.running.set(false);
        stream.delegate.reset();
        synchronized (stream.lock) {
            stream.pending = null;
            stream.queue.clear();
        }
    }
}
