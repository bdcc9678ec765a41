/*
 * Groups a four-entry map helper, a logging call, an executor lookup, a tab callback and a
 * listener cast. The constructor keeps none of its arguments, so every instance behaves the same.
 */
package app.core4;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

import app.core4.b_2;
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity;

public final class TabConfigurator implements cb.n_2.a_2, gr.a_2.a_3, com.google.android.material.tabs.d_2.b_2, tg.e_2 {
    public TabConfigurator(b_2.a_2 eventTime, String name, long first, long second) {}

    /**
     * Puts the four pairs in order, so with a repeated key the later value wins, for example equal
     * first and third keys end up holding thirdValue.
     */
    public static void putFourEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey,
            int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    public void a(String str) {
        // Forwards str to dr.h_2.a.m with the fixed level argument 4 and no third argument.
        dr.h_2.a.m(4, str, null);
    }

    @Override
    public Object g(tg.w_2 container) {
        // Returns the executor held by ExecutorsRegistrar.c and does not use the container.
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }

    @Override
    public void c(TabLayout.g tab, int i) {
        // The tab and position are left untouched.
        int ignored = SubscriptionsActivity.STATIC_FLAGS;
    }

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }
}
