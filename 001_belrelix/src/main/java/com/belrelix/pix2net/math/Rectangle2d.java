package com.belrelix.pix2net.math;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Immutable. The location is the minimum corner; sizes are not checked for sign except in the
 * two-corner constructor.
 */
public class Rectangle2d {
    private final Vector2d _location;
    private final Dimension2d _size;

    public Rectangle2d()
    {
        this (0, 0, 0, 0);
    }
    
    public Rectangle2d(double x, double y, double width, double height) {
        this(new Vector2d(x, y), new Dimension2d(width, height));
    }

    public Rectangle2d(Vector2d location, Dimension2d size) {
        this._location = location;
        this._size = size;
    }
    
    public Rectangle2d(Vector2i location, Dimension2i size)
    {
        this (location.asVector2d(), size.asDimension2d());
    }

    public Rectangle2d(Rectangle rect)
    {
        this(new Vector2d(rect.x, rect.y), new Dimension2d(rect.width, rect.height));
    }
    
    public Rectangle2d(Envelope env)
    {
        this(env.getMinX(), env.getMinY(), env.getWidth(), env.getHeight());
    }

    public Rectangle2d(Rectangle2D.Double rect)
    {
        this(new Vector2d(rect.x, rect.y), new Dimension2d(rect.width, rect.height));
    }

    /** Creates a rectangle from two opposite corners. */
    public Rectangle2d(Vector2d pt1, Vector2d pt2) {

        // Accepts corners in any order: (3,5) and (1,2) give location (1,2) and size (2,3).
        this._location = new Vector2d(Math.min(pt1.x(), pt2.x()), Math.min(pt1.y(), pt2.y()));
        this._size = new Dimension2d(Math.abs(pt1.x() - pt2.x()), Math.abs(pt1.y() - pt2.y()));
    }
    
    public Rectangle2d(Rectangle2i rect) {
        this(new Vector2d(rect.x(), rect.y()), new Dimension2d(rect.width(), rect.height()));
    }

    /** Creates a minimum rectangle covering all the specified points. */
    public Rectangle2d(Vector2d[] pts) {

        // Needs at least one point; an empty array throws. Starting from a zero-size box at the
        // first point makes that point count in the bounds.
        Rectangle2D.Double dest = new Rectangle2D.Double(pts[0].x(), pts[0].y(), 0, 0);
        for (int i = 1; i < pts.length; i++) {
            dest.add(pts[i].asPoint2dDouble());
        }
        _location = new Vector2d(dest.x, dest.y);
        _size = new Dimension2d(dest.width, dest.height);

    }
    
    public Rectangle2d(Rectangle2d toCopy)
    {
        this(toCopy.x(), toCopy.y(), toCopy.width(), toCopy.height());
    }

    public boolean contains(Vector2d that)
    {
        // By the Rectangle2D rule, a point on the minimum edges is inside and a point on the
        // maximum edges is not.
        return asRectDouble().contains(that.asPoint());
    }
    
    /**
     * Check whether or not this <code>Rectangle2d</code> entirely contains the
     * specified <code>Rectangle2d</code>.
     *
     * @param that the specified <code>Rectangle2d</code>
     * @return <code>true</code> if the <code>Rectangle2d</code> is contained
     * entirely inside this <code>Rectangle2d</code>; <code>false</code>
     * otherwise.
     */
    public boolean contains(Rectangle2d that) {
        return asRectDouble().contains(that.asRectDouble());
    }

    /**
     * Determines whether or not this <code>Rectangle2d</code> and the specified
     * <code>Rectangle2d</code> intersect. Two rectangles intersect if their
     * intersection is nonempty.
     *
     * @param that the specified <code>Rectangle2d</code>
     * @return <code>true</code> if the specified <code>Rectangle2d</code> and
     * this <code>Rectangle2d</code> intersect; <code>false</code> otherwise.
     */
    public boolean intersects(Rectangle2d that) {
        return asRectDouble().intersects(that.asRectDouble());
    }

    /**
     * Computes the intersection of this <code>Rectangle2d</code> with the
     * specified <code>Rectangle2d</code>. Returns a new <code>Rectangle2d</code>
     * that represents the intersection of the two rectangles. If the two
     * rectangles do not intersect, the result will be an empty rectangle.
     *
     * @param r the specified <code>Rectangle2d</code>
     * @return the largest <code>Rectangle2d</code> contained in both the
     * specified <code>Rectangle2d</code> and in this <code>Rectangle2d</code>.
     */
    public Rectangle2d intersection(Rectangle2d r) {
        Rectangle2D.Double dest = new Rectangle2D.Double();
        Rectangle2D.Double.intersect(asRectDouble(), r.asRectDouble(), dest);
        // Disjoint rectangles produce a negative width or height here rather than a zero one.
        return new Rectangle2d(dest);
    }

    /**
     * Computes the union of this <code>Rectangle2d</code> with the specified
     * <code>Rectangle2d</code>. Returns a new <code>Rectangle2d</code> that
     * represents the union of the two rectangles.
     * @param that the specified <code>Rectangle2d</code>
     * @return the smallest <code>Rectangle2d</code> containing both the
     * specified <code>Rectangle2d</code> and this <code>Rectangle2d</code>.
     */
    public Rectangle2d union(Rectangle2d that) {
        Rectangle2D.Double dest = new Rectangle2D.Double();
        Rectangle2D.Double.union(asRectDouble(), that.asRectDouble(), dest);
        return new Rectangle2d(dest);
    }
    
    public Rectangle2d translate(Vector2d delta)
    {
        return new Rectangle2d(_location.plus(delta), _size);
    }
    
    public Rectangle2d grow(Vector2d delta)
    {
        // Grows every side by delta, so the size gains twice delta. Example: (0,0,10,10) grown by
        // (1,2) becomes (-1,-2,12,14).
        return new Rectangle2d(_location.minus(delta), new Dimension2d(_size.asVector2d().plus(delta.times(2))));
    }
    
    public Rectangle2d shrinkToPoint(Vector2d delta, Vector2d smallestSize)
    {
        // Caps the shrink so the size stays at least smallestSize, keeping the center fixed.
        // Example: size 10x10, smallest 2x2 and delta (6,1) shrink by (4,1) to 2x8. A size already
        // below smallestSize grows instead.
        final Vector2d largestDelta = _size.asVector2d().minus(smallestSize).dividedBy(2);
        return grow(new Vector2d(Math.min(largestDelta.x(), delta.x()), Math.min(largestDelta.y(), delta.y())).negate());
    }
    
    public Envelope getEnvelope()
    {
        // The JTS Envelope constructor takes its arguments as (x1, x2, y1, y2), not x, y, width,
        // height.
        return new Envelope(getMinX(), getMaxX(), getMinY(), getMaxY());
    }
    
    public Vector2d getCenter()
    {
        return _location.plus(_size.getCenter());
    }

    public Rectangle asRect()
    {
    	// getBounds rounds outward to whole pixels, so isEmpty reports a 0.5-wide rectangle as not
    	// empty.
    	return asRectDouble().getBounds();
    }
    
    public boolean isEmpty()
    {
    	return asRect().isEmpty();
    }

    public Rectangle2i asRectangle2i()
    {
    	return new Rectangle2i(asRect());
    }
    
    public Rectangle2D.Double asRectDouble()
    {
        return new Rectangle2D.Double(_location.x(), _location.y(), _size.width(), _size.height());
    }
    
    public double x()
    {
        return _location.x();
    }
    
    public double y()
    {
        return _location.y();
    }
    
    public double width()
    {
        return _size.width();
    }
    
    public double height()
    {
        return _size.height();
    }
    
    public Vector2d getMin()
    {
        return _location;
    }
    
    public Vector2d getMax()
    {
        return _location.plus(_size.asVector2d());
    }
    
    public Vector2d getLocation()
    {
        return _location;
    }
    
    public Dimension2d getSize()
    {
        return _size;
    }
    
    public double getMinX() {
        return x();
    }

    public double getMinY() {
        return y();
    }

    public double getMaxX() {
        return x() + width();
    }

    public double getMaxY() {
        return y() + height();
    }

    public Vector2d[] getCorners()
    {
        return new Vector2d[] {
            new Vector2d(x(), y()),
            new Vector2d(x() + width(), y()),
            new Vector2d(x() + width(), y() + height()),
            new Vector2d(x(), y() + height())
        };
    }

    public Polygon getJtsPolygon()
    {
        GeometryFactory gf = new GeometryFactory();
        LinearRing lr = gf.createLinearRing(new Coordinate[] {
            new Coordinate(x(), y()),
            new Coordinate(x() + width(), y()),
            new Coordinate(x() + width(), y() + height()),
            new Coordinate(x(), y() + height()),
            new Coordinate(x(), y())
        });
        // The first coordinate is repeated at the end because a JTS LinearRing must be closed.
        return gf.createPolygon(lr, new LinearRing[0]);
    }
    
    /**
     * An empty list leaves dest null and throws a NullPointerException in the constructor. The
     * first rectangle is copied, so later unions write into that copy and leave the inputs
     * untouched.
     */
    public static Rectangle2d getUnion(List<Rectangle2d> rects)
    {
        Rectangle2D.Double dest = null;
        for (Rectangle2d rect2d : rects)
            if (dest == null) dest = rect2d.asRectDouble();
            else Rectangle2D.Double.union(rect2d.asRectDouble(), dest, dest);
        return new Rectangle2d(dest);
    }
    
    public String toString()
    {
        return this.x() + "," + this.y() + "," + this.width() + "," + this.height();
    }

    /**
     * Floors the minimum and ceils the maximum, so (0.2,0.7,1.5,1.0) becomes (0,0,2,2). The result
     * starts as an empty rectangle at rectMin and is stretched by add to reach rectMax.
     */
    public Rectangle growToRect()
    {
        Vector2d min = new Vector2d(this.x(), this.y());
        Vector2d max = new Vector2d(this.x() + width(), this.y() + height());
        Point rectMin = new Point((int)Math.floor(min.x()), (int)Math.floor(min.y()));
        Point rectMax = new Point((int)Math.ceil(max.x()), (int)Math.ceil(max.y()));

        Rectangle rect = new Rectangle(rectMin);
        rect.add(rectMax);
        return rect;
    }
}
