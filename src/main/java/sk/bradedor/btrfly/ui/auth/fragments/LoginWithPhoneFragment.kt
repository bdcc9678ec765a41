/*
 * Builds the phone-number entry screen of the sign-in flow and binds its views to a view model
 * scoped to the phoneAuthNav graph. onCreateView inflates the layout, seeds the view model with
 * the country picker's starting prefix and code, and attaches listener objects to the picker and
 * the submit button. It then observes errors, codeSent and readyState with the view's lifecycle.
 * readyState drives a blocking progress dialog, which is dismissed when the view is destroyed.
 */
package sk.bradedor.btrfly.ui.auth.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import app.auth.PhoneVerificationViewModel
import app.databinding.CountryPhoneBaseBinding
import app.observers.BaseFragment
import app.ui.country.CountryChangeListener
import androidx.navigation.fragment.findNavController
import app.databinding.PhoneEntryBinding
import app.ui.listeners.CountryPickerListener
import app.ui.listeners.LoginPhoneErrorHandler
import app.ui.listeners.LoginWithPhoneToVerification
import app.ui.listeners.SubmitClickListener
import app.ui.listeners.ToggleDialogVisibility
import app.ui.runnables.EmailFocusRunnable
import sk.simpleoffice.btrfly.app.R

class LoginWithPhoneFragment : BaseFragment() {
    private val cache2 = mutableMapOf<Any, Any>()
fun clearCache() {
    cache2.clear()
}
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: CountryPhoneBaseBinding

    // Shared with the other screens of the phone auth navigation graph
    override val viewModel: PhoneVerificationViewModel by navGraphViewModels(R.id.phoneAuthNav)

    /**
     * Lazy, so requireActivity runs only on first use, which must happen while the fragment is
     * attached. API 31 and newer go through VibratorManager; older versions read the vibrator
     * service directly.
     */
    private val vibrator by lazy {
        val activity = requireActivity()
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        vibrator
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneEntryBinding(null, inflater.inflate(R.layout.fragment_login_with_phone, container, false))
        // app.ui.handlers3.ButtonClickListener (kind 2) pops the same way; it waits in src/pending for screens of other jobs.
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData used in binding expressions would not push updates
        // to the views.
        binding.lifecycleOwner = viewLifecycleOwner

        // Copies the picker's initial selection so the view model holds a prefix and code even if
        // the user never changes country.
        viewModel.phonePrefix = binding.countryPicker.selectedCountryCodeWithPlus
        viewModel.countryCode = binding.countryPicker.selectedCountryNameCode

        binding.countryPicker.apply {
            setOnCountryChangeListener(CountryChangeListener(this@LoginWithPhoneFragment , 3))
            setDialogEventsListener(CountryPickerListener(this@LoginWithPhoneFragment , this, DEFAULT_INDEX))
        }

        binding.submitButton.setOnClickListener(SubmitClickListener(this, 0))

        // Focus is requested only when no number exists yet. Posting defers it until the view is
        // attached.
        if(viewModel.phoneNumber.value.isNullOrBlank()){
            binding.emailInput.post(EmailFocusRunnable(this, 2))
        }

        viewModel.errors.observe(viewLifecycleOwner, Observer(LoginPhoneErrorHandler(this)))

        // The emitted value is ignored. Because LiveData re-delivers its latest value to a new
        // observer, a recreated view with codeSent already set triggers this again.
        viewModel.codeSent.observe(viewLifecycleOwner, Observer { LoginWithPhoneToVerification(this)(Unit) })

        val activity = requireActivity()
        // The dialog cannot be cancelled, and ColorDrawable(0) makes its window background fully
        // transparent.
        val progressDialog = Dialog(activity).apply {
            setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_progress_transparent, null))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(0))
        }

        viewModel.readyState.observe(viewLifecycleOwner, Observer(ToggleDialogVisibility(progressDialog)))
        // Dismissing on the view's ON_DESTROY keeps the dialog window from outliving the view that
        // created it.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) progressDialog.dismiss()
        })

        return binding.root
    }
    override fun onDestroyView() {
        // The base class tears down the view first, and then the map is emptied.
        super.onDestroyView()
        clearCache()
    }
}
