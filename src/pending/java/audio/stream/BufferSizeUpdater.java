/*
 * Runnable that applies a new buffer size to a BufferedAudioStream, rounding it down to whole
 * frames and logging the change.
 */
package audio.stream;

import logging.Logger;

/** Task to update the audio buffer size. */
public final class BufferSizeUpdater implements Runnable {

    public final BufferedAudioStream stream;
    public final int bufferSize;
   public BufferSizeUpdater(BufferedAudioStream stream, int bufferSize){
        this.stream=stream;
        this.bufferSize=bufferSize;
    }
    @Override
    public final void run() {
        int originSize = stream.bufferSize;
        // The check compares the unrounded request, so asking for 1002 when the size is already
        // 1000 with 4-byte frames still assigns 1000 and logs the update.
        if (originSize != bufferSize) {
            int frameSize = stream.frameSize;
            // round down to a whole number of frames
            stream.bufferSize = bufferSize / frameSize * frameSize;
            Logger
                    .log("BufferedAudioStream","Update buffer size from "
                            + originSize
                            + " to "
                            + stream.bufferSize);

        }
    }
}
