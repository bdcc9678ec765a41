/*
 * Wraps a byte array as a pooled resource with nothing to release: recycle does nothing, and
 * getLength reports the array length in bytes.
 */
package app.buffers;

import guards.BundleFactory;

import resources.PooledResource;

public final class ByteArrayResource implements PooledResource<byte[]> {

  public final byte[] data;

  public ByteArrayResource(final byte[] data) {
    byte[] resolved = data;
    BundleFactory.requireNonNull(resolved);
    this.data = resolved;
  }

  @Override
  public final void recycle() {}

  @Override
  public final Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @Override
  public final int getLength() {
    return this.data.length;
  }

  @Override
  public final Object get() {
    return this.data;
  }
}
