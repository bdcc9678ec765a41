package audio.stream;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/**
 * AudioStream interface provides an abstraction of a source from which audio data is read.
 */
public interface AudioStream {
  /** Thrown when the audio stream cannot be started. */
  final class StartException extends Exception {
    /**
     * Thrown by start() for a failure during start-up, with the underlying exception kept as the
     * cause. start() throws IllegalStateException instead when the stream's current state forbids
     * starting.
     */
    public StartException(Exception cause) {
      super(cause);
    }
  }

  /** Callback interface registered through {@code setCallback}. */
  interface Callback {
  }

  /** PacketMetadata provides metadata for the packet. */
  abstract class PacketMetadata {
    /**
     * Gets the packet size.
     *
     * @return Packet size in bytes
     */
    public abstract int getSizeInBytes();

    /**
     * Gets the packet timestamp.
     *
     * @return Packet timestamp in nanosecond
     */
    public abstract long getTimestampNs();
  }

  /**
   * Start the audio stream.
   *
   * @throws IllegalStateException if the audio stream cannot be started in its current state
   * @throws StartException if an exception is encountered
   */
  void start() throws IllegalStateException, StartException;

  /**
   * Stop the audio stream.
   *
   * @throws IllegalStateException if the stream cannot be stopped in its current state
   */
  void stop() throws IllegalStateException;

  /** Resets the audio stream. */
  void reset();

  /**
   * Set the callback interface of the audio stream.
   *
   * @param callback Callback interface
   * @param executor Executor to execute the callback task
   */
  void setCallback(Callback callback, Executor executor);

  /**
   * Read the audio stream.
   *
   * @param buffer ByteBuffer to write the audio bytes to
   * @return A PacketInfo for the packet data
   */
  PacketInfo read(ByteBuffer buffer);
}
