/*
 * Shows an EventListFragment on a screen with a toolbar and passes along the business identifier
 * the activity was started with. onCreate copies the business_uuid extra into the fragment's
 * arguments under the same key, then puts the fragment into the content container. The up arrow
 * acts like the back button.
 */
package sk.bradedor.btrfly.ui.events

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.observers.ThemedActivity
import sk.simpleoffice.btrfly.app.R
import sk.bradedor.btrfly.ui.dashboard.venue.EventListFragment

class EventsActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_events)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            show()
        }

        val fragmentManager = supportFragmentManager
        // Null when the extra is missing, and that null is passed on unchanged.
        val businessUuid = intent.getStringExtra("business_uuid")
        val transaction = fragmentManager.beginTransaction()
        val fragment: Fragment = EventListFragment()
        fragment.arguments = Bundle().apply {
            putString("business_uuid", businessUuid)
        }
        // This runs on every onCreate, including recreation, and replaces any fragment already in
        // the container.
        transaction.replace(R.id.contentContainer, fragment, null)
        transaction.commit()
    }

    override fun onSupportNavigateUp(): Boolean {

        onBackPressed()
        return true
    }
}
