/*
 * Two sources give a location. One is the Places search started from the input field's listener,
 * whose result arrives in placesLauncher. The other is the device position fetched in
 * handleLocationClick after a permission check. Both set isUploadingData and hand an android
 * Location to EnterLocationGeocodeHandler, while EnterLocationLoadingHandler reacts to
 * isUploadingView. Skip records the step and goes straight to the agreements screen with
 * brokeAvatarRules false. loadingDialog is created in onCreateView, so handleLocationClick must
 * not run before the view exists.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.clicks.EnterLocationGeocodeHandler
import app.clicks.FilterClickListener
import app.clicks.EnterLocationLoadingHandler
import app.clicks.LoadingFailureListener
import app.clicks.LocationSettingsClickListener
import app.clicks.NoOpCancellationToken
import app.databinding.LocationBinding
import app.observers.BaseFragment
import app.util.lazyVibrator
import app.viewmodel.SignUpViewModel
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.bradedor.btrfly.ui.auth.FunctionObserver
import sk.simpleoffice.btrfly.app.R

/**
 * Sign-up step of the place: a city searched with Places or the device's position, both turned
 * into a city and country by the geocoder. Continue is enabled once there is a location
 * (LocationBinding binds it, with the place's name).
 */
class EnterLocationFragment : BaseFragment() {

    companion object {
        const val INIT_MARKER = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    /**
     * Another name for viewModel; it returns the same instance.
     */
    val signUpViewModel: SignUpViewModel
        get() = viewModel

    /**
     * Lazy, so the Vibrator is created on the first click that uses it.
     */
    @JvmField
    val vibratorDelegate: Lazy<Vibrator> = lazyVibrator()

    /** Shown while the position is looked up and geocoded. */
    lateinit var loadingDialog: Dialog

    /** The Places search; the place picked is geocoded like a position. */
    @JvmField
    val placesLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                // A place without coordinates ends the callback and changes nothing.
                val latLng = Autocomplete.getPlaceFromIntent(data).latLng ?: return@registerForActivityResult
                // The Places coordinates are wrapped in a Location so that they take the same
                // geocoding path as a device position.
                val location = Location("places")
                location.latitude = latLng.latitude
                location.longitude = latLng.longitude
                // The upload flag is raised before geocoding starts, so the loading state is
                // already showing while it runs.
                viewModel.isUploadingData.value = true
                EnterLocationGeocodeHandler(this)(location)
            }
        }

    /**
     * A denial does nothing; a grant runs handleLocationClick again, which now passes the
     * permission check.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) handleLocationClick()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LocationBinding(null, inflater.inflate(R.layout.fragment_enter_location, container, false))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // A plain dialog holding only a spinner, made again for every view.
        loadingDialog = Dialog(requireContext()).apply { setContentView(ProgressBar(requireContext())) }
        binding.inputField.setOnClickListener(FilterClickListener(this, 0))
        binding.nextButton.setOnClickListener {
            vibratorDelegate.value.click()
            handleLocationClick()
        }
        viewModel.isUploadingView.observe(viewLifecycleOwner, FunctionObserver(EnterLocationLoadingHandler(this)))
        binding.skipButton.setOnClickListener {
            vibratorDelegate.value.click()
            // Skipping still records LOCATION as done and submits AGREEMENTS as the next step, so
            // no place is needed to continue.
            viewModel.saveSignUpStep(SignUpSteps.LOCATION)
            viewModel.submitSignUpStep(SignUpSteps.AGREEMENTS)
            val bundle = Bundle()
            // false here, because this is the normal route into the agreements step.
            bundle.putBoolean("brokeAvatarRules", false)
            findNavController().navigate(R.id.action_enterLocationFragment_to_acceptGdprFragment, bundle)
        }
        return binding.root
    }

    /**
     * Asks for the location permission first; then the device's current position is geocoded. With
     * no position (location turned off) the user is offered the location settings.
     */
    fun handleLocationClick() {
        val context = requireContext()
        // Without the permission the request is started and the method returns; the launcher's
        // callback calls it again after a grant.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            return
        }
        // The dialog is shown before the position request, so it covers the whole lookup.
        loadingDialog.show()
        // The token is a NoOpCancellationToken, so the fragment never cancels this request while
        // it runs.
        LocationServices.getFusedLocationProviderClient(context)
            .getCurrentLocation(100 /* PRIORITY_HIGH_ACCURACY */, NoOpCancellationToken())
            .addOnSuccessListener { location ->
                if (location == null) {
                    // The dialog is dismissed before the settings prompt so that the two do not
                    // overlap.
                    loadingDialog.dismiss()
                    MaterialAlertDialogBuilder(context)
                        .setMessage(R.string.signup_location_disabled)
                        .setPositiveButton(R.string.signup_location_settings, LocationSettingsClickListener(this))
                        .show()
                } else {
                    viewModel.isUploadingData.value = true
                    EnterLocationGeocodeHandler(this)(location)
                }
            }
            .addOnFailureListener(LoadingFailureListener(this))
    }
}
