/*
 * Positive-button handler of the languages dialog.
 */
package dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Positive button of the languages dialog. The dialog is built with noAutoDismiss, so the button
 * closes it itself; the choice is applied by LanguagesDismissCallback when it is dismissed.
 */
public final class LanguagesPositiveCallback implements Function1<MaterialDialog, Unit> {
    /**
     * The dialog captured when the callback was created; invoke dismisses this one and ignores its
     * own argument.
     */
    public final MaterialDialog dialog;

    public LanguagesPositiveCallback(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(MaterialDialog materialDialog) {
        // Dismissing runs the dialog's dismiss callback, which applies the selection.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
