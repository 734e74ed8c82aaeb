/*
 * Holds a closed polygon of 3D points, builds a translucent filled shape from it, and answers
 * nearest-edge-or-vertex queries in the XY plane. Each point gets one frame matrix and one
 * inverse, both describing the edge from that point to the next. The frames for every edge are
 * rebuilt whenever a point is added, so the three lists always stay the same length and in the
 * same order. getNearestDirection depends on that, because it reads entry i of all three lists
 * together. createModel reads the points once, so points added after it has run do not reach the
 * drawn shape.
 */
package LanvoRio;

import com.sun.j3d.utils.geometry.GeometryInfo;

import java.util.ArrayList;

import javax.media.j3d.Appearance;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector4d;

public class columnlocation extends entity
{
    /**
     * Holds Vector3d points in polygon order; entry i of transform and transformInv belongs to the
     * edge running from point i to point i+1, and the last point wraps back to the first.
     */
    ArrayList coordinates = new ArrayList();
    ArrayList transform = new ArrayList();
    ArrayList transformInv = new ArrayList();
    Shape3D shape = new Shape3D();
    TransformGroup tgroup = new TransformGroup();
    
    public columnlocation()
    {
    }

    /**
     * Adds the points in array order; each addition rebuilds every edge frame, so n points cost n
     * full passes of updateTransforms.
     */
    public columnlocation( Vector3d coords[] )
    {
        this();
        for(int i=0; i<coords.length; i++)
            addCoordinate( coords[i] );
    }
    
    /**
     * The appearance gets shininess 1 and transparency 0.75, and CULL_NONE keeps both faces
     * visible whichever way the polygon winds; the geometry is taken from the points as they stand
     * at this call.
     */
    public void createModel()
    {
        super.createModel();
        Material material = new Material();
        material.setCapability(Material.ALLOW_COMPONENT_READ);
        material.setCapability(Material.ALLOW_COMPONENT_WRITE);
        material.setShininess(1f);
        Appearance appearance = new Appearance();
        appearance.setMaterial(material);
        appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);
        appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
        TransparencyAttributes tAttrib = new TransparencyAttributes();
        tAttrib.setTransparency(0.75f);
        tAttrib.setTransparencyMode(TransparencyAttributes.FASTEST);
        appearance.setTransparencyAttributes(tAttrib);
        PolygonAttributes pAttrib = new
            PolygonAttributes(PolygonAttributes.POLYGON_FILL,
            PolygonAttributes.CULL_NONE, 0.0f);
        appearance.setPolygonAttributes(pAttrib);
        GeometryInfo geomInfo = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
        geomInfo.setCoordinates( getCoordinates() );
        // A single strip count covering every point makes GeometryInfo treat the whole list as one
        // polygon outline.
        geomInfo.setStripCounts( new int[] {coordinates.size()} );
        shape.setGeometry( geomInfo.getGeometryArray() );
        shape.setAppearance(appearance);
        addChild(shape);
    }
    
    /**
     * A new matrix pair is added alongside each point, and all frames are rebuilt, because the new
     * point also changes the closing edge back to the first point.
     */
    public void addCoordinate(Vector3d coordinate)
    {
        coordinates.add(coordinate);
        transform.add(new Matrix3d());
        transformInv.add(new Matrix3d());
        updateTransforms();
    }
    
    public void updateTransforms()
    {
        Vector3d normal = new Vector3d();
        Vector3d pointA = new Vector3d();
        Vector3d pointB = new Vector3d();
        Vector3d Z = new Vector3d(0.0, 0.0, 1.0);
        // For edge i, column 0 is the unscaled edge vector, column 1 is the unit normal
        // cross(edge, Z), and column 2 is Z. Because column 0 keeps the edge length, the inverse
        // maps the edge start to x=0 and the edge end to x=1. Example: for the edge
        // (0,0,0)->(2,0,0) the columns are (2,0,0), (0,-1,0) and (0,0,1), and the offset (1,3,0)
        // maps to x=0.5, y=-3.
        for(int i=0; i<coordinates.size(); i++)
        {
            pointA.set( (Vector3d)coordinates.get(i) );
            // The modulo closes the polygon, so the last edge runs back to point 0; for i=0 the
            // next index is 1, and for the last index it is 0.
            pointB.set( (Vector3d)coordinates.get( (i+1) % coordinates.size()) );
            pointB.sub( pointA );
            // For an edge in the XY plane this normal lies 90 degrees clockwise from the edge
            // direction when viewed from +Z.
            normal.cross( pointB, Z );
            normal.normalize();
            Matrix3d matrix = (Matrix3d)transform.get(i);
            matrix.setColumn(0, pointB);
            matrix.setColumn(1, normal);
            matrix.setColumn(2, Z);
            transform.set(i, matrix);
            // With a single point, the edge column is zero and the matrix is singular, so the
            // inverse is not computed and keeps the value it was created with.
            if (coordinates.size() > 1)
            {
                Matrix3d matrixInv = (Matrix3d)transformInv.get(i);
                matrixInv.invert(matrix);
                transformInv.set(i, matrixInv);
            }
        }
    }
    
    /**
     * Returns new Point3d objects built from the stored vectors, so editing the result does not
     * change the stored coordinates.
     */
    public Point3d[] getCoordinates()
    {
        Point3d coords[] = new Point3d[coordinates.size()];
        for(int i=0; i<coordinates.size(); i++)
        {
            coords[i] = new Point3d( (Vector3d)coordinates.get(i) );
        }
        return coords;
    }
    
    /**
     * Returns one normal per edge, in coordinate order, each read from column 1 of that edge's
     * frame.
     */
    public Vector3d[] getNormals()
    {
        Vector3d normals[] = new Vector3d[transform.size()];
        for(int i=0; i<transform.size(); i++)
        {
            Matrix3d matrix = (Matrix3d)transform.get(i);
            normals[i] = new Vector3d();
            matrix.getColumn(1, normals[i]);
        }
        return normals;
    }
    
    /**
     * Finds the nearest edge or vertex to point in XY. w is the signed distance, positive on the
     * side the edge normals point to, and xyz is the unit direction away from that side. With no
     * coordinates the result is all zeros.
     */
    public Vector4d getNearestDirection(Vector3d point)
    {
        Vector3d v = new Vector3d();
        Vector3d normal = new Vector3d();
        Vector3d prev_normal = new Vector3d();
        Vector3d edge_dir = new Vector3d();
        Vector3d dir_from_vertex = new Vector3d();
        Vector3d nearest = new Vector3d();
        // An infinite start lets the first candidate always win. A signed distance of 0 is what w
        // returns when there are no points.
        double nearest_dist = Double.POSITIVE_INFINITY;
        double nearest_signed_dist = 0;
        for(int i=0; i<coordinates.size(); i++)
        {
            Vector3d c = (Vector3d)coordinates.get(i);
            Matrix3d matrix = (Matrix3d)transform.get(i);
            Matrix3d matrixInv = (Matrix3d)transformInv.get(i);
            v.set(point);
            v.sub(c);
            // Dropping z makes both the vertex distance and the edge test work in the XY plane
            // only.
            v.z = 0;
            double l = v.length();
            // l and dir_from_vertex must be taken before transform() overwrites v with edge
            // coordinates.
            dir_from_vertex.normalize(v);
            matrix.getColumn(1, normal);
            normal.z = 0;
            // After this call, v.x is the fraction of the way along edge i, and v.y is the signed
            // distance along the unit normal.
            matrixInv.transform(v);
            // An x in [0,1] means the perpendicular foot lies on the segment, so the edge is the
            // candidate, with distance |y|; the sign of y records the side.
            if( (v.x >= 0) && (v.x <= 1))
            {
                if( Math.abs(v.y) < nearest_dist)
                {
                    nearest.set(normal);
                    nearest_signed_dist = v.y;
                    nearest_dist = Math.abs(nearest_signed_dist);
                }
            }
            else
            {
                // When the foot falls off the segment, vertex i, the start of this edge, is the
                // candidate, at straight-line distance l.
                if( l < nearest_dist )
                {
                    // Adding size before the modulo keeps the index non-negative, so for i=0 the
                    // previous edge is the last one.
                    Matrix3d prev_matrix = (Matrix3d)transform.get( (i + coordinates.size() - 1 ) % coordinates.size());
                    prev_matrix.getColumn(1, prev_normal);
                    prev_normal.z = 0;
                    matrix.getColumn(0, edge_dir);
                    edge_dir.z = 0;
                    edge_dir.normalize();
                    // angle1 compares the previous edge's normal with this edge's direction and so
                    // classifies the turn at vertex i. angle2 and angle3 test whether the point
                    // lies on the normal side of this edge and of the previous edge.
                    double angle1 = prev_normal.angle(edge_dir);
                    double angle2 = normal.angle(dir_from_vertex);
                    double angle3 = prev_normal.angle(dir_from_vertex);
                    boolean skip = false;
                    boolean outside = true;
                    // For a turn with angle1 in (0, pi/2], the point counts as outside only if it
                    // lies on the normal side of both edges. For angle1 up to pi, one edge is
                    // enough. An angle1 of exactly 0, where this edge runs along the previous
                    // normal, takes the either-edge branch. skip is set only when angle1 fails
                    // both range tests, and the vertex is then ignored.
                    if( (angle1 > 0) && (angle1 <= Math.PI/2) )
                    {
                        outside = (angle2 < Math.PI/2) && (angle3 < Math.PI/2);
                    }
                    else
                        if( angle1 <= Math.PI )
                        {
                            outside = (angle2 < Math.PI/2) || (angle3 < Math.PI/2);
                        }
                        else
                            skip = true;
                    if( !skip )
                    {
                        // Outside stores the unit direction from the vertex and a positive
                        // distance; inside flips both, so the sign of w follows the same side
                        // convention as the edge case.
                        if( outside )
                        {
                            nearest_dist = l;
                            nearest.set(dir_from_vertex);
                            nearest_signed_dist = nearest_dist;
                        }
                        else
                        {
                            nearest_dist = l;
                            nearest.set(dir_from_vertex);
                            nearest.negate();
                            nearest_signed_dist = -nearest_dist;
                        }
                    }
                    
                }
            }
        }
        // The final negation flips whichever vector was chosen, while w carries the sign
        // separately. Example: for the edge (0,0,0)->(2,0,0) and the point (1,3,0), the normal is
        // (0,-1,0) and v.y is -3, so the result is xyz (0,1,0) with w equal to -3.
        Vector4d direction = new Vector4d();
        direction.set(nearest);
        direction.negate();
        direction.w = nearest_signed_dist;
        return direction;
    }
    
}
