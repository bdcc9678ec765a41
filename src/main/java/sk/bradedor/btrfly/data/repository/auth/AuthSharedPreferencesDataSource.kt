/*
 * Persists the user's filter as Gson JSON in the default shared preferences, and the auth token
 * and FCM token in the separate encryptedPref store, behind the AuthLocalDataSource contract.
 * Reads return Option or Result instead of throwing when a key is absent. The filter can also be
 * observed as LiveData through an RxSharedPreferences wrapper over the same default prefs, so
 * writes via putFilter, setFilter or invalidateFilter reach observers. Tokens are written as JSON
 * strings, so they must be read back through Gson, as getToken and getValidToken do.
 */
package sk.bradedor.btrfly.data.repository.auth

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import io.reactivex.BackpressureStrategy
import functional.None
import functional.Option
import result.Result
import functional.Some
import jwt.JwtToken
import sk.bradedor.btrfly.domain.models.FilterModel
import java.util.Date
import kotlin.math.floor

private const val FILTER = "filter"
/**
 * Key in encryptedPref, not in the default prefs where FILTER lives.
 */
const val TOKEN = "token"
const val FCM_TOKEN = "fcm_token"

class AuthSharedPreferencesDataSource(
    ctx: Context, private val gson: Gson,
    private val encryptedPref: SharedPreferences
) : AuthLocalDataSource {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        ?: throw NullPointerException("preferences == null")

    var rxPreferences: RxSharedPreferences = RxSharedPreferences.create(prefs)
    /**
     * Watches the same FILTER key as prefs, so commits made through prefs.edit() are emitted here.
     */
    val rxFilter = rxPreferences.getString(FILTER)
    override fun getFcmToken(): Option<String> {
        return if (encryptedPref.contains(FCM_TOKEN)) {
            val fcm = encryptedPref.getString(FCM_TOKEN, null)
            // A key that is present but holds a null value is treated the same as an absent one.
            if (fcm != null) Some(fcm) else None
        } else {
            None
        }
    }

    override fun getFilter(): Result<GetFilterError, FilterModel> {
        return if (prefs.contains(FILTER)) {
            val filter = prefs.getString(FILTER, "") ?: ""
            Result.Success(gson.fromJson<FilterModel>(filter))
        } else {
            Result.Failure(GetFilterError.NoFilter)
        }
    }

    override fun getFilterLiveData(): Option<LiveData<Result<GetFilterError, FilterModel>>> {
        return Some(
            rxFilter.asObservable()
                .toFlowable(BackpressureStrategy.LATEST)
                .map<Result<GetFilterError, FilterModel>> { filter ->
                    if (!TextUtils.isEmpty(filter)) {
                        Result.Success(gson.fromJson<FilterModel>(filter))
                    } else {
                        Result.Failure(GetFilterError.NoFilter)
                    }
                }
                .toLiveData()
        )
    }

    override fun getToken(): Option<String> {
        return if (encryptedPref.contains(TOKEN)) {
            val tokenStr = encryptedPref.getString(TOKEN, "") ?: ""
            // Undoes the JSON quoting that putToken applies with gson.toJson.
            val any = gson.fromJson<String>(tokenStr)
            Some(any)
        } else {
            None
        }
    }

    override fun getValidToken(): Option<String> {
        if (encryptedPref.contains(TOKEN)) {
            val tokenStr = encryptedPref.getString(TOKEN, "") ?: ""
            val token = gson.fromJson<String>(tokenStr)
            val jwtToken = JwtToken(token)
            // Current time truncated to whole seconds, checked with zero leeway
            val current = floor((Date().time / 1000L).toDouble()) * 1000.0
            val bCurrent = Date(current.toLong() + 0 * 1000L)
            val aCurrent = Date(current.toLong() - 0 * 1000L)
            // A missing exp claim passes; otherwise the token stays valid through its expiry
            // instant: now 1234000 ms against exp 1234000 ms passes, and now 1235000 ms fails.
            val expiryValid = jwtToken.claims.expiresAt?.let { !aCurrent.after(it) } ?: true
            val notBeforeValid = jwtToken.claims.notBefore?.let { !bCurrent.before(it) } ?: true
            return if (expiryValid && notBeforeValid) Some(token) else None
        } else {
            return None
        }
    }

    override fun invalidateFilter() = with(prefs.edit()) {
        remove(FILTER)
        apply()
    }

    override fun invalidateToken() = with(encryptedPref.edit()) {
        remove(TOKEN)
        apply()
    }

    override fun putFcmToken(fcmToken: String?) {
        with(encryptedPref.edit()) {
            // Android treats a null value as removing FCM_TOKEN, after which getFcmToken returns
            // None.
            putString(FCM_TOKEN, fcmToken)
            // commit blocks until the write reaches disk, unlike the apply used by the invalidate
            // methods.
            commit()
        }
    }

    override fun putFilter(filter: FilterModel) {
        with(prefs.edit()) {
            putString(
                FILTER,
                gson.toJson(filter)
            )
            commit()
        }
    }

    override fun putToken(token: String) {
        with(encryptedPref.edit()) {
            putString(
                TOKEN,
                gson.toJson(token)
            )
            commit()
        }
    }

    override fun setFilter(filter: FilterModel): Result<SetFilterError, Unit> {
        with(prefs.edit()) {
            putString(
                FILTER,
                gson.toJson(filter)
            )
            commit()
        }
        return Result.Success(Unit)
    }
}
