/*
 * Base fragment that, once its activity is created, routes readyState into setLoading and any
 * events emission into a generic error dialog, both through LiveDataExtensions.observeEvent with
 * the fragment as owner. It also offers snackbar and error-dialog helpers and an Application
 * resolved lazily.
 */
package app.observers

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.livedata.LiveDataExtensions
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.get
import sk.simpleoffice.btrfly.app.R

abstract class BaseFragment : androidx.fragment.app.Fragment() {

    companion object {
        const val REQUEST_CODE = 0
    }

    abstract val viewModel: PushNotificationViewModel

    open fun setLoading(isLoading: Boolean) {
        // override in child classes
    }

    fun showSnackbar(s: String) {
        // Shows nothing when the fragment has no view, such as before onCreateView or after
        // onDestroyView.
        view?.let { it1 -> Snackbar.make(it1, s, Snackbar.LENGTH_SHORT).show() }
    }

    fun showErrorDialog(s: String) {
        // requireContext throws if the fragment is not attached, so call this only while attached.
        val dialog = MaterialDialog(requireContext())
        dialog.title(text = getString(R.string.error, ""))
        dialog.message(text = s)
        dialog.show()
    }

    fun showGenericErrorDialog() {
        val dialog = MaterialDialog(requireContext())
        dialog.title(text = getString(R.string.error, ""))
        dialog.message(text = getString(R.string.generic_error))
        dialog.show()
    }

    fun showSnackbarMessage(s: String) {
        view?.let { it1 -> Snackbar.make(it1, s, Snackbar.LENGTH_SHORT).show() }
    }

    /**
     * Only an explicit true turns loading on; false and null both turn it off.
     */
    private val backPressCallback = Observer<Boolean?> { setLoading(it == true) }

    /**
     * The emitted value is ignored; every event shows the generic error text.
     */
    private val activityResultObserver = Observer<Any?> {
        val dialog = MaterialDialog(requireContext())
        dialog.title(text = getString(R.string.error, ""))
        dialog.message(text = getString(R.string.generic_error))
        dialog.show()
    }

    val application: Application by lazy {
        // Fetched from Koin on first access and reused afterwards.
        get<Application>()
    }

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
