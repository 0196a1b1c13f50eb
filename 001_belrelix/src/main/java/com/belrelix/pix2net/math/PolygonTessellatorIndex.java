/*
 * Turns a polygon into triangle vertex indices with the GLU tessellator. Each constructor hands
 * ring vertices to the tessellator with their running index as data. The inner callback receives
 * those indices in triangle, strip or fan groups and rewrites them as plain triangles in _indices,
 * three entries per triangle. The callback and constructors share _curType, _odd, _points and
 * _indices. Once a constructor returns, the getters copy the list out.
 */
package com.belrelix.pix2net.math;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUtessellator;
import javax.media.opengl.glu.GLUtessellatorCallback;

public class PolygonTessellatorIndex {
	/**
	 * Primitive type of the group announced by the latest begin call; it selects how vertex
	 * gathers indices.
	 */
	private int _curType;
	/**
	 * Whether the next strip triangle has odd position and needs two vertices swapped.
	 */
	private boolean _odd;
	
	private class TessCallback implements GLUtessellatorCallback
	{
		/**
		 * Each group starts with an even strip position and an empty window, so nothing carries
		 * over from the previous group.
		 */
		public void begin(int type)
		{
			_curType = type;
			_odd = false;
			_points.clear();
		}

		public void beginData(int type, java.lang.Object polygonData)
		{
		}

		public void edgeFlag(boolean boundaryEdge)
		{
		}

		public void edgeFlagData(boolean boundaryEdge,
				java.lang.Object polygonData)
		{
		}

		/**
		 * Waits until three indices are gathered and then emits one triangle per new vertex.
		 */
		public void vertex(java.lang.Object vertexData)
		{
			_points.add(((Integer)vertexData).intValue());

			if (_points.size() < 3) return;

			// turn strips and fans into separate triangles; odd strip triangles swap two vertices to keep the winding
			switch (_curType)
			{
				case GL.GL_TRIANGLES:
				for (Integer i : _points)	_indices.add(i);
				_points.clear();
				break;

				// The window slides by one: strip 0,1,2,3 gives 0,1,2, then the window 1,2,3 is
				// odd and gives 1,3,2.
				case GL.GL_TRIANGLE_STRIP:
				if (_odd)
				{
					_indices.add(_points.get(0));
					_indices.add(_points.get(2));
					_indices.add(_points.get(1));
				}
				else
				{
					for (Integer i : _points)	_indices.add(i);
				}
				_points.remove(0);
				_odd = !_odd;
				break;

				// The hub at slot 0 stays and the middle vertex leaves: fan 0,1,2,3 gives 0,1,2
				// and then 0,2,3.
				case GL.GL_TRIANGLE_FAN:
				for (Integer i : _points)	_indices.add(i);
				_points.remove(1);
				break;
			}
		}

		public void vertexData(Object vertexData, java.lang.Object polygonData)
		{

		}
		
		public void end()
		{
		}
		
		public void endData(Object polygonData)
		{

		}
		
		/**
		 * A vertex made where edges cross takes the index of its first source vertex, so output
		 * refers only to input positions.
		 */
		public void combine(double[] coordinates, Object[] data, float[] weight, Object[] outData)
		{
			outData[0] = data[0];
		}
		
		public void combineData(double[] coordinates, Object[] data, float[] weight, Object[] outData, Object polygonData)
		{

		}



		/**
		 * Error codes go to standard output and are not thrown.
		 */
		public void error (int errnum)
		{
			java.lang.System.out.println("Error: "+errnum);
		}
		
		public void errorData(int errnum, Object data)
		{
			
		}
		
	} /// class TessCallback implements GLUtessellatorCallback

	private final GLU _glu = new GLU();
	/**
	 * Sliding window of at most three indices for the current group.
	 */
	private final LinkedList<Integer> _points = new LinkedList<Integer>();
	private final List<Integer> _indices = new ArrayList<Integer>();
	/**
	 * Next index to give out; it keeps counting across rings in the JTS constructor.
	 */
	private int _curPt;
	
	/**
	 * Every ring is one contour. Closed JTS rings repeat their first point, so a square shell
	 * takes indices 0 to 4 and a square hole after it takes 5 to 9.
	 */
	private void _addLineString(GLUtessellator tess, LineString ls)
	{
		Coordinate[] coordinates = ls.getCoordinates();
		_glu.gluTessBeginContour(tess);
		for (int i=0; i<coordinates.length; i++)
		{
			// A new array per vertex, since the tessellator keeps the coordinate references until
			// the polygon ends.
			double coords[] = new double[3];
			coords[0] = coordinates[i].x;
			coords[1] = coordinates[i].y;
			coords[2] = 0.0;
			_glu.gluTessVertex(tess, coords, 0, _curPt++);
		}
		_glu.gluTessEndContour(tess);
	}

	public PolygonTessellatorIndex(Polygon polygon)
	{
        TessCallback callback = new TessCallback();
        GLUtessellator tess = _glu.gluNewTess();
        _glu.gluTessCallback(tess, GLU.GLU_TESS_BEGIN, callback);   // begin -- a new triangle callback starts
        _glu.gluTessCallback(tess, GLU.GLU_TESS_VERTEX, callback);  // vertex
        _glu.gluTessCallback(tess, GLU.GLU_TESS_END, callback);     // end -- triangle finished callback
        _glu.gluTessCallback(tess, GLU.GLU_TESS_COMBINE, callback); // combine -- an intersection callback
        _glu.gluTessCallback(tess, GLU.GLU_TESS_ERROR, callback);   // error
        // With the odd rule, areas inside an even count of rings, such as holes, stay empty
        // whatever the ring direction. BOUNDARY_ONLY is off, so filled triangles come back, not
        // outlines.
        _glu.gluTessProperty(tess, GLU.GLU_TESS_WINDING_RULE, GLU.GLU_TESS_WINDING_ODD);
        _glu.gluTessProperty(tess, GLU.GLU_TESS_BOUNDARY_ONLY, 0  /*false*/);

		_glu.gluTessBeginPolygon(tess, null);

		_addLineString(tess, polygon.getExteriorRing());
		for (int i=0, numInteriorRings=polygon.getNumInteriorRing(); i<numInteriorRings; i++)
			_addLineString(tess, polygon.getInteriorRingN(i));
		
		_glu.gluTessEndPolygon(tess);
        // Every callback has run by now, so _indices holds the full result.
        _glu.gluDeleteTess(tess);
	}

	/**
	 * One contour only; indices match positions in xpoints and ypoints, and _curPt stays unused.
	 */
	public PolygonTessellatorIndex(java.awt.Polygon polygon)
	{
        TessCallback callback = new TessCallback();
        GLUtessellator tess = _glu.gluNewTess();
        _glu.gluTessCallback(tess, GLU.GLU_TESS_BEGIN, callback);   // begin -- a new triangle callback starts
        _glu.gluTessCallback(tess, GLU.GLU_TESS_VERTEX, callback);  // vertex
        _glu.gluTessCallback(tess, GLU.GLU_TESS_END, callback);     // end -- triangle finished callback
        _glu.gluTessCallback(tess, GLU.GLU_TESS_COMBINE, callback); // combine -- an intersection callback
        _glu.gluTessCallback(tess, GLU.GLU_TESS_ERROR, callback);   // error
        _glu.gluTessProperty(tess, GLU.GLU_TESS_WINDING_RULE, GLU.GLU_TESS_WINDING_ODD);
        _glu.gluTessProperty(tess, GLU.GLU_TESS_BOUNDARY_ONLY, 0  /*false*/);

		_glu.gluTessBeginPolygon(tess, null);
		_glu.gluTessBeginContour(tess);
		for (int i=0; i<polygon.npoints; i++)
		{
			double coords[] = new double[3];
			coords[0] = polygon.xpoints[i];
			coords[1] = polygon.ypoints[i];
			coords[2] = 0.0;
			_glu.gluTessVertex(tess, coords, 0, i);
		}
		_glu.gluTessEndContour(tess);
		_glu.gluTessEndPolygon(tess);
        _glu.gluDeleteTess(tess);
	}

	/**
	 * Only the low 16 bits are kept, so 40000 is stored as -25536 and reads as 40000 when treated
	 * as unsigned. An index of 65536 or more loses its high bits.
	 */
	public short[] getIndices()
	{
		short[] array = new short[_indices.size()];
		for (int i=0; i<array.length; i++)
			array[i] = (short)(_indices.get(i).intValue()&0xFFFF);
		return array;
	}

	/**
	 * Full int copy with no truncation.
	 */
	public int[] getIndicesInt()
	{
		int[] array = new int[_indices.size()];
		for (int i=0; i<array.length; i++)
			array[i] = _indices.get(i).intValue();
		return array;
	}
}
