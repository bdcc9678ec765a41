/*
 * Installs the back arrow on a step's toolbar, either with a given listener or with a
 * resubmit-then-navigate action.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.viewmodel.SignUpViewModel
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.simpleoffice.btrfly.app.R

/**
 * The back arrow of a sign-up step's toolbar: the previous step becomes the cached one (when given),
 * then the step's back action opens it.
 */
internal fun Fragment.backArrow(root: View, viewModel: SignUpViewModel, previous: SignUpSteps?, action: Int) =
    backArrow(root) {
        // With a null previous step, only the navigation happens.
        previous?.let { viewModel.submitSignUpStep(it) }
        findNavController().navigate(action)
    }

/** The back arrow with a step's own listener (the gender steps' NavigationClickListener). */
internal fun backArrow(root: View, listener: View.OnClickListener) {
    // The root must contain a Toolbar with id toolbar; both overloads depend on it.
    val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
    toolbar.setNavigationIcon(R.drawable.ic_back)
    toolbar.setNavigationOnClickListener(listener)
}
