/*
 * Switches between two tabs on click: it marks its own button selected, clears the other button,
 * and shows one text while making the other INVISIBLE.
 */
package app.sylevik;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class ToggleTabAltClickListener implements View.OnClickListener {
    public final Button selectedButton;
    public final Button otherButton;
    public final TextView shownText;
    public final TextView hiddenText;

    public ToggleTabAltClickListener(Button selectedButton, Button otherButton, TextView shownText, TextView hiddenText) {
        this.selectedButton = selectedButton;
        this.otherButton = otherButton;
        this.shownText = shownText;
        this.hiddenText = hiddenText;
    }

    @Override
    public final void onClick(View view) {
        this.selectedButton.setSelected(true);
        // Only selectedButton must be non-null; each of the other three views is skipped when
        // null.
        View other = this.otherButton;
        if (other != null) {
            other.setSelected(false);
        }
        View shown = this.shownText;
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
        }
        View hidden = this.hiddenText;
        if (hidden != null) {
            hidden.setVisibility(View.INVISIBLE);
        }
    }
}
