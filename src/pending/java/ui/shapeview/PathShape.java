/*
 * Draws a vector path parsed from a raw resource and fitted into the content size. readAttributes
 * loads and caches the parsed data, then configures the stroke paint. onSizeChanged, called from
 * buildBitmapShader, builds two paths: a fill path mapped into bitmap space through the inverse of
 * the shader matrix, and a separate stroke path in view space. draw renders the stroke first and
 * then the fill under that matrix.
 */
package ui.shapeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import m8.c_2;
import m8.e_2;

public final class PathShape extends ShapeDrawableBase {

    public final Path outlinePath = new Path();
    public final Path strokePath = new Path();
    public final Matrix tempMatrix = new Matrix();

    /**
     * Viewport width and height, copied from shapeData on each resize.
     */
    public final float[] viewport = new float[2];

    public c_2 shapeData;

    public int shapeResId;
    /**
     * 0 insets the stroke path by the stroke width so the stroke stays inside the bounds; 1 uses
     * the full bounds and switches the stroke paint to FILL.
     */
    public int fillMode = 0;
    /**
     * The -1 defaults for cap and join leave the paint's current style untouched.
     */
    public int capMode = -1;
    public int joinMode = -1;
    public int miterLimit = 0;

    public PathShape(int shapeResId) {
        this.shapeResId = shapeResId;
    }

    @Override
    public final void onSizeChanged(float width, float height) {
        final Path path = outlinePath;
        path.reset();

        final Path stroke = strokePath;
        stroke.reset();

        // shapeData must be set by readAttributes before the first resize.
        final c_2 shapeData = this.shapeData;
        viewport[0] = shapeData.a;
        viewport[1] = shapeData.b;

        final Matrix tempMatrix = this.tempMatrix;
        tempMatrix.reset();

        // Uniform fit-center: for width 200, height 100 and a 50x50 viewport, scale is min(4, 2) =
        // 2, so the 100x100 result gets dx = 50 and dy = 0.
        final float scale = Math.min(width / viewport[0], height / viewport[1]);
        final float dx = Math.round((width - viewport[0] * scale) * .5f);
        final float dy = Math.round((height - viewport[1] * scale) * .5f);

        tempMatrix.setScale(scale, scale);
        tempMatrix.postTranslate(dx, dy);

        shapeData.c.transform(tempMatrix, path);

        // Moves the fill path from content coordinates into view coordinates, matching the
        // stroke-width translation that buildBitmapShader posts onto matrix.
        path.offset(strokeWidth, strokeWidth);

        if (strokeWidth > 0) {
            tempMatrix.reset();

            float strokeWidth;
            float strokeHeight;
            float dsw;

            // Example for fillMode 0: width 100 and strokeWidth 10 give a 90-wide box offset by 5,
            // so a centered 10-wide stroke spans exactly 0 to 100. this.width is the full view
            // width, not the content width passed in.
            if (fillMode == 0) {
                strokeWidth = this.width - this.strokeWidth;
                strokeHeight = this.height - this.strokeWidth;
                dsw = (float) this.strokeWidth / 2.f;
            } else {
                strokeWidth = this.width;
                strokeHeight = this.height;
                dsw = 0.f;
            }

            final float scaleX = Math.min(strokeWidth / viewport[0], strokeHeight / viewport[1]);
            final float strokeDx = Math.round((strokeWidth - viewport[0] * scaleX) * .5f + dsw);
            final float strokeDy = Math.round((strokeHeight - viewport[1] * scaleX) * .5f + dsw);

            tempMatrix.setScale(scaleX, scaleX);
            tempMatrix.postTranslate(strokeDx, strokeDy);

            shapeData.c.transform(tempMatrix, stroke);
        }

        tempMatrix.reset();
        // The inverse maps the fill path into bitmap coordinates; draw concatenates matrix again,
        // so the path returns to its view position while the fill paint is applied in bitmap
        // space.
        matrix.invert(tempMatrix);
        path.transform(tempMatrix);
    }

    @Override
    public final void draw(Canvas canvas, Paint fillPaint, Paint strokePaint) {
        // Save and restore confine the concat to this call; the stroke is drawn before the concat
        // because its path is already in view coordinates.
        canvas.save();

        canvas.drawPath(strokePath, strokePaint);

        canvas.concat(matrix);

        canvas.drawPath(outlinePath, fillPaint);

        canvas.restore();
    }

    @Override
    public final void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);

        if (attrs != null) {
            // Each index is a position in the k8.a_2.a array; the current field values serve as
            // defaults when an attribute is absent.
            final TypedArray a = context.obtainStyledAttributes(attrs, k8.a_2.a, 0, 0);

            shapeResId = a.getResourceId(7, shapeResId);
            fillMode = a.getInt(3, fillMode);
            capMode = a.getInt(9, capMode);
            joinMode = a.getInt(10, joinMode);
            miterLimit = a.getDimensionPixelSize(11, miterLimit);

            a.recycle();
        }

        // With no attribute, the constructor's id is kept, so constructing with -1 and setting no
        // attribute fails here.
        if (shapeResId == -1)
            throw new RuntimeException("No resource is defined as shape");

        // Parsed shapes are cached per resource id
        final ConcurrentHashMap cache = l8.a_2.a;
        // The cache is shared and keyed by resource id, and an entry is stored only after a
        // successful parse. A failing parse leaves no entry, and its exception propagates once the
        // stream is closed.
        c_2 data = (c_2) cache.get(shapeResId);
        if (data == null) {
            InputStream stream = null;
            try {
                stream = context.getResources().openRawResource(shapeResId);
                data = e_2.b(stream);
                cache.put(shapeResId, data);
            } finally {
                if (stream != null) {
                    try {
                        // Close failures are swallowed so they never replace the parse result or
                        // its exception.
                        stream.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        shapeData = data;

        fillMode = this.fillMode;

        final Paint stroke = strokePaint;

        // Any fillMode other than 1 strokes the path's outline; 1 fills its interior with the
        // stroke paint.
        if (fillMode != 1) {
            stroke.setStyle(Paint.Style.STROKE);
        } else {
            stroke.setStyle(Paint.Style.FILL);
        }

        capMode = this.capMode;

        // Cap mapping: 0 butt, 1 round, 2 square; other values leave the cap unchanged.
        if (capMode != 0) {
            if (capMode != 1) {
                if (capMode == 2) {
                    stroke.setStrokeCap(Paint.Cap.SQUARE);
                }

            } else {
                stroke.setStrokeCap(Paint.Cap.ROUND);
            }
        } else {
            stroke.setStrokeCap(Paint.Cap.BUTT);
        }

        joinMode = this.joinMode;

        // Join mapping follows a different order: 0 bevel, 1 miter, 2 round; other values leave
        // the join unchanged.
        if (joinMode != 0) {
            if (joinMode != 1) {
                if (joinMode == 2) {
                    stroke.setStrokeJoin(Paint.Join.ROUND);
                }

            } else {
                stroke.setStrokeJoin(Paint.Join.MITER);
            }
        } else {
            stroke.setStrokeJoin(Paint.Join.BEVEL);
        }

        miterLimit = this.miterLimit;

        // Example: a limit resolving to 4 px sets stroke miter 4.0, while 0 keeps the paint's
        // default.
        if (miterLimit > 0) {
            stroke.setStrokeMiter(miterLimit);
        }
    }

    @Override
    public final void reset() {
        // Clears both paths so nothing is drawn until the next resize; buildBitmapShader calls
        // this when no usable bitmap exists.
        outlinePath.reset();
        strokePath.reset();
    }
}
