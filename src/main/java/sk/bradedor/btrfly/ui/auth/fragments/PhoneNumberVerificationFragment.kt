/*
 * Shows the code-entry screen of the phone sign-in, bound to a PhoneVerificationViewModel scoped
 * to the phoneAuthNav graph, so the request state from the number step is still there. Toolbar,
 * submit and resend clicks go to listener objects. The view model's error, navigation, loaded-user
 * and suspended LiveData go to listeners built with this fragment, and readyState shows or hides a
 * progress dialog. The resend countdown starts only when the screen is created fresh, and it is
 * cancelled only when the view goes away for good, so a rotation keeps the running timer. After an
 * account restore, the launcher loads the user again through GetUserUseCase.
 */
package sk.bradedor.btrfly.ui.auth.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.auth.GetUserResultHandler
import app.auth.PhoneLoginResultHandler
import app.auth.PhoneVerificationViewModel
import app.databinding.OtpVerificationBinding
import app.databinding.PhoneVerificationBinding
import app.domain.auth.PhoneCredentialLoginUseCase
import app.observers.BaseFragment
import app.ui.clicks.ConfirmDialog
import app.ui.listeners.MixedFragmentClickListener
import app.ui.listeners.PhoneVerifyClickListener
import app.ui.listeners.ResendAndSettingsClickListener
import app.ui.listeners.PhoneVerificationErrorMessage
import app.ui.listeners.PhoneVerificationFinish
import app.ui.listeners.PhoneVerificationInit
import app.ui.listeners.PhoneVerificationSmsError
import app.ui.listeners.PhoneVerificationUnsuspend
import app.ui.listeners.PhoneVerificationUserModel
import app.ui.listeners.ToggleDialogVisibility
import app.usecase.GetUserUseCase
import app.util.lazyVibrator
import app.viewmodel.SignUpViewModel
import app.ui.handlers.createProgressDialog
import com.google.firebase.auth.PhoneAuthProvider
import sk.simpleoffice.btrfly.app.R

/**
 * Second step of the phone sign-in: the code sent by SMS is typed and checked with Firebase; the
 * user loaded after the backend sign-in is routed by GetUserResultHandler.
 */
class PhoneNumberVerificationFragment : BaseFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var binding: OtpVerificationBinding

    // Shared with LoginWithPhoneFragment through the phone auth navigation graph
    override val viewModel: PhoneVerificationViewModel by navGraphViewModels(R.id.phoneAuthNav)

    /** AuthActivity's sign-up view model, which the sign-up steps continue with. */
    @JvmField
    val signUpViewModel: Lazy<SignUpViewModel> = activityViewModels()

    /**
     * Lazy, so the Vibrator is created on the first click that uses it.
     */
    @JvmField
    val vibrator: Lazy<Vibrator> = lazyVibrator()

    /** A restored account is loaded again, now registered. */
    val unsuspendLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK reloads the user; a cancelled restore leaves the screen as it was.
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.readyState.value = true
                // readyState goes true first, so the progress dialog covers the reload;
                // GetUserResultHandler receives the outcome.
                viewModel.getUserUseCase.execute(GetUserUseCase.Params(null), GetUserResultHandler(viewModel))
            }
        }

    /** The resend dialog's "send": a new code, with the resend countdown started again. */
    class ResendConfirmListener(private val fragment: PhoneNumberVerificationFragment) : () -> Unit {
        override fun invoke() {
            // requireActivity throws if the fragment is no longer attached when the dialog's
            // button is pressed.
            fragment.viewModel.requestVerificationCode(fragment.requireActivity(), true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneVerificationBinding(null, inflater.inflate(R.layout.fragment_phone_number_verification, container, false))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.setNavigationOnClickListener(MixedFragmentClickListener(this, 0))
        binding.submitButton.setOnClickListener(PhoneVerifyClickListener(this, 0))
        binding.resendText.setOnClickListener(ResendAndSettingsClickListener(this, 0))

        // Two streams: error goes to the SMS-code error listener, and errors goes to the general
        // message listener.
        viewModel.error.observe(viewLifecycleOwner, Observer(PhoneVerificationSmsError(this)))
        viewModel.errors.observe(viewLifecycleOwner, Observer(PhoneVerificationErrorMessage(this)))
        viewModel.navigateToHome.observe(viewLifecycleOwner, Observer { PhoneVerificationFinish(this)(Unit) })
        viewModel.registrationRequired.observe(viewLifecycleOwner, Observer { PhoneVerificationInit(this)(Unit) })
        viewModel.userLoaded.observe(viewLifecycleOwner, Observer(PhoneVerificationUserModel(this)))
        viewModel.suspended.observe(viewLifecycleOwner, Observer { PhoneVerificationUnsuspend(this)(Unit) })

        // Each view gets its own dialog, which follows readyState through ToggleDialogVisibility.
        val progressDialog = requireActivity().createProgressDialog()
        viewModel.readyState.observe(viewLifecycleOwner, Observer(ToggleDialogVisibility(progressDialog)))
        // Dismissing on the view's ON_DESTROY keeps the dialog from outliving the view; a dialog
        // still showing when its window goes away is leaked.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) progressDialog.dismiss()
        })

        // A new code may be asked for once the first one had its minute.
        if (savedInstanceState == null) {
            // Resend stays disabled until the timer has run. When the state is restored after a
            // rotation this block is skipped, so the countdown already running in the view model,
            // and its enabled flag, are kept.
            viewModel.resendEnabled.value = false
            viewModel.resendTimer.start()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Examples: on a rotation isChangingConfigurations is true, so the timer keeps running for
        // the recreated view. On back navigation it is false, and with no activity the value is
        // null, which is also not true, so the timer is cancelled in both cases.
        if (activity?.isChangingConfigurations != true) {
            viewModel.resendTimer.cancel()
        }
        super.onDestroyView()
    }
}
