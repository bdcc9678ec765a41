/*
 * Gathers stateless helpers in one class. Instances act as an AES-SIV parameter parser, an
 * empty-map provider, a value supplier and a component factory. The companion holds static
 * utilities for codec strings, GATT status names, array slots, debug strings, reflective property
 * reads and checks. With no instance fields, the three companion instances and any new one behave
 * the same; only the w1 constructor does work, validating request info. identityHex is the one
 * helper others reuse, by toSafeString here and by InvokeOnCancel's toString, while
 * registerEncoders fills a caller's config with fixed class-to-encoder pairs in one pass.
 */
package app.dispatch

import android.bluetooth.BluetoothGatt
import app.oblanex.ipc.Provider
import app.core2.AuthConversions
import app.helpers.LogMessage1
import app.helpers.LogMessage1Encoder
import app.helpers.LogMessage2
import app.helpers.LogMessage2Encoder
import app.helpers.LogMessage3
import app.helpers.LogMessage3Encoder
import app.helpers.LogMessage4
import app.helpers.LogMessage4Encoder
import app.helpers.LogMessage5
import app.helpers.LogMessage5Encoder
import app.helpers.LogMessage6
import app.helpers.LogMessage6Encoder
import app.helpers.LogMessage7
import app.helpers.LogMessage7Encoder
import app.helpers.LogMessage8
import app.helpers.LogMessage8Encoder
import app.helpers.LogMessage9
import app.helpers.LogMessage9Encoder
import app.helpers.LogMessage10
import app.helpers.LogMessage10Encoder
import app.helpers.LogMessage11
import app.helpers.LogMessage11Encoder
import app.helpers.LogMessage12
import app.helpers.LogMessage12Encoder
import app.helpers.LogMessage13
import app.helpers.LogMessage13Encoder
import app.helpers.LogMessage14
import app.helpers.LogMessage14Encoder
import app.helpers.LogMessage15
import app.helpers.LogMessage15Encoder
import app.helpers.LogMessage16
import app.helpers.LogMessage16Encoder
import app.helpers.LogMessage17
import app.helpers.LogMessage17Encoder
import app.helpers.LogMessage18
import app.helpers.LogMessage18Encoder
import app.helpers.LogMessage19
import app.helpers.LogMessage19Encoder
import app.helpers.LogMessage20
import app.helpers.LogMessage20Encoder
import app.helpers.LogMessage21
import app.helpers.LogMessage21Encoder
import app.helpers.LogMessage22
import app.helpers.LogMessage22Encoder
import app.helpers.LogMessage23
import app.helpers.LogMessage23Encoder
import app.helpers.LogMessage24
import app.helpers.LogMessage24Encoder
import app.helpers.LogMessage25
import app.helpers.LogMessage25Encoder
import app.helpers.LogMessage26
import app.helpers.LogMessage26Encoder
import app.helpers.LogMessage27
import app.helpers.LogMessage27Encoder
import app.helpers.LogMessage28
import app.helpers.LogMessage28Encoder
import app.helpers.LogMessage29
import app.helpers.LogMessage29Encoder
import app.helpers.LogMessage30
import app.helpers.LogMessage30Encoder
import app.helpers.LogMessage31
import app.helpers.LogMessage31Encoder
import app.helpers.LogMessage32
import app.helpers.LogMessage32Encoder
import app.helpers.LogMessage33
import app.helpers.LogMessage33Encoder
import app.helpers.LogMessage34
import app.helpers.LogMessage34Encoder
import app.helpers.LogMessage35
import app.helpers.LogMessage35Encoder
import app.helpers.LogMessage36
import app.helpers.LogMessage36Encoder
import app.helpers.LogMessage37
import app.helpers.LogMessage37Encoder
import app.helpers.LogMessage38
import app.helpers.LogMessage38Encoder
import app.helpers.LogMessage39
import app.helpers.LogMessage39Encoder
import app.helpers.LogMessage40
import app.helpers.LogMessage40Encoder
import app.helpers.LogMessage41
import app.helpers.LogMessage41Encoder
import app.helpers.LogMessage42
import app.helpers.LogMessage42Encoder
import app.helpers.LogMessage43
import app.helpers.LogMessage43Encoder
import app.helpers.LogMessage44
import app.helpers.LogoutCallback
import app.helpers.LogMessage45
import app.helpers.LogMessage45Encoder
import app.helpers.LogMessage46
import app.helpers.LogMessage46Encoder
import app.helpers.LogMessage47
import app.helpers.LogMessage47Encoder
import app.helpers.LogMessage48
import app.helpers.LogMessage48Encoder
import app.helpers.LogMessage49
import app.helpers.LogMessage49Encoder
import app.helpers.LogMessage50
import app.helpers.LogMessage50Encoder
import app.helpers.LogMessage51
import app.helpers.LogMessage51Encoder
import app.helpers.LogMessage52
import app.helpers.LogMessage52Encoder
import app.helpers.LogMessage53
import app.helpers.LogMessage53Encoder
import app.helpers.LogMessage54
import app.helpers.LogMessage54Encoder
import app.helpers.LogMessage55
import app.helpers.LogMessage55Encoder
import app.helpers.LogMessage56
import app.helpers.LogMessage56Encoder
import app.helpers.LogMessage57
import app.helpers.LogMessage57Encoder
import app.helpers.LogMessage58
import app.helpers.LogMessage58Encoder
import app.helpers.LogMessage59
import app.helpers.LogMessage59Encoder
import app.helpers.LogMessage60
import app.helpers.LogMessage60Encoder
import app.helpers.LogMessage61
import app.helpers.LogMessage61Encoder
import app.helpers.LogMessage62
import app.helpers.LogMessage62Encoder
import app.helpers.LogMessage63
import app.helpers.LogMessage63Encoder
import app.helpers.LogMessage64
import app.helpers.LogMessage64Encoder
import app.helpers.LogMessage65
import app.helpers.LogMessage65Encoder
import app.helpers.LogMessage66
import app.helpers.LogMessage66Encoder
import app.helpers.LogMessage67
import app.helpers.LogMessage67Encoder
import app.helpers.LogMessage68
import app.helpers.LogMessage68Encoder
import app.helpers.LogMessage69
import app.helpers.LogMessage69Encoder
import app.helpers.LogMessage70
import app.helpers.LogMessage70Encoder
import app.helpers.LogMessage71
import app.helpers.LogMessage71Encoder
import app.helpers.LogMessage72
import app.helpers.LogMessage72Encoder
import app.helpers.LogMessage73
import app.helpers.LogMessage73Encoder
import app.helpers.LogMessage74
import app.helpers.LogMessage74Encoder
import app.helpers.LogMessage75
import app.helpers.LogMessage75Encoder
import app.helpers.LogMessage76
import app.helpers.Subscriber
import app.helpers.LogMessage77
import app.helpers.LogMessage77Encoder
import app.helpers.LogMessage78
import app.helpers.LogMessage78Encoder
import app.helpers.LogMessage79
import app.helpers.LogMessage79Encoder
import app.helpers.LogMessage80
import app.helpers.LogMessage80Encoder
import app.helpers.LogMessage81
import app.helpers.LogMessage81Encoder
import app.helpers.LogMessage82
import app.helpers.LogMessage82Encoder
import app.helpers.LogMessage83
import app.helpers.LogMessage83Encoder
import app.helpers.LogMessage84
import app.helpers.LogMessage84Encoder
import app.helpers.LogMessage85
import app.helpers.LogMessage85Encoder
import app.helpers.LogMessage86
import app.helpers.LogMessage86Encoder
import app.helpers.LogMessage87
import app.helpers.LogMessage87Encoder
import app.helpers.LogMessage88
import app.helpers.LogMessage88Encoder
import app.helpers.LogMessage89
import app.helpers.LogMessage89Encoder
import app.helpers.LogMessage90
import app.helpers.LogMessage90Encoder
import app.helpers.LogMessage91
import app.helpers.LogMessage91Encoder
import app.helpers.LogMessage92
import app.helpers.LogMessage92Encoder
import app.helpers.LogMessage93
import app.helpers.LogMessage93Encoder
import app.helpers.LogMessage94
import app.helpers.LogMessage94Encoder
import app.helpers.LogMessage95
import app.helpers.LogMessage95Encoder
import app.helpers.LogMessage96
import app.helpers.LogMessage96Encoder
import app.helpers.LogMessage97
import app.helpers.LogMessage97Encoder
import app.helpers.LogMessage98
import app.helpers.LogMessage98Encoder
import app.helpers.LogMessage99
import app.helpers.LogMessage99Encoder
import app.helpers.LogMessage100
import app.helpers.LogMessage100Encoder
import app.helpers.ModelWrapper
import app.helpers.ModelEncoder
import app.helpers.LogMessage102
import app.helpers.LogMessage102Encoder
import app.helpers.LogMessage103
import app.helpers.LogMessage103Encoder
import app.helpers.LogMessage104
import app.helpers.LogoutChainHandler
import app.helpers.LogMessage105
import app.helpers.MeetFilterProvider
import app.helpers.LogMessage106
import app.helpers.LogMessage106Encoder
import app.helpers.LogMessage107
import app.helpers.LogMessage107Encoder
import app.helpers.LogMessage108
import app.helpers.LogMessage108Encoder
import checks.Preconditions
import com.google.android.gms.internal.firebase_auth_api.ee
import com.google.android.gms.internal.firebase_auth_api.k4_2
import com.google.android.gms.internal.firebase_auth_api.mh_2
import com.google.android.gms.internal.firebase_auth_api.nb_2
import com.google.android.gms.internal.firebase_auth_api.oe_2
import com.google.android.gms.internal.firebase_auth_api.pd_2
import com.google.android.gms.internal.firebase_auth_api.q3_2
import com.google.android.gms.internal.firebase_auth_api.qe_2
import com.google.android.gms.internal.firebase_auth_api.tb_2
import com.google.android.gms.internal.firebase_auth_api.ub_2
import com.google.android.gms.internal.firebase_auth_api.vb_2
import com.google.android.gms.internal.firebase_auth_api.w1
import com.google.android.gms.internal.firebase_auth_api.yf_2
import com.google.android.gms.internal.measurement.a5_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.t_2
import components.ComponentContainer
import components.ComponentFactory
import components.ComponentKey
import encoding.EncoderConfig
import failure.CheckFailedException
import keys.CryptoKey
import media.MediaUtil
import registry.EntryRegistry
import supplied.SuppliedInstance
import supplier.ValueSupplier
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import kotlin.coroutines.Continuation

/**
 * Holds no state, so any instance can stand in for another; newEmptyMap, createComponent and get
 * construct a new object on every call, and e derives its result only from its argument and static
 * lookups on vb_2.
 */
class SharedHelpers() : pd_2, Provider, ValueSupplier, ComponentFactory {

    /**
     * Validates a w1 at construction, depending on the request type in info.c and on which of
     * info.d, info.b and info.a are set. Example: "VERIFY_AND_CHANGE_EMAIL" maps to 5, so the
     * checks run; with d null and b set, both b and a must pass checkNotEmpty.
     */
    constructor(info: w1) : this() {
        // A missing request type ends construction early, so no other field of info is checked.
        val requestType = info.c ?: return

        // Operation code for the request type; email sign-in (4) and unknown types (3) skip the checks below.
        val operation = when (requestType) {
            "PASSWORD_RESET" -> 0
            "VERIFY_EMAIL" -> 1
            "RECOVER_EMAIL" -> 2
            "EMAIL_SIGNIN" -> 4
            "VERIFY_AND_CHANGE_EMAIL" -> 5
            "REVERT_SECOND_FACTOR_ADDITION" -> 6
            else -> 3
        }

        // The branches below are tried in order, so when info.d is set the newEmail and lone-email
        // checks are skipped even if b is present; info.a is still checked in that first branch.
        if (operation != 4 && operation != 3) {
            val mfaInfo = info.d
            if (mfaInfo != null) {
                val email = info.a
                // info.d is converted before either check runs; the email is then checked first,
                // the converted value second.
                val multiFactorInfo = AuthConversions.toMultiFactorInfo(mfaInfo)
                Preconditions.checkNotEmpty(email)
                Preconditions.checkNotNull(multiFactorInfo)
            } else {
                // Without multi-factor info, a non-null info.b requires both b and info.a to be
                // non-empty, b checked first.
                val newEmail = info.b
                if (newEmail != null) {
                    val email = info.a
                    Preconditions.checkNotEmpty(newEmail)
                    Preconditions.checkNotEmpty(email)
                } else {
                    // With neither d nor b set, the email is optional: a null one passes
                    // unchecked, while a non-null one must be non-empty.
                    val email = info.a
                    if (email != null) {
                        Preconditions.checkNotEmpty(email)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val ONE_INT_BYTES: ByteArray = byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x01.toByte())

        /**
         * Indexed by profileSpace in formatHevcCodec, so only profile spaces 0 through 3 are
         * valid; any other value throws ArrayIndexOutOfBoundsException while the format arguments
         * are built, before formatting starts.
         */
        @JvmField
        val VARIANT_LETTERS: Array<out String> = arrayOf("", "A", "B", "C")

        /**
         * Three distinct instances from the no-arg constructor, which runs no checks; since the
         * class has no fields they are interchangeable and differ only in identity.
         */
        @JvmField val KEY_MANAGER: SharedHelpers = SharedHelpers()
        @JvmField val REGISTRAR: SharedHelpers = SharedHelpers()
        @JvmField val PARAMETER_PARSER: SharedHelpers = SharedHelpers()

        /**
         * Returns a new array of the given length with every slot null; a capacity of 0 yields an
         * empty array.
         */
        @JvmStatic
        fun createArray(capacity: Int): Array<Any?> {
            // This resolves to the standard library require, not the three-argument one below, so
            // a negative capacity throws IllegalArgumentException with this message rather than
            // CheckFailedException.
            require(capacity >= 0) {
                "capacity must be non-negative."
            }

            return arrayOfNulls<Any>(capacity)
        }

        /**
         * Each value prints as uppercase hex padded to two digits, e.g. profile 100, constraints
         * 0, level 40 gives "avc1.640028"; a value above 255 prints more than two digits and
         * shifts every field after it.
         */
        @JvmStatic
        fun formatAvcCodec(profile: Int, constraints: Int, level: Int): String =
            // "avc1.xxccll" where xx = profile, cc = constraints and ll = level.
            String.format("avc1.%02X%02X%02X", profile, constraints, level)

        /**
         * Builds an HEVC codec string: VARIANT_LETTERS supplies the profile-space prefix,
         * profileFlag picks 'H' or 'L', and constraints are appended as dot-separated hex bytes.
         * profileSpace must index VARIANT_LETTERS; constraints may be empty.
         */
        @JvmStatic
        fun formatHevcCodec(
            profileSpace: Int,
            profileFlag: Boolean,
            profile: Int,
            profileCompatBits: Int,
            constraints: IntArray,
            level: Int,
        ): String {
            // Declared var because constraint bytes are appended to it below. Example:
            // profileSpace 1, profile 2, profileCompatBits 4, profileFlag true, level 120 fill the
            // pattern with "A", 2, 4, 'H' and 120.
            var codec =
                MediaUtil.format(
                    "hvc1.%s%d.%X.%c%d",
                    VARIANT_LETTERS[profileSpace],
                    profile,
                    profileCompatBits,
                    if (profileFlag) 'H' else 'L',
                    level,
                )

            // Append each constraint byte in hex, leaving out trailing zero bytes.
            var zeroByteIndex = constraints.size
            // The zeroByteIndex > 0 test comes first so an all-zero or empty array stops at 0
            // instead of reading index -1.
            while ((zeroByteIndex > 0) && (constraints[zeroByteIndex - 1] == 0)) {
                zeroByteIndex--
            }
            // Zeros before the last nonzero byte are kept: constraints [0xB0, 0, 0x10, 0, 0, 0]
            // stop the scan at 3 and append ".B0.00.10".
            for (i in 0 until zeroByteIndex) {
                codec += String.format(".%02X", constraints[i])
            }
            return codec
        }

        /**
         * Hex form of the identity hash, which ignores any overridden hashCode; identity hashes
         * are not unique, so two live objects can print the same suffix. A null value gives "0".
         */
        @JvmStatic
        fun identityHex(value: Any?): String =
            Integer.toHexString(System.identityHashCode(value))

        /**
         * Turns a GATT status code into a log label; codes not listed, such as 7, come back as
         * "UNKNOWN (7)", so this never returns null or throws.
         */
        @JvmStatic
        fun gattStatusName(status: Int): String =
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> "SUCCESS"
                1 -> "GATT CONN L2C FAILURE"
                8 -> "GATT CONN TIMEOUT"
                19 -> "GATT CONN TERMINATE PEER USER"
                22 -> "GATT CONN TERMINATE LOCAL HOST"
                34 -> "GATT CONN LMP TIMEOUT"
                62 -> "GATT CONN FAIL ESTABLISH"
                133 -> "GATT ERROR"
                256 -> "GATT CONN CANCEL "
                else -> "UNKNOWN ($status)"
            }

        /**
         * Nulls slots from start inclusive to end exclusive; start >= end does nothing, and an
         * index outside arr throws ArrayIndexOutOfBoundsException after the slots before it have
         * already been cleared.
         */
        @JvmStatic
        fun clearRange(start: Int, end: Int, arr: Array<Any?>) {
            for (i in start until end) {
                arr[i] = null
            }
        }

        /**
         * Builds a debug string for a continuation so that a failing toString on most
         * continuations does not escape.
         */
        @JvmStatic
        fun toSafeString(value: Continuation<*>): String {

            val obj: String

            // e_2 instances use their own toString as is, with no identity suffix and no fallback
            // if it throws.
            if (value is kotlinx.coroutines.internal.e_2) {
                obj = value.toString()
            } else {
                // The template calls value.toString(); runCatching catches any Throwable from it,
                // and the fallback uses only the class name and identity hash, neither of which
                // runs the object's own code.
                obj = runCatching {
                    "$value@${identityHex(value)}"
                }.getOrElse {
                    "${value.javaClass.name}@${identityHex(value)}"
                }
            }

            return obj
        }

        /**
         * Throws CheckFailedException when condition is false; the message is message followed by
         * arg's string form, so a null arg appends "null", and ("bad id: ", 7, false) gives "bad
         * id: 7". The text is built only on failure, though the caller evaluates arg every time.
         */
        @JvmStatic
        fun require(message: String, arg: Any?, condition: Boolean) {
            if (!condition) {
                throw CheckFailedException(message + arg)
            }
        }

        /**
         * Calls the member named by call.a on target: when target.v(name) is true, target.N(name)
         * is fetched, must be a j_2, and its b is called with scope and args. An absent name is
         * accepted only when it is "hasOwnProperty", which is answered here.
         */
        @JvmStatic
        fun invokeObjectMethod(target: l_2, call: t_2, scope: c4_2, args: ArrayList<p_2>): p_2 {

            val name = call.a

            // Members on target are tried first, so a target whose v accepts "hasOwnProperty" uses
            // its own member instead of the branch below.
            if (target.v(name)) {
                val member = target.N(name)
                // A member that is not a j_2 fails with IllegalArgumentException naming it, e.g.
                // "count is not a function".
                if (member !is j_2) {
                    throw IllegalArgumentException(String.format("%s is not a function", name))
                }
                return member.b(scope, args)
            }

            // Any other absent name fails here, e.g. "Object has no function keys".
            if ("hasOwnProperty" != name) {
                throw IllegalArgumentException(String.format("Object has no function %s", name))
            }

            // a5_2.h receives the name, 1 and args, and is called before args[0] is read; should
            // an empty args list reach the index, it throws IndexOutOfBoundsException.
            a5_2.h("hasOwnProperty", 1, args)
            // The first argument goes through scope.e and then zzi, and that result is passed to
            // target.v; p_2.s is returned when v is true, p_2.t otherwise.
            if (target.v(scope.e(args[0]).zzi())) {
                return p_2.s
            }
            return p_2.t
        }

        /**
         * Reads a system property by reflection on android.os.SystemProperties.get(String), a
         * static method, hence the null receiver in invoke. Returns null when the class or method
         * cannot be found or invoked, or when the result is null or not a String; only Exception
         * is caught, so an Error still propagates.
         */
        @JvmStatic
        fun getSystemProperty(key: String?): String? {
            try {
                val ret = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java).invoke(null, key)

                // The isAssignableFrom check keeps the cast from throwing when the call returns
                // something other than a String.
                if (ret != null && String::class.java.isAssignableFrom(ret.javaClass)) {
                    return ret as String
                }
            } catch (e: Exception) {
                // Lookup failures fall through to null.
            }
            return null
        }
    }

    /**
     * Returns a new LinkedHashMap on each call, so entries keep insertion order and callers never
     * share a map.
     */
    override fun newEmptyMap(): Any {
        return LinkedHashMap<Any?, Any?>()
    }

    /**
     * Turns a serialized parameter record into AES-SIV key parameters; checks run in order: type
     * URL, version, key size, then output prefix variant, and the first failure throws. Example: a
     * 48-byte format with a known prefix type passes, while a 40-byte one throws
     * InvalidAlgorithmParameterException "Invalid key size 40; ...".
     */
    @Throws(GeneralSecurityException::class)
    override fun e(parameters: qe_2): CryptoKey {
        // The cast assumes an oe_2; any other qe_2 throws ClassCastException before any check
        // runs.
        val serialization = parameters as oe_2

        @Suppress("UNUSED_VARIABLE")
        val registry: ee = vb_2.a

        // The type URL is checked before serialization.c is read, so a wrong key type fails
        // without any parsing.
        if (serialization.a != "type.googleapis.com/google.crypto.tink.AesSivKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters")
        }

        try {
            // keyFormat comes from mh_2.w applied to serialization.c and q3_2.b; a k4_2 thrown
            // inside this try is rethrown below as a GeneralSecurityException with a fixed
            // message.
            val keyFormat = mh_2.w(serialization.c, q3_2.b)

            if (keyFormat.t() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }

            val keySize = keyFormat.x().e()

            // Only 32, 48 and 64 pass; any other size, including 0, stops here.
            if (keySize != 32 && keySize != 48 && keySize != 64) {
                throw InvalidAlgorithmParameterException(
                    String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", keySize)
                )
            }

            val keySizeBytes: Int? = keySize

            val prefixType = serialization.e

            // vb_2.f maps prefix types to variants; a prefix type missing from it is reported
            // using its zza() text.
            val variants = vb_2.f

            if (!variants.containsKey(prefixType)) {
                throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.zza())
            }

            // The lookup result is cast to tb_2, so the map's values must be tb_2 for this line to
            // succeed.
            val variant = variants[prefixType] as tb_2?

            if (keySizeBytes == null) {
                throw GeneralSecurityException("Key size is not set")
            }

            if (variant == null) {
                throw GeneralSecurityException("Variant is not set")
            }

            val aesSivParameters = ub_2(keySizeBytes, variant)

            // The checked size and variant go into the builder as ub_2 parameters, together with
            // the value derived from keyFormat.x().E() and serialization.f.
            val builder = nb_2()

            builder.a = aesSivParameters

            builder.b = yf_2.b(keyFormat.x().E())

            builder.c = serialization.f

            // The builder's a() produces the returned key from the three fields set above.
            return builder.a()
        } catch (e: k4_2) {
            throw GeneralSecurityException("Parsing AesSivKey failed")
        }
    }

    /**
     * Registers 108 message classes on cfg, each paired with one encoder singleton; each class
     * appears once, and calling this again passes the same pairs to cfg a second time. Most pairs
     * follow the LogMessageN to LogMessageNEncoder pattern.
     */
    fun registerEncoders(cfg: EncoderConfig) {
        cfg.registerEncoder(LogMessage1::class.java, LogMessage1Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage2::class.java, LogMessage2Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage3::class.java, LogMessage3Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage4::class.java, LogMessage4Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage5::class.java, LogMessage5Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage6::class.java, LogMessage6Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage7::class.java, LogMessage7Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage8::class.java, LogMessage8Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage9::class.java, LogMessage9Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage10::class.java, LogMessage10Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage11::class.java, LogMessage11Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage12::class.java, LogMessage12Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage13::class.java, LogMessage13Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage14::class.java, LogMessage14Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage15::class.java, LogMessage15Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage16::class.java, LogMessage16Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage17::class.java, LogMessage17Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage18::class.java, LogMessage18Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage19::class.java, LogMessage19Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage20::class.java, LogMessage20Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage21::class.java, LogMessage21Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage22::class.java, LogMessage22Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage23::class.java, LogMessage23Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage24::class.java, LogMessage24Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage25::class.java, LogMessage25Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage26::class.java, LogMessage26Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage27::class.java, LogMessage27Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage28::class.java, LogMessage28Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage29::class.java, LogMessage29Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage30::class.java, LogMessage30Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage31::class.java, LogMessage31Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage32::class.java, LogMessage32Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage33::class.java, LogMessage33Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage34::class.java, LogMessage34Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage35::class.java, LogMessage35Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage36::class.java, LogMessage36Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage37::class.java, LogMessage37Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage38::class.java, LogMessage38Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage39::class.java, LogMessage39Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage40::class.java, LogMessage40Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage41::class.java, LogMessage41Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage42::class.java, LogMessage42Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage43::class.java, LogMessage43Encoder.INSTANCE)
        // Some pairs break the naming pattern: LogMessage44 here, and later LogMessage76,
        // ModelWrapper, LogMessage104 and LogMessage105, are registered with differently named
        // INSTANCE objects; keep each pairing as written when renaming.
        cfg.registerEncoder(LogMessage44::class.java, LogoutCallback.INSTANCE)
        cfg.registerEncoder(LogMessage45::class.java, LogMessage45Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage46::class.java, LogMessage46Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage47::class.java, LogMessage47Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage48::class.java, LogMessage48Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage49::class.java, LogMessage49Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage50::class.java, LogMessage50Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage51::class.java, LogMessage51Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage52::class.java, LogMessage52Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage53::class.java, LogMessage53Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage54::class.java, LogMessage54Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage55::class.java, LogMessage55Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage56::class.java, LogMessage56Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage57::class.java, LogMessage57Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage58::class.java, LogMessage58Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage59::class.java, LogMessage59Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage60::class.java, LogMessage60Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage61::class.java, LogMessage61Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage62::class.java, LogMessage62Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage63::class.java, LogMessage63Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage64::class.java, LogMessage64Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage65::class.java, LogMessage65Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage66::class.java, LogMessage66Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage67::class.java, LogMessage67Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage68::class.java, LogMessage68Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage69::class.java, LogMessage69Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage70::class.java, LogMessage70Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage71::class.java, LogMessage71Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage72::class.java, LogMessage72Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage73::class.java, LogMessage73Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage74::class.java, LogMessage74Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage75::class.java, LogMessage75Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage76::class.java, Subscriber.INSTANCE)
        cfg.registerEncoder(LogMessage77::class.java, LogMessage77Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage78::class.java, LogMessage78Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage79::class.java, LogMessage79Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage80::class.java, LogMessage80Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage81::class.java, LogMessage81Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage82::class.java, LogMessage82Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage83::class.java, LogMessage83Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage84::class.java, LogMessage84Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage85::class.java, LogMessage85Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage86::class.java, LogMessage86Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage87::class.java, LogMessage87Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage88::class.java, LogMessage88Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage89::class.java, LogMessage89Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage90::class.java, LogMessage90Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage91::class.java, LogMessage91Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage92::class.java, LogMessage92Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage93::class.java, LogMessage93Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage94::class.java, LogMessage94Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage95::class.java, LogMessage95Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage96::class.java, LogMessage96Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage97::class.java, LogMessage97Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage98::class.java, LogMessage98Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage99::class.java, LogMessage99Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage100::class.java, LogMessage100Encoder.INSTANCE)
        cfg.registerEncoder(ModelWrapper::class.java, ModelEncoder.INSTANCE)
        cfg.registerEncoder(LogMessage102::class.java, LogMessage102Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage103::class.java, LogMessage103Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage104::class.java, LogoutChainHandler.INSTANCE)
        cfg.registerEncoder(LogMessage105::class.java, MeetFilterProvider.INSTANCE)
        cfg.registerEncoder(LogMessage106::class.java, LogMessage106Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage107::class.java, LogMessage107Encoder.INSTANCE)
        cfg.registerEncoder(LogMessage108::class.java, LogMessage108Encoder.INSTANCE)
    }

    /**
     * Collects every EntryRegistry.Entry the container holds under this key and wraps them in a
     * new EntryRegistry on each call.
     */
    override fun createComponent(container: ComponentContainer): Any {
        val entries = container.getAll(ComponentKey.of(EntryRegistry.Entry::class.java))
        return EntryRegistry(entries)
    }

    /**
     * Supplies a new SuppliedInstance on every call; nothing is cached.
     */
    override fun get(): Any {
        return SuppliedInstance()
    }
}
