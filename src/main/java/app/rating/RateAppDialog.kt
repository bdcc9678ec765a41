/*
 * All flow state lives in RateAppViewModel: currentStep is the chosen star count and ratingView is
 * the current state, so a re-created view can rebuild itself from them. onViewCreated wires the
 * stars, the send button and the feedback field, then observes ratingView for styling and finished
 * and events for the backend outcome. onSendClicked is the only place that moves on from RATING.
 * findCachedView serves every view lookup, and its cache is cleared together with the view.
 */
package app.rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.observers.RatingDialogObserver
import app.usecase.CheckFeedbackUseCase
import app.viewmodel.RateAppHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import sk.bradedor.btrfly.presentation.RateAppViewModel
import sk.simpleoffice.btrfly.app.R
import timber.log.Timber

/**
 * The rate-the-app sheet. It starts in the RATING state, where the user picks one to five stars.
 * Four or more stars send the user to the store listing and end in FINISH; fewer ask for written
 * feedback (FEEDBACK), which is checked against the backend and then put or posted (GET, then PUT
 * or POST feedback) before the sheet thanks the user (FINISH). RatingDialogObserver styles the
 * views for each state. The sheet cannot be cancelled until FINISH.
 */
class RateAppDialog : BottomSheetDialogFragment() {

    companion object {
        /** The step counter before any star is picked: no star is lit. */
        const val INIT_STATE = 0

        /** The lowest number of stars that sends the user to the store listing. */
        private const val HIGH_RATING = 4
    }

    /**
     * Scoped to this fragment, so currentStep and the state survive a configuration change that
     * re-creates the view.
     */
    val rateAppViewModel: RateAppViewModel by lazy {
        ViewModelProvider(this)[RateAppViewModel::class.java]
    }

    /**
     * Null results are cached too, until onDestroyView clears the map.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Finds a view of the sheet by id, caching the result for later calls; null while no view
     * exists.
     */
    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) {
        // getOrPut treats a stored null as absent, so a lookup that found nothing runs again on
        // the next call instead of staying null.
        view?.findViewById<View?>(id)
    }

    init {
        // Set in init so the style applies before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.RateAppBottomSheetDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RatingDialogObserver makes the sheet cancelable again in the FINISH state.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment places the returned view itself.
        return inflater.inflate(R.layout.fragment_rate_app, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that lookups on the next view do not return views of the destroyed one.
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cancel and close listeners set next both call dismiss, which works even while
        // isCancelable is false; that flag only blocks back presses and outside taps.
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(R.id.cancelButton) as ImageButton).setOnClickListener { dismiss() }
        (findCachedView(R.id.closeButton) as TextView).setOnClickListener { dismiss() }

        val sendRatingButton = findCachedView(R.id.sendRatingButton) as MaterialButton
        // Sending needs a star in the RATING state and some text in the FEEDBACK state.
        sendRatingButton.isEnabled = rateAppViewModel.currentStep > INIT_STATE
        // Star n (counted from 1) sets the rating to n and lights stars 1 to n.
        val starsLayout = findCachedView(R.id.starsLayout) as LinearLayout
        // Each listener captures its own index, and the button is enabled at once because any star
        // is a valid rating.
        for (index in 0 until starsLayout.childCount) {
            starsLayout.getChildAt(index).setOnClickListener {
                rateAppViewModel.currentStep = index + 1
                showStars(rateAppViewModel.currentStep)
                sendRatingButton.isEnabled = true
            }
        }
        // Restores the lit stars from the kept rating; on a new sheet currentStep is INIT_STATE,
        // so every star is dimmed.
        showStars(rateAppViewModel.currentStep)
        sendRatingButton.setOnClickListener { onSendClicked() }
        (findCachedView(R.id.editFeedback) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // In RATING the button follows the stars instead, so text typed there changes
                // nothing.
                if (rateAppViewModel.ratingView.value == RateAppViewModel.RatingView.FEEDBACK) {
                    sendRatingButton.isEnabled = !s.isNullOrBlank()
                }
            }
        })

        // Each state change restyles the sheet. The state is set again first, so a re-created
        // view is styled for the state the view model kept, not for the layout's defaults.
        rateAppViewModel.ratingView.value?.let { rateAppViewModel.ratingView.value = it }
        // RatingDialogObserver receives the fragment itself so that it can restyle the sheet's
        // views.
        rateAppViewModel.ratingView.observe(viewLifecycleOwner, RatingDialogObserver(this, 2))

        // The feedback was stored: the sheet thanks the user.
        rateAppViewModel.finished.observe(viewLifecycleOwner) {
            (findCachedView(R.id.progress_api) as ProgressBar).visibility = View.GONE
            // Setting FINISH goes through the ratingView observer, which restyles the sheet.
            rateAppViewModel.ratingView.value = RateAppViewModel.RatingView.FINISH
        }

        // The feedback could not be sent: the text stays so the user can send it again.
        rateAppViewModel.events.observe(viewLifecycleOwner) {
            (findCachedView(R.id.progress_api) as ProgressBar).visibility = View.GONE
            sendRatingButton.isEnabled = true
            // The snackbar needs the dialog's window; if the dialog or its window is already gone,
            // no snackbar is shown, but the button stays enabled.
            dialog?.window?.decorView?.let { decorView ->
                Snackbar.make(decorView, getString(R.string.generic_error), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Lights the first [count] stars and dims the rest.
     */
    private fun showStars(count: Int) {
        val starsLayout = findCachedView(R.id.starsLayout) as LinearLayout
        // The check is index < count: a count of 3 lights indices 0 to 2, a count of 0 dims every
        // star, and a count above the child count lights them all.
        for (index in 0 until starsLayout.childCount) {
            (starsLayout.getChildAt(index) as ImageView).setImageResource(
                if (index < count) R.drawable.ic_rating_star_full else R.drawable.ic_rating_star_empty
            )
        }
    }

    /**
     * In RATING, a high rating opens the store listing and finishes, a low one asks for written
     * feedback. In FEEDBACK, the text is sent with the rating. In FINISH nothing happens.
     */
    private fun onSendClicked() {
        // Looked up before branching because the keyboard is hidden from its window in every
        // state.
        val editFeedback = findCachedView(R.id.editFeedback) as EditText
        val context = context
        // The keyboard is hidden only while the sheet still has a context.
        if (context != null) {
            // The nullable cast lets a missing service skip the hiding step instead of throwing.
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(editFeedback.windowToken, 0)
        }
        // A null state falls into else, like FINISH, and does nothing.
        when (rateAppViewModel.ratingView.value) {
            RateAppViewModel.RatingView.RATING -> {
                // With HIGH_RATING at 4, ratings 4 and 5 open the store, and ratings 1 to 3 ask
                // for feedback.
                if (rateAppViewModel.currentStep >= HIGH_RATING) {
                    openStoreListing(requireContext())
                    // No feedback is sent for a high rating, and the state moves to FINISH whether
                    // or not the store could be opened.
                    rateAppViewModel.ratingView.value = RateAppViewModel.RatingView.FINISH
                } else {
                    // Disabled until feedback is typed, so one click cannot also send it.
                    (findCachedView(R.id.sendRatingButton) as MaterialButton).isEnabled = false
                    rateAppViewModel.ratingView.value = RateAppViewModel.RatingView.FEEDBACK
                    // Posted rather than called directly, so focus is requested on a later pass of
                    // the main thread's queue, after this click has been handled.
                    editFeedback.postDelayed({ editFeedback.requestFocus() }, 0L)
                }
            }
            RateAppViewModel.RatingView.FEEDBACK -> {
                // Disabled while sending; a failure enables it again.
                (findCachedView(R.id.sendRatingButton) as MaterialButton).isEnabled = false
                (findCachedView(R.id.progress_api) as ProgressBar).visibility = View.VISIBLE
                // The text is sent as typed, without trimming, together with the star count kept
                // in currentStep.
                val params = CheckFeedbackUseCase.Params(
                    message = editFeedback.text.toString(),
                    rating = rateAppViewModel.currentStep
                )
                // Only the finished and events observers set up in onViewCreated hide the progress
                // bar again.
                rateAppViewModel.feedback.execute(params, RateAppHandler(rateAppViewModel))
            }
            else -> Unit
        }
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app is installed.
     */
    private fun openStoreListing(context: Context) {
        // Both store addresses use this app's own package name as the listing id.
        val appPackageName = context.packageName
        try {
            try {
                // The store app's scheme is tried first; ActivityNotFoundException means no app
                // handles it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            } catch (anfe: ActivityNotFoundException) {
                // Falls back to the listing's web page, which any browser can open.
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
                )
            }
        } catch (e: Exception) {
            // Any other failure, including the web fallback finding no handler, is only logged,
            // and the caller still moves on to FINISH.
            Timber.e(e, "Cannot start Google play Store!")
        }
    }
}
