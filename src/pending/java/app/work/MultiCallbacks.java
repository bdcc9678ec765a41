/*
 * Four callbacks in one class: an entry receiver, a factory that rebuilds a SessionState.Snapshot
 * from bundle values, an enable observer that queues a ReporterTask, and a parser that turns a
 * serialized XChaCha20Poly1305 key into a key object. The parser checks the type URL, decodes the
 * protocol buffer and requires version 0. It then maps the output prefix to a
 * PrefixParameters.Variant and hands the raw key bytes to KeyFactory.
 */
package app.work;

import android.os.Bundle;

import app.core3.Metadata;
import app.core3.Restorer;
import app.core3.SessionState;

import app.core4.Entry;

import app.debug.KeyMaterial;

import app.ui2.ChangePasswordViewModel;
import app.ui2.ProfileDetailsViewModel;

import cipher.KeyFactory;
import cipher.PrefixParameters;
import cipher.XChaCha20Poly1305Parameters;

import common.IntSet;
import common.Sink;

import facebook.core.ContextProvider;

import guard.ErrorHandler;

import keys.KeyParser;
import keys.KeySerialization;
import keys.SerializedKey;
import keys.TypeToken;

import proto.XChaCha20Poly1305KeyProto;

import reporting.Reporter;
import reporting.ReporterTask;

import util.Bytes;

import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.p_2;

import java.security.GeneralSecurityException;

public final class MultiCallbacks implements ChangePasswordViewModel.Observer, Restorer.Factory, Sink.Receiver, KeyParser.Callback {

    @Override
    public final void accept(final Object input, final IntSet set) {
        final Entry entry = (Entry) input;
    }

    @Override
    public final Restorer restore(final Bundle bundle) {
        // Every absent value has a default, so an empty bundle restores Snapshot(null, 0, null,
        // null, 0, 0L, 0L, -1, -1), with -1 in both min and max.
        final int type = bundle.getInt(SessionState.Snapshot.KEY_TYPE, 0);
        final Bundle metadata = bundle.getBundle(SessionState.Snapshot.KEY_METADATA);
        // The metadata is a nested bundle decoded through Metadata.CODEC; when the bundle is
        // absent, the snapshot gets null metadata.
        final Metadata unbundledMetadata = metadata == null ? null : (Metadata) Metadata.CODEC.restore(metadata);
        final int size = bundle.getInt(SessionState.Snapshot.KEY_SIZE, 0);
        final long offset = bundle.getLong(SessionState.Snapshot.KEY_OFFSET, 0L);
        final long length = bundle.getLong(SessionState.Snapshot.KEY_LENGTH, 0L);
        final int min = bundle.getInt(SessionState.Snapshot.KEY_MIN, -1);
        final int max = bundle.getInt(SessionState.Snapshot.KEY_MAX, -1);
        return new SessionState.Snapshot(null, type, unbundledMetadata, null, size, offset, length, min, max);
    }

    @Override
    public final void onEnabled(final boolean enabled) {
        if (!enabled)
            return;
        final var reporter = Reporter.INSTANCE;
        if (ErrorHandler.isDisabled(Reporter.class))
            return;
        try {
            final var task = new ReporterTask();
            final var helper = ProfileDetailsViewModel.INSTANCE;
            try {
                // Exceptions from getting the executor or submitting the task are swallowed here.
                // ErrorHandler only hears of failures in building the task or reading the
                // instance, and of non-Exception throwables.
                ContextProvider.getExecutor().execute(task);
            } catch (Exception e) {
                // No executor available; the task is dropped.
            }
        } catch (Throwable t) {
            ErrorHandler.handleError(Reporter.class, t);
        }
    }

    @Override
    public final android.support.v4.media.a_2 parse(final KeySerialization serialization) throws GeneralSecurityException {
        final SerializedKey serializedKey = (SerializedKey) serialization;
        final TypeToken instance = XChaCha20Poly1305Parameters.INSTANCE;
        // This check sits outside the try, so a wrong URL reaches the caller as
        // IllegalArgumentException rather than GeneralSecurityException.
        if (!serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key"))
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
        try {
            final var key = XChaCha20Poly1305KeyProto.parseFrom(serializedKey.value, p_2.a());
            // Thrown inside the try but not caught there, since the catch only takes parse
            // failures; it reaches the caller unchanged.
            if (key.getVersion() != 0)
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            final var outputPrefix = serializedKey.outputPrefix;
            final PrefixParameters.Variant variant;
            // The switch uses the enum's ordinal: 1, 2 and 3 give FIRST, SECOND and THIRD, and 4
            // also gives SECOND. Ordinal 0 or any higher ordinal throws, and the message shows the
            // proto number instead of the ordinal.
            switch (outputPrefix.ordinal()) {
                case 1: {
                    variant = PrefixParameters.Variant.FIRST;
                    break;
                }
                case 2: {
                    variant = PrefixParameters.Variant.SECOND;
                    break;
                }
                case 3: {
                    variant = PrefixParameters.Variant.THIRD;
                    break;
                }
                case 4: {
                    variant = PrefixParameters.Variant.SECOND;
                    break;
                }
                default:
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.getNumber());
            }
            final var bytes = key.getKeyValue().u();
            return KeyFactory.create(variant, new KeyMaterial(Bytes.wrap(bytes), 3), serializedKey.idRequirement);
        } catch (a0_2 exception) {
            // The parse failure is replaced by a new exception that carries only this message, not
            // the original cause.
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
        }
    }
}
