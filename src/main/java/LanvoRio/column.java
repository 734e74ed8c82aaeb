package LanvoRio;

import com.sun.j3d.utils.geometry.Cylinder;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Material;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Color3f;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;

public class column extends entity
{
	private int type;
	private int status;
	private int slabnr;
	
	// min and max value of type change, controleer die niet door iedere derived class!
	private int mintype,maxtype;
	
	private Vector3d pos_top,pos_bottom;
	private Vector3d v_top,v_bottom;
	private Vector3d f_pushtop;
	private double d_pushtop;
	
	// friction: 0 = no change in speed, 1 = no speed;
	private double frict_top,frict_bottom;
	
	private double mass_top,mass_bottom;
	
	// verticality: 0 = complete verticality gets lost by tilt (i.e. moved top cancels movement)
	// verticality; 1 = no difference between top and bottom (i.e. rigid connection, too much tilt atract)
	// verticality around 0.2 seems good
	private double verticality;
	
	// min and maximum tilt for this column
	private double min_tilt,max_tilt;
	
	// sizes in meters, for displaying
	private double rad_col,rad_bea,bea_thickness;
	
	// shrink/grow, used for auto choose of types:
	private double shrink,grow;
	
	// the Java3D shapes to represent this:
	// shape for column
	private Cylinder shape_col;
	// shape for bearing
	private Cylinder shape_bea;
	
	// the transform group that can be used to move the objects
	private TransformGroup tgroup_col,tgroup_bea;
	
	// flags that are used to update the model
	private boolean doUpdateBearingModel=true;
	private boolean doUpdateColumnModel=true;
	private boolean doUpdateBearingColor=true;
	private boolean doUpdateColumnColor=true;
	
	// flags that are used to set/unset all 4 flags above
	private long flags;
	
	// have the model update its various components
	public static final int UPDATE_COLUMN_COLOR  =0x01;
	public static final int UPDATE_BEARING_COLOR =0x02;
	public static final int UPDATE_COLUMN_MODEL  =0x04;
	public static final int UPDATE_BEARING_MODEL =0x08;
	// defaults set, for example for moving from one model to another (test set 15 value -> reset colors)
	public static final int DEFAULT_BEARING_COLOR=0x10;
	public static final int DEFAULT_COLUMN_COLOR =0x20;
	
	// secundary status
	public static final int STAT_STAY  =0;
	public static final int STAT_GROW  =1;
	public static final int STAT_SHRINK=2;
	public static final int STAT_SPLIT =3;
	public static final int STAT_DIE   =4;
	
	// vectors of attractoren
	private ArrayList attr_bottom,attr_top;
	
	// dragging
	private boolean dragging=false;
	
	public column()
	{
		super();
				
		pos_top=new Vector3d();
		pos_bottom=new Vector3d();
		v_top=new Vector3d();
		v_bottom=new Vector3d();
		
		type=0;
		verticality=1.0;
		
		// friction: 0 = no change in speed, 1 = no speed
		frict_top=0.2;
		frict_bottom=0.1;

		// masses in kg
		mass_top=100;
		mass_bottom=100;
		
		// sizes, used for display and collision
		rad_col=0.15;
		rad_bea=4.00;
		
		// minimum and maximum tilt of column (hinges totally operated move)
		min_tilt=0.0;
		// In radians, 10 degrees; getTilt also returns radians.
		max_tilt=0.174532925199432957701;
		
		// initialize shape and transfromgroup
		shape_col=null;
		shape_bea=null;
		tgroup_col=null;
		tgroup_bea=null;
		
		bea_thickness=0.1;
		
		// initialize flags to update all
		flags=UPDATE_COLUMN_COLOR | UPDATE_BEARING_COLOR | UPDATE_COLUMN_MODEL | UPDATE_BEARING_MODEL;
		
		// arraylists of attractoren
		attr_bottom=new ArrayList();
		attr_top=new ArrayList();
		
		// set user data to this
		setUserData(this);
		
		// geen kracht
		f_pushtop=new Vector3d(0,0,0);
		d_pushtop=0;
		
		status=STAT_STAY;
		shrink=0.001;
		grow=0.9;
		
		slabnr=0;
		mintype=1;
		maxtype=3;
	}
	
	/**
	 * type stays 0, which is below the default mintype 1. Unless the grow test matches, the first
	 * updateStatus sets STAT_SHRINK.
	 */
	public column (Vector3d bottom_pos, Vector3d top_pos, double radius)
	{
		this();
		
		setBottomPosition(bottom_pos);
		setTopPosition(top_pos);
		setColumnRadius(radius);
	}
	
	public column (Vector3d bottom_pos, Vector3d top_pos, int type)
	{
		this();
		
		setBottomPosition(bottom_pos);
		setTopPosition(top_pos);
		
		this.type=type;
	}

	public void setSlabNr(int n)
	{
		slabnr=n;
	}
	
	public int getSlabNr()
	{
		return (slabnr);
	}
	
	public void createModel()
	{
		super.createModel();
		
		// let delColumn detach this node from the live scene
		this.setCapability(BranchGroup.ALLOW_DETACH);
		
		
		// create generic material and appearance for column
		Material mat_col=new Material();
		mat_col.setCapability(Material.ALLOW_COMPONENT_READ);
		mat_col.setCapability(Material.ALLOW_COMPONENT_WRITE);

		Appearance app_col=new Appearance();
		app_col.setMaterial(mat_col);
		app_col.setCapability(Appearance.ALLOW_MATERIAL_READ);
		app_col.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		
		// create shape for column
		shape_col=new Cylinder();
		shape_col.setCapability(Cylinder.ENABLE_APPEARANCE_MODIFY);
		(shape_col.getShape(Cylinder.TOP)).setCapability(Shape3D.ALLOW_APPEARANCE_READ);
		(shape_col.getShape(Cylinder.TOP)).setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		(shape_col.getShape(Cylinder.BOTTOM)).setCapability(Shape3D.ALLOW_APPEARANCE_READ);
		(shape_col.getShape(Cylinder.BOTTOM)).setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		(shape_col.getShape(Cylinder.BODY)).setCapability(Shape3D.ALLOW_APPEARANCE_READ);
		(shape_col.getShape(Cylinder.BODY)).setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		shape_col.setAppearance(app_col);
		
		shape_col.setUserData(this);
		
		// create tg for col, not pickable, so that touch from above reaches the bearing
		tgroup_col=new TransformGroup();
		tgroup_col.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		tgroup_col.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		
		// Picks pass through the column and reach the bearing, whose transform drives the top
		// while dragging.
		tgroup_col.setPickable(false);
		tgroup_col.setUserData(this);
		
		tgroup_col.addChild(shape_col);
		
		this.addChild(tgroup_col);
		
		Material mat_bea=new Material();
		mat_bea.setCapability(Material.ALLOW_COMPONENT_READ);
		mat_bea.setCapability(Material.ALLOW_COMPONENT_WRITE);
		mat_bea.setShininess(1.0f);
		
		Appearance app_bea=new Appearance();
		app_bea.setMaterial(mat_bea);
		
		TransparencyAttributes ta_tra=new TransparencyAttributes();
		ta_tra.setTransparency(0.5F);
		ta_tra.setTransparencyMode(TransparencyAttributes.FASTEST);
		app_bea.setTransparencyAttributes(ta_tra);
		
		app_bea.setCapability(Appearance.ALLOW_MATERIAL_READ);
		app_bea.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		
		// create shape for bearing
		shape_bea=new Cylinder();
		shape_bea.setCapability(Cylinder.ENABLE_APPEARANCE_MODIFY);
		(shape_bea.getShape(Cylinder.TOP)).setCapability(Shape3D.ALLOW_APPEARANCE_READ);
		(shape_bea.getShape(Cylinder.TOP)).setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		(shape_bea.getShape(Cylinder.TOP)).setUserData(this);
		(shape_bea.getShape(Cylinder.BOTTOM)).setCapability(Shape3D.ALLOW_APPEARANCE_READ);
		(shape_bea.getShape(Cylinder.BOTTOM)).setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		(shape_bea.getShape(Cylinder.BOTTOM)).setUserData(this);
		(shape_bea.getShape(Cylinder.BODY)).setCapability(Shape3D.ALLOW_APPEARANCE_READ);
		(shape_bea.getShape(Cylinder.BODY)).setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		(shape_bea.getShape(Cylinder.BODY)).setUserData(this);
		shape_bea.setAppearance(app_bea);
		
		// Every bearing part carries this column as user data, so a pick on any part leads back to
		// it.
		shape_bea.setUserData(this);
		
		// create tg for bea
		tgroup_bea=new TransformGroup();
		tgroup_bea.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		tgroup_bea.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		tgroup_bea.setCapability(TransformGroup.ENABLE_PICK_REPORTING);
				
		tgroup_bea.setUserData(this);
		
		tgroup_bea.addChild(shape_bea);
		
		this.addChild(tgroup_bea);
	}
	
	public void setColumnRadius(double rad_col)
	{
		this.rad_col=rad_col;
	}
	
	public void setBearingRadius(double rad_bea)
	{
		this.rad_bea=rad_bea;
	}

	public void setShrink(double shrink)
	{
		this.shrink=shrink;
	}
	
	public void setGrow(double grow)
	{
		this.grow=grow;
	}
	
	
	public void setType(int type)
	{
		this.type=type;
	}
	
	public double getColumnRadius()
	{
		return (rad_col);
	}
		
	public double getBearingRadius()
	{
		return (rad_bea);
	}

	public int getType()
	{
		return (type);
	}
	
	public double getHeight()
	{
		return (pos_top.z-pos_bottom.z);
	}
	
	public Vector3d getDirection()
	{
		Vector3d dir=new Vector3d(pos_top);
		
		dir.sub(pos_bottom);
		
		return (dir);
	}
	
	public double getTilt()
	{
		return ((getDirection()).angle(new Vector3d(0,0,1)));
	}
	
	public double getLength()
	{
		return ((getDirection()).length());
	}
	
	/**
	 * The vector is stored as given, not copied. moveTop changes it in place, so one vector must
	 * not be shared by two ends or two columns.
	 */
	public void setTopPosition(Vector3d pos_top)
	{
		this.pos_top=pos_top;
	}
	
	public void setBottomPosition(Vector3d pos_bottom)
	{
		this.pos_bottom=pos_bottom;
	}
	
	public void moveTop(Vector3d delta)
	{
		pos_top.add(delta);
	}
	
	public void moveBottom(Vector3d delta)
	{
		pos_bottom.add(delta);
	}
	
	/**
	 * A force changes the top velocity by force/mass_top in a single step. f_pushtop adds up that
	 * scaled vector, but d_pushtop adds the unscaled length; updateStatus relies on this mix.
	 */
	public void pushTop(Vector3d force)
	{
		 Vector3d delta_v=new Vector3d(force);
		 
		 delta_v.scale(1/mass_top);
		 v_top.add(delta_v);
		 f_pushtop.add(delta_v);
		 d_pushtop+=force.length();
	}
	
	public void pushBottom(Vector3d force)
	{
		 Vector3d delta_v=new Vector3d(force);
		 
		 delta_v.scale(1/mass_bottom);
		 v_bottom.add(delta_v);
	}
	
	public Vector3d getTopPos()
	{
		return (pos_top);
	}
	
	public Vector3d getBottomPosition()
	{
		return (pos_bottom);
	}

	public void setVerticality(double verticality)
	{
		this.verticality=verticality;
	}

	public void setTopMass(double mass_top)
	{
		this.mass_top=mass_top;
	}
	
	public void setBottomMass(double mass_bottom)
	{
		this.mass_bottom=mass_bottom;
	}
	
	public void setTopFrict(double frict_top)
	{
		this.frict_top=frict_top;
	}
	
	public void setBottomFrict(double frict_bottom)
	{
		this.frict_bottom=frict_bottom;
	}
	
	public void setMinTilt(double min_tilt)
	{
		this.min_tilt=min_tilt;
	}
	
	public void setMaxTilt(double max_tilt)
	{
		this.max_tilt=max_tilt;
	}
	
	public void setFlags(long flags)
	{
		this.flags=flags;
	}
	
	public void setParameters(double rad_column,
	double rad_bearing,
	double mass_top,
	double mass_bottom,
	double frict_top,
	double frict_bottom,
	double min_tilt,
	double max_tilt,
	double grow,
	double shrink,
	double verticality,
	long   update_flags)
	{
		this.setColumnRadius(rad_column);
		this.setBearingRadius(rad_bearing);
		this.setTopMass(mass_top);
		this.setBottomMass(mass_bottom);
		this.setTopFrict(frict_top);
		this.setBottomFrict(frict_bottom);
		this.setMinTilt(min_tilt);
		this.setMaxTilt(max_tilt);
		this.setVerticality(verticality);
		this.setFlags(update_flags);
		
		this.setShrink(shrink);
		this.setGrow(grow);
	}
	
	public void addBottomAttractor(relation bottom_attr)
	{
		attr_bottom.add (bottom_attr);
	}
	
	public void addTopAttractor(relation top_attr)
	{
		attr_top.add (top_attr);
	}
	
	/**
	 * Order matters. Pushes from tilt change the velocities before updateTop and updateBottom
	 * apply them. updateStatus runs last, because it uses and then clears the push totals gathered
	 * during this step.
	 */
	public void update()
	{
		updateTilt();
		updateAttractors();
		updateTop();
		updateBottom();
		updateModel();
		updateStatus();
	}
	
	/**
	 * Pushes only when tilt leaves [min_tilt, max_tilt]. The bottom is pushed toward the point
	 * under the top and the top the opposite way, so tilt shrinks. Below min_tilt both pushes swap
	 * and tilt grows. A column that is exactly vertical gets a zero push, even when min_tilt is
	 * above 0.
	 */
	private void updateTilt()
	{
		Vector3d push=new Vector3d (),horiz=new Vector3d ();
		
		// tilt of object
		
		double tilt=getTilt();
		
		// if tilt is outside range, push top and bottom in opposite horizontal directions
		if (tilt<min_tilt||tilt>max_tilt)
		{
			// take normalized direction 
			horiz.normalize(getDirection());
			
			// remove z comp
			horiz.z=0;
			
			// scale the horizontal direction by tilt and verticality
			push.set(horiz);
			// horiz lost its z part after normalizing and is not normalized again, so its length
			// is sin(tilt). The force is sin(tilt)*tilt*verticality: tilt 0.2 rad with verticality
			// 1 gives about 0.199*0.2 = 0.04. At mass 100 that adds about 0.0004 to each velocity.
			push.scale(tilt*verticality);
			
			// if tilt is less than min, switch direction
			if (tilt<min_tilt)
				push.negate();
			
			pushBottom(push);
			push.negate();
			// This goes through pushTop, so tilt correction also counts in the push totals that
			// updateStatus reads.
			pushTop(push);
		}
	}
	
	private void updateAttractors()
	{
		updateBottomAttractors();
		updateTopAttractors();
	}
	
	/**
	 * Entries whose class is exactly relcolslab are only measured, and just the nearest one is
	 * updated. Every other entry, including subclasses of relcolslab, is updated each step. Other
	 * entries must be relation, or the cast fails.
	 */
	public void updateTopAttractors()
	{
		// don't update when we are dragging
		
		if (dragging)
			return;
		
		// only the nearest slab attractor is updated, all other attractors are updated in sequence;
		// nearest stores which location in the array contains the nearest slab attractor,
		// -1 for there is no minimum known yet
		
		int i,nearest=-1;
		
		Vector3d dir=new Vector3d (),nearest_dir=new Vector3d ();
		
		for(i=0;i<attr_top.size();i++)
		{
			if (attr_top.get(i).getClass ()==relcolslab.class)
			{
				// get the direction from the current attractor
				dir.set(((relcolslab) attr_top.get(i)).getDirection ());
				
				// if dir is shorter, update
				if (nearest<0||dir.length ()<nearest_dir.length ())
				{
					// A strict < keeps the first of equally near slabs.
					nearest_dir.set(dir);
					nearest=i;
				}
			}
			else
				((relation) attr_top.get(i)).update();
		}
		
		// if there is a min found, then update that attractor and get its min and max type
		if (nearest>=0)
		{
			
			((relcolslab) attr_top.get(nearest)).update();
			// The type limits come from the nearest slab. With no slab the previous mintype and
			// maxtype stay in force, which are 1 and 3 at first.
			mintype=((relcolslab) attr_top.get(nearest)).getMinColType();
			maxtype=((relcolslab) attr_top.get(nearest)).getMaxColType();
		}
	}

	/**
	 * Entries are relcolpath and relcolloc, compared by the length of their direction, which is
	 * their distance. Entries whose direction has zero length are ignored, and if all are zero no
	 * attractor is updated.
	 */
	public void updateBottomAttractors()
	{
		// don't update when we are dragging
		
		if (dragging)
			return;
		
		// only the nearest attractor is updated; nearest stores which location
		// in the array contains it, -1 for there is no minimum known yet
		
		int i,nearest=-1;
		
		Vector3d dir=new Vector3d (),nearest_dir=new Vector3d ();
		
		for(i=0;i<attr_bottom.size();i++)
		{
			// get the direction from the current attractor
			dir.set(((relation) attr_bottom.get(i)).getDirection ());
			
			// check for dir.length()>0, because there may not be any (seeds)
			if (dir.length ()>0)
			{
				// if dir is shorter, update
				if (nearest<0||dir.length ()<nearest_dir.length ())
				{
					nearest_dir.set(dir);
					nearest=i;
				}
			}
		}
		
		// if there is a min found, then update that attractor
		if (nearest>=0)
			((relation) attr_bottom.get(nearest)).update();
	}
	
	public void updateTop()
	{
		if (!dragging)
		{
			// Friction 0.2 keeps 80% of the velocity each step: 1.0, 0.8, 0.64, and so on.
			v_top.scale(1-frict_top);
			
			moveTop(v_top);
		}
		else
		{
			// While dragging, the top follows the bearing's translation and its velocity is not
			// applied.
			Transform3D tr=new Transform3D();
			tgroup_bea.getTransform(tr);
			
			Vector3d pos=new Vector3d ();
			tr.get(pos);
			
			// This replaces pos_top with a new vector, so a vector passed in earlier is no longer
			// moved.
			setTopPosition(pos);
		}
	}
	
	/**
	 * This runs even while dragging. Dragging() zeroes v_bottom so that the bottom does not keep
	 * drifting.
	 */
	public void updateBottom()
	{
		v_bottom.scale(1-frict_bottom);
			
		moveBottom(v_bottom);
	}
	
	public void updateModel()
	{
		updateBearingModel();
		updateColumnModel();
		updateColumnColor();
		updateBearingColor();
	}
	
	/**
	 * Composed right to left. The unit Java3D cylinder (radius 1, height 2 along Y) is scaled to
	 * radius rad_bea and height bea_thickness. It is then turned so its axis lies along Z and
	 * moved to pos_top.
	 */
	private void updateBearingModel()
	{
		// check if all is in place already, or model does not need update
		if (tgroup_bea==null)
			return;
		if ((flags&UPDATE_BEARING_MODEL)==0)
			return;
			
		// first transform
		Transform3D t,rx,shift_tr,scale_tr;
		
		t=new Transform3D();
		rx=new Transform3D();
		shift_tr=new Transform3D();
		scale_tr=new Transform3D();
		
		Vector3d scale=new Vector3d ();
			
		shift_tr.setTranslation(pos_top);
		t.mul(shift_tr);
		
		rx.rotX(Math.PI/2);
		t.mul(rx);
		
		scale.set(rad_bea,bea_thickness/2,rad_bea);
		scale_tr.setScale(scale);
		t.mul(scale_tr);
			
		// set transform
		tgroup_bea.setTransform(t);
	}

	/**
	 * Rotation and translation only, with no scale; writevrml uses it that way. The shape is first
	 * turned from Y-up to Z-up, then tilted and then moved to the midpoint of bottom and top.
	 */
	private Transform3D getTransform()
	{
		Transform3D total_tr,rx,shift_tr,rot_tr;
		
		total_tr=new Transform3D();
		rx=new Transform3D();
		shift_tr=new Transform3D();
		rot_tr=new Transform3D();
		
		Vector3d shift=new Vector3d ();
		Vector3d cross=new Vector3d ();
		AxisAngle4d rotation=new AxisAngle4d ();
			
		// first the position and direction
		shift.set(pos_bottom);
		shift.add(pos_top);
		shift.scale(0.5);
		shift_tr.setTranslation(shift);
		total_tr.mul(shift_tr);
		
		// With zero tilt the cross product is a zero axis, so the rotation is skipped.
		if (getTilt()!=0)
		{
			Vector3d mydir=getDirection();
			
			// z × direction is perpendicular to both, so turning by the tilt about it carries +Z
			// onto the column direction.
			cross.cross(new Vector3d (0,0,1), mydir);
			rotation.set(cross.x,cross.y,cross.z,getTilt());
			rot_tr.setRotation(rotation);
			
			total_tr.mul(rot_tr);
		}
		
		// now a 90 degrees extra for the cylinder shape
		// i.e. rotate it over the X axis so that it stands up straight
		rx.rotX(Math.PI/2);
		total_tr.mul(rx);
		
		return (total_tr);
	}
	
	private void updateColumnModel()
	{
		// check if all is in place already, or model does not need update
		if (tgroup_col==null)
			return;
		if ((flags&UPDATE_COLUMN_MODEL)==0)
			return;
		
		Transform3D total_tr,scale_tr;
		
		scale_tr=new Transform3D();
		
		Vector3d scale=new Vector3d ();
		
		// set the scale
		scale.set(rad_col,getLength()/2,rad_col);
		
		// A Y scale of length/2 stretches the height-2 cylinder to the full column length.
		scale_tr.setScale(scale);
		
		// now we will compute and combine the transforms
		total_tr=getTransform();
		total_tr.mul(scale_tr);
			
		// set transform
		tgroup_col.setTransform(total_tr);
	}
	
	// plain operations
	public void setColumnColor(Color3f color)
	{
		// control
		if (shape_col==null)
			return;
		
		// get appearance and material, change and set back
		Appearance ap_col=shape_col.getAppearance(Cylinder.BODY);
		// One Appearance is shared by all three parts. Only the ambient colour changes. This needs
		// createModel to have set the appearance capabilities, and before createModel it silently
		// does nothing.
		Material mat_col=ap_col.getMaterial();
		
		mat_col.setAmbientColor(color);

		ap_col.setMaterial(mat_col);
		
		// set in all three
		shape_col.setAppearance(Cylinder.TOP,ap_col);
		shape_col.setAppearance(Cylinder.BOTTOM,ap_col);
		shape_col.setAppearance(Cylinder.BODY,ap_col);
	}
	
	public void setBearingColor(Color3f color)
	{
		// control
		if (shape_bea==null)
			return;
		
		// get appearance and material, change and set back
		Appearance ap_bea=shape_bea.getAppearance(Cylinder.BODY);
		Material mat_bea=ap_bea.getMaterial();
		
		mat_bea.setAmbientColor(color);
		mat_bea.setSpecularColor(color);
		
		ap_bea.setMaterial(mat_bea);
		
		// set in all three
		shape_bea.setAppearance(Cylinder.TOP,ap_bea);
		shape_bea.setAppearance(Cylinder.BOTTOM,ap_bea);
		shape_bea.setAppearance(Cylinder.BODY,ap_bea);
	}
	
	/**
	 * The type colour is applied only once, after which DEFAULT_COLUMN_COLOR blocks it. Type 1
	 * gives blue, 2 gives (0.5,0,0.5) and 3 gives red. Unlike the bearing, live colouring here
	 * never clears DEFAULT_COLUMN_COLOR, so only setFlags lets the type colour be applied again.
	 */
	public void updateColumnColor()
	{
		double red=0,green=0,blue=0;
		double tilt=getTilt();
		int type=getType();
		
		if ((flags&UPDATE_COLUMN_COLOR)!=0)
		{
			// green when tilt is within range, red otherwise
			if (tilt>=min_tilt&&tilt<=max_tilt)
			{
				green=1.0;
				red=0.0;
			}
			else
			{
				red=1.0;
				green=0.0;
			}
			
			setColumnColor(new Color3f ((float) red,(float) green,(float) blue));
		}
		else
			if ((flags&DEFAULT_COLUMN_COLOR)==0)
		{
			// blue shade = type 1, red shade = type 3
			
			red=0.5*(type-1);
			green=0.0;
			blue=0.5*(3-type);
			setColumnColor(new Color3f ((float) red,(float) green,(float) blue));
			
			// disable further DEFAULT_COLUMN_COLOR changes
			flags|=DEFAULT_COLUMN_COLOR;
		}
	}
	
	public void updateBearingColor()
	{
		double red=0,green=0,blue=0;
		
		if ((flags&UPDATE_BEARING_COLOR)!=0)
		{
			// Colour follows the top speed: 0 gives blue, 0.5 gives (0.5,0,0.5) and 1 or more
			// gives red. DEFAULT_BEARING_COLOR is cleared so that the type colour comes back once
			// live colouring is switched off.
			red=Math.min(1.0,v_top.length());
			green=0.0;
			blue=1.0-red;
			setBearingColor(new Color3f ((float) red,(float) green,(float) blue));
			
			flags&=~DEFAULT_BEARING_COLOR;
		}
		else
			if ((flags&DEFAULT_BEARING_COLOR)==0)
		{
			// blue shade = type 1, red shade = type 3
			red=0.5*(this.type-1);
			green=0.0;
			blue=0.5*(3-this.type);
			setBearingColor(new Color3f ((float) red,(float) green,(float) blue));
			
			// disable further DEFAULT_BEARING_COLOR changes
			flags|=DEFAULT_BEARING_COLOR;
		}
	}
	
	// checks if column has encountered any situations that might deserve a split
	private void updateStatus()
	{
		// ratio_push = 100*|sum of force/mass_top| / sum of |force|. With mass_top 100 this is
		// |sum F| / sum |F|, between 0 and 1. Two equal pushes in one direction give 1 and two
		// opposite pushes give 0. Another mass_top moves the scale, so shrink and grow must be
		// tuned with it.
		double ratio_push;
		
		// if no push has been determined (length is 0)
		// set to 1 (100%)
		if (d_pushtop==0||d_pushtop==Double.NaN)
		{
			ratio_push=1;
		}
		else
		{
			ratio_push=(100*f_pushtop.length()/d_pushtop);
		}
		
		// reset status first,
		status=STAT_STAY;
		// Totals cover one update step only, so they are cleared here. The grow test runs after
		// the shrink test and overrides it when both match. A type below mintype forces shrink or
		// die, and a type above maxtype forces grow or split.
		d_pushtop=0;
		f_pushtop.set(0,0,0);
		
		// check for shrink
		if (type<mintype||(ratio_push<shrink&&ratio_push>-0.1))
		{
			// mind the maxtype
			if (type<maxtype)
				status=STAT_SHRINK;
			else
				status=STAT_DIE;
		}

		// check for grow
		if (type>maxtype||(ratio_push>grow&&ratio_push<1.1))
		{
				// mind the mintype
				if (type>mintype)
					status=STAT_GROW;
				else
					status=STAT_SPLIT;
		}
	}
	
	public int getStatus()
	{
		return (status);
	}
	
	public void writelist(PrintWriter outp)throws IOException
	{
		outp.print(pos_bottom.x);
		outp.print(", ");
		outp.print(pos_bottom.y);
		outp.print(", ");
		outp.print(pos_bottom.z);
		outp.print(", ");
		outp.print(pos_top.x);
		outp.print(", ");
		outp.print(pos_top.y);
		outp.print(", ");
		outp.print(pos_top.z);
		outp.print(", ");
		outp.print(rad_col);
		outp.print(", ");
		outp.print(180*getTilt()/Math.PI);
		outp.println("");
	}
	
	/**
	 * ppm scales metres to SVG units. The bearing circle sits at the top and the column circle at
	 * the bottom.
	 */
	public void writesvg(PrintWriter outp, double offset_x,double offset_y,double ppm)throws IOException
	{
		double x_bea=ppm*(offset_x+pos_top.x);
		
		// y is negated because SVG y grows downward.
		double y_bea=ppm*(offset_y-pos_top.y);
		
		double r_bea=ppm*(rad_bea);
		
		// Type 2 gives rgb(127,0,127).
		int r=128*(type-1)-1,g=0,b=128*(3-type)-1;
		
		outp.print("    <circle cx=\"");
		outp.print(x_bea);
		outp.print("\" cy=\"");
		outp.print(y_bea);
		outp.print("\" r=\"");
		outp.print(r_bea);
		outp.print("\" style=\"fill:rgb(");
		outp.print(r);
		outp.print(",");
		outp.print(g);
		outp.print(",");
		outp.print(b);
		outp.println(");stroke:rgb(0,0,0);stroke-width:0\"/>");
		
		double x_col=ppm*(offset_x+pos_bottom.x);
		
		double y_col=ppm*(offset_y-pos_bottom.y);
		
		double r_col=ppm*(rad_col);
		
		outp.print("    <circle cx=\"");
		outp.print(x_col);
		outp.print("\" cy=\"");
		outp.print(y_col);
		outp.print("\" r=\"");
		outp.print(r_col);
		outp.println("\" style=\"fill:rgb(255,255,255);stroke:rgb(0,0,0);stroke-width:.1\"/>");
	}

	public void writevrml(PrintWriter outp)throws IOException
	{
		// start with bearing
		outp.println("Transform { ");
		// VRML is Y-up, so (x, y, z) is written as (x, z, -y).
		outp.print  ("  translation ");
		outp.print  (pos_top.x);
		outp.print  (" ");
		outp.print  (pos_top.z);
		outp.print  (" ");
		outp.println(-pos_top.y);
		outp.println("  children [");
		outp.println("    Shape {");
		outp.println("      geometry Cylinder {");
		outp.print  ("        radius ");
		outp.println(rad_bea);
		outp.print  ("        height ");
		outp.println(bea_thickness);
		outp.println("      }");
		outp.println("      appearance Appearance {");
		outp.println("        material Material {");
		outp.println("          diffuseColor 1 1 1 ");
		outp.println("        }");
		outp.println("      }");
		outp.println("    }");
		outp.println("  ]");
		outp.println("}");
		
		// and now the column
		Transform3D total_tr;
		
		total_tr=getTransform();
			
		Quat4d rotation=new Quat4d ();
		Vector3d shift=new Vector3d ();
		total_tr.get(rotation,shift);
		
		AxisAngle4d aa=new AxisAngle4d ();
		aa.set(rotation);
		
		outp.println("Transform { ");
		outp.print  ("  translation ");
		outp.print  (shift.x);
		outp.print  (" ");
		outp.print  (shift.z);
		outp.print  (" ");
		outp.println(-shift.y);
		
		outp.print  ("  rotation ");
		outp.print  (aa.x);
		outp.print  (" ");
		outp.print  (aa.z);
		outp.print  (" ");
		outp.print  (aa.y);
		outp.print  (" ");
		outp.println(aa.angle+Math.PI/2);
			
		outp.println("  children [");
			
		outp.println("    Shape {");
		outp.println("      geometry Cylinder {");
		outp.print  ("        radius ");
	
		outp.println(rad_col); 
		outp.print  ("        height ");
		outp.println(getLength());
		outp.println("      }");
	
		outp.println("      appearance Appearance {");
		outp.println("        material Material {");
		outp.println("          diffuseColor 1 1 1 ");
		outp.println("        }");
		outp.println("      }");
		outp.println("    }");
		outp.println("  ]");
		outp.println("}");
	}
	
	// plain operations
	public void startDrag()
	{
		// While dragging, attractor updates stop and updateTop takes the top from the bearing
		// transform.
		dragging=true;
	}
	
	public void Dragging()
	{
		v_top.set(0,0,0);
		v_bottom.set(0,0,0);
	}
	
	public void stopDrag()
	{
		dragging=false;
	}
}
