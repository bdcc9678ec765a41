/*
 * Holds the views of an inflated card: a FrameLayout root with an avatar, texts, two indicator
 * images and four overlay frames. inflate creates the layout, attaches it only on request and
 * hands it to bind. bind finds each required child by id and either builds the binding or throws.
 * Which view each field holds is fixed by the constructor's parameter order, not by the field
 * names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import sk.simpleoffice.btrfly.app.R;

public final class CardBinding
implements ViewBinding {
    public final RoundedImageView avatarImage;
    public final ImageView badgeImage;
    /**
     * Holds the left_overlay view; overlayFrame holds right_overlay, frameContainer holds
     * bottom_overlay and footerFrame holds top_overlay.
     */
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

    /*
     * The constructor takes the views in the order of their ids (bottom_overlay, item_distance,
     * item_image, item_job, item_name, item_online, left_overlay, right_overlay, text_badge,
     * top_overlay, user_match_vip_badge). The getters below give each view under its id's name.
     */
    public final TextView getItemName() {
        return this.dateText;
    }

    public final TextView getItemDistance() {
        return this.nameText;
    }

    public final RoundedImageView getItemImage() {
        return this.avatarImage;
    }

    public final TextView getItemJob() {
        return this.emailText;
    }

    public final ImageView getItemOnline() {
        return this.badgeImage;
    }

    public final TextView getTextBadge() {
        return this.countText;
    }

    public final ImageView getUserMatchVipBadge() {
        return this.footerIcon;
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view separately keeps bind's argument
        // the card root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an inflated card: the root FrameLayout holds the avatar, the texts, the two indicator
     * images and the four swipe overlays; a missing child throws naming its id.
     */
    public static CardBinding bind(View view) {
        int id;
        // Each step stores its id before the lookup, so the first missing child leaves the
        // labelled block with id naming that child, and no later lookups run.
        missingId: {
            id = R.id.bottom_overlay;
            FrameLayout bottomOverlay = ViewBindings.findChildViewById(view, id);
            if (bottomOverlay == null) {
                break missingId;
            }
            id = R.id.item_distance;
            TextView itemDistance = ViewBindings.findChildViewById(view, id);
            if (itemDistance == null) {
                break missingId;
            }
            id = R.id.item_image;
            RoundedImageView itemImage = ViewBindings.findChildViewById(view, id);
            if (itemImage == null) {
                break missingId;
            }
            id = R.id.item_job;
            TextView itemJob = ViewBindings.findChildViewById(view, id);
            if (itemJob == null) {
                break missingId;
            }
            id = R.id.item_name;
            TextView itemName = ViewBindings.findChildViewById(view, id);
            if (itemName == null) {
                break missingId;
            }
            id = R.id.item_online;
            ImageView itemOnline = ViewBindings.findChildViewById(view, id);
            if (itemOnline == null) {
                break missingId;
            }
            id = R.id.left_overlay;
            FrameLayout leftOverlay = ViewBindings.findChildViewById(view, id);
            if (leftOverlay == null) {
                break missingId;
            }
            id = R.id.right_overlay;
            FrameLayout rightOverlay = ViewBindings.findChildViewById(view, id);
            if (rightOverlay == null) {
                break missingId;
            }
            id = R.id.text_badge;
            TextView textBadge = ViewBindings.findChildViewById(view, id);
            if (textBadge == null) {
                break missingId;
            }
            id = R.id.top_overlay;
            FrameLayout topOverlay = ViewBindings.findChildViewById(view, id);
            if (topOverlay == null) {
                break missingId;
            }
            id = R.id.user_match_vip_badge;
            ImageView userMatchVipBadge = ViewBindings.findChildViewById(view, id);
            // user_match_vip_badge is the last of the eleven required children; the binding is
            // built only when all of them are found.
            if (userMatchVipBadge == null) {
                break missingId;
            }
            // The cast requires the bound view itself to be a FrameLayout.
            return new CardBinding((FrameLayout) view, bottomOverlay, itemDistance, itemImage, itemJob, itemName,
                    itemOnline, leftOverlay, rightOverlay, textBadge, topOverlay, userMatchVipBadge);
        }
        // Turns the numeric id into its resource name so the message shows which view is missing;
        // for a layout without item_job, for example, it names that id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
