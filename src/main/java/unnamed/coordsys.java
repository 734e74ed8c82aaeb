/*
 * Draws a coordinate-axis marker under a given TransformGroup: a small cube at the origin plus
 * red, green and blue bars along x, y and z. Each bar is a thin Box inside its own TransformGroup,
 * shifted so that it starts at the origin and ends one unit out.
 */
package unnamed;

import com.sun.j3d.utils.geometry.Box;

import javax.media.j3d.Appearance;
import javax.media.j3d.Group;
import javax.media.j3d.Material;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3f;

public class coordsys {
    // This variable references the TransformGroup containing
    // the coordinate axes objects
    private TransformGroup parentTG = null;

    /**
     * Adds no geometry and keeps no group.
     */
    public coordsys() {
    	parentTG = null;
    }
	public coordsys(TransformGroup tg) {
		
		// A null group fails with a NullPointerException at the first addChild.
		parentTG = tg;
		Material   Axis = new Material();
	    Appearance AxisAppearance = new Appearance();
	    AxisAppearance.setMaterial(Axis);
        // Box sizes are half-extents, so this origin cube is 0.1 units wide.
        parentTG.addChild(new Box(0.05f,0.05f,0.05f,AxisAppearance));

        Transform3D   xAxisTransform = new Transform3D();
	    // The bar is 1 unit long, with half-length 0.5, so shifting its center by 0.5 makes it
	    // span 0 to 1 along x.
	    xAxisTransform.setTranslation(new Vector3f(0.5f,0.0f,0.0f));
	    Group xAxisGroup = new TransformGroup(xAxisTransform);
        Material   xAxis = new Material();
	    xAxis.setDiffuseColor(1.0f,0.0f,0.0f);
        Appearance xAxisAppearance = new Appearance();
        xAxisAppearance.setMaterial(xAxis);
        xAxisGroup.addChild(new Box(0.5f,0.01f,0.01f,xAxisAppearance));
        parentTG.addChild(xAxisGroup);

        Transform3D   yAxisTransform = new Transform3D();
	    yAxisTransform.setTranslation(new Vector3f(0.0f,0.5f,0.0f));
	    Group yAxisGroup = new TransformGroup(yAxisTransform);
        Material   yAxis = new Material();
	    yAxis.setDiffuseColor(0.0f,1.0f,0.0f);
        Appearance yAxisAppearance = new Appearance();
        yAxisAppearance.setMaterial(yAxis);
        yAxisGroup.addChild(new Box(0.01f,0.5f,0.01f,yAxisAppearance));
        parentTG.addChild(yAxisGroup);

        Transform3D   zAxisTransform = new Transform3D();
	    zAxisTransform.setTranslation(new Vector3f(0.0f,0.0f,0.5f));
	    Group zAxisGroup = new TransformGroup(zAxisTransform);
        Material   zAxis = new Material();
	    zAxis.setDiffuseColor(0.0f,0.0f,1.0f);
        Appearance zAxisAppearance = new Appearance();
        zAxisAppearance.setMaterial(zAxis);
        zAxisGroup.addChild(new Box(0.01f,0.01f,0.5f,zAxisAppearance));
        // All four children are added to the same parent group, so they follow any transform set
        // on it.
        parentTG.addChild(zAxisGroup);
	}

}
