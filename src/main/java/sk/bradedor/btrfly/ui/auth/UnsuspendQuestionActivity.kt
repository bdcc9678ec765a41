/*
 * Shows a screen whose greeting and subtitle depend on the gender of the user that StoryViewModel2
 * loads. The layout is inflated by hand into ScreenBinding and drawn edge to edge. The activity
 * finishes with a result code chosen by which view-model event fires first, so the caller reads
 * the outcome from its activity result.
 */
package sk.bradedor.btrfly.ui.auth

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import authflow.TitleInsetsListener
import authflow.ToolbarInsetsListener
import app.observers.BaseActivity
import app.databinding.ScreenBinding
import app.livedata.LiveDataExtensions
import result.Result
import sk.bradedor.btrfly.domain.models.UserModel
import sk.simpleoffice.btrfly.app.R
import app.viewmodel.StoryViewModel2

class UnsuspendQuestionActivity : BaseActivity() {

    /**
     * Only non-null lookups are stored, so an id that is not found is searched again on every
     * call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Resolved on first use from this activity's ViewModelProvider and exposed to BaseActivity
     * through the viewModel override.
     */
    private val unsuspendViewModel by lazy {
        ViewModelProvider(this)[StoryViewModel2::class.java]
    }

    lateinit var binding: ScreenBinding

    override val viewModel: StoryViewModel2
        get() = unsuspendViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenBinding(null, layoutInflater.inflate(R.layout.activity_unsuspended, null))
        setContentView(binding.root)
        // Drawing behind the system bars is why the toolbar and title get their own inset
        // listeners, keeping them clear of the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding.toolbar.setOnApplyWindowInsetsListener(ToolbarInsetsListener())
        binding.titleText.setOnApplyWindowInsetsListener(TitleInsetsListener())
        binding.model = viewModel
        // The toolbar comes from the view cache rather than the binding. Home, up and title are
        // then hidden, so only the layout's own title text shows.
        setSupportActionBar(cacheViewById(R.id.toolbar) as Toolbar?)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
        // The loading event closes the screen with RESULT_OK and the error event with
        // RESULT_CANCELED; both handlers are tied to this activity.
        LiveDataExtensions.observeEvent(viewModel.loadingEvent, this, Observer {
            setResult(Activity.RESULT_OK)
            finish()
        })

        LiveDataExtensions.observeEvent(viewModel.errorEvent, this, Observer {
            setResult(Activity.RESULT_CANCELED)
            finish()
        })

        // On success the texts are set and Result.Success(Unit) is returned, and a failure's error
        // is passed on unchanged. Any gender other than FEMALE gets the male texts.
        viewModel.loadUser {
            when (it) {
                is Result.Success -> {
                    when (it.value.gender) {
                        UserModel.Gender.FEMALE -> {
                            binding.infoText.text = getString(R.string.welcome_back_female)
                            binding.subtitleText.text = getString(R.string.restore_account_info_female)
                        } else -> {
                            binding.infoText.text = getString(R.string.welcome_back_male)
                            binding.subtitleText.text = getString(R.string.restore_account_info_male)
                        }
                    }
                    Result.Success(Unit)
                }
                is Result.Failure -> Result.Failure(it.error)
            }
        }
    }

    // Looks a view up once and keeps it for later calls
    private fun cacheViewById(@IdRes id: Int): View? =
        viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }
}
