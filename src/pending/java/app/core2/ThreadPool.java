/*
 * Gathers stateless callbacks behind nine interfaces, so one instance can serve any of them. It
 * has a non-zero argument check and a format-name lookup, logs a Bluetooth connection, dispatches
 * a load-queue item's callback, creates a stream extractor, restores a PercentRating from a
 * Bundle, parses a serialized ChaCha20-Poly1305 key, and offers two task continuations: one
 * unwraps a token string and one maps an installation entry. The key parser follows the same
 * checks and prefix mapping as the AES-GCM parser in ClientUtils.
 */
package app.core2;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.GeneralSecurityException;

import aead.ChaChaKey;
import aead.ChaChaParameters;
import aead.ChaChaSerialization;
import app.ble.impl.GattServerManager;
import app.core3.BundleItem;
import app.core3.PercentRating;
import app.core3.RatingFields;
import app.core4.PlaybackListener;
import bytesutil.ImmutableBytes;
import camerautil.Callback;
import extractor.ContainerExtractor;
import extractor.ExtractorFactory;
import extractors.StreamExtractor;
import installations.InstallationEntry;
import installations.InstallationMapper;
import logging.Logger;
import mediasource.LoadData;
import mediasource.LoadInfo;
import mediasource.LoadQueue;
import mediautil.Listeners;
import mediautil.Sink;
import reactive.ItemConsumer;
import registration.RegistrationConfig;
import runtime.Intrinsics;
import secret.KeyMaterial;
import serialization.ParserRegistry;
import serialization.ProtoKeySerialization;
import serialization.SerializationHandle;
import serialization.Serialized;
import tinkproto.ChaChaKeyProto;
import tokens.TokenResult;

public final class ThreadPool implements Listeners.ValueCallback, BundleItem.Creator, ParserRegistry.Parser, SuccessContinuation, Continuation, ItemConsumer, Callback, Sink, ExtractorFactory {

    public ThreadPool(PlaybackListener.EventInfo callback, LoadInfo loadInfo, LoadData loadData) {
    }

    /**
     * Treats a value of 0 as a missing parameter, like NavigationHelper.checkNotNullMessage, but
     * throws IllegalArgumentException instead.
     */
    public static void checkNonZero(int value, String message) {
        if (value == 0) {
            IllegalArgumentException exception = new IllegalArgumentException(Intrinsics.createParameterIsNullExceptionMessage(message));
            Intrinsics.sanitizeStackTrace(Intrinsics.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * Values outside 1 to 4 yield the string null.
     */
    public static String getFormatName(int format) {
        if (format == 1) return "PRIV";
        if (format == 2) return "YUV";
        if (format == 3) return "JPEG";
        if (format == 4) return "RAW";
        return "null";
    }

    @Override
    public void onConnectionInitiated(BluetoothDevice bluetoothDevice) {
        int flags = GattServerManager.ServerConnection.DEFAULT_FLAGS;
        // A null device fails the parameter check before anything is logged.
        Intrinsics.checkNotNullParameter(bluetoothDevice, "it");
        Logger.log("Server connection initiated %s", bluetoothDevice);
    }

    /**
     * Each consumed item fires dispatch on its own callback.
     */
    @Override
    public void accept(Object obj) {
        ((LoadQueue.Item) obj).callback.dispatch();
    }

    @Override
    public ContainerExtractor[] createExtractors() {
        // Returns a new array with one new StreamExtractor on each call, so callers never share an
        // extractor instance.
        return new ContainerExtractor[]{new StreamExtractor()};
    }

    @Override
    public BundleItem fromBundle(Bundle bundle) {
        String percentKey = PercentRating.PERCENT_KEY;
        // Passes c whether the stored type equals 1; a missing type entry reads as -1.
        com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.c(bundle.getInt(RatingFields.TYPE_KEY, -1) == 1);
        float percent = bundle.getFloat(PercentRating.PERCENT_KEY, -1.0f);
        // A missing percent reads as -1.0f and produces the no-argument PercentRating, so a stored
        // -1.0f looks the same as no value; any other value, such as 42.5f, goes to the
        // one-argument constructor.
        return percent == -1.0f ? new PercentRating() : new PercentRating(percent);
    }

    @Override
    public android.support.v4.media.a_2 parse(Serialized serialized) throws GeneralSecurityException {
        ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialized;
        SerializationHandle handle = ChaChaSerialization.HANDLE;
        // Any serialization whose type URL is not the ChaCha20-Poly1305 key URL is rejected before
        // the payload is parsed.
        if (!keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        } else {
            try {
                ChaChaKeyProto keyProto = ChaChaKeyProto.parseFrom(keySerialization.value, com.google.crypto.tink.shaded.protobuf.p_2.a());
                // Only version 0 protos are accepted; any other version throws before the key
                // bytes are read.
                if (keyProto.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } else {
                    ChaChaParameters.Variant variant;
                    // Uses the same ordinal mapping as ClientUtils.parse: 1 to TINK, 2 and 4 to
                    // CRUNCHY, 3 to NO_PREFIX, and anything else throws with the enum's number.
                    switch (keySerialization.outputPrefixType.ordinal()) {
                        case 1:
                            variant = ChaChaParameters.Variant.TINK;
                            break;
                        case 2:
                        case 4:
                            variant = ChaChaParameters.Variant.CRUNCHY;
                            break;
                        case 3:
                            variant = ChaChaParameters.Variant.NO_PREFIX;
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + keySerialization.outputPrefixType.getNumber());
                    }

                    byte[] keyBytes = keyProto.getKeyValue().u();
                    // The key bytes are copied into ImmutableBytes and handed to ChaChaKey.create
                    // with the variant and the serialization's idRequirement.
                    return ChaChaKey.create(variant, new KeyMaterial(ImmutableBytes.copyFrom(keyBytes), 3), keySerialization.idRequirement);
                }
            } catch (com.google.crypto.tink.shaded.protobuf.a0_2 e) {
                // The protobuf parse failure is replaced by a GeneralSecurityException with a
                // fixed message, without the original exception as its cause.
                throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).getClass();
    }

    @Override
    public Object then(Task task) {
        // A successful task becomes a completed task holding the TokenResult's token string; a
        // failed one becomes a task carrying the same exception.
        return task.isSuccessful() ? Tasks.forResult(((TokenResult) task.getResult()).getToken()) : Tasks.forException(task.getException());
    }

    @Override
    public Task then(Object obj) {
        InstallationEntry entry = (InstallationEntry) obj;
        int flags = RegistrationConfig.flags;
        // The installation entry is mapped right away and returned as an already completed task.
        return Tasks.forResult(InstallationMapper.map(entry));
    }
}
