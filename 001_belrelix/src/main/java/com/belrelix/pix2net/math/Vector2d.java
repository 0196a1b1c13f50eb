/*
 * Immutable double-precision 2D vector: every arithmetic method returns a new instance, and the
 * conversions feed AWT points, JTS coordinates and the float and int vector classes. equals treats
 * components within 0.0001 of each other as the same, and hashCode rounds to that grid.
 */
package com.belrelix.pix2net.math;

import com.vividsolutions.jts.geom.Coordinate;

import java.awt.Point;
import java.awt.geom.Point2D;

public class Vector2d {
    private final double _x;
    private final double _y;
   
    public Vector2d() {
        _x = 0; _y = 0;
    }
    
    public Vector2d(final double x, final double y) {
        _x = x; _y = y;
    }
    
    public Vector2d(Point point) {
        _x = point.x; _y = point.y;
    }
    
    public Vector2d(Vector2i point) {
        _x = point.x(); _y = point.y();
    }
    
    public Vector2d(Point2D.Double point) {
        _x = point.x; _y = point.y;
    }
    
    public Vector2d(double[] array) {
        _x = array[0]; _y = array[1];
    }

    public Vector2d(Coordinate coordinate) {
        _x = coordinate.x; _y = coordinate.y;
    }
    
    public Vector2d negate() {
        return new Vector2d(-_x, -_y);
    }
    
    public Vector2d plus(final Vector2d that) {
        return new Vector2d(_x + that._x, _y + that._y);
    }
    
    public Vector2d plus(final Vector2i that) {
        return new Vector2d(_x + that.x(), _y + that.y());
    }
    
    public Vector2d plus(final Point2D.Double that) {
        return new Vector2d(_x + that.x, _y + that.y);
    }
    
    public Vector2d plus(final double scalar) {
        return new Vector2d(_x + scalar, _y + scalar);
    }
    
    public Vector2d minus(final Vector2d that) {
        return new Vector2d(_x - that._x, _y - that._y);
    }
    
    public Vector2d minus(final Vector2i that) {
        return new Vector2d(_x - that.x(), _y - that.y());
    }
    
    public Vector2d minus(final Point2D.Double that) {
        return new Vector2d(_x - that.x, _y - that.y);
    }
    
    public Vector2d minus(final double scalar) {
        return new Vector2d(_x - scalar, _y - scalar);
    }
    
    public Vector2d times(final double scalar) {
        return new Vector2d(_x * scalar, _y * scalar);
    }
    
    public Vector2d times(final Vector2d that) {
        return new Vector2d(_x * that.x(), _y * that.y());
    }
    
    public Vector2d dividedBy(final double scalar) {
        return new Vector2d(_x / scalar, _y / scalar);
    }
    
    public Vector2d dividedBy(final Vector2d that) {
        return new Vector2d(_x / that.x(), _y / that.y());
    }
    
    public double length() {
        return Math.sqrt(_x*_x + _y*_y);
    }
    
    /**
     * A zero-length vector divides 0 by 0 here and yields NaN components; no exception is thrown.
     */
    public Vector2d normalized() {
        final double len = length();
        return new Vector2d(_x / len, _y / len);
    }
    
    public double dotProduct(final Vector2d that) {
        return _x * that._x + _y * that._y;
    }
    
    public double[] asArray() {
        return new double[]{_x, _y};
    }
    
    /**
     * Math.round rounds halves toward positive infinity, so 2.5 becomes 3 and -2.5 becomes -2.
     */
    public Vector2i asVector2i() {
        return new Vector2i((int)Math.round(_x), (int)Math.round(_y));
    }
    
    public Vector2f asVector2f() {
        return new Vector2f((float)_x, (float)_y);
    }
    
    public Point2D.Double asPoint2dDouble() {
        return new Point2D.Double(_x, _y);
    }
    
    public Point asPoint() {
        return new Point((int)Math.round(_x), (int)Math.round(_y));
    }
    
    public Coordinate asCoordinate() {
        return new Coordinate(_x, _y);
    }
    
    /** Pushes each component of the given vector out to at least this vector's component, in that component's direction */
    public Vector2d clipVector(Vector2d vec) {
        // With this vector at (2, -3), a vec of (1, -1) becomes (2, -3), while (5, -7) passes
        // through unchanged because it already lies further out on both axes.
        return new Vector2d(_x >= 0 ? Math.max(vec.x(), _x) : Math.min(vec.x(), _x),
                            _y >= 0 ? Math.max(vec.y(), _y) : Math.min(vec.y(), _y));
    }
    
    /**
     * Applies the standard rotation matrix, so positive angles turn counterclockwise when y points
     * up; (1, 0) rotated by π/2 gives about (0, 1).
     */
    public Vector2d rotatedBy(double angleRadians) {
        double x = _x * Math.cos(angleRadians) - _y * Math.sin(angleRadians);
        double y = _x * Math.sin(angleRadians) + _y * Math.cos(angleRadians);
        return new Vector2d(x, y);
    }
    
    /**
     * Takes the acos of the dot product divided by both lengths, giving the unsigned angle in [0,
     * π]. If either vector has zero length the division yields NaN.
     */
    public double getAngleTo(final Vector2d that) {
        return Math.acos(that.dotProduct(this) / (that.length() * length()));
    }
    
    /**
     * The sign comes from the z of the cross product: from (1, 0), the vector (0, 1) gives +π/2
     * and (0, -1) gives -π/2. Parallel vectors have a zero cross product and take the negative
     * branch, so opposite vectors give -π.
     */
    public double getSignedAngleTo(final Vector2d that) {
        final double angle = getAngleTo(that);
        return getCrossProductZ(that) > 0 ? angle : -angle;
    }
    
    public Vector2d invertX() { return new Vector2d(-_x, _y); }
    public Vector2d invertY() { return new Vector2d(_x, -_y); }
    public Vector2d invertXY() { return new Vector2d(-_x, -_y); }
    
    /**
     * The result is positive when that lies counterclockwise of this in a y-up frame.
     */
    public double getCrossProductZ(final Vector2d that) {
        return _x * that.y() - that.x() * _y;
    }
    
    /**
     * Rotates by -90 degrees in a y-up frame: (1, 0) becomes (0, -1).
     */
    public Vector2d getPerpendicularVector() {
        return new Vector2d(_y, -_x);
    }
    
    public double x() {
        return _x;
    }
    
    public double y() {
        return _y;
    }
    
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof Vector2d))
            return false;
        else {
            final Vector2d p = (Vector2d)that;
            // Each axis is compared on its own, so both differences must be under 0.0001; a null
            // or non-Vector2d argument fails the instanceof test and gives false.
            final boolean xMatch = Math.abs(p.x() - _x) < 0.0001;
            final boolean yMatch = Math.abs(p.y() - _y) < 0.0001;
            return xMatch && yMatch;
        }
    }

    @Override
    public int hashCode() {
        // The components are hashed as rounded to the 0.0001 that equals allows, so vectors that
        // differ by rounding error hash alike.
        int hash = 5;
        hash = 53 * hash + Long.hashCode(Math.round(this._x * 10000));
        hash = 53 * hash + Long.hashCode(Math.round(this._y * 10000));
        return hash;
    }
    
    @Override
    public String toString() {
        return _x + "," + _y;
    }
}
