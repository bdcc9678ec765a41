/*
 * Shows a screen bound to a BusinessViewModel2 and closes itself with a result code once that view
 * model reports an outcome. The view model is created lazily, given to BaseActivity through the
 * viewModel override and to the data binding, and its two event streams decide whether the caller
 * gets RESULT_OK or RESULT_CANCELED.
 */
package sk.bradedor.btrfly.ui.dashboard.settings

import app.livedata.LiveDataExtensions.observeEvent
import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.observers.BaseActivity
import app.viewmodel.BusinessViewModel2
import app.databinding.ProfileBindingBase
import sk.simpleoffice.btrfly.app.R

class SuspendQuestionActivity : BaseActivity() {

    private lateinit var binding: ProfileBindingBase

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    private val questionViewModel by lazy { ViewModelProvider(this).get(BusinessViewModel2::class.java) }

    override val viewModel: BusinessViewModel2
        get() = questionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        binding.model = questionViewModel

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }

        // A result event returns RESULT_OK to the launching activity and finishes.
        observeEvent(questionViewModel.resultEvent, this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // An error event finishes too, but reports RESULT_CANCELED.
        observeEvent(questionViewModel.errorEvent, this) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
