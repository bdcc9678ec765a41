/*
 * Hosts the change-password form. onCreate inflates the layout, binds it to ChatInfoViewModel with
 * this activity as lifecycle owner, and sets the toolbar with an up arrow. The screen closes when
 * unitEvent fires; up closes it too.
 */
package sk.bradedor.btrfly.ui.dashboard.settings

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding.ChangePasswordBinding
import app.livedata.LiveDataExtensions.observeEvent
import app.observers.BaseActivity
import sk.bradedor.btrfly.ui.auth.FunctionObserver
import app.viewmodel.ChatInfoViewModel
import sk.simpleoffice.btrfly.app.R

/**
 * Change of the e-mail account's password (opened from settings): the form is bound to
 * [ChatInfoViewModel], which re-authenticates with the current password first; the screen closes
 * once the password is changed.
 */
class ChangePasswordActivity : BaseActivity() {

    override val viewModel: ChatInfoViewModel by lazy { ViewModelProvider(this).get(ChatInfoViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ChangePasswordBinding(null, layoutInflater.inflate(R.layout.activity_change_password, null, false))
        setContentView(binding.root)
        // Must be set so bound LiveData fields update the form.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val finisher = ChangePasswordFinisher(this)
        // The finisher is created once per onCreate, and the FunctionObserver calls it when
        // unitEvent is delivered.
        observeEvent(viewModel.unitEvent, this, FunctionObserver { finisher() })
    }

    /**
     * Up only finishes the activity and returns to the screen below it.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
