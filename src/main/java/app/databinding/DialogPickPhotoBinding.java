/*
 * View binding for the photo source dialog: bind looks up the three required children of an
 * inflated root and wraps them, together with the root, in one holder whose final fields callers
 * reach directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sk.simpleoffice.btrfly.app.R;

/**
 * View binding for dialog_pick_photo: the camera and gallery choices and the close text.
 */
public final class DialogPickPhotoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnCamera;
    public final TextView btnGallery;
    public final TextView tvClose;

    public DialogPickPhotoBinding(LinearLayout rootView, TextView btnCamera, TextView btnGallery, TextView tvClose) {
        this.rootView = rootView;
        this.btnCamera = btnCamera;
        this.btnGallery = btnGallery;
        this.tvClose = tvClose;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Binds an inflated dialog_pick_photo; a missing child throws naming its id.
     */
    public static DialogPickPhotoBinding bind(View view) {
        // id always holds the last id looked up, so after the first null it names the first
        // missing child, e.g. btnGallery when the camera view exists but the gallery view does
        // not.
        int id = R.id.btnCamera;
        TextView btnCamera = ViewBindings.findChildViewById(view, id);
        if (btnCamera != null) {
            id = R.id.btnGallery;
            TextView btnGallery = ViewBindings.findChildViewById(view, id);
            if (btnGallery != null) {
                id = R.id.tvClose;
                TextView tvClose = ViewBindings.findChildViewById(view, id);
                if (tvClose != null) {
                    // The root itself must be a LinearLayout; any other type throws
                    // ClassCastException.
                    return new DialogPickPhotoBinding((LinearLayout) view, btnCamera, btnGallery, tvClose);
                }
            }
        }
        // getResourceName gives the full package:id/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
