/*
 * Static helpers with no common flow between them: file and directory handling, token parsing over
 * a TextBuffer and ParserCursor, hash and table-size math, dialog custom-view setup, name prefix
 * stripping, structural type equality, type-parameter substitution, a timeout wrapper for a
 * coroutine block, a cached logger lookup and an hvc1 codec string builder. areEqualTypes and
 * areEqualSimpleTypes call each other recursively over type arguments. substituteTypeParameters
 * delegates to substituteTypeParametersInto, and both report null arguments through
 * throwNotNullViolation. getLogger lazily fills the static loggerCache under the class lock, and
 * zza_3 and zza_5 let an instance serve as nm0 and FlagSupplier.
 */
package app.helpers;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.ads.nm0;
import com.google.android.gms.internal.ads.pe_2;
import com.google.android.gms.internal.ads.sk1;
import com.google.android.gms.internal.ads.tu0;

import org.apache.http.message.ParserCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import casing.CaseUtils;
import classnames.ClassNames;
import continuations.ContinuationHandle;
import coroutinecontext.ContextMap;
import coroutinecontext.Interceptor;
import coroutines.DefaultScheduler;
import coroutines.Disposable;
import coroutines.DisposeOnCompletion;
import coroutines.FailedResult;
import coroutines.TimeoutCoroutine;
import coroutines.TimeoutError;
import coroutines.TimeoutScheduler;
import coroutinestate.SuspendState;
import descriptorimpl.AbstractTypeParameter;
import descriptorimpl.MutableTypeParameter;
import descriptors.ClassifierRef;
import descriptors.DeclarationRef;
import descriptors.TypeParameterRef;
import dialogext.WidthCallback;
import dialogs.CustomDialog;
import events.EventTarget;
import flags.FlagRegistry;
import flags.FlagSupplier;
import functions.BinaryFunction;
import functions.UnaryFunction;
import names.DeclarationName;
import navigation.NavigationOptions;
import navigation.NavigationOptionsBuilder;
import qualifiers.ScopeQualifier;
import ranges.IntSpan;
import ranges.IntSpanIterator;
import reflect.TypeClass;
import resources.ResourceHandle;
import streams.StreamUtils;
import strings.StringChecks;
import strings.StringOps;
import text.TextBuffer;
import typeerrors.ErrorTypes;
import typemodel.SimpleTypeRef;
import typemodel.TypeArgumentRef;
import typemodel.TypeContext;
import typemodel.TypeRef;
import types.FlexibleTypeNode;
import types.MapSubstitution;
import types.Projection;
import types.ProjectionKind;
import types.SimpleTypeNode;
import types.Substitution;
import types.SubstitutionSource;
import types.Substitutor;
import types.TypeNode;
import types.WrappedSubstitution;
import viewext.LayoutWaiter;

public final class CommonHelpers implements nm0, FlagSupplier {
    public static final pe_2 ADS_STATE = new pe_2();
    /**
     * INSTANCE and SHARED are two distinct objects, so identity comparisons between them are
     * false.
     */
    public static final CommonHelpers INSTANCE = new CommonHelpers();
    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};
    /**
     * buildCodecString indexes this array by profileSpace, so only profileSpace values 0 to 3 are
     * valid there.
     */
    public static final String[] CODEC_PREFIXES = {"", "A", "B", "C"};
    public static final tu0 ADS_HELPER = new tu0(2);

    public static final CommonHelpers SHARED = new CommonHelpers();
    public static boolean enabled = false;
    /**
     * Created on the first getLogger call and only read or assigned inside a block synchronized on
     * this class.
     */
    public static CacheStore loggerCache;

    /**
     * Makes sure a directory exists at folder. With deleteFileFirst set, a regular file at that
     * path is deleted first so that mkdirs can create the directory; without it, such a file stays
     * and nothing is created. The results of delete and mkdirs are not checked, so the folder can
     * still be missing on return.
     */
    public static void ensureDirectory(File folder, boolean deleteFileFirst) {
        if (deleteFileFirst && folder.exists() && !folder.isDirectory()) {
            folder.delete();
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Writes all of data to file, replacing any existing content. It returns false instead of
     * throwing when opening, writing or flushing raises IOException, and the stream goes to
     * closeQuietly in finally on both paths.
     */
    public static boolean writeFile(File file, byte[] data) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            stream.write(data);
            stream.flush();
        } catch (IOException e) {
            return false;
        } finally {
            StreamUtils.closeQuietly(stream);
        }
        return true;
    }

    public static void throwNotNullViolation(int num) {
        String str;
        String template;
        if (num == 4) {
            template = "@NotNull method %s.%s must not return null";
        } else {
            template = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        }
        // Code 4 fills two placeholders (class, method), and every other code fills three
        // (parameter, class, method).
        Object[] args = new Object[(num == 4 ? 2 : 3)];
        String className = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
        switch (num) {
            case 1:
            case 6:
                str = "originalSubstitution";
                break;
            case 2:
            case 7:
                str = "newContainingDeclaration";
                break;
            case 3:
            case 8:
                str = "result";
                break;
            case 4:
                str = className;
                break;
            default:
                str = "typeParameters";
                break;
        }
        args[0] = str;
        if (num == 4) {
            args[1] = "substituteTypeParameters";
        } else {
            args[1] = className;
        }
        if (num != 4) {
            args[2] = "substituteTypeParameters";
        }
        String format = String.format(template, args);
        if (num != 4) {
            throw new IllegalArgumentException(format);
        }
        throw new IllegalStateException(format);
    }

    /**
     * Sets one bit per value, so duplicates are harmless and order does not matter; a negative
     * value makes BitSet.set throw IndexOutOfBoundsException. The result has the form of the
     * delimiter set that parseToken and parseQuotedToken look chars up in by their code.
     */
    public static BitSet toBitSet(int... values) {
        BitSet set = new BitSet();
        for (int i : values) {
            set.set(i);
        }
        return set;
    }

    /**
     * Null is ignored and IOException from close is swallowed; any other exception from close
     * still propagates.
     */
    public static void closeQuietly(ResourceHandle closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Picks a power-of-two size. The highest power of two not above the request is kept when the
     * request is at most 1.2 times it; otherwise the next power is used. Example: 9 gives 8 (limit
     * 9), 10 gives 16 (limit 9), and any input below 2 is raised to 2 and gives 2.
     */
    public static int tableSizeFor(int initialCapacity) {
        int size = Math.max(initialCapacity, 2);
        int bits = Integer.highestOneBit(size);
        if (size <= (int) (((double) bits) * 1.2d)) {
            return bits;
        }
        int highest = bits << 1;
        // Doubling 2^30 overflows to a negative int, so requests above the 1.2 limit of 2^30 are
        // capped at 2^30.
        if (highest <= 0) {
            return 1073741824;
        }
        return highest;
    }

    @Override
    public Object zza_3() {
        List suppliers = FlagRegistry.suppliers;
        return com.google.android.gms.internal.measurement.ya_2.b.zza().zza();
    }

    /**
     * obj must be an EventTarget, else a ClassCastException is thrown before fire runs.
     */
    @Override
    public void zza_5(Object obj) {
        ((EventTarget) obj).fire();
    }

    /**
     * Returns the content layout's custom view, or throws IllegalStateException when the layout
     * holds none.
     */
    public static final View getCustomView2(CustomDialog dialog) {
        View customView = dialog.view.getContentLayout().getCustomView();
        if (customView != null) {
            return customView;
        }
        throw new IllegalStateException("You have not setup this dialog as a customView dialog.");
    }

    // Bits of defaults: 1 drops the view resource, 8 and 32 reset the two flags.
    public static void setCustomView(CustomDialog dialog, Integer viewRes, boolean noVerticalPadding, boolean waitForWidth, int defaults) {
        // A dropped resource leaves customView null, so any call with bit 1 of defaults set ends
        // in the IllegalArgumentException at the bottom, as does a null viewRes.
        Integer customView;
        if ((defaults & 1) != 0) {
            customView = null;
        } else {
            customView = viewRes;
        }
        if ((defaults & 8) != 0) {
            noVerticalPadding = false;
        }
        if ((defaults & 32) != 0) {
            waitForWidth = false;
        }
        if (customView != null) {
            // The padding choice is stored in the dialog config before the view is added, for both
            // values of waitForWidth.
            dialog.config.put("md.custom_view_no_vertical_padding", Boolean.valueOf(noVerticalPadding));
            if (waitForWidth) {
                CustomDialog.maxWidth(dialog, 0);
            }
            View view = dialog.view.getContentLayout().addCustomView(customView, null, false, noVerticalPadding, false);
            if (waitForWidth) {
                WidthCallback callback = new WidthCallback(dialog);
                // A view that is not measured yet reports width or height 0, so the callback is
                // deferred to the next global layout through LayoutWaiter; a view that is already
                // measured gets the callback at once.
                if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWaiter(view, callback));
                } else {
                    callback.invoke(view);
                }
            }
            return;
        }
        throw new IllegalArgumentException("customView".concat(": You must specify a resource ID or literal value"));
    }

    // MurmurHash3 mixing constants c1 and c2
    public static int mixHash(int i) {
        // Multiplies by c1, rotates left by 15 bits, then multiplies by c2. Each long product is
        // cast back to int, so the result equals plain 32-bit wrapping multiplication; for
        // example, 0 maps to 0.
        return (int) (((long) Integer.rotateLeft((int) (((long) i) * -862048943), 15)) * 461845907);
    }

    /**
     * The result has the form "<full class name>:<parent value>:<qualifier>". A null parentScope
     * or a null value leaves the middle empty, giving keys such as "Name::q", and StringBuilder
     * appends a null scopeQualifier as "null".
     */
    public static final String buildScopeKey(TypeClass clazz, ScopeQualifier parentScope, ScopeQualifier scopeQualifier) {
        StringBuilder sb = new StringBuilder();
        String value;
        if (parentScope == null || (value = parentScope.getValue()) == null) {
            value = "";
        }
        sb.append(ClassNames.fullName(clazz));
        sb.append(":");
        sb.append(value);
        sb.append(":");
        sb.append(scopeQualifier);
        return sb.toString();
    }

    /**
     * Only space, tab, CR and LF count here, so the parsers below treat form feed and Unicode
     * spaces as token characters.
     */
    public static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n';
    }

    /**
     * optionsBuilder mutates a fresh builder. Only singleTop, popUpTo, popUpToInclusive and the
     * four animations are copied, and the second and fourth constructor arguments are fixed to
     * false. If animations is null after the builder runs, reading its fields throws
     * NullPointerException.
     */
    public static final NavigationOptions buildOptions(UnaryFunction optionsBuilder) {
        NavigationOptionsBuilder builder = new NavigationOptionsBuilder();
        optionsBuilder.invoke(builder);
        boolean singleTop = builder.singleTop;
        NavigationOptions.Animations animations = builder.animations;
        int popUpTo = builder.popUpTo;
        boolean popUpToInclusive = builder.popUpToInclusive;
        return new NavigationOptions(singleTop, false, popUpTo, false, popUpToInclusive,
                animations.enter, animations.exit, animations.popEnter, animations.popExit);
    }

    /**
     * Reads from the cursor until the bound or a char in set; that delimiter is left unconsumed.
     * Runs of whitespace collapse to one space between words and are dropped at both ends, so "
     * foo   bar;" with set {';'} gives "foo bar" and stops on ';'. With a null set, only the
     * cursor bound ends the token.
     */
    public static String parseToken(TextBuffer buffer, ParserCursor cursor, BitSet set) {
        StringBuilder sb = new StringBuilder();
        boolean sawWhitespace = false;
        while (!cursor.atEnd()) {
            // Both non-delimiter branches consume at least one char, because current is known to
            // be whitespace or a word char, so the loop always advances until a delimiter or the
            // bound.
            int pos = cursor.pos;
            char current = buffer.chars[pos];
            if (set != null && set.get(current)) {
                break;
            } else if (isWhitespace(current)) {
                int upperBound = cursor.upperBound;
                int pos2 = cursor.pos;
                for (int i = pos2; i < upperBound && isWhitespace(buffer.chars[i]); i++) {
                    pos2++;
                }
                cursor.updatePos(pos2);
                sawWhitespace = true;
            } else {
                if (sawWhitespace && sb.length() > 0) {
                    sb.append(' ');
                }
                int upperBound2 = cursor.upperBound;
                int pos3 = cursor.pos;
                for (int i2 = pos3; i2 < upperBound2; i2++) {
                    char nextChar = buffer.chars[i2];
                    if ((set != null && set.get(nextChar)) || isWhitespace(nextChar)) {
                        break;
                    }
                    pos3++;
                    sb.append(nextChar);
                }
                cursor.updatePos(pos3);
                sawWhitespace = false;
            }
        }
        return sb.toString();
    }

    /**
     * Works like parseToken but also reads double-quoted parts, which join adjacent text with no
     * space unless whitespace separates them. Inside quotes, whitespace is kept as it is, CR and
     * LF are dropped, \" and \\ yield the quote or backslash, and any other escape keeps its
     * backslash. For example, a "b \"c\"" gives a b "c". An unterminated quote reads up to the
     * cursor bound.
     */
    public static String parseQuotedToken(TextBuffer buffer, ParserCursor cursor, BitSet set) {
        StringBuilder sb = new StringBuilder();
        // After each word or quoted part, the outer loop resets sawWhitespace. The inner loop
        // skips whitespace runs and returns as soon as the cursor is at its end or on a delimiter.
        while (true) {
            boolean sawWhitespace = false;
            while (true) {
                if (!cursor.atEnd()) {
                    char current = buffer.chars[cursor.pos];
                    if (set == null || !set.get(current)) {
                        int upperBound = cursor.upperBound;
                        if (isWhitespace(current)) {
                            int pos = cursor.pos;
                            for (int i = pos; i < upperBound && isWhitespace(buffer.chars[i]); i++) {
                                pos++;
                            }
                            cursor.updatePos(pos);
                            sawWhitespace = true;
                            continue;
                        }
                        if (current == '\"') {
                            if (sawWhitespace && sb.length() > 0) {
                                sb.append(' ');
                            }
                            if (cursor.atEnd()) {
                                break;
                            }
                            int start = cursor.pos;
                            if (buffer.chars[start] != '\"') {
                                break;
                            }
                            boolean escaped = false;
                            int pos2 = start + 1;
                            // pos2 counts every char consumed, including the closing quote, which
                            // is stepped over but not appended.
                            for (int i3 = start + 1; i3 < upperBound; i3++) {
                                char quotedChar = buffer.chars[i3];
                                if (escaped) {
                                    if (!(quotedChar == '\"' || quotedChar == '\\')) {
                                        sb.append('\\');
                                    }
                                    sb.append(quotedChar);
                                    escaped = false;
                                } else if (quotedChar == '\"') {
                                    pos2++;
                                    break;
                                } else if (quotedChar == '\\') {
                                    escaped = true;
                                } else if (!(quotedChar == '\r' || quotedChar == '\n')) {
                                    sb.append(quotedChar);
                                }
                                pos2++;
                            }
                            cursor.updatePos(pos2);
                            break;
                        }
                        if (sawWhitespace && sb.length() > 0) {
                            sb.append(' ');
                        }
                        int pos3 = cursor.pos;
                        for (int i4 = pos3; i4 < upperBound; i4++) {
                            char nextChar = buffer.chars[i4];
                            if ((set != null && set.get(nextChar)) || isWhitespace(nextChar) || nextChar == '\"') {
                                break;
                            }
                            pos3++;
                            sb.append(nextChar);
                        }
                        cursor.updatePos(pos3);
                        break;
                    }
                }
                return sb.toString();
            }
        }
    }

    /**
     * Deletes depth first and returns true when nothing exists at the path; listFiles gives null
     * for a plain file, which is then just deleted. A failed child does not stop the loop, so the
     * other children are still removed, but the result becomes false and the directory delete is
     * still attempted.
     */
    public static boolean deleteRecursively(File directory) {
        if (directory.exists()) {
            File[] children = directory.listFiles();
            boolean z = true;
            if (children != null) {
                z = true;
                for (int i = 0; i < children.length; i++) {
                    File child = children[i];
                    if (child == null || !deleteRecursively(child) || !z) {
                        z = false;
                    }
                }
            }
            if (!directory.delete() || !z) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Returns a name with prefix removed or replaced. It returns null when the name is special,
     * does not start with prefix, equals prefix, continues with a lowercase letter, or yields an
     * invalid identifier. Bit 4 of defaults turns on decapitalizing and bit 8 drops newPrefix.
     * With newPrefix, the rest is kept as it is behind the new prefix; with neither newPrefix nor
     * bit 4, the original name is returned.
     */
    public static DeclarationName stripPrefixName(DeclarationName name, String prefix, String newPrefix, int defaults) {
        boolean convertCase = (defaults & 4) != 0;
        if ((defaults & 8) != 0) {
            newPrefix = null;
        }
        if (!name.special) {
            String identifier = name.getIdentifier();
            if (StringChecks.startsWith(identifier, prefix) && identifier.length() != prefix.length()) {
                char next = identifier.charAt(prefix.length());
                // a lowercase letter right after the prefix means the prefix is only part of a word
                if (!('a' <= next && next <= 'z')) {
                    if (newPrefix != null) {
                        return DeclarationName.identifier(newPrefix.concat(StringOps.removePrefix(prefix, identifier)));
                    }
                    if (!convertCase) {
                        return name;
                    }
                    String stripped = StringOps.removePrefix(prefix, identifier);
                    // Decapitalizes the remainder. A leading run of capitals is lowered except its
                    // last letter, which starts the next word, so "URLValue" becomes "urlValue"
                    // and an all-capital "URL" becomes "url". A single leading capital is lowered,
                    // so "Name" becomes "name".
                    if (!stripped.isEmpty() && CaseUtils.isUpperCaseAt(stripped, 0)) {
                        if (stripped.length() != 1 && CaseUtils.isUpperCaseAt(stripped, 1)) {
                            IntSpanIterator iterator = new IntSpan(0, stripped.length() - 1).iterator();
                            Object index;
                            do {
                                // Finds the first index whose char is not uppercase; null means
                                // every char is uppercase.
                                if (!iterator.hasMore) {
                                    index = null;
                                    break;
                                }
                                index = iterator.next();
                            } while (CaseUtils.isUpperCaseAt(stripped, ((Number) index).intValue()));
                            Integer num = (Integer) index;
                            if (num != null) {
                                // The capital just before that index begins the next word, hence
                                // the minus one: in "URLValue", index 4 ('a') gives the split 3,
                                // so "URL" is lowered and "Value" kept.
                                int intValue = num.intValue() - 1;
                                String substring = stripped.substring(0, intValue);
                                String lowered = CaseUtils.toLowerCase(substring);
                                String substring2 = stripped.substring(intValue);
                                stripped = lowered.concat(substring2);
                            } else {
                                stripped = CaseUtils.toLowerCase(stripped);
                            }
                        } else if (!stripped.isEmpty()) {
                            char first = stripped.charAt(0);
                            if ('A' <= first && first <= 'Z') {
                                char lowerCase = Character.toLowerCase(first);
                                String substring3 = stripped.substring(1);
                                stripped = lowerCase + substring3;
                            }
                        }
                    }
                    if (DeclarationName.isValidIdentifier(stripped)) {
                        return DeclarationName.identifier(stripped);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same computation as mixHash, so both give identical results for every input.
     */
    public static int mixHashAlt(int i) {
        return (int) (((long) Integer.rotateLeft((int) (((long) i) * -862048943), 15)) * 461845907);
    }

    /**
     * Returns null if either name is null or empty. Otherwise, the directory named str under file
     * is created as a side effect, while the returned child file itself is not created.
     */
    public static File resolveFile(String str, String str2, File file) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return null;
        }
        return new File(resolveDirectory(file, str), str2);
    }

    /**
     * The cheap structural checks come first: argument count, nullable mark, definitely-not-null
     * form and constructor. identicalArguments then serves as a shortcut before the per-argument
     * walk. Arguments match when both or neither are star projections, and non-star arguments also
     * need equal variance and equal types, checked recursively through areEqualTypes.
     */
    public static boolean areEqualSimpleTypes(TypeContext context, SimpleTypeRef first, SimpleTypeRef second) {
        if (context.argumentCount(first) != context.argumentCount(second)
                || context.isMarkedNullable(first) != context.isMarkedNullable(second)
                || (context.asDefinitelyNotNull(first) == null) != (context.asDefinitelyNotNull(second) == null)
                || !context.sameConstructors(context.constructorOf(first), context.constructorOf(second))) {
            return false;
        }
        if (context.identicalArguments(first, second)) {
            return true;
        }
        int count = context.argumentCount(first);
        for (int i = 0; i < count; i++) {
            TypeArgumentRef argument = context.argumentAt(first, i);
            TypeArgumentRef argument2 = context.argumentAt(second, i);
            if (context.isStarProjection(argument) != context.isStarProjection(argument2)) {
                return false;
            }
            if (!context.isStarProjection(argument)) {
                if (context.varianceOf(argument) != context.varianceOf(argument2)) {
                    return false;
                }
                if (!areEqualTypes(context, context.typeOf(argument), context.typeOf(argument2))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reference equality is a shortcut. Two simple types are compared by areEqualSimpleTypes;
     * otherwise both must be flexible types whose lower bounds and upper bounds are each equal as
     * simple types.
     */
    public static boolean areEqualTypes(TypeContext context, TypeRef first, TypeRef second) {
        if (first == second) {
            return true;
        }
        SimpleTypeNode simple = context.asSimpleType(first);
        SimpleTypeNode simple2 = context.asSimpleType(second);
        if (simple != null && simple2 != null) {
            return areEqualSimpleTypes(context, simple, simple2);
        }
        FlexibleTypeNode flexible = context.asFlexibleType(first);
        FlexibleTypeNode flexible2 = context.asFlexibleType(second);
        if (flexible == null || flexible2 == null) {
            return false;
        }
        if (!areEqualSimpleTypes(context, context.lowerBoundOf(flexible), context.lowerBoundOf(flexible2))
                || !areEqualSimpleTypes(context, context.upperBoundOf(flexible), context.upperBoundOf(flexible2))) {
            return false;
        }
        return true;
    }

    /**
     * Same as substituteTypeParametersInto without change tracking, except that a failed
     * substitution, reported there as null, becomes an AssertionError. Codes 1 to 3 select the
     * messages naming the null argument.
     */
    public static Substitutor substituteTypeParameters(List typeParameters, Substitution originalSubstitution, DeclarationRef newContainingDeclaration, List result) {
        if (originalSubstitution == null) {
            CommonHelpers.throwNotNullViolation(1);
            throw null;
        } else if (newContainingDeclaration == null) {
            CommonHelpers.throwNotNullViolation(2);
            throw null;
        } else if (result == null) {
            CommonHelpers.throwNotNullViolation(3);
            throw null;
        } else {
            Substitutor substitutor = substituteTypeParametersInto(typeParameters, originalSubstitution, newContainingDeclaration, result, null);
            if (substitutor != null) {
                return substitutor;
            }
            throw new AssertionError("Substitution failed");
        }
    }

    /**
     * Copies typeParameters into newContainingDeclaration and returns a substitutor combining
     * originalSubstitution with a map from each old parameter's type constructor to its copy's
     * default type. All copies are created and mapped in the first pass, before any bound is
     * substituted, so a bound that mentions another parameter of the list, even a later one,
     * resolves to that parameter's copy. result holds all copies even when a bound fails and null
     * is returned.
     */
    public static Substitutor substituteTypeParametersInto(List typeParameters, Substitution originalSubstitution, DeclarationRef newContainingDeclaration, List result, boolean[] changed) {
        if (originalSubstitution == null) {
            CommonHelpers.throwNotNullViolation(6);
            throw null;
        } else if (newContainingDeclaration == null) {
            CommonHelpers.throwNotNullViolation(7);
            throw null;
        } else if (result == null) {
            CommonHelpers.throwNotNullViolation(8);
            throw null;
        } else {
            HashMap hashMap = new HashMap<>();
            HashMap hashMap2 = new HashMap<>();
            int index = 0;
            for (TypeParameterRef parameter : (List<TypeParameterRef>) typeParameters) {
                AbstractTypeParameter copy = MutableTypeParameter.createMutable(newContainingDeclaration, parameter.getAnnotations(), parameter.isReified(), parameter.getVariance(), parameter.getName(), index, parameter.getSource());
                hashMap.put(parameter.getTypeConstructor(), new Projection(copy.getDefaultType()));
                hashMap2.put(parameter, copy);
                // Copies are indexed from 0 in list order, whatever index the original parameters
                // had.
                result.add(copy);
                index++;
            }
            SubstitutionSource.Companion companion = SubstitutionSource.COMPANION;
            MapSubstitution mapSubstitution = new MapSubstitution(hashMap, false);
            Substitutor substitutor = Substitutor.create(originalSubstitution, mapSubstitution);
            Substitutor wrappedSubstitutor = Substitutor.create(new WrappedSubstitution(originalSubstitution), mapSubstitution);
            Iterator it = typeParameters.iterator();
            while (true) {
                if (!it.hasNext()) {
                    return substitutor;
                }
                TypeParameterRef parameter = (TypeParameterRef) it.next();
                MutableTypeParameter copy = (MutableTypeParameter) hashMap2.get(parameter);
                for (TypeNode bound : parameter.getUpperBounds()) {
                    ClassifierRef classifier = bound.getConstructor().getDescriptor();
                    // The wrapped substitutor is used unless the bound's classifier is a type
                    // parameter and b_2.s returns true for it; in that case the plain substitutor
                    // applies.
                    Substitutor boundSubstitutor = (!(classifier instanceof TypeParameterRef)
                            || !com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.s((TypeParameterRef) classifier, null, null))
                            ? wrappedSubstitutor : substitutor;
                    TypeNode substituted = boundSubstitutor.substitute(bound, ProjectionKind.OUT_VARIANCE);
                    if (substituted == null) {
                        return null;
                    }
                    // changed[0] is only ever set to true, never reset, so the caller provides its
                    // starting value. A bound counts as changed when substitution returns a
                    // different object.
                    if (!(substituted == bound || changed == null)) {
                        changed[0] = true;
                    }
                    copy.checkUninitialized();
                    // Error-typed bounds are skipped, so the copy can end up with fewer upper
                    // bounds than the original.
                    if (!ErrorTypes.isError(substituted)) {
                        copy.upperBounds.add(substituted);
                    }
                }
                // A copy is marked initialized only after all of its bounds have been added.
                copy.checkUninitialized();
                copy.initialized = true;
            }
        }
    }

    /**
     * Runs block on a TimeoutCoroutine and schedules the timeout on the context's interceptor when
     * it is a TimeoutScheduler, else on DefaultScheduler.instance. The schedule handle is disposed
     * when the coroutine completes. A non-positive millis throws TimeoutError before anything
     * runs, and a suspended block makes the method return COROUTINE_SUSPENDED.
     */
    public static final Object runBlockingWithTimeout(long millis, BinaryFunction block, ContinuationHandle continuation) {
        TimeoutScheduler scheduler = null;
        if (millis <= 0L) {
            throw new TimeoutError("Timed out immediately", null);
        }
        TimeoutCoroutine coroutine = new TimeoutCoroutine(millis, continuation);
        ContextMap.Entry interceptor = coroutine.continuation.getContext().get(Interceptor.Key.INSTANCE);
        if (interceptor instanceof TimeoutScheduler) {
            scheduler = (TimeoutScheduler) interceptor;
        }
        Disposable handle = (scheduler == null ? DefaultScheduler.instance : scheduler).scheduleTimeout(coroutine.time, coroutine, coroutine.context);
        coroutine.disposeOnCompletion(new DisposeOnCompletion(handle));
        Object obj;
        try {
            // The coroutine is passed both as receiver and as continuation. Anything the block
            // throws is wrapped in a FailedResult, so it goes through makeCompletingOnce like a
            // normal result.
            obj = block.invoke(coroutine, coroutine);
        } catch (Throwable th) {
            obj = new FailedResult(th, false);
        }
        Object obj2 = SuspendState.COROUTINE_SUSPENDED;
        if (obj != obj2) {
            Object state = coroutine.makeCompletingOnce(obj);
            // When makeCompletingOnce returns k_2.q, COROUTINE_SUSPENDED is returned instead of a
            // result.
            if (state != androidx.activity.result.k_2.q) {
                if (state instanceof FailedResult) {
                    Throwable cause = ((FailedResult) state).cause;
                    // only this coroutine's own timeout is swallowed
                    if (!(cause instanceof TimeoutError) || ((TimeoutError) cause).coroutine != coroutine) {
                        throw sneakyThrow(cause);
                    }
                    // After this coroutine's own timeout, the block's failure is rethrown if the
                    // block failed; otherwise the block's result is returned.
                    if (obj instanceof FailedResult) {
                        throw sneakyThrow(((FailedResult) obj).cause);
                    }
                } else {
                    // A completion state that is not a FailedResult is passed through k_2.e, and
                    // that value is returned.
                    obj = androidx.activity.result.k_2.e(state);
                }
                obj2 = obj;
            }
        }
        return obj2;
    }

    /**
     * Looks up the logger for LoggingOptions built from str with the fixed values true and 1,
     * creating the shared cache on first use.
     */
    public static synchronized EventLogger getLogger(String str) {
        byte setFlags = (byte) ((byte) 1 | 2);
        if (setFlags == 3) {
            LoggingOptions options = new LoggingOptions(str, true, 1);
            EventLogger logger;
            synchronized (CommonHelpers.class) {
                if (loggerCache == null) {
                    loggerCache = new CacheStore();
                }
                logger = (EventLogger) loggerCache.get(options);
            }
            return logger;
        }
        StringBuilder builder = new StringBuilder();
        if ((setFlags & 1) == 0) {
            builder.append(" enableFirelog");
        }
        if ((setFlags & 2) == 0) {
            builder.append(" firelogEventType");
        }
        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
    }

    /**
     * Returns null for a null or empty name. Otherwise, the child directory is created if missing;
     * an existing regular file at that path is left in place because deleteFileFirst is false.
     */
    public static File resolveDirectory(File file, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        File file2 = new File(file, str);
        ensureDirectory(file2, false);
        return file2;
    }

    /**
     * Starts from the hvc1 template, with the prefix chosen by profileSpace, then appends
     * constraint bytes as two-digit uppercase hex. constraintBytes must have at least six entries,
     * since indexes up to 5 are read.
     */
    public static String buildCodecString(int profileSpace, boolean highTier, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        String format = sk1.a("hvc1.%s%d.%X.%c%d", new Object[]{CODEC_PREFIXES[profileSpace], Integer.valueOf(profileIdc), Integer.valueOf(compatibilityFlags), Character.valueOf(highTier ? 'H' : 'L'), Integer.valueOf(levelIdc)});
        StringBuilder sb = new StringBuilder(format);
        // trailing zero constraint bytes are left out
        int count = 6;
        // Scans back from index 5 to the last non-zero byte. For example, {0x90,0,0,0,0,0} keeps
        // one byte and appends ".90", while six zeros append nothing.
        while (true) {
            if (count <= 0) {
                count = 0;
                break;
            } else {
                int previous = count - 1;
                if (constraintBytes[previous] != 0) {
                    break;
                }
                count = previous;
            }
        }
        for (int i = 0; i < count; i++) {
            sb.append(String.format(".%02X", Integer.valueOf(constraintBytes[i])));
        }
        return sb.toString();
    }

    /**
     * Throws NullPointerException for null; a non-null value simply passes.
     */
    public static void checkProvidesNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so checked throwables pass with no
        // throws clause. The declared return type lets callers write throw sneakyThrow(x) to end a
        // branch.
        throw (T) thrown;
    }
}
