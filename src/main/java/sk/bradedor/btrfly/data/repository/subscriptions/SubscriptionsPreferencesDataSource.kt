/*
 * Keeps the active subscription as one Gson-serialized JSON string in the default shared
 * preferences. Writes go through the plain SharedPreferences editor, while the observable read
 * watches the same key through RxSharedPreferences, so each put or remove reaches LiveData
 * observers.
 */
package sk.bradedor.btrfly.data.repository.subscriptions

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.BackpressureStrategy

import functional.None
import functional.Option
import functional.Some

import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto

class SubscriptionsPreferencesDataSource(ctx: Context, private val gson: Gson)
    : SubscriptionsLocalDataSource {

    /**
     * The elvis guard turns a null preferences object into an exception at construction rather
     * than at first use.
     */
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx) ?: throw NullPointerException("preferences == null")
    private var rxPreferences = RxSharedPreferences.create(prefs)
    private val rxActiveSubscription: Preference<String> = rxPreferences.getString(ACTIVE_SUBSCRIPTION)

    /**
     * Shared by both read paths; the anonymous TypeToken subclass hands Gson the concrete target
     * type.
     */
    private fun parseSubscription(json: String): ActiveSubscriptionResponseDto {
        val type = object : TypeToken<ActiveSubscriptionResponseDto>() {}.type
        return gson.fromJson<ActiveSubscriptionResponseDto>(json, type)
    }

    override fun getSubscription(): Option<ActiveSubscriptionResponseDto> {
        // Key presence decides Some; a stored empty string still reaches the parser.
        return if (prefs.contains(ACTIVE_SUBSCRIPTION)) {
            Some(parseSubscription(prefs.getString(ACTIVE_SUBSCRIPTION, "").orEmpty()))
        } else {
            None
        }
    }

    override fun getSubscriptionLiveData(): LiveData<ActiveSubscriptionResponseDto?> {
        // Empty JSON maps to null instead of reaching Gson.
        val mapper = { activeSubscriptionJson: String ->
            if (!TextUtils.isEmpty(activeSubscriptionJson)) {
                parseSubscription(activeSubscriptionJson)
            } else null
        }
        // LATEST keeps only the newest stored string when the consumer lags, since older values
        // are superseded anyway.
        val obs = rxActiveSubscription.asObservable().toFlowable(BackpressureStrategy.LATEST)
        // no subscription stored reads as null, which RxJava's map may not emit: mapped on the LiveData
        return obs.toLiveData().map(mapper)
    }

    override fun invalidateSubscription() {
        // commit() writes synchronously, so a getSubscription right after sees the key gone.
        prefs.edit().run {
            remove(ACTIVE_SUBSCRIPTION)
            commit()
        }
    }

    override fun putSubscription(subsription: ActiveSubscriptionResponseDto) {
        // Overwrites any earlier value; commit() makes it visible to the next synchronous read.
        prefs.edit().run {
            putString(ACTIVE_SUBSCRIPTION, gson.toJson(subsription))
            commit()
        }
    }

}
