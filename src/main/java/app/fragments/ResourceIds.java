/*
 * Holds three one-element int arrays, each filled once in the static initializer and shared as
 * public constants.
 */
package app.fragments;

public final class ResourceIds {

  public static final int[] checkedStateSet;

  public static final int[] pressedStateSet;

  public static final int[] colorAttrs;
  static {
    checkedStateSet = new int[] {16842755};
    pressedStateSet = new int[] {16842755};
    colorAttrs = new int[] {2130969055};
  }
}
