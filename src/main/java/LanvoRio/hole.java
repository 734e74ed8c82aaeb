/*
 * Draws a translucent disc marker: a default Cylinder under a TransformGroup, with radius,
 * thickness and position applied by updateModel as a single transform. createModel must run first,
 * because setColor and updateModel return without doing anything while shape or tgroup is still
 * null. setRadius and setPosition only store values, so a change becomes visible at the next
 * updateModel.
 */
package LanvoRio;

import com.sun.j3d.utils.geometry.Cylinder;

import javax.media.j3d.Appearance;
import javax.media.j3d.Material;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

public class hole extends entity
{
    
    private int type;
    private double rad = 1; //Radius of hole
    /**
     * The no-arg constructor overwrites this with 0.1, and the two-argument constructor goes
     * through it, so every hole starts at 0.1.
     */
    private double thickness = 0.01; //Thickness of hole
    private Cylinder shape = null; //Shape of the hole is a cylinder
    private TransformGroup tgroup = null; //TransformGroup to contain this hole
    
    public hole()
    {
        super();
        thickness = 0.1; 
    }

    /**
     * setPosition keeps the caller's vector itself, so later changes to pos move the hole at the
     * next updateModel.
     */
    public hole(Vector3d pos, double radius)
    {
        this();
        setPosition( pos );
        setRadius( radius );
    }
    
    public void createModel()
    {
        super.createModel();
        Material material = new Material();
        material.setCapability(Material.ALLOW_COMPONENT_READ);
        material.setCapability(Material.ALLOW_COMPONENT_WRITE);
        Appearance appearance = new Appearance();
        appearance.setMaterial(material);
        appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);
        appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
        TransparencyAttributes tAttrib = new TransparencyAttributes();
        tAttrib.setTransparency(0.75f);
        tAttrib.setTransparencyMode(TransparencyAttributes.FASTEST);
        appearance.setTransparencyAttributes(tAttrib);
        shape = new Cylinder(); //Radius and thickness are applied through the transform in updateModel
        shape.setCapability(Cylinder.ENABLE_APPEARANCE_MODIFY);
        // Read/write appearance bits on the body, top and bottom let setColor replace their
        // appearances after the graph is live or compiled.
        shape.getShape(Cylinder.BODY).setCapability(Shape3D.ALLOW_APPEARANCE_READ);
        shape.getShape(Cylinder.BODY).setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
        shape.getShape(Cylinder.TOP).setCapability(Shape3D.ALLOW_APPEARANCE_READ);
        shape.getShape(Cylinder.TOP).setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
        shape.getShape(Cylinder.BOTTOM).setCapability(Shape3D.ALLOW_APPEARANCE_READ);
        shape.getShape(Cylinder.BOTTOM).setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
        shape.setAppearance(appearance);
        tgroup = new TransformGroup();
        // Transform read/write bits let updateModel rewrite the transform while the hole is live,
        // and also satisfy the capability test in pickdragcolbehavior, so the disc can be picked
        // and dragged.
        tgroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        tgroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        tgroup.addChild(shape);
        addChild(tgroup);
    }
    
    public void setRadius(double r)
    {
        rad = r;
    }
    
    public double getRadius()
    {
        return rad;
    }
    
    public void setPosition( Vector3d pos )
    {
        position = pos;
    }
    
    public Vector3d getPosition()
    {
        return position;
    }
    
    public void update()
    {
    }
    
    /**
     * Only the body material's ambient colour is changed; that same appearance is then set on all
     * three parts, so the top and bottom match the body.
     */
    public void setColor( Color3f color )
    {
        if( shape == null ) return; //Don't attempt to change color if the model is not created yet
        Appearance app = shape.getAppearance(Cylinder.BODY);
        Material mat = app.getMaterial();
        mat.setAmbientColor( color );
        app.setMaterial(mat);
        shape.setAppearance(Cylinder.BODY, app);
        shape.setAppearance(Cylinder.TOP, app);
        shape.setAppearance(Cylinder.BOTTOM, app);
    }
    
    /**
     * The product is translate * rotate * scale, so a point is scaled first, then rotated, then
     * moved. The default Cylinder has radius 1 and height 2 along Y, so a Y scale of thickness/2
     * gives height = thickness, and rotX(pi/2) turns that axis onto Z, laying the disc in the XY
     * plane. Example: rad 2 and thickness 0.1 give a scale of (2, 0.05, 2).
     */
    public void updateModel()
    {
        if(tgroup == null) return; //We have no model yet
        Transform3D combined = new Transform3D();
        Transform3D rx90 = new Transform3D();
        Transform3D translate = new Transform3D();
        Transform3D scale = new Transform3D();
        Vector3d s = new Vector3d();
        translate.setTranslation(position);
        combined.mul(translate);
        rx90.rotX(Math.PI/2);
        combined.mul(rx90);
        s.set(rad,thickness/2,rad);
        scale.setScale(s);
        combined.mul(scale);
        tgroup.setTransform(combined);
    }
    
}
