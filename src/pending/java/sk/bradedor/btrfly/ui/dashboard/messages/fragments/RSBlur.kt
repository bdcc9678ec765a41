package sk.bradedor.btrfly.ui.dashboard.messages.fragments

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/**
 * Blurs a bitmap with RenderScript, falling back to FastBlur when RenderScript fails.
 */
class RSBlur {
    companion object {
        /**
         * Blurs the bitmap in place and returns it; on RenderScript failure returns a new FastBlur
         * result instead.
         */
        fun blur(context: Context?, blurredBitmap: Bitmap?, radius: Int): Bitmap? {
            var bitmap = blurredBitmap
            try {
                //Let Renderscript handles all, the radius of the blur can be any value from 0~25
                val renderScript = RenderScript.create(context)
                val blurInput = Allocation.createFromBitmap(
                    renderScript, blurredBitmap,
                    Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT
                )
                val blurOutput = Allocation.createTyped(renderScript, blurInput.type)

                val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                blur.setInput(blurInput)
                // ScriptIntrinsicBlur accepts radius only in the range above 0 up to 25; other
                // values throw.
                blur.setRadius(radius.toFloat())
                blur.forEach(blurOutput)
                // The result is written back into the input bitmap, so the caller's bitmap is
                // modified.
                blurOutput.copyTo(blurredBitmap)
                renderScript.destroy()
            } catch (e: RSRuntimeException) {
                // Fall back to the plain Java implementation.
                bitmap = FastBlur.blur(bitmap!!, radius, true)
            }

            return bitmap
        }
    }
}
