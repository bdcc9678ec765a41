/*
 * Immutable value type pairing a packet's byte size with its nanosecond timestamp, as returned by
 * AudioStream.read; the getters expose the two public final fields, and equality, hashing and text
 * all derive from just those two values.
 */
package audio.stream;

public final class PacketInfo extends AudioStream.PacketMetadata {
  public final int sizeInBytes;
  public final long timestampNs;

  public PacketInfo(int sizeInBytes, long timestampNs) {
    this.sizeInBytes = sizeInBytes;
    this.timestampNs = timestampNs;
  }

  @Override
  public int getSizeInBytes() {
    return sizeInBytes;
  }

  @Override
  public long getTimestampNs() {
    return timestampNs;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AudioStream.PacketMetadata) {
      AudioStream.PacketMetadata other = (AudioStream.PacketMetadata) o;
      // Equal to any PacketMetadata with the same size and timestamp, not only to another
      // PacketInfo.
      return sizeInBytes == other.getSizeInBytes() && timestampNs == other.getTimestampNs();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int hash = (sizeInBytes ^ 0xf4243) * 1000003;
    return hash ^ (int) (timestampNs >>> 32 ^ timestampNs);
  }

  @Override
  public final String toString() {
    return "PacketInfo{sizeInBytes=" + sizeInBytes + ", timestampNs=" + timestampNs + "}";
  }
}
