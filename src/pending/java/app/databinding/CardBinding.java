package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import viewbinding.BindingRoot;

/**
 * View binding for a card layout made of nested frames, texts and images; it holds references
 * only, with no binding logic.
 */
public final class CardBinding
implements BindingRoot {
    public final RoundedImageView avatarImage;
    public final ImageView badgeImage;
    public final FrameLayout actionFrame;
    public final TextView countText;
    public final TextView nameText;
    public final ImageView footerIcon;
    public final TextView emailText;
    public final TextView dateText;
    public final FrameLayout overlayFrame;
    public final FrameLayout frameContainer;
    public final FrameLayout footerFrame;
    public final FrameLayout root;

    /**
     * The argument order differs from the field order, so callers must pass views in this exact
     * sequence.
     */
    public CardBinding(FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView, RoundedImageView roundedImageView, TextView textView2, TextView textView3, ImageView imageView, FrameLayout frameLayout3, FrameLayout frameLayout4, TextView textView4, FrameLayout frameLayout5, ImageView imageView2) {
        this.root = frameLayout;
        this.frameContainer = frameLayout2;
        this.nameText = textView;
        this.avatarImage = roundedImageView;
        this.emailText = textView2;
        this.dateText = textView3;
        this.badgeImage = imageView;
        this.actionFrame = frameLayout3;
        this.overlayFrame = frameLayout4;
        this.countText = textView4;
        this.footerFrame = frameLayout5;
        this.footerIcon = imageView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
