/*
 * Holds a surface, its size and an image format as an immutable value whose equality and hash come
 * from all three fields.
 */
package app.core2;

import android.util.Size;
import android.view.Surface;

public final class OutputSurface extends SurfaceOutputSpec {

    public final Surface surface;
    public final Size size;
    public final int imageFormat;

    public OutputSurface(Surface surface, Size size, int imageFormat) {
        // Only surface is null-checked; size is stored as given, yet equals and hashCode call
        // methods on it, so it must be non-null for them.
        if (surface == null) {
            throw new NullPointerException("Null surface");
        } else {
            this.surface = surface;
            this.size = size;
            this.imageFormat = imageFormat;
        }
    }

    @Override
    public final int getImageFormat() {
        return this.imageFormat;
    }

    @Override
    public final Size getSize() {
        return this.size;
    }

    @Override
    public final Surface getSurface() {
        return this.surface;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            // Compares through the SurfaceOutputSpec getters, so another implementation with the
            // same surface, size and format counts as equal.
            if (obj instanceof SurfaceOutputSpec) {
                SurfaceOutputSpec other = (SurfaceOutputSpec) obj;
                Surface otherSurface = other.getSurface();
                if (!this.surface.equals(otherSurface) || !this.size.equals(other.getSize()) || this.imageFormat != other.getImageFormat()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Multiplies and XORs with 1000003 over surface, size and format, the same fields equals
        // compares, so equal objects hash alike.
        return (((this.surface.hashCode() ^ 1000003) * 1000003) ^ this.size.hashCode()) * 1000003 ^ this.imageFormat;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.session.a_2.d(new StringBuilder("OutputSurface{surface=").append(this.surface).append(", size=").append(this.size).append(", imageFormat="), this.imageFormat, "}");
    }
}
