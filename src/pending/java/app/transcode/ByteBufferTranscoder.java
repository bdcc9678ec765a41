/*
 * Groups three separate jobs: turning an AnimatedFramesDrawable resource into a byte array
 * resource from its decoder's data, testing TypeConstructorKey values for equality with null
 * checks, and the r40 callback zza_5, which unregisters every event handler of a session.
 * throwArgumentError builds the exception that areEqual raises when an argument is null.
 */
package app.transcode;

import app.buffers.ByteArrayResource;

import app.bytes.ByteBufferUtils;

import app.debug.AdLogger;

import app.drawable.AnimatedFramesDrawable;

import app.engine.ResourceHandle;

import app.options.TranscodeOptions;

import app.types.TypeConstructorKey;

import com.google.android.gms.internal.ads.lt_2;
import com.google.android.gms.internal.ads.mq_2;
import com.google.android.gms.internal.ads.mt_2;
import com.google.android.gms.internal.ads.r40;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferTranscoder implements ResourceTranscoder, r40 {

	public ByteBufferTranscoder(int i) {}

	/**
	 * Always throws. The index picks the parameter and method named in the message: 3 gives
	 * parameter a of assertEqualTypeConstructors, and 4 gives b of the same method.
	 */
	public static void throwArgumentError(int index) {
		String str = (index == 1 || index == 4) ? "b" : (index == 7 || index == 2) ? "typeCheckingProcedure" : (index == 10 || index == 5) ? "subtype" : (index == 11 || index == 6) ? "supertype" : (index == 8) ? "type" : (index == 9) ? "typeProjection" : "a";
		Object[] args = new Object[3];
		args[0] = str;
		args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
		args[2] = (index == 3 || index == 4) ? "assertEqualTypeConstructors" : (index == 5 || index == 6 || index == 7) ? "assertSubtype" : (index == 8 || index == 9) ? "capture" : (index == 10 || index == 11) ? "noCorrespondingSupertype" : "assertEqualTypes";
		String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
		throw new IllegalArgumentException(format);
	}

	public static boolean areEqual(TypeConstructorKey first, TypeConstructorKey second) {
		if (first == null) {
			throwArgumentError(3);
			// Since throwArgumentError is void, this throw is never reached; it only ends the
			// branch so no return value is needed.
			throw null;
		}
		if (second == null) {
			throwArgumentError(4);
			throw null;
		}
		return first.equals(second);
	}

	@Override
	public final ResourceHandle transcode(ResourceHandle resource, TranscodeOptions options) {
		ByteBuffer asReadOnlyBuffer = ((AnimatedFramesDrawable) resource.get()).state.frameLoader.decoder.getData().asReadOnlyBuffer();
		AtomicReference atomicReference = ByteBufferUtils.BUFFER_REF;
		byte[] bytes = null;
		// The backing array is reused only when the buffer is writable and array-backed and its
		// range covers the whole array from offset 0; otherwise the bytes are copied below.
		ByteBufferUtils.ArrayRange arrayRange = (asReadOnlyBuffer.isReadOnly() || !asReadOnlyBuffer.hasArray()) ? null : new ByteBufferUtils.ArrayRange(asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit());
		if (arrayRange != null && arrayRange.offset == 0 && arrayRange.limit == arrayRange.data.length) {
			bytes = asReadOnlyBuffer.array();
		}
		if (bytes == null) {
			// Copying through a second view leaves the first view's position untouched, and every
			// byte from 0 to the limit is read whatever the source position was.
			ByteBuffer copy = asReadOnlyBuffer.asReadOnlyBuffer();
			bytes = new byte[copy.limit()];
			((Buffer) copy).position(0);
			copy.get(bytes);
		}
		return new ByteArrayResource(bytes);
	}

	@Override
	public final void zza_5(Object obj) {
		lt_2 session = (lt_2) obj;
		AdLogger.verbose("Ending javascript session.");
		mt_2 sessionImpl = (mt_2) session;
		HashSet handlers = sessionImpl.b;
		for (AbstractMap.SimpleEntry entry : (HashSet<AbstractMap.SimpleEntry>) handlers) {
			AdLogger.verbose("Unregistering eventhandler: ".concat(String.valueOf(((mq_2) entry.getValue()).toString())));
			mq_2 handler = (mq_2) entry.getValue();
			sessionImpl.a.L((String) entry.getKey(), handler);
		}
		// Handlers are cleared after the loop, not inside it, because removing from the HashSet
		// during the for-each would throw ConcurrentModificationException.
		handlers.clear();
	}
}
