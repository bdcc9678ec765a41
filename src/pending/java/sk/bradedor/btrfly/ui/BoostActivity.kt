/*
 * Screen that lets the themed base activity set up first, then shows the boost layout.
 */
package sk.bradedor.btrfly.ui

import android.os.Bundle
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.arch.ThemedActivity

class BoostActivity : ThemedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boost)
    }
}
