/*
 * Holds a closed outline as an ordered list of points with one type per edge, plus a local frame
 * and its inverse for each edge. It answers which edge or corner lies nearest a point, ignoring
 * height, with a signed distance. Adding a point rebuilds every frame; getNearestDirection uses
 * the frames to split each offset into an along-edge fraction and an across-edge offset. That
 * query records the nearest edge type for getNearestEdgeType, so the two must be called in that
 * order. The outline can also be built as a Java 3D model of a translucent face with colored
 * edges, or written as SVG or VRML.
 */
package LanvoRio;

import com.sun.j3d.utils.geometry.GeometryInfo;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.media.j3d.Appearance;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineArray;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector4d;

public class slab extends entity {
    /**
     * Entry i of transform and transformInv belongs to the edge from point i to point i+1,
     * wrapping back to point 0.
     */
    ArrayList coordinates;
    int edgetypes[];
    ArrayList transform, transformInv;
    Shape3D shape;
    TransformGroup tgroup;
    
    /**
     * Edge type found by the latest getNearestDirection call.
     */
    int currEdge;
    int slabtype;

    public slab() {
	coordinates = new ArrayList();
	shape = new Shape3D();
	tgroup = new TransformGroup();
	transform = new ArrayList();
	transformInv = new ArrayList();
	currEdge = 0;
	slabtype = 0;
    }

    public slab(Vector3d[] coordinates, int[] edgetypes, int slabtype) {
	this();
	// edgetypes needs at least as many entries as coordinates; entry i types the edge starting at
	// point i.
	this.edgetypes = new int[edgetypes.length];
	this.slabtype = slabtype;
	for(int i=0; i < coordinates.length; i++) {
	    addCoordinate(coordinates[i]);
	    this.edgetypes[i] = edgetypes[i];
	}
    }

    public int getSlabType() {
	return slabtype;
    }

    public void createModel() {
	super.createModel();

        // The face color is chosen by slabtype-1 and each edge color by its edge type-1, so both
        // kinds of type must lie from 1 to 5.
        Color3f[] colors = {new Color3f(0.5f,1.0f,0.5f),
			    new Color3f(1.0f,0.5f,1.0f),
			    new Color3f(1.0f,0.5f,0.5f),
			    new Color3f(1.0f,1.0f,0.0f),
			    new Color3f(0.5f,0.5f,1.0f)};

        Material face_material = new Material();
        face_material.setCapability(Material.ALLOW_COMPONENT_WRITE);
        face_material.setCapability(Material.ALLOW_COMPONENT_READ);
	face_material.setShininess(0.1f);

	final Appearance face_appearance = new Appearance();
	face_appearance.setMaterial(face_material);
	face_appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
	face_appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);

	TransparencyAttributes trans_attr = new TransparencyAttributes();
	trans_attr.setTransparency(0.95f);
	trans_attr.setTransparencyMode(TransparencyAttributes.FASTEST);
	face_appearance.setTransparencyAttributes(trans_attr);

	PolygonAttributes poly_attr;
	// Culling is off so the nearly transparent face shows from above and below.
	poly_attr = new PolygonAttributes(PolygonAttributes.POLYGON_FILL,
					  PolygonAttributes.CULL_NONE,
					  0);
	face_appearance.setPolygonAttributes(poly_attr);

	GeometryInfo face_geometry = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
        face_geometry.setCoordinates(getCoordinates());
	
	Color3f[] polyColors = new Color3f[coordinates.size()];
	for(int i=0; i < coordinates.size(); i++)
	    polyColors[i] = colors[slabtype-1];
	face_geometry.setColors(polyColors);
	
	// A single strip count holding every point makes the whole outline one polygon.
	int[] topologyArray = {coordinates.size()};
	face_geometry.setStripCounts(topologyArray);

	shape.setGeometry(face_geometry.getGeometryArray());
	shape.setAppearance(face_appearance);

	addChild(shape);

        Material edge_material = new Material();
        edge_material.setCapability(Material.ALLOW_COMPONENT_WRITE);
        edge_material.setCapability(Material.ALLOW_COMPONENT_READ);
	edge_material.setShininess(1.0f);

	final Appearance edge_appearance = new Appearance();
	edge_appearance.setMaterial(edge_material);
	edge_appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
	edge_appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);

	TransparencyAttributes edge_trans_attr = new TransparencyAttributes();
	edge_trans_attr.setTransparency(0.0f);
	edge_trans_attr.setTransparencyMode(TransparencyAttributes.FASTEST);
	edge_appearance.setTransparencyAttributes(edge_trans_attr);
	LineAttributes edge_line_attr = new LineAttributes();
	edge_line_attr.setLineWidth(2.0f);
	edge_line_attr.setLineAntialiasingEnable(true);
	edge_appearance.setLineAttributes(edge_line_attr);

	int edges = coordinates.size();
	Point3d[] edge_coordinates = this.getCoordinates();
	LineArray edge_geometry = new LineArray(2*edges, GeometryArray.COORDINATES|GeometryArray.COLOR_3);
	for(int i=0; i < edges; i++) {
	    edge_geometry.setCoordinate(2*i, edge_coordinates[i]);
	    // The modulo joins the last point back to the first, so n points give n edges and 2n line
	    // vertices.
	    edge_geometry.setCoordinate(2*i+1, edge_coordinates[(i+1)%edges]);
	    edge_geometry.setColor(2*i, colors[edgetypes[i]-1]);
	    edge_geometry.setColor(2*i+1, colors[edgetypes[i]-1]);
	}
	Shape3D edge_shape = new Shape3D();
	edge_shape.setGeometry(edge_geometry);
	edge_shape.setAppearance(edge_appearance);
	addChild(edge_shape);

    }

    public void addCoordinate(Vector3d c) {
	coordinates.add(c);
	transform.add(new Matrix3d());
	transformInv.add(new Matrix3d());
	// Every frame is rebuilt, because appending a point also changes the closing edge from the
	// previous last point.
	updateTransforms();
    }

    public void updateTransforms() {
	Vector3d x = new Vector3d();
	Vector3d y = new Vector3d();
	Vector3d zz = new Vector3d(0,0,1);

	for(int i=0; i < coordinates.size(); i++) {
	    Vector3d p = (Vector3d)coordinates.get(i);
	    Vector3d p1 = (Vector3d)coordinates.get((i+1)%coordinates.size());
	    x.set(p1);
	    x.sub(p);
	    // y = x cross z is the horizontal normal on the right of the edge seen from above: an edge
	    // along +x gives (0,-1,0).
	    y.cross(x,zz);
	    y.normalize();

	    Matrix3d trans = (Matrix3d)transform.get(i);
	    // The edge vector is not normalized, so in the inverse frame a point's first coordinate is
	    // the fraction along the edge, 0 at point i and 1 at point i+1.
	    trans.setColumn(0,x);
	    trans.setColumn(1,y);
	    trans.setColumn(2,zz);
	    transform.set(i,trans);

	    // With one point its edge has no length and the frame is singular, so inverses are only
	    // built from two points on.
	    if(coordinates.size() > 1) {
		Matrix3d transInv = (Matrix3d)transformInv.get(i);
		transInv.invert(trans);
		transformInv.set(i,transInv);
	    }
	}
    }
    
    public Point3d[] getCoordinates() {
	Point3d[] c = new Point3d[coordinates.size()];
	for(int i=0; i < coordinates.size(); i++) {
	    Vector3d p = (Vector3d)coordinates.get(i);	    
	    c[i] = new Point3d(p);
	}
	return c;
    }
    
    public Vector3d[] getNormals() {
	Vector3d[] n = new Vector3d[transform.size()];
	for(int i=0; i < transform.size(); i++) {
	    Matrix3d trans = (Matrix3d)transform.get(i);
	    n[i] = new Vector3d();
	    trans.getColumn(1,n[i]);
	}
	return n;
    }
    
    public Vector4d getNearestDirection(Vector3d point) {
	Vector3d t = new Vector3d();
	Vector3d normal = new Vector3d();
	Vector3d prev_normal = new Vector3d();
	Vector3d v = new Vector3d();
	Vector3d u = new Vector3d();
	Vector3d d = new Vector3d();
	double min_dist = Double.POSITIVE_INFINITY;
	double dist = 0.0;
	int index = 0;
	Vector4d direction = new Vector4d();
	for(int i=0; i < coordinates.size(); i++) {
	    Vector3d p = (Vector3d)coordinates.get(i);
	    Matrix3d trans = (Matrix3d)transform.get(i);
	    Matrix3d transInv = (Matrix3d)transformInv.get(i);
	    // Height is dropped, so only the horizontal offset from point i counts.
	    u.set(point);
	    u.sub(p);
	    u.z = 0;
	    double dist_point = u.length(); 
	    // v takes the unit offset now, before the in-place transform below overwrites u with
	    // edge-frame coordinates.
	    v.normalize(u);
	    trans.getColumn(1,normal);
	    normal.z = 0;
	    transInv.transform(u);
	    // Off the ends of the edge, point i is the candidate, and the corner between the previous
	    // edge and this one decides the sign.
	    if(u.x < 0 || u.x > 1) {
		if(dist_point < min_dist) {
		    Matrix3d tmp = (Matrix3d)transform.get((i+coordinates.size()-1)%coordinates.size());
		    tmp.getColumn(1,prev_normal); prev_normal.z = 0;
		    trans.getColumn(0,t);
		    t.z = 0;
		    t.normalize();
		    double angle1 = prev_normal.angle(t);
		    double angle2 = normal.angle(v);
		    double angle3 = prev_normal.angle(v);
		    boolean inside = false;
		    boolean pass = true;
		    // When the previous normal and this edge's direction are at most a right angle apart,
		    // both normals must face the point, otherwise either does, up to a straight angle of pi;
		    // only a NaN angle, from an edge of no length, skips the vertex.
		    if(angle1 > 0 && angle1 <= Math.PI/2.0) {
			inside = angle2 < Math.PI/2.0 && angle3 < Math.PI/2.0;
		    } else if(angle1 <= Math.PI){
			inside = angle2 < Math.PI/2.0 || angle3 < Math.PI/2.0;
		    } else {
			pass = false;
		    }
		    if(pass) {
			if(inside) {
			    // A point on the normal side keeps a positive distance and d pointing from the
			    // vertex toward the point; otherwise both are flipped.
			    min_dist = dist_point;
			    d.set(v);
			    dist = min_dist;
			    index = i;
			} else {
			    min_dist = dist_point;
			    d.set(v);
			    d.negate();
			    dist = -min_dist;
			    index = i;
			}
		    }
		}
	    } else if(Math.abs(u.y) < min_dist) {
		d.set(normal);
		dist = u.y;
		min_dist = Math.abs(dist);
		index = i;
	    }
	}
	// Negating d makes direction times w the horizontal step from the point to the kept edge or
	// corner, whichever sign w has.
	direction.set(d);
	direction.negate();
	direction.w = dist;
	// For a corner, index is the vertex, so the reported type is that of the edge starting there.
	currEdge = edgetypes[index];
	return direction;
    }

    public int getNearestEdgeType() {
	return currEdge;
    }

    public void writesvg(PrintWriter out, double offsetX, double height, double scale) throws IOException {
	out.print("    <polyline points=\"");
	// The first vertex is written again at the end, so the closing edge is drawn.
	for (int i=0; i <= coordinates.size(); i++) {
	    Vector3d p = (Vector3d)coordinates.get(i % coordinates.size());
	    double x = scale*(p.x+offsetX);
	    // SVG's y axis points down, so y is flipped against height. Example: point (2,3), offsetX
	    // 1, height 10 and scale 2 give 6,14.
	    double y = scale*(height-p.y);
	    out.print(x+","+y+" ");
	}
	out.println("\" style=\"stroke:rgb(64,64,64);stroke-width:.1\"/>");
    }

    /**
     * One face of the outline, its points in order; VRML is Y-up, so (x, y, z) is written as
     * (x, z, -y). The outlines are not convex and are seen from both sides.
     */
    public void writevrml(PrintWriter out) throws IOException {
	out.println("Transform { ");
	out.println("  children [");
	out.println("    Shape {");
	out.println("      geometry IndexedFaceSet {");
	out.println("        solid FALSE");
	out.println("        convex FALSE");
	out.println("        coord Coordinate {");
	out.println("          point [");
	for (int i=0; i < coordinates.size(); i++) {
	    Vector3d p = (Vector3d)coordinates.get(i);
	    out.println("            "+p.x+" "+p.z+" "+(-p.y)+",");
	}
	out.println("          ]");
	out.println("        }");
	out.print  ("        coordIndex [ ");
	for (int i=0; i < coordinates.size(); i++)
	    out.print(i+", ");
	out.println("-1 ]");
	out.println("      }");
	out.println("      appearance Appearance {");
	out.println("        material Material {");
	out.println("          diffuseColor 1 1 1 ");
	out.println("        }");
	out.println("      }");
	out.println("    }");
	out.println("  ]");
	out.println("}");
    }
}
