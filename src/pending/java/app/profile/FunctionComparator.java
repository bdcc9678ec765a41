package app.profile;

import java.util.Comparator;

import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment;
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment$LanguageSorter;

import vn.p_2;

/**
 * Adapts a two-argument function that returns a Number into a Comparator for the sort.
 */
public final class FunctionComparator implements Comparator {
    public final p_2 function;

    public FunctionComparator(MyProfileFragment$LanguageSorter function) {
        this.function = function;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = MyProfileFragment.DEFAULT_POSITION;
        p_2 tmp0 = this.function;
        wn.k_2.f(tmp0, "$tmp0");
        // The function must return a Number; any other result makes this cast throw.
        return ((Number) tmp0.invoke(obj, obj2)).intValue();
    }
}
