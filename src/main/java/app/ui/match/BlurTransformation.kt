/*
 * A Glide bitmap transformation that blurs by scaling down and back up with filtering. Radius and
 * sampling set the strength of the blur and also feed its cache key, equality and hash, so two
 * instances with the same pair are treated as the same transformation.
 */
package app.ui.match

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(
    private val radius: Int = 25,
    private val sampling: Int = 1
) : BitmapTransformation() {

    /**
     * Scales the picture down by sampling times radius and back up with filtering, which smears it
     * into a blur.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A radius or sampling of zero or less would give a zero or negative divisor, so the
        // factor is kept at least 1; the defaults of 25 and 1 give a factor of 25.
        val factor = maxOf(1, sampling * radius)
        // A 1000 by 800 source becomes 40 by 32, and the maxOf guards keep an image smaller than
        // the factor at one pixel per side instead of zero.
        val small = Bitmap.createScaledBitmap(
            toTransform,
            maxOf(1, toTransform.width / factor),
            maxOf(1, toTransform.height / factor),
            true
        )
        // The picture is scaled back to the source size, not to outWidth and outHeight, so the
        // result keeps the input's dimensions.
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    /**
     * Radius and sampling are part of the disk cache key, so changing either one caches a separate
     * bitmap.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val string = "jp.wasabeef.glide.transformations.BlurTransformation.1" + radius + sampling
        messageDigest.update(string.toByteArray(Key.CHARSET))
    }

    /**
     * Equality uses exactly the values that go into the cache key, and Glide compares
     * transformations this way for memory caching.
     */
    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation && other.radius == radius && other.sampling == sampling
    }

    override fun hashCode(): Int {
        // constant base mixed with radius and sampling
        return radius * 1000 + 737513610 + sampling * 10
    }

    override fun toString(): String {
        return "BlurTransformation(radius=$radius, sampling=$sampling)"
    }
}
