/*
 * Shows one fixed row of chat entry choices in a RecyclerView and reports the tapped choice by
 * name through EntryListener. The holder wires the click handlers and gives each choice its
 * rounded, tinted background when it is created, so binding has nothing to do.
 */
package app.chat

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import sk.simpleoffice.btrfly.app.R

class MessageEntryAdapter(val listener: EntryListener) :
    RecyclerView.Adapter<MessageEntryAdapter.EntryViewHolder>() {

    /**
     * Always exactly one row, whatever data the screen has.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        return EntryViewHolder.create(parent, listener)
    }

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        // The single entry row has no per-position data to bind.
    }

    class EntryViewHolder(
        val view: View,
        val listener: EntryListener
    ) : RecyclerView.ViewHolder(view) {

        init {
            // Each choice reports a fixed name string to the listener, not a view id.
            itemView.findViewById<ConstraintLayout>(R.id.coffe).setOnClickListener {
                listener.onItemSelected("coffe")
            }

            itemView.findViewById<ConstraintLayout>(R.id.drink).setOnClickListener {
                listener.onItemSelected("drink")
            }

            itemView.findViewById<ConstraintLayout>(R.id.like).setOnClickListener {
                listener.onItemSelected("sports")
            }

            // Runs once per holder, after the click handlers are set, for each of the three
            // choices.
            itemView.findViewById<ConstraintLayout>(R.id.coffe).applyCornerBackground()
            itemView.findViewById<ConstraintLayout>(R.id.drink).applyCornerBackground()
            itemView.findViewById<ConstraintLayout>(R.id.like).applyCornerBackground()
        }

        companion object {
            const val VIEW_TYPE = 0
            /**
             * The row is inflated without attaching it to the parent, because the RecyclerView
             * attaches the row itself.
             */
            fun create(parent: ViewGroup, listener: EntryListener) = EntryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_chat_entry_messages, parent, false),
                listener
            )
        }

        fun ConstraintLayout.applyCornerBackground() {
            // The corner radius in whole pixels, read through the holder's view resources.
            val dp = view.resources.getDimensionPixelOffset(R.dimen.entry_message_corner_radius)
            // Shape with a rounded top-left corner of the given radius
            val builder = re.i_2.a_2(re.i_2())
            val cornerSize = dp.toFloat()
            builder.d = bu.a_2.h(0)
            val treatmentSize = re.i_2.a_2.b(builder.d)
            if (treatmentSize != -1.0f) {
                builder.c(treatmentSize)
            }
            builder.c(cornerSize)
            val shape = re.i_2(builder)

            // Passes a ColorStateList that holds only the light secondary blue, so every view
            // state gets the same color.
            val background = re.f_2(shape).apply {
                m(
                    ColorStateList.valueOf(
                        q1.a_2.d_2.a(
                            this@applyCornerBackground.context,
                            R.color.secondaryBlueLight
                        )
                    )
                )
            }

            d2.h0_2.d_2.q(this, background)
        }

    }


    interface EntryListener {
        fun onItemSelected(name: String)
    }
}
