/*
 * Shows the likes popup as a full-screen bottom sheet with rounded corners. Both close buttons
 * dismiss it. The show-more button calls the activity back and then dismisses it. After the view
 * is created, a coroutine waits one second and then animates four avatar margins with a
 * ChangeBounds transition. A GenderViewModel is created lazily through LikesViewModelProvider and
 * is observed only to log. Story taps open the user detail screen.
 */
package app.ui.handlers

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.ui.match.StoryUserInteraction
import app.util.AppUtils
import app.viewmodel.GenderViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity
import sk.simpleoffice.btrfly.app.R

/**
 * Its activity, a MainActivity that implements LikesCallback, is its callback; with no constructor
 * argument the fragment manager makes it again when the activity is recreated.
 */
class LikesPopupFragment :
    BottomSheetDialogFragment(),
    StoryUserInteraction {

    /**
     * The cast runs on each access, so it throws if the activity does not implement LikesCallback.
     * requireActivity throws if the fragment is detached.
     */
    private val listener: LikesCallback
        get() = requireActivity() as LikesCallback
    /**
     * The view model is created on first access and scoped to this fragment under a fixed key.
     */
    private val viewModel: GenderViewModel by lazy(LikesViewModelProvider(this))

    /**
     * Invoked when the show-more button is tapped, just before the sheet is dismissed.
     */
    interface LikesCallback {
        fun onAction()
    }

    init {
        // The style is set in init so the rounded-corner theme is in place before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogRoundCorner)
    }

    companion object {

        const val DEFAULT_STYLE = STYLE_NORMAL
    }

    /**
     * Looks a view up in this fragment's layout; null before the view is created.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Opens UserDetailActivity with extras built from the tapped user.
     */
    override fun onStoryClick(user: StoryUserModel) {
        AppUtils.startActivityWithExtras(
            requireActivity(), UserDetailActivity::class.java, UserDetailActivity.ExtrasBuilder.buildExtras(
                user
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_popup_likes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Marks the dialog window full-screen. Nothing happens if there is no dialog or window.
        dialog?.window?.run {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            dismiss()

        }
        requireView().findViewById<TextView>(R.id.close2Button).setOnClickListener {
            dismiss()

        }

        // The callback runs before dismiss, while the fragment is still attached, so
        // requireActivity inside listener can return the activity.
        requireView().findViewById<MaterialButton>(R.id.button_show_more).setOnClickListener {
            listener.onAction()
            dismiss()
        }

        // The observer is tied to the fragment's lifecycle and only writes a log line.
        viewModel.genderLive.observe(this) {
            Log.d("setGender", "indo")

        }

        // Runs in the fragment's lifecycle scope, so the one-second wait is cancelled if the
        // fragment is destroyed.
        lifecycleScope.launch {
            delay(1000)

            val mConstraintLayout: ConstraintLayout =
                    requireView().findViewById(R.id.fragment_likes_popup_layout)
            // Starts from a copy of the layout's current constraints, so only the four avatar
            // margins change. Level-1 avatars get margin_avatar_level_1 and level-2 avatars get
            // margin_avatar_level_2, in pixels.
            val constraintSet = ConstraintSet().apply {
                clone(mConstraintLayout)
                setMargin(R.id.avatar_left, 7, mConstraintLayout.resources.getDimensionPixelSize(R.dimen.margin_avatar_level_1))
                setMargin(R.id.avatar_right, 6, mConstraintLayout.resources.getDimensionPixelSize(R.dimen.margin_avatar_level_1))

                setMargin(R.id.avatar_left2, 7, mConstraintLayout.resources.getDimensionPixelSize(R.dimen.margin_avatar_level_2))
                setMargin(R.id.avatar_right2, 6, mConstraintLayout.resources.getDimensionPixelSize(R.dimen.margin_avatar_level_2))
            }
            val transition: Transition = ChangeBounds()
            transition.setDuration(1500L)
            transition.setInterpolator(AccelerateDecelerateInterpolator())

            // beginDelayedTransition must come before applyTo. That order makes the 1.5 s
            // accelerate-decelerate ChangeBounds animate the new margins instead of jumping to
            // them.
            TransitionManager.beginDelayedTransition(mConstraintLayout, transition)
            constraintSet.applyTo(mConstraintLayout)
        }
    }

}
