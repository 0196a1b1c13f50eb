/*
 * Wraps a single-channel 32-bit float OpenCV Mat built empty, from an AsiKernel's weights, or from
 * an AffineTransform as a 2 by 3 matrix; OpenCvImage's convolve and warpAffine read it through
 * getCvMat.
 */
package com.belrelix.image.opencv;

import com.belrelix.image.AsiKernel;

import java.awt.geom.AffineTransform;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class OpenCvMatrix {
	private Mat _matrix;
	
	public OpenCvMatrix(int rows, int cols) {
		_matrix = new Mat(rows, cols, CvType.CV_32FC1);
	}
	
	/**
	 * Kernel data is row-major, so height gives the rows and width the columns.
	 */
	public OpenCvMatrix(AsiKernel kernel) {
		this(kernel.getHeight(), kernel.getWidth());
		_matrix.put(0, 0, kernel.getData());
	}
	
	public OpenCvMatrix(AffineTransform transform) {
		double[] flatMatrix = new double[6];
		transform.getMatrix(flatMatrix);
		_matrix = new Mat(2, 3, CvType.CV_32FC1);
		float[] matrix = new float[flatMatrix.length];
		int i=0;
		// AffineTransform yields column-major values; the Mat is filled row by row
		for (int r=0; r<2; r++)
			for (int c=0; c<3; c++)
				matrix[i++] = (float)flatMatrix[c*2+r];
		_matrix.put(0, 0, matrix);
	}
	
	public int getRows() { return _matrix.rows(); }
	public int getCols() { return _matrix.cols(); }
	public Mat getCvMat() { return _matrix; }
}
