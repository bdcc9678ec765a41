/*
 * Hosts the delete-account navigation graph inside a toolbar layout and owns the view model
 * instance that its steps read and write. onCreate sets the binding first, because the toolbar,
 * the nav host lookup and the observer all go through it. Destination changes go to
 * DeleteAccountNavListener. imageClickEvent closes the screen without setting a result, so the
 * caller receives the platform default RESULT_CANCELED.
 */
package sk.bradedor.btrfly.ui.dashboard.settings

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ToolbarContainerBinding
import app.livedata.LiveDataExtensions.observeEvent
import app.observers.BaseActivity
import app.viewmodel.AccountViewModel
import listeners.DeleteAccountNavListener
import sk.bradedor.btrfly.ui.auth.FunctionObserver
import sk.simpleoffice.btrfly.app.R

/**
 * The delete-account flow (question, reasons, last check, result), opened from settings for
 * result 1255; its fragments share [AccountViewModel]. A deleted account ends with result 1223.
 */
class DeleteAccountActivity : BaseActivity() {

    /**
     * Resolved on first use from this activity's ViewModelStore, so fragments that ask through
     * activityViewModels get this same object.
     */
    override val viewModel: AccountViewModel by lazy { ViewModelProvider(this).get(AccountViewModel::class.java) }

    private lateinit var binding: ToolbarContainerBinding

    /**
     * Public accessor for the lateinit binding; calling it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    fun getBinding(): ToolbarContainerBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarContainerBinding(null, layoutInflater.inflate(R.layout.activity_delete_account, null, false))
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val host = supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        host.navController.addOnDestinationChangedListener(DeleteAccountNavListener(this))
        observeEvent(viewModel.imageClickEvent, this, FunctionObserver { finish() })
    }
}
