/*
 * Click handler for a pair of tab buttons: the clicked tab's button becomes selected and the other
 * one deselected. Its text turns VISIBLE and the other tab's text INVISIBLE.
 */
package app.sylevik;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class ToggleTabClickListener implements View.OnClickListener {
    public final Button selectedButton;
    public final Button otherButton;
    public final TextView shownText;
    public final TextView hiddenText;

    public ToggleTabClickListener(Button selectedButton, Button otherButton, TextView shownText, TextView hiddenText) {
        this.selectedButton = selectedButton;
        this.otherButton = otherButton;
        this.shownText = shownText;
        this.hiddenText = hiddenText;
    }

    @Override
    public final void onClick(View view) {
        this.selectedButton.setSelected(true);
        View other = this.otherButton;
        if (other != null) {
            other.setSelected(false);
        }
        // INVISIBLE rather than GONE keeps the hidden text's space, so the layout does not shift
        // when tabs switch; a null view here or above is skipped.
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
