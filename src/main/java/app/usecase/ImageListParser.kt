/*
 * Collects image URLs from a Graph API response by taking, for each entry in the top-level data
 * array, the source of the first entry in its images array. It emits one list to the wrapped
 * emitter and then completes it; a response with no JSON body gives an empty list.
 */
package app.usecase

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import io.reactivex.ObservableEmitter

class ImageListParser(private val emitter: ObservableEmitter<List<String>>) : GraphRequest.Callback
{

    override fun onCompleted(response: GraphResponse)
    {

        val list = ArrayList<String>()

        val jSonObject = response.jsonObject
        val dataJsonArray = jSonObject?.getJSONArray("data")
        dataJsonArray?.let {

            for (i in 0 until it.length())
            {

                val albumJsonArray = dataJsonArray
                        .getJSONObject(i)
                        .getJSONArray("images")

                val imageJsonObject = albumJsonArray.getJSONObject(0)
                val url = imageJsonObject["source"] as String

                list.add(url)
            }
        }



        // At most six image URLs are emitted
        if (list.size < 7) emitter.onNext(list.toList())
        else emitter.onNext(list.subList(0, 6).toList())


        emitter.onComplete()
    }

}
