/*
 * Shows one row of three canned chat replies; tapping one hands the text currently shown in its
 * label to a ChatListener. The holder sets up clicks and rounded white backgrounds once, at
 * creation. The adapter therefore has nothing to bind, and the row's content comes entirely from
 * the inflated layout.
 */
package sk.bradedor.btrfly.ui.chat

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_chat_entry_messages.view.*

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.getThemeColor

class ChatAdapterPredefined(val listener: ChatListener) :
    RecyclerView.Adapter<ChatAdapterPredefined.PredefinedViewHolder>() {

    /**
     * Always one row, because the replies are fixed in the layout.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredefinedViewHolder {
        return PredefinedViewHolder.create(parent, listener)
    }

    override fun onBindViewHolder(holder: PredefinedViewHolder, position: Int) {
        // no-op
    }

    class PredefinedViewHolder(
        override val containerView: View,
        private val listener: ChatListener
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            // Each click reads the label's text at that moment, so the message sent is whatever
            // the layout currently displays.
            containerView.coffe.setOnClickListener {
                listener.onClickPredefinedMessage(containerView.coffeText.text.toString())
            }
            containerView.drink.setOnClickListener {
                listener.onClickPredefinedMessage(containerView.drinkText.text.toString())
            }
            containerView.like.setOnClickListener {
                listener.onClickPredefinedMessage(containerView.likeText.text.toString())
            }

            setBackgroundShape(containerView.coffe)
            setBackgroundShape(containerView.drink)
            setBackgroundShape(containerView.like)
        }

        /**
         * Gives a view a white background with only the bottom-left corner rounded, using the
         * entry_message_corner_radius dimension; the other corners keep the default square shape.
         */
        fun setBackgroundShape(view: View) {
            // The radius is read as whole pixels, then passed to the shape builder as a float.
            val rounds =
                containerView.resources.getDimensionPixelOffset(R.dimen.entry_message_corner_radius)
            val shape = MaterialShapeDrawable(
                ShapeAppearanceModel().toBuilder()
                    .setBottomLeftCorner(CornerFamily.ROUNDED, rounds.toFloat())
                    .build()
            ).also { drawable ->
                drawable.fillColor = ColorStateList.valueOf(
                    containerView.context.getThemeColor(R.attr.white)
                )
            }
            // A new drawable is built on each call, so the three views never share one background
            // instance.
            ViewCompat.setBackground(view, shape)
        }

        companion object {
            fun create(parent: ViewGroup, listener: ChatListener): PredefinedViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_chat_entry_messages, parent, false)
                return PredefinedViewHolder(view, listener)
            }
        }
    }

    interface ChatListener {
        fun onClickPredefinedMessage(message: String)
    }

}
