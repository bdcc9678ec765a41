/*
 * Shows a single row with a user's avatar, name and distance, plus accept and decline buttons
 * whose taps go to an OptionsListener. setUser stores the user and redraws the row. Binding
 * repeats on every redraw, but click handlers are attached only once, when the holder is created.
 */
package sk.bradedor.btrfly.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_chat_user_options.view.*

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.loadImageAsyncListener
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.UtilsUi

class ChatAdapterOptions(val listener: OptionsListener) :
    RecyclerView.Adapter<ChatAdapterOptions.OptionsViewHolder>() {

    /**
     * Null until setUser is called; binding then passes nulls on to the avatar, name and distance
     * views.
     */
    private var user: StoryUserModel? = null

    /**
     * Always exactly one row, even before a user has been set.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsViewHolder {
        return OptionsViewHolder.create(parent, listener)
    }

    fun setUser(user: StoryUserModel?) {
        this.user = user
        // Rebinds the single row so the new user's details appear.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OptionsViewHolder, position: Int) {
        holder.bind(user)
    }

    class OptionsViewHolder(
        override val containerView: View,
        private val listener: OptionsListener
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Listeners are set here rather than in bind, so rebinding the row does not register them
         * again.
         */
        init {
            containerView.likeYes.setOnClickListener {
                listener.onClickOptionsAccept()
            }
            containerView.likeNo.setOnClickListener {
                listener.onClickOptionsCancel()
            }
        }

        fun bind(user: StoryUserModel?) {
            // Circle-cropped avatar, with the logo drawable shown while loading and on error, and
            // a cross-fade when the image arrives.
            containerView.user_avatar.loadImageAsyncListener(
                user?.avatar,
                RequestOptions().circleCrop()
                    .placeholder(R.drawable.ic_logo_blue)
                    .error(R.drawable.ic_logo_blue),
                DrawableTransitionOptions.withCrossFade(
                    DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build()
                )
            )
            containerView.user_name.text = user?.name
            containerView.distance.text = UtilsUi.getStringDistance(
                containerView.context,
                user?.distance
            )
        }

        companion object {
            /**
             * Inflates the options layout without attaching it, since RecyclerView attaches the
             * view itself.
             */
            fun create(parent: ViewGroup, listener: OptionsListener): OptionsViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_chat_user_options, parent, false)
                return OptionsViewHolder(view, listener)
            }
        }
    }

    interface OptionsListener {
        fun onClickOptionsAccept()
        fun onClickOptionsCancel()
    }

}
