/*
 * Shows a just-captured photo or video before it is posted, lets the user lay styled text over a
 * photo, choose tags, privacy and the in-venue flag, then returns the result to the hosting
 * activity. onCreate reads the business id and navigation bar height, and onViewCreated loads the
 * media named in the arguments, paints a backdrop gradient from the media's average colors and
 * wires the text editor, toolbar, keyboard popup and observers. The video player is created in
 * onStart or onResume and released in onPause or onStop, keeping its position between runs. On
 * upload, UploadPhotoJob calls uploadPhoto, which renders the photo, gradient and text views into
 * a JPEG off the main thread; finishWithMedia then sets the activity result and finishes. The
 * gradient colors and textSpec are state shared between the display code and the rendering code.
 */
package sk.bradedor.btrfly.ui.sylevik.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Parcelable
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.observers.BaseFragment
import app.databinding.TextItemBinding
import app.nav.DoubleTapClickListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import androidx.navigation.Navigation
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import ui.decoration.EdgeInnerSpacingDecoration
import files.toFilePath
import app.image.ExifBitmapUtils
import insets.InsetsListener
import keyboard.KeyboardLayoutListener
import keyboard.KeyboardPopup
import keyboard.KeyboardShowRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.observeLiveData
import logging.Logger
import navigation.navigateSafe
import palette.averageColor
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.EMediaType
import sk.bradedor.btrfly.domain.models.TextSpec
import sk.bradedor.btrfly.ui.sylevik.CameraActivity
import sk.simpleoffice.btrfly.app.R
import app.sylevik.BackgroundColorListener
import app.sylevik.ColorAdapter
import stories.DismissListener
import app.sylevik.PhotoUploadListener
import stories.PrivacySaveClickListener
import app.sylevik.TagsTooltipListener
import app.sylevik.TextColorListener
import app.sylevik.ToggleTabAltClickListener
import app.sylevik.ToggleTabClickListener
import touch.PhotoTouchListener
import app.viewmodel.BusinessListViewModel2
import java.io.FileOutputStream
import kotlin.math.roundToInt

class PhotoFragment : BaseFragment() {

    companion object {
        const val NO_VALUE = 0
    }
    /**
     * Filled in onCreate from the activity intent's "business_uuid" extra; the viewModel factory
     * reads it on the first access to viewModel, so it must be set before then.
     */
    var businessUuid: String? = null
    /**
     * Only "public" or "private" preselect a tab in the settings sheet; any other value preselects
     * none. It is sent back as the "story_type" extra.
     */
    var storyType: String = "public"
    /**
     * Both colors are set by setBackgroundFromBitmap from the media's average colors and reused by
     * renderAndSaveImage for the saved image's background; they stay at BLACK when no bitmap could
     * be read.
     */
    private var gradientStartColor = Colors.BLACK.color
    private var gradientEndColor = Colors.BLACK.color
    /**
     * Passed to the thumbnail call on Android Q and later and cancelled in onDestroyView.
     */
    private val cancellationSignal = CancellationSignal()
    private val photoMatrix = Matrix()
    /**
     * Spec of the text being edited; setTextEditing replaces it at the start of each edit session,
     * and the alignment button cycles its gravity.
     */
    var textSpec = TextSpec()
    /**
     * True while the text editor is open; onBackRequested checks it to decide between closing the
     * editor and leaving the screen.
     */
    private var textEditing = false
    /**
     * True only when an image was loaded; the text button is shown only for images, and back
     * closes the editor only when this is set.
     */
    private var hasImage = false
    /**
     * System navigation bar height in pixels, or 0 when the platform dimen is missing; added to
     * the keyboard height so the text buttons clear both.
     */
    private var navigationBarHeight = 0
    private var keyboardPopup: KeyboardPopup? = null
    /**
     * Keeps the text buttons above the keyboard by moving a guideline. It is added to the popup in
     * onViewCreated and removed in onDestroyView.
     */
    private val keyboardListener = object : KeyboardPopup.Listener {
        override fun onKeyboardHeightChanged(height: Int) {
            // The bar height is added only while a keyboard is shown: height 800 with a 126 px bar
            // gives 926, and height 0 gives 0, which drops the guideline back to the bottom.
            val guidelineEnd = if (height > 0) height + navigationBarHeight else height
            requireView().findViewById<Guideline>(R.id.guideline_story_text_buttons_keyboard).setGuidelineEnd(guidelineEnd)
        }
    }
    /**
     * Null whenever the player has been released; releasePlayer saves playerPosition and
     * playerWindow, and setupVideoPlayer seeks back to them, so playback resumes where it stopped.
     */
    private var player: ExoPlayer? = null
    private var mediaType: EMediaType = EMediaType.IMAGE
    private var videoUri: Uri? = null
    private var playerPosition: Long = 0
    private var playerWindow = 0
    /**
     * Both items are taken from the toolbar menu by position (0 for in-venue, 1 for settings) in
     * onViewCreated and stay null before that.
     */
    private var settingsMenuItem: MenuItem? = null
    private var inVenueMenuItem: MenuItem? = null
    /** The in-venue toolbar item; null until the view is created. */
    val menuItem: MenuItem? get() = inVenueMenuItem

    /**
     * Scoped to the activity's ViewModelStore, so the instance lives as long as the activity; the
     * factory captures businessUuid at the moment of first access.
     */
    override val viewModel by lazy {
        val factory = BusinessListViewModel2.BusinessListViewModelFactory(application, businessUuid)
        ViewModelProvider(requireActivity(), factory)[BusinessListViewModel2::class.java]
    }

    /**
     * Callback for the back button pressed.
     * Used for returning from the text editing to image view
     * or for opening the previous camera page
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is created enabled, so while it is registered every back press goes to
        // onBackRequested instead of the default handling.
        override fun handleOnBackPressed() {
            onBackRequested()
        }
    }

    @Keep
    enum class Colors(val order: Int, val color: Int) {
        CLEAR(-1, 0),
        WHITE(0, -1),
        BLACK(1, -16777216),
        A(2, -9014927),
        B(3, -13595165),
        C(4, -6437914),
        D(5, -9424736),
        E(6, -3012045),
        F(7, -434085),
        G(8, -23460),
        H(9, -11238859),
        I(10, -10043582),
        J(11, -11084855),
        K(12, -12445),
        L(13, -3380),
        M(14, -8087632);

        companion object
    }

    /**
     * Called from the color picker listener from the RecyclerView and color buttons
     * @param color color for the text
     */
    fun setTextColor2(color: Int) {
        // The ring on the color button takes the same tint so the picker shows the current choice.
        // Only views change here; textSpec is not written by this method.
        requireView().findViewById<TextView>(R.id.story_text_color_button_ring).setBackgroundTintList(ColorStateList.valueOf(color))
        requireView().findViewById<EditText>(R.id.story_text_edit).setTextColor(color)
    }

    /**
     * Called from the color picker listener from the RecyclerView and color buttons
     * @param color background color for the text
     */
    fun setTextBackgroundTint(color: Int) {
        // The background color is applied as a tint over the EditText's existing background rather
        // than as a new drawable; textSpec is not written here.
        requireView().findViewById<View>(R.id.story_text_background_button_ring).setBackgroundTintList(ColorStateList.valueOf(color))
        requireView().findViewById<EditText>(R.id.story_text_edit).backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Set gravity for the text
     * @param gravity constant for gravity
     */
    fun setTextGravity(gravity: Int) {
        // The gravity is stored first so that the next tap on the alignment button, which calls
        // textSpec.nextTextGravity, cycles from this value.
        textSpec.textGravity = gravity
        requireView().findViewById<EditText>(R.id.story_text_edit).gravity = gravity
        requireView().findViewById<ImageButton>(R.id.story_text_aligment_button)
            .setImageResource(TextSpec.getTextGravityIcon(gravity))
    }

    /**
     * Show/hide text editing layout and buttons depending on current state.
     * Sets text color etc. according to the current text color, etc.
     *
     * @param isEditing editing from the screen is about to start or end
     * @param spec      text spec for the saved or new text
     */
    fun setTextEditing(isEditing: Boolean, spec: TextSpec?) {
        // The editing and viewing visibilities are complements, so the editor controls and the
        // normal controls (text button, tags, create button, placed texts) are never shown
        // together.
        textEditing = isEditing
        val editingVisibility = if (isEditing) View.VISIBLE else View.GONE
        val viewingVisibility = if (isEditing) View.GONE else View.VISIBLE
        val view = requireView()
        view.findViewById<ImageButton>(R.id.story_text_delete_button).visibility = editingVisibility
        view.findViewById<ImageButton>(R.id.story_text_save_button).visibility = editingVisibility
        view.findViewById<Group>(R.id.story_text_group).visibility = editingVisibility
        view.findViewById<ImageButton>(R.id.story_text_button).visibility = viewingVisibility
        view.findViewById<HorizontalScrollView>(R.id.tagsGroupScroll).visibility = viewingVisibility
        view.findViewById<Button>(R.id.create_story_button).visibility = viewingVisibility
        view.findViewById<FrameLayout>(R.id.layout_texts).visibility = viewingVisibility
        // The in-venue item is left alone only when the business list is known and empty; when the
        // list is null or has items it is shown outside editing and hidden during it. Example: an
        // empty list keeps the item hidden even after editing ends.
        if (!(viewModel.businessesLiveData.value != null && viewModel.businessesLiveData.value?.isEmpty() == true)) {
            inVenueMenuItem?.isVisible = !textEditing
        }
        settingsMenuItem?.isVisible = !textEditing
        // Asks the activity to rebuild its options menu after the item visibility changes.
        requireActivity().invalidateOptionsMenu()
        if (isEditing) {
            requireView().findViewById<EditText>(R.id.story_text_edit).requestFocus()
            // A null spec starts a fresh default TextSpec; the helper calls below then copy its
            // text, gravity, text color and background color into the editor views.
            textSpec = spec ?: TextSpec()
            val spec1 = textSpec
            requireView().findViewById<EditText>(R.id.story_text_edit).setText(spec1.text)
            setTextGravity(spec1.textGravity)
            setTextColor2(spec1.textColor.color)
            setTextBackgroundTint(spec1.backgroundColor.color)
            ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                ?.showSoftInput(requireView().findViewById(R.id.story_text_edit), 1)
        } else {
            // Leaving edit mode hides the soft keyboard using the EditText's window token. With
            // isEditing false the spec argument is not used.
            ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)?.hideSoftInputFromWindow(
                requireView().findViewById<EditText>(R.id.story_text_edit).windowToken,
                0
            )
        }
        getView()?.systemUiVisibility = 4871
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_photo, container, false)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate; the viewModel factory captures this value on first access,
        // so it has to be present by then.
        businessUuid = activity?.intent?.getStringExtra("business_uuid")
        // getIdentifier returns 0 when the platform has no such dimen, and the height then stays
        // 0.
        val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        navigationBarHeight = if (resId > 0) {
            getResources().getDimensionPixelSize(resId)
        } else 0
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requestApplyInsets right after installing the listener makes it receive the current
        // insets at once instead of waiting for the next inset change.
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<View>(R.id.photo_container), InsetsListener(this))
        requireView().findViewById<View>(R.id.photo_container).requestApplyInsets()
        // Without arguments the method returns here, so no media is loaded and none of the
        // listeners, the toolbar menu, the keyboard popup or the observers below are set up.
        val arguments = arguments ?: return
        val fileUri: Uri? = arguments.getParcelable("file_name")
        val mediaTypeArg: EMediaType? = arguments.getParcelable("media_type")
        if (fileUri != null) {
            // Only an explicit VIDEO type takes this branch; a null or any other type is loaded as
            // an image.
            if (mediaTypeArg == EMediaType.VIDEO) {
                // mediaType must be set before setupVideoPlayer, which does nothing unless
                // mediaType is VIDEO.
                mediaType = EMediaType.VIDEO
                videoUri = fileUri
                val videoView = view.findViewById<PlayerView>(R.id.video)
                hasImage = false
                videoView.visibility = View.VISIBLE
                setupVideoPlayer(fileUri)

                try {
                    // From Q the thumbnail is requested at 500 x 500 with the cancellation signal;
                    // older versions use the MINI_KIND variant. Any exception is logged and the
                    // backdrop is left unset.
                    val thumbnail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ThumbnailUtils.createVideoThumbnail(fileUri.toFilePath(), Size(500, 500), cancellationSignal)
                    } else {
                        @Suppress("DEPRECATION")
                        ThumbnailUtils.createVideoThumbnail(
                            fileUri.toFilePath()
                                .toString(), MediaStore.Images.Thumbnails.MINI_KIND
                        )
                    }

                    // The thumbnail only feeds the backdrop gradient; the video itself is shown by
                    // the PlayerView.
                    setBackgroundFromBitmap(thumbnail, fileUri, view)
                } catch (e: Exception) {
                    Logger.error("Cannot generate bitmap for background!", e)
                }
            } else {
                mediaType = EMediaType.IMAGE
                // The decoded bitmap may be null; setBackgroundFromBitmap then logs a warning and
                // leaves the backdrop unset.
                val original = ExifBitmapUtils.decodeOrientedBitmap(requireContext(), fileUri)
                val photoView = view.findViewById<ImageView>(R.id.photo)
                hasImage = true
                photoView.setImageBitmap(original)
                (photoView.drawable as? BitmapDrawable)?.let { drawable ->
                    drawable.setAntiAlias(true)
                    drawable.isFilterBitmap = true
                    @Suppress("DEPRECATION")
                    drawable.setDither(true)
                    // The bitmap shader, shifted one pixel down, is combined with a one-pixel-tall
                    // vertical gradient in DST_IN mode, so the gradient's alpha masks the bitmap;
                    // clamping extends the gradient's end colors past that pixel.
                    val bitmapShader: Shader = BitmapShader(drawable.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                    val shaderMatrix = Matrix()
                    shaderMatrix.postTranslate(0F, 1F)
                    bitmapShader.setLocalMatrix(shaderMatrix)
                    val fadeGradient = LinearGradient(0F, 0F, 0F, 1F, 0, -1, Shader.TileMode.CLAMP)
                    drawable.paint.shader = ComposeShader(bitmapShader, fadeGradient, PorterDuff.Mode.DST_IN)
                }
                // Forces a redraw so the changed paint shader is used.
                photoView.invalidate()
                photoView.setOnTouchListener(PhotoTouchListener(requireContext()))
                photoView.setOnClickListener(object : DoubleTapClickListener() {

                })
                // The same decoded bitmap is used for the display and for the backdrop colors.
                setBackgroundFromBitmap(original, fileUri, view)
            }
        }

        // Wired even when no file URI was given; the listener receives the arguments, this
        // fragment, the URI, the media type and the root view.
        view.findViewById<Button>(R.id.create_story_button).setOnClickListener(
            PhotoUploadListener(arguments, this, fileUri, mediaTypeArg, view)
        )
        // One popup per created view; onResume anchors and shows it, onPause dismisses it, and
        // onDestroyView detaches the listener and drops the reference.
        val popup = KeyboardPopup(requireActivity())
        popup.listeners.add(keyboardListener)
        keyboardPopup = popup
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed;
        // onDestroyView also removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        requireView().findViewById<RecyclerView>(R.id.story_text_colors_recycler).layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        requireView().findViewById<RecyclerView>(R.id.story_text_colors_recycler)
            .addItemDecoration(EdgeInnerSpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.stories_list_margin),
                resources.getDimensionPixelSize(R.dimen.stories_list_margin_middle)
            ))

        // The color recycler switches between these two adapters to choose whether a tap sets the
        // text color or the background color; the text color adapter is shown first.
        val textColorAdapter = ColorAdapter(TextColorListener(this), false)
        val backgroundColorAdapter = ColorAdapter(BackgroundColorListener(this), true)

        requireView().findViewById<RecyclerView>(R.id.story_text_colors_recycler).adapter = textColorAdapter
        // Closing the color picker ends editing the same way as the delete button.
        requireView().findViewById<ImageButton>(R.id.story_text_close_color_button).setOnClickListener {
            setTextEditing(false, null)
        }
        requireView().findViewById<ImageButton>(R.id.story_text_aligment_button).setOnClickListener {
            // nextTextGravity is read from the stored spec and setTextGravity writes the result
            // back, so repeated taps step through the gravities.
            setTextGravity(textSpec.nextTextGravity())
        }
        requireView().findViewById<ImageButton>(R.id.story_text_color_button).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.story_text_colors_recycler).adapter = textColorAdapter

        }
        requireView().findViewById<ImageButton>(R.id.story_text_background_button).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.story_text_colors_recycler).adapter = backgroundColorAdapter
        }

        requireView().findViewById<ImageButton>(R.id.story_text_button).setOnClickListener {
            setTextEditing(true, null)
        }

        // Delete and save both end with setTextEditing(false, ...), which ignores the spec in that
        // case; save differs only by hiding the keyboard first.
        requireView().findViewById<ImageButton>(R.id.story_text_delete_button).setOnClickListener { setTextEditing(false, null) }
        requireView().findViewById<ImageButton>(R.id.story_text_save_button).setOnClickListener {
            ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)?.hideSoftInputFromWindow(
                requireView().findViewById<EditText>(R.id.story_text_edit).windowToken, 0
            )
            setTextEditing(false, textSpec)
        }
        // The text tool is offered only for images, because hasImage is false for videos.
        requireView().findViewById<ImageButton>(R.id.story_text_button).visibility = if (hasImage) View.VISIBLE else View.GONE

        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_photo)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackRequested()
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { item ->
            handleMenuItem(item)
        }
        // Items are taken by position, so their order in menu_photo must stay in-venue first and
        // settings second.
        inVenueMenuItem = requireView().findViewById<Toolbar>(R.id.toolbar).menu.getItem(0)
        // Hidden until the businesses observer sees a non-empty list.
        inVenueMenuItem?.isVisible = false
        settingsMenuItem = requireView().findViewById<Toolbar>(R.id.toolbar).menu.getItem(1)

        // The check mark mirrors inVenueEnabled; null is shown as unchecked.
        observeLiveData(viewModel.inVenueEnabled, this, Observer<Boolean?> { enabled ->
            inVenueMenuItem?.isChecked = enabled == true
        })
        // This observer only ever shows the item; an empty or null list leaves its visibility
        // unchanged.
        observeLiveData(viewModel.businessesLiveData, this, object : Observer<List<BusinessModel?>?> {
            override fun onChanged(list: List<BusinessModel?>?) {
                if (list != null && !list.isEmpty()) {
                    inVenueMenuItem?.isVisible = true
                }
            }
        })
        // Every event shows the same snackbar; the event value is ignored.
        observeLiveData(viewModel.businessEvents, this, object : Observer<Any?> {
            override fun onChanged(aVoid: Any?) {
                showSnackbarMessage(getString(R.string.visit_business_info))
            }
        })
        // Every child of tagsGroup is cast to Chip, so a non-chip child would throw a
        // ClassCastException here.
        for (i in 0 until requireView().findViewById<ChipGroup>(R.id.tagsGroup).childCount) {
            val chip = requireView().findViewById<ChipGroup>(R.id.tagsGroup).getChildAt(i) as Chip
            chip.setOnCheckedChangeListener(TagsTooltipListener(this))
        }
        val prefs = requireActivity().getSharedPreferences("BubbleShowCasePrefs", Context.MODE_PRIVATE)
        // The stored flag defaults to true, which hides the tooltip; it is shown only when
        // "tags_tooltip" has been saved as false.
        requireView().findViewById<TextView>(R.id.tagsTooltip).visibility = if (prefs.getBoolean("tags_tooltip", true)) View.GONE else View.VISIBLE
    }

    /**
     * Handles click on the menu item
     *
     * @param item item that was clicked
     */
    private fun handleMenuItem(item: MenuItem): Boolean {
        // Settings opens the privacy bottom sheet, inVenue flips the flag, and any other item goes
        // to the default handler; handled items return true.
        when (item.itemId) {
            R.id.settings -> {
                val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogRoundCorner)
                val sheetView = bottomSheetDialog.layoutInflater.inflate(R.layout.layout_bottomsheet_story_settings, null)
                bottomSheetDialog.setContentView(sheetView)
                val publicButton =
                    bottomSheetDialog.findViewById<Button>(R.id.story_settings_button_public)
                val publicText =
                    bottomSheetDialog.findViewById<TextView>(R.id.story_settings_title_public)
                val privateButton =
                    bottomSheetDialog.findViewById<Button>(R.id.story_settings_button_private)
                val privateText =
                    bottomSheetDialog.findViewById<TextView>(R.id.story_settings_title_private)
                val saveButton =
                    bottomSheetDialog.findViewById<Button>(R.id.story_settings_button_save)
                // Each toggle listener gets its own button and text first and the other pair
                // second, so either tap selects its tab and deselects the other.
                if (publicButton != null) {
                    publicButton.setOnClickListener(ToggleTabClickListener(
                        publicButton,
                        privateButton,
                        publicText,
                        privateText
                    ))
                }
                if (privateButton != null) {
                    privateButton.setOnClickListener(ToggleTabAltClickListener(
                        privateButton,
                        publicButton,
                        privateText,
                        publicText
                    ))
                }

                // performClick runs the toggle listener, so the saved story type is shown with the
                // same styling as a user tap.
                if (storyType == "public") {
                    publicButton?.performClick()
                } else if (storyType == "private") {
                    privateButton?.performClick()
                }

                // The save listener receives both buttons, the fragment and the dialog; the
                // dismiss listener receives the fragment.
                saveButton?.setOnClickListener(PrivacySaveClickListener(publicButton, this, privateButton, bottomSheetDialog))
                bottomSheetDialog.setOnDismissListener(DismissListener(this))
                bottomSheetDialog.show()
            }
            R.id.inVenue -> {
                val inVenue = viewModel.inVenueEnabled
                // A null or false value becomes true and true becomes false.
                inVenue.value = inVenue.value != true
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Computes two average colors from the bitmap and sets them as a top-to-bottom gradient on the
     * photo container; a null bitmap only logs a warning, and any exception, including a null
     * view, is caught and logged.
     */
    private fun setBackgroundFromBitmap(bitmap: Bitmap?, fileUri: Uri?, view: View?) {
        try {
            if (bitmap == null) {
                Logger.warning("Bitmap for resource %s is null", fileUri)
            } else {
                gradientStartColor = bitmap.averageColor(true)
                gradientEndColor = bitmap.averageColor(false)
                view!!.findViewById<ConstraintLayout>(R.id.photo_container).background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        gradientStartColor,
                        gradientEndColor
                    )
                )
            }

        } catch (e: Exception) {
            Logger.error("Cannot process bitmap for palette!", e)
        }

    }

    /**
     * Sets up the player for the video and restores its last position
     */
    private fun setupVideoPlayer(uri: Uri?) {
        // A no-op for images or a null URI, so the calls from onStart and onResume are safe to
        // make for every media type.
        if (uri != null && mediaType == EMediaType.VIDEO) {
            // Releasing first means only one player exists and the current position is saved
            // before the new player seeks to it.
            releasePlayer()
            val released = ExoPlayer.Builder(requireContext()).build()
            released.setMediaItem(MediaItem.fromUri(uri))
            released.repeatMode = Player.REPEAT_MODE_ONE
            released.playWhenReady = true
            // Restores the saved window and position (0 and 0 at first) before prepare;
            // REPEAT_MODE_ONE loops the clip and playWhenReady starts it once ready.
            released.seekTo(playerWindow, playerPosition)
            released.prepare()
            val videoView = requireView().findViewById<PlayerView>(R.id.video)
            videoView.player = released
            player = released
        }
    }

    /**
     * Called when the user navigates to another screen
     */
    override fun onPause() {
        // The keyboard popup is dismissed and the player released whenever the fragment is paused;
        // onResume shows the popup again and recreates the player if needed.
        super.onPause()
        keyboardPopup?.let { popup ->
            Logger.debug("onPause")
            val rootView = popup.rootView
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(KeyboardLayoutListener(popup))
            popup.dismiss()
        }
        releasePlayer()
    }

    /**
     * Listener for back button click. Has priority over the text editing.
     * If the text layout is open back press closes it.
     * Otherwise, the controller is called to navigate to the previous page.
     */
    private fun onBackRequested() {
        // Back closes the text editor only while editing an image; otherwise it navigates to the
        // camera screen through the activity's fragment_container nav controller.
        if (textEditing && hasImage) {
            setTextEditing(false, null)
        } else {
            navigateSafe(Navigation.findNavController(requireActivity(), R.id.fragment_container), R.id.action_to_camera)
        }
    }

    /**
     * Called when the user is about to return to the screen.
     * This method is called every time the fragment becomes visible to the user.
     */
    override fun onStart() {
        super.onStart()
        // Creates the player every time the fragment starts; together with the release in onStop
        // the player only exists while the fragment is started.
        setupVideoPlayer(videoUri)
    }

    /**
     * Called when the user resumes back into the screen
     */
    override fun onResume() {
        super.onResume()
        keyboardPopup?.let { popup ->
            Logger.debug("onResume")
            // The popup is anchored to the activity's content view and shown in a posted runnable,
            // so it runs after the pending layout pass.
            val anchorView: View? = popup.activity.findViewById<View>(android.R.id.content)
            popup.anchorView = anchorView
            anchorView?.post(
                KeyboardShowRunnable(popup)
            )
        }
        // Recreates the player after an onPause release that was not followed by onStop and
        // onStart.
        if (player == null) {
            setupVideoPlayer(videoUri)
        }
    }

    /**
     * Releases the exoplayer
     */
    private fun releasePlayer() {
        player?.let { player ->
            playerPosition = player.currentPosition
            playerWindow = player.currentWindowIndex
            player.release()
        }
        // Cleared even when no player existed, so player == null always means there is nothing to
        // release.
        player = null
    }

    /**
     * Called when the user leaves the view.
     * This method is called every time the fragment is no longer visible to the user.
     */
    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    override fun onDestroyView() {
        // Cancels any thumbnail request still using the signal and detaches the back callback and
        // keyboard listener before the view goes away.
        cancellationSignal.cancel()
        backPressedCallback.remove()
        keyboardPopup?.listeners?.remove(keyboardListener)
        keyboardPopup = null
        super.onDestroyView()
    }

    /**
     * Shows the progress bar, resets the pivot of every text view tagged with a TextSpec, then
     * sets the activity result with the media, tags, business id, story type, media type and
     * screen size, and finishes the activity.
     */
    fun finishWithMedia(uri: Uri?, tags: Array<String>, businessId: String?, mediaType: EMediaType) {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        val textCount = requireView().findViewById<FrameLayout>(R.id.layout_texts).childCount
        for (i in 0 until textCount) {
            val childAt = requireView().findViewById<FrameLayout>(R.id.layout_texts).getChildAt(i)
            if ((childAt?.tag as? TextSpec) != null) {
                // resetPivot exists from API 28; older versions set the pivot to the view's center
                // by hand, for example a 300 x 120 view gets pivot 150, 60.
                if (Build.VERSION.SDK_INT >= 28) {
                    childAt.resetPivot()
                } else {
                    childAt.pivotX = (childAt.width / 2).toFloat()
                    childAt.pivotY = (childAt.height / 2).toFloat()
                }
                childAt.invalidate()
            }
        }
        // The result is built in a coroutine on the lifecycle scope, so it runs only while the
        // fragment's lifecycle is active.
        lifecycleScope.launch {
            val activity = requireActivity()
            val result = Intent()
            result.putExtra("image", uri)
            result.putExtra("tags", tags)
            result.putExtra("business_id", businessId)
            result.putExtra("story_type", storyType)
            result.putExtra("media_type", mediaType as Parcelable)
            // Width and height come from the default display's metrics at this moment, for example
            // 1080 and 2340, and are sent as "story_original_width" and "story_original_height".
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            result.putExtra("story_original_width", displayMetrics.widthPixels)

            val displayMetrics1 = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics1)
            result.putExtra("story_original_height", displayMetrics1.heightPixels)

            // RESULT_OK is set before finish so the caller receives the extras.
            activity.setResult(Activity.RESULT_OK, result)
            activity.finish()
        }
    }

    /**
     * The view with [id] in this fragment's view, for the Java listeners of this screen; null
     * before onCreateView or after onDestroyView.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Renders the photo with its texts and finishes with the result, run in the fragment's
     * lifecycle scope by PhotoUploadListener.
     */
    class UploadPhotoJob(
        private val targetView: View,
        private val uri: Uri?,
        private val fragment: PhotoFragment,
        private val tags: Array<String>,
        private val businessId: String?
    ) : suspend (CoroutineScope) -> Unit {
        // Delegates straight to uploadPhoto with the values captured at construction.
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.uploadPhoto(targetView, uri, tags, businessId)
        }
    }

    /**
     * Binds a TextSpec to a text item view, reusing an existing binding or inflating a new one
     * into targetLayout.
     */
    object TextItemRenderer {
        fun render(
            context: Context,
            existing: TextItemBinding?,
            targetLayout: FrameLayout,
            actualTextSpec: TextSpec,
            isStoryPreview: Boolean,
            callback: (TextItemBinding, TextSpec, Boolean) -> Unit
        ) {
            // A new binding is inflated without attaching and then added to targetLayout; an
            // existing binding is updated in place and not added again.
            val binding: TextItemBinding =
                existing ?: TextItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_text, targetLayout, false))
                    .also { targetLayout.addView(it.root) }
            // Passed to the callback so the caller can tell a newly added item from an updated
            // one.
            val created = existing == null
            // In story preview the text's margins are zeroed so it sits flush with its parent.
            if (isStoryPreview) {
                val textParams = binding.textContent.layoutParams as? ViewGroup.MarginLayoutParams
                if (textParams != null) {
                    textParams.setMargins(0, 0, 0, 0)
                    binding.textContent.layoutParams = textParams
                }
            }
            // The size is applied in sp, so it scales with the user's font size setting.
            binding.textContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, actualTextSpec.textSize)
            binding.textContent.text = actualTextSpec.text
            binding.textContent.setTextColor(actualTextSpec.textColor.color)
            binding.textContent.gravity = actualTextSpec.textGravity
            // mutate gives this view its own drawable state, so the tint below does not change
            // other views using the same drawable resource.
            binding.textContent.background = ContextCompat.getDrawable(context, R.drawable.background_square_white)?.mutate()
            binding.textContent.backgroundTintList = ColorStateList.valueOf(actualTextSpec.backgroundColor.color)
            // The callback runs before the tag is set; the loops over layout_texts in this class
            // pick out views by their TextSpec tag.
            callback(binding, actualTextSpec, created)
            binding.itemTextParent.setTag(actualTextSpec)
        }
    }

    /**
     * Builds the matrix that maps bitmap pixels onto the container: the photo view's own
     * transform, then the image matrix's translation, then its scale. Example: image scale 0.5,
     * translation (20, 40) and an identity view transform map pixel (100, 200) to (70, 140). Only
     * the scale and translation entries of the image matrix are used.
     */
    suspend fun uploadPhoto(view: View, uri: Uri?, tags: Array<String>, businessId: String?) {
        val imageMatrix: Matrix = view.findViewById<ImageView>(R.id.photo).getImageMatrix()
        val values = FloatArray(9)
        imageMatrix.getValues(values)
        val matrix = Matrix()
        val photoViewMatrix: Matrix = view.findViewById<ImageView>(R.id.photo).getMatrix()
        val photoViewValues = FloatArray(9)
        photoViewMatrix.getValues(photoViewValues)
        matrix.setValues(photoViewValues)
        matrix.preTranslate(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
        matrix.preScale(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y])

        // The container's size sets the size of the rendered image.
        val width = view.findViewById<ConstraintLayout>(R.id.photo_container).width.toFloat()
        val height = view.findViewById<ConstraintLayout>(R.id.photo_container).height.toFloat()

        // Falls back to the original file when rendering or saving fails
        var resultUri = uri
        // Rendering and saving run on the Default dispatcher; uri must be non-null, as the !!
        // throws otherwise.
        withContext(Dispatchers.Default) {
            uri!!.renderAndSaveImage(width, height, matrix)?.let {
                resultUri = it
            }
        }
        // The result is always reported as an image.
        finishWithMedia(resultUri, tags, businessId, EMediaType.IMAGE)
    }

    /**
     * Renders the image with text and saves it to a file.
     *
     * @param width  target width
     * @param height target height
     * @param matrix matrix
     * @see uploadPhoto
     */
    private fun Uri.renderAndSaveImage(width: Float, height: Float, matrix: Matrix): Uri? {
        // The photo is decoded again from the URI; a null bitmap logs a warning and makes the
        // caller keep the original URI.
        val displayBitmap = ExifBitmapUtils.decodeOrientedBitmap(requireContext(), this@renderAndSaveImage)
        if (displayBitmap == null) {
            Logger.warning("Bitmap for resource %s is null", this@renderAndSaveImage)
            return null
        }
        // Sizes are rounded, so a 1079.6 px wide container gives a 1080 px bitmap; a size that
        // rounds to 0 makes createBitmap throw.
        val newImage = Bitmap.createBitmap(width.roundToInt(), height.roundToInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newImage)
        val backgroundPaint = Paint()
        backgroundPaint.isDither = true
        // The background is a diagonal gradient from the top-left to the bottom-right corner,
        // mirrored beyond it, while the on-screen backdrop is a vertical gradient.
        val gradient: Shader =
            LinearGradient(0F, 0F, width, height, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR)
        backgroundPaint.shader = gradient
        canvas.drawRect(0F, 0F, width, height, backgroundPaint)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true

        // The photo is drawn through the matrix built in uploadPhoto, on top of the background.
        canvas.drawBitmap(displayBitmap, matrix, paint)
        val v = requireView().findViewById<FrameLayout>(R.id.layout_texts)
        val count = v.childCount
        if (count > 0) {
            // Each child tagged with a TextSpec is drawn through its own transform matrix; save
            // and restoreToCount in finally keep one child's transform from leaking into the next,
            // even if its draw throws.
            for (v1 in List(count) { i -> requireView().findViewById<FrameLayout>(R.id.layout_texts).getChildAt(i) }) {
                val tSpec = v1?.tag
                if (tSpec is TextSpec) {
                    val imageMatrix = v1.matrix
                    val resumeCount: Int = canvas.save()
                    canvas.concat(imageMatrix)
                    try {
                        v1.draw(canvas)
                    } finally {
                        canvas.restoreToCount(resumeCount)
                    }
                }
            }
        }

        return try {
            // Saves to a new timestamped .jpg in the photo directory; any failure creating or
            // writing the file is logged and returns null.
            val photoFile = CameraFragment.FileNames.createTimestampedFile(CameraActivity.PhotoStorage.getPhotoDirectory(requireContext()), ".jpg")
            val fileOutputStream = FileOutputStream(photoFile)
            fileOutputStream.use {
                // Quality 100 is the highest JPEG quality; use closes the stream again even if
                // compress throws.
                newImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            }
            val savedUri: Uri = photoFile.toUri()
            savedUri
        } catch (e: Exception) {
            Logger.error("Cannot save image", e)
            null
        }
    }
}
