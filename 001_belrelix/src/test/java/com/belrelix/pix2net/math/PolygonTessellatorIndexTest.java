/*
 * Tessellates a square with a square hole and a concave six-point polygon. It checks the triangle
 * count and that the triangles, read through their vertex indices, cover exactly the polygon's
 * area. The square case also checks that the short and int index arrays agree and how outline
 * segments are numbered from a starting index.
 */
package com.belrelix.pix2net.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;
import org.junit.jupiter.api.Test;

class PolygonTessellatorIndexTest {
    private static final GeometryFactory FACTORY = new GeometryFactory();

    /**
     * Builds a closed ring from x, y pairs by repeating the first coordinate at the end, as a JTS
     * linear ring must be closed.
     */
    private static LinearRing ring(double... xy) {
        Coordinate[] coords = new Coordinate[xy.length / 2 + 1];
        for (int i = 0; i < xy.length / 2; i++)
            coords[i] = new Coordinate(xy[2 * i], xy[2 * i + 1]);
        coords[coords.length - 1] = coords[0];
        return FACTORY.createLinearRing(coords);
    }

    /** The area covered by the triangles, with vertices numbered as the tessellator fed them in. */
    private static double area(int[] indices, float[] xy) {
        double area = 0;
        for (int i = 0; i < indices.length; i += 3) {
            int a = indices[i] * 2, b = indices[i + 1] * 2, c = indices[i + 2] * 2;
            area += Math.abs((xy[b] - xy[a]) * (xy[c + 1] - xy[a + 1]) - (xy[c] - xy[a]) * (xy[b + 1] - xy[a + 1])) / 2;
        }
        return area;
    }

    @Test
    void aPolygonWithAHoleIsCoveredByTrianglesOutsideTheHole() {
        Polygon polygon = FACTORY.createPolygon(ring(0, 0, 10, 0, 10, 10, 0, 10),
                new LinearRing[] { ring(3, 3, 7, 3, 7, 7, 3, 7) });
        TessellatedPolygon tessellated = new TessellatedPolygon(polygon);
        FloatBuffer vertices = FloatBuffer.allocate(tessellated.size() * 2);
        tessellated.addToFloatBuffer(vertices);

        int[] indices = tessellated.getIndices();
        assertEquals(8 * 3, indices.length);
        // The 10 by 10 square minus the 4 by 4 hole leaves 100 - 16 = 84.
        assertEquals(84, area(indices, vertices.array()), 1e-6);
        short[] shorts = new PolygonTessellatorIndex(polygon).getIndices();
        for (int i = 0; i < shorts.length; i++)
            assertEquals(indices[i], shorts[i]);

        IntBuffer lines = IntBuffer.allocate(tessellated.size() * 2);
        // Numbering starts at 3: the outer ring runs 3, 4, ... and closes with the pair 7, 3. The
        // hole starts at 8, and the returned value 13 is five past 8.
        assertEquals(13, tessellated.addLineIndicesToIntBuffer(lines, 3));
        assertArrayEquals(new int[] { 3, 4, 4, 5 }, java.util.Arrays.copyOf(lines.array(), 4));
        assertArrayEquals(new int[] { 7, 3, 8, 9 }, java.util.Arrays.copyOfRange(lines.array(), 8, 12));
    }

    @Test
    void aConcaveAwtPolygonIsCoveredByItsPointIndices() {
        java.awt.Polygon l = new java.awt.Polygon(new int[] { 0, 4, 4, 2, 2, 0 }, new int[] { 0, 0, 2, 2, 4, 4 }, 6);
        int[] indices = new PolygonTessellatorIndex(l).getIndicesInt();
        float[] xy = new float[l.npoints * 2];
        for (int i = 0; i < l.npoints; i++) {
            xy[2 * i] = l.xpoints[i];
            xy[2 * i + 1] = l.ypoints[i];
        }
        assertEquals(4 * 3, indices.length);
        // The L shape is a 4 by 4 square less a 2 by 2 corner, 16 - 4 = 12, covered by four
        // triangles.
        assertEquals(12, area(indices, xy), 1e-6);
    }
}
