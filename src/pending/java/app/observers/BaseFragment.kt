package app.observers

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.livedata.LiveDataExtensions
import com.google.android.material.snackbar.Snackbar
import sk.simpleoffice.btrfly.app.R

/**
 * Subclass fragments supply a viewModel whose ready state and error events are observed here.
 */
abstract class BaseFragment : androidx.fragment.app.x_2() {

    companion object {
        const val REQUEST_CODE = 0
    }

    abstract val viewModel: PushNotificationViewModel

    open fun setLoading(isLoading: Boolean) {
        // override in child classes
    }

    /**
     * Before the view exists or after it is destroyed the snackbar is skipped rather than failing.
     */
    fun showSnackbar(s: String) {
        view?.let { it1 -> Snackbar.i(it1, s).f() }
    }

    fun showErrorDialog(s: String) {
        // requireContext throws if the fragment is not attached, so call this only while attached.
        val dialog = a5.e_2(requireContext())
        a5.e_2.e(dialog, null, getString(R.string.error, ""), 1)
        a5.e_2.b(dialog, null, s, 5)
        dialog.show()
    }

    fun showGenericErrorDialog() {
        val dialog = a5.e_2(requireContext())
        a5.e_2.e(dialog, null, getString(R.string.error, ""), 1)
        a5.e_2.b(dialog, null, getString(R.string.generic_error), 5)
        dialog.show()
    }

    fun showSnackbarMessage(s: String) {
        view?.let { it1 -> Snackbar.i(it1, s).f() }
    }

    private val backPressCallback = TokenFetchErrorHandler(this, 0)

    private val activityResultObserver = Observer<Void> {
        val dialog = a5.e_2(requireContext())
        a5.e_2.e(dialog, null, getString(R.string.error, ""), 1)
        a5.e_2.b(dialog, null, getString(R.string.generic_error), 5)
        dialog.show()
    }

    /**
     * Resolved on first access, so it must be read only after the fragment is attached.
     */
    val application: Application by lazy {
        j5.q_2.k(this).a(null, Application::class, null) as Application
    }

    /**
     * Observers use the fragment as lifecycle owner and are registered once the host activity
     * exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        LiveDataExtensions.observeEvent(viewModel.readyState, this, backPressCallback)
        LiveDataExtensions.observeEvent(viewModel.events, this, activityResultObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
