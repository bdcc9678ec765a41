/*
 * Holds typed references to the views of the chat screen layout, so callers avoid repeated
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind looks up
 * thirteen child views in a fixed order, stops at the first one that is absent and throws with
 * that view's resource name. The constructor is private, so bind is the only way to get an
 * instance, and every public field it fills is non-null.
 */
package sk.bradedor.btrfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sk.bradedor.btrfly.R;

public final class ActivityChatBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot. bind casts the passed view to
     * ConstraintLayout, so any other root type fails there with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final ImageView border;

    public final FloatingActionButton chooseFile;

    public final ImageView heart;

    public final EditText inputText;

    public final RecyclerView messages;

    public final ImageView online;

    public final FloatingActionButton sendMessage;

    public final ConstraintLayout textInput;

    public final Toolbar toolbar;

    public final ImageView userAvatar;

    public final TextView userDistance;

    public final ConstraintLayout userLayout;

    public final TextView userName;

    /**
     * Only bind calls this, and only after checking every argument for null, so the fields never
     * hold null.
     */
    private ActivityChatBinding(ConstraintLayout rootView, ImageView border,
                                FloatingActionButton chooseFile, ImageView heart, EditText inputText,
                                RecyclerView messages, ImageView online, FloatingActionButton sendMessage,
                                ConstraintLayout textInput, Toolbar toolbar, ImageView userAvatar,
                                TextView userDistance, ConstraintLayout userLayout, TextView userName) {
        this.rootView = rootView;
        this.border = border;
        this.chooseFile = chooseFile;
        this.heart = heart;
        this.inputText = inputText;
        this.messages = messages;
        this.online = online;
        this.sendMessage = sendMessage;
        this.textInput = textInput;
        this.toolbar = toolbar;
        this.userAvatar = userAvatar;
        this.userDistance = userDistance;
        this.userLayout = userLayout;
        this.userName = userName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from any container. The caller
     * must attach getRoot() itself, for example with setContentView.
     */
    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and adding the root afterwards has two effects: a non-null
     * parent still supplies layout params, and the method returns the inflated root rather than
     * the parent. With attachToParent true, parent must be non-null or addView throws a
     * NullPointerException.
     */
    public static ActivityChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns id before searching, so when a break leaves the labelled block, id still
     * names the absent view. Lookups run in field order: with both heart and messages missing, the
     * error reports heart.
     */
    public static ActivityChatBinding bind(View rootView) {
        // id holds the view currently looked up, so a missing one can be reported.
        int id;
        missingId: {
            id = sk.simpleoffice.btrfly.app.R.id.border;
            ImageView border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.chooseFile;
            FloatingActionButton chooseFile = ViewBindings.findChildViewById(rootView, id);
            if (chooseFile == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.heart;
            ImageView heart = ViewBindings.findChildViewById(rootView, id);
            if (heart == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.inputText;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.messages;
            RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
            if (messages == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.online;
            ImageView online = ViewBindings.findChildViewById(rootView, id);
            if (online == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.sendMessage;
            FloatingActionButton sendMessage = ViewBindings.findChildViewById(rootView, id);
            if (sendMessage == null) {
                break missingId;
            }

            id = R.id.textInput;
            ConstraintLayout textInput = ViewBindings.findChildViewById(rootView, id);
            if (textInput == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.user_avatar;
            ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.user_distance;
            TextView userDistance = ViewBindings.findChildViewById(rootView, id);
            if (userDistance == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.user_layout;
            ConstraintLayout userLayout = ViewBindings.findChildViewById(rootView, id);
            if (userLayout == null) {
                break missingId;
            }

            id = sk.simpleoffice.btrfly.app.R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast assumes the layout's root
            // is a ConstraintLayout.
            return new ActivityChatBinding((ConstraintLayout) rootView, border, chooseFile, heart,
                    inputText, messages, online, sendMessage, textInput, toolbar, userAvatar,
                    userDistance, userLayout, userName);
        }
        // getResourceName gives a package:type/entry string, such as one ending in id/toolbar,
        // which makes the message readable. It throws Resources.NotFoundException if the resources
        // do not know id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
