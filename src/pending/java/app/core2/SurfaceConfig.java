/*
 * Describes a stream configuration by type, size class and stream use case, and derives the type
 * and size class from an image format and a resolution.
 */
package app.core2;

import android.util.Size;

import camerautil.SizeUtil;

public abstract class SurfaceConfig {

    public abstract int getConfigType();

    public abstract int getConfigSize();

    public abstract long getStreamUseCase();

    public static SurfaceConfigImpl create(int configType, int configSize) {
        return new SurfaceConfigImpl(configType, configSize, 0);
    }

    // Maps the image format to a config type and the pixel area to a size class.
    public static SurfaceConfigImpl selectConfig(int cameraType, int imageFormat, Size size, ResolutionLimits resolutionLimits) {
        // Format 35 gives type 2, 256 gives 3, 32 gives 4, and every other format gives 1.
        int configType = imageFormat == 35 ? 2 : imageFormat == 256 ? 3 : imageFormat == 32 ? 4 : 1;

        Size emptySize = SizeUtil.EMPTY;
        // Size classes compare pixel areas, not width and height; for example 1920x1080 has area
        // 2073600 and takes the first class whose limit area is at least that.
        int sizeValue = size.getWidth() * size.getHeight();

        int configSize;
        // cameraType 1 uses the per-format 720p and 1440p limits, giving class 2, 4 or 8; any
        // other type walks VGA, preview, record, maximum and ultra maximum limits, giving 1, 3, 5,
        // 6, 7 or 8, numbers NavigationHelper.getResolutionName turns into names.
        if (cameraType == 1) {
            if (sizeValue <= SizeUtil.getArea(resolutionLimits.s720pSizes.get(imageFormat))) {
                configSize = 2;
            } else if (sizeValue <= SizeUtil.getArea(resolutionLimits.s1440pSizes.get(imageFormat))) {
                configSize = 4;
            } else {
                configSize = 8;
            }
        } else {
            if (sizeValue <= SizeUtil.getArea(resolutionLimits.vgaSize)) {
                configSize = 1;
            } else if (sizeValue <= SizeUtil.getArea(resolutionLimits.previewSize)) {
                configSize = 3;
            } else if (sizeValue <= SizeUtil.getArea(resolutionLimits.recordSize)) {
                configSize = 5;
            } else if (sizeValue <= SizeUtil.getArea((Size) resolutionLimits.getMaximumSizes().get(imageFormat))) {
                configSize = 6;
            } else {
                // A format with no ultra-maximum entry goes straight to class 8, as does a size
                // larger than that entry.
                Size ultraMaximumSize = resolutionLimits.ultraMaximumSizes.get(imageFormat);
                if (ultraMaximumSize != null) {
                    int ultraMaximumArea = ultraMaximumSize.getWidth() * ultraMaximumSize.getHeight();
                    if (sizeValue <= ultraMaximumArea) {
                        configSize = 7;
                    } else {
                        configSize = 8;
                    }
                } else {
                    configSize = 8;
                }
            }
        }

        return create(configType, configSize);
    }
}
