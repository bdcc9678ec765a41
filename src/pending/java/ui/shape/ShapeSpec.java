/*
 * Holds a shape, an interpolator and an integer duration in final fields, with no logic of its
 * own.
 */
package ui.shape;

import shapes.Shape;

public final class ShapeSpec {
    public final Shape shape;
    public final ShapeInterpolator interpolator;
    public final int duration;

    public ShapeSpec(Shape shape, ShapeInterpolator interpolator, int duration) {
        this.shape = shape;
        this.interpolator = interpolator;
        this.duration = duration;
    }
}
