package gifs

import sk.bradedor.btrfly.domain.models.GifImageInfoModel

/**
 * Receives the GIF the user taps in a GIF picker row; the row's click listener
 * (app.ui.callbacks.WebClickListener, kind 1) hands the tapped image to [onGifSelected].
 */
class GifSelectionListener(@JvmField val onGifSelected: (GifImageInfoModel) -> Unit)
