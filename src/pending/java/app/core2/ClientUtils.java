/*
 * Groups stateless helpers behind four callback interfaces, so one instance can serve any of them.
 * It provides static string builders and a mode-name lookup, a callback that wraps a throwable in
 * a lock-timeout exception, a device-type detector, and a parser that turns a serialized AES-GCM
 * key into a key object. parse checks the type URL, then the proto version, then the key size,
 * before it builds GcmParameters and hands them with the key material to a GcmKey builder.
 */
package app.core2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import aead.GcmKey;
import aead.GcmParameters;
import aead.GcmSerialization;
import app.core3.TrackGroupSet;
import app.core4.PlaybackListener;
import bytesutil.ImmutableBytes;
import dynamic.ObjectWrapper;
import locks.LockTimeoutException;
import mediautil.Listeners;
import model.Descriptor;
import retry.Retrier;
import secret.KeyMaterial;
import serialization.ParserRegistry;
import serialization.ProtoKeySerialization;
import serialization.SerializationHandle;
import serialization.Serialized;
import tinkproto.GcmKeyProto;
import version.LibraryVersion;

public final class ClientUtils implements Listeners.ValueCallback, Retrier.Fallback, ParserRegistry.Parser, LibraryVersion.VersionExtractor {

    public ClientUtils(PlaybackListener.EventInfo callback, TrackGroupSet trackGroupSet) {
    }

    /**
     * length only sets the StringBuilder's initial capacity; the result is always a, b and c
     * joined, whatever length is.
     */
    public static String concatFour(int length, String a, String b, String c) {
        return new StringBuilder(length).append(a).append(b).append(c).toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * b is appended through StringBuilder.append(Object), so its toString is used and a null b
     * becomes the text null.
     */
    public static String appendValue(String a, Descriptor b) {
        return new StringBuilder(a).append(b).toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending; for example a "t=",
     * b 5 and c "ms" give a builder holding t=5ms.
     */
    public static StringBuilder buildWithLong(String a, long b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * The parcel is recycled after its binder is read, so the caller must not use in after this
     * call.
     */
    public static ObjectWrapper readInterface(Parcel in) {
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(in.readStrongBinder());
        in.recycle();
        return wrapper;
    }

    /**
     * Any mode other than 1 or 2 yields the four-letter string null, not a null reference.
     */
    public static String getModeName(int mode) {
        if (mode == 1) return "EXPONENTIAL";
        if (mode == 2) return "LINEAR";
        return "null";
    }

    @Override
    public Object apply(Object obj) {
        // Never returns normally: every call throws a LockTimeoutException with the incoming
        // throwable as its cause.
        Throwable throwable = (Throwable) obj;
        String localObject = "Timed out while trying to acquire the lock.";
        throw new LockTimeoutException(localObject, throwable);
    }

    @Override
    public String extract(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        PackageManager packageManager = context.getPackageManager();
        // Features are checked in the order tv, watch, automotive, embedded and the first match
        // wins; embedded is queried only on API 26 or later, and a device with none of them yields
        // an empty string.
        String deviceName = packageManager.hasSystemFeature("android.hardware.type.television") ? "tv" : packageManager.hasSystemFeature("android.hardware.type.watch") ? "watch" : packageManager.hasSystemFeature("android.hardware.type.automotive") ? "auto" : sdkInt >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
        return deviceName;
    }

    @Override
    public android.support.v4.media.a_2 parse(Serialized serialized) throws GeneralSecurityException {
        ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialized;
        SerializationHandle handle = GcmSerialization.HANDLE;
        // Rejects any serialization whose type URL is not the AES-GCM key URL before the payload
        // is parsed.
        if (!keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
        } else {
            try {
                GcmKeyProto keyProto = GcmKeyProto.parseFrom(keySerialization.value, com.google.crypto.tink.shaded.protobuf.p_2.a());
                // Only version 0 protos are accepted; any other version throws before the key
                // bytes are inspected.
                if (keyProto.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } else {
                    // Only 16, 24 or 32 byte keys pass; for example a 20-byte key value throws
                    // InvalidAlgorithmParameterException with 20 in the message.
                    int keySize = keyProto.getKeyValue().size();
                    if (keySize != 16 && keySize != 24 && keySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", new Object[]{keySize}));
                    }
                    Integer keySizeValue = keySize;
                    // IV and tag sizes are fixed at 12 and 16 bytes rather than read from the
                    // proto.
                    Integer ivSize = 12;
                    Integer tagSize = 16;

                    GcmParameters.Variant variant;
                    // Maps the output prefix type by ordinal: 1 to TINK, 2 and 4 to CRUNCHY, 3 to
                    // NO_PREFIX; any other ordinal, 0 included, throws with the enum's number in
                    // the message.
                    switch (keySerialization.outputPrefixType.ordinal()) {
                        case 1:
                            variant = GcmParameters.Variant.TINK;
                            break;
                        case 2:
                        case 4:
                            variant = GcmParameters.Variant.CRUNCHY;
                            break;
                        case 3:
                            variant = GcmParameters.Variant.NO_PREFIX;
                            break;
                        default:
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + keySerialization.outputPrefixType.getNumber());
                    }

                    if (keySizeValue == null) {
                        throw new GeneralSecurityException("Key size is not set");
                    }
                    if (ivSize == null) {
                        throw new GeneralSecurityException("IV size is not set");
                    }
                    if (tagSize == null) {
                        throw new GeneralSecurityException("Tag size is not set");
                    }
                    GcmParameters parameters = new GcmParameters(keySizeValue, ivSize, tagSize, variant);
                    GcmKey.Builder builder = new GcmKey.Builder();
                    builder.parameters = parameters;
                    byte[] keyBytes = keyProto.getKeyValue().u();
                    // The raw key bytes are copied into ImmutableBytes and wrapped in KeyMaterial,
                    // and idRequirement is carried over unchanged from the serialization.
                    builder.keyMaterial = new KeyMaterial(ImmutableBytes.copyFrom(keyBytes), 3);
                    builder.idRequirement = keySerialization.idRequirement;
                    return builder.build();
                }
            } catch (com.google.crypto.tink.shaded.protobuf.a0_2 e) {
                // The protobuf parse failure is replaced by a GeneralSecurityException with a
                // fixed message, without the original exception as its cause.
                throw new GeneralSecurityException("Parsing AesGcmKey failed");
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).getClass();
    }
}
