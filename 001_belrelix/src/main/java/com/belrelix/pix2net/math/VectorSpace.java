/*
 * Places one coordinate space inside another through an origin and a VectorTransformer. Going
 * outward applies the transformer and then adds the origin. Going inward subtracts the origin and
 * applies the inverse transform. The nesting constructor composes two spaces, so a child can be
 * expressed directly in its parent's outer space.
 */
package com.belrelix.pix2net.math;

import com.vividsolutions.jts.geom.Envelope;

public class VectorSpace {
    private final Vector2d _originNm;
    private final VectorTransformer _vt;
    
    public VectorSpace() {
        this(new Vector2d(), new VectorTransformer());
    }
    
    public VectorSpace(Vector2d originNm, VectorTransformer vt) {
        _originNm = originNm;
        _vt = vt;
    }
            
    /**
     * The parent's transformer carries the child's origin into the outer space before the parent's
     * origin is added, which is what lets offsets nest.
     */
    public VectorSpace(VectorSpace absPos, VectorSpace posToAdd) {
        _originNm = absPos.getOriginNm().plus(absPos.getVectorTransformer().transformVector(posToAdd.getOriginNm()));
        _vt = absPos.getVectorTransformer().combineWith(posToAdd.getVectorTransformer());
    }

    public Vector2d getOriginNm() { return _originNm; }
    public VectorTransformer getVectorTransformer() { return _vt; }
    
    public Rectangle2d getBoundsNm(Dimension2d sizeNm) {
        return new Rectangle2d(_originNm, _originNm.plus(_vt.transformVector(sizeNm.asVector2d())));
    }
    
    /** Translates from internal vector space into the external vector space, relative to the origin */
    public Vector2d translateInternalToExternal(Vector2d relPosNm) {
        return _originNm.plus(_vt.transformVector(relPosNm));
    }
    
    public Envelope inverseTransformEnvelope(Envelope envNm) {
        // Only the min and max corners are mapped; the envelope is then rebuilt from the two
        // resulting points through Rectangle2d.
        Vector2d minVec = _vt.inverseTransformVector(new Vector2d(envNm.getMinX(), envNm.getMinY()).minus(_originNm));
        Vector2d maxVec = _vt.inverseTransformVector(new Vector2d(envNm.getMaxX(), envNm.getMaxY()).minus(_originNm));
        return new Rectangle2d(minVec, maxVec).getEnvelope();
    }
    
    public Vector2i translateExternalToInternal(Vector2i ptNm) {
        // The origin is rounded to integers before subtracting, so a fractional origin can shift
        // the result by up to half a unit.
        ptNm = ptNm.minus(_originNm.asVector2i());
        return _vt.inverseTransformVector(ptNm);
    }
    
    public Vector2d translateExternalToInternal(Vector2d absPtNm) {
        absPtNm = absPtNm.minus(_originNm);
        // The offset is rounded to integers before the inverse transform, so the result has
        // integer components even though it is returned as a Vector2d.
        return _vt.inverseTransformVector(absPtNm.asVector2i()).asVector2d();
    }
    
    public Vector2d translateExternalToInternal(Rectangle2d rectNm) {
        return translateExternalToInternal(_vt.getOrigin(rectNm));
    }
}
