/*
 * Immutable width and height pair of doubles that converts to and from vectors, JTS coordinates,
 * AWT sizes and integer sizes; scaling returns new instances.
 */
package com.belrelix.pix2net.math;

import com.vividsolutions.jts.geom.Coordinate;

import java.awt.Dimension;

public class Dimension2d
{
	private final double _width, _height;
	
	public Dimension2d(double width, double height)
	{
		this._width = width;
		this._height = height;
	}
	
	public Dimension2d(Vector2d point)
	{
		this._width = point.x();
		this._height = point.y();
	}
	
	public Dimension2d(Coordinate c)
	{
		this._width = c.x;
		this._height = c.y;
	}
	
	public Dimension2d(Dimension size)
	{
		this._width = size.width;
		this._height = size.height;
	}

	public Dimension2d times(double factor)
	{
		return new Dimension2d(_width * factor, _height * factor);
	}
	
	/**
	 * A factor of 0 gives infinite or NaN sides, following double arithmetic, with no exception.
	 */
	public Dimension2d dividedBy(double factor)
	{
		return new Dimension2d(_width / factor, _height / factor);
	}

	/**
	 * Half the size, measured from the origin, for use as an offset from a rectangle's corner.
	 */
	public Vector2d getCenter()
	{
		return new Vector2d(_width / 2, _height / 2);
	}

	public double width()
	{
		return _width;
	}
	
	public double height()
	{
		return _height;
	}
	
	public Vector2d asVector2d()
	{
		return new Vector2d(_width, _height);
	}
	
	public Dimension2i asDimension2i()
	{
		// Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
		return new Dimension2i((int)Math.round(_width), (int)Math.round(_height));
	}

	public Coordinate asCoordinate()
	{
		return new Coordinate(_width, _height);
	}
	
	public String toString()
	{
		return _width + "," + _height;
	}
}
