/*
 * Checks image operations on small images whose pixel values follow from their coordinates, so
 * each expected number can be worked out by hand. Most checks read single bytes of the row-major
 * buffer, where index i is pixel (i % width, i / width).
 */
package com.belrelix.image.opencv;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belrelix.image.AsiHistogram;
import com.belrelix.image.AsiKernel;
import com.belrelix.image.opencv.OpenCvImage.ImageDepth;
import com.belrelix.pix2net.math.VectorTransformer;
import com.belrelix.pix2net.math.VectorTransformerTest;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.File;
import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OpenCvImageTest {
    @TempDir
    File dir;

    /** A 5x3 gray image whose pixel at (x, y) is 10 * y + x. */
    private static OpenCvImage gradient() {
        OpenCvImage image = OpenCvImage.createImage(5, 3, ImageDepth.Depth8U, 1);
        ByteBuffer buffer = image.createByteBuffer();
        // Fills in row-major order, so i / 5 is the row and i % 5 the column; i = 14 gives 10 * 2
        // + 4 = 24.
        for (int i = 0; i < 15; i++)
            buffer.put((byte)(10 * (i / 5) + i % 5));
        image.setBuffer(buffer);
        return image;
    }

    private static byte[] pixels(OpenCvImage image) {
        return image.getByteBuffer().array();
    }

    @Test
    void arithmeticFiltersAndCropsWorkOnThePixels() {
        OpenCvImage image = gradient();
        assertEquals(ImageDepth.Depth8U, image.getDepth());
        assertEquals(26, image.add(2).getByteBuffer().get(14));
        assertEquals(0, image.subtract(image.add(1)).getMinMaxLoc().maxVal);
        // Values up to 14 become 0 and values above keep their value.
        assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 20, 21, 22, 23, 24 }, pixels(image.threshold(14)));
        // Mirrored left to right, pixel (4, 0) = 4 comes to the front; upside down, pixel (0, 2) =
        // 20.
        assertEquals(4, image.flip(false).getByteBuffer().get(0));
        assertEquals(20, image.flip(true).getByteBuffer().get(0));
        // The transpose is 3 wide, so index 1 is its pixel (1, 0), which was (0, 1) = 10.
        assertEquals(10, image.transpose().getByteBuffer().get(1));

        image.setPosition(10, 20);
        // The rectangle is in position coordinates: (12, 21) less the position (10, 20) is pixel
        // (2, 1), giving 12, 13, 22, 23.
        OpenCvImage crop = image.crop(new Rectangle(12, 21, 2, 2));
        assertEquals(new Point(12, 21), crop.getPosition());
        assertArrayEquals(new byte[] { 12, 13, 22, 23 }, pixels(crop));

        OpenCvImage scaled = image.convertScale(0.5, ImageDepth.Depth32F);
        assertEquals(12f, scaled.getFloatBuffer().get(14), 0);
        OpenCvImage roundTrip = scaled.dft().idft();
        assertEquals(12f, roundTrip.getFloatBuffer().get(14), 1e-4);

        // A shift of one pixel to the right, as a 2x3 affine kernel.
        OpenCvImage shifted = image.warpAffine(new OpenCvMatrix(new AsiKernel(AffineTransform.getTranslateInstance(1, 0))));
        // Index 4 is (4, 0), which after the shift holds (3, 0) = 3.
        assertEquals(3, shifted.getByteBuffer().get(4));
        // Eroded, pixel (1, 1) takes the minimum of its neighbours, among them (0, 0) = 0;
        // dilated, pixel (3, 1) takes the maximum, (4, 2) = 24.
        assertEquals(0, image.erode(1).getByteBuffer().get(6));
        assertEquals(24, image.dilate(1).getByteBuffer().get(8));
    }

    @Test
    void sharpenRaisesTheContrastOnlyWhereTheGradientIsBelowTheThreshold() {
        byte[] dot = new byte[81];
        java.util.Arrays.fill(dot, (byte)100);
        dot[40] = (byte)200;
        OpenCvImage image = OpenCvImage.createImage(9, 9, ImageDepth.Depth8U, 1);
        image.setBuffer(ByteBuffer.wrap(dot));

        assertArrayEquals(dot, pixels(image.clone().sharpen(50, 3, 0, 1)));
        // 1.5 times the image less half its blur: the dot gets brighter and its edge darker.
        byte[] sharp = pixels(image.sharpen(50, 3, 256, 1));
        assertEquals(238, sharp[40] & 0xFF, 1);
        assertEquals(94, sharp[41] & 0xFF, 1);
        // The corner stays 100: where the blur is also 100, 1.5 * 100 - 0.5 * 100 = 100.
        assertEquals(100, sharp[0]);
    }

    @Test
    void aTemplateIsFoundWhereItWasCut() {
        OpenCvImage image = OpenCvImage.createImage(20, 20, ImageDepth.Depth8U, 1);
        byte[] noise = new byte[400];
        new java.util.Random(5).nextBytes(noise);
        image.setBuffer(ByteBuffer.wrap(noise));
        OpenCvImage template = image.crop(new Rectangle(6, 9, 5, 4));

        // The best match lies at the top-left corner of the cut, (6, 9).
        assertEquals(new org.opencv.core.Point(6, 9), image.matchTemplate(template).getMinMaxLoc().maxLoc);
    }

    @Test
    void anImageSavedIsLoadedBack() {
        String file = new File(dir, "image.bmp").getPath();
        OpenCvImage image = gradient();

        image.save(file);
        OpenCvImage loaded = OpenCvImage.load(file);

        assertEquals(5, loaded.getWidth());
        assertEquals(3, loaded.getHeight());
        // Pixel (0, 2) = 20 sits at index 10; the index is scaled by the channel count so the
        // check holds however many interleaved channels the loaded file has.
        assertEquals(20, loaded.getByteBuffer().get(loaded.getNumChannels() * 10));
    }

    @Test
    void theHistogramCountsChannelZeroInBinsOfItsRange() {
        AsiHistogram histogram = gradient().histogram(0, 256);

        assertArrayEquals(new int[] { 256 }, histogram.getNumBins());
        assertArrayEquals(new double[] { 0 }, histogram.getLowerBounds());
        assertArrayEquals(new double[] { 256 }, histogram.getUpperBounds());
        assertEquals(1, histogram.getNumDimensions());
        int[] bins = histogram.getBins()[0];
        // The values are 0 to 4, 10 to 14 and 20 to 24, each once: bin 23 holds one, bin 15 none,
        // and the 15 pixels sum to 15.
        assertEquals(1, bins[23]);
        assertEquals(0, bins[15]);
        assertEquals(15, java.util.Arrays.stream(bins).sum());
    }

    @Test
    void transformImageMovesPixelsAsRasterVectorsAndIsUndoneByItsInverse() {
        for (VectorTransformer t : VectorTransformerTest.all()) {
            OpenCvImage turned = t.transformImage(gradient());
            OpenCvImage back = t.inverseTransformImage(turned.clone());
            assertArrayEquals(pixels(gradient()), pixels(back), t.toString());
        }
        // Turned counter-clockwise, the top right pixel comes to the top left.
        OpenCvImage ccw = new VectorTransformer(false, 90).transformImage(gradient());
        // A quarter turn swaps the sides, so the 5x3 image becomes 3 wide.
        assertEquals(3, ccw.getWidth());
        assertEquals(4, ccw.getByteBuffer().get(0));
    }
}
