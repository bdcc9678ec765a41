/*
 * Fragment counterpart of BaseActivity: it subscribes to the BaseViewModel's loading and
 * generic-error streams once the host activity is created, forwards activity results to the
 * ViewModel, and shows messages as Snackbars on its own view. Observers are kept as fields so the
 * same instances are reused.
 */
package sk.bradedor.btrfly.core.arch

import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentCustom
import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar

import org.koin.android.ext.android.inject

import sk.bradedor.btrfly.R

abstract class BaseFragment : FragmentCustom() {

    protected val application: Application by inject()
    protected abstract val viewModel: BaseViewModel

    private val screenLoadingObserver = Observer<Boolean> {
        onScreenLoadingStateChanged(it == true)
    }

    private val errorObserver = Observer<Throwable> { it.message?.let(this::showError) }
    private val genericErrorObserver = Observer<Void> { onGenericErrorReceived() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.apply {
            // Runs on every onActivityCreated, so reobserve is always handed the same observer
            // instances rather than new lambdas.
            screenLoading.reobserve(this@BaseFragment, screenLoadingObserver)
            genericError.reobserve(this@BaseFragment, genericErrorObserver)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super is not called, so results go only to the ViewModel.
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    open fun onScreenLoadingStateChanged(isLoading: Boolean) {}

    fun showError(message: String) {
        // Does nothing while the fragment has no view, such as after onDestroyView.
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
    }

    fun showInfo(message: String) {
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
    }

    private fun onGenericErrorReceived() {
        // requireContext throws if the fragment is detached when the event arrives.
        MaterialDialog(requireContext()).show {
        title(text = getString(R.string.error, ""))
        message(text = getString(R.string.generic_error))
        }
    }

}
