/*
 * Binds the consent switches to the activity-scoped SignUpViewModel and sends the switch, link and
 * save clicks to listener objects. Account creation is reported through updateEvents, and
 * AcceptGdprNavigationHandler then picks the next screen. openUrl is the fragment's way of showing
 * a document link in an external app.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavArgsLazy
import app.chat.actions.BoostCloseClickListener
import app.clicks.AcceptGdprFragmentArgs
import app.clicks.AcceptGdprNavigationHandler
import app.clicks.ChatClickListener
import app.clicks.FragmentClickListener
import app.clicks.VibrateClickListener
import app.databinding.ConsentSettingsBinding
import app.observers.BaseFragment
import app.viewmodel.SignUpViewModel
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * Last sign-up step: the user accepts the terms and the account is created from the collected
 * sign-up data.
 */
class AcceptGdprFragment : BaseFragment() {

    companion object {
        const val CLASS_INIT = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    /**
     * brokeAvatarRules is set when the user returns here after replacing a rejected avatar.
     */
    @JvmField
    val args = NavArgsLazy(AcceptGdprFragmentArgs::class) { requireArguments() }

    @JvmField
    val vibrator: Lazy<Vibrator> = lazyVibrator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The switches bind two-way (ConsentSettingsBinding): privacy and terms are required, the
        // marketing consent is sent as gdpr_accepted
        val binding = ConsentSettingsBinding(null, inflater.inflate(R.layout.fragment_accept_gdpr, container, false))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.thirdSwitch.setOnClickListener(VibrateClickListener(this, 0))
        binding.secondSwitch.setOnClickListener(FragmentClickListener(this, 0))
        binding.root.findViewById<View>(R.id.tvMarketing).setOnClickListener(ChatClickListener(this, 0))
        binding.saveButton.setOnClickListener(BoostCloseClickListener(this, 1))
        // The account is created: on to the principles, or home after a replaced avatar
        viewModel.updateEvents.observe(viewLifecycleOwner) { AcceptGdprNavigationHandler(this).invoke(Unit) }
        return binding.root
    }

    /**
     * Opens the document in the browser.
     */
    fun openUrl(url: String) {
        // Uri.parse does no validation; if no installed app handles the ACTION_VIEW intent,
        // startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
