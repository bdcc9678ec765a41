package sk.bradedor.btrfly.ui.dashboard.myprofile

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.activity.result.contract.ActivityResultContracts
import app.chat.ChatRepository2
import com.google.firebase.auth.FirebaseAuth
import sk.bradedor.btrfly.domain.models.bio_generator.BioGeneratorAnswer
import sk.bradedor.btrfly.domain.models.bio_generator.BioGeneratorInitialData
import sk.bradedor.btrfly.ui.biogenerator.BioGeneratorActivity
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.InterestAdapter
import adapter.LanguageAdapter
import app.clicks.MixedActionClickListener
import app.clicks.SecondaryActionClickListener
import app.observers.BaseFragment
import app.profile.ChipOrVenueClickListener
import app.profile.InterestSuggestionObserver
import app.profile.LanguageListObserver
import app.profile.LocalityResolver
import app.profile.ProfileChangeObserver
import app.profile.ProfileDataObserver
import app.viewmodel.ProfileDetailsViewModel
import app.viewmodel.CameraViewModel
import app.photopick.PickPhotoDialogFragment
import app.profile.PhotoUploadedCoroutine
import app.ui.dialogs.PhotosAdapter
import app.util.AppUtils
import sk.bradedor.btrfly.ui.userdetail.gallery.GalleryActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sk.bradedor.btrfly.domain.models.LanguageModel
import sk.bradedor.btrfly.domain.models.SocialNetworksModel
import sk.bradedor.btrfly.domain.models.UserItems
import sk.bradedor.btrfly.domain.models.UserModel
import sk.simpleoffice.btrfly.app.R

private val PERMISSIONS_REQUIRED = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION)
/**
 * Must stay distinct from other request codes handled by the same screen, so permission results
 * are routed correctly.
 */
private const val PERMISSIONS_REQUEST_CODE = 1016

/**
 * The my-profile screen, where the signed-in user edits their profile. The view model is shared
 * with the host activity; the form is filled by ProfileDataObserver when the user arrives, and
 * every edit is written into [userItems] (the view model's edited copy) and compared with the
 * saved profile through [ProfileDetailsViewModel.onProfileChanged].
 */
class MyProfileFragment : BaseFragment(), PhotosAdapter.OnPhotoClickListener {

    companion object {
        /** Read by the profile observers and listeners before they touch this fragment. */
        const val DEFAULT_POSITION = 0
        const val INIT_MARKER = 0
    }

    override val viewModel: ProfileDetailsViewModel by activityViewModels()

    /** The edited profile items; null until bindUserFields has run for the loaded user. */
    @JvmField
    var userItems: UserItems? = null

    lateinit var languageAdapter: LanguageAdapter
    lateinit var interestAdapter: InterestAdapter

    /** The profile's photos, with the ones uploaded here added at the end. */
    val photoPagerAdapter = PhotosAdapter(this)

    /** The bio generator, opened from the bio; the bio it writes replaces the one in the form. */
    val bioGeneratorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra("bio")?.let { (findCachedView(R.id.bio) as EditText).setText(it) }
    }

    /** Where PickPhotoDialogFragment posts the picked photo. */
    private val cameraViewModel: CameraViewModel by activityViewModels()

    /** Keys of the interests the user has selected, in the order they were added. */
    @JvmField
    val interestList: MutableList<String> = ArrayList()

    private val viewCache = HashMap<Int, View>()

    /**
     * Looks a view of the current layout up once and keeps it until the view is destroyed; null
     * before the view exists or when the layout has no such id.
     */
    fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_my_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        languageAdapter = LanguageAdapter(this)
        interestAdapter = InterestAdapter(this)
        (findCachedView(R.id.languages) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = languageAdapter
        }
        (findCachedView(R.id.interestFor) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = interestAdapter
        }
        (findCachedView(R.id.photos) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = photoPagerAdapter
        }
        findCachedView(R.id.addPhotoButton)?.setOnClickListener {
            PickPhotoDialogFragment().show(parentFragmentManager, "PickPhotoDialogFragmentTAG")
        }
        findCachedView(R.id.bioGeneratorButton)?.setOnClickListener { openBioGenerator() }
        findCachedView(R.id.addLanguageButton)?.setOnClickListener(MixedActionClickListener(this, 3))
        findCachedView(R.id.gpsButton)?.setOnClickListener(SecondaryActionClickListener(this, 2))

        // A hobby is added by picking a suggestion or by confirming the typed text.
        val addInterest = findCachedView(R.id.addInterest) as AutoCompleteTextView
        addInterest.setOnItemClickListener { parent, _, position, _ ->
            addHobby(parent.getItemAtPosition(position).toString())
        }
        addInterest.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addHobby(textView.text.toString())
                true
            } else false
        }

        watchField(R.id.bio) { items, text -> items.bio = text }
        watchField(R.id.age) { items, text -> items.birthDate = text }
        watchField(R.id.locationEt) { items, text -> items.location = text }
        watchField(R.id.jobEt) { items, text ->
            items.job = text
            viewModel.loadJobs(text)
        }
        watchField(R.id.facebookEt) { items, text -> socialNetworksOf(items).facebook = text }
        watchField(R.id.instagramEt) { items, text -> socialNetworksOf(items).instagram = text }
        watchField(R.id.tiktokEt) { items, text -> socialNetworksOf(items).tiktok = text }
        watchField(R.id.snapchatEt) { items, text -> socialNetworksOf(items).snapchat = text }
        watchField(R.id.twitterEt) { items, text -> socialNetworksOf(items).twitter = text }
        watchField(R.id.onlyfansEt) { items, text -> socialNetworksOf(items).onlyfans = text }

        val owner = viewLifecycleOwner
        viewModel.currentUser.observe(owner, ProfileDataObserver(this, 0))
        viewModel.currentUser.observe(owner, ProfileChangeObserver(this, 0))
        viewModel.languages.observe(owner, LanguageListObserver(this, 0))
        viewModel.hobbies.observe(owner, InterestSuggestionObserver(this, 0))
        viewModel.jobs.observe(owner, app.observers.ProfileChangeObserver(this, 1))
        viewModel.currentUser.observe(owner) { photoPagerAdapter.items = it.profilePhotos.orEmpty() }
        cameraViewModel.tempImageUri.observe(owner) { uri -> uri?.let { uploadPhoto(it) } }
        viewModel.photoPosition.observe(owner) { (photo, _) ->
            viewModel.addUploadedPhoto(photo)
            photoPagerAdapter.items = photoPagerAdapter.items + photo.uri?.toString()
            viewLifecycleOwner.lifecycleScope.launch { PhotoUploadedCoroutine(this@MyProfileFragment).invoke(this) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Writes every change of the field into the edited items and re-evaluates the dirty state;
     * changes made before the items are bound are only shown.
     */
    private fun watchField(id: Int, update: (UserItems, String) -> Unit) {
        (findCachedView(id) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val items = userItems ?: return
                update(items, s?.toString().orEmpty())
                viewModel.onProfileChanged(false)
            }
        })
    }

    /** The items' social networks, created empty on the first edit of a profile that had none. */
    private fun socialNetworksOf(items: UserItems): SocialNetworksModel =
        items.socialNetworks ?: SocialNetworksModel(null, null, null, null, null, null).also {
            items.socialNetworks = it
        }

    /** Fills the social network fields; with no networks the fields are cleared. */
    fun bindSocialNetworks(socialNetworks: SocialNetworksModel?) {
        (findCachedView(R.id.facebookEt) as EditText).setText(socialNetworks?.facebook)
        (findCachedView(R.id.instagramEt) as EditText).setText(socialNetworks?.instagram)
        (findCachedView(R.id.tiktokEt) as EditText).setText(socialNetworks?.tiktok)
        (findCachedView(R.id.snapchatEt) as EditText).setText(socialNetworks?.snapchat)
        (findCachedView(R.id.twitterEt) as EditText).setText(socialNetworks?.twitter)
        (findCachedView(R.id.onlyfansEt) as EditText).setText(socialNetworks?.onlyfans)
    }

    /**
     * Takes [items] as the profile being edited: from here on the form's edits are written into
     * them. The job field is filled last, as the other fields were filled by the caller.
     */
    fun bindUserFields(items: UserItems) {
        userItems = items
        (findCachedView(R.id.jobEt) as EditText).setText(items.job)
        (findCachedView(R.id.jobEt) as AutoCompleteTextView).dismissDropDown()
    }

    /** Shows a hobby as a chip whose close icon removes it from the profile again. */
    fun addHobbyChip(hobby: String) {
        val chip = Chip(requireContext())
        chip.text = hobby
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener(ChipOrVenueClickListener(0, this, chip))
        (findCachedView(R.id.interest) as ChipGroup).addView(chip)
    }

    /** Marks an interest as selected; the interest row shows it checked. */
    fun addInterestChip(interest: String) {
        if (!interestList.contains(interest)) {
            interestList.add(interest)
        }
        interestAdapter.notifyDataSetChanged()
    }

    /** Adds a typed or suggested hobby to the edited items and shows it as a chip. */
    private fun addHobby(hobby: String) {
        val items = userItems ?: return
        val text = hobby.trim()
        if (text.isEmpty()) return
        items.hobbies = items.hobbies + text
        addHobbyChip(text)
        (findCachedView(R.id.addInterest) as AutoCompleteTextView).setText("")
        viewModel.onProfileChanged(false)
    }

    /**
     * For a user without stored profile items: the title asks to finish the sign-up and the bio
     * the user already has is shown.
     */
    fun showSignUpPrompt(user: UserModel) {
        (findCachedView(R.id.title) as TextView).text = getString(R.string.sign_up_title)
        (findCachedView(R.id.bio) as EditText).setText(user.bio)
        showSnackbar(getString(R.string.profile_sign_up_prompt))
    }

    /** Forces the soft keyboard open, used after the bio field takes focus. */
    fun showKeyboard() {
        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
            ?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /** The GPS button: fills the locality from the device location, asking for permission first. */
    fun onSecondaryButtonClick() {
        val granted = PERMISSIONS_REQUIRED.any {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) {
            resolveLocality()
        } else {
            requestPermissions(PERMISSIONS_REQUIRED, PERMISSIONS_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.isNotEmpty() &&
            grantResults.any { it == PackageManager.PERMISSION_GRANTED }
        ) {
            resolveLocality()
        }
    }

    /**
     * Takes the newest last known location of the enabled providers, stores it in the view model
     * and puts its locality, looked up off the main thread, into the location field.
     */
    @SuppressLint("MissingPermission")
    private fun resolveLocality() {
        val locationManager = ContextCompat.getSystemService(requireContext(), LocationManager::class.java)
        val location = locationManager?.getProviders(true)
            ?.mapNotNull { locationManager.getLastKnownLocation(it) }
            ?.maxByOrNull { it.time }
        if (location == null) {
            showSnackbar(getString(R.string.profile_location_unavailable))
            return
        }
        viewModel.setLocation(location.latitude, location.longitude)
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        viewLifecycleOwner.lifecycleScope.launch {
            val addresses: List<Address> = withContext(Dispatchers.IO) {
                runCatching { geocoder.getFromLocation(location.latitude, location.longitude, 5) }
                    .getOrNull().orEmpty()
            }
            LocalityResolver(this@MyProfileFragment) { locality ->
                if (locality != null) {
                    (findCachedView(R.id.locationEt) as EditText).setText(locality)
                } else {
                    showSnackbar(getString(R.string.profile_location_unavailable))
                }
            }.invoke(addresses)
        }
    }

    /** Reads the picked photo off the main thread and uploads it as the next photo of the profile. */
    private fun uploadPhoto(uri: Uri) {
        val resolver = requireContext().contentResolver
        viewLifecycleOwner.lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                runCatching { resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
            }
            if (bitmap == null) {
                showSnackbar(getString(R.string.generic_error))
            } else {
                viewModel.uploadPhoto(bitmap, uri, photoPagerAdapter.itemCount)
            }
        }
    }

    /** Opens the bio generator in the app's language with the answers kept in the Realtime Database. */
    private fun openBioGenerator() {
        val user = viewModel.currentUser.value ?: return
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        ChatRepository2.bioGeneratorRef(uid).get().addOnSuccessListener { saved ->
            if (!isAdded) return@addOnSuccessListener
            val node = saved.value as? Map<*, *> ?: emptyMap<String, Any>()
            val answers = node.values.filterIsInstance<Map<*, *>>().mapNotNull { answer ->
                val q = answer["q"] as? String ?: return@mapNotNull null
                BioGeneratorAnswer(null, q, answer["a"] as? String ?: "")
            }
            val language = node["language"] as? String ?: Locale.getDefault().language
            val intent = Intent(requireContext(), BioGeneratorActivity::class.java)
                .putExtra("params", BioGeneratorInitialData(user, language, listOf(language), answers))
                .putExtra("navigated_from_profile", true)
            bioGeneratorLauncher.launch(intent)
        }
    }

    /** A photo of the profile opens the gallery at it. */
    override fun openGallery(index: Int) {
        AppUtils.startActivityWithExtras(
            requireContext(),
            GalleryActivity::class.java,
            arrayOf("user" to viewModel.currentUser.value, "start_position" to index)
        )
    }

    /** Orders languages by their names in the current locale, with the given collator. */
    class LanguageSorter(
        private val collator: Collator,
        private val fragment: MyProfileFragment
    ) : (LanguageModel, LanguageModel) -> Int {
        override fun invoke(first: LanguageModel, second: LanguageModel): Int =
            collator.compare(fragment.getString(first.name), fragment.getString(second.name))
    }
}
