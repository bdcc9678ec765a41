/*
 * Collects an e-mail and password through a data-bound form, checks them locally in signIn, and
 * passes a valid pair to the view model's e-mail auth use case with a RegistrationStatusHandler as
 * the callback. From then on the view model's LiveData drives the screen. Field errors, general
 * errors, navigation to home or registration, the loaded user, the suspended-account prompt and
 * the reset confirmation each go to a listener object built with this fragment. readyState shows
 * or hides a progress dialog, and signIn sets it before the request starts. The unsuspend launcher
 * calls signIn again, so the values still in the form are sent once more.
 */
package sk.bradedor.btrfly.ui.auth.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.auth.LoginViewModel
import app.auth.RegistrationStatusHandler
import app.databinding.EmailLoginBinding
import app.domain.auth.EmailAuthUseCase
import app.observers.BaseFragment
import app.ui.listeners.EmailDialogVisibility
import app.ui.listeners.LoginEmailAddressErrors
import app.ui.listeners.LoginEmailErrorHandler
import app.ui.listeners.LoginEmailFinish
import app.ui.listeners.LoginEmailInit
import app.ui.listeners.LoginEmailPasswordErrors
import app.ui.listeners.LoginEmailPasswordRecovery
import app.ui.listeners.LoginEmailUnsuspend
import app.ui.listeners.LoginEmailUserModel
import app.util.lazyVibrator
import app.viewmodel.SignUpViewModel
import app.ui.handlers.createProgressDialog
import sk.bradedor.btrfly.data.repository.auth.EmailErrors
import sk.bradedor.btrfly.data.repository.auth.PasswordErrors
import sk.simpleoffice.btrfly.app.R
import sk.bradedor.btrfly.ui.auth.fragments.signup.click

/**
 * Signs in with e-mail and password, or registers the address when it is new (the Firebase Auth
 * data source does either); the link under the form sends a password reset e-mail.
 */
class LoginWithEmailFragment : BaseFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var binding: EmailLoginBinding

    override val viewModel: LoginViewModel by viewModels()

    /** AuthActivity's sign-up view model, which the sign-up steps continue with. */
    @JvmField
    val viewModelDelegate: Lazy<SignUpViewModel> = activityViewModels()

    @JvmField
    val vibrator: Lazy<Vibrator> = lazyVibrator()

    /** A restored account signs in again with the address and password still entered. */
    val unsuspendLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) signIn()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit: reading it before this assignment throws, so nothing may touch it
        // before onCreateView runs.
        binding = EmailLoginBinding(null, inflater.inflate(R.layout.fragment_login_with_email, container, false))
        binding.setViewModel(viewModel)
        // With a lifecycle owner set, the bound email and password LiveData update the form and
        // stop observing when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.signInWithEmailButton.setOnClickListener { signIn() }

        // Observers are tied to viewLifecycleOwner, so they are removed with the view and added
        // again on the next onCreateView instead of piling up when the fragment comes back from
        // the back stack.
        viewModel.emailErrors.observe(viewLifecycleOwner, Observer(LoginEmailAddressErrors(this)))
        viewModel.passwordErrors.observe(viewLifecycleOwner, Observer(LoginEmailPasswordErrors(this)))
        viewModel.errors.observe(viewLifecycleOwner, Observer(LoginEmailErrorHandler(this)))
        // For the navigation, suspend and reset events only the emission matters; each listener is
        // invoked with Unit and the emitted value is ignored.
        viewModel.navigateToHome.observe(viewLifecycleOwner, Observer { LoginEmailFinish(this)(Unit) })
        viewModel.navigateToRegistration.observe(viewLifecycleOwner, Observer { LoginEmailInit(this)(Unit) })
        viewModel.userLoaded.observe(viewLifecycleOwner, Observer(LoginEmailUserModel(this)))
        viewModel.showSuspended.observe(viewLifecycleOwner, Observer { LoginEmailUnsuspend(this)(Unit) })
        viewModel.resetPasswordSucceeded.observe(viewLifecycleOwner, Observer { LoginEmailPasswordRecovery(this)(Unit) })

        // A new dialog is made for every view, and EmailDialogVisibility keeps it in step with
        // readyState.
        val progressDialog = requireActivity().createProgressDialog()
        viewModel.readyState.observe(viewLifecycleOwner, Observer(EmailDialogVisibility(progressDialog)))
        return binding.root
    }

    /**
     * Checks both fields (both errors can show at once) and, when they pass, signs in or registers;
     * RegistrationStatusHandler routes the loaded user.
     */
    fun signIn() {
        vibrator.value.click()
        // Null fields are read as empty strings, so an untouched form fails both checks instead of
        // throwing.
        val email = viewModel.email.value ?: ""
        val password = viewModel.password.value ?: ""
        val emailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        if (!emailValid) viewModel.emailErrors.value = EmailErrors.BadEmailFormatError
        // This check runs whatever the e-mail result was, so both error messages can appear after
        // one click.
        if (password.length < 6) {
            viewModel.passwordErrors.value = PasswordErrors.FewCharactersPasswordError
        } else if (emailValid) {
            // readyState is set before execute so that the progress dialog is up while the request
            // runs.
            viewModel.readyState.value = true
            viewModel.emailAuthUseCase.execute(EmailAuthUseCase.Params(email, password), RegistrationStatusHandler(viewModel))
        }
    }
}
