/*
 * Pins down the arithmetic, rounding and containment rules of the 2D vector, dimension, rectangle
 * and vector-space types with worked values. The integer results show which operations truncate,
 * floor, ceil or round halves up. Rectangles are checked as half-open cell ranges from location to
 * max, and nesting a child space in a parent is checked to equal applying the child's translation
 * and then the parent's.
 */
package com.belrelix.pix2net.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.util.Arrays;

import com.vividsolutions.jts.geom.Envelope;
import org.junit.jupiter.api.Test;

class GeometryTest {
    @Test
    void vectorsDoTheirArithmeticAndRounding() {
        Vector2d v = new Vector2d(3, 4);
        assertEquals(5, v.length(), 1e-12);
        assertEquals(new Vector2d(0.6, 0.8), v.normalized());
        assertEquals(new Vector2d(-4, 3), v.rotatedBy(Math.PI / 2));
        assertEquals(Math.PI / 2, new Vector2d(1, 0).getSignedAngleTo(new Vector2d(0, 2)), 1e-12);
        assertEquals(-Math.PI / 2, new Vector2d(1, 0).getSignedAngleTo(new Vector2d(0, -2)), 1e-12);
        // Here each component keeps the value of larger magnitude: 2 over 1, and -5 over -3.
        assertEquals(new Vector2d(2, -5), new Vector2d(2, -3).clipVector(new Vector2d(1, -5)));
        assertEquals(new Vector2d(0, -1), new Vector2d(1, 0).getPerpendicularVector());
        // Halves round up toward positive infinity: 2.5 becomes 3 and -2.5 becomes -2.
        assertEquals(new Vector2i(3, -2), new Vector2d(2.5, -2.5).asVector2i());
        // Equal vectors that differ by rounding error find each other in a hash set.
        assertTrue(new java.util.HashSet<>(Arrays.asList(new Vector2d(0.3, 0))).contains(new Vector2d(0.1 + 0.2, -0.0)));

        // Plain division truncates toward zero, so -3 / 2 gives -1. The floor variant gives -2
        // instead, and the ceil variant gives -1 for -3 / 2 and 3 for 5 / 2.
        assertEquals(new Vector2i(-1, 2), new Vector2i(-3, 5).dividedBy(2));
        assertEquals(new Vector2i(-2, 2), new Vector2i(-3, 5).dividedByFloor(2));
        assertEquals(new Vector2i(-1, 3), new Vector2i(-3, 5).dividedByCeil(new Vector2i(2, 2)));
        assertEquals(new Vector2i(2, 3), new Vector2i(3, 5).times(0.5));
        assertEquals(new Vector2i(-1, 2), new Vector2f(-1.5f, 1.5f).asVector2i());
        assertEquals(5f, new Vector2f(3, 4).plus(new Vector2i(0, 0)).length(), 1e-6);
    }

    @Test
    void dimensionsContainHalfOpenAndScaleWithRounding() {
        Dimension2i size = new Dimension2i(4, 3);
        // Containment is half-open: for a 4 by 3 size, x runs over 0..3 and y over 0..2.
        assertTrue(size.contains(3, 2));
        assertFalse(size.contains(4, 0));
        assertFalse(size.contains(new Vector2i(0, -1)));
        // 3 times 1.5 is 4.5, which rounds up to 5.
        assertEquals(new Dimension2i(6, 5), size.times(1.5));
        assertEquals(new Vector2i(2, 1), size.getCenter());
        assertEquals(new Dimension2i(4, 7), size.getMax(new Dimension2i(2, 7)));
        assertEquals(new Dimension2i(3, -2), new Dimension2d(2.5, -2.5).asDimension2i());
        assertEquals(new Vector2d(1.25, 2), new Dimension2d(2.5, 4).getCenter());
    }

    @Test
    void integerRectanglesGrowCombineAndCoverCells() {
        Rectangle2i rect = new Rectangle2i(1, 1, 4, 4);
        // The result spans 0..3 on each axis, which contains the halved extent 0.5..2.5.
        assertEquals(new Rectangle2i(0, 0, 3, 3), rect.dividedBy(2));
        assertEquals(new Rectangle2i(-1, -1, 6, 6), new Rectangle2i(0, 0, 4, 4).grow(new Vector2i(1, 1)));
        assertEquals(new Rectangle2i(-1, 1, 6, 4), rect.growLeft(2));
        assertEquals(new Rectangle2i(1, 0, 4, 5), rect.growUp(1));
        // Adding (3, 7) moves only the bottom edge, to y = 7, giving height 6, because x = 3
        // already lies within 1..5.
        assertEquals(new Rectangle2i(1, 1, 4, 6), rect.add(new Vector2i(3, 7)));
        assertEquals(new Rectangle2i(2, 3, 3, 2), rect.intersection(new Rectangle2i(2, 3, 9, 9)));
        assertEquals(new Rectangle2i(0, 1, 5, 6), rect.union(new Rectangle2i(0, 5, 1, 2)));
        // Points act as corners, not cells: x spans 1 to 4 and y spans 0 to 2, giving a size of 3
        // by 2.
        assertEquals(new Rectangle2i(1, 0, 3, 2),
                Rectangle2i.getPointUnion(Arrays.asList(new Vector2i(1, 2), new Vector2i(4, 0))));
        assertEquals(new Rectangle2i(0, 0, 1, 1), new Rectangle2i(new Vector2d(0.6, 0), new Vector2d(2.4, 1)));
        assertTrue(rect.contains(new Vector2i(4, 4)));
        assertFalse(rect.contains(rect.getMax()));
        assertEquals(new Vector2i(3, 3), rect.getCenter());
        assertEquals(new Envelope(1, 5, 1, 5), rect.getEnvelope());
        assertEquals(16, rect.getJtsPolygon(new com.vividsolutions.jts.geom.GeometryFactory()).getArea(), 0);
    }

    @Test
    void doubleRectanglesTakeCornersInAnyOrderAndRoundOutward() {
        Rectangle2d rect = new Rectangle2d(new Vector2d(3, 5), new Vector2d(1, 2));
        assertEquals(new Vector2d(1, 2), rect.getLocation());
        assertEquals(new Vector2d(3, 5), rect.getMax());
        assertEquals(new Envelope(1, 3, 2, 5), rect.getEnvelope());
        // The rectangle spans 0.2..1.7 by 0.7..1.7, and flooring the start and ceiling the end
        // gives 0..2 on both axes.
        assertEquals(new Rectangle(0, 0, 2, 2), new Rectangle2d(0.2, 0.7, 1.5, 1.0).growToRect());
        // Growing adds the amount on both sides, so the sizes of 10 become 12 and 14. toString
        // lists x, y, width and height.
        assertEquals("-1.0,-2.0,12.0,14.0", new Rectangle2d(0, 0, 10, 10).grow(new Vector2d(1, 2)).toString());
        Rectangle2d shrunk = new Rectangle2d(0, 0, 10, 10).shrinkToPoint(new Vector2d(6, 1), new Vector2d(2, 2));
        assertEquals("4.0,1.0,2.0,8.0", shrunk.toString());
        Rectangle2d bounds = new Rectangle2d(new Vector2d[] { new Vector2d(1, 1), new Vector2d(-1, 4), new Vector2d(2, 0) });
        assertEquals("-1.0,0.0,3.0,4.0", bounds.toString());
        assertEquals("0.0,0.0,3.0,4.0",
                Rectangle2d.getUnion(Arrays.asList(new Rectangle2d(0, 0, 1, 1), new Rectangle2d(2, 3, 1, 1))).toString());
        assertTrue(rect.intersects(new Rectangle2d(2, 4, 5, 5)));
        assertEquals("2.0,4.0,1.0,1.0", rect.intersection(new Rectangle2d(2, 4, 5, 5)).toString());
    }

    @Test
    void vectorSpacesNestAndTranslateBothWays() {
        VectorSpace parent = new VectorSpace(new Vector2d(100, 200), new VectorTransformer(false, 90));
        VectorSpace child = new VectorSpace(new Vector2d(10, 0), new VectorTransformer(true, 0));
        VectorSpace nested = new VectorSpace(parent, child);

        // The child's origin (10, 0) is turned by the parent's 90-degree rotation to (0, 10) and
        // then added to (100, 200).
        assertEquals(new Vector2d(100, 210), nested.getOriginNm());
        Vector2d internal = new Vector2d(3, 4);
        Vector2d external = nested.translateInternalToExternal(internal);
        assertEquals(parent.translateInternalToExternal(child.translateInternalToExternal(internal)), external);
        assertEquals(internal, nested.translateExternalToInternal(external));
        assertEquals(new Vector2i(3, 4), nested.translateExternalToInternal(external.asVector2i()));
        // The 90-degree turn swaps the 2 by 4 size to 4 by 2, placed at the nested origin.
        assertEquals("100.0,210.0,4.0,2.0", nested.getBoundsNm(new Dimension2d(2, 4)).toString());
        // Subtracting the origin leaves 0..4 by 0..2. Undoing the quarter turn then maps (x, y) to
        // (y, -x), giving 0..2 by -4..0.
        Envelope env = parent.inverseTransformEnvelope(new Envelope(100, 104, 200, 202));
        assertEquals(new Envelope(0, 2, -4, 0), env);
    }
}
