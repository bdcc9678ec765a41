/*
 * Holds a progress row's view and carries no bound data.
 */
package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProgressViewHolder(val view: View) : RecyclerView.ViewHolder(view)
