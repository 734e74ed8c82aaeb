/*
 * Models a wall as a line segment in a Java 3D scene and measures how far a point lies from it in
 * the horizontal plane. The two-argument constructor stores the end points and builds a local
 * frame from them, so that getNearestDirection can express any point in wall coordinates.
 * createModel turns the same end points into a two-vertex line shape and attaches it to this node.
 */
package LanvoRio;

import javax.media.j3d.Appearance;
import javax.media.j3d.LineArray;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.Material;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector4d;

public class wall extends entity
{
	/**
	 * Columns are the start-to-end vector (not normalized), the unit horizontal normal and the
	 * world up axis; the inverse maps world offsets into that frame.
	 */
	Matrix3d mTrans;
	Matrix3d mTransInv;
	Shape3D shape;
	Vector3d vStart = new Vector3d(), vEnd = new Vector3d();
	TransformGroup tgroup;

	/**
	 * Leaves both end points at zero and both matrices unset, so updateTransforms must run before
	 * any distance query.
	 */
	public wall()
	{
		super();
		mTrans = new Matrix3d();
		mTransInv = new Matrix3d();
		shape = new Shape3D();
		tgroup = new TransformGroup();

	}

	public wall(Vector3d vStart, Vector3d vEnd)
	{
		this();
		this.vStart.set(vStart);
		this.vEnd.set(vEnd);
		updateTransforms();
	}

	@Override
		public void createModel()
	{
		// Geometry is built from the end points as they are at this call, so later changes to
		// vStart or vEnd do not move the drawn line.
		super.createModel();

		Material mtl = new Material();
		// These capabilities allow the material to be read and changed after the shape becomes
		// part of a live scene.
		mtl.setCapability(Material.ALLOW_COMPONENT_READ);
		mtl.setCapability(Material.ALLOW_COMPONENT_WRITE);
		mtl.setShininess(1.0f);
		Appearance appearance = new Appearance();
		appearance.setMaterial(mtl);
		appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);
		appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		LineAttributes lineattr = new LineAttributes(2.0f, LineAttributes.PATTERN_SOLID, true);
		appearance.setLineAttributes(lineattr);

		//1. Create the line geometry of the wall
		LineArray geom = new LineArray(2,LineArray.COORDINATES);
		geom.setCoordinate(0, new Point3d(vStart.x, vStart.y, vStart.z));
		geom.setCoordinate(1, new Point3d(vEnd.x, vEnd.y, vEnd.z));

		//2. Add everything to shape
		shape.setGeometry(geom);
		shape.setAppearance(appearance);

		this.addChild(shape);
	}

	public void updateTransforms()
	{
		Vector3d vX = new Vector3d(), vY = new Vector3d(), vZ = new Vector3d();
		Vector3d temp = new Vector3d(0.0, 0.0, 1.0);
		vX.set(vEnd);
		vX.sub(vStart);

		// For start (0,0,0) and end (2,0,0), the cross product (2,0,0)×(0,0,1) is (0,-2,0), which
		// normalizes to (0,-1,0); start and end must differ in x or y, or this vector is zero and
		// the matrix cannot be inverted.
		vY.cross(vX, temp);
		vY.normalize();

		vZ.set(temp);

		mTrans.setColumn(0, vX);
		mTrans.setColumn(1, vY);
		mTrans.setColumn(2, vZ);
		mTransInv.invert(mTrans);
	}

	public Vector4d getNearestDirection(Vector3d vPoint)
	{
		Vector3d vVect = new Vector3d();
		Vector3d vPlaneDir = new Vector3d();
		Vector4d v4Return=new Vector4d();
		
		// The wall normal in the x,y plane.
		mTrans.getColumn(1, vPlaneDir);
		vPlaneDir.z = 0.0;
		
		// Point relative to the wall start, projected to zero altitude
		vVect.set(vPoint);
		vVect.sub(vStart);
        vVect.z = 0.0;
        
        // With the example wall, point (1,3,0) becomes wall x 0.5, a fraction of the wall length,
        // and wall y -3, a true distance because the normal column has unit length.
        mTransInv.transform(vVect);
        double dDist;
        // In wall coordinates, x in [0, 1] means the point lies beside the wall
        if ((vVect.x >= 0) && (vVect.x <= 1))
        {
            dDist = Math.abs(vVect.y);
        }
        else
        {
        	// Otherwise take the distance to the nearer end point
        	vVect.set(vPoint);
        	vVect.sub(vStart);
        	vVect.z = 0.0;
        	dDist = vVect.length();
        	vVect.set(vPoint);
        	vVect.sub(vEnd);
        	vVect.z = 0.0;
        	// Keeps the smaller of the two horizontal end-point distances.
        	if (vVect.length() < dDist)
        	{
        		dDist = vVect.length();
        	}
        }
        // The returned xyz is always the wall normal, whichever side the point is on, and w holds
        // the distance.
        v4Return.set(vPlaneDir);
        v4Return.w = dDist;
        
        return v4Return;
       
	}	
}
