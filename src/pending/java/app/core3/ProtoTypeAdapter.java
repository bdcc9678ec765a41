/*
 * Groups several unrelated single-method implementations in one class. It holds hashing and
 * map-copy helpers, a name lookup for value type case numbers and a JSON value reader. It also has
 * a task completer, a bundle-to-track-group-info creator and a scheduled executor factory. A
 * parser turns a serialized AES-GCM-SIV key record into a key object. The methods share no
 * instance state and work from their arguments or static lookups.
 */
package app.core3;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import aead.SivKey;
import aead.SivParameters;
import analytics.BundleCreator;
import base.ArrayDefaults;
import bytes.ByteSequence;
import components.Dependencies;
import components.InstanceFactory;
import dispatch.Completable;
import dispatch.TaskQueue;
import dispatch.TaskRunner;
import json.JsonValues;
import proto.PrefixType;
import proto.SivKeyMessage;
import secret.KeyMaterial;
import serialization.KeyParser;
import serialization.KeySerialization;
import serialization.ProtoKeyData;
import source.MediaTrackGroup;
import tasks.ValueConsumer;

public final class ProtoTypeAdapter implements BundleConvertible.Creator,
        JsonValues.Reader, ValueConsumer, KeyParser.ParseFunction, TaskQueue.ResultHandler, InstanceFactory {
    /**
     * Adds seed to the field's hash code and multiplies by prime, wrapping on int overflow; for
     * field "a" (hash 97), seed 1 and prime 31 the result is 98 * 31 = 3038. A null field throws.
     */
    public static int combineHash(final String field, final int seed,
                                  final int prime) {
        final int hashValue = field.hashCode();
        return (hashValue + seed) * prime;
    }

    /**
     * Copies the map first, so later changes to m do not show through the returned read-only view.
     */
    public static Map copyUnmodifiable(final HashMap m) {
        final HashMap copy = new HashMap(m);
        return Collections.unmodifiableMap(copy);
    }

    /**
     * Maps case numbers 1 to 12 to their names; any other number, 0 included, yields the text
     * "null" rather than a null reference.
     */
    public static String valueTypeName(final int valueTypeCase) {
        if (valueTypeCase == 1) {
            return "NULL_VALUE";
        }
        if (valueTypeCase == 2) {
            return "BOOLEAN_VALUE";
        }
        if (valueTypeCase == 3) {
            return "INTEGER_VALUE";
        }
        if (valueTypeCase == 4) {
            return "DOUBLE_VALUE";
        }
        if (valueTypeCase == 5) {
            return "TIMESTAMP_VALUE";
        }
        if (valueTypeCase == 6) {
            return "STRING_VALUE";
        }
        if (valueTypeCase == 7) {
            return "BYTES_VALUE";
        }
        if (valueTypeCase == 8) {
            return "REFERENCE_VALUE";
        }
        if (valueTypeCase == 9) {
            return "GEO_POINT_VALUE";
        }
        if (valueTypeCase == 10) {
            return "ARRAY_VALUE";
        }
        if (valueTypeCase == 11) {
            return "MAP_VALUE";
        }
        if (valueTypeCase == 12) {
            return "VALUETYPE_NOT_SET";
        }
        return "null";
    }

    @Override
    public final Object read(JsonReader reader) {
        return JsonValues.readValue(reader);
    }

    @Override
    public final void accept(Object value) {
        String passwordValue = (String) value;
    }

    /**
     * The callback goes unused; the task is cast to Completable and completed directly.
     */
    @Override
    public final void handle(Object task, TaskRunner.TaskCallback callback) {
        ((Completable) task).complete();
    }

    /**
     * Builds a TrackGroupInfo from a bundle; the group entry is required, and the two arrays are
     * read with zero-filled arrays sized to the group as defaults, so their lengths agree with the
     * group length the constructor compares against.
     */
    @Override
    public final BundleConvertible fromBundle(Bundle bundle) {
        final BundleCreator creator = MediaTrackGroup.CREATOR;
        final Bundle groupBundle = bundle.getBundle(TrackGroupSet.TrackGroupInfo.FIELD_GROUP);
        // A missing group bundle throws NullPointerException before any array is read.
        Objects.requireNonNull(groupBundle);
        final MediaTrackGroup group = (MediaTrackGroup) creator.fromBundle(groupBundle);
        final int[] supportedFormats = ArrayDefaults.orDefault(
                bundle.getIntArray(TrackGroupSet.TrackGroupInfo.FIELD_FORMAT_SUPPORT), new int[group.length]);
        final boolean[] trackSelected = ArrayDefaults.orDefault(
                bundle.getBooleanArray(TrackGroupSet.TrackGroupInfo.FIELD_ADAPTIVE), new boolean[group.length]);
        final boolean adaptive = bundle.getBoolean(TrackGroupSet.TrackGroupInfo.FIELD_SELECTED, false);
        return new TrackGroupSet.TrackGroupInfo(group, adaptive, supportedFormats, trackSelected);
    }

    @Override
    public final Object create(Dependencies dependencies) {
        // The dependencies argument is not consulted.
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

    /**
     * Turns a serialized key record into a key, checking type URL, protobuf payload, version, key
     * size and output prefix in that order; any failure throws before a key is built.
     */
    @Override
    public final android.support.v4.media.a_2 parseKey(final KeySerialization aesGcmSivKeyFormat)
            throws GeneralSecurityException {
        final ProtoKeyData serialization = (ProtoKeyData) aesGcmSivKeyFormat;
        if (!serialization.typeUrl.equals(
                "type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            throw new IllegalArgumentException(
                    "Wrong type URL in call to AesGcmSivParameters.parseParameters");
        }
        final SivKeyMessage parsedFormat;
        try {
            parsedFormat = SivKeyMessage.parseFrom(serialization.value,
                    com.google.crypto.tink.shaded.protobuf.p_2.a());
            // Only version 0 passes; this GeneralSecurityException is not caught by the
            // parse-failure handler below and reaches the caller as is.
            if (parsedFormat.getVersion() != 0) {
                throw new GeneralSecurityException(
                        "Only version 0 keys are accepted");
            }
        } catch (com.google.crypto.tink.shaded.protobuf.a0_2 exception) {
            throw new GeneralSecurityException(
                    "Parsing AesGcmSivKey failed");
        }
        SivParameters.PrefixVariant outputPrefixType = SivParameters.PrefixVariant.NO_PREFIX;
        // Only 16- or 32-byte keys are accepted; a 24-byte key throws
        // InvalidAlgorithmParameterException, itself a GeneralSecurityException.
        final int keySize = parsedFormat.getKeyValue().size();
        if (keySize != 16 && keySize != 32) {
            final InvalidAlgorithmParameterException ex2
                    = new InvalidAlgorithmParameterException(
                    String.format(
                            "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                            Integer.valueOf(keySize)));
            throw ex2;
        }
        final Integer keySizeBytes = keySize;
        final PrefixType prefixType = serialization.prefixType;
        // Ordinal 1 selects TINK, 2 and 4 select CRUNCHY, 3 keeps NO_PREFIX, and any other
        // ordinal, 0 included, throws with the prefix's number.
        final int ordinal = prefixType.ordinal();
        if (ordinal == 1) {
            outputPrefixType
                    = SivParameters.PrefixVariant.TINK;
        } else if (ordinal == 2 || ordinal == 4) {
            outputPrefixType
                    = SivParameters.PrefixVariant.CRUNCHY;
        } else if (ordinal != 3) {
            throw new GeneralSecurityException(
                    "Unable to parse OutputPrefixType: " + prefixType.getNumber());
        }
        if (keySizeBytes == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        final SivParameters parameters = new SivParameters(keySizeBytes, outputPrefixType);
        final SivKey.Builder builder = new SivKey.Builder();
        // The key bytes, the record's key id and the parameters go into the builder, and build
        // produces the key.
        final KeyMaterial keyMaterial = new KeyMaterial(
                ByteSequence.copyFrom(
                        parsedFormat.getKeyValue().u()),
                3);
        builder.keyMaterial = keyMaterial;
        builder.keyId = serialization.keyId;
        builder.parameters = parameters;
        return builder.build();
    }
}
