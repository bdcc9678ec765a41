/*
 * Collects a Facebook user's profile fields and up to six photos from the profile-pictures album
 * into one FacebookUserModel. build wraps two callback chains in Observable.create. One chain
 * requests the /me fields. The other requests /me/albums, finds the album titled profile pictures,
 * then requests that album's photos. Observable.zip pairs the first emission of each chain, so the
 * model is emitted only after both requests have answered. Every request uses the current Facebook
 * access token and runs through executeAsync.
 */
package sk.bradedor.btrfly.domain.usecase

import android.os.Bundle
import arrow.core.Either
import arrow.core.right
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import org.json.JSONArray
import org.json.JSONObject
import sk.bradedor.android.core.domain.usecase.UseCase
import sk.bradedor.btrfly.data.repository.auth.GetFBDataError
import sk.bradedor.btrfly.domain.models.FacebookUserModel
import java.util.Locale

class GetFacebookDataUseCase :
        BtrflyUseCase<UseCase.Params, Either<GetFBDataError, FacebookUserModel>>() {

    override fun build(): Observable<Either<GetFBDataError, FacebookUserModel>> {
        // create runs its block once per subscription, so nothing is requested until the zipped
        // observable is subscribed.
        val getFacebookPhotos: Observable<List<String>> = Observable.create {
            getPhotos(it)
        }
        val getFacebookName: Observable<FbData> = Observable.create {
            getName(it)
        }

        // Every emitted value is wrapped as a right.
        return Observable.zip(getFacebookPhotos, getFacebookName, BiFunction { t1: List<String>, t2: FbData ->
            FacebookUserModel(id = t2.id, ownPics = t1, firstName = t2.first_name, email = t2.email, birthday = t2.birthday).right()
        })
    }

    private fun getPhotos(emitter: ObservableEmitter<List<String>>) {
        getAlbums(emitter)
    }

    private fun getName(emitter: ObservableEmitter<FbData>) {
        val parameters = Bundle()
        parameters.putString("locale", "locale=en_GB")
        parameters.putString("fields", "first_name, email, birthday")
        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/me",
            parameters,
            HttpMethod.GET,
            { response ->
                val responseJSON = response.jsonObject
                // Missing fields, or a response without a JSON body, become empty strings instead
                // of nulls, so zip always receives an FbData.
                emitter.onNext(
                    FbData(
                    responseJSON?.optString("id", "") ?: "",
                    responseJSON?.optString("first_name", "") ?: "",
                    responseJSON?.optString("email", "") ?: "",
                    responseJSON?.optString("birthday", "") ?: ""
                ))
                // Completing after a single value lets zip finish once the photo side also
                // completes.
                emitter.onComplete()
            }).executeAsync()
    }

    private fun getAlbums(emitter: ObservableEmitter<List<String>>) {
        val parameters = Bundle()
        parameters.putString("locale", "locale=en_GB")
        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/me/albums",
            parameters,
            HttpMethod.GET,
            { response -> findAlbumId(response, emitter) })
            .executeAsync()
    }

    private fun findAlbumId(response: GraphResponse, emitter: ObservableEmitter<List<String>>) {
        // Takes the "data" array from the albums response; a response with no JSON body is treated
        // as an empty array.
        val dataArray: JSONArray = response.jsonObject?.optJSONArray("data") ?: JSONArray()
        // isSet records whether any album matched. When none did, the photo side must still emit
        // an empty list, or zip would never produce a result.
        var isSet = false
        for (i in 0 until dataArray.length()) {
            val data: JSONObject = dataArray.getJSONObject(i)
            val title: String? = data.get("name") as? String
            // The title match ignores case, so "Profile Pictures" matches. Albums whose name is
            // not a string are skipped.
            if (title?.toLowerCase(Locale.ROOT) == "profile pictures") {
                val albumId = data.get("id") as String
                // findPhoto emits and completes on the emitter from its own callback, so this
                // branch leaves the emitter open.
                findPhoto(albumId, emitter)
                isSet = true
            }

        }
        if (!isSet) {
            emitter.onNext(emptyList())
            emitter.onComplete()
        }
    }

    private fun findPhoto(id: String, emitter: ObservableEmitter<List<String>>) {
        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/$id/photos?fields=picture,id,images",
            null,
            HttpMethod.GET,
            {
                val pics = ArrayList<String>()
                // Each photo's first images entry supplies its source URL. With no JSON body the
                // length is zero and an empty list is emitted.
                val images = it.jsonObject?.getJSONArray("data")
                val length = images?.length() ?: 0
                for (i in 0 until length) {
                    pics.add(
                        images?.getJSONObject(i)?.getJSONArray("images")?.getJSONObject(0)
                            ?.get("source") as String
                    )
                }
                // At most six pictures are emitted
                (if (pics.size < 7) {
                    emitter.onNext(pics.toList())
                } else {
                    // For example, nine photos yield the first six in response order.
                    emitter.onNext(pics.subList(0, 6).toList())
                })
                emitter.onComplete()
            }).executeAsync()
    }

    /**
     * Carries the /me fields from getName to the zip; the property names follow the Graph response
     * keys.
     */
    data class FbData(
        val id: String,
        val first_name: String,
        val email: String,
        val birthday: String
    )

}
