/*
 * Immutable value holder for four integer audio settings (source, sample rate, channel count and
 * format), returned through the AudioSettings getters, with equals, hashCode and toString built
 * from all four fields.
 */
package audio.stream;

public final class AudioSettingsImpl extends AudioSettings {
  public final int audioSource;
  public final int sampleRate;
  public final int channelCount;
  public final int audioFormat;

  public AudioSettingsImpl(int audioSource, int sampleRate, int channelCount, int audioFormat) {
    this.audioSource = audioSource;
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.audioFormat = audioFormat;
  }

  @Override
  public final int getAudioFormat() {
    return audioFormat;
  }

  @Override
  public final int getAudioSource() {
    return audioSource;
  }

  @Override
  public final int getChannelCount() {
    return channelCount;
  }

  @Override
  public final int getSampleRate() {
    return sampleRate;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares field by field against any AudioSettings through its getters, so an instance can
    // equal another AudioSettings implementation with the same four values.
    if (o instanceof AudioSettings) {
      AudioSettings other = (AudioSettings) o;
      return audioSource == other.getAudioSource()
          && sampleRate == other.getSampleRate()
          && channelCount == other.getChannelCount()
          && audioFormat == other.getAudioFormat();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in the next field, so field order
    // affects the result; int overflow wraps silently.
    return (((audioSource ^ 0xf4243) * 1000003 ^ sampleRate) * 1000003 ^ channelCount) * 1000003
        ^ audioFormat;
  }

  @Override
  public final String toString() {
    return "AudioSettings{audioSource=" + audioSource
        + ", sampleRate=" + sampleRate
        + ", channelCount=" + channelCount
        + ", audioFormat=" + audioFormat
        + "}";
  }

  public static final class Builder extends AudioSettings.Builder {
    /**
     * Boxed Integers, so each setting can be null.
     */
    public Integer audioSource;
    public Integer sampleRate;
    public Integer channelCount;
    public Integer audioFormat;
  }
}
