/*
 * A DatePicker writes every change into birthdayData of the shared view model, converting between
 * the picker's zero-based months and LocalDate's one-based months. The shown date is also written
 * once right after init, so the view model holds a date even if the user never touches the picker.
 * The continue click goes to DialogClickListener2, and showError displays a message under the
 * field.
 */
package sk.bradedor.btrfly.ui.auth.fragments.signup

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.clicks.DialogClickListener2
import app.observers.BaseFragment
import app.viewmodel.SignUpViewModel
import org.threeten.bp.LocalDate
import sk.simpleoffice.btrfly.app.R
import app.util.lazyVibrator

/**
 * Sign-up step where the user enters the birthday; the continue click checks the age.
 */
class EnterDateFragment : BaseFragment() {

    companion object {
        const val REQUEST_CODE = 0
        const val INIT_MARKER = 0
    }

    // Shared with AuthActivity and the other sign-up steps
    override val viewModel: SignUpViewModel by activityViewModels()

    @JvmField
    val vibratorLazy: Lazy<Vibrator> = lazyVibrator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_enter_date, container, false)
        val datePicker = root.findViewById<DatePicker>(R.id.etDate)
        // A birthday restored from the cache is shown; otherwise the picker starts at today
        val date = viewModel.birthdayData.value ?: LocalDate.now()
        datePicker.init(date.year, date.monthValue - 1, date.dayOfMonth) { _, year, month, day ->
            // DatePicker months start at 0, LocalDate months at 1
            viewModel.birthdayData.value = LocalDate.of(year, month + 1, day)
        }
        // Example: with nothing cached the picker shows today, and today is stored, so a continue
        // without changes checks that date; a picker month of 4 is stored as LocalDate month 5.
        viewModel.birthdayData.value = LocalDate.of(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
        root.findViewById<View>(R.id.nextButton).setOnClickListener(DialogClickListener2(this, 0))
        return root
    }

    /**
     * Shows the message under the date field.
     */
    fun showError(message: String) {
        // requireView throws when no view exists. Nothing in this fragment hides the message again
        // once it is shown.
        val errorView = requireView().findViewById<TextView>(R.id.tvError)
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }
}
