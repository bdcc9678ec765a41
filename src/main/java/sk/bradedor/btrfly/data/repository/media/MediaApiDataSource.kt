/*
 * Sends media uploads and deletes to an HTTP API through Retrofit, blocking the calling thread
 * until each request finishes. Each public method builds its request, sends it with a Bearer
 * authorization header, and maps the HTTP status to a Result. For uploads, 201 yields the server
 * id and for deletes 200 yields Unit. Any other status, or any thrown exception, becomes
 * OtherError carrying a message.
 */
package sk.bradedor.btrfly.data.repository.media

import android.graphics.Bitmap
import app.image.ExifBitmapUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import result.Result
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.POST
import sk.bradedor.btrfly.data.model.UploadMediaResponseDto
import java.io.ByteArrayOutputStream
import java.io.File

class MediaApiDataSource(retrofit: Retrofit) : MediaRemoteDataSource {
    /**
     * Retrofit builds the MediaApi implementation once per data source, and every request below
     * goes through it.
     */
    private val mediaApi = retrofit.create(MediaApi::class.java)

    /**
     * Both endpoints return Call objects, which the data source runs synchronously with execute().
     */
    interface MediaApi {

        @Multipart
        @POST("media/upload")
        fun uploadImage(
            @Header("Authorization") token: String,
            @Part filePart: MultipartBody.Part
        ): Call<UploadMediaResponseDto>

        @DELETE("media/{id}")
        fun deleteMedia(
            @Header("Authorization") token: String,
            @Path("id") id: String
        ): Call<Unit>
    }

    /**
     * Only status 200 counts as success, so a 204 would still become OtherError carrying the HTTP
     * status message.
     */
    override fun deleteMedia(token: String, id: String): Result<DeleteMediaError, Unit> = try {
        val response = mediaApi.deleteMedia("Bearer $token", id).execute()

        if (response.code() == 200) Result.Success(Unit)
        else Result.Failure(DeleteMediaError.OtherError(response.message()))
    } catch (ex: Exception) {
        // Network and parsing exceptions end up here; a null exception message becomes the text
        // "null" through toString().
        Result.Failure(DeleteMediaError.OtherError(ex.message.toString()))
    }

    override fun uploadImage(
        token: String,
        image: Bitmap,
        recycle: Boolean
    ): Result<UploadMediaError, String> = try {
        // The bitmap is downscaled first, then encoded in memory as JPEG at quality 80.
        val downscaledBitmap = ExifBitmapUtils.downscaleBitmap(image)
        val bos = ByteArrayOutputStream()
        downscaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)
        val bitmapdata: ByteArray = bos.toByteArray()
        val fileReqBody = bitmapdata.toRequestBody("image/*".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("file", "f.jpg", fileReqBody)

        val response = mediaApi.uploadImage("Bearer $token", part).execute()

        // Recycling runs only after a request that did not throw; if an earlier step throws, the
        // catch is reached and the bitmap stays unrecycled.
        if (recycle) {
            image.recycle()
        }

        if (response.code() == 201) {
            // A null body on a 201 makes the !! throw, and the catch turns that into OtherError.
            Result.Success(response.body()!!.id)
        } else {
            Result.Failure(UploadMediaError.OtherError(response.message()))
        }
    } catch (ex: Exception) {
        Result.Failure(UploadMediaError.OtherError(ex.message.toString()))
    }

    override fun uploadVideo(token: String, file: File): Result<UploadMediaError, String> = try {
        // The file is streamed from disk as video/mp4 under the same "file" field as images,
        // keeping its own filename.
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("video/mp4".toMediaTypeOrNull()))

        // Videos are sent through the same upload endpoint as images
        val response = mediaApi.uploadImage("Bearer $token", part).execute()

        if (response.code() == 201) {
            Result.Success(response.body()!!.id)
        } else {
            Result.Failure(UploadMediaError.OtherError(response.message()))
        }
    } catch (ex: Exception) {
        Result.Failure(UploadMediaError.OtherError(ex.message.toString()))
    }
}
