/*
 * Wraps an OpenCV Mat together with a position, the image's top-left corner in a larger coordinate
 * space, and offers filters, arithmetic, Fourier transforms and conversions to and from Java AWT
 * images. Most operations clone this image first so the result matches its size, type and
 * position, then let OpenCV write into the clone, leaving this image untouched. sharpen, setAll
 * and setBuffer instead change this image's own pixels. crop, getSubImage and getBounds convert
 * between positioned and Mat-local coordinates by subtracting the position. The native OpenCV
 * library is loaded when the class is first initialized.
 */
package com.belrelix.image.opencv;

import com.belrelix.image.AsiHistogram;
import com.belrelix.pix2net.dll.DllHelper;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.MatOfFloat;
import org.opencv.core.MatOfInt;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.highgui.Highgui;
import org.opencv.imgproc.Imgproc;

public class OpenCvImage {
	private static Logger _log;
	static {
		// Runs once at class initialization, before any Mat work in this class; DllHelper supplies
		// the file path for the OpenCV library name.
		System.load(new File(DllHelper.getPath("OpenCV", Core.NATIVE_LIBRARY_NAME)).getAbsolutePath());
		_log = Logger.getLogger(OpenCvImage.class);
	}

	private Mat _image;
	/**
	 * Top-left corner of this image in the shared coordinate space. This Point may be shared:
	 * setPosition(Point) stores the caller's object and getPosition returns it, so mutating either
	 * side moves the image.
	 */
	private Point _position;
	
	/**
	 * A Mat depth with no entry here, such as signed 8-bit, makes getDepth return null.
	 */
	private static final BiMap<ImageDepth, Integer> _depthMap = HashBiMap.create();
	private static final BiMap<ColorConvert, Integer> _colorMap = HashBiMap.create();
	static {
		// Values must stay unique because getDepth looks them up through the inverse map.
		_depthMap.put(ImageDepth.Depth8U, CvType.CV_8U);
		_depthMap.put(ImageDepth.Depth16S, CvType.CV_16S);
		_depthMap.put(ImageDepth.Depth32F, CvType.CV_32F);
		_depthMap.put(ImageDepth.Depth64F, CvType.CV_64F);
		
		_colorMap.put(ColorConvert.RGB2GRAY, Imgproc.COLOR_RGB2GRAY);
		_colorMap.put(ColorConvert.BGR2GRAY, Imgproc.COLOR_BGR2GRAY);
		_colorMap.put(ColorConvert.GRAY2BGR, Imgproc.COLOR_GRAY2BGR);
	}
	
	public static enum ImageDepth {
		Depth8U("unsigned 8-bit"), 
		Depth16S("signed 16-bit"), 
		Depth32F("float 32-bit"), 
		Depth64F("float 64-bit");
		
		private final String _name;
		ImageDepth(String name) {
			_name = name;
		}
		
		@Override
		public String toString() {
			return _name;
		}
	}
	
	public static enum ColorConvert {
		/**
		 * Each constant holds the channel count its conversion produces, such as 3 for GRAY2BGR.
		 */
		RGB2GRAY(1), BGR2GRAY(1), GRAY2BGR(3);
		
		private final int _numChannels;
		ColorConvert(int numChannels) {
			_numChannels = numChannels;
		}
		public int getNumChannels() {
			return _numChannels;
		}
	}
	
	public enum SmoothType { Blur, Gaussian, Median }
	
	/**
	 * The copy gets its own pixel data and its own Point, so later edits or moves of it do not
	 * reach this image.
	 */
	private OpenCvImage _clone() {
		return new OpenCvImage(_image.clone(), new Point(_position));
	}
	
	public OpenCvImage(Mat image) {
		this(image, new Point(0,0));
	}
	
	public OpenCvImage(Mat image, Point position) {
		_image = image;
		_position = position;
	}
	
	/**
	 * Releases this Mat's hold on native pixel memory; views from getRow, getCol or getSubImage
	 * share that memory.
	 */
	public void dispose() {
		_image.release();
	}
	
	/**
	 * Mutates the current Point in place, so anything sharing that Point moves too;
	 * setPosition(Point) replaces the reference instead.
	 */
	public void setPosition(int x, int y) {
		_position.x = x;
		_position.y = y;
	}
	
	public void setPosition(Point pt) {
		_position = pt;
	}
	
	public void translate(Point pt) {
		_position.x += pt.x;
		_position.y += pt.y;
	}
	
	/**
	 * Row and column views share pixels with this image, so writes to them change it; the wrapper
	 * starts at position (0,0).
	 */
	public OpenCvImage getCol(int x) {
		return new OpenCvImage(_image.col(x));
	}
	
	public OpenCvImage getRow(int y) {
		return new OpenCvImage(_image.row(y));
	}
	
	public OpenCvImage getSubImage(Rectangle roi) {
		// The roi is in positioned coordinates. Example: position (10,20) and roi (15,25,4,4) give
		// Mat Rect (5,5,4,4). The result is a view, so writes show through to this image.
		return new OpenCvImage(_image.submat(new Rect(roi.x - _position.x, roi.y - _position.y, roi.width, roi.height)), new Point(_position));
	}
	
	public void setAll(float value) {
		// On a multi-channel image Scalar(value) sets the first channel to value and the others to
		// zero.
		_image.setTo(new Scalar(value));
	}
	
	@Override
	public OpenCvImage clone() {
		return new OpenCvImage(_image.clone(), new Point(_position));
	} 
	
	public OpenCvImage crop(Rectangle rect) {
		if (!getBounds().contains(rect))
			throw new RuntimeException("Crop error: bounds = " + getBounds() + "  rect = " + rect);
		// clone() detaches the pixels from this image, and the position becomes the rectangle's
		// origin. Example: position (10,20) and rect (15,25,4,4) read Mat rows and columns 5 to 8
		// and give position (15,25).
		Mat croppedImage = new Mat(_image, new Rect(rect.x - _position.x, rect.y - _position.y, rect.width, rect.height)).clone();
		return new OpenCvImage(croppedImage, new Point(rect.x, rect.y));
	}
	
	public void copyTo(OpenCvImage image, OpenCvImage mask) {
		Size sourceSize = _image.size();
		Size destSize = image._image.size();
		if (sourceSize.width != destSize.width || sourceSize.height != destSize.height)
			throw new RuntimeException("Copy error: Size mismatch between source (" + sourceSize + ") and dest (" + destSize + ")");
		if (mask != null) {
			Size maskSize = mask._image.size();
			if (sourceSize.width != maskSize.width || sourceSize.height != maskSize.height)
				throw new RuntimeException("Copy error: Size mismatch between mask (" + maskSize + ") and source (" + sourceSize + ")");
		}
		// An empty mask copies every pixel; otherwise only pixels where the mask is nonzero are
		// copied and the rest of the destination keeps its values.
		_image.copyTo(image._image, mask == null ? new Mat() : mask._image);
	}
	
	public void copyTo(OpenCvImage image) {
		copyTo(image, null);
	}
	
	public OpenCvImage convertScale(double scale, ImageDepth depth) {
		return convertScale(scale, 0, depth);
	}
	
	public OpenCvImage convertScale(double scale, double shift, ImageDepth depth) {
		// Keeps the channel count and changes only the depth; each value becomes
		// value*scale+shift, saturated to the new depth. Example: scale 1/255 into Depth32F maps
		// 255 to 1.0.
		Mat newImage = new Mat(_image.size(), CvType.makeType(_depthMap.get(depth), _image.channels()));
		_image.convertTo(newImage, _depthMap.get(depth), scale, shift);
		return new OpenCvImage(newImage, new Point(_position));
	}
	
	public OpenCvImage resize(int width, int height) {
		// Mat takes rows before columns, so height comes first; Imgproc.resize uses its default
		// bilinear interpolation.
		Mat dest = new Mat(height, width, _image.type());
		Imgproc.resize(_image, dest, dest.size());
		return new OpenCvImage(dest, new Point(_position));
	}
	
	public OpenCvImage smooth(SmoothType type) {
		OpenCvImage dest = _clone();
		switch(type) {
			// All three filters use a 3 by 3 neighbourhood; sigma 0 makes GaussianBlur derive
			// sigma from the kernel size.
			case Blur: Imgproc.blur(_image, dest._image, new Size(3,3)); break;
			case Gaussian: Imgproc.GaussianBlur(_image, dest._image, new Size(3,3), 0); break;
			case Median: Imgproc.medianBlur(_image, dest._image, 3); break;
		}
		return dest;
	}
	
	public OpenCvImage add(int num) {
		OpenCvImage dest = _clone();
		// Scalar(num) adds to the first channel only; 8-bit results saturate, so 250 plus 10 gives
		// 255.
		Core.add(_image, new Scalar(num), dest._image);
		return dest;
	}
	
	/**
	 * Unsharp masking, repeated passes times. Each pass replaces this image's Mat, so passes
	 * compound, and a copy of the final result is returned. amount is a percentage; radius is the
	 * Gaussian kernel size, which OpenCV requires to be odd.
	 */
	public OpenCvImage sharpen(int amount, int radius, int threshold, int passes) {
		for (int i=0; i<passes; i++) {
			OpenCvImage blurry = _clone();
			OpenCvImage dest = _clone();
			
			Imgproc.GaussianBlur(_image, blurry._image, new Size(radius,radius), 0);
			// Derivatives come from this image as it stands at the start of the pass, as
			// single-channel 32-bit floats.
			OpenCvImage xGrad = sobel(1, 0, 7);
			OpenCvImage yGrad = sobel(0, 1, 7);
			Core.MinMaxLocResult xMinMax = Core.minMaxLoc(xGrad._image);
			// Dividing each derivative by its own range brings it to roughly unit size, so the
			// threshold test below works on a 0 to 255 scale.
			double xScale = 1 / (xMinMax.maxVal - xMinMax.minVal);
			Core.MinMaxLocResult yMinMax = Core.minMaxLoc(yGrad._image);
			double yScale = 1 / (yMinMax.maxVal - yMinMax.minVal);
			FloatBuffer xGradBuffer = xGrad.getFloatBuffer();
			FloatBuffer yGradBuffer = yGrad.getFloatBuffer();
			ByteBuffer blurryBuffer = blurry.getByteBuffer();
			ByteBuffer originalBuffer = getByteBuffer();
			// Only sharpen where the normalized gradient is below the threshold: the mask keeps the
			// blurred pixel there and takes the original pixel elsewhere, which leaves it unchanged.
			while (originalBuffer.hasRemaining()) {
				byte originalByte = originalBuffer.get();
				// The absolute get leaves the position alone, so the put below overwrites this
				// same element and keeps all four buffers in step.
				byte blurryByte = blurryBuffer.get(blurryBuffer.position());
				double xDeriv = xGradBuffer.get() * xScale;
				double yDeriv = yGradBuffer.get() * yScale;
				double gradient = Math.sqrt(xDeriv*xDeriv + yDeriv*yDeriv);
				// Example: both scaled derivatives 0.5 give magnitude 0.707, which times
				// 255/sqrt(2) is 127.5.
				if (gradient * (255 / Math.sqrt(2)) < threshold)
					blurryBuffer.put(blurryByte);
				else
					blurryBuffer.put(originalByte);
			}
			
			blurry._image.put(0, 0, blurryBuffer.array());
			// Computes this*(1+a) - blurred*a with a = amount/100, saturated. Example: amount 50,
			// pixel 100, blurred 80 gives 150-40 = 110; where the original was kept, 150-50 leaves
			// 100.
			Core.addWeighted(_image, 1 + (amount / 100.0), blurry._image, -(amount / 100.0), 0, dest._image);
			// dest's Mat becomes this image's pixels, which is why dest is not disposed below.
			_image = dest._image;
			
			blurry.dispose();
			xGrad.dispose();
			yGrad.dispose();
		}
		
		return _clone();
	}
	
	public OpenCvImage subtract(OpenCvImage image) {
		OpenCvImage dest = _clone();
		// Per-element difference of two images of the same size and type; 8-bit results saturate
		// at 0.
		Core.subtract(_image, image._image, dest._image);
		return dest;
	}
	
	public OpenCvImage threshold(double high) {
		OpenCvImage dest = _clone();
		// THRESH_TOZERO keeps values above high and sets the rest to 0; the max value argument is
		// not used by this mode.
		Imgproc.threshold(_image, dest._image, high, 0, Imgproc.THRESH_TOZERO);
		return dest;
	}
	
	public OpenCvImage warpAffine(OpenCvMatrix transform) {
		OpenCvImage image = _clone();
		// The output keeps this image's size; warpAffine needs a 2 by 3 transform matrix.
		Imgproc.warpAffine(_image, image._image, transform.getCvMat(), image._image.size());
		return image;
	}
	
	public OpenCvImage idft() {
		OpenCvImage dest = _clone();
		// DFT_SCALE divides by the element count, so idft undoes dft and restores the original
		// values.
		Core.idft(_image, dest._image, Core.DFT_SCALE, 0);
		return dest;
	}
	
	public OpenCvImage dft() {
		OpenCvImage dest = _clone();
		// Flags 0 give a forward transform; for real single-channel input OpenCV returns the
		// packed real spectrum at the same size.
		Core.dft(_image, dest._image, 0, 0);
		return dest;
	}
	
	public OpenCvImage not() {
		OpenCvImage dest = _clone();
		// Bitwise inversion; for 8-bit data 0 becomes 255.
		Core.bitwise_not(_image, dest._image);
		return dest;
	}
	
	public OpenCvImage remap(OpenCvImage xValues, OpenCvImage yValues) {
		OpenCvImage dest = new OpenCvImage(new Mat(new Size(xValues.getWidth(), xValues.getHeight()), _image.type()), new Point(_position));
		// Each output pixel samples this image at the coordinates given by the two maps, using
		// linear interpolation. The output size follows xValues.
		Imgproc.remap(_image, dest._image, xValues._image, yValues._image, Imgproc.INTER_LINEAR);
		return dest;
	}
	
	public OpenCvImage transpose() {
		// Width and height are swapped for the output, so 640x480 becomes 480x640. A depth missing
		// from the depth map makes createImage throw.
		OpenCvImage dest = createImage(getHeight(), getWidth(), getDepth(), getNumChannels());
		dest.setPosition(new Point(_position));
		Core.transpose(_image, dest._image);
		return dest;
	}
	
	public OpenCvImage erode(int numTimes) {
		OpenCvImage dest = _clone();
		// An empty kernel means OpenCV's default 3 by 3 rectangle, the anchor (-1,-1) means its
		// centre, and numTimes sets the iteration count.
		Imgproc.erode(_image, dest._image, new Mat(), new org.opencv.core.Point(-1, -1), numTimes);
		return dest;
	}
	
	public OpenCvImage dilate(int numTimes) {
		OpenCvImage dest = _clone();
		Imgproc.dilate(_image, dest._image, new Mat(), new org.opencv.core.Point(-1, -1), numTimes);
		return dest;
	}
	
	public OpenCvImage multiplySpectrums(OpenCvImage image) {
		OpenCvImage dest = _clone();
		// Passing true multiplies by the conjugate of the second spectrum, which after idft gives
		// cross-correlation.
		Core.mulSpectrums(_image, image._image, dest._image, 0, true);
		return dest;
	}
	
	public OpenCvImage convolve(OpenCvMatrix matrix) {
		OpenCvImage dest = _clone();
		// Depth -1 keeps the source depth; filter2D applies the kernel without flipping it, so
		// this is correlation.
		Imgproc.filter2D(_image, dest._image, -1, matrix.getCvMat());
		return dest;
	}

	public OpenCvImage flip(boolean horz) {
		OpenCvImage dest = _clone();
		// Flip code 0 mirrors rows top to bottom and code 1 mirrors columns left to right.
		Core.flip(_image, dest._image, horz ? 0 : 1);
		return dest;
	}
	
	public OpenCvImage sobel(int xOrder, int yOrder, int apertureSize) {
		// The output is built by createImage, so its position is (0,0) and not copied from this
		// image.
		OpenCvImage dest = createImage(getWidth(), getHeight(), ImageDepth.Depth32F, 1);
		Imgproc.Sobel(_image, dest._image, CvType.CV_32F, xOrder, yOrder, apertureSize, 1, 0);
		return dest;
	}
	
	public OpenCvImage canny(double threshold1, double threshold2, int apertureSize) {
		OpenCvImage dest = _clone();
		// false selects the L1 gradient norm; the output marks edges as 255 and everything else as
		// 0.
		Imgproc.Canny(_image, dest._image, threshold1, threshold2, apertureSize, false);
		return dest;
	}
	
	public void save(String filename) {
		try {
			// Always written as BMP whatever the file name says; failures are logged rather than
			// thrown.
			ImageIO.write(getBufferedImage(), "bmp", new File(filename));
		} catch (Exception ex) {
			_log.error("", ex);
		}
	}
	
	public AsiHistogram histogram(int low, int high) {
		// 256 equal bins over [low, high) on channel 0. Example: low 0, high 512 gives bins two
		// levels wide.
		int numBins = 256;
		List<Mat> images = new ArrayList<>();
		images.add(_image);
		Mat hist = new Mat();
		Imgproc.calcHist(images, new MatOfInt(new int[] { 0 }), new Mat(), hist, new MatOfInt(
				new int[] { numBins }), new MatOfFloat(new float[] { low, high }));
		float[] fBins = new float[numBins];
		hist.get(0, 0, fBins);
		int[] bins = new int[fBins.length];
		for (int i=0; i<fBins.length; i++)
			bins[i] = Math.round(fBins[i]);
		return new AsiHistogram(new int[] { numBins }, new double[] { low }, new double[] { high },
				1, new int[][] { bins });
	}
	
	public ImageDepth getDepth() { return _depthMap.inverse().get(_image.depth()); }
	public Point getPosition() { return _position; }
	public int getWidth() { return _image.width(); }
	public int getHeight() { return _image.height(); }
	/**
	 * Bytes per row. Example: 640 wide, 3 channels, 8-bit gives step1 1920 times elemSize1 1, so
	 * 1920.
	 */
	public int getWidthStep() { return (int)(_image.step1() * _image.elemSize1()); }
	public int getNumChannels() { return _image.channels(); }
	/**
	 * Each overload writes the whole backing array from row 0, column 0, ignoring the buffer's
	 * position; the array type must match the Mat depth.
	 */
	public void setBuffer(ByteBuffer buffer) { _image.put(0, 0, buffer.array()); }
	public void setBuffer(FloatBuffer buffer) { _image.put(0, 0, buffer.array()); }
	public void setBuffer(DoubleBuffer buffer) { _image.put(0, 0, buffer.array()); }
	public ByteBuffer createByteBuffer() {
		// Returns a zero-filled buffer sized to the pixel count; it is not loaded from the image.
		byte[] values = new byte[(int)_image.total()];
		return ByteBuffer.wrap(values);
	}
	
	public FloatBuffer createFloatBuffer() {
		float[] values = new float[(int)_image.total()];
		return FloatBuffer.wrap(values);
	}
	
	public ByteBuffer getByteBuffer() {
		byte[] values = new byte[(int)_image.total()];
		// Copies the pixels, so later changes to the buffer only reach the image through
		// setBuffer.
		_image.get(0, 0, values);
		return ByteBuffer.wrap(values);
	}
	
	public FloatBuffer getFloatBuffer() {
		float[] values = new float[(int)_image.total()];
		_image.get(0, 0, values);
		return FloatBuffer.wrap(values);
	}
	
	public DoubleBuffer getDoubleBuffer() { 
		double[] values = new double[(int)_image.total()];
		_image.get(0, 0, values);
		return DoubleBuffer.wrap(values);
	}
	
	public Rectangle getBounds() { return new Rectangle(_position.x, _position.y, _image.width(), _image.height()); }
	public int getNumBands() { return getNumChannels(); }
	public int getMinX() { return getPosition().x; }
	public int getMinY() { return getPosition().y; }
	
	public Raster getData() {
		BufferedImage image = getBufferedImage();
		// The raster keeps the BufferedImage's samples but places its origin at this image's
		// position.
		return Raster.createRaster(image.getSampleModel(), image.getData().getDataBuffer(), new Point(getPosition()));
	}
	
	public BufferedImage getBufferedImage() {
		MatOfByte byteMat = new MatOfByte();
		// Round-trips through an in-memory BMP, so the result is a copy and the Mat must be in a
		// form BMP encoding accepts.
		Highgui.imencode(".bmp", _image, byteMat);
		try {
			return ImageIO.read(new ByteArrayInputStream(byteMat.toArray()));
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public Core.MinMaxLocResult getMinMaxLoc() {
		return Core.minMaxLoc(_image);
	}
	
	public OpenCvImage matchTemplate(OpenCvImage template) {
		Mat dest = new Mat();
		// The result is 32-bit float with normalized scores from -1 to 1, sized (W-w+1) by
		// (H-h+1). Example: a 100x80 image and a 10x10 template give 91x71. Its maxLoc marks the
		// best match.
		Imgproc.matchTemplate(_image, template._image, dest, Imgproc.TM_CCOEFF_NORMED);
		return new OpenCvImage(dest);
	}
	
	public static OpenCvImage load(String filename) {
		// Unchanged keeps the file's depth and channels. A failed read gives an empty Mat rather
		// than an exception.
		Mat image = Highgui.imread(filename, Highgui.CV_LOAD_IMAGE_UNCHANGED);
		return new OpenCvImage(image);
	}
	
	public static OpenCvImage createImage(int width, int height, ImageDepth depth, int numChannels) {
		// New Mat contents are not initialised; Size takes width first.
		return new OpenCvImage(new Mat(new Size(width, height), CvType.makeType(_depthMap.get(depth), numChannels)));		
	}
	
	public static OpenCvImage createImage(BufferedImage image) {
		Mat mat = new Mat(new Size(image.getWidth(), image.getHeight()), 
				CvType.makeType(_depthMap.get(ImageDepth.Depth8U), image.getData().getNumBands()));
		ByteBuffer src = ByteBuffer.wrap(((DataBufferByte)(image.getRaster().getDataBuffer())).getData());
		mat.put(0, 0, src.array());
		return new OpenCvImage(mat);
	}
}
