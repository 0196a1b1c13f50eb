package com.belrelix.image;

/**
 * A histogram as counted: for each dimension its number of bins, the lower and upper bound of its
 * range, and the count in each bin.
 */
public class AsiHistogram {
	private int[] _numBins;
	private double[] _lowerBounds;
	private double[] _upperBounds;
	private int _numDimensions;
	private int[][] _bins;
	
	public AsiHistogram(int[] numBins, double[] lowerBounds, double[] upperBounds, int numDimensions, int[][] bins) {
		_numBins = numBins;
		_lowerBounds = lowerBounds;
		_upperBounds = upperBounds;
		_numDimensions = numDimensions;
		_bins = bins;
	}
	
	public int[] getNumBins() { return _numBins; }
	public double[] getLowerBounds() { return _lowerBounds; }
	public double[] getUpperBounds() { return _upperBounds; }
	public int getNumDimensions() { return _numDimensions; }
	public int[][] getBins() { return _bins; }
}
