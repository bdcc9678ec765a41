/*
 * Constant int arrays of attribute ids, grouped under a carousel and a chip.
 */
package app.ui.theme;

public final class StyleableAttrs {
    public static final int[] carouselAttrs = {16842931, 2130969430, 2130969431, 2130969432, 2130969481, 2130969491, 2130969492};
    public static final int[] chipAttrs = {2130969414, 2130970005};
}
