/*
 * Turns a two-argument function that returns a Number into a Comparator, so a LanguageSorter can
 * drive library sorting. compare passes both objects to the function and returns the Number's int
 * value, and the sign of that value orders the pair.
 */
package app.profile;

import java.util.Comparator;

import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment.LanguageSorter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionComparator implements Comparator {
    public final Function2 function;

    public FunctionComparator(LanguageSorter function) {
        this.function = function;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Function2 tmp0 = this.function;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return ((Number) tmp0.invoke(obj, obj2)).intValue();
    }
}
