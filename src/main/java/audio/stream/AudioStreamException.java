package audio.stream;

public final class AudioStreamException extends Exception {
  /**
   * Construct exception with root cause
   *
   * @param cause root cause
   */
  public AudioStreamException(Exception cause) {
    // The message is always the same; the wrapped cause holds the detail of what failed.
    super("Unable to create AudioStream", cause);
  }
}
