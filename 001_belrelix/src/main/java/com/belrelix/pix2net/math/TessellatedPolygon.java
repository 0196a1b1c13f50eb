/*
 * Pairs a JTS polygon with triangle indices and writes the polygon's vertices and outline segments
 * into NIO buffers; the indices are computed by PolygonTessellatorIndex when none are given.
 * addToFloatBuffer and addLineIndicesToIntBuffer walk the rings in the same order, exterior first
 * and then each interior ring. The line indices therefore point at the vertices the float buffer
 * received, provided curStart counts the vertices already written.
 */
package com.belrelix.pix2net.math;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class TessellatedPolygon {
    private final Polygon _polygon;
    private final int[] _indices;
    
    public TessellatedPolygon(Polygon polygon) {
        _polygon = polygon;
        _indices = new PolygonTessellatorIndex(_polygon).getIndicesInt();
    }
    
    public TessellatedPolygon(Polygon polygon, int[] indices) {
        _polygon = polygon;
        _indices = indices;
    }
    
    public void addToFloatBuffer(FloatBuffer buffer) {
        _addLineString(_polygon.getExteriorRing(), buffer);
        for (int i = 0; i < _polygon.getNumInteriorRing(); i++) {
            _addLineString(_polygon.getInteriorRingN(i), buffer);
        }
    }
    
    /**
     * Writes an index pair for every segment of each ring, so no segment shares indices with another.
     * 
     * @param curStart index of the first vertex of this polygon
     * @return index following the last vertex of this polygon
     */
    public int addLineIndicesToIntBuffer(IntBuffer buffer, int curStart) {
        curStart = _addLineStringToIntBuffer(_polygon.getExteriorRing(), buffer, curStart);
        for (int i = 0; i < _polygon.getNumInteriorRing(); i++) {
            curStart = _addLineStringToIntBuffer(_polygon.getInteriorRingN(i), buffer, curStart);
        }
        return curStart;
    }
    
    public int[] getIndices() { return _indices; }
    
    public Polygon getPolygon() { return _polygon; }
    
    /**
     * Counts the points of every ring, including each ring's closing point, which matches the
     * vertices addToFloatBuffer writes at two floats each.
     */
    public int size() { 
        return _polygon.getNumPoints();
    }
    
    private void _addLineString(LineString ls, FloatBuffer buffer) {
        for (int i = 0; i < ls.getNumPoints(); i++) {
            buffer.put((float)ls.getCoordinateN(i).x);
            buffer.put((float)ls.getCoordinateN(i).y);
        }
    }
    
    /**
     * Each point is paired with the next, and the last wraps back to the ring's first index. A JTS
     * ring ends with a copy of its first point, so a square ring has 5 points: from curStart 0 it
     * writes (0,1)(1,2)(2,3)(3,4)(4,0) and returns 5.
     */
    private int _addLineStringToIntBuffer(LineString ls, IntBuffer buffer, int curStart) {
        for (int i = 0; i < ls.getNumPoints(); i++) {
            buffer.put(i + curStart);
            buffer.put(((i + 1) % ls.getNumPoints()) + curStart);
        }
        return curStart + ls.getNumPoints();
    }
    
}
