package app.image

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.exifinterface.media.ExifInterface

import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import timber.log.Timber

class ExifBitmapUtils {

  companion object {
    private val imageExtensions = arrayOf("JPG")

    val defaultInstance = ExifBitmapUtils()
    private val secondaryInstance = ExifBitmapUtils()

    /**
     * This loader will check the [uri] and return a Bitmap oriented by the defined
     * EXIF tags. Hardware bitmaps are returned as they were loaded.
     */
    internal fun loadOrientedBitmap(application: Application, uri: Uri): Bitmap {
      // Read from its own stream, because the decode below opens and consumes a separate one.
      val orientation = readExifOrientation(application, uri)
      // ImageDecoder exists only from API 28; older devices use MediaStore.getBitmap.
      var bitmap = if (Build.VERSION.SDK_INT < 28) {
        // load bitmap directly from the content resolver
        MediaStore.Images.Media.getBitmap(application.contentResolver, uri)
      } else {
        // on later devices use the newer ImageDecoder api with a content resolver provided
        val source = ImageDecoder.createSource(application.contentResolver, uri)
        ImageDecoder.decodeBitmap(source)
      }

      // Bitmap.Config.HARDWARE exists only from API 26, so older devices always reorient.
      // ImageDecoder may return hardware bitmaps, which are kept as loaded.
      if (Build.VERSION.SDK_INT < 26 || bitmap.config != Bitmap.Config.HARDWARE) {
        bitmap = orientBitmap(bitmap, orientation)
      }

      return bitmap
    }

    /**
     * Decodes the [uri] as an ARGB_8888 bitmap oriented by the defined EXIF tags,
     * or returns null if it can't be decoded
     */
    fun decodeOrientedBitmap(context: Context, uri: Uri): Bitmap? {
      val orientation = readExifOrientation(context, uri)

      // Returns null when the stream can't be opened or BitmapFactory can't decode the data.
      return context.contentResolver.openInputStream(uri)?.use { inputStream ->
        val options = BitmapFactory.Options()
        // Requesting ARGB_8888 keeps the result a software bitmap, so orientBitmap is always
        // applied.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        bitmap?.let { orientBitmap(bitmap, orientation) }
      }
    }

    private fun readExifOrientation(context: Context, uri: Uri): Int {
      // Falls back to 1, the EXIF "normal" orientation, when the stream can't be opened.
      return context.contentResolver.openInputStream(uri)?.use { inputStream ->
        val exifInterface = ExifInterface(inputStream)
        exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
      } ?: 1
    }

    private fun orientBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
      // Check if we should orient the image
      if (!TransformationUtils.isExifOrientationRequired(orientation)) {
        return bitmap
      }

      try {
        // Any orientation not listed below leaves this as the identity matrix.
        val matrix = Matrix()
        // EXIF orientation values
        when (orientation) {
          // EXIF 6 is rotated 90 degrees clockwise, 3 is 180 and 8 is 270.
          6 -> {
            matrix.setRotate(90F)
          }
          3 -> {
            matrix.setRotate(180F)
          }
          8 -> {
            matrix.setRotate(-90F)
          }
          // EXIF 2 is a horizontal mirror.
          2 -> {
            matrix.setScale(-1F, 1F)
          }
          // postScale mirrors after rotating. 4 (rotate 180, then mirror) is a vertical flip, 5 is
          // a transpose and 7 a transverse.
          4 -> {
            matrix.setRotate(180F)
            matrix.postScale(-1F, 1F)
          }
          5 -> {
            matrix.setRotate(90F)
            matrix.postScale(-1F, 1F)
          }
          7 -> {
            matrix.setRotate(-90F)
            matrix.postScale(-1F, 1F)
          }
        }
        // With a 90 degree rotation the result swaps width and height, for example 4000x3000
        // becomes 3000x4000.
        return Bitmap.createBitmap(
          bitmap,
          0,
          0,
          bitmap.width,
          bitmap.height,
          matrix,
          true
        )
      } catch (exception: Exception) {
        Timber.e(exception, "Exception when trying to orient image")
        return bitmap
      }
    }

    fun downscaleBitmap(image: Bitmap): Bitmap {
      val maxHeightWidth = 1280.0

      // Hardware bitmaps are used as they are, others are scaled from a mutable copy
      val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && image.config == Bitmap.Config.HARDWARE) image
      else image.copy(image.config, true)

      val width = image.width
      val height = image.height
      val bitmapRatio = height.toDouble() / width.toDouble()
      // The longer side is capped at 1280 and the ratio is kept. 4000x3000 gives 1280x960,
      // 3000x4000 gives 960x1280 and 2000x2000 gives 1280x1280. Images at or under 1280 keep their
      // size.
      val resizedWidth = if (width >= height && width > maxHeightWidth) maxHeightWidth.toInt() else if (height > width && height > maxHeightWidth) (maxHeightWidth / bitmapRatio).toInt() else width
      val resizedHeight = if (height > width && height > maxHeightWidth) maxHeightWidth.toInt() else if (width >= height && width > maxHeightWidth) (maxHeightWidth * bitmapRatio).toInt() else height

      // filter false uses nearest-neighbour sampling.
      return Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false)
    }
  }
}
