/*
 * Float-precision counterpart of Vector2d with the same immutable arithmetic, where every
 * operation returns a new vector. It converts to Vector2i, Vector2d, AWT points and float arrays.
 * It overrides neither equals nor hashCode, so two instances compare by identity.
 */
package com.belrelix.pix2net.math;

import java.awt.Point;
import java.awt.geom.Point2D;

public class Vector2f {
    final private float _x;
    final private float _y;
    
    public Vector2f() {
        _x = 0; _y = 0;
    }
    
    public Vector2f(final float x, final float y) {
        _x = x; _y = y;
    }
    
    public Vector2f(Point point) {
        _x = point.x; _y = point.y;
    }
    
    public Vector2f(Vector2i point) {
        _x = point.x(); _y = point.y();
    }
    
    public Vector2f(Point2D.Float point) {
        _x = point.x; _y = point.y;
    }
    
    /**
     * Reads only the first two elements; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public Vector2f(float[] array) {
        _x = array[0]; _y = array[1];
    }

    public Vector2f negate() {
        return new Vector2f(-_x, -_y);
    }
    
    public Vector2f plus(final Vector2f that) {
        return new Vector2f(_x + that._x, _y + that._y);
    }
    
    public Vector2f plus(final Vector2i that) {
        return new Vector2f(_x + that.x(), _y + that.y());
    }
    
    public Vector2f plus(final Point2D.Float that) {
        return new Vector2f(_x + that.x, _y + that.y);
    }
    
    public Vector2f plus(final float scalar) {
        return new Vector2f(_x + scalar, _y + scalar);
    }
    
    public Vector2f minus(final Vector2f that) {
        return new Vector2f(_x - that._x, _y - that._y);
    }
    
    public Vector2f minus(final Vector2i that) {
        return new Vector2f(_x - that.x(), _y - that.y());
    }
    
    public Vector2f minus(final Point2D.Float that) {
        return new Vector2f(_x - that.x, _y - that.y);
    }
    
    public Vector2f minus(final float scalar) {
        return new Vector2f(_x - scalar, _y - scalar);
    }
    
    public Vector2f times(final float scalar) {
        return new Vector2f(_x * scalar, _y * scalar);
    }
    
    public Vector2f times(final Vector2f that) {
        return new Vector2f(_x * that.x(), _y * that.y());
    }
    
    /**
     * Float division by zero yields infinite or NaN components rather than an exception.
     */
    public Vector2f dividedBy(final float scalar) {
        return new Vector2f(_x / scalar, _y / scalar);
    }
    
    public Vector2f dividedBy(final Vector2f that) {
        return new Vector2f(_x / that.x(), _y / that.y());
    }
    
    /**
     * The sum of squares is computed in float, Math.sqrt widens it to double, and the root is cast
     * back to float.
     */
    public float length() {
        return (float)Math.sqrt(_x*_x + _y*_y);
    }
    
    /**
     * A zero-length vector gives NaN components.
     */
    public Vector2f normalized() {
        final float len = length();
        return new Vector2f(_x / len, _y / len);
    }
    
    public float dotProduct(final Vector2f that) {
        return _x * that._x + _y * that._y;
    }
    
    public float[] asArray() {
        return new float[]{_x, _y};
    }
    
    /**
     * Math.round on a float returns an int directly, with halves rounding up, so 1.5 becomes 2 and
     * -1.5 becomes -1.
     */
    public Vector2i asVector2i() {
        return new Vector2i(Math.round(_x), Math.round(_y));
    }
    
    public Vector2d asVector2d() {
        return new Vector2d(_x, _y);
    }
    
    public Point2D.Float asPoint2dFloat() {
        return new Point2D.Float(_x, _y);
    }
    
    public Point asPoint() {
        return new Point(Math.round(_x), Math.round(_y));
    }
    
    public float x() {
        return _x;
    }
    
    public float y() {
        return _y;
    }
    
    @Override
    public String toString() {
        return _x + "," + _y;
    }
}
