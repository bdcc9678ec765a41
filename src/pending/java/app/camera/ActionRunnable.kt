/*
 * Runs one of six unrelated actions, chosen by an integer kind, against an untyped target that is
 * cast to the type that kind expects. Kind 0 notifies subscribers, 1 refreshes a view owner, 2
 * creates a migrations table, 3 focuses the bio field with the keyboard, 4 flashes the camera view
 * white, and any other kind sets up the subscription pager and tabs. A target of the wrong type
 * for its kind throws ClassCastException when run.
 */
package app.camera

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import database.DatabaseHolder
import preview.ForegroundRemover
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment
import sk.bradedor.btrfly.ui.sylevik.fragments.CameraFragment
import sk.bradedor.btrfly.ui.subscriptions.SubscriptionsActivity
import sk.simpleoffice.btrfly.app.R
import subscriptions.billing.PageSelectedListener
import tabs.TabConfigurator
import ui.ViewStateListener

class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
           when (kind) {
           0 -> {
                    // The cast is unchecked, so element types are not verified until each
                    // subscriber is used; LinkedHashSet iterates in insertion order.
                    val registry = target as LinkedHashSet<Subscriber>
                    for (subscriber in registry) {
                        subscriber.bus().dispatch(subscriber)
                    }
           }
           1 -> {
                    val view = target as ViewStateListener
                    // Refresh happens only when the owner's mode is 2; any other mode leaves the
                    // view untouched.
                    if (view.owner.mode == 2) {
                        view.owner.refresh(false)
                    }
           }
           2 -> {
                    val holder = target as DatabaseHolder
                    // No IF NOT EXISTS is used, so running this kind against a database that
                    // already has the table makes execSQL throw.
                    holder.db.execSQL("CREATE TABLE data_migrations (migration_name TEXT, PRIMARY KEY (migration_name))")
           }
           3 -> {
               target as MyProfileFragment
               val profileFragment: MyProfileFragment = target
               val bioInput: EditText = profileFragment.findCachedViewById(R.id.bio) as EditText
               // Focus is requested first because showSoftInput targets the view that holds input
               // focus.
               bioInput.requestFocus()
               val imm =
                   bioInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
               imm.showSoftInput(bioInput, InputMethodManager.SHOW_IMPLICIT)
           }
           4 -> {
               target as CameraFragment
                   val cameraFragment: CameraFragment = target
                   // White foreground over the root view, followed by a task posted 50 ms later
                   cameraFragment.binding!!.root.foreground = ColorDrawable(Color.WHITE)
                   // Both lines use binding!!, so a null binding throws; the white layer lasts at
                   // least 50 ms, until the posted task runs.
                   cameraFragment.binding!!.root.postDelayed(ForegroundRemover(cameraFragment, 3), 50L)
           }
           else -> {
                   target as SubscriptionsActivity
                   val myActivity: SubscriptionsActivity = target
                   // Pager pages built from productDetails
                   val adapter = sk.bradedor.btrfly.ui.subscriptions.SubscriptionPagerAdapter(myActivity, myActivity.productDetails)
                   (myActivity.findCachedViewById(R.id.viewPager) as ViewPager2).setAdapter(adapter)

                   // Link the tabs to the pager
                   TabLayoutMediator(myActivity.findCachedViewById(R.id.tabLayout) as TabLayout,
                       myActivity.findCachedViewById(R.id.viewPager) as ViewPager2,
                       TabConfigurator()
                   ).a()
                   // The listener is added only after the adapter and tab mediator are set up.
                   val viewPager: ViewPager2 = myActivity.findCachedViewById(R.id.viewPager) as ViewPager2
                   viewPager.c.a.add(PageSelectedListener(myActivity))
           }
       }
               

    }
}
