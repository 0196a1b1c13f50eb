/*
 * Integer axis-aligned rectangle held as a min-corner location plus a size, where every operation
 * returns a new rectangle and leaves this one unchanged. The set operations (add, contains,
 * intersects, union, intersection, isEmpty) copy the rectangle into a java.awt.Rectangle, let AWT
 * do the work and wrap the result back, so their edge rules are AWT's. The grow, translate and
 * scale methods build the new rectangle directly from location and size. The JTS polygon and
 * envelope conversions put the max corner at location plus size.
 */
package com.belrelix.pix2net.math;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import java.awt.Rectangle;
import java.util.List;

public class Rectangle2i {    
    private final Vector2i _location;
    private final Dimension2i _size;
    
    public Rectangle2i() {
        this(0, 0, 0, 0);
    }
    
    public Rectangle2i(final int x, final int y, final int width, final int height) {
        this(new Vector2i(x, y), new Dimension2i(width, height));
    }
    
    public Rectangle2i(final Vector2i location, final Dimension2i size) {
        _location = location;
        _size = size;
    }
    
    public Rectangle2i(Rectangle rect) {
        this(new Vector2i(rect.x, rect.y), new Dimension2i(rect.width, rect.height));
    }
    
    /**
     * The two points may be any opposite corners: the smaller value on each axis becomes the
     * location and the absolute difference becomes the size, each cast toward zero. For (3.7, 5)
     * and (1.2, 2) this gives location (1, 2) and size (2, 3).
     */
    public Rectangle2i(Vector2d pt1, Vector2d pt2) {
        _location = new Vector2i((int)Math.min(pt1.x(), pt2.x()), (int)Math.min(pt1.y(), pt2.y()));
        _size = new Dimension2i((int)Math.abs(pt1.x() - pt2.x()), (int)Math.abs(pt1.y() - pt2.y()));
    }
    
    public Rectangle2i(Vector2i pt1, Vector2i pt2) {
        _location = new Vector2i(Math.min(pt1.x(), pt2.x()), Math.min(pt1.y(), pt2.y()));
        _size = new Dimension2i(Math.abs(pt1.x() - pt2.x()), Math.abs(pt1.y() - pt2.y()));
    }
    
    /**
     * AWT Rectangle.add stretches the bounds just far enough to reach the point, so a point past
     * the right edge changes only the width.
     */
    public Rectangle2i add(final Vector2i that) {
        Rectangle rect = asRect();
        rect.add(that.asPoint());
        return new Rectangle2i(rect);
    }
    
    public boolean contains(final Vector2i that) {
        return asRect().contains(that.asPoint());
    }
    
    public boolean contains(final Rectangle2i that) {
        return asRect().contains(that.asRect());
    }
    
    public boolean intersects(final Rectangle2i that) {
        return asRect().intersects(that.asRect());
    }
    
    public boolean isEmpty() {
        return asRect().isEmpty();
    }
    
    public Rectangle2i union(final Rectangle2i that) {
        return new Rectangle2i(asRect().union(that.asRect()));
    }
    
    public Rectangle2i intersection(final Rectangle2i that) {
        return new Rectangle2i(asRect().intersection(that.asRect()));
    }
    
    public Rectangle2i translate(Vector2i delta) {
        return new Rectangle2i(_location.plus(delta), _size);
    }
    
    /**
     * Moves the left edge out while keeping the right edge in place: x=10, width=5 grown left by 2
     * becomes x=8, width=7, still ending at 15. A negative delta shrinks the rectangle instead.
     */
    public Rectangle2i growLeft(int xDelta) {
        return new Rectangle2i(_location.x() - xDelta, _location.y(), _size.width() + xDelta, _size.height());
    }
    
    public Rectangle2i growRight(int xDelta) {
        return new Rectangle2i(_location.x(), _location.y(), _size.width() + xDelta, _size.height());
    }
    
    /**
     * Works like growLeft on the y axis: the top edge moves up by yDelta and the height grows by
     * the same amount, so the bottom edge stays put.
     */
    public Rectangle2i growUp(int yDelta) {
        return new Rectangle2i(_location.x(), _location.y() - yDelta, _size.width(), _size.height() + yDelta);
    }
    
    public Rectangle2i growDown(int yDelta) {
        return new Rectangle2i(_location.x(), _location.y(), _size.width(), _size.height() + yDelta);
    }
    
    /**
     * Grows on both sides of each axis: the location moves back by delta and the size grows by
     * twice delta, so the center stays fixed. Delta (1, 2) on a 4x4 rectangle at (0, 0) gives a
     * 6x8 rectangle at (-1, -2).
     */
    public Rectangle2i grow(Vector2i delta) {
        return new Rectangle2i(_location.minus(delta), new Dimension2i(_size.asVector2i().plus(delta.times(2))));
    }
    
    public Vector2i getCenter() {
        return _location.plus(_size.getCenter());
    }
    
    public Rectangle asRect() {
        return new Rectangle(_location.x(), _location.y(), _size.width(), _size.height());
    }
    
    public Rectangle2d asRect2d() {
        return new Rectangle2d(this);
    }
    
    public int x() { return _location.x(); }
    public int y() { return _location.y(); }
    public int width() { return _size.width(); }
    public int height() { return _size.height(); }
    
    public Vector2i getMin() { return _location;  }
    public Vector2i getMax() { return _location.plus(_size.asVector2i()); }
    
    public Rectangle2i times(final int scale) {
        return new Rectangle2i(_location.times(scale), _size.times(scale));
    }
    
    public Rectangle2i dividedBy(final int scale) {
        return dividedBy(new Vector2i(scale, scale));
    } 
    
    /**
     * The min corner is floored and the max corner ceiled, so the result covers every cell the
     * rectangle touches even partly. Dividing x=5, width=10 by 4 gives min 1 and max ceil(15/4)=4,
     * so x=1, width=3; a min of -3 floors to -1. The result goes through the two-point
     * constructor.
     */
    public Rectangle2i dividedBy(Vector2i scale) {
        Vector2i newMin = getMin().dividedByFloor(scale);
        Vector2i newMax = getMax().dividedByCeil(scale);
        return new Rectangle2i(newMin, newMax);
    }
    
    public Vector2i getLocation() { return _location; }
    public Dimension2i getSize() { return _size; }
    
    /**
     * The corners come in this order: the min corner, then the next corner along x, then the max
     * corner, then the corner back along y.
     */
    public Vector2i[] getCorners() {
        return new Vector2i[]{
            new Vector2i(x(), y()),
            new Vector2i(x() + width(), y()),
            new Vector2i(x() + width(), y() + height()),
            new Vector2i(x(), y() + height())
        };
    }
    
    /**
     * The fifth coordinate repeats the first because a JTS LinearRing must be closed; the polygon
     * gets no holes.
     */
    public Polygon getJtsPolygon(GeometryFactory factory) {
        LinearRing ring = factory.createLinearRing(new Coordinate[]{
                new Coordinate(x(), y()),
                new Coordinate(x() + width(), y()),
                new Coordinate(x() + width(), y() + height()),
                new Coordinate(x(), y() + height()),
                new Coordinate(x(), y())
            });
        return factory.createPolygon(ring, new LinearRing[]{  });
    }
    
    public Envelope getEnvelope() {
        // The JTS Envelope constructor takes both x bounds before both y bounds.
        return new Envelope(x(), x() + width(), y(), y() + height());
    }
    
    
    
    @Override
    public String toString() {
        return x() + "," + y() + "," + width() + "," + height();
    }
    
    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof Rectangle2i)) {
            return false;
        } else {
            Rectangle2i rect = (Rectangle2i)that;
            return x() == rect.x() && y() == rect.y() && width() == rect.width() && height() == rect.height();
        }
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 79 * hash + (this._location != null ? this._location.hashCode() : 0);
        hash = 79 * hash + (this._size != null ? this._size.hashCode() : 0);
        return hash;
    }
    
    /**
     * Each point becomes a zero-size AWT rectangle, and the running union spans the smallest box
     * holding all of them. An empty list leaves rect null, so the final constructor throws
     * NullPointerException when it reads its fields.
     */
    public static Rectangle2i getPointUnion(List<Vector2i> points) {
        Rectangle rect = null;
        for (Vector2i pt : points) {
            Rectangle r = new Rectangle(pt.x(), pt.y(), 0, 0);
            rect = (rect == null) ? r : rect.union(r);
        }
        return new Rectangle2i(rect);
    }
    
    /**
     * Uses the same accumulation for rectangles, so an empty list again ends in a
     * NullPointerException.
     */
    public static Rectangle2i getUnion(List<Rectangle2i> rects) {
        Rectangle rect = null;
        for (Rectangle2i rect2i : rects) {
            rect = (rect == null) ? rect2i.asRect() : rect.union(rect2i.asRect());
        }
        return new Rectangle2i(rect);
    }
}
