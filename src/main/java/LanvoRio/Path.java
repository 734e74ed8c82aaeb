package LanvoRio;

import java.util.ArrayList;

import javax.media.j3d.Appearance;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineArray;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.Material;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Represents a sequence of points in 3D space, along which other objects may be placed.
 * The list of points is held in "coordinates"; the other lists stored in this class are
 * "transform" and "transformInv".  The ith transform has the segment direction
 * (coordinates[i+1] - coordinates[i]) as its first column, the segment's normal in the
 * z=0 plane as its second column and the z-axis as its third column.
 *
 * The inverses (the "transformInv" list) are cached so they don't have to be recomputed
 * when other entities are fitted to the path.
 */
public class Path extends entity
{
    ArrayList coordinates;
    ArrayList transform;
    ArrayList transformInv;
    Shape3D shape;
    TransformGroup tgroup;
    int type;

    /**
     * Allocate space for the data structures required to hold the points in question.
     */
    public Path( )
    {
        coordinates = new ArrayList();
        transform   = new ArrayList();
        transformInv   = new ArrayList();
        shape = new Shape3D();
        tgroup = new TransformGroup();
    }

    /**
     * Create a twisted line, i.e. a series of points.
     * @param points    Initial position of every point in the object.
     * @param line_type Number that determines the line's color in the Java 3D universe.
     */
    public Path( Vector3d[] points, int line_type )
        {
            this();
            // Each point is added separately, so every point triggers a full updateTransforms.
            setType(line_type);
            for(int i = 0; i< points.length; i++)
                this.addCoordinate(points[i]);
        }
       
    public void createModel( ) 
        {
           super.createModel();

           Material mat = new Material();
           mat.setCapability(Material.ALLOW_COMPONENT_READ);
           mat.setCapability(Material.ALLOW_COMPONENT_WRITE);mat.setShininess(1.0f);
           
           Appearance app = new Appearance( );
           app.setMaterial(mat);
           app.setCapability(Appearance.ALLOW_MATERIAL_READ);
           app.setCapability(Appearance.ALLOW_MATERIAL_WRITE);

           TransparencyAttributes trans = new TransparencyAttributes(); 
           trans.setTransparency(0.5f);
           trans.setTransparencyMode(TransparencyAttributes.FASTEST);
           app.setTransparencyAttributes(trans);

           // Lines are 2 pixels wide, solid and antialiased.
           app.setLineAttributes(new LineAttributes(2.0f, LineAttributes.PATTERN_SOLID, true));
           // Green grows with type: type 0 gives (1,0,0) and type 3 gives (1,1,0). Types outside
           // 0..3 put green outside 0..1.
           Color3f color3f = new Color3f(1.0f, ((float)type)/3,0.0f);
           
           int   N = coordinates.size();
           Point3d[] points = getCoordinates();
           
           // Each segment gets its own vertex pair, 2c and 2c+1, so interior points are stored
           // twice; a path of fewer than two points still gets the one pair a LineArray needs.
           GeometryArray edges = new LineArray( Math.max(2, 2*N-2), GeometryArray.COORDINATES | GeometryArray.COLOR_3);
           for(int c=0; c < N-1; c++)
           {
               edges.setCoordinate(2*c, points[c]);
               edges.setCoordinate(2*c+1, points[c+1]);
               edges.setColor(2*c, color3f);
               edges.setColor(2*c+1, color3f);
           }

           Shape3D shape = new Shape3D();
           shape.setGeometry(edges);
           shape.setAppearance(app);
           addChild(shape);
        }

    public void setType(int line_type)
        {
            type = line_type;
        }
    
    public int getType()
        {
            return(type);
        }
 
    /**
     * Add a single point to the line.
     * This function adds rotation and inverse rotation matrices to the transform and
     * transformInv lists, and calls updateTransforms() to fix the actual values
     * (to account for the new coordinate).
     * @param new_pos The coordinate to add.
     */
    public void addCoordinate( Vector3d new_pos )
        {
            coordinates.add(new_pos);
            transform.add(new Matrix3d());
            transformInv.add(new Matrix3d());
            // Both new matrices must already be in the lists, because updateTransforms reads them
            // by segment index.
            updateTransforms();
        }

    /**
     * Recompute the appropriate values for the transform and transformInv lists.
     * This should be called whenever we modify the line (such as when we add a point).
     */
    public void updateTransforms()
        {       
            // Each matrix is built from the segment direction, its normal in the
            // z=0 plane and the z axis.
            int c;
            Vector3d t1    = new Vector3d( );
            Vector3d t2    = new Vector3d( );
            Vector3d c1  = new Vector3d( );
            Vector3d c2  = new Vector3d( );
            Vector3d zaxis = new Vector3d(0.0, 0.0, 1.0);
            // Only the first N-1 matrices are written. The last entry stays the zero matrix added
            // by addCoordinate, so getNormals returns (0,0,0) for the last point. Every call
            // rebuilds all segments, so adding n points one at a time costs O(n^2).
            for(c = 0; c < coordinates.size()-1; c++)
                {
                    t1.set((Vector3d)coordinates.get(c+1));
                    t2.set((Vector3d)coordinates.get(c));
                    c1.sub(t1, t2);
                    c2.cross(c1, zaxis);
                    // If two consecutive points coincide or differ only in z, c1 x zaxis is zero
                    // and normalize divides by zero, so this segment gets no usable inverse.
                    c2.normalize();
                    Matrix3d T = (Matrix3d)transform.get(c);
                    // Column 0 keeps the unnormalized segment vector, so TI maps the segment start
                    // to x = 0 and its end to x = 1. getNearestDirection relies on this for its
                    // 0..1 test.
                    T.setColumn(0, c1); // First column is (t1 - t2)
                    T.setColumn(1, c2); // Second column is c1 x zaxis (perpendicular to line)
                    T.setColumn(2, zaxis); // Third column is just the z-axis
                    transform.set(c,T);
                    if(coordinates.size() > 1)
                        {
                            Matrix3d TI = (Matrix3d)transformInv.get(c);
                            TI.invert(T);
                            transformInv.set(c,TI);
                        }
                }
        }

    /**
     * Return copies of the coordinates as points.
     * @return coordinates
     */
    public Point3d[] getCoordinates( )
        {
            // New Point3d objects are built, so callers can change them without moving the path.
            Point3d v[] = new Point3d[coordinates.size()];
            for(int i=0; i < coordinates.size(); i++)
                v[i] = new Point3d((Vector3d)coordinates.get(i));
            return v;
        }

    /**
     * Return each coordinate's normal vector.
     * @return the second column of every transform
     */
    public Vector3d[] getNormals( )
        {
            Matrix3d mat;
            Vector3d v[] = new Vector3d[transform.size()];
            for(int i=0; i < transform.size(); i++)
            {
                mat = (Matrix3d)transform.get(i);
                v[i] = new Vector3d( );
                mat.getColumn(1,v[i]);
            }
            return v;
        }

    /**
     * Find the offset toward the segment nearest to "pos", projected onto the
     * z=0 plane, and return it negated.
     * @param pos    The position whose nearest segment is looked up
     * @return V     The negated offset of the nearest segment
     */
    public Vector3d getNearestDirection( Vector3d pos )
        {
            Vector3d min_dir = new Vector3d( );
            Vector3d line_normal = new Vector3d( );
            Vector3d direction_from_vertex = new Vector3d( );
            Vector3d world_direction_to_line = new Vector3d( );
            Vector3d world_direction_to_neighbor = new Vector3d( );
            Vector3d neighbor_normal = new Vector3d( );
            double min_distance = Double.POSITIVE_INFINITY;
            Vector3d V = new Vector3d( );
            
            // With fewer than two points no segment is tested, and a zero vector is returned.
            for(int c = 0; c < coordinates.size()-1; c++)
                {
                    // Make an alias for this line segment's coordinate vector, so
                    // we don't have to type it over and over.  Also do the same with
                    // the transform and its inverse.
                    Vector3d Vl = (Vector3d)coordinates.get(c);
                    Matrix3d T = (Matrix3d)transform.get(c);
                    Matrix3d TI = (Matrix3d)transformInv.get(c);
                    
                    // Calculate the offset from Vl to "pos" in the z=0 plane, then apply
                    // TI to get it in the local line coordinate system: .x runs from 0
                    // to 1 along the segment and .y measures the distance along the
                    // segment's normal.
                    world_direction_to_line.set(pos);
                    world_direction_to_line.sub(Vl);
                    world_direction_to_line.z = 0.0;
                    
                    double mag_direction_to_line = world_direction_to_line.length( );
                    
                    // This must run before TI.transform overwrites world_direction_to_line in
                    // place. It gives the planar direction from pos back to Vl.
                    world_direction_to_neighbor.negate(world_direction_to_line);
                    direction_from_vertex.normalize(world_direction_to_line);
                    
                    // Column 1 of T is the segment's normal, projected onto the z=0 plane.
                    T.getColumn(1,line_normal);
                    line_normal.z = 0.0;
                    TI.transform(world_direction_to_line);

                    // "world_direction_to_line.y" now represents the distance from the
                    // line, as a result of the matrix's definition.
                    if( (world_direction_to_line.x >= 0) && (world_direction_to_line.x <= 1) ) {
                        if( Math.abs(world_direction_to_line.y) < min_distance )
                            {
                                // Line normal is line_normal, distance is (TI*pos).y.
                                min_dir.set(line_normal);
                                min_dir.scale(world_direction_to_line.y);
                                // The normal has no z part and unit length, so this equals |y|.
                                min_distance = min_dir.length();
                            }
                            
                    } else if( (c > 0) && (mag_direction_to_line < min_distance) ) {
                        // Outside the segment: the point lies beside the corner at Vl when its
                        // direction from Vl is nearer the previous segment's normal than this
                        // segment's normal is; then the offset from Vl counts, as min_dir does above.
                        T = (Matrix3d)transform.get( (c+coordinates.size()-1) % coordinates.size() );
                        T.getColumn(1, neighbor_normal);
                        neighbor_normal.z = 0.0;
                        if(neighbor_normal.angle(direction_from_vertex) < neighbor_normal.angle(line_normal)) {
                            min_dir.negate(world_direction_to_neighbor);
                            min_distance = mag_direction_to_line;
                        }
                    }
                }

            // Return the nearest offset, negated.
            V.set(min_dir);
            V.negate();
            return(V);
        }
}
