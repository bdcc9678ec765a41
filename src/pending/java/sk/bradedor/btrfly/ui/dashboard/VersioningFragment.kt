/*
 * Shows a full-screen dialog announcing a new app version. newInstance packs the install flag and
 * version data into the fragment arguments, and onCreate reads them back. onViewCreated highlights
 * the version in the description, lists the news for the device language and wires the back, skip
 * and download buttons. When mustInstall is set, skip is hidden and leaving through back or cancel
 * calls finishApp instead of startInitApp on the activity-scoped VersioningViewModel.
 */
package sk.bradedor.btrfly.ui.dashboard

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import java.util.Locale

import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.data.model.AppVersionModel
import sk.bradedor.btrfly.presentation.VersioningViewModel

import timber.log.Timber

class VersioningFragment : DialogFragment() {
    /**
     * Obtained from the host activity's scope on first access, so it is the same instance that
     * others in that activity get.
     */
    val viewModel: VersioningViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(VersioningViewModel::class.java)
    }

    private lateinit var appVersionModel: AppVersionModel.Data
    /**
     * Stays false until onCreate reads the argument. When it is true, the update is mandatory.
     */
    private var mustInstall: Boolean = false

    companion object {
        fun newInstance(
            mustInstall: Boolean,
            appVersionModel: AppVersionModel.Data
        ): VersioningFragment {
            // Arguments survive fragment recreation. The version data goes in as a Serializable,
            // which onCreate casts back.
            return VersioningFragment().apply {
                arguments = bundleOf(
                    KEY_MUST_INSTALL to mustInstall,
                    KEY_APP_VERSION_MODEL to appVersionModel
                )
            }
        }

        private const val FRAGMENT_TAG = "fragment_tag_versioning"
        private const val KEY_MUST_INSTALL = "key_must_install"
        private const val KEY_APP_VERSION_MODEL = "key_app_version_model"
    }

    override fun getTheme(): Int = R.style.FullScreenDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_versioning, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fragment fails fast. A stored value that is not
        // AppVersionModel.Data makes the cast throw instead.
        arguments?.let {
            mustInstall = it.getBoolean(KEY_MUST_INSTALL)
            appVersionModel = it.getSerializable(KEY_APP_VERSION_MODEL) as AppVersionModel.Data
        } ?: run {
            throw IllegalArgumentException("Missing arguments!")
        }
    }

    /**
     * Cancelling, for example with the system back key, takes the same finish-or-continue path as
     * the back button.
     */
    override fun onCancel(dialog: DialogInterface) {
        close()
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.title_new_version_desc).apply {
            val spannable = SpannableStringBuilder()
            val versionName = appVersionModel.version
            val fullText = requireContext().getString(R.string.new_version_desc, versionName)
            // Only the last occurrence is styled. For "Update to 2.1" the position is 10 and the
            // end is 13. If the version is absent, the position is -1 and the first setSpan
            // throws.
            val versionNamePosition = fullText.lastIndexOf(versionName)
            val versionNameEnd = versionNamePosition + versionName.length
            spannable.append(fullText)
            try {
                spannable.setSpan(
                    ForegroundColorSpan(requireContext().getColor(R.color.seafoamBlue)),
                    versionNamePosition,
                    versionNameEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    RelativeSizeSpan(1.1f),
                    versionNamePosition,
                    versionNameEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    versionNamePosition,
                    versionNameEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                Timber.d(e, "Cannot prepare span!")
            }
            text = spannable
        }

        requireView().findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            close()
            // dismissAllowingStateLoss avoids the exception that a plain dismiss raises once the
            // activity state has been saved.
            dismissAllowingStateLoss()
        }

        val list = requireView().findViewById<RecyclerView>(R.id.list_news)
        val adapter = NewsAdapter()
        (appVersionModel.newInThisVersion[Locale.getDefault().language] as String?)?.let {
            val newitems = it.split("|")
            adapter.submitList(newitems)
        }
        list.adapter = adapter

        // Mandatory updates offer no skip.
        requireView().findViewById<MaterialButton>(R.id.button_skip).visibility =
            if (mustInstall) View.GONE else View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.button_skip).setOnClickListener {
            // Skip bypasses close but has the same effect that close has when the update is
            // optional.
            viewModel.startInitApp()
            dismissAllowingStateLoss()
        }

        requireView().findViewById<MaterialButton>(R.id.button_download).setOnClickListener {
            val appPackageName = requireContext().packageName
            try {
                // Tries the store app's market link first, then the web store page. The outer
                // catch logs any other failure, such as no app handling the web intent. The dialog
                // stays open either way.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    // No store app installed, open the store page in a browser
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            } catch (e: Exception) {
                Timber.e(e, "Cannot start Google play Store!")
            }
        }
    }

    private fun close() {
        // A mandatory update ends the app when the user leaves without updating. An optional one
        // continues startup.
        if (mustInstall) {
            viewModel.finishApp()
        } else {
            viewModel.startInitApp()
        }
    }

    /**
     * The fixed tag identifies this dialog in the fragment manager.
     */
    fun show(supportFragmentManager: FragmentManager) {
        show(supportFragmentManager, FRAGMENT_TAG)
    }
}
