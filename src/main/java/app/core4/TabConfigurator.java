package app.core4;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment;

/**
 * Tab configuration for a TabLayoutMediator; kind selects the screen whose tabs are configured
 * and the class target must have (2: MessagesFragment). Other kinds leave the tabs unchanged.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;
    public final int kind;

    public TabConfigurator(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Puts run in order, so a repeated key keeps the later value. For example, if firstKey equals
     * fourthKey, fourthValue remains.
     */
    public static void putFourEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey,
            int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    /**
     * The tab at position gets the id and title of the screen's tab at the same position, so
     * tabs can be found again by those ids.
     */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (kind) {
            case 2: {
                MessagesFragment fragment = (MessagesFragment) target;
                MessagesFragment.MessagesTabs messagesTab = MessagesFragment.MessagesTabs.values()[position];
                tab.setId(messagesTab.getId());
                tab.setText(fragment.getString(messagesTab.getTitleStrRes()));
                return;
            }
            default:
                return;
        }
    }
}
