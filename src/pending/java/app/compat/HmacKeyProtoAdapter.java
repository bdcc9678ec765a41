/*
 * Serves several interfaces in one class. apply either encodes a payload to UTF-8 bytes or reads a
 * long from a cursor, depending on kind. parseBundle rebuilds a CaptionGroup from a Bundle, and
 * parseKey turns a serialized proto record into an HMAC secret key. Only apply reads kind.
 */
package app.compat;

import android.database.Cursor;
import android.os.Bundle;

import proto.HmacKeyMessage;

import model.EncodablePayload;

import com.google.common.collect.g3_2;
import com.google.common.collect.z0_2;
import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.p_2;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import app.core3.BundleConvertible;

import app.debug.SecretData;

import app.event.Function;

import bytes.ByteArrays;

import captions.CaptionGroup;
import captions.CaptionItem;

import common.BundleListUtil;

import encoders.WriterEncoder;

import encoding.PayloadEncoders;

import transform.PayloadTransform;

import supply.Provider;

import serialization.KeyDecoding;
import serialization.KeyTypeTag;
import serialization.ProtoKeyRecord;
import serialization.SerializedKey;

import hmac.HmacParams;
import hmac.HmacSecretKey;
import hmac.HmacSerialization;

public final class HmacKeyProtoAdapter implements BundleConvertible.Creator, KeyDecoding.ParsingFunction, Function, Provider {

    /**
     * Value 3 selects payload encoding in apply; every other value treats the argument as a
     * Cursor.
     */
    public final int kind;

    public HmacKeyProtoAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object p0) {
        switch (kind) {
            case 3: {
                EncodablePayload payload =
                        (EncodablePayload) p0;
                PayloadTransform.INSTANCE.getClass();
                WriterEncoder encoder = PayloadEncoders.ENCODER;
                encoder.getClass();
                StringWriter writer = new StringWriter();
                try {
                    encoder.encode(payload, writer);
                } catch (IOException e) {
                    // writing to a StringWriter does not fail
                }
                // The charset is named explicitly, so the bytes do not depend on the platform
                // default.
                return writer.toString().getBytes(Charset.forName("UTF-8"));
            }
            default:
                return
                        ((Cursor) p0).getLong(0);
        }
    }

    @Override
    public final BundleConvertible parseBundle(final Bundle bundle) {
            ArrayList arrayListParcel = bundle.getParcelableArrayList(CaptionGroup.KEY_ITEMS);
            // A missing item list falls back to g3_2.d, and a missing time reads as 0,
            // Bundle.getLong's default.
            z0_2 items = arrayListParcel == null ? g3_2.d : BundleListUtil.fromBundleList(CaptionItem.CREATOR, arrayListParcel);
            long time = bundle.getLong(CaptionGroup.KEY_TIME);
            return new CaptionGroup(time, items);
        }

    @Override
    public final android.support.v4.media.a_2 parseKey(SerializedKey key) throws
                GeneralSecurityException {
            ProtoKeyRecord protoKeySerialization = (ProtoKeyRecord) key;
            KeyTypeTag typeTag = HmacSerialization.TYPE_TAG;
            // This check sits outside the try, so a wrong type URL surfaces as
            // IllegalArgumentException rather than GeneralSecurityException.
            if (!protoKeySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                throw new IllegalArgumentException(
                        "Wrong type URL in call to HmacProtoSerialization.parseKey");
            }
            try {
                HmacKeyMessage p0 = HmacKeyMessage.
                        parse(protoKeySerialization.value, p_2.a());
                if (p0.
                        version() != 0) {
                    // Thrown inside the try but not matched by its catch, so it reaches the caller
                    // with this message.
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }

                HmacParams.Builder paramsBuilder = new HmacParams.Builder();
                // Key size comes from the stored key bytes, so a 32-byte key value gives
                // keySizeBytes 32. The tag size and hash come from the proto params, and the
                // variant comes from the record's output prefix.
                paramsBuilder.keySizeBytes = p0.keyValue().size();
                paramsBuilder.tagSizeBytes = p0.params().tagSize();
                paramsBuilder.hashType = HmacSerialization.toHashType(p0.params().hash());
                paramsBuilder.variant = HmacSerialization.toVariant(protoKeySerialization.outputPrefix);
                HmacParams parameters = paramsBuilder.build();
                HmacSecretKey.Builder keyBuilder = new HmacSecretKey.Builder();
                keyBuilder.parameters = parameters;
                byte[] keyBytes = p0.keyValue().u();
                keyBuilder.keyBytes = new SecretData(ByteArrays.copyOf(keyBytes), 3);
                keyBuilder.idRequirement = protoKeySerialization.idRequirement;
                return keyBuilder.build();
            } catch (a0_2 | IllegalArgumentException e) {
                throw new GeneralSecurityException("Parsing HmacKey failed");
            }
        }
}
