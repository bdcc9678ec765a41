/*
 * Keeps a countdown of ads left before a boost in the default SharedPreferences. A missing key
 * means the full ADS_COUNT_TO_EARN_BOOST remain, and reaching zero deletes the key to restart the
 * cycle.
 */
package sk.bradedor.btrfly.data.repository.boost

import android.content.Context

import androidx.preference.PreferenceManager

import com.google.gson.Gson

import functional.Option
import functional.Some

const val ADS_COUNT_TO_EARN_BOOST = 20
private const val ADS_COUNT = "ads_count"

class BoostSharedPreferencesDataSource(
    ctx: Context,
    private val gson: Gson,
): BoostLocalDataSource {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)

    // Counts down the ads left to watch; returns true once enough were watched to earn a boost
    override fun addAds(): Option<Boolean> {
        // A missing key starts at 20, so the first ad stores 19 and the twentieth stores 0.
        val currentCount = prefs.getInt(ADS_COUNT, ADS_COUNT_TO_EARN_BOOST)
        val result = currentCount - 1
        prefs.edit().putInt(ADS_COUNT, result).commit()
        val shouldResetAds = result == 0
        if (shouldResetAds) {
            // Removing the key makes the next read start again from 20.
            prefs.edit().remove(ADS_COUNT).commit()
        }
        return Some(shouldResetAds)
    }

    override fun getAdsCount(): Option<Int> {
        return if (prefs.contains(ADS_COUNT)) {
            Some(prefs.getInt(ADS_COUNT, ADS_COUNT_TO_EARN_BOOST))
        } else {
            Some(ADS_COUNT_TO_EARN_BOOST)
        }
    }
}
