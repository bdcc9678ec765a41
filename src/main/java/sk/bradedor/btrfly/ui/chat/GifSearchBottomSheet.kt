/*
 * Shows GIFs in a bottom sheet and sends the one tapped. onViewCreated attaches GifsAdapter,
 * observes GifSearchViewModel.gifs, and reloads on every edit of the search field, starting with
 * the trending list. Requests go through the view model's use cases with handler objects built on
 * the view model, and the sheet reads the results from gifs. The adapter diffs GIFs by URL, so
 * only changed cells rebind.
 */
package sk.bradedor.btrfly.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.WebClickListener
import app.usecase.TenorSearchUseCase
import app.usecase.TrendingListUseCase
import app.viewmodel.GifSearchViewModel
import app.viewmodel.TenorSearchObserver
import app.viewmodel.TrendingGifsHandler
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gifs.GifSelectionListener
import sk.bradedor.btrfly.domain.models.GifImageInfoModel
import sk.simpleoffice.btrfly.app.R

/**
 * The chat's GIF picker (chooseGif): Tenor's trending GIFs, or those of the words typed. The GIF
 * tapped is sent to the chat (ChatActivity.sendGif) and the picker closes.
 */
class GifSearchBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: GifSearchViewModel by viewModels()

    /**
     * The cast requires ChatActivity as host, which is what chooseGif provides; any other host
     * throws ClassCastException on a tap.
     */
    private val adapter = GifsAdapter(GifSelectionListener { gif ->
        (requireActivity() as ChatActivity).sendGif(gif)
        dismiss()
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gif_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.gifs).adapter = adapter
        // A null list shows as an empty grid.
        viewModel.gifs.observe(viewLifecycleOwner) { adapter.submitList(it.orEmpty()) }
        // Every edit starts a new request, and clearing the field goes back to the trending list.
        view.findViewById<EditText>(R.id.gifSearch).doAfterTextChanged { load(it?.toString().orEmpty()) }
        load("")
    }

    /** The trending GIFs for a blank query, else the first page of the search. */
    private fun load(query: String) {
        // A query of only spaces counts as blank and loads the trending list.
        if (query.isBlank()) {
            viewModel.trendingUseCase.execute(TrendingListUseCase.Params(""), TrendingGifsHandler(viewModel))
        } else {
            // Surrounding spaces are trimmed before the search.
            viewModel.searchUseCase.execute(TenorSearchUseCase.Params(query.trim(), ""), TenorSearchObserver(viewModel))
        }
    }

    /** The GIFs as their tiny variants; a tap hands the GIF to the listener. */
    class GifsAdapter(private val listener: GifSelectionListener) :
        ListAdapter<GifImageInfoModel, GifsAdapter.GifHolder>(SameGif) {

        class GifHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            GifHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gif, parent, false) as ImageView)

        override fun onBindViewHolder(holder: GifHolder, position: Int) {
            val gif = getItem(position)
            /**
             * Only the tiny variant is loaded for a cell. Glide replaces the earlier load when a
             * recycled holder is targeted again.
             */
            Glide.with(holder.image).load(gif.tinyGifUrl).into(holder.image)
            /**
             * The listener is rebound on each bind, so a recycled cell sends the GIF it now shows.
             */
            holder.image.setOnClickListener(WebClickListener(1, listener, gif))
        }

        object SameGif : DiffUtil.ItemCallback<GifImageInfoModel>() {
            /**
             * Rows are the same GIF when gifUrl matches. Contents compare with equals, so any
             * changed field rebinds the row.
             */
            override fun areItemsTheSame(oldItem: GifImageInfoModel, newItem: GifImageInfoModel) = oldItem.gifUrl == newItem.gifUrl
            override fun areContentsTheSame(oldItem: GifImageInfoModel, newItem: GifImageInfoModel) = oldItem == newItem
        }
    }
}
