/*
 * Immutable integer 2D vector with exact equals and hashCode, so equal components always give
 * equal hashes. Scaling by a double and building from a JTS Coordinate both round to the nearest
 * integer. The three division methods differ only in how they round.
 */
package com.belrelix.pix2net.math;

import com.vividsolutions.jts.geom.Coordinate;

import java.awt.Point;

public class Vector2i {
    final private int _x;
    final private int _y;
    
    public Vector2i() {
        _x = 0; _y = 0;
    }
    
    public Vector2i(final int x, final int y) {
        _x = x; _y = y;
    }
    
    public Vector2i(Point point) {
        _x = point.x; _y = point.y;
    }
    
    public Vector2i(int[] array) {
        _x = array[0]; _y = array[1];
    }
    
    /**
     * Coordinates are rounded, not truncated: (2.5, -2.5) becomes (3, -2).
     */
    public Vector2i(Coordinate coord) {
        _x = (int)Math.round(coord.x); _y = (int)Math.round(coord.y);
    }

    public Vector2i negate() {
        return new Vector2i(-_x, -_y);
    }
    
    public Vector2i plus(final Vector2i that) {
        return new Vector2i(_x + that._x, _y + that._y);
    }
    
    public Vector2i plus(final int x, final int y) {
        return new Vector2i(_x + x, _y + y);
    }
    
    public Vector2i plus(final int scalar) {
        return new Vector2i(_x + scalar, _y + scalar);
    }
    
    public Vector2i minus(final Vector2i that) {
        return new Vector2i(_x - that._x, _y - that._y);
    }
    
    public Vector2i minus(final int x, final int y) {
        return new Vector2i(_x - x, _y - y);
    }
    
    public Vector2i minus(final int scalar) {
        return new Vector2i(_x - scalar, _y - scalar);
    }
    
    public Vector2i times(final int scalar) {
        return new Vector2i(_x * scalar, _y * scalar);
    }
    
    /**
     * Scales in double and rounds through Vector2d.asVector2i: (3, 5) times 0.5 is (1.5, 2.5),
     * which becomes (2, 3).
     */
    public Vector2i times(final double scalar) {
        return new Vector2d(_x * scalar, _y * scalar).asVector2i();
    }
    
    public Vector2i times(final int x, final int y) {
        return new Vector2i(_x * x, _y * y);
    }
    
    public Vector2i times(final Vector2i vec) {
        return new Vector2i(_x * vec.x(), _y * vec.y());
    }
    
    /**
     * Integer division truncates toward zero, so (-3, 3) divided by 2 is (-1, 1), and a zero
     * scalar throws ArithmeticException.
     */
    public Vector2i dividedBy(final int scalar) {
        return new Vector2i(_x / scalar, _y / scalar);
    }
    
    /**
     * Rounds toward negative infinity instead: (-3, 3) divided by 2 gives (-2, 1). Because the
     * division happens in double, a zero divisor throws nothing: the cast turns positive infinity
     * into Integer.MAX_VALUE, negative infinity into MIN_VALUE and NaN into 0.
     */
    public Vector2i dividedByFloor(final int scalar) {
        return new Vector2i(
            (int)Math.floor((double)_x / scalar),
            (int)Math.floor((double)_y / scalar));
    }
    
    public Vector2i dividedByFloor(final Vector2i vec) {
        return new Vector2i(
            (int)Math.floor((double)_x / vec.x()),
            (int)Math.floor((double)_y / vec.y()));
    }
    
    /**
     * Rounds up, so (-3, 3) divided by (2, 2) gives (-1, 2). Rectangle2i.dividedBy uses this for
     * the max corner and dividedByFloor for the min corner.
     */
    public Vector2i dividedByCeil(final Vector2i vec) {
        return new Vector2i(
            (int)Math.ceil((double)_x / vec.x()),
            (int)Math.ceil((double)_y / vec.y()));
    }
    
    /**
     * Length and dot product are computed in double through Vector2d, so large components don't
     * overflow int.
     */
    public double length() {
        return asVector2d().length();
    }
    
    public double dotProduct(final Vector2i that) {
        return asVector2d().dotProduct(that.asVector2d());
    }
    
    public int[] asArray() {
        return new int[]{_x, _y};
    }
    
    public Vector2d asVector2d() {
        return new Vector2d(_x, _y);
    }
    
    public Point asPoint() {
        return new Point(_x, _y);
    }
    
    public Coordinate asCoordinate() {
        return new Coordinate(_x, _y);
    }
    
    public int x() {
        return _x;
    }
    
    public int y() {
        return _y;
    }
    
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof Vector2i))
            return false;
        else {
            final Vector2i p = (Vector2i)that;
            return p.x() == _x && p.y() == _y;
        }
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 59 * hash + this._x;
        hash = 59 * hash + this._y;
        return hash;
    }
    
    @Override
    public String toString() {
        return _x + "," + _y;
    }
}
