/*
 * Casts the target to Fragment and starts an ACTION_VIEW intent for the fixed privacy policy
 * address through it, so the fragment must be attached when tapped.
 */
package app.chat.actions

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Privacy link of a subscription page (kind 3, BillingFragmentBase): opens the privacy policy web
 * site in the browser. Other kinds are not used.
 */
class BoostExpirationCloseListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as Fragment).startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/privacy_policy.html"))
        )
    }
}
