/*
 * Holds a single public, fixed array of fifteen integer ids under one static field.
 */
package res.attrs;

public final class AttrIds {
    public static final int[] attributeIds = new int[]{
            2130968659, 2130968690, 2130968691, 2130969117, 2130969284, 2130969285, 2130969286,
            2130969359, 2130969361, 2130969363, 2130969364, 2130969590, 2130969770, 2130969771,
            2130969984};
}
