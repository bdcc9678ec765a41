/*
 * Adapts a two-argument function to a Comparator. The constructor argument is stored as a
 * Function2, so it must implement that interface. Each compare call passes both objects to the
 * function and converts the returned Number to an int, whose sign gives the order.
 */
package app.ui.dialogs;

import java.util.Comparator;

import functions.Function2;
import runtime.Intrinsics;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;

public final class FunctionComparator implements Comparator {

    public final Function2 comparison;


    public FunctionComparator(ChatLiveDataObserver chatLiveDataObserver) {
        this.comparison = chatLiveDataObserver;
    }


    @Override
    public final int compare(Object first, Object second) {

        int defaultPosition = UserDetailFragment.DEFAULT_POSITION;

        Function2 comparison = this.comparison;

        Intrinsics.checkNotNullParameter(comparison, "$tmp0");

        // The result must be a Number; any other return type fails the cast.
        return ((Number) comparison.invoke(first, second)).intValue();
    }
}
