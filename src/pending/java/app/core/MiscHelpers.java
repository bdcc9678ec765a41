/*
 * Collects small helpers: HTTP message formatting into a Buffer, null-safe equality and hashing,
 * 16-byte block doubling, view hint lookup, color formatting and a blocking request with a
 * timeout. writeRequestLine builds on writeProtocolVersion and arraysEqual builds on objectsEqual;
 * the rest stand alone. The class also implements several callback interfaces, and its shared
 * static instances serve as ready-made objects for those roles.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import com.google.android.gms.internal.ads.b01;
import com.google.android.gms.internal.ads.bt1;
import com.google.android.gms.internal.ads.dl0;
import com.google.android.gms.internal.ads.is2;
import com.google.android.gms.internal.ads.nm0;
import com.google.android.gms.internal.ads.qn0;
import com.google.android.gms.internal.ads.sk1;
import com.google.android.gms.internal.ads.ur1;
import com.google.android.gms.internal.ads.us2;
import com.google.android.gms.internal.ads.vs2;
import com.google.android.gms.internal.ads.yr1;
import com.google.android.gms.internal.measurement.ya_2;

import buffers.Buffer;
import callbacks.FailureCallback;
import common.Preconditions;
import device.DeviceInfoProvider;
import app.helpers.CommonHelpers;
import http.BufferedHeader;
import http.Header;
import http.HttpInterceptor;
import http.ProtocolVersion;
import http.RequestLine;
import http.intercept.Tag;
import registry.ResultHandler;
import registry.TypeRegistry;
import text.TextFormatter;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class MiscHelpers
        implements FailureCallback, nm0, us2, HttpInterceptor,
                Tag, ResultHandler
{

    /**
     * Separate instances of this class; no instance method reads per-instance fields, so they
     * behave alike and differ only by identity.
     */
    public static final MiscHelpers      headerWriter  = new MiscHelpers();
    public static final MiscHelpers      requestWriter = new MiscHelpers();
    public static final qn0 sharedLock   = new qn0();
    public static final b01 nullSafeEquals = new b01(1);
    public static final MiscHelpers      emptyEquals   = new MiscHelpers();
    public static final MiscHelpers      trueTimeLogger = new MiscHelpers();
    public static final MiscHelpers      hintAttacher    = new MiscHelpers();
    public static final MiscHelpers      colorFormatter  = new MiscHelpers();

    public static void writeProtocolVersion(Buffer buf, ProtocolVersion version)
    {
        // A null version fails before anything is written. For protocol HTTP, major 1 and minor 1
        // the text is HTTP/1.1; the 4 extra characters reserved cover the slash, the dot and one
        // digit on each side.
        Preconditions.checkNotNull(version, "Protocol version");
        String rawProtocol = version.protocol;
        int    protocolLen = rawProtocol.length();
        buf.ensureCapacity(protocolLen + 4);
        buf.append(rawProtocol);
        buf.append('/');
        String major = Integer.toString(version.major);
        buf.append(major);
        buf.append('.');
        String minor = Integer.toString(version.minor);
        buf.append(minor);
    }

    public static void logCacheWarning()
    {
        // Logs only once CommonHelpers.initialized is set; otherwise nothing happens.
        if (CommonHelpers.initialized)
        {
            Log.w("o2", "Cannot use disk caching strategy for TrueTime. CacheInterface unavailable");
        }
    }

    // Doubles a 16-byte block in GF(2^128): shift left by one bit, reduce with 0x87 on carry.
    public static byte[] gfDouble(byte[] value)
    {
        if (value.length != 16)
        {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];

        // Index 0 is the most significant byte. Each output byte is its input shifted left, with
        // its low bit taken from the top bit of the next byte; byte 15 has no next byte.
        for (int i = 0; i < 16; i++)
        {
            byte shifted = (byte) (value[i] << 1);
            result[i] = (byte) (shifted & 0xFE);
            if (i < 15)
            {
                byte bit = (byte) (value[i + 1] >> 7);
                result[i] |= (byte) (bit & 1);
            }
        }

        // value[0] >> 7 is 0 or -1, so 0x87 is XORed into the last byte only when a bit falls off
        // the top. Example: 0x80 followed by fifteen zero bytes gives fifteen zero bytes and then
        // 0x87.
        byte msbMask = (byte) (value[0] >> 7);
        result[15] = (byte) (result[15] ^ (msbMask & 0x87));

        return result;
    }

    public static boolean objectsEqual(Object a, Object b)
    {
        boolean equal;
        // Two nulls are equal and a null never equals a non-null; otherwise a.equals(b) decides,
        // so symmetry depends on that equals.
        if (a == null)
        {
            equal = (b == null);
        }
        else
        {
            equal = a.equals(b);
        }
        return equal;
    }

    public static boolean arraysEqual(Object[] serializer, Object[] pojo)
    {
        // Both null gives true, one null or unequal lengths give false, and two empty arrays are
        // equal; the loop returns at the first mismatching pair.
        if (serializer == null)
        {
            return pojo == null;
        }
        if (pojo != null && serializer.length == pojo.length)
        {
            for (int i = 0; i < serializer.length; i++)
            {
                boolean objectsEqual = MiscHelpers.objectsEqual(serializer[i], pojo[i]);

                if (!objectsEqual)
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static int hashCombine(int hash, Object value)
    {
        // Null counts as 0. Example: hash 17 with a hashCode of 5 gives 17 * 37 + 5 = 634; large
        // results wrap on int overflow.
        return hash * 37 + (value != null ? value.hashCode() : 0);
    }

    public static void attachHintText(View view, EditorInfo outAttrs, InputConnection inputConnection)
    {
        if (inputConnection == null || outAttrs.hintText != null)
        {
            return;
        }
        ViewParent parent;
        // Climbs ancestors while they are Views and takes the hint of the nearest WithHint; if
        // none is found, hintText stays null.
        for (parent = view.getParent(); parent instanceof View; parent = parent.getParent())
        {
            if (parent instanceof WithHint)
            {
                CharSequence hint =
                        ((WithHint) parent).getHint();
                outAttrs.hintText = hint;
                return;
            }
        }
    }

    public static String colorToRgba(int color)
    {
        final int red   = Color.red(color);
        final int green = Color.green(color);
        final int blue  = Color.blue(color);
        // Alpha is scaled from 0..255 to 0..1 and printed with three decimals, so 0x80FF0000 gives
        // rgba(255,0,0,0.502).
        double    alpha = (Color.alpha(color) / 255.0);
        return TextFormatter.format("rgba(%d,%d,%d,%.3f)", red, green, blue, alpha);
    }

    public static bt1 fetchWithTimeout(Context context, int requestType, String url, String userInput, ur1 application)
    {
        yr1 request = new yr1(context, requestType, url, userInput, application);
        bt1  result  = null;
        try
        {
            result = (bt1) request.d.poll(50000L, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException interruptedException)
        {
            // An interrupt is reported through request.b with code 2009 and the exception, and
            // result stays null.
            request.b(2009, request.g, interruptedException);
        }

        request.b(3004, request.g, null);

        // ur1.e is static, so every caller sees this: it becomes 3 when result.c is 7 and 2
        // otherwise, and stays unchanged when nothing arrived.
        if (result != null)
        {
            if (result.c == 7)
            {
                ur1.e = 3;
            }
            else
            {
                ur1.e = 2;
            }
        }


        // Never returns null: a missing result is replaced by new bt1(null, 1, 1).
        if (result == null)
        {
            return new bt1(null, 1, 1);
        }
        else
        {
            return result;
        }
    }

    public Buffer writeHeader(Buffer buffer, Header header)
    {
        Preconditions.checkNotNull(header, "Header");
        // A BufferedHeader hands back its own buffer; the buffer passed in is then neither cleared
        // nor used.
        if (header instanceof BufferedHeader)
        {
            buffer = ((BufferedHeader) header).getBuffer();
        }
        else
        {
            // A passed buffer is reused by resetting its size, which drops its earlier content;
            // otherwise a buffer of capacity 64 is allocated.
            if (buffer != null)
            {
                buffer.size = 0;
            }
            else
            {
                buffer = new Buffer(64);
            }
            String name = header.getName();
            String value = header.getValue();
            int length = name.length() + 2;
            if (value != null)
            {
                length += value.length();
            }
            buffer.ensureCapacity(length);
            buffer.append(name);
            buffer.append(": ");
            if (value != null)
            {
                int len = buffer.size;
                buffer.ensureCapacity(len + value.length());
                for (int i = 0; i < value.length(); i++)
                {
                    char ch = value.charAt(i);
                    // CR, LF, form feed and vertical tab (11) become spaces (32) so the value
                    // stays on one line: value a\r\nb under name X is written as X: a  b.
                    if (ch == '\r' || ch == '\n' || ch == '\f' || ch == 11)
                    {
                        ch = 32;
                    }
                    buffer.append(ch);
                }
            }
        }
        return buffer;
    }

    public Buffer writeRequestLine(Buffer buf, RequestLine request)
    {
        Preconditions.checkNotNull(request, "Request line");
        if (buf != null)
        {
            buf.size = 0;
        }
        else
        {
            buf = new Buffer(64);
        }
        String method = request.getMethod();
        String uri = request.getUri();
        ProtocolVersion protocolVersion = request.getProtocolVersion();
        int mlen = method.length();
        int urilen = uri.length();
        String protocol = protocolVersion.protocol;
        int protoLen = protocol.length();
        // Reserves room for method, space, URI, space and protocol/major.minor with single-digit
        // versions. GET /index HTTP/1.1 needs 3+1+6+1+4+4 = 19, exactly its length.
        int capacity = mlen + 1 + urilen + 1 + protoLen + 4;

        buf.ensureCapacity(capacity);
        buf.append(method);
        buf.append(' ');

        buf.append(uri);
        buf.append(' ');

        writeProtocolVersion(buf, request.getProtocolVersion());

        return buf;
    }

    @Override
    public void onFailure(Exception exception)
    {
        DeviceInfoProvider logger = AssetPackSync.logger;
        Object[] args3 = new Object[0];
        String message = String.format("Could not sync active asset packs. %s", exception);
        AssetPackSync.logger.e(message, args3);
    }

    @Override
    public int zza_4(Object streamInfo)
    {
        is2 info = (is2) streamInfo;
        Pattern pattern = vs2.a;
        String codec = info.a;
        int ret = 1;
        // Codec names starting with OMX.google or c2.android score 1. Other names score 0, except
        // that when sk1.a is below 26 the name OMX.MTK.AUDIO.DECODER.RAW scores -1.
        if (!codec.startsWith("OMX.google") && !codec.startsWith("c2.android"))
        {
            if (sk1.a < 26)
            {
                if (!codec.equals("OMX.MTK.AUDIO.DECODER.RAW"))
                {
                    return 0;
                }
                ret = -1;
            }
            else
            {
                ret = 0;
            }
        }

        return ret;
    }

    @Override
    public Object zza_3()
    {
        List types = TypeRegistry.types;
        return ya_2.b.zza().a();
    }

    @Override
    public void zza_5(Object result)
    {
        dl0 ref = (dl0) result;
        ref.zzg();
    }

}
