/*
 * Hands back one shared ByteBuffer rewound to position 0 on each a() call, so every reader starts
 * from the beginning; Factory wraps any ByteBuffer data in a new rewinder.
 */
package app.buffers;

import com.bumptech.glide.load.data.e_2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements e_2 {

  public final ByteBuffer buffer;

  public ByteBufferRewinder(final ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public final Object a() throws IOException {
    ByteBuffer result = this.buffer;
    Buffer fluent = result;
    ((Buffer) fluent).position(0);
    return result;
  }

  @Override
  public final void b() {}

  public static final class Factory implements e_2.a_2 {

    @Override
    public final Class<ByteBuffer> a() {
      return ByteBuffer.class;
    }

    @Override
    public final e_2 b(final Object data) {
      // Data that is not a ByteBuffer throws ClassCastException here.
      return new ByteBufferRewinder((ByteBuffer) data);
    }
  }
}
