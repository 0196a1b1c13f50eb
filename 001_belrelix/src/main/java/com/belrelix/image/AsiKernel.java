/*
 * Holds a width-by-height grid of float weights stored row by row, either given directly or taken
 * from an AffineTransform, and can return them rounded to ints.
 */
package com.belrelix.image;

import java.awt.geom.AffineTransform;

public class AsiKernel {
	private int _width;
	private int _height;
	private float[] _data;
	
	public AsiKernel(int width, int height, float[] data) {
		_width = width;
		_height = height;
		_data = data;
	}
	
	public AsiKernel(AffineTransform transform) {
		_width = 3;
		_height = 2;
		
		_data = new float[_width * _height];

		double[] matrix = new double[_data.length];
		transform.getMatrix(matrix);
		int inc = 0;
		for (int x = 0; x < _width; x++) {
			for (int y = 0; y < _height; y++) {
				// Values arrive column by column, so matrix[4], the x translation, lands at
				// data[2], row 0, column 2.
				_data[y * _width + x] = (float)matrix[inc++];
			}
		}
	}
	
	public int getWidth() { return _width; }
	public int getHeight() { return _height; }
	public float[] getData() { return _data; }
	public int[] getIntData() {
		int[] data = new int[_data.length];
		for (int i=0; i<data.length; i++)
			data[i] = Math.round(_data[i]);
		return data;
	}
}
