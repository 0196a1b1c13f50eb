/*
 * Immutable integer width and height that tests points against the grid [0,width)×[0,height),
 * scales with rounding, and converts to AWT and double types; equals and hashCode let it act as a
 * map key.
 */
package com.belrelix.pix2net.math;

import java.awt.Dimension;
import java.awt.Rectangle;

public class Dimension2i
{
	private final int _width, _height;
	
	public Dimension2i(int width, int height)
	{
		this._width = width;
		this._height = height;
	}
	
	public Dimension2i(Vector2i point)
	{
		this._width = point.x();
		this._height = point.y();
	}
	
	public Dimension2i(Dimension size)
	{
		this._width = size.width;
		this._height = size.height;
	}

	public boolean contains(Vector2i pt)
	{
		return contains(pt.x(), pt.y());
	}

	/**
	 * The upper bounds are exclusive: width 4 holds x from 0 to 3 and rejects 4. A zero or
	 * negative side contains no point.
	 */
	public boolean contains(int x, int y)
	{
		return (x >= 0 && x < _width && y >= 0 && y < _height);
	}

	/**
	 * Each axis is taken on its own: (3,8) and (5,2) give (5,8), which may match neither input.
	 */
	public Dimension2i getMax(Dimension2i that)
	{
		return new Dimension2i(Math.max(this._width, that._width),
			Math.max(this._height, that._height));
	}

	/**
	 * The product is computed in double and rounded once: (5,3) times 0.5 is (2.5,1.5), which
	 * becomes (3,2).
	 */
	public Dimension2i times(double factor)
	{
		return new Dimension2i((int)Math.round(_width * factor),
			(int)Math.round(_height * factor));
	}
	
	public Dimension2i dividedBy(double factor)
	{
		return new Dimension2i((int)Math.round(_width / factor),
			(int)Math.round(_height / factor));
	}

	/**
	 * Integer division truncates, so (5,3) has center (2,1), unlike the rounding in dividedBy.
	 */
	public Vector2i getCenter()
	{
		return new Vector2i(_width / 2, _height / 2);
	}

	public int width()
	{
		return _width;
	}
	
	public int height()
	{
		return _height;
	}
	
	public Dimension asDimension()
	{
		return new Dimension(_width, _height);
	}
	
	public Dimension2d asDimension2d()
	{
		return new Dimension2d(_width, _height);
	}

	// rectangle at the origin with this size
	public Rectangle asRect()
	{
		return new Rectangle(0, 0, _width, _height);
	}

	public Vector2i asVector2i()
	{
		return new Vector2i(_width, _height);
	}
	
	public Vector2d asVector2d()
	{
		return new Vector2d(_width, _height);
	}
	
	public String toString()
	{
		return _width + "," + _height;
	}

	/**
	 * Two sizes are equal when both sides match; this agrees with hashCode.
	 */
	@Override
	public boolean equals(Object that)
	{
		if (that == null || !(that instanceof Dimension2i)) return false;
		Dimension2i size = (Dimension2i)that;

		return this._width == size._width && this._height == size._height;
	}

	@Override
	public int hashCode()
	{
		// Example for (2,3): 7·83+2 = 583, then 583·83+3 = 48392.
		int hash = 7;
		hash = 83 * hash + this._width;
		hash = 83 * hash + this._height;
		return hash;
	}
}
