/*
 * Abstract holder for a profile-image layout. It has five views plus five bound variables (a
 * display name, an avatar URI and three Boolean flags), whose setters are left abstract for a
 * subclass to implement.
 */
package app.databinding;

import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ProfileImageBinding extends ViewDataBinding {
    public final CardView avatarCard;
    public final ImageView avatarImage;

    public final ImageButton closeButton;

    public final ImageButton removeButton;

    public final FloatingActionButton uploadButton;

    /**
     * Boolean variables are boxed, so each may be null as well as true or false.
     */
    public String displayName;

    public Uri avatarUri;

    public Boolean showEdit;

    public Boolean showRemove;
    public Boolean showAvatar;
    public ProfileImageBinding(final Object o, final View view, final FloatingActionButton uploadButton, final CardView avatarCard, final ImageButton removeButton, final ImageButton closeButton, final ImageView avatarImage) {
        // No observer slots are reserved, so nothing here is registered as a LiveData observer.
        super(o, view, 0);
        this.uploadButton = uploadButton;
        this.avatarCard = avatarCard;
        this.removeButton = removeButton;
        this.closeButton = closeButton;
        this.avatarImage = avatarImage;
    }

    public abstract void setAvatarUri(final Uri p0);

    public abstract void setDisplayName(final String p0);

    public abstract void setShowAvatar(final Boolean p0);

    public abstract void setShowEdit(final Boolean p0);

    public abstract void setShowRemove(final Boolean p0);
}
