/*
 * Base for shapes drawn over a bitmap. It holds the view size, stroke and fill paints, and a
 * matrix that maps the bitmap into the stroke-inset content box. buildBitmapShader takes the
 * bitmap from drawable, computes a center-crop scale and offset, then asks the subclass to rebuild
 * its geometry for the content size. readAttributes fills the stroke settings from XML and applies
 * them to the stroke paint.
 */
package ui.shapeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public abstract class ShapeDrawableBase {

    /**
     * View size in pixels, which must be set before buildBitmapShader because the content box is
     * derived from it.
     */
    public int width;
    public int height;

    public final Paint strokePaint;
    public final Paint fillPaint;

    public int strokeColor;
    public int strokeWidth;
    /**
     * Multiplied by 255 and truncated into the stroke paint's alpha, so 0.5 gives 127.
     */
    public float alpha;

    public boolean fillEnabled;

    public BitmapShader shader;

    public final Matrix matrix;
    public Drawable drawable;

    public ShapeDrawableBase() {
        strokeColor = Color.BLACK;
        strokeWidth = 0;
        alpha = 1.f;
        fillEnabled = false;

        matrix = new Matrix();

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    public abstract void onSizeChanged(float w, float h);

    public abstract void draw(Canvas canvas, Paint fillPaint, Paint strokePaint);

    public final Bitmap buildBitmapShader() {
        Bitmap bitmap = null;
        if(drawable != null && drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        }

        // A missing, non-bitmap or empty drawable clears the subclass geometry and returns null.
        if(bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            reset();
            return null;
        }

        float scale;

        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();

        // The content box excludes the stroke width on both sides: width 120 with strokeWidth 10
        // gives 100.
        final float contentWidth = Math.round(width - strokeWidth * 2.f);
        final float contentHeight = Math.round(height - strokeWidth * 2.f);

        float dx = 0.f;
        float dy = 0.f;

        // Cross-multiplication compares aspect ratios without dividing, and the relatively wider
        // bitmap scales to the content height. Example: a 200x100 bitmap into 100x100 content
        // gives scale 1 and dx = round((100 - 200) / 2) = -50, cropping 50 bitmap pixels per side.
        if (bitmapWidth * contentHeight > contentWidth * bitmapHeight) {
            scale = contentHeight / (float)bitmapHeight;
            dx = (float)Math.round((contentWidth / scale - bitmapWidth) / 2.f);
        } else {
            scale = contentWidth / (float)bitmapWidth;
            dy = (float)Math.round((contentHeight / scale - bitmapHeight) / 2.f);
        }

        final Matrix matrix = this.matrix;

        matrix.setScale(scale, scale);
        // preTranslate applies the offset in bitmap units before scaling; postTranslate then
        // shifts by the stroke width in view pixels.
        matrix.preTranslate(dx, dy);
        matrix.postTranslate(strokeWidth, strokeWidth);

        // Geometry is rebuilt only after matrix is final, because PathShape inverts it during the
        // rebuild.
        onSizeChanged(contentWidth, contentHeight);

        return bitmap;
    }

    public abstract void reset();

    public void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, k8.a_2.a, 0, 0);

            strokeColor = a.getColor(2, strokeColor);
            strokeWidth = a.getDimensionPixelSize(4, strokeWidth);
            alpha = a.getFloat(1, alpha);
            fillEnabled = a.getBoolean(8, fillEnabled);

            a.recycle();
        }

        final Paint stroke = strokePaint;

        // Color is set before alpha, since setColor also replaces the paint's alpha.
        stroke.setColor(strokeColor);
        stroke.setAlpha(Float.valueOf(alpha * 255.f).intValue());
        stroke.setStrokeWidth(strokeWidth);
    }
}
