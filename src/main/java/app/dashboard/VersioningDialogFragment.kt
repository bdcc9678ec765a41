/*
 * A full-screen dialog announces a new app version: it shows the highlighted version number, the
 * release notes for the device language, and back, skip and download buttons. Arguments read in
 * onCreate supply the version data and whether installing is mandatory. onViewCreated wires the
 * buttons and then calls bindVersion, which needs the view to exist. Button presses and
 * cancellation are reported through isLoading on the activity-scoped AppVersionViewModel, and for
 * optional updates the display date and version code are saved to default shared preferences.
 */
package app.dashboard

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.AppVersionViewModel
import com.google.android.material.button.MaterialButton
import java.util.Locale
import androidx.preference.PreferenceManager
import org.threeten.bp.LocalDate
import sk.bradedor.btrfly.data.model.AppVersionModel
import sk.simpleoffice.btrfly.app.R
import timber.log.Timber

class VersioningDialogFragment : DialogFragment() {

    override fun getTheme() = R.style.FullScreenDialog

    /**
     * Whether the update is mandatory. It is set from the arguments in onCreate and replaced on
     * each bindVersion call.
     */
    var mustInstall: Boolean = false // default value is false
    lateinit var appVersionModel: AppVersionModel.Data
    /**
     * Scoped to the activity, so the same instance is shared with it. First access must happen
     * while the fragment is attached.
     */
    val viewModel: AppVersionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AppVersionViewModel::class.java)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun bindVersion(
        appVersionModel: AppVersionModel.Data,
        isMustInstall: Boolean
    ) {
        // Records the date and version code only when a mandatory update turns optional. The first
        // bind from onViewCreated passes the current flag, so this branch does not run there.
        if (mustInstall && !isMustInstall) {
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit {
                putString("versionFragmentAppearanceDate", LocalDate.now().toString())
                putLong("previous_app_version", appVersionModel.versionCode)
            }
        }

        mustInstall = isMustInstall

        val newVersionDescTv = requireView().findViewById<TextView>(R.id.title_new_version_desc)
        val spb = SpannableStringBuilder()

        val versionString = appVersionModel.version
        val text = requireContext().getString(R.string.new_version_desc, versionString)
        val length = versionString.length
        // For example, with text "Version 2.3" and versionString "2.3", startPos is 8 and endPos
        // is 11. If the version is not found, indexOf gives -1, setSpan throws into the catch
        // below, and the text stays unstyled.
        val startPos = text.indexOf(versionString)
        val endPos = startPos + length
        spb.append(text)
        /* Following code can fail and we don't want to lose entire text. */
        try {
            spb.setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.primaryBlueLight)),
                startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spb.setSpan(
                RelativeSizeSpan(1.1f),
                startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spb.setSpan(
                StyleSpan(Typeface.BOLD),
                startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (se: Exception) {
            Timber.e(se, "Cannot prepare span!")
        }
        newVersionDescTv.text = spb

        val list = requireView().findViewById<RecyclerView>(R.id.list_news)
        val newsListAdapter = NewsListAdapter()
        // Notes are keyed by language code and separated by "|". When there is no entry for the
        // current language, the list stays empty.
        appVersionModel.newInThisVersion[Locale.getDefault().language]?.let {
            newsListAdapter.submitList(it.split("|"))
        }
        list.adapter = newsListAdapter

        // BACK button
        requireView().findViewById<ImageButton>(R.id.back_button).visibility = if (isMustInstall) View.GONE else View.VISIBLE

        // SKIP button
        requireView().findViewById<MaterialButton>(R.id.button_skip).visibility = if (isMustInstall) View.GONE else View.VISIBLE
    }

    override fun onCancel(dialog: DialogInterface) {
        if (mustInstall) {
            // Cancelling reports false when the update is mandatory and true otherwise, the same
            // values the download and skip buttons send.
            viewModel.isLoading.value = false
        } else {
            viewModel.isLoading.value = true
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException with this message when the fragment was created without
        // arguments. Both keys read below are expected to be present.
        requireNotNull(arguments) { "Missing arguments!" }
        mustInstall = requireArguments().getBoolean("key_must_install")
        appVersionModel =
            requireArguments().getSerializable("key_app_version_model") as AppVersionModel.Data
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_versioning, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the dialog window draw the status bar background, here in white.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.setStatusBarColor(Color.WHITE)

        // BACK button
        view.findViewById<ImageButton>(R.id.back_button).setOnClickListener { viewModel.isLoading.value = true }
        // SKIP button
        view.findViewById<MaterialButton>(R.id.button_skip).setOnClickListener { viewModel.isLoading.value = true }
        // DOWNLOAD button
        view.findViewById<MaterialButton>(R.id.button_download).setOnClickListener { viewModel.isLoading.value = false }

        // Runs after the listeners are set and the view exists, since bindVersion looks up views
        // through requireView.
        bindVersion(appVersionModel, mustInstall)

        // Optional update: remember when and for which version the dialog was shown.
        if (!mustInstall) {
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit {
                putString("versionFragmentAppearanceDate", LocalDate.now().toString())
                putLong("previous_app_version", appVersionModel.versionCode)
            }
        }
    }
}
