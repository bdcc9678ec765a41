/*
 * Declares a view model that adds nothing of its own to BaseViewModel.
 */
package sk.bradedor.btrfly.presentation

import android.app.Application
import sk.bradedor.btrfly.core.arch.BaseViewModel

class GalleryViewModel(application: Application) : BaseViewModel(application)
