/*
 * Inflates the info bottom sheet and keeps direct references to its cancel button, two action
 * buttons, close text, icon, subtitle and title. The static inflate looks up each required child
 * by id in a fixed order. Only when every one is found does it pass them to the constructor. The
 * first id that cannot be found ends the search and is named in the thrown exception. The root is
 * kept as a field and also returned through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import sk.simpleoffice.btrfly.app.R;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton cancel;
    public final MaterialButton confirmButton;
    public final MaterialButton primaryButton;
    public final TextView closeButton;
    public final ImageView icon;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Takes views that inflate has already found and does no null checks, so direct callers must
     * pass views that exist. confirmButton receives the btnPrimaryAction view and primaryButton
     * receives the btnSecondaryAction view.
     */
    public BottomSheetInfoBinding(ConstraintLayout root, ImageButton btnCancel,
                                  MaterialButton btnPrimaryAction, MaterialButton btnSecondaryAction,
                                  TextView closeButton, ImageView ivIcon,
                                  TextView tvSubtitle, TextView tvTitle) {
        this.root = root;
        this.cancel = btnCancel;
        this.confirmButton = btnPrimaryAction;
        this.primaryButton = btnSecondaryAction;
        this.closeButton = closeButton;
        this.icon = ivIcon;
        this.subtitleView = tvSubtitle;
        this.titleView = tvTitle;
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build layout params from parent
     * without adding the view to it. With a null parent the root gets no parent-derived params.
     */
    public static BottomSheetInfoBinding inflate(LayoutInflater parentInflater, ViewGroup parent) {
        View root = parentInflater.inflate(R.layout.bottomsheet_dialog_info, parent, false);
        // id always holds the id currently being searched, so after any failed lookup it names the
        // missing view for the error at the end.
        int id = R.id.btnCancel;
        ImageButton cancel = (ImageButton) ViewBindings.findChildViewById(root, R.id.btnCancel);
        if (cancel != null) {
            id = R.id.btnPrimaryAction;
            MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnPrimaryAction);
            if (confirmButton != null) {
                id = R.id.btnSecondaryAction;
                MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnSecondaryAction);
                if (primaryButton != null) {
                    id = R.id.closeButton;
                    TextView closeButton = (TextView) ViewBindings.findChildViewById(root, R.id.closeButton);
                    if (closeButton != null) {
                        id = R.id.ivIcon;
                        ImageView icon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivIcon);
                        if (icon != null) {
                            // A layout without materialCardView fails at this step, and its id
                            // appears in the message.
                            id = R.id.materialCardView;
                            // карточка только проверяется на наличие, в привязке не хранится
                            if ((MaterialCardView) ViewBindings.findChildViewById(root, R.id.materialCardView) != null) {
                                id = R.id.tvSubtitle;
                                TextView subtitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvSubtitle);
                                if (subtitle != null) {
                                    id = R.id.tvTitle;
                                    TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
                                    if (title != null) {
                                        // The cast assumes the layout root is a ConstraintLayout;
                                        // any other root type fails with ClassCastException
                                        // instead of the missing-view error.
                                        return new BottomSheetInfoBinding((ConstraintLayout)root, cancel, confirmButton, primaryButton,
                                                closeButton, icon, subtitle, title);
                                    }}}}}}}}
        // если что-то не найдено то выбрасываем исключение
        String missingId = root.getResources().getResourceName(id);
        // getResourceName returns the full name in package:type/entry form, so a missing icon is
        // reported with a name ending in id/ivIcon.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
