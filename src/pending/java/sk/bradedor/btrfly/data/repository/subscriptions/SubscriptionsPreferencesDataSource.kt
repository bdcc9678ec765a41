package sk.bradedor.btrfly.data.repository.subscriptions

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.j0_2

import com.google.android.gms.internal.firebase_auth_api.lf_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import streams.MappedStream

import java.lang.reflect.ParameterizedType

import rxprefs.ReactivePreference
import rxprefs.ReactivePreferenceImpl
import rxprefs.ReactivePreferences

import functional.CachedValue
import functional.Present
import functional.Absent

import preferences.PreferenceProvider

import sk.bradedor.btrfly.data.model.ActiveSubscriptionResponseDto

class SubscriptionsPreferencesDataSource(ctx: Context, private val gson: Gson)
    : SubscriptionsLocalDataSource {

    /**
     * Fails fast at construction if default preferences are unavailable.
     */
    private val prefs: SharedPreferences = PreferenceProvider.getDefault(ctx) ?: throw NullPointerException("preferences == null")
    private var rxPreferences = ReactivePreferences(prefs)
    private val rxActiveSubscription: ReactivePreference<String> = rxPreferences.getString(ACTIVE_SUBSCRIPTION)

    private fun parseSubscription(json: String): ActiveSubscriptionResponseDto {
        val type = object : TypeToken<ActiveSubscriptionResponseDto>() {}.type
        // Wildcard parameterized types resolve to their raw type, anything else has its wildcards removed
        val resolvedType = if (type is ParameterizedType && lf_2.e(type)) type.rawType else lf_2.g(type)
        return gson.c<ActiveSubscriptionResponseDto>(resolvedType, json)
    }

    override fun getSubscription(): CachedValue<ActiveSubscriptionResponseDto> {
        // Key presence decides Present; a stored empty string still reaches the parser.
        return if (prefs.contains(ACTIVE_SUBSCRIPTION)) {
            Present(parseSubscription(prefs.getString(ACTIVE_SUBSCRIPTION, "").orEmpty()))
        } else {
            Absent
        }
    }

    override fun getSubscriptionLiveData(): LiveData<ActiveSubscriptionResponseDto?> {
        val mapper = { activeSubscriptionJson: String ->
            if (!TextUtils.isEmpty(activeSubscriptionJson)) {
                parseSubscription(activeSubscriptionJson)
            } else null
        }
        val obs = (rxActiveSubscription as ReactivePreferenceImpl<String>).values.toFlowable()
        return j0_2(MappedStream(obs, mapper))
    }

    override fun invalidateSubscription() {
        prefs.edit().run {
            remove(ACTIVE_SUBSCRIPTION)
            // commit writes synchronously, so a read right after sees the change.
            commit()
        }
    }

    override fun putSubscription(subsription: ActiveSubscriptionResponseDto) {
        prefs.edit().run {
            putString(ACTIVE_SUBSCRIPTION, gson.toJson(subsription))
            commit()
        }
    }

}
