package com.belrelix.pix2net.math;

import com.belrelix.image.opencv.OpenCvImage;
import com.vividsolutions.jts.geom.Envelope;

/**
 * A class that represents a set of operations that can be applied to 2D vectors. These operations consist of an
 * optional mirror about the X axis and an optional rotation about the origin. The combination of a mirror and a
 * rotation allows the classic rectangle operations to be described: No change, flip left-right, flip up-down,
 * rotate 180 degrees, rotate 90 degrees clockwise, and rotate 90 degrees counter-clockwise. In addition, a mirror
 * can be combined with both a 90 and 270 degree rotation.
 */
public class VectorTransformer {
    // The angle is constrained to 0, 90, 180, and 270
    private final boolean _mirrorX;
    /**
     * Angle is counter-clockwise and stored exactly as passed, with no check. Vector methods apply
     * no rotation for a value outside 0, 90, 180 and 270, and the image methods only clone the
     * image for such a value.
     */
    private final int _angleDegrees;

    /**
     * Create a no-op transformer
     */
    public VectorTransformer() {
        this._mirrorX = false;
        this._angleDegrees = 0;
    }

    /**
     * Create a vector transformer.
     * @param mirrorX True to mirror the vector along the x axis (flip top-down).
     * @param angleDegrees Angle of counter-clockwise rotation applied to vectors by this transform. The valid values
     *                     are 0, 90, 180, or 270 degrees.
     */
    public VectorTransformer(boolean mirrorX, int angleDegrees) {
        this._mirrorX = mirrorX;
        this._angleDegrees = angleDegrees;
    }

    /**
     * Combine two vector transformers into a new one. The order matters when mirrorX is set.
     * @param that The transformer to combine with this transformer. That transformer is applied first, and this one
     *             after it, as VectorSpace nests a child frame's transformer inside its parent's.
     * @return A new transformer that is equivalent of applying that transformer and then this transformer.
     */
    public VectorTransformer combineWith(VectorTransformer that) {
        // When this transform mirrors, that transform's angle is negated before it is added. The
        // +360 keeps the dividend non-negative, since Java's % keeps the sign of the left operand.
        // Example: this (mirror, 90) with that (no mirror, 90) gives 270 here, so the result is
        // (mirror, 0).
        int thatAngleDegrees = this._mirrorX ? (- that.getAngleDegrees() + 360) % 360 : that.getAngleDegrees();
        // Two mirrors cancel, so the result mirrors only when exactly one of the two does.
        return new VectorTransformer(this._mirrorX ? !that.isMirrorX() : that.isMirrorX(),
                (this._angleDegrees + thatAngleDegrees + 360) % 360);
    }

    /**
     * Return a new vector transformer that is the inverse of this transformer
     * @return An new vector transformer that reverses the transformation of this transformer.
     */
    public VectorTransformer negate() {
        // A mirrored transform keeps its angle here, so it is returned unchanged as its own
        // inverse. A plain rotation negates its angle: 90 becomes 270, and 0 stays 0 because 360 %
        // 360 is 0.
        return new VectorTransformer(this._mirrorX, this._mirrorX ? this._angleDegrees : (- this._angleDegrees + 360) % 360);
    }

    /**
     * Create a vector transform that when combined with this one equals the supplied vector transform. In other words,
     * given a and b which are VectorTransformers, let c = a.createTransformTo(b). Applying c, then a is equivalent to
     * applying b. Or, a.combineWith(c) is equivalent to b.
     * @param target The transform that applying the result and then this transform should be equivalent to.
     * @return A transformer that results in the target transform being applied when applied before this transform.
     */
    public VectorTransformer createTransformTo(VectorTransformer target) {
        // Rotations are easy
        int degrees = (target.getAngleDegrees() - this._angleDegrees + 360) % 360;
        // Example: this (no mirror, 90) and target (no mirror, 0) give 270 degrees, so the result
        // is (no mirror, 270). If this mirrors, the difference is negated instead, and the mirror
        // flag is the XOR of the two flags.
        int targetAngleDegrees = this._mirrorX ? (-degrees + 360) % 360 : degrees;
        return new VectorTransformer(_mirrorX != target.isMirrorX(), targetAngleDegrees);
    }

    /**
     * Returns a transform that results in making left become right and vice versa. This is equivalent to mirroring the
     * vector about the Y axis.
     */
    public VectorTransformer flipLeftToRight() {
        // Toggles the mirror. At 0 or 180 it also adds 180, so (no mirror, 0) becomes (mirror,
        // 180), which toString reports as "Flipped Left-Right". At 90 or 270 the angle is kept.
        return new VectorTransformer(!this._mirrorX, _angleDegrees % 180 == 0 ?
                this._getAngleRotatedCounterClockwise(180) : _angleDegrees);
    }

    /**
     * Returns a transform that results in making top become bottom and vice versa. This is equivalent to mirroring the
     * vector about the X axis.
     */
    public VectorTransformer flipTopToBottom() {
        // The angle handling is the reverse of flipLeftToRight: 0 and 180 are kept, and 90 and 270
        // get 180 added. (no mirror, 0) becomes (mirror, 0), "Flipped Up-Down".
        return new VectorTransformer(!this._mirrorX, _angleDegrees % 180 == 0 ? this._angleDegrees :
                this._getAngleRotatedCounterClockwise(180));
    }

    /**
     * Returns a transform that is the result of rotating this transform in the desired direction.
     * @param clockwise True for clockwise, false for counter-clockwise.
     */
    public VectorTransformer rotate(boolean clockwise) {
        // The angle is counter-clockwise, so clockwise subtracts 90: 0 rotated clockwise gives
        // 270, and 270 rotated counter-clockwise gives 0.
        return new VectorTransformer(_mirrorX, clockwise ? this._getAngleRotatedClockwise(90) :
                this._getAngleRotatedCounterClockwise(90));
    }

    /**
     * Return an image transformed by this transform. The image is flipped (if mirrorX is true) and then transposed
     * and/or flipped to get the desired degrees of rotation.
     * @param image The image to transform. It is disposed by this method.
     * @return A flipped and/or rotated copy of the given image.
     */
    public OpenCvImage transformImage(OpenCvImage image) {
        // The caller gives up the input image. Each step builds the new image before disposing of
        // the one it came from, and every path, even no rotation, returns an image other than the
        // one passed in.
        int angleDegrees = this._angleDegrees;
        if (this._mirrorX) {
            // Negating the angle keeps its value mod 180, so testing the original angle here
            // selects the same flip as testing the negated one would.
            OpenCvImage flippedImage = image.flip(this._angleDegrees % 180 == 0);
            image.dispose();
            image = flippedImage;
            // The mirror happens before rotation and reverses the sense of the rotation that
            // follows, so a mirrored 90 takes the 270 branch below.
            angleDegrees = (- angleDegrees + 360) % 360;
        }
        switch (angleDegrees) {
            case 90: {
                OpenCvImage transposedImage = image.transpose();
                image.dispose();
                image = transposedImage;
                OpenCvImage flippedImage = image.flip(true);
                image.dispose();
                image = flippedImage;
                break;
            }
            case 180: {
                OpenCvImage flippedImage = image.flip(false);
                image.dispose();
                image = flippedImage;
                flippedImage = image.flip(true);
                image.dispose();
                image = flippedImage;
                break;
            }
            case 270: {
                OpenCvImage flippedImage = image.flip(true);
                image.dispose();
                image = flippedImage;
                OpenCvImage transposedImage = image.transpose();
                image.dispose();
                image = transposedImage;
                break;
            }
            // The clone gives the caller a distinct image even when no rotation is needed, so
            // disposing of the input is always correct.
            default: {
                OpenCvImage clonedImage = image.clone();
                image.dispose();
                image = clonedImage;
            }
        }
        return image;
    }

    /**
     * The inverse of transformImage. Undoes the transformation done to an image in transformImage. Calling
     * transformImage and then inverseTransformImage will equal the original image.
     */
    public OpenCvImage inverseTransformImage(OpenCvImage image) {
        // The steps of transformImage run in reverse order: the rotation is undone first, then the
        // mirror.
        int angleDegrees = this._angleDegrees;
        if (this._mirrorX) {
            angleDegrees = (- angleDegrees + 360) % 360;
        }
        switch (angleDegrees) {
            case 90: {
                // Each quarter-turn step from transformImage is replayed in the opposite order.
                // Case 90 here undoes transformImage's 270, and case 270 here undoes its 90.
                OpenCvImage flippedImage = image.flip(true);
                image.dispose();
                image = flippedImage;
                OpenCvImage transposedImage = image.transpose();
                image.dispose();
                image = transposedImage;
                break;
            }
            case 180: {
                OpenCvImage flippedImage = image.flip(true);
                image.dispose();
                image = flippedImage;
                flippedImage = image.flip(false);
                image.dispose();
                image = flippedImage;
                break;
            }
            case 270: {
                OpenCvImage transposedImage = image.transpose();
                image.dispose();
                image = transposedImage;
                OpenCvImage flippedImage = image.flip(true);
                image.dispose();
                image = flippedImage;
                break;
            }
            default: {
                OpenCvImage clonedImage = image.clone();
                image.dispose();
                image = clonedImage;
            }
        }
        // The mirror was applied first in transformImage, so it is undone last.
        if (this._mirrorX) {
            OpenCvImage flippedImage = image.flip(this._angleDegrees % 180 == 0);
            image.dispose();
            image = flippedImage;
        }
        return image;
    }

    /**
     * Transform a vector in OpenCV raster space.
     * @param vec The vector in OpenCV raster space to transform.
     * @return The transformed vector in OpenCV raster space.
     */
    public Vector2i transformRasterVector(Vector2i vec) {
        // Flip to Cartesian space, transform, flip back
        vec = this.transformVector(new Vector2i(vec.x(), -vec.y()));
        // Raster y grows downward, so y is negated on the way in and on the way out, and angles
        // stay counter-clockwise as seen on screen. Example at 90: raster (1, 0) becomes (0, -1).
        return new Vector2i(vec.x(), -vec.y());
    }

    /**
     * Inverse-transform the given vector in raster space. The vector is converted to Cartesian space, the inverse
     * transform is applied and the result is converted back to raster space.
     * @param vec A vector in raster space
     * @return The vector in transformed into the original raster space.
     */
    public Vector2i inverseTransformRasterVector(Vector2i vec) {
        // Flip to Cartesian space, do inverse transform, flip back
        vec = this.inverseTransformVector(new Vector2i(vec.x(), -vec.y()));
        return new Vector2i(vec.x(), -vec.y());
    }

    /**
     * Transform a rectangle in OpenCV raster space by transforming both the min and max coordinates.
     * @param rect A rectangle in OpenCV raster space.
     * @return The transformed rectangle in OpenCV raster space.
     */
    public Rectangle2i transformRasterRect(Rectangle2i rect) {
        // Each corner is rotated about the origin on its own, so the result can hold negative
        // coordinates. At 90, raster (10, 20) maps to (20, -10).
        return new Rectangle2i(transformRasterVector(rect.getMin()), transformRasterVector(rect.getMax()));
    }

    /**
     * Inverse-transform a rectangle in OpenCV raster space by inverse-transforming both the min and max coordinates.
     * @param rect A rectangle in OpenCV raster space.
     * @return The inverse-transformed rectangle in OpenCV raster space.
     */
    public Rectangle2i inverseTransformRasterRect(Rectangle2i rect) {
        return new Rectangle2i(inverseTransformRasterVector(rect.getMin()), inverseTransformRasterVector(rect.getMax()));
    }

    /**
     * Transforms a rectangle but keeps the result in the same place relative to a frame of the given size. The result
     * is as if the "frame" had been re-positioned by the transform, not the coordinates of the rectangle itself.
     * @param rect The rect to transform by this VectorTransformer.
     * @param size The size of the frame the rectangle lies in.
     * @return A new rectangle that has been transformed and translated back by half the difference between the size
     * and the transformed size.
     */
    public Rectangle2i transformRasterRectInPlace(Rectangle2i rect, Dimension2i size) {
        Vector2i preCorner = size.asVector2i();
        Vector2i postCorner = transformRasterVector(size.asVector2i());
        // Example: size (10, 20) at 90 maps to (20, -10), and half of (10, 20) minus (20, -10) is
        // (-5, 15), the shift added to the transformed rectangle.
        return transformRasterRect(rect).translate(preCorner.minus(postCorner).dividedBy(2));
    }

    /**
     * Transform the given vector into the resulting vector that is the result of applying all transform stages to the
     * vector.
     * @param vec A vector to transform.
     * @return The vector that is the result of applying all transform stages in this transformer to the input vector.
     */
    public Vector2i transformVector(Vector2i vec) {
        // Horizontal mirror
        if (this._mirrorX)
            vec = new Vector2i(vec.x(), -vec.y());
        // Rotation
        switch (this._angleDegrees) {
            // Mirror first, then rotate. The 90 case turns (1, 0) into (0, 1), which is
            // counter-clockwise in Cartesian space.
            case 90:
                vec = new Vector2i(-vec.y(), vec.x());
                break;
            case 180:
                vec = vec.negate();
                break;
            case 270:
                vec = new Vector2i(vec.y(), -vec.x());
                break;
        }
        return vec;
    }

    /**
     * Undo the transform of transformVector(). That is, calling transformVector() and then calling
     * inverseTransformVector() results in the original vector.
     * @param vec A transformed vector.
     * @return The vector before the transformation.
     */
    public Vector2i inverseTransformVector(Vector2i vec) {
        // Undo rotation
        switch (this._angleDegrees) {
            // Each case applies the opposite quarter turn of transformVector. The mirror is undone
            // after the rotation, in reverse order.
            case 90:
                vec = new Vector2i(vec.y(), -vec.x());
                break;
            case 180:
                vec = vec.negate();
                break;
            case 270:
                vec = new Vector2i(-vec.y(), vec.x());
                break;
        }
        // Undo horizontal mirror
        if (this._mirrorX)
            vec = new Vector2i(vec.x(), -vec.y());
        return vec;
    }

    /**
     * Transform a 2D vector. All transforms, including axis mirror and rotation are done about the origin.
     * @param vec A vector to transform.
     * @return The vector that is the result of applying all transform stages in this transformer to the input vector.
     */
    public Vector2d transformVector(Vector2d vec) {
        // Horizontal mirror
        if (this._mirrorX)
            vec = new Vector2d(vec.x(), -vec.y());
        // Rotation
        switch (this._angleDegrees) {
            case 90:
                vec = new Vector2d(-vec.y(), vec.x());
                break;
            case 180:
                vec = vec.negate();
                break;
            case 270:
                vec = new Vector2d(vec.y(), -vec.x());
                break;
        }
        return vec;
    }

    /**
     * Undo the transform of transformVector(). That is, calling transformVector() and then calling
     * inverseTransformVector() results in the original vector.
     * @param vec A transformed vector.
     * @return The vector before the transformation.
     */
    public Vector2d inverseTransformVector(Vector2d vec) {
        // Undo rotation
        switch (this._angleDegrees) {
            case 90:
                vec = new Vector2d(vec.y(), -vec.x());
                break;
            case 180:
                vec = vec.negate();
                break;
            case 270:
                vec = new Vector2d(-vec.y(), vec.x());
                break;
        }
        // Undo horizontal mirror
        if (this._mirrorX)
            vec = new Vector2d(vec.x(), -vec.y());
        return vec;
    }

    /**
     * Returns the corner of the given bounds that the origin corner maps to under this transform: the minimum corner,
     * moved by the width where the transform reverses X and by the height where it reverses Y.
     * @param bounds The integral bounds.
     * @return The location of the origin in the transform.
     */
    public Vector2i getOrigin(Rectangle2i bounds) {
        // For valid angles each component of the mapped (1, 1) is +1 or -1, and its sign shows
        // whether that axis is reversed. At 90, (1, 1) maps to (-1, 1), so only the width is
        // added.
        Vector2i vec = this.transformVector(new Vector2i(1, 1));
        return bounds.getLocation().plus(new Vector2i(vec.x() > 0 ? 0 : bounds.width(), vec.y() > 0 ? 0 : bounds.height()));
    }

    /**
     * Returns the corner of the given bounds that the origin corner maps to under this transform: the minimum corner,
     * moved by the width where the transform reverses X and by the height where it reverses Y.
     * @param bounds The bounds.
     * @return The location of the origin in the transform.
     */
    public Vector2d getOrigin(Rectangle2d bounds) {
        Vector2d vec = this.transformVector(new Vector2d(1, 1));
        return bounds.getLocation().plus(new Vector2d(vec.x() > 0 ? 0 : bounds.width(), vec.y() > 0 ? 0 : bounds.height()));
    }

    /**
     * Returns the corner of the given bounds that the origin corner maps to under this transform: the minimum corner,
     * moved by the width where the transform reverses X and by the height where it reverses Y.
     * @param bounds The bounds.
     * @return The location of the origin in the transform.
     */
    public Vector2d getOrigin(Envelope bounds) {
        Vector2d vec = this.transformVector(new Vector2d(1, 1));
        return new Vector2d(bounds.getMinX(), bounds.getMinY()).plus(new Vector2d(vec.x() > 0 ? 0 : bounds.getWidth(), vec.y() > 0 ? 0 : bounds.getHeight()));
    }

    /**
     * Returns the corner of the given bounds opposite to the one returned by getOrigin().
     * @param bounds The bounds.
     * @return The location of the corner opposite the origin in the transform.
     */
    public Vector2d getOppositeOfOrigin(Rectangle2d bounds) {
        Vector2d vec = this.transformVector(new Vector2d(1, 1));
        // This uses the complementary test to getOrigin, so for valid angles it picks the other
        // end of each axis.
        return bounds.getLocation().plus(new Vector2d(vec.x() < 0 ? 0 : bounds.width(), vec.y() < 0 ? 0 : bounds.height()));
    }

    /**
     * Returns true if this transform mirrors about the X axis
     * @return true if this transform flips top-down.
     */
    public boolean isMirrorX() {
        return this._mirrorX;
    }

    /**
     * Returns the angle of counter-clockwise rotation of this transform
     * @return an integer describing the counter-clockwise rotation of this transform. This valid range of values is
     * 0, 90, 180 and 270.
     */
    public int getAngleDegrees() {
        return this._angleDegrees;
    }

    @Override
    public String toString() {
        switch (this._angleDegrees) {
            case 0:
                return this._mirrorX ? "Flipped Up-Down" : "Normal";
            case 90:
                return this._mirrorX ? "Flipped Up-Down, Rotated 90\u00B0 Counterclockwise" : "Rotated 90\u00B0 Counterclockwise";
            case 180:
                return this._mirrorX ? "Flipped Left-Right" : "Rotated 180\u00B0 Clockwise";
            default: // Covers 270
                return this._mirrorX ? "Flipped Up-Down, Rotated 90\u00B0 Clockwise" : "Rotated 90\u00B0 Clockwise";
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that != null && that instanceof VectorTransformer) {
            VectorTransformer vt = (VectorTransformer)that;
            // Raw fields are compared, so transforms that act alike but store different angle
            // values are not equal.
            return this._mirrorX == vt._mirrorX && this._angleDegrees == vt._angleDegrees;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 89 * hash + (this._mirrorX ? 1 : 0);
        hash = 89 * hash + this._angleDegrees;
        return hash;
    }

    /**
     * Returns the normalized angle after rotating clockwise. If the current angle is 90 and it is rotated by 90
     * (clockwise), this will return 0. If the current angle is 0 and it is rotated by 90 (clockwise), this will
     * return 270.
     * @param degrees Clockwise rotation angle.
     * @return The resulting normalized angle.
     */
    private int _getAngleRotatedClockwise(int degrees) {
        // Adding 360 keeps the dividend non-negative for any degrees up to 360 with a stored angle
        // of 0 or more.
        return (this._angleDegrees + 360 - degrees) % 360;
    }

    /**
     * Returns the normalized angle after rotating counter-clockwise. If the current angle is 90 and it is rotated by
     * 90 (counter-clockwise), this will return 180. If the current angle is 270 and it is rotated by 90
     * (counter-clockwise), this will return 0.
     * @param degrees Counter-clockwise rotation angle.
     * @return The resulting normalized angle.
     */
    private int _getAngleRotatedCounterClockwise(int degrees) {
        return (this._angleDegrees + 360 + degrees) % 360;
    }

}
