/*
 * Decodes a picked image from a content Uri into a Bitmap and turns it upright using its EXIF
 * orientation. Each public method first reads the orientation through its own input stream, then
 * opens the Uri again to decode, so the content must be readable twice. The decoded bitmap and the
 * orientation value are then passed to UtilsUi.rotateImage.
 */
package sk.bradedor.btrfly.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.exifinterface.media.ExifInterface

import java.io.InputStream

import sk.bradedor.btrfly.ui.UtilsUi

class StoriesFileUtils {

    companion object {

        fun getImageFromUri(
            selectedPhotoUri: Uri,
            context: Context
        ): Bitmap {
            // Read before decoding; if the stream can't be opened this is ORIENTATION_NORMAL.
            val orientation = getOrientation(selectedPhotoUri, context)
            var bitmap =
                if (Build.VERSION.SDK_INT < 28)
                    MediaStore.Images.Media.getBitmap(
                        context.contentResolver,
                        selectedPhotoUri
                    )
                else {
                    val source =
                        ImageDecoder.createSource(context.contentResolver, selectedPhotoUri)
                    ImageDecoder.decodeBitmap(source)
                }
            // Bitmap.Config.HARDWARE exists from API 26; a bitmap in that config is returned as
            // decoded, with no rotation step.
            if (Build.VERSION.SDK_INT >= 26 && bitmap.config == Bitmap.Config.HARDWARE) {
            } else {
                bitmap = changeOrientation(bitmap, orientation)
            }
            return bitmap
        }

        fun getImageFromUriStream(
            selectedPhotoUri: Uri,
            context: Context
        ): Bitmap? {
            val orientation = getOrientation(selectedPhotoUri, context)
            // Returns null when the stream can't be opened or decodeStream fails; use closes the
            // stream either way.
            return context.contentResolver.openInputStream(selectedPhotoUri)?.use {
                BitmapFactory.decodeStream(it, null,
                    BitmapFactory.Options().apply {
                        inPreferredConfig = Bitmap.Config.ARGB_8888
                    })?.let {
                    changeOrientation(it, orientation)
                }
            }
        }

        private fun changeOrientation(
            img: Bitmap,
            orientation: Int
        ): Bitmap {
            return UtilsUi.rotateImage(img, orientation)
        }

        @Suppress("BlockingMethodInNonBlockingContext")
        private fun getOrientation(uri: Uri, context: Context): Int {
            val input = context.contentResolver.openInputStream(uri)
            // use closes the stream even on the early return inside the block.
            input?.use {
                return getOrientation(it)
            }
            return ExifInterface.ORIENTATION_NORMAL
        }

        private fun getOrientation(input: InputStream?) =
            if (input != null) {
                ExifInterface(input).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            } else ExifInterface.ORIENTATION_NORMAL

    }
}
