/*
 * Checks VectorTransformer, a mirror flag plus a quarter-turn angle, across all eight such
 * transforms and every pair of them. The laws tested are that the inverse undoes the transform,
 * negate equals the inverse, and combining with the negation gives the no-argument transform. They
 * also check that combining applies the argument first and that createTransformTo finds the step
 * between two transforms. Further tests fix the direction of flips and turns, the y-down raster
 * convention, and which corner of the bounds is the origin.
 */
package com.belrelix.pix2net.math;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.vividsolutions.jts.geom.Envelope;
import org.junit.jupiter.api.Test;

public class VectorTransformerTest {
    public static List<VectorTransformer> all() {
        List<VectorTransformer> all = new ArrayList<>();
        for (boolean mirror : new boolean[] { false, true })
            for (int angle = 0; angle < 360; angle += 90)
                all.add(new VectorTransformer(mirror, angle));
        return all;
    }

    private static final Vector2i V = new Vector2i(2, 5);

    @Test
    void combineNegateAndTransformToAgreeWithTheVectorsTheyMove() {
        for (VectorTransformer a : all()) {
            assertEquals(V, a.inverseTransformVector(a.transformVector(V)), a.toString());
            assertEquals(a.negate().transformVector(V), a.inverseTransformVector(V), a.toString());
            assertEquals(new VectorTransformer(), a.combineWith(a.negate()), a.toString());
            assertEquals(new Vector2d(2, 5), a.inverseTransformVector(a.transformVector(new Vector2d(2, 5))));
            for (VectorTransformer b : all()) {
                // The combined transform applies b, then a.
                assertEquals(a.transformVector(b.transformVector(V)), a.combineWith(b).transformVector(V), a + " with " + b);
                // createTransformTo(b) is applied first and a after it, so together they give b.
                assertEquals(b, a.combineWith(a.createTransformTo(b)), a + " to " + b);
            }
        }
    }

    @Test
    void flipsAndRotationsActAfterTheTransform() {
        for (VectorTransformer t : all()) {
            Vector2i moved = t.transformVector(V);
            // Flips and turns act on the already transformed vector. A clockwise turn sends (x, y)
            // to (y, -x), so the identity turns (2, 5) into (5, -2).
            assertEquals(new Vector2i(-moved.x(), moved.y()), t.flipLeftToRight().transformVector(V), t.toString());
            assertEquals(new Vector2i(moved.x(), -moved.y()), t.flipTopToBottom().transformVector(V), t.toString());
            assertEquals(new Vector2i(moved.y(), -moved.x()), t.rotate(true).transformVector(V), t.toString());
            assertEquals(new Vector2i(-moved.y(), moved.x()), t.rotate(false).transformVector(V), t.toString());
        }
        assertEquals("Flipped Left-Right", new VectorTransformer().flipLeftToRight().toString());
        assertEquals("Flipped Up-Down", new VectorTransformer().flipTopToBottom().toString());
        // A clockwise turn from the identity is the 270-degree transform, so angles count
        // counterclockwise.
        assertEquals(new VectorTransformer(false, 270), new VectorTransformer().rotate(true));
    }

    @Test
    void rasterVectorsAndRectsTurnCounterClockwiseOnScreen() {
        VectorTransformer ccw = new VectorTransformer(false, 90);
        // With y pointing down on screen, a counterclockwise turn sends the right-pointing (1, 0)
        // to the up-pointing (0, -1).
        assertEquals(new Vector2i(0, -1), ccw.transformRasterVector(new Vector2i(1, 0)));
        assertEquals(new Vector2i(1, 0), ccw.inverseTransformRasterVector(new Vector2i(0, -1)));
        // The location maps (x, y) to (y, -x), so (10, 20) becomes (20, -10).
        assertEquals(new Rectangle2i(20, -10, 0, 0), ccw.transformRasterRect(new Rectangle2i(10, 20, 0, 0)));
        Rectangle2i rect = new Rectangle2i(1, 2, 3, 4);
        assertEquals(rect, ccw.inverseTransformRasterRect(ccw.transformRasterRect(rect)));
        assertEquals(new Rectangle2i(-3, 11, 4, 3), ccw.transformRasterRectInPlace(rect, new Dimension2i(10, 20)));
    }

    @Test
    void originsAreTheCornersThatTheOriginCornerMapsTo() {
        Rectangle2i bounds = new Rectangle2i(10, 20, 4, 6);
        assertEquals(new Vector2i(10, 20), new VectorTransformer().getOrigin(bounds));
        // The 90-degree turn takes the origin to the corner with the largest x and smallest y,
        // (14, 20). 180 degrees gives the far corner, and the mirror gives the corner with the
        // smallest x and largest y.
        assertEquals(new Vector2i(14, 20), new VectorTransformer(false, 90).getOrigin(bounds));
        assertEquals(new Vector2i(14, 26), new VectorTransformer(false, 180).getOrigin(bounds));
        assertEquals(new Vector2i(10, 26), new VectorTransformer(true, 0).getOrigin(bounds));
        assertEquals(new Vector2d(14, 20), new VectorTransformer(true, 0).getOppositeOfOrigin(bounds.asRect2d()));
        assertEquals(new Vector2d(10, 26), new VectorTransformer(false, 270).getOrigin(new Envelope(10, 14, 20, 26)));
    }
}
