/*
 * Shows a set of columns held by colsite in a Java 3D view and lets the user tune them with AWT
 * sliders, checkboxes, choices and buttons; the class runs as an applet or on its own through
 * main. Slider and checkbox handlers run on the event thread: they turn slider positions into the
 * parameter fields, echo the values into read-only text fields and raise one change flag per
 * parameter group. A java.util.Timer task fires every 40 ms and, while running is set, calls the
 * synchronized update(); it sends each flagged group to colsite, advances colsite with
 * colsite.update(growing) and refreshes the per-type column counts. The SetValue methods work the
 * other way, turning stored values into slider positions, and run at start-up and whenever a path
 * or slab type is chosen. The constructor makes the canvas, the timer and colsite, and init must
 * then build the controls and the scene before it sets running, because ticks do nothing until
 * then.
 */
package LanvoRio;

import com.sun.j3d.utils.behaviors.keyboard.KeyNavigatorBehavior;
import com.sun.j3d.utils.behaviors.vp.OrbitBehavior;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Label;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Background;
import javax.media.j3d.Behavior;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Light;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.View;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import unnamed.coordsys;

public class TwisterApplet extends Applet
{	
	/**
	 * Created in initComponents once all controls exist. createSceneGraph reaches the view
	 * platform through it, and so do the first camera placement and every updateView call. The
	 * view buttons only exist after initComponents, so they always find it set.
	 */
	private SimpleUniverse su = null;
	/**
	 * Built in the constructor with the preferred configuration and a processEvent override.
	 * initComponents adds it first, as the 1024 by 400 strip at the top of the applet.
	 * SimpleUniverse and OrbitBehavior are both bound to this one canvas.
	 */
	private Canvas3D canvas3d;
	/**
	 * Made in createSceneGraph as an empty child of the scene transform and handed to the coordsys
	 * constructor. No other method in this class adds to it.
	 */
	private TransformGroup worldTG = null;
	
	/**
	 * Holds the columns and their parameters. It is created in the constructor and attached to the
	 * scene in createSceneGraph. The timer thread uses it through update(), and the event thread
	 * uses it through the seed, export and count methods. Because it is passed to addChild, site
	 * must be a Java 3D Node.
	 */
	private site colsite = null;
	/**
	 * The timer thread reads this without taking the lock, so volatile is what makes a change on
	 * the event thread visible to the next tick. It stays false from construction until init
	 * finishes initComponents, so ticks that fire before the scene exists skip the update. If
	 * initComponents throws, it stays false for good.
	 */
	private volatile boolean running = false;
	/**
	 * Passed to colsite.update on every tick. init sets it to true so that it matches the first
	 * label on btn_grow, "stop growing", and btn_growActionPerformed flips it after that.
	 */
	private boolean growing = false;
	
	/**
	 * One dirty flag per parameter group. The handlers set these on the event thread, and update()
	 * sends the matching group to colsite on the next tick and then clears the flag. Several
	 * slider moves between two ticks therefore cost a single push.
	 */
	private boolean colchanged = false;
	private boolean colrelchanged = false;
	private boolean locrelchanged = false;
	private boolean slabrelchanged = false;
	private boolean holrelchanged = false;
	private boolean pathrelchanged = false;
	
    /**
     * Chooses where getParameter looks: system properties when true, applet parameters when false.
     * main sets it only after the constructor has already started the timer, so nothing that runs
     * during construction can depend on it.
     */
    boolean isStandalone = false;

	/**
	 * Per-type arrays. Index 0, 1 and 2 belong to column types 1, 2 and 3, which match the three
	 * slider rows labelled 1 to 3 and the counts read through getNumOfType(1..3). setColParameters
	 * sends all eleven arrays and flags together whenever colchanged is set, so even a change to
	 * one entry resends every one of them.
	 */
	double[] radcol = { 0.15, 0.125, 0.075 };
	double[] radbea = { 4, 3, 2 };
	double[] masstop = { 400, 400, 400 };
	double[] massbottom = { 300, 300, 300 };
	double[] fricttop = { 0.2, 0.2, 0.2 };
	double[] frictbottom = { 0.2, 0.2, 0.2 };
	double[] mintilt = { 0, 0, 0 };
	// 8 degrees in radians
	double[] maxtilt = { 
		0.13962634015954636, 0.13962634015954636, 0.13962634015954636 };
	/**
	 * Edited by the rows under the "shrink/grow threshold" label, at one thousandth per slider
	 * step.
	 */
	double[] shrink = { 0.003, 0.007, 0.01 };
	double[] grow = { 0.27, 0.24, 0.22 };
	/**
	 * Edited by the verticality sliders, where each slider step is 10 units. The reachable slider
	 * range of 0..100 therefore sets values from 0 to 1000.
	 */
	double[] verticality = { 2000, 2000, 2000 };
	
	/**
	 * Column relation values, edited by the "col" block of sliders and sent by
	 * setColRelParameters. The constructor sends every other group but not this one. Its first
	 * push comes from update(), once a seed or one of the col sliders has set colrelchanged.
	 */
	double distminfact = 1.05;
	double distminconst = 0;
	double distmaxfact = 2;
	double distmaxconst = 0;
	double scopefact = 2.7;
	double scopeconst = 0;
	double springpush = 200;
	double springpull = 0;
	
	/**
	 * These location values go to colsite only through setLocRelParameters. No slider writes them.
	 */
	double locdistminfact = 0;
	double locdistminconst = 0;
	double locdistmaxfact = -1;
	double locdistmaxconst = 0;
	double locscopefact = 0;
	double locscopeconst = 100;
	double locspringpull = 80;
	
	/**
	 * The selected path type, 1..3, taken from chc_path. Every path handler indexes the arrays
	 * with pathtype-1, so the path sliders edit only the chosen type's entry, while
	 * setPathRelParameters always receives all three.
	 */
	int pathtype = 1;
	/**
	 * Three entries each, one per path type. The default minimum-distance constants 3, 2, 1 and
	 * scope constants 15, 10, 5 decrease from type 1 to type 3.
	 */
	double[] pathdistminfact = { 0, 0, 0 };
	double[] pathdistminconst = { 3, 2, 1 };
	double[] pathdistmaxfact = { 0, 0, 0 };
	double[] pathdistmaxconst = { 0, 0, 0 };
	double[] pathscopefact = { 0, 0, 0 };
	double[] pathscopeconst = { 15, 10, 5 };
	double[] pathspringpush = { 50, 50, 50 };
	
	/**
	 * The selected slab type, 1..5, taken from chc_slab. It is used as slabtype-1 into the
	 * five-entry slab arrays below.
	 */
	int slabtype = 1;
	double[] slabdistminconst = { 
		-2, -2, -2, -2, -2};
	double[] slabdistminfact = { 
		-1, -0, -0, -1, -1};
	double[] slabdistmaxconst = { 
		-2, -0.2, -0.2, -0.5, -0.5};
	double[] slabdistmaxfact = { 
		-0.5, -0.5, -0.5, -0.5, -0.5};
	double[] slabscopepull = { 100, 100, 100, 100, 100 };
	double[] slabscopepush = { -4, -4, -4, -5, -4};
	double[] slabspringpull = { 400, 400, 400, 400, 400 };
	double[] slabspringpush = { 10, 10, 10, 10, 10 };
	/**
	 * One value per slab type, sent together with the slab values by setSlabRelParameters. No
	 * control in this class edits these two arrays.
	 */
	int[] mincoltypes = { 1, 2, 2, 1, 2 };
	int[] maxcoltypes = { 3, 3, 3, 3, 3 };
	
	/**
	 * Sent by setHoleRelParameters at construction and again on the tick after each seed. No
	 * slider or field writes these values.
	 */
	double holedistminfact = 1;
	double holedistminconst = 0;
	double holedistmaxfact = 2;
	double holedistmaxconst = 0;
	double holescopefact = 0;
	double holescopeconst = 2.7;
	double holespringpull = 0;
	double holespringpush = 100;
	
	/**
	 * Sets the camera distance. The eye sits dWidth·tan(fov/2) from the origin. With Java 3D's
	 * default field of view of π/4, that gives 600·tan(π/8), about 248.5 units.
	 */
	double dWidth = 600;
	/**
	 * Camera angles in degrees, read by updateView. A vertical angle of 90 looks straight down and
	 * 0 looks level. A horizontal angle of 0 puts the eye on the −y side, and other values turn it
	 * about the z axis.
	 */
	double dViewVertAngle = 90;
	double dViewHorzAngle = 0;
	/**
	 * UPDATE_COLUMN_COLOR of each flags entry drives the column "upd. color" checkbox and
	 * UPDATE_BEARING_COLOR the bearing one. Both start clear, so both checkboxes start unchecked.
	 * The other bits are never touched by the UI and pass to colsite unchanged.
	 */
	long flag = column.UPDATE_COLUMN_MODEL | column.UPDATE_BEARING_MODEL;
	/**
	 * Each entry starts as a copy of flag. The checkbox handlers then set or clear single bits in
	 * one entry at a time.
	 */
	long[] flags = { flag, flag, flag };
	
	/**
	 * Taken from the default toolkit at construction time.
	 */
	private Toolkit toolkit;
	/**
	 * Runs RemindTask from construction onward. new Timer() starts a non-daemon thread, so the
	 * thread keeps the JVM alive until destroy cancels it or the process exits.
	 */
	private Timer timer;



    /**
     * Returns the value for key, or def if there is none. Standalone, the value comes from system
     * properties; otherwise it comes from the applet's own parameters, falling back to def when
     * the applet has no parameter of that name.
     */
    public String getParameter(String key, String def) {
        return isStandalone ? System.getProperty(key, def) :
            (getParameter(key) != null ? getParameter(key) : def);
    }

    //Construct the applet
    public TwisterApplet() {
		// Asks SimpleUniverse for a configuration that Java 3D can render into. The Canvas3D below
		// needs it at construction, which is why the canvas is made here and not in
		// initComponents.
		GraphicsConfiguration config = SimpleUniverse.getPreferredConfiguration();
		// Java 3D's mouse behaviours read the right button as meta and the middle one as alt, as
		// AWT reported them before Java 9; the canvas adds those flags back to their events.
		canvas3d = new Canvas3D(config) {
			// Mouse wheel events pass through untouched. Rebuilding one as a plain MouseEvent
			// would drop the scroll amount and rotation that a MouseWheelEvent carries.
			protected void processEvent(AWTEvent e) {
				if (e instanceof MouseEvent && e.getID() != MouseEvent.MOUSE_WHEEL) {
					MouseEvent m = (MouseEvent)e;
					int mods = m.getModifiersEx();
					// The down-mask test catches drag and move events while a button is held; on
					// those events getButton reports NOBUTTON, so the button test alone would miss
					// them.
					if (m.getButton() == MouseEvent.BUTTON3 || (mods & InputEvent.BUTTON3_DOWN_MASK) != 0)
						mods |= InputEvent.META_DOWN_MASK;
					if (m.getButton() == MouseEvent.BUTTON2 || (mods & InputEvent.BUTTON2_DOWN_MASK) != 0)
						mods |= InputEvent.ALT_DOWN_MASK;
					// The copy keeps the source, id, time, both positions, click count, popup flag
					// and button. Only the modifier bits differ from the original, so every other
					// listener sees the same event apart from those flags.
					e = new MouseEvent(m.getComponent(), m.getID(), m.getWhen(), mods, m.getX(), m.getY(),
							m.getXOnScreen(), m.getYOnScreen(), m.getClickCount(), m.isPopupTrigger(), m.getButton());
				}
				super.processEvent(e);
			}
		};
		toolkit = Toolkit.getDefaultToolkit();
		timer = new Timer();
		// The first tick fires at once, then every 40 ms after that. running is still false at
		// this point, so these ticks do nothing until init has built the controls and the scene.
		timer.schedule(new RemindTask(this), 0, 40);
		// The six numbers go straight to the site constructor, and how they are used is up to
		// site.
		colsite = new site (150, 20, 10, 5, 5, 20);
		// Sends the per-type arrays now, so colsite already has values when createSceneGraph calls
		// createModel. Later edits reach colsite through update() on the timer thread.
		colsite.setColParameters (radcol, radbea, masstop, massbottom, fricttop, frictbottom,
				mintilt, maxtilt, shrink, grow, verticality, flags);
		// These four calls send the location, slab, path and hole values. The column relation
		// values are left for update(), which sends them once colrelchanged is first set.
		colsite.setLocRelParameters(locdistminfact, locdistminconst, locdistmaxfact, locdistmaxconst, locscopefact, locscopeconst, locspringpull);
		colsite.setSlabRelParameters(slabdistminfact, slabdistminconst, slabdistmaxfact, slabdistmaxconst, slabscopepull, slabscopepush, slabspringpull, slabspringpush, mincoltypes, maxcoltypes);
		colsite.setPathRelParameters(pathdistminfact, pathdistminconst, pathdistmaxfact, pathdistmaxconst, pathscopefact, pathscopeconst, pathspringpush);
		colsite.setHoleRelParameters(holedistminfact, holedistminconst, holedistmaxfact, holedistmaxconst, holescopefact, holescopeconst, holespringpush, holespringpull);
	}
    //Get Parameter Info
    public String[][] getParameterInfo() {
        // Describes no applet parameters.
        return null;
    }

    //Get Applet information
    public String getAppletInfo() {
        return "Applet Information";
    }

    //Initialize the applet
    public void init() {
        // The controls and the scene are built first. running and growing are set only if that
        // finishes without an exception, so the timer starts stepping colsite only once a full
        // scene graph is live.
        try  {
            initComponents();
			running =true;
			growing =true;
	    }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    //Component initialization
    public void initComponents() throws Exception  {
        // The canvas fills the top 1024 by 400 strip. Every control below is placed by absolute
        // position at y 400 or lower on the screen, and those positions hold because
        // setLayout(null) is called further down, before anything is shown.
        canvas3d.setLocation(new Point(0, 0));
        canvas3d.setSize(new Dimension(1024, 400));
        canvas3d.setVisible(true);
        this.add(canvas3d);

        // The seed button; each click adds five columns through btn_addcol1ActionPerformed.
        btn_addcol1.setFont(new Font("Dialog", Font.PLAIN, 12));
        btn_addcol1.setLabel("seed");
        btn_addcol1.setLocation(new Point(730, 560));
        btn_addcol1.setSize(new Dimension(80, 40));
        btn_addcol1.setVisible(true);
        // Friction block: the label sits at x 230, and under it each type row has a top slider
        // and, 16 pixels lower, a bottom slider, each with a read-only value field 60 pixels to
        // its right. The rows for types 1, 2 and 3 start at y 420, 460 and 500, and every other
        // per-type block uses the same rows.
        lbl_fricttop.setFont(new Font("Dialog", Font.PLAIN, 10));
        lbl_fricttop.setLocation(new Point(230, 400));
        lbl_fricttop.setSize(new Dimension(100, 20));
        lbl_fricttop.setText("friction (top/bottom)");
        lbl_fricttop.setVisible(true);
        scr_fricttop1.setLocation(new Point(230, 420));
        // An AWT scrollbar starts with a visible amount of 10, and the largest value it can reach
        // is the maximum minus the visible amount. A maximum of 110 therefore gives positions
        // 0..100.
        scr_fricttop1.setMaximum(110);
        scr_fricttop1.setOrientation(Scrollbar.HORIZONTAL);
        scr_fricttop1.setSize(new Dimension(60, 16));
        scr_fricttop1.setValueIsAdjusting(true);
        scr_fricttop1.setVisible(true);
        val_fricttop1.setBackground(SystemColor.control);
        // The value fields only show output. A value changes only through its slider, and the
        // handler then rewrites the field.
        val_fricttop1.setEditable(false);
        val_fricttop1.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_fricttop1.setLocation(new Point(290, 420));
        val_fricttop1.setSize(new Dimension(40, 16));
        // The SetValue calls at the end of this method overwrite the ".01" text of every value
        // field with the stored value.
        val_fricttop1.setText(".01");
        val_fricttop1.setVisible(true);
        scr_frictbottom1.setLocation(new Point(230, 436));
        scr_frictbottom1.setMaximum(110);
        scr_frictbottom1.setOrientation(Scrollbar.HORIZONTAL);
        scr_frictbottom1.setSize(new Dimension(60, 16));
        scr_frictbottom1.setVisible(true);
        val_frictbottom1.setBackground(SystemColor.control);
        val_frictbottom1.setEditable(false);
        val_frictbottom1.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_frictbottom1.setLocation(new Point(290, 436));
        val_frictbottom1.setSize(new Dimension(40, 16));
        val_frictbottom1.setText(".01");
        val_frictbottom1.setVisible(true);
        scr_masstop1.setLocation(new Point(340, 420));
        scr_masstop1.setMaximum(110);
        // A minimum of 1 and a maximum of 110 give positions 1..100. With the handler's factor of
        // 10, the slider spans 10..1000 and cannot set a mass of 0.
        scr_masstop1.setMinimum(1);
        scr_masstop1.setOrientation(Scrollbar.HORIZONTAL);
        scr_masstop1.setSize(new Dimension(60, 16));
        scr_masstop1.setVisible(true);
        val_masstop1.setBackground(SystemColor.control);
        val_masstop1.setEditable(false);
        val_masstop1.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_masstop1.setLocation(new Point(400, 420));
        val_masstop1.setSize(new Dimension(40, 16));
        val_masstop1.setText(".01");
        val_masstop1.setVisible(true);
        lbl_masstop.setFont(new Font("Dialog", Font.PLAIN, 10));
        lbl_masstop.setLocation(new Point(340, 400));
        lbl_masstop.setSize(new Dimension(100, 20));
        lbl_masstop.setText("mass (top/bottom)");
        lbl_masstop.setVisible(true);
        scr_massbottom1.setLocation(new Point(340, 436));
        scr_massbottom1.setMaximum(110);
        scr_massbottom1.setMinimum(1);
        scr_massbottom1.setOrientation(Scrollbar.HORIZONTAL);
        scr_massbottom1.setSize(new Dimension(60, 16));
        scr_massbottom1.setVisible(true);
        val_massbottom1.setBackground(SystemColor.control);
        val_massbottom1.setEditable(false);
        val_massbottom1.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_massbottom1.setLocation(new Point(400, 436));
        val_massbottom1.setSize(new Dimension(40, 16));
        val_massbottom1.setText(".01");
        val_massbottom1.setVisible(true);
        // The tilt sliders keep AWT's default maximum of 100. With the visible amount of 10, they
        // reach 0..90, which the handlers read as degrees.
        scr_maxtilt1.setLocation(new Point(450, 436));
        scr_maxtilt1.setOrientation(Scrollbar.HORIZONTAL);
        scr_maxtilt1.setSize(new Dimension(60, 16));
        scr_maxtilt1.setVisible(true);
        lbl_tilt.setFont(new Font("Dialog", Font.PLAIN, 10));
        lbl_tilt.setLocation(new Point(450, 400));
        lbl_tilt.setSize(new Dimension(100, 20));
        lbl_tilt.setText("tilt angle (min./max.)");
        lbl_tilt.setVisible(true);
        val_maxtilt1.setBackground(SystemColor.control);
        val_maxtilt1.setEditable(false);
        val_maxtilt1.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_maxtilt1.setLocation(new Point(510, 436));
        val_maxtilt1.setSize(new Dimension(40, 16));
        val_maxtilt1.setText(".01");
        val_maxtilt1.setVisible(true);
        // Verticality block at x 560, with one slider per type row and its field at x 620.
        scr_verticality1.setLocation(new Point(560, 420));
        scr_verticality1.setMaximum(110);
        scr_verticality1.setOrientation(Scrollbar.HORIZONTAL);
        scr_verticality1.setSize(new Dimension(60, 16));
        scr_verticality1.setVisible(true);
        lbl_verticality.setFont(new Font("Dialog", Font.PLAIN, 10));
        lbl_verticality.setLocation(new Point(560, 400));
        lbl_verticality.setSize(new Dimension(90, 20));
        lbl_verticality.setText("verticality");
        lbl_verticality.setVisible(true);
        val_verticality1.setBackground(SystemColor.control);
        val_verticality1.setEditable(false);
        val_verticality1.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_verticality1.setLocation(new Point(620, 420));
        val_verticality1.setSize(new Dimension(40, 16));
        val_verticality1.setText(".01");
        val_verticality1.setVisible(true);
        // Radius block: the upper slider of each row (y 420/460/500) drives radbea, and the lower
        // one (y 436/476/516) drives radcol, matching the order of the "radius (bearing/col.)"
        // label.
        scr_radbea1.setLocation(new Point(120, 420));
        scr_radbea1.setMaximum(110);
        scr_radbea1.setOrientation(Scrollbar.HORIZONTAL);
        scr_radbea1.setSize(new Dimension(60, 16));
        scr_radbea1.setValueIsAdjusting(true);
        scr_radbea1.setVisible(true);
        val_radbea1.setBackground(SystemColor.control);
        val_radbea1.setEditable(false);
        val_radbea1.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_radbea1.setLocation(new Point(180, 420));
        val_radbea1.setSize(new Dimension(40, 16));
        val_radbea1.setText(".01");
        val_radbea1.setVisible(true);
        // The radcol sliders reach 0..1000 (maximum 1010 minus the visible amount of 10). An arrow
        // click moves 5, which becomes 0.005 after the handler divides by 1000, and a page click
        // moves 50, which becomes 0.05.
        scr_radcol1.setLineIncrement(5);
        scr_radcol1.setLocation(new Point(120, 436));
        scr_radcol1.setMaximum(1010);
        scr_radcol1.setOrientation(Scrollbar.HORIZONTAL);
        scr_radcol1.setPageIncrement(50);
        scr_radcol1.setSize(new Dimension(60, 16));
        scr_radcol1.setValueIsAdjusting(true);
        scr_radcol1.setVisible(true);
        val_radcol1.setBackground(SystemColor.control);
        val_radcol1.setEditable(false);
        val_radcol1.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_radcol1.setLocation(new Point(180, 436));
        val_radcol1.setSize(new Dimension(40, 16));
        val_radcol1.setText(".01");
        val_radcol1.setVisible(true);
        lbl_radius.setFont(new Font("Dialog", Font.PLAIN, 10));
        lbl_radius.setLocation(new Point(120, 400));
        lbl_radius.setSize(new Dimension(100, 20));
        lbl_radius.setText("radius (bearing/col.)");
        lbl_radius.setVisible(true);
        // The type 2 row uses the same controls and ranges as type 1, 40 pixels lower at y
        // 460/476.
        scr_fricttop2.setLocation(new Point(230, 460));
        scr_fricttop2.setMaximum(110);
        scr_fricttop2.setOrientation(Scrollbar.HORIZONTAL);
        scr_fricttop2.setSize(new Dimension(60, 16));
        scr_fricttop2.setValueIsAdjusting(true);
        scr_fricttop2.setVisible(true);
        val_fricttop2.setBackground(SystemColor.control);
        val_fricttop2.setEditable(false);
        val_fricttop2.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_fricttop2.setLocation(new Point(290, 460));
        val_fricttop2.setSize(new Dimension(40, 16));
        val_fricttop2.setText(".01");
        val_fricttop2.setVisible(true);
        scr_frictbottom2.setLocation(new Point(230, 476));
        scr_frictbottom2.setMaximum(110);
        scr_frictbottom2.setOrientation(Scrollbar.HORIZONTAL);
        scr_frictbottom2.setSize(new Dimension(60, 16));
        scr_frictbottom2.setVisible(true);
        val_frictbottom2.setBackground(SystemColor.control);
        val_frictbottom2.setEditable(false);
        val_frictbottom2.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_frictbottom2.setLocation(new Point(290, 476));
        val_frictbottom2.setSize(new Dimension(40, 16));
        val_frictbottom2.setText(".01");
        val_frictbottom2.setVisible(true);
        scr_masstop2.setLocation(new Point(340, 460));
        scr_masstop2.setMaximum(110);
        scr_masstop2.setMinimum(1);
        scr_masstop2.setOrientation(Scrollbar.HORIZONTAL);
        scr_masstop2.setSize(new Dimension(60, 16));
        scr_masstop2.setVisible(true);
        val_masstop2.setBackground(SystemColor.control);
        val_masstop2.setEditable(false);
        val_masstop2.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_masstop2.setLocation(new Point(400, 460));
        val_masstop2.setSize(new Dimension(40, 16));
        val_masstop2.setText(".01");
        val_masstop2.setVisible(true);
        scr_massbottom2.setLocation(new Point(340, 476));
        scr_massbottom2.setMaximum(110);
        scr_massbottom2.setMinimum(1);
        scr_massbottom2.setOrientation(Scrollbar.HORIZONTAL);
        scr_massbottom2.setSize(new Dimension(60, 16));
        scr_massbottom2.setVisible(true);
        val_massbottom2.setBackground(SystemColor.control);
        val_massbottom2.setEditable(false);
        val_massbottom2.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_massbottom2.setLocation(new Point(400, 476));
        val_massbottom2.setSize(new Dimension(40, 16));
        val_massbottom2.setText(".01");
        val_massbottom2.setVisible(true);
        val_maxtilt2.setBackground(SystemColor.control);
        val_maxtilt2.setEditable(false);
        val_maxtilt2.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_maxtilt2.setLocation(new Point(510, 476));
        val_maxtilt2.setSize(new Dimension(40, 16));
        val_maxtilt2.setText(".01");
        val_maxtilt2.setVisible(true);
        scr_maxtilt2.setLocation(new Point(450, 476));
        scr_maxtilt2.setOrientation(Scrollbar.HORIZONTAL);
        scr_maxtilt2.setSize(new Dimension(60, 16));
        scr_maxtilt2.setVisible(true);
        scr_verticality2.setLocation(new Point(560, 460));
        scr_verticality2.setMaximum(110);
        scr_verticality2.setOrientation(Scrollbar.HORIZONTAL);
        scr_verticality2.setSize(new Dimension(60, 16));
        scr_verticality2.setVisible(true);
        val_verticality2.setBackground(SystemColor.control);
        val_verticality2.setEditable(false);
        val_verticality2.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_verticality2.setLocation(new Point(620, 460));
        val_verticality2.setSize(new Dimension(40, 16));
        val_verticality2.setText(".01");
        val_verticality2.setVisible(true);
        scr_radbea2.setLocation(new Point(120, 460));
        scr_radbea2.setMaximum(110);
        scr_radbea2.setOrientation(Scrollbar.HORIZONTAL);
        scr_radbea2.setSize(new Dimension(60, 16));
        scr_radbea2.setValueIsAdjusting(true);
        scr_radbea2.setVisible(true);
        val_radbea2.setBackground(SystemColor.control);
        val_radbea2.setEditable(false);
        val_radbea2.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_radbea2.setLocation(new Point(180, 460));
        val_radbea2.setSize(new Dimension(40, 16));
        val_radbea2.setText(".01");
        val_radbea2.setVisible(true);
        scr_radcol2.setLineIncrement(5);
        scr_radcol2.setLocation(new Point(120, 476));
        scr_radcol2.setMaximum(1010);
        scr_radcol2.setOrientation(Scrollbar.HORIZONTAL);
        scr_radcol2.setPageIncrement(50);
        scr_radcol2.setSize(new Dimension(60, 16));
        scr_radcol2.setValueIsAdjusting(true);
        scr_radcol2.setVisible(true);
        val_radcol2.setBackground(SystemColor.control);
        val_radcol2.setEditable(false);
        val_radcol2.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_radcol2.setLocation(new Point(180, 476));
        val_radcol2.setSize(new Dimension(40, 16));
        val_radcol2.setText(".01");
        val_radcol2.setVisible(true);
        // The type 3 row, at y 500/516.
        scr_fricttop3.setLocation(new Point(230, 500));
        scr_fricttop3.setMaximum(110);
        scr_fricttop3.setOrientation(Scrollbar.HORIZONTAL);
        scr_fricttop3.setSize(new Dimension(60, 16));
        scr_fricttop3.setValueIsAdjusting(true);
        scr_fricttop3.setVisible(true);
        val_fricttop3.setBackground(SystemColor.control);
        val_fricttop3.setEditable(false);
        val_fricttop3.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_fricttop3.setLocation(new Point(290, 500));
        val_fricttop3.setSize(new Dimension(40, 16));
        val_fricttop3.setText(".01");
        val_fricttop3.setVisible(true);
        scr_frictbottom3.setLocation(new Point(230, 516));
        scr_frictbottom3.setMaximum(110);
        scr_frictbottom3.setOrientation(Scrollbar.HORIZONTAL);
        scr_frictbottom3.setSize(new Dimension(60, 16));
        scr_frictbottom3.setVisible(true);
        val_frictbottom3.setBackground(SystemColor.control);
        val_frictbottom3.setEditable(false);
        val_frictbottom3.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_frictbottom3.setLocation(new Point(290, 516));
        val_frictbottom3.setSize(new Dimension(40, 16));
        val_frictbottom3.setText(".01");
        val_frictbottom3.setVisible(true);
        scr_masstop3.setLocation(new Point(340, 500));
        scr_masstop3.setMaximum(110);
        scr_masstop3.setMinimum(1);
        scr_masstop3.setOrientation(Scrollbar.HORIZONTAL);
        scr_masstop3.setSize(new Dimension(60, 16));
        scr_masstop3.setVisible(true);
        val_masstop3.setBackground(SystemColor.control);
        val_masstop3.setEditable(false);
        val_masstop3.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_masstop3.setLocation(new Point(400, 500));
        val_masstop3.setSize(new Dimension(40, 16));
        val_masstop3.setText(".01");
        val_masstop3.setVisible(true);
        scr_massbottom3.setLocation(new Point(340, 516));
        scr_massbottom3.setMaximum(110);
        scr_massbottom3.setMinimum(1);
        scr_massbottom3.setOrientation(Scrollbar.HORIZONTAL);
        scr_massbottom3.setSize(new Dimension(60, 16));
        scr_massbottom3.setVisible(true);
        val_massbottom3.setBackground(SystemColor.control);
        val_massbottom3.setEditable(false);
        val_massbottom3.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_massbottom3.setLocation(new Point(400, 516));
        val_massbottom3.setSize(new Dimension(40, 16));
        val_massbottom3.setText(".01");
        val_massbottom3.setVisible(true);
        val_maxtilt3.setBackground(SystemColor.control);
        val_maxtilt3.setEditable(false);
        val_maxtilt3.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_maxtilt3.setLocation(new Point(510, 516));
        val_maxtilt3.setSize(new Dimension(40, 16));
        val_maxtilt3.setText(".01");
        val_maxtilt3.setVisible(true);
        scr_maxtilt3.setLocation(new Point(450, 516));
        scr_maxtilt3.setOrientation(Scrollbar.HORIZONTAL);
        scr_maxtilt3.setSize(new Dimension(60, 16));
        scr_maxtilt3.setVisible(true);
        scr_verticality3.setLocation(new Point(560, 500));
        scr_verticality3.setMaximum(110);
        scr_verticality3.setOrientation(Scrollbar.HORIZONTAL);
        scr_verticality3.setSize(new Dimension(60, 16));
        scr_verticality3.setVisible(true);
        val_verticality3.setBackground(SystemColor.control);
        val_verticality3.setEditable(false);
        val_verticality3.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_verticality3.setLocation(new Point(620, 500));
        val_verticality3.setSize(new Dimension(40, 16));
        val_verticality3.setText(".01");
        val_verticality3.setVisible(true);
        scr_radbea3.setLocation(new Point(120, 500));
        scr_radbea3.setMaximum(110);
        scr_radbea3.setOrientation(Scrollbar.HORIZONTAL);
        scr_radbea3.setSize(new Dimension(60, 16));
        scr_radbea3.setValueIsAdjusting(true);
        scr_radbea3.setVisible(true);
        val_radbea3.setBackground(SystemColor.control);
        val_radbea3.setEditable(false);
        val_radbea3.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_radbea3.setLocation(new Point(180, 500));
        val_radbea3.setSize(new Dimension(40, 16));
        val_radbea3.setText(".01");
        val_radbea3.setVisible(true);
        scr_radcol3.setLineIncrement(5);
        scr_radcol3.setLocation(new Point(120, 516));
        scr_radcol3.setMaximum(1010);
        scr_radcol3.setOrientation(Scrollbar.HORIZONTAL);
        scr_radcol3.setPageIncrement(50);
        scr_radcol3.setSize(new Dimension(60, 16));
        scr_radcol3.setValueIsAdjusting(true);
        scr_radcol3.setVisible(true);
        val_radcol3.setBackground(SystemColor.control);
        val_radcol3.setEditable(false);
        val_radcol3.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_radcol3.setLocation(new Point(180, 516));
        val_radcol3.setSize(new Dimension(40, 16));
        val_radcol3.setText(".01");
        val_radcol3.setVisible(true);
        // Column counts per type, at x 80 beside each row. btn_addcolUpdateValue overwrites the
        // "100" text at the end of this method, and again after every tick and every seed.
        val_numcol1.setBackground(SystemColor.control);
        val_numcol1.setEditable(false);
        val_numcol1.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_numcol1.setLocation(new Point(80, 420));
        val_numcol1.setSize(new Dimension(30, 16));
        val_numcol1.setText("100");
        val_numcol1.setVisible(true);
        val_numcol2.setBackground(SystemColor.control);
        val_numcol2.setEditable(false);
        val_numcol2.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_numcol2.setLocation(new Point(80, 460));
        val_numcol2.setSize(new Dimension(30, 16));
        val_numcol2.setText("100");
        val_numcol2.setVisible(true);
        val_numcol3.setBackground(SystemColor.control);
        val_numcol3.setEditable(false);
        val_numcol3.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_numcol3.setLocation(new Point(80, 500));
        val_numcol3.setSize(new Dimension(30, 16));
        val_numcol3.setText("100");
        val_numcol3.setVisible(true);
        // The large row numbers 1, 2 and 3 mark the column type that each slider row edits.
        lbl_coltype.setFont(new Font("Dialog", Font.PLAIN, 10));
        lbl_coltype.setLocation(new Point(10, 400));
        lbl_coltype.setSize(new Dimension(100, 20));
        lbl_coltype.setText("column type (nr.)");
        lbl_coltype.setVisible(true);
        lbl_coltype1.setFont(new Font("Dialog", Font.BOLD, 24));
        lbl_coltype1.setLocation(new Point(10, 420));
        lbl_coltype1.setSize(new Dimension(20, 30));
        lbl_coltype1.setText("1");
        lbl_coltype1.setVisible(true);
        lbl_coltype2.setFont(new Font("Dialog", Font.BOLD, 24));
        lbl_coltype2.setLocation(new Point(10, 460));
        lbl_coltype2.setSize(new Dimension(20, 30));
        lbl_coltype2.setText("2");
        lbl_coltype2.setVisible(true);
        lbl_coltype3.setFont(new Font("Dialog", Font.BOLD, 24));
        lbl_coltype3.setLocation(new Point(10, 500));
        lbl_coltype3.setSize(new Dimension(20, 30));
        lbl_coltype3.setText("3");
        lbl_coltype3.setVisible(true);
        // The minimum tilt sliders sit above the maximum ones (y 420 versus 436 in row 1). Like
        // those, they keep the default range of 0..90.
        scr_mintilt1.setLocation(new Point(450, 420));
        scr_mintilt1.setOrientation(Scrollbar.HORIZONTAL);
        scr_mintilt1.setSize(new Dimension(60, 16));
        scr_mintilt1.setVisible(true);
        val_mintilt1.setBackground(SystemColor.control);
        val_mintilt1.setEditable(false);
        val_mintilt1.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_mintilt1.setLocation(new Point(510, 420));
        val_mintilt1.setSize(new Dimension(40, 16));
        val_mintilt1.setText(".01");
        val_mintilt1.setVisible(true);
        val_mintilt2.setBackground(SystemColor.control);
        val_mintilt2.setEditable(false);
        val_mintilt2.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_mintilt2.setLocation(new Point(510, 460));
        val_mintilt2.setSize(new Dimension(40, 16));
        val_mintilt2.setText(".01");
        val_mintilt2.setVisible(true);
        scr_mintilt2.setLocation(new Point(450, 460));
        scr_mintilt2.setOrientation(Scrollbar.HORIZONTAL);
        scr_mintilt2.setSize(new Dimension(60, 16));
        scr_mintilt2.setVisible(true);
        val_mintilt3.setBackground(SystemColor.control);
        val_mintilt3.setEditable(false);
        val_mintilt3.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_mintilt3.setLocation(new Point(510, 500));
        val_mintilt3.setSize(new Dimension(40, 16));
        val_mintilt3.setText(".01");
        val_mintilt3.setVisible(true);
        scr_mintilt3.setLocation(new Point(450, 500));
        scr_mintilt3.setOrientation(Scrollbar.HORIZONTAL);
        scr_mintilt3.setSize(new Dimension(60, 16));
        scr_mintilt3.setVisible(true);
        // In each row the bearing checkbox sits above the column checkbox. Their first states come
        // from chk_updcolbeaUpdateValue and chk_updcolcolUpdateValue below, and neither of those
        // fires an item event.
        chk_updcolcol1.setFont(new Font("Dialog", Font.PLAIN, 10));
        chk_updcolcol1.setLabel("column");
        chk_updcolcol1.setLocation(new Point(780, 436));
        chk_updcolcol1.setSize(new Dimension(60, 16));
        chk_updcolcol1.setVisible(true);
        chk_updcolbea1.setFont(new Font("Dialog", Font.PLAIN, 10));
        chk_updcolbea1.setLabel("bearing");
        chk_updcolbea1.setLocation(new Point(780, 420));
        chk_updcolbea1.setSize(new Dimension(60, 16));
        chk_updcolbea1.setVisible(true);
        lbl_updcolor.setFont(new Font("Dialog", Font.PLAIN, 10));
        lbl_updcolor.setLocation(new Point(780, 400));
        lbl_updcolor.setSize(new Dimension(90, 20));
        lbl_updcolor.setText("upd. color");
        lbl_updcolor.setVisible(true);
        chk_updcolbea2.setFont(new Font("Dialog", Font.PLAIN, 10));
        chk_updcolbea2.setLabel("bearing");
        chk_updcolbea2.setLocation(new Point(780, 460));
        chk_updcolbea2.setSize(new Dimension(60, 16));
        chk_updcolbea2.setVisible(true);
        chk_updcolcol2.setFont(new Font("Dialog", Font.PLAIN, 10));
        chk_updcolcol2.setLabel("column");
        chk_updcolcol2.setLocation(new Point(780, 476));
        chk_updcolcol2.setSize(new Dimension(60, 16));
        chk_updcolcol2.setVisible(true);
        chk_updcolbea3.setFont(new Font("Dialog", Font.PLAIN, 10));
        chk_updcolbea3.setLabel("bearing");
        chk_updcolbea3.setLocation(new Point(780, 500));
        chk_updcolbea3.setSize(new Dimension(60, 16));
        chk_updcolbea3.setVisible(true);
        chk_updcolcol3.setFont(new Font("Dialog", Font.PLAIN, 10));
        chk_updcolcol3.setLabel("column");
        chk_updcolcol3.setLocation(new Point(780, 516));
        chk_updcolcol3.setSize(new Dimension(60, 20));
        chk_updcolcol3.setVisible(true);
        // The "col" block at y 560/576 has four column pairs: minimum distance, maximum distance,
        // scope and force. Each pair has a factor slider above a constant slider, or push above
        // pull for force. The distance and scope pairs reach 0..200, and the force pair reaches
        // 0..100.
        val_distmaxfact.setBackground(SystemColor.control);
        val_distmaxfact.setEditable(false);
        val_distmaxfact.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_distmaxfact.setLocation(new Point(290, 560));
        val_distmaxfact.setSize(new Dimension(40, 16));
        val_distmaxfact.setText(".01");
        val_distmaxfact.setVisible(true);
        scr_distmaxconst.setLocation(new Point(230, 576));
        scr_distmaxconst.setMaximum(210);
        scr_distmaxconst.setOrientation(Scrollbar.HORIZONTAL);
        scr_distmaxconst.setSize(new Dimension(60, 16));
        scr_distmaxconst.setVisible(true);
        val_distmaxconst.setBackground(SystemColor.control);
        val_distmaxconst.setEditable(false);
        val_distmaxconst.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_distmaxconst.setLocation(new Point(290, 576));
        val_distmaxconst.setSize(new Dimension(40, 16));
        val_distmaxconst.setText(".01");
        val_distmaxconst.setVisible(true);
        scr_scopefact.setLocation(new Point(340, 560));
        scr_scopefact.setMaximum(210);
        scr_scopefact.setOrientation(Scrollbar.HORIZONTAL);
        scr_scopefact.setSize(new Dimension(60, 16));
        scr_scopefact.setVisible(true);
        val_scopefact.setBackground(SystemColor.control);
        val_scopefact.setEditable(false);
        val_scopefact.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_scopefact.setLocation(new Point(400, 560));
        val_scopefact.setSize(new Dimension(40, 16));
        val_scopefact.setText(".01");
        val_scopefact.setVisible(true);
        scr_scopeconst.setLocation(new Point(340, 576));
        scr_scopeconst.setMaximum(210);
        scr_scopeconst.setOrientation(Scrollbar.HORIZONTAL);
        scr_scopeconst.setSize(new Dimension(60, 16));
        scr_scopeconst.setVisible(true);
        val_scopeconst.setBackground(SystemColor.control);
        val_scopeconst.setEditable(false);
        val_scopeconst.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_scopeconst.setLocation(new Point(400, 576));
        val_scopeconst.setSize(new Dimension(40, 16));
        val_scopeconst.setText(".01");
        val_scopeconst.setVisible(true);
        val_forcepull.setBackground(SystemColor.control);
        val_forcepull.setEditable(false);
        val_forcepull.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_forcepull.setLocation(new Point(510, 576));
        val_forcepull.setSize(new Dimension(40, 16));
        val_forcepull.setText(".01");
        val_forcepull.setVisible(true);
        scr_forcepull.setLocation(new Point(450, 576));
        scr_forcepull.setMaximum(110);
        scr_forcepull.setOrientation(Scrollbar.HORIZONTAL);
        scr_forcepull.setSize(new Dimension(60, 16));
        scr_forcepull.setVisible(true);
        scr_distminfact.setLocation(new Point(120, 560));
        scr_distminfact.setMaximum(210);
        scr_distminfact.setOrientation(Scrollbar.HORIZONTAL);
        scr_distminfact.setSize(new Dimension(60, 16));
        scr_distminfact.setValueIsAdjusting(true);
        scr_distminfact.setVisible(true);
        val_distminfact.setBackground(SystemColor.control);
        val_distminfact.setEditable(false);
        val_distminfact.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_distminfact.setLocation(new Point(180, 560));
        val_distminfact.setSize(new Dimension(40, 16));
        val_distminfact.setText(".01");
        val_distminfact.setVisible(true);
        scr_distminconst.setLocation(new Point(120, 576));
        scr_distminconst.setMaximum(210);
        scr_distminconst.setOrientation(Scrollbar.HORIZONTAL);
        scr_distminconst.setSize(new Dimension(60, 16));
        scr_distminconst.setValueIsAdjusting(true);
        scr_distminconst.setVisible(true);
        val_distminconst.setBackground(SystemColor.control);
        val_distminconst.setEditable(false);
        val_distminconst.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_distminconst.setLocation(new Point(180, 576));
        val_distminconst.setSize(new Dimension(40, 16));
        val_distminconst.setText(".01");
        val_distminconst.setVisible(true);
        val_forcepush.setBackground(SystemColor.control);
        val_forcepush.setEditable(false);
        val_forcepush.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_forcepush.setLocation(new Point(510, 560));
        val_forcepush.setSize(new Dimension(40, 16));
        val_forcepush.setText(".01");
        val_forcepush.setVisible(true);
        scr_forcepush.setLocation(new Point(450, 560));
        scr_forcepush.setMaximum(110);
        scr_forcepush.setOrientation(Scrollbar.HORIZONTAL);
        scr_forcepush.setSize(new Dimension(60, 16));
        scr_forcepush.setVisible(true);
        lbl_distmin.setFont(new Font("Dialog", Font.PLAIN, 10));
        lbl_distmin.setLocation(new Point(120, 540));
        lbl_distmin.setSize(new Dimension(100, 20));
        lbl_distmin.setText("min.dist.(fact./const.)");
        lbl_distmin.setVisible(true);
        lbl_distmax.setFont(new Font("Dialog", Font.PLAIN, 10));
        lbl_distmax.setLocation(new Point(230, 540));
        lbl_distmax.setSize(new Dimension(100, 20));
        lbl_distmax.setText("max.dist.(fact./const.)");
        lbl_distmax.setVisible(true);
        lbl_scope.setFont(new Font("Dialog", Font.PLAIN, 10));
        lbl_scope.setLocation(new Point(340, 540));
        lbl_scope.setSize(new Dimension(100, 20));
        lbl_scope.setText("scope (fact./const.)");
        lbl_scope.setVisible(true);
        lbl_force.setFont(new Font("Dialog", Font.PLAIN, 10));
        lbl_force.setLocation(new Point(450, 540));
        lbl_force.setSize(new Dimension(100, 20));
        lbl_force.setText("force (push/pull)");
        lbl_force.setVisible(true);
        scr_distmaxfact.setLocation(new Point(230, 560));
        scr_distmaxfact.setMaximum(210);
        scr_distmaxfact.setOrientation(Scrollbar.HORIZONTAL);
        scr_distmaxfact.setSize(new Dimension(60, 16));
        scr_distmaxfact.setValueIsAdjusting(true);
        scr_distmaxfact.setVisible(true);
        lbl_col.setFont(new Font("Dialog", Font.BOLD, 24));
        lbl_col.setLocation(new Point(10, 560));
        lbl_col.setSize(new Dimension(60, 30));
        lbl_col.setText("col");
        lbl_col.setVisible(true);
        // The "path" block at y 600/616 uses the same column layout. chc_path at x 80 chooses
        // which path type's values the sliders show and edit.
        val_pathdistmaxfact.setBackground(SystemColor.control);
        val_pathdistmaxfact.setEditable(false);
        val_pathdistmaxfact.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_pathdistmaxfact.setLocation(new Point(290, 600));
        val_pathdistmaxfact.setSize(new Dimension(40, 16));
        val_pathdistmaxfact.setText(".01");
        val_pathdistmaxfact.setVisible(true);
        scr_pathdistmaxconst.setLocation(new Point(230, 616));
        scr_pathdistmaxconst.setMaximum(210);
        scr_pathdistmaxconst.setOrientation(Scrollbar.HORIZONTAL);
        scr_pathdistmaxconst.setSize(new Dimension(60, 16));
        scr_pathdistmaxconst.setVisible(true);
        val_pathdistmaxconst.setBackground(SystemColor.control);
        val_pathdistmaxconst.setEditable(false);
        val_pathdistmaxconst.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_pathdistmaxconst.setLocation(new Point(290, 616));
        val_pathdistmaxconst.setSize(new Dimension(40, 16));
        val_pathdistmaxconst.setText(".01");
        val_pathdistmaxconst.setVisible(true);
        scr_pathscopefact.setLocation(new Point(340, 600));
        scr_pathscopefact.setMaximum(210);
        scr_pathscopefact.setOrientation(Scrollbar.HORIZONTAL);
        scr_pathscopefact.setSize(new Dimension(60, 16));
        scr_pathscopefact.setVisible(true);
        val_pathscopefact.setBackground(SystemColor.control);
        val_pathscopefact.setEditable(false);
        val_pathscopefact.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_pathscopefact.setLocation(new Point(400, 600));
        val_pathscopefact.setSize(new Dimension(40, 16));
        val_pathscopefact.setText(".01");
        val_pathscopefact.setVisible(true);
        scr_pathscopeconst.setLocation(new Point(340, 616));
        scr_pathscopeconst.setMaximum(210);
        scr_pathscopeconst.setOrientation(Scrollbar.HORIZONTAL);
        scr_pathscopeconst.setSize(new Dimension(60, 16));
        scr_pathscopeconst.setVisible(true);
        val_pathscopeconst.setBackground(SystemColor.control);
        val_pathscopeconst.setEditable(false);
        val_pathscopeconst.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_pathscopeconst.setLocation(new Point(400, 616));
        val_pathscopeconst.setSize(new Dimension(40, 16));
        val_pathscopeconst.setText(".01");
        val_pathscopeconst.setVisible(true);
        val_pathforcepush.setBackground(SystemColor.control);
        val_pathforcepush.setEditable(false);
        val_pathforcepush.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_pathforcepush.setLocation(new Point(510, 600));
        val_pathforcepush.setSize(new Dimension(40, 16));
        val_pathforcepush.setText(".01");
        val_pathforcepush.setVisible(true);
        scr_pathforcepush.setLocation(new Point(450, 600));
        scr_pathforcepush.setMaximum(110);
        scr_pathforcepush.setOrientation(Scrollbar.HORIZONTAL);
        scr_pathforcepush.setSize(new Dimension(60, 16));
        scr_pathforcepush.setVisible(true);
        scr_pathdistminfact.setLocation(new Point(120, 600));
        scr_pathdistminfact.setMaximum(210);
        scr_pathdistminfact.setOrientation(Scrollbar.HORIZONTAL);
        scr_pathdistminfact.setSize(new Dimension(60, 16));
        scr_pathdistminfact.setValueIsAdjusting(true);
        scr_pathdistminfact.setVisible(true);
        val_pathdistminfact.setBackground(SystemColor.control);
        val_pathdistminfact.setEditable(false);
        val_pathdistminfact.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_pathdistminfact.setLocation(new Point(180, 600));
        val_pathdistminfact.setSize(new Dimension(40, 16));
        val_pathdistminfact.setText(".01");
        val_pathdistminfact.setVisible(true);
        scr_pathdistminconst.setLocation(new Point(120, 616));
        scr_pathdistminconst.setMaximum(210);
        scr_pathdistminconst.setOrientation(Scrollbar.HORIZONTAL);
        scr_pathdistminconst.setSize(new Dimension(60, 16));
        scr_pathdistminconst.setValueIsAdjusting(true);
        scr_pathdistminconst.setVisible(true);
        val_pathdistminconst.setBackground(SystemColor.control);
        val_pathdistminconst.setEditable(false);
        val_pathdistminconst.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_pathdistminconst.setLocation(new Point(180, 616));
        val_pathdistminconst.setSize(new Dimension(40, 16));
        val_pathdistminconst.setText(".01");
        val_pathdistminconst.setVisible(true);
        scr_pathdistmaxfact.setLocation(new Point(230, 600));
        scr_pathdistmaxfact.setMaximum(210);
        scr_pathdistmaxfact.setOrientation(Scrollbar.HORIZONTAL);
        scr_pathdistmaxfact.setSize(new Dimension(60, 16));
        scr_pathdistmaxfact.setValueIsAdjusting(true);
        scr_pathdistmaxfact.setVisible(true);
        lbl_path.setFont(new Font("Dialog", Font.BOLD, 24));
        lbl_path.setLocation(new Point(10, 600));
        lbl_path.setSize(new Dimension(60, 30));
        lbl_path.setText("path");
        lbl_path.setVisible(true);
        // The label names what the next click will do. init sets running to true after this method
        // returns, so "stop moving" matches the state the user first sees.
        btn_run.setLabel("stop moving");
        btn_run.setLocation(new Point(820, 560));
        btn_run.setSize(new Dimension(90, 40));
        btn_run.setVisible(true);
        // The three write buttons at y 640 each write one file to the working directory.
        btn_writelist.setLabel("write list");
        btn_writelist.setLocation(new Point(820, 640));
        btn_writelist.setSize(new Dimension(60, 30));
        btn_writelist.setVisible(true);
        // The "slab" block at y 640/656. chc_slab at x 80 chooses which of the five slab types the
        // sliders edit.
        val_slabdistmaxfact.setBackground(SystemColor.control);
        val_slabdistmaxfact.setEditable(false);
        val_slabdistmaxfact.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_slabdistmaxfact.setLocation(new Point(290, 640));
        val_slabdistmaxfact.setSize(new Dimension(40, 16));
        val_slabdistmaxfact.setText(".01");
        val_slabdistmaxfact.setVisible(true);
        scr_slabdistmaxconst.setLocation(new Point(230, 656));
        scr_slabdistmaxconst.setMaximum(210);
        scr_slabdistmaxconst.setOrientation(Scrollbar.HORIZONTAL);
        scr_slabdistmaxconst.setSize(new Dimension(60, 16));
        scr_slabdistmaxconst.setVisible(true);
        val_slabdistmaxconst.setBackground(SystemColor.control);
        val_slabdistmaxconst.setEditable(false);
        val_slabdistmaxconst.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_slabdistmaxconst.setLocation(new Point(290, 656));
        val_slabdistmaxconst.setSize(new Dimension(40, 16));
        val_slabdistmaxconst.setText(".01");
        val_slabdistmaxconst.setVisible(true);
        scr_slabscopepull.setLocation(new Point(340, 640));
        scr_slabscopepull.setMaximum(210);
        scr_slabscopepull.setOrientation(Scrollbar.HORIZONTAL);
        scr_slabscopepull.setSize(new Dimension(60, 16));
        scr_slabscopepull.setVisible(true);
        val_slabscopepull.setBackground(SystemColor.control);
        val_slabscopepull.setEditable(false);
        val_slabscopepull.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_slabscopepull.setLocation(new Point(400, 640));
        val_slabscopepull.setSize(new Dimension(40, 16));
        val_slabscopepull.setText(".01");
        val_slabscopepull.setVisible(true);
        scr_slabscopepush.setLocation(new Point(340, 656));
        scr_slabscopepush.setMaximum(210);
        scr_slabscopepush.setOrientation(Scrollbar.HORIZONTAL);
        scr_slabscopepush.setSize(new Dimension(60, 16));
        scr_slabscopepush.setVisible(true);
        val_slabscopepush.setBackground(SystemColor.control);
        val_slabscopepush.setEditable(false);
        val_slabscopepush.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_slabscopepush.setLocation(new Point(400, 656));
        val_slabscopepush.setSize(new Dimension(40, 16));
        val_slabscopepush.setText(".01");
        val_slabscopepush.setVisible(true);
        val_slabforcepull.setBackground(SystemColor.control);
        val_slabforcepull.setEditable(false);
        val_slabforcepull.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_slabforcepull.setLocation(new Point(510, 656));
        val_slabforcepull.setSize(new Dimension(40, 16));
        val_slabforcepull.setText(".01");
        val_slabforcepull.setVisible(true);
        scr_slabforcepull.setLocation(new Point(450, 656));
        scr_slabforcepull.setMaximum(110);
        scr_slabforcepull.setOrientation(Scrollbar.HORIZONTAL);
        scr_slabforcepull.setSize(new Dimension(60, 16));
        scr_slabforcepull.setVisible(true);
        scr_slabdistminfact.setLocation(new Point(120, 640));
        scr_slabdistminfact.setMaximum(210);
        scr_slabdistminfact.setOrientation(Scrollbar.HORIZONTAL);
        scr_slabdistminfact.setSize(new Dimension(60, 16));
        scr_slabdistminfact.setValueIsAdjusting(true);
        scr_slabdistminfact.setVisible(true);
        val_slabdistminfact.setBackground(SystemColor.control);
        val_slabdistminfact.setEditable(false);
        val_slabdistminfact.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_slabdistminfact.setLocation(new Point(180, 640));
        val_slabdistminfact.setSize(new Dimension(40, 16));
        val_slabdistminfact.setText(".01");
        val_slabdistminfact.setVisible(true);
        scr_slabdistminconst.setLocation(new Point(120, 656));
        scr_slabdistminconst.setMaximum(210);
        scr_slabdistminconst.setOrientation(Scrollbar.HORIZONTAL);
        scr_slabdistminconst.setSize(new Dimension(60, 16));
        scr_slabdistminconst.setValueIsAdjusting(true);
        scr_slabdistminconst.setVisible(true);
        val_slabdistminconst.setBackground(SystemColor.control);
        val_slabdistminconst.setEditable(false);
        val_slabdistminconst.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_slabdistminconst.setLocation(new Point(180, 656));
        val_slabdistminconst.setSize(new Dimension(40, 16));
        val_slabdistminconst.setText(".01");
        val_slabdistminconst.setVisible(true);
        scr_slabdistmaxfact.setLocation(new Point(230, 640));
        scr_slabdistmaxfact.setMaximum(210);
        scr_slabdistmaxfact.setOrientation(Scrollbar.HORIZONTAL);
        scr_slabdistmaxfact.setSize(new Dimension(60, 16));
        scr_slabdistmaxfact.setValueIsAdjusting(true);
        scr_slabdistmaxfact.setVisible(true);
        lbl_slab.setFont(new Font("Dialog", Font.BOLD, 24));
        lbl_slab.setLocation(new Point(10, 640));
        lbl_slab.setSize(new Dimension(60, 30));
        lbl_slab.setText("slab");
        lbl_slab.setVisible(true);
        btn_writesvg.setLabel("write svg");
        btn_writesvg.setLocation(new Point(880, 640));
        btn_writesvg.setSize(new Dimension(60, 30));
        btn_writesvg.setVisible(true);
        // This gray label spans x 570..900 and y 630..680, which overlaps the write list and write
        // svg buttons.
        lbl_studio.setFont(new Font("SansSerif", Font.PLAIN, 36));
        lbl_studio.setForeground(Color.gray);
        lbl_studio.setLocation(new Point(570, 630));
        lbl_studio.setSize(new Dimension(330, 50));
        lbl_studio.setText("studio:form:lab");
        lbl_studio.setVisible(true);
        // A compass of view buttons. The eight direction buttons set only the horizontal angle, T
        // resets both angles, and 60, 30 and 0 set only the vertical angle, so direction and
        // elevation combine freely.
        btn_viewTop.setFont(new Font("Dialog", Font.BOLD, 12));
        btn_viewTop.setLabel("T");
        btn_viewTop.setLocation(new Point(900, 460));
        btn_viewTop.setSize(new Dimension(24, 24));
        btn_viewTop.setVisible(true);
        btn_viewNW.setLabel("NW");
        btn_viewNW.setLocation(new Point(870, 430));
        btn_viewNW.setSize(new Dimension(24, 24));
        btn_viewNW.setVisible(true);
        btn_viewN.setFont(new Font("Dialog", Font.BOLD, 12));
        btn_viewN.setLabel("N");
        btn_viewN.setLocation(new Point(900, 430));
        btn_viewN.setSize(new Dimension(24, 24));
        btn_viewN.setVisible(true);
        btn_viewNE.setLabel("NE");
        btn_viewNE.setLocation(new Point(930, 430));
        btn_viewNE.setSize(new Dimension(24, 24));
        btn_viewNE.setVisible(true);
        btn_viewE.setFont(new Font("Dialog", Font.BOLD, 12));
        btn_viewE.setLabel("E");
        btn_viewE.setLocation(new Point(930, 460));
        btn_viewE.setSize(new Dimension(24, 24));
        btn_viewE.setVisible(true);
        btn_viewS.setFont(new Font("Dialog", Font.BOLD, 12));
        btn_viewS.setLabel("S");
        btn_viewS.setLocation(new Point(900, 490));
        btn_viewS.setSize(new Dimension(24, 24));
        btn_viewS.setVisible(true);
        btn_viewSE.setLabel("SE");
        btn_viewSE.setLocation(new Point(930, 490));
        btn_viewSE.setSize(new Dimension(24, 24));
        btn_viewSE.setVisible(true);
        btn_viewW.setFont(new Font("Dialog", Font.BOLD, 12));
        btn_viewW.setLabel("W");
        btn_viewW.setLocation(new Point(870, 460));
        btn_viewW.setSize(new Dimension(24, 24));
        btn_viewW.setVisible(true);
        btn_viewSW.setLabel("SW");
        btn_viewSW.setLocation(new Point(870, 490));
        btn_viewSW.setSize(new Dimension(24, 24));
        btn_viewSW.setVisible(true);
        btn_view60.setLabel("60");
        btn_view60.setLocation(new Point(970, 430));
        btn_view60.setSize(new Dimension(24, 24));
        btn_view60.setVisible(true);
        btn_view30.setFont(new Font("Dialog", Font.PLAIN, 12));
        btn_view30.setLabel("30");
        btn_view30.setLocation(new Point(970, 460));
        btn_view30.setSize(new Dimension(24, 24));
        btn_view30.setVisible(true);
        btn_view0.setLabel("0");
        btn_view0.setLocation(new Point(970, 490));
        btn_view0.setSize(new Dimension(24, 24));
        btn_view0.setVisible(true);
        // Grow and shrink sliders at x 670, with grow above shrink in each row. Both reach 0..1000
        // steps of one thousandth.
        scr_grow1.setLocation(new Point(670, 420));
        scr_grow1.setMaximum(1010);
        scr_grow1.setOrientation(Scrollbar.HORIZONTAL);
        scr_grow1.setSize(new Dimension(60, 16));
        scr_grow1.setVisible(true);
        lbl_shrinkgrow.setFont(new Font("Dialog", Font.PLAIN, 10));
        lbl_shrinkgrow.setLocation(new Point(670, 400));
        lbl_shrinkgrow.setSize(new Dimension(100, 20));
        lbl_shrinkgrow.setText("shrink/grow threshold");
        lbl_shrinkgrow.setVisible(true);
        val_grow1.setBackground(SystemColor.control);
        val_grow1.setEditable(false);
        val_grow1.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_grow1.setLocation(new Point(730, 420));
        val_grow1.setSize(new Dimension(40, 16));
        val_grow1.setText(".01");
        val_grow1.setVisible(true);
        val_grow2.setBackground(SystemColor.control);
        val_grow2.setEditable(false);
        val_grow2.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_grow2.setLocation(new Point(730, 460));
        val_grow2.setSize(new Dimension(40, 16));
        val_grow2.setText(".01");
        val_grow2.setVisible(true);
        scr_grow2.setLocation(new Point(670, 460));
        scr_grow2.setMaximum(1010);
        scr_grow2.setOrientation(Scrollbar.HORIZONTAL);
        scr_grow2.setSize(new Dimension(60, 16));
        scr_grow2.setVisible(true);
        val_grow3.setBackground(SystemColor.control);
        val_grow3.setEditable(false);
        val_grow3.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_grow3.setLocation(new Point(730, 500));
        val_grow3.setSize(new Dimension(40, 16));
        val_grow3.setText(".01");
        val_grow3.setVisible(true);
        scr_grow3.setLocation(new Point(670, 500));
        scr_grow3.setMaximum(1010);
        scr_grow3.setOrientation(Scrollbar.HORIZONTAL);
        scr_grow3.setSize(new Dimension(60, 16));
        scr_grow3.setVisible(true);
        scr_shrink1.setLocation(new Point(670, 436));
        scr_shrink1.setMaximum(1010);
        scr_shrink1.setOrientation(Scrollbar.HORIZONTAL);
        scr_shrink1.setSize(new Dimension(60, 16));
        scr_shrink1.setVisible(true);
        val_shrink1.setBackground(SystemColor.control);
        val_shrink1.setEditable(false);
        val_shrink1.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_shrink1.setLocation(new Point(730, 436));
        val_shrink1.setSize(new Dimension(40, 16));
        val_shrink1.setText(".01");
        val_shrink1.setVisible(true);
        val_shrink2.setBackground(SystemColor.control);
        val_shrink2.setEditable(false);
        val_shrink2.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_shrink2.setLocation(new Point(730, 476));
        val_shrink2.setSize(new Dimension(40, 16));
        val_shrink2.setText(".01");
        val_shrink2.setVisible(true);
        scr_shrink2.setLocation(new Point(670, 476));
        scr_shrink2.setMaximum(1010);
        scr_shrink2.setOrientation(Scrollbar.HORIZONTAL);
        scr_shrink2.setSize(new Dimension(60, 16));
        scr_shrink2.setVisible(true);
        val_shrink3.setBackground(SystemColor.control);
        val_shrink3.setEditable(false);
        val_shrink3.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_shrink3.setLocation(new Point(730, 515));
        val_shrink3.setSize(new Dimension(40, 16));
        val_shrink3.setText(".01");
        val_shrink3.setVisible(true);
        scr_shrink3.setLocation(new Point(670, 515));
        scr_shrink3.setMaximum(1010);
        scr_shrink3.setOrientation(Scrollbar.HORIZONTAL);
        scr_shrink3.setSize(new Dimension(60, 16));
        scr_shrink3.setVisible(true);
        // Like btn_run, this label names the next action. init sets growing to true, so the first
        // label is "stop growing".
        btn_grow.setLabel("stop growing");
        btn_grow.setLocation(new Point(910, 560));
        btn_grow.setSize(new Dimension(90, 40));
        btn_grow.setVisible(true);
        scr_slabforcepush.setLocation(new Point(450, 640));
        scr_slabforcepush.setMaximum(110);
        scr_slabforcepush.setOrientation(Scrollbar.HORIZONTAL);
        scr_slabforcepush.setSize(new Dimension(60, 16));
        scr_slabforcepush.setVisible(true);
        val_slabforcepush.setBackground(SystemColor.control);
        val_slabforcepush.setEditable(false);
        val_slabforcepush.setFont(new Font("Dialog", Font.PLAIN, 10));
        val_slabforcepush.setLocation(new Point(510, 640));
        val_slabforcepush.setSize(new Dimension(40, 16));
        val_slabforcepush.setText(".01");
        val_slabforcepush.setVisible(true);
        // The items of both choices are added at the end of this method, after the listeners are
        // attached.
        chc_slab.setFont(new Font("Dialog", Font.PLAIN, 8));
        chc_slab.setLocation(new Point(80, 640));
        chc_slab.setSize(new Dimension(30, 16));
        chc_slab.setVisible(true);
        chc_path.setFont(new Font("Dialog", Font.PLAIN, 8));
        chc_path.setLocation(new Point(80, 600));
        chc_path.setSize(new Dimension(30, 16));
        chc_path.setVisible(true);
        btn_writevrml.setLabel("write vrml");
        btn_writevrml.setLocation(new Point(940, 640));
        btn_writevrml.setSize(new Dimension(60, 30));
        btn_writevrml.setVisible(true);
        // A null layout keeps the absolute bounds set above. The applet's default layout is
        // replaced before anything is displayed, so those bounds are the ones that show.
        this.setFont(new Font("Dialog", Font.PLAIN, 10));
        this.setLayout(null);
        this.setLocation(new Point(0, 0));
        // The add order fixes the stacking: AWT keeps children added earlier above those added
        // later, and the canvas, added first, sits above everything else.
        this.add(btn_addcol1);
        this.add(lbl_fricttop);
        this.add(scr_fricttop1);
        this.add(val_fricttop1);
        this.add(scr_frictbottom1);
        this.add(val_frictbottom1);
        this.add(scr_masstop1);
        this.add(val_masstop1);
        this.add(lbl_masstop);
        this.add(scr_massbottom1);
        this.add(val_massbottom1);
        this.add(scr_maxtilt1);
        this.add(lbl_tilt);
        this.add(val_maxtilt1);
        this.add(scr_verticality1);
        this.add(lbl_verticality);
        this.add(val_verticality1);
        this.add(scr_radbea1);
        this.add(val_radbea1);
        this.add(scr_radcol1);
        this.add(val_radcol1);
        this.add(lbl_radius);
        this.add(scr_fricttop2);
        this.add(val_fricttop2);
        this.add(scr_frictbottom2);
        this.add(val_frictbottom2);
        this.add(scr_masstop2);
        this.add(val_masstop2);
        this.add(scr_massbottom2);
        this.add(val_massbottom2);
        this.add(val_maxtilt2);
        this.add(scr_maxtilt2);
        this.add(scr_verticality2);
        this.add(val_verticality2);
        this.add(scr_radbea2);
        this.add(val_radbea2);
        this.add(scr_radcol2);
        this.add(val_radcol2);
        this.add(scr_fricttop3);
        this.add(val_fricttop3);
        this.add(scr_frictbottom3);
        this.add(val_frictbottom3);
        this.add(scr_masstop3);
        this.add(val_masstop3);
        this.add(scr_massbottom3);
        this.add(val_massbottom3);
        this.add(val_maxtilt3);
        this.add(scr_maxtilt3);
        this.add(scr_verticality3);
        this.add(val_verticality3);
        this.add(scr_radbea3);
        this.add(val_radbea3);
        this.add(scr_radcol3);
        this.add(val_radcol3);
        this.add(val_numcol1);
        this.add(val_numcol2);
        this.add(val_numcol3);
        this.add(lbl_coltype);
        this.add(lbl_coltype1);
        this.add(lbl_coltype2);
        this.add(lbl_coltype3);
        this.add(scr_mintilt1);
        this.add(val_mintilt1);
        this.add(val_mintilt2);
        this.add(scr_mintilt2);
        this.add(val_mintilt3);
        this.add(scr_mintilt3);
        this.add(chk_updcolcol1);
        this.add(chk_updcolbea1);
        this.add(lbl_updcolor);
        this.add(chk_updcolbea2);
        this.add(chk_updcolcol2);
        this.add(chk_updcolbea3);
        this.add(chk_updcolcol3);
        this.add(val_distmaxfact);
        this.add(scr_distmaxconst);
        this.add(val_distmaxconst);
        this.add(scr_scopefact);
        this.add(val_scopefact);
        this.add(scr_scopeconst);
        this.add(val_scopeconst);
        this.add(val_forcepull);
        this.add(scr_forcepull);
        this.add(scr_distminfact);
        this.add(val_distminfact);
        this.add(scr_distminconst);
        this.add(val_distminconst);
        this.add(val_forcepush);
        this.add(scr_forcepush);
        this.add(lbl_distmin);
        this.add(lbl_distmax);
        this.add(lbl_scope);
        this.add(lbl_force);
        this.add(scr_distmaxfact);
        this.add(lbl_col);
        this.add(val_pathdistmaxfact);
        this.add(scr_pathdistmaxconst);
        this.add(val_pathdistmaxconst);
        this.add(scr_pathscopefact);
        this.add(val_pathscopefact);
        this.add(scr_pathscopeconst);
        this.add(val_pathscopeconst);
        this.add(val_pathforcepush);
        this.add(scr_pathforcepush);
        this.add(scr_pathdistminfact);
        this.add(val_pathdistminfact);
        this.add(scr_pathdistminconst);
        this.add(val_pathdistminconst);
        this.add(scr_pathdistmaxfact);
        this.add(lbl_path);
        this.add(btn_run);
        this.add(btn_writelist);
        this.add(val_slabdistmaxfact);
        this.add(scr_slabdistmaxconst);
        this.add(val_slabdistmaxconst);
        this.add(scr_slabscopepull);
        this.add(val_slabscopepull);
        this.add(scr_slabscopepush);
        this.add(val_slabscopepush);
        this.add(val_slabforcepull);
        this.add(scr_slabforcepull);
        this.add(scr_slabdistminfact);
        this.add(val_slabdistminfact);
        this.add(scr_slabdistminconst);
        this.add(val_slabdistminconst);
        this.add(scr_slabdistmaxfact);
        this.add(lbl_slab);
        this.add(btn_writesvg);
        // Because this label is added after btn_writelist and btn_writesvg, those two buttons stay
        // above it where the bounds overlap.
        this.add(lbl_studio);
        this.add(btn_viewTop);
        this.add(btn_viewNW);
        this.add(btn_viewN);
        this.add(btn_viewNE);
        this.add(btn_viewE);
        this.add(btn_viewS);
        this.add(btn_viewSE);
        this.add(btn_viewW);
        this.add(btn_viewSW);
        this.add(btn_view60);
        this.add(btn_view30);
        this.add(btn_view0);
        this.add(scr_grow1);
        this.add(lbl_shrinkgrow);
        this.add(val_grow1);
        this.add(val_grow2);
        this.add(scr_grow2);
        this.add(val_grow3);
        this.add(scr_grow3);
        this.add(scr_shrink1);
        this.add(val_shrink1);
        this.add(val_shrink2);
        this.add(scr_shrink2);
        this.add(val_shrink3);
        this.add(scr_shrink3);
        this.add(btn_grow);
        this.add(scr_slabforcepush);
        this.add(val_slabforcepush);
        this.add(chc_slab);
        this.add(chc_path);
        this.add(btn_writevrml);
        // 1024 by 768 in total: the canvas fills the top 400 pixels and the controls fill the
        // rest.
        this.setSize(new Dimension(1024, 768));
        
        // Every listener below only forwards to a handler method. The three sliders of one
        // quantity share a handler that rereads all three, so it does not matter which slider
        // fired.
        btn_addcol1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_addcol1ActionPerformed(e);
            }
        });
        
        scr_fricttop1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_fricttopAdjustmentValueChanged(e);
            }
        });
        
        scr_frictbottom1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_frictbottomAdjustmentValueChanged(e);
            }
        });
        
        scr_masstop1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_masstopAdjustmentValueChanged(e);
            }
        });
        
        scr_massbottom1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_massbottomAdjustmentValueChanged(e);
            }
        });
        
        scr_maxtilt1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_maxtiltAdjustmentValueChanged(e);
            }
        });
        
        scr_verticality1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_verticalityAdjustmentValueChanged(e);
            }
        });
        
        scr_radbea1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_radbeaAdjustmentValueChanged(e);
            }
        });
        
        scr_radcol1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_radcolAdjustmentValueChanged(e);
            }
        });
        
        
        // The type 2 and type 3 sliders use the same handlers as type 1.
        scr_fricttop2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_fricttopAdjustmentValueChanged(e);
            }
        });
        
        scr_frictbottom2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_frictbottomAdjustmentValueChanged(e);
            }
        });
        
        scr_masstop2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_masstopAdjustmentValueChanged(e);
            }
        });
        
        scr_massbottom2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_massbottomAdjustmentValueChanged(e);
            }
        });
        
        scr_maxtilt2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_maxtiltAdjustmentValueChanged(e);
            }
        });
        
        scr_verticality2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_verticalityAdjustmentValueChanged(e);
            }
        });
        
        scr_radbea2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_radbeaAdjustmentValueChanged(e);
            }
        });
        
        scr_radcol2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_radcolAdjustmentValueChanged(e);
            }
        });
        
        
        scr_fricttop3.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_fricttopAdjustmentValueChanged(e);
            }
        });
        
        scr_frictbottom3.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_frictbottomAdjustmentValueChanged(e);
            }
        });
        
        scr_masstop3.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_masstopAdjustmentValueChanged(e);
            }
        });
        
        scr_massbottom3.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_massbottomAdjustmentValueChanged(e);
            }
        });
        
        scr_maxtilt3.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_maxtiltAdjustmentValueChanged(e);
            }
        });
        
        scr_verticality3.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_verticalityAdjustmentValueChanged(e);
            }
        });
        
        scr_radbea3.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_radbeaAdjustmentValueChanged(e);
            }
        });
        
        scr_radcol3.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_radcolAdjustmentValueChanged(e);
            }
        });
        
        
        scr_mintilt1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_mintiltAdjustmentValueChanged(e);
            }
        });
        
        scr_mintilt2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_mintiltAdjustmentValueChanged(e);
            }
        });
        
        scr_mintilt3.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_mintiltAdjustmentValueChanged(e);
            }
        });
        
        // The column and bearing checkboxes of the three rows share one handler per flag bit.
        chk_updcolcol1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chk_updcolcolItemStateChanged(e);
            }
        });
        
        chk_updcolbea1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chk_updcolbeaItemStateChanged(e);
            }
        });
        
        chk_updcolbea2.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chk_updcolbeaItemStateChanged(e);
            }
        });
        
        chk_updcolcol2.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chk_updcolcolItemStateChanged(e);
            }
        });
        
        chk_updcolbea3.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chk_updcolbeaItemStateChanged(e);
            }
        });
        
        chk_updcolcol3.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chk_updcolcolItemStateChanged(e);
            }
        });
        
        // The factor and constant sliders of one quantity share a handler, so moving either one
        // re-derives both fields and sets colrelchanged.
        scr_distmaxconst.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_distmaxAdjustmentValueChanged(e);
            }
        });
        
        scr_scopefact.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_scopeAdjustmentValueChanged(e);
            }
        });
        
        scr_scopeconst.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_scopeAdjustmentValueChanged(e);
            }
        });
        
        scr_forcepull.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_forceAdjustmentValueChanged(e);
            }
        });
        
        scr_distminfact.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_distminAdjustmentValueChanged(e);
            }
        });
        
        scr_distminconst.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_distminAdjustmentValueChanged(e);
            }
        });
        
        scr_forcepush.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_forceAdjustmentValueChanged(e);
            }
        });
        
        scr_distmaxfact.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_distmaxAdjustmentValueChanged(e);
            }
        });
        
        // The path handlers write only the entry of the current pathtype and set pathrelchanged.
        scr_pathdistmaxconst.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_pathdistmaxAdjustmentValueChanged(e);
            }
        });
        
        scr_pathscopefact.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_pathscopeAdjustmentValueChanged(e);
            }
        });
        scr_pathscopeconst.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_pathscopeAdjustmentValueChanged(e);
            }
        });
        
        scr_pathforcepush.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_pathforceAdjustmentValueChanged(e);
            }
        });
        
        scr_pathdistminfact.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_pathdistminAdjustmentValueChanged(e);
            }
        });
        
        scr_pathdistminconst.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_pathdistminAdjustmentValueChanged(e);
            }
        });
        
        scr_pathdistmaxfact.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_pathdistmaxAdjustmentValueChanged(e);
            }
        });
        
        btn_run.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_runActionPerformed(e);
            }
        });
        
        btn_writelist.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_writelistActionPerformed(e);
            }
        });
        
        // The slab handlers write only the entry of the current slabtype and set slabrelchanged.
        scr_slabdistmaxconst.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_slabdistmaxAdjustmentValueChanged(e);
            }
        });
        
        scr_slabscopepull.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_slabscopeAdjustmentValueChanged(e);
            }
        });
        
        scr_slabscopepush.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_slabscopeAdjustmentValueChanged(e);
            }
        });
        
        scr_slabforcepull.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_slabforceAdjustmentValueChanged(e);
            }
        });
        
        scr_slabdistminfact.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_slabdistminAdjustmentValueChanged(e);
            }
        });
        
        scr_slabdistminconst.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_slabdistminAdjustmentValueChanged(e);
            }
        });
        
        scr_slabdistmaxfact.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_slabdistmaxAdjustmentValueChanged(e);
            }
        });
        
        btn_writesvg.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_writesvgActionPerformed(e);
            }
        });
        
        // Each view button sets one or both stored angles, and its handler then calls updateView.
        btn_viewTop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_viewTopActionPerformed(e);
            }
        });
        
        btn_viewNW.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_viewNWActionPerformed(e);
            }
        });
        
        btn_viewN.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_viewNActionPerformed(e);
            }
        });
        
        btn_viewNE.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_viewNEActionPerformed(e);
            }
        });
        
        btn_viewE.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_viewEActionPerformed(e);
            }
        });
        
        btn_viewS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_viewSActionPerformed(e);
            }
        });
        
        btn_viewSE.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_viewSEActionPerformed(e);
            }
        });
        
        btn_viewW.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_viewWActionPerformed(e);
            }
        });
        
        btn_viewSW.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_viewSWActionPerformed(e);
            }
        });
        
        btn_view60.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_view60ActionPerformed(e);
            }
        });
        
        btn_view30.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_view30ActionPerformed(e);
            }
        });
        
        btn_view0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_view0ActionPerformed(e);
            }
        });
        
        // Grow and shrink handlers, shared across the three rows like the other per-type sliders.
        scr_grow1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_growAdjustmentValueChanged(e);
            }
        });
        
        scr_grow2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_growAdjustmentValueChanged(e);
            }
        });
        
        scr_grow3.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_growAdjustmentValueChanged(e);
            }
        });
        
        scr_shrink1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_shrinkAdjustmentValueChanged(e);
            }
        });
        
        scr_shrink2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_shrinkAdjustmentValueChanged(e);
            }
        });
        
        scr_shrink3.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_shrinkAdjustmentValueChanged(e);
            }
        });
        
        
        
        btn_grow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_growActionPerformed(e);
            }
        });
        
        scr_slabforcepush.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scr_slabforceAdjustmentValueChanged(e);
            }
        });
        
        // Choosing a type only reloads the sliders and fields from the arrays. It sets no change
        // flag, because colsite already receives every type's values with each push.
        chc_slab.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chc_slabItemStateChanged(e);
            }
        });
        
        chc_path.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chc_pathItemStateChanged(e);
            }
        });
        
        
        btn_writevrml.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_writevrmlActionPerformed(e);
            }
        });
        
        
        
        // Moves every control to the stored starting values. Scrollbar.setValue and
        // Checkbox.setState fire no events, so these calls do not write back into the arrays and
        // set no change flag; colsite keeps the values from the constructor until a handler runs.
        scr_radcolSetValue();
        scr_radbeaSetValue();
        scr_fricttopSetValue();
        scr_frictbottomSetValue();
        scr_masstopSetValue();
        scr_massbottomSetValue();
        scr_mintiltSetValue();
        scr_maxtiltSetValue();
        scr_growSetValue();
        scr_shrinkSetValue();
        scr_verticalitySetValue();
        // Fills the count fields from colsite, which holds no columns from this class until the
        // first seed.
        btn_addcolUpdateValue();
        chk_updcolbeaUpdateValue();
        chk_updcolcolUpdateValue();
        scr_distminSetValue();
        scr_distmaxSetValue();
        scr_scopeSetValue();
        scr_forceSetValue();
        // The items must exist before select can pick one. select(pathtype-1) chooses item "1" for
        // the default pathtype of 1, and like setValue it fires no item event.
        chc_path.add("1");
        chc_path.add("2");
        chc_path.add("3");
        chc_path.select(pathtype-1);
        // These read pathtype, so they have to run after the choice holds a selection.
        scr_pathdistminSetValue();
        scr_pathdistmaxSetValue();
        scr_pathscopeSetValue();
        scr_pathforceSetValue();
        chc_slab.add("1");
        chc_slab.add("2");
        chc_slab.add("3");
        chc_slab.add("4");
        chc_slab.add("5");
        // For the default slabtype of 1 this chooses item "1". The four slab SetValue calls that
        // follow load type 1's values.
        chc_slab.select(slabtype-1);
        scr_slabdistminSetValue();
        scr_slabdistmaxSetValue();
        scr_slabscopeSetValue();
        scr_slabforceSetValue();
        
        
        
        // The universe is built only now, on the canvas that was added first, after every control
        // has its bounds.
        su = new SimpleUniverse(canvas3d);
		// Needs su, because it binds the key and orbit navigation to su's view platform.
		BranchGroup scene = createSceneGraph(canvas3d, su);
		// This nominal placement is replaced a few lines down by an explicit transform.
		su.getViewingPlatform().setNominalViewingTransform();
		// set view clip plane
		View view = su.getViewer().getView();
		// The near and far clip distances, in scene units.
		view.setFrontClipDistance(0.01);
		view.setBackClipDistance(100);
				
		double fieldOfView = view.getFieldOfView();
		double x=0.0,y=0.0,z=0.0;
		// The same distance formula as updateView. With a field of view of π/4, z is 600·tan(π/8),
		// about 248.5.
		z = dWidth * Math.tan(fieldOfView/2.0);
		Vector3d viewPoint = new Vector3d(x,y,z);
				
		// set view location
		Transform3D viewTransform = new Transform3D();
		// A pure translation to (0, 0, z). The eye keeps the platform's default orientation and
		// looks down −z at the x–y plane, which is the same view the T button gives.
		viewTransform.set(viewPoint);
		TransformGroup vTG = su.getViewingPlatform().getViewPlatformTransform();
		vTG.setTransform(viewTransform);
		
		// Adding the branch makes it live. root was compiled inside createSceneGraph, so all its
		// children, colsite included, must already be attached by now.
		su.addBranchGraph(scene);
	}
    
    /**
     * Runs on the timer thread on each tick while running is set. Each group whose flag is set
     * goes to colsite in a fixed order: column values, then the column, location, slab, hole and
     * path relations. Only after that does colsite.update advance the model. Because the method is
     * synchronized, it never overlaps the seed or export handlers, which hold the same lock.
     */
    public synchronized void update() {
		if (colchanged) {
			colsite.setColParameters (radcol, radbea, masstop, massbottom, fricttop, frictbottom,
					mintilt, maxtilt, shrink, grow, verticality, flags);
			colchanged = false;
		}
		if (colrelchanged) {
			colsite.setColRelParameters(distminfact, distminconst, distmaxfact, distmaxconst, scopefact, scopeconst, springpush, springpull);
			colrelchanged = false;
		}
		if (locrelchanged) {
			colsite.setLocRelParameters(locdistminfact, locdistminconst, locdistmaxfact, 
					locdistmaxconst, locscopefact, locscopeconst, locspringpull);
			locrelchanged = false;
		}
		if (slabrelchanged) {
			colsite.setSlabRelParameters(slabdistminfact, slabdistminconst, slabdistmaxfact, 
					slabdistmaxconst, slabscopepull, slabscopepush, slabspringpull, slabspringpush,
					mincoltypes, maxcoltypes);
			slabrelchanged = false;
		}
		if (holrelchanged) {
			colsite.setHoleRelParameters(holedistminfact, holedistminconst, holedistmaxfact,
					holedistmaxconst, holescopefact, holescopeconst, holespringpush, holespringpull);
			holrelchanged = false;
		}
		if (pathrelchanged) {
			colsite.setPathRelParameters(pathdistminfact, pathdistminconst, pathdistmaxfact, 
					pathdistmaxconst, pathscopefact, pathscopeconst, pathspringpush);
			pathrelchanged = false;
		}
        
        // Runs on every tick, whether or not anything changed. While growing is false, the current
        // value is still passed on.
        colsite.update (growing);
        // Refreshes the count fields after the step, so they show how many columns colsite holds
        // after this tick.
        btn_addcolUpdateValue();
    }
	// Creates the scene graph
	public BranchGroup createSceneGraph(Canvas3D canvas, SimpleUniverse su) {
		Color3f ambientColor = new Color3f(1.0F, 1.0F, 1.0F);
		Color3f directionalColor = new Color3f(0.8F, 0.8F, 0.8F);
		Color3f bgColor = new Color3f(0.05f, 0.05f, 0.05f);

		BranchGroup root = new BranchGroup();
		BoundingSphere worldBounds =
			new BoundingSphere(new Point3d(0.0, 0.0, 0.0), 1000.0);

		// This is the transform that the initial placement and updateView write, so the keys, the
		// mouse orbit and the view buttons all move one camera.
		TransformGroup keyNavTG =
			su.getViewingPlatform().getViewPlatformTransform();

		// Scheduling bounds of radius 1000 around the origin keep the behaviour active while the
		// view platform stays within them.
		Behavior keyNavBeh = new KeyNavigatorBehavior(keyNavTG);
		keyNavBeh.setSchedulingBounds(
			new BoundingSphere(new Point3d(), 1000.0));
		root.addChild(keyNavBeh);

		// REVERSE_ALL reverses the drag directions, and DISABLE_TRANSLATE turns panning off,
		// leaving rotate and zoom. The canvas's processEvent adds the meta and alt flags that this
		// behaviour checks to tell the buttons apart.
		OrbitBehavior orbit = new OrbitBehavior(canvas, OrbitBehavior.REVERSE_ALL | OrbitBehavior.DISABLE_TRANSLATE);
		orbit.setSchedulingBounds(worldBounds);
		// Installing orbit as the platform behaviour gives it the same view platform transform
		// that key navigation and updateView change.
		su.getViewingPlatform().setViewPlatformBehavior(orbit);

		// Scene
		TransformGroup objTrans = new TransformGroup();

		// Set up the ambient and directional light
		Light ambientLightNode = new AmbientLight(ambientColor);
		// The directional light travels toward +x, −y and −z, so it lights faces turned toward −x,
		// +y and +z.
		Vector3f light1Direction = new Vector3f(1f, -1f, -1f);
		Light directionalLightNode =
			new DirectionalLight(directionalColor, light1Direction);
		// The lights and the background act only inside the 1000-radius sphere at the origin. The
		// starting eye, about 248.5 units out, lies inside it.
		ambientLightNode.setInfluencingBounds(worldBounds);
		directionalLightNode.setInfluencingBounds(worldBounds);

		Transform3D objTransform = new Transform3D();
		// A scale of 1 leaves objTrans at identity, so worldTG, colsite and the lights share world
		// coordinates.
		objTransform.setScale(1.0);
		objTrans.setTransform(objTransform);

		root.addChild(objTrans);

		// Set the background.
		Background bg = new Background(bgColor);
		bg.setApplicationBounds(worldBounds);
		objTrans.addChild(bg);

		worldTG = new TransformGroup();
		objTrans.addChild(worldTG);
		
		objTrans.addChild(ambientLightNode);		
		objTrans.addChild(directionalLightNode);
		
		// colsite builds its model against the canvas and is then attached to objTrans, inside the
		// branch that is compiled below.
		colsite.createModel (canvas);
		objTrans.addChild(colsite);
		
		// The coordsys object itself is not kept. Only what its constructor did with worldTG stays
		// in the scene, and it happens before compile, like the rest.
		new coordsys(worldTG);
		// Let Java 3D perform optimizations on this scene graph.
		root.compile();

		// The caller attaches this branch to su; nothing here makes it live.
		return root;
	}

    //Start the applet
    public void start() {
    }

    //Stop the applet
    public void stop() {
    }

    //Destroy the applet
    public void destroy() {
		// Stops the timer thread. A tick already running finishes, and no further tick starts. The
		// standalone frame never calls this; it ends the process instead.
		timer.cancel();
    }     
      
    //Main method
    public static void main(String[] args) {
        // Starts the program standalone. The constructor starts the timer, the applet is then
        // marked standalone and placed in a frame, and init and start are called in the order a
        // browser would use.
        TwisterApplet applet = new TwisterApplet();
        applet.isStandalone = true;
        Frame frame = new Frame();
        frame.addWindowListener(new WindowAdapter() {
            // Exiting the process also ends the non-daemon timer thread, which would otherwise
            // keep the JVM running after the window closes.
            public void windowClosing(WindowEvent e) {
                Frame source = (Frame) e.getSource();
                source.setVisible(false);
                source.dispose();
                System.exit(0);
            }
        });
        frame.setTitle("Applet Frame");
        frame.add(applet, BorderLayout.CENTER);
        // init runs before the frame is shown, so the controls and the scene exist by the first
        // paint.
        applet.init();
        applet.start();
        frame.setSize(400,320);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 400 by 320 frame; on a 1920 by 1080 screen it lands at (760, 380).
        frame.setLocation((screenSize.width-frame.getSize().width)/2, (screenSize.height-frame.getSize().height)/2);
        frame.setVisible(true);
    }
    
    /**
     * The controls are fields so that the handlers can read and set them; initComponents gives
     * each one its bounds, font and listener.
     */
    Button btn_addcol1 = new Button();
    Label lbl_fricttop = new Label();
    Scrollbar scr_fricttop1 = new Scrollbar();
    TextField val_fricttop1 = new TextField();
    Scrollbar scr_frictbottom1 = new Scrollbar();
    TextField val_frictbottom1 = new TextField();
    Scrollbar scr_masstop1 = new Scrollbar();
    TextField val_masstop1 = new TextField();
    Label lbl_masstop = new Label();
    Scrollbar scr_massbottom1 = new Scrollbar();
    TextField val_massbottom1 = new TextField();
    Scrollbar scr_maxtilt1 = new Scrollbar();
    Label lbl_tilt = new Label();
    TextField val_maxtilt1 = new TextField();
    Scrollbar scr_verticality1 = new Scrollbar();
    Label lbl_verticality = new Label();
    TextField val_verticality1 = new TextField();
    Scrollbar scr_radbea1 = new Scrollbar();
    TextField val_radbea1 = new TextField();
    Scrollbar scr_radcol1 = new Scrollbar();
    TextField val_radcol1 = new TextField();
    Label lbl_radius = new Label();
    Scrollbar scr_fricttop2 = new Scrollbar();
    TextField val_fricttop2 = new TextField();
    Scrollbar scr_frictbottom2 = new Scrollbar();
    TextField val_frictbottom2 = new TextField();
    Scrollbar scr_masstop2 = new Scrollbar();
    TextField val_masstop2 = new TextField();
    Scrollbar scr_massbottom2 = new Scrollbar();
    TextField val_massbottom2 = new TextField();
    TextField val_maxtilt2 = new TextField();
    Scrollbar scr_maxtilt2 = new Scrollbar();
    Scrollbar scr_verticality2 = new Scrollbar();
    TextField val_verticality2 = new TextField();
    Scrollbar scr_radbea2 = new Scrollbar();
    TextField val_radbea2 = new TextField();
    Scrollbar scr_radcol2 = new Scrollbar();
    TextField val_radcol2 = new TextField();
    Scrollbar scr_fricttop3 = new Scrollbar();
    TextField val_fricttop3 = new TextField();
    Scrollbar scr_frictbottom3 = new Scrollbar();
    TextField val_frictbottom3 = new TextField();
    Scrollbar scr_masstop3 = new Scrollbar();
    TextField val_masstop3 = new TextField();
    Scrollbar scr_massbottom3 = new Scrollbar();
    TextField val_massbottom3 = new TextField();
    TextField val_maxtilt3 = new TextField();
    Scrollbar scr_maxtilt3 = new Scrollbar();
    Scrollbar scr_verticality3 = new Scrollbar();
    TextField val_verticality3 = new TextField();
    Scrollbar scr_radbea3 = new Scrollbar();
    TextField val_radbea3 = new TextField();
    Scrollbar scr_radcol3 = new Scrollbar();
    TextField val_radcol3 = new TextField();
    TextField val_numcol1 = new TextField();
    TextField val_numcol2 = new TextField();
    TextField val_numcol3 = new TextField();
    Label lbl_coltype = new Label();
    Label lbl_coltype1 = new Label();
    Label lbl_coltype2 = new Label();
    Label lbl_coltype3 = new Label();
    Scrollbar scr_mintilt1 = new Scrollbar();
    TextField val_mintilt1 = new TextField();
    TextField val_mintilt2 = new TextField();
    Scrollbar scr_mintilt2 = new Scrollbar();
    TextField val_mintilt3 = new TextField();
    Scrollbar scr_mintilt3 = new Scrollbar();
    Checkbox chk_updcolcol1 = new Checkbox();
    Checkbox chk_updcolbea1 = new Checkbox();
    Label lbl_updcolor = new Label();
    Checkbox chk_updcolbea2 = new Checkbox();
    Checkbox chk_updcolcol2 = new Checkbox();
    Checkbox chk_updcolbea3 = new Checkbox();
    Checkbox chk_updcolcol3 = new Checkbox();
    TextField val_distmaxfact = new TextField();
    Scrollbar scr_distmaxconst = new Scrollbar();
    TextField val_distmaxconst = new TextField();
    Scrollbar scr_scopefact = new Scrollbar();
    TextField val_scopefact = new TextField();
    Scrollbar scr_scopeconst = new Scrollbar();
    TextField val_scopeconst = new TextField();
    TextField val_forcepull = new TextField();
    Scrollbar scr_forcepull = new Scrollbar();
    Scrollbar scr_distminfact = new Scrollbar();
    TextField val_distminfact = new TextField();
    Scrollbar scr_distminconst = new Scrollbar();
    TextField val_distminconst = new TextField();
    TextField val_forcepush = new TextField();
    Scrollbar scr_forcepush = new Scrollbar();
    Label lbl_distmin = new Label();
    Label lbl_distmax = new Label();
    Label lbl_scope = new Label();
    Label lbl_force = new Label();
    Scrollbar scr_distmaxfact = new Scrollbar();
    Label lbl_col = new Label();
    Label lbl_path = new Label();
    TextField val_pathdistmaxfact = new TextField();
    Scrollbar scr_pathdistmaxconst = new Scrollbar();
    TextField val_pathdistmaxconst = new TextField();
    Scrollbar scr_pathscopefact = new Scrollbar();
    TextField val_pathscopefact = new TextField();
    Scrollbar scr_pathscopeconst = new Scrollbar();
    TextField val_pathscopeconst = new TextField();
    TextField val_pathforcepush = new TextField();
    Scrollbar scr_pathforcepush = new Scrollbar();
    Scrollbar scr_pathdistminfact = new Scrollbar();
    TextField val_pathdistminfact = new TextField();
    Scrollbar scr_pathdistminconst = new Scrollbar();
    TextField val_pathdistminconst = new TextField();
    Scrollbar scr_pathdistmaxfact = new Scrollbar();
    Button btn_run = new Button();
    Button btn_writelist = new Button();
    TextField val_slabdistmaxfact = new TextField();
    Scrollbar scr_slabdistmaxconst = new Scrollbar();
    TextField val_slabdistmaxconst = new TextField();
    Scrollbar scr_slabscopepull = new Scrollbar();
    TextField val_slabscopepull = new TextField();
    Scrollbar scr_slabscopepush = new Scrollbar();
    TextField val_slabscopepush = new TextField();
    TextField val_slabforcepull = new TextField();
    Scrollbar scr_slabforcepull = new Scrollbar();
    Scrollbar scr_slabdistminfact = new Scrollbar();
    TextField val_slabdistminfact = new TextField();
    Scrollbar scr_slabdistminconst = new Scrollbar();
    TextField val_slabdistminconst = new TextField();
    Scrollbar scr_slabdistmaxfact = new Scrollbar();
    Label lbl_slab = new Label();
    Button btn_writesvg = new Button();
    Label lbl_studio = new Label();
    Button btn_viewTop = new Button();
    Button btn_viewNW = new Button();
    Button btn_viewN = new Button();
    Button btn_viewNE = new Button();
    Button btn_viewE = new Button();
    Button btn_viewS = new Button();
    Button btn_viewSE = new Button();
    Button btn_viewW = new Button();
    Button btn_viewSW = new Button();
    Button btn_view60 = new Button();
    Button btn_view30 = new Button();
    Button btn_view0 = new Button();
    Scrollbar scr_grow1 = new Scrollbar();
    Label lbl_shrinkgrow = new Label();
    TextField val_grow1 = new TextField();
    TextField val_grow2 = new TextField();
    Scrollbar scr_grow2 = new Scrollbar();
    TextField val_grow3 = new TextField();
    Scrollbar scr_grow3 = new Scrollbar();
    Scrollbar scr_shrink1 = new Scrollbar();
    TextField val_shrink1 = new TextField();
    TextField val_shrink2 = new TextField();
    Scrollbar scr_shrink2 = new Scrollbar();
    TextField val_shrink3 = new TextField();
    Scrollbar scr_shrink3 = new Scrollbar();
    Button btn_grow = new Button();
    Scrollbar scr_slabforcepush = new Scrollbar();
    TextField val_slabforcepush = new TextField();
    Choice chc_slab = new Choice();
    Choice chc_path = new Choice();
    Button btn_writevrml = new Button();
	
	/**
	 * Forwards timer ticks to the applet. It is static and holds the applet in a final field, so
	 * its only link to outer state is that one reference.
	 */
	private static class RemindTask extends TimerTask
	{
		private final TwisterApplet applet;
	
		public void run(){
			// Ticks keep firing while stopped; they just skip the step. Clearing running is also
			// how the seed and write buttons keep a new tick from starting update() while they
			// touch colsite; a tick already inside update() holds the applet's lock, which they
			// wait for.
			if (applet.running)
				applet.update();
		}
		
		RemindTask (TwisterApplet applet) {
			this.applet = applet;
		}
	}
    
    /**
     * Adds five new columns. The third addColumn argument is 3 each time, and the fourth runs from
     * 0 to 4. The method is synchronized, so it waits for any tick inside update() and holds the
     * lock throughout. Afterwards every relation group except the column values is flagged, so the
     * next tick resends them to colsite with the new columns present.
     */
    public synchronized void btn_addcol1ActionPerformed(ActionEvent e) {
		boolean tmpstate = running;
		running = false;
		// The bottom point lies at a random x and y in [−5, 5) at height 0.
		Vector3d topp1 = new Vector3d (Math.random() * 10 - 5, Math.random() * 10 - 5, 0);
		// The copy is taken before the offset is added, so the bottom keeps height 0 while the top
		// moves. For example, a bottom of (1.2, −3.4, 0) with random offsets of 0.1 and −0.2 gives
		// a top of (1.3, −3.6, 3).
		Vector3d bottomp1 = new Vector3d(topp1);
		topp1.add(new Vector3d (Math.random() - 0.5, Math.random() - 0.5, 3));
		colsite.addColumn(topp1, bottomp1, 3, 0);
		Vector3d topp2 = new Vector3d (Math.random() * 10 - 5, Math.random() * 10 - 5, 0);
		Vector3d bottomp2 = new Vector3d(topp2);
		topp2.add(new Vector3d (Math.random() - 0.5, Math.random() - 0.5, 3));
		colsite.addColumn(topp2, bottomp2, 3, 1);
		Vector3d topp3 = new Vector3d (Math.random() * 10 - 5, Math.random() * 10 - 5, 0);
		Vector3d bottomp3 = new Vector3d(topp3);
		topp3.add(new Vector3d (Math.random() - 0.5, Math.random() - 0.5, 3));
		colsite.addColumn(topp3, bottomp3, 3, 2);
		Vector3d topp4 = new Vector3d (Math.random() * 10 - 5, Math.random() * 10 - 5, 0);
		Vector3d bottomp4 = new Vector3d(topp4);
		topp4.add(new Vector3d (Math.random() - 0.5, Math.random() - 0.5, 3));
		colsite.addColumn(topp4, bottomp4, 3, 3);
		Vector3d topp5 = new Vector3d (Math.random() * 10 - 5, Math.random() * 10 - 5, 0);
		Vector3d bottomp5 = new Vector3d(topp5);
		topp5.add(new Vector3d (Math.random() - 0.5, Math.random() - 0.5, 3));
		colsite.addColumn(topp5, bottomp5, 3, 4);
		// Restores the state seen on entry, so a model stopped with btn_run stays stopped after
		// seeding.
		running = tmpstate;
		// colchanged is not set here. The per-type arrays stay as they were last sent, and only
		// the relation groups go out again on the next tick.
		colrelchanged = true;
		locrelchanged = true;
		slabrelchanged = true;
		holrelchanged = true;
		pathrelchanged = true;
		
		// Shows the new counts at once, without waiting for a tick; this matters while running is
		// false.
		btn_addcolUpdateValue();
    }
    
    public void btn_addcol2ActionPerformed(ActionEvent e) {

    }

    public void btn_addcol3ActionPerformed(ActionEvent e) {
    }

    /**
     * Shows how many columns of types 1, 2 and 3 colsite holds. Type numbers start at 1 here,
     * while the per-type arrays start at 0. NumberFormat with no fraction digits uses the locale's
     * grouping, so 1234 reads "1,234" in an English locale. The method is called on the event
     * thread and, through update(), on the timer thread.
     */
    public void btn_addcolUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		val_numcol1.setText(nf.format(colsite.getNumOfType(1)));
		val_numcol2.setText(nf.format(colsite.getNumOfType(2)));
		val_numcol3.setText(nf.format(colsite.getNumOfType(3)));
    }
    
    /**
     * Rereads all three radcol sliders, whichever one moved; a position of 125 becomes 0.125. Only
     * colchanged is set, and colsite sees the value on the next tick while running is set.
     */
    public void scr_radcolAdjustmentValueChanged(AdjustmentEvent e) {
		radcol[0] = (double)scr_radcol1.getValue() / 1000;
		radcol[1] = (double)scr_radcol2.getValue() / 1000;
		radcol[2] = (double)scr_radcol3.getValue() / 1000;
		scr_radcolUpdateValue();
		colchanged = true;
    }

    /**
     * Shows three decimals, so 0.125 reads "0.125" and 0.15 reads "0.150".
     */
    public void scr_radcolUpdateValue(){
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(3);
		nf.setMinimumFractionDigits(3);
		val_radcol1.setText(nf.format(radcol[0]));
		val_radcol2.setText(nf.format(radcol[1]));
		val_radcol3.setText(nf.format(radcol[2]));
    }

    /**
     * The inverse of the handler: it multiplies by 1000, and the cast truncates toward zero, so
     * 0.125 becomes position 125.
     */
    public void scr_radcolSetValue(){
		scr_radcol1.setValue((int)(radcol[0]*1000));
		scr_radcol2.setValue((int)(radcol[1]*1000));
		scr_radcol3.setValue((int)(radcol[2]*1000));
		scr_radcolUpdateValue();
    }

    /**
     * Position 40 becomes 4.0. The reachable positions 0..100 give 0.0..10.0 in steps of 0.1.
     */
    public void scr_radbeaAdjustmentValueChanged(AdjustmentEvent e) {
		radbea[0] = (double)scr_radbea1.getValue() / 10;
		radbea[1] = (double)scr_radbea2.getValue() / 10;
		radbea[2] =  (double)scr_radbea3.getValue() / 10;
		scr_radbeaUpdateValue();
		colchanged = true;
    }
    
    /**
     * Shows one decimal, so 4 reads "4.0".
     */
    public void scr_radbeaUpdateValue(){
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(1);
		nf.setMinimumFractionDigits(1);
		val_radbea1.setText(nf.format(radbea[0]));
		val_radbea2.setText(nf.format(radbea[1]));
		val_radbea3.setText(nf.format(radbea[2]));
    }

    /**
     * Multiplies by 10, so the default of 4 lands at position 40 and 2 at position 20.
     */
    public void scr_radbeaSetValue(){
		scr_radbea1.setValue((int)(radbea[0]*10));
		scr_radbea2.setValue((int)(radbea[1]*10));
		scr_radbea3.setValue((int)(radbea[2]*10));
		scr_radbeaUpdateValue();
	}
	
    /**
     * Position 20 becomes 0.2. The reachable positions 0..100 give 0.00..1.00.
     */
    public void scr_fricttopAdjustmentValueChanged(AdjustmentEvent e) {
		fricttop[0] = (double)scr_fricttop1.getValue() / 100;
		fricttop[1] = (double)scr_fricttop2.getValue() / 100;
		fricttop[2] = (double)scr_fricttop3.getValue() / 100;
		scr_fricttopUpdateValue();
		colchanged = true;
    }

    /**
     * Shows two decimals, so 0.2 reads "0.20".
     */
    public void scr_fricttopUpdateValue(){
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		val_fricttop1.setText(nf.format(fricttop[0]));
		val_fricttop2.setText(nf.format(fricttop[1]));
		val_fricttop3.setText(nf.format(fricttop[2]));
    }

    /**
     * Multiplies by 100 and truncates, the inverse of the division in the handler.
     */
    public void scr_fricttopSetValue(){
		scr_fricttop1.setValue((int)(fricttop[0]*100));
		scr_fricttop2.setValue((int)(fricttop[1]*100));
		scr_fricttop3.setValue((int)(fricttop[2]*100));
		scr_fricttopUpdateValue();
    }
    
    /**
     * Same scale as the top friction: position 20 becomes 0.2.
     */
    public void scr_frictbottomAdjustmentValueChanged(AdjustmentEvent e) {
		frictbottom[0] = (double)scr_frictbottom1.getValue() / 100;
		frictbottom[1] = (double)scr_frictbottom2.getValue() / 100;
		frictbottom[2] = (double)scr_frictbottom3.getValue() / 100;
		scr_frictbottomUpdateValue();
		colchanged = true;
    }

    public void scr_frictbottomUpdateValue(){
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		val_frictbottom1.setText(nf.format(frictbottom[0]));
		val_frictbottom2.setText(nf.format(frictbottom[1]));
		val_frictbottom3.setText(nf.format(frictbottom[2]));
    }

    public void scr_frictbottomSetValue(){
		scr_frictbottom1.setValue((int)(frictbottom[0]*100));
		scr_frictbottom2.setValue((int)(frictbottom[1]*100));
		scr_frictbottom3.setValue((int)(frictbottom[2]*100));
		scr_frictbottomUpdateValue();
    }
    
    /**
     * Each slider step is 10 units, so position 40 becomes 400. With the slider minimum of 1,
     * values span 10..1000.
     */
    public void scr_masstopAdjustmentValueChanged(AdjustmentEvent e) {
		masstop[0] = (double)scr_masstop1.getValue() * 10;
		masstop[1] = (double)scr_masstop2.getValue() * 10;
		masstop[2] = (double)scr_masstop3.getValue() * 10;
		scr_masstopUpdateValue();
		colchanged = true;
    }

    /**
     * Whole numbers with locale grouping, so 1000 reads "1,000" in an English locale.
     */
    public void scr_masstopUpdateValue(){
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		val_masstop1.setText(nf.format(masstop[0]));
		val_masstop2.setText(nf.format(masstop[1]));
		val_masstop3.setText(nf.format(masstop[2]));
    }

    /**
     * Divides by 10, so the default of 400 lands at position 40.
     */
    public void scr_masstopSetValue(){
		scr_masstop1.setValue((int)(masstop[0]/10));
		scr_masstop2.setValue((int)(masstop[1]/10));
		scr_masstop3.setValue((int)(masstop[2]/10));
		scr_masstopUpdateValue();
    }
    
    /**
     * Position 30 becomes 300, the default bottom mass. The span is 10..1000, as for the top mass.
     */
    public void scr_massbottomAdjustmentValueChanged(AdjustmentEvent e) {
		massbottom[0] = (double)scr_massbottom1.getValue() * 10;
		massbottom[1] = (double)scr_massbottom2.getValue() * 10;
		massbottom[2] = (double)scr_massbottom3.getValue() * 10;
		scr_massbottomUpdateValue();
		colchanged = true;
    }

    public void scr_massbottomUpdateValue(){
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		val_massbottom1.setText(nf.format(massbottom[0]));
		val_massbottom2.setText(nf.format(massbottom[1]));
		val_massbottom3.setText(nf.format(massbottom[2]));
    }

    public void scr_massbottomSetValue(){
		scr_massbottom1.setValue((int)(massbottom[0]/10));
		scr_massbottom2.setValue((int)(massbottom[1]/10));
		scr_massbottom3.setValue((int)(massbottom[2]/10));
		scr_massbottomUpdateValue();
    }
    
    /**
     * The slider gives whole degrees, stored in radians. Position 8 becomes 8π/180, about 0.1396,
     * and the reachable 0..90 degrees map to 0..π/2.
     */
    public void scr_mintiltAdjustmentValueChanged(AdjustmentEvent e) {
		mintilt[0] = (double)scr_mintilt1.getValue() * Math.PI / 180;
		mintilt[1] = (double)scr_mintilt2.getValue() * Math.PI / 180;
		mintilt[2] = (double)scr_mintilt3.getValue() * Math.PI / 180;
		scr_mintiltUpdateValue();
		colchanged = true;
    }

    /**
     * Converts back to degrees for display. NumberFormat rounds half-even to a whole number, so a
     * stored 7.9999… degrees reads "8".
     */
    public void scr_mintiltUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		val_mintilt1.setText(nf.format(mintilt[0] * 180 / Math.PI));
		val_mintilt2.setText(nf.format(mintilt[1] * 180 / Math.PI));
		val_mintilt3.setText(nf.format(mintilt[2] * 180 / Math.PI));
    }

    /**
     * The cast truncates while the text field rounds, so a stored value just below a whole degree
     * puts the slider one step below the degree shown.
     */
    public void scr_mintiltSetValue() {
		scr_mintilt1.setValue((int)(mintilt[0] * 180 / Math.PI));
		scr_mintilt2.setValue((int)(mintilt[1] * 180 / Math.PI));
		scr_mintilt3.setValue((int)(mintilt[2] * 180 / Math.PI));
		scr_mintiltUpdateValue();
    }

    /**
     * Same conversion as mintilt. The default 8 degrees is stored as 0.1396 radians.
     */
    public void scr_maxtiltAdjustmentValueChanged(AdjustmentEvent e) {
		maxtilt[0] = (double)scr_maxtilt1.getValue() * Math.PI / 180;
		maxtilt[1] = (double)scr_maxtilt2.getValue() * Math.PI / 180;
		maxtilt[2] = (double)scr_maxtilt3.getValue() * Math.PI / 180;
		scr_maxtiltUpdateValue();
		colchanged = true;
    }

    public void scr_maxtiltUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		val_maxtilt1.setText(nf.format(maxtilt[0] * 180 / Math.PI));
		val_maxtilt2.setText(nf.format(maxtilt[1] * 180 / Math.PI));
		val_maxtilt3.setText(nf.format(maxtilt[2] * 180 / Math.PI));
    }

    public void scr_maxtiltSetValue() {
		scr_maxtilt1.setValue((int)(maxtilt[0] * 180 / Math.PI));
		scr_maxtilt2.setValue((int)(maxtilt[1] * 180 / Math.PI));
		scr_maxtilt3.setValue((int)(maxtilt[2] * 180 / Math.PI));
		scr_maxtiltUpdateValue();
    }
    
    /**
     * Each step is 10 units, so position 100, the right end, becomes 1000.
     */
    public void scr_verticalityAdjustmentValueChanged(AdjustmentEvent e) {
		verticality[0] = (double)scr_verticality1.getValue() * 10;
		verticality[1] = (double)scr_verticality2.getValue() * 10;
		verticality[2] = (double)scr_verticality3.getValue() * 10;
		scr_verticalityUpdateValue();
		colchanged = true;
    }

    /**
     * Whole numbers with grouping, so 2000 reads "2,000" in an English locale.
     */
    public void scr_verticalityUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		val_verticality1.setText(nf.format(verticality[0]));
		val_verticality2.setText(nf.format(verticality[1]));
		val_verticality3.setText(nf.format(verticality[2]));
    }

    /**
     * Divides by 10 before handing the value to the slider; AWT clamps any value beyond the
     * reachable end.
     */
    public void scr_verticalitySetValue() {
		scr_verticality1.setValue((int)(verticality[0]/10));
		scr_verticality2.setValue((int)(verticality[1]/10));
		scr_verticality3.setValue((int)(verticality[2]/10));
		scr_verticalityUpdateValue();
    }

    /**
     * Position 7 becomes 0.007. The span is 0..1.000 in steps of one thousandth.
     */
    public void scr_shrinkAdjustmentValueChanged(AdjustmentEvent e) {
		shrink[0] = (double)scr_shrink1.getValue() / 1000;
		shrink[1] = (double)scr_shrink2.getValue() / 1000;
		shrink[2] = (double)scr_shrink3.getValue() / 1000;
		scr_shrinkUpdateValue();
		colchanged = true;
    }

    public void scr_shrinkUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(3);
		nf.setMinimumFractionDigits(3);
		val_shrink1.setText(nf.format(shrink[0]));
		val_shrink2.setText(nf.format(shrink[1]));
		val_shrink3.setText(nf.format(shrink[2]));
    }

    public void scr_shrinkSetValue() {
		scr_shrink1.setValue((int)(shrink[0]*1000));
		scr_shrink2.setValue((int)(shrink[1]*1000));
		scr_shrink3.setValue((int)(shrink[2]*1000));
		scr_shrinkUpdateValue();
    }

    /**
     * Position 270 becomes 0.27. The grow slider sits above the shrink slider in each row.
     */
    public void scr_growAdjustmentValueChanged(AdjustmentEvent e) {
		grow[0] = (double)scr_grow1.getValue() / 1000;
		grow[1] = (double)scr_grow2.getValue() / 1000;
		grow[2] = (double)scr_grow3.getValue() / 1000;
		scr_growUpdateValue();
		colchanged = true;
    }

    public void scr_growUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(3);
		nf.setMinimumFractionDigits(3);
		val_grow1.setText(nf.format(grow[0]));
		val_grow2.setText(nf.format(grow[1]));
		val_grow3.setText(nf.format(grow[2]));
    }

    public void scr_growSetValue() {
		scr_grow1.setValue((int)(grow[0]*1000));
		scr_grow2.setValue((int)(grow[1]*1000));
		scr_grow3.setValue((int)(grow[2]*1000));
		scr_growUpdateValue();
    }

    /**
     * The changed bits reach colsite with the whole column parameter set, because setting
     * colchanged makes the next tick call setColParameters.
     */
    public void chk_updcolbeaItemStateChanged(ItemEvent e) {
		// Only UPDATE_BEARING_COLOR is set or cleared for each type; all other bits of the entry
		// are kept. Every checkbox row is re-read, not just the one that fired.
		flags[0] = chk_updcolbea1.getState() ? (flags[0] | column.UPDATE_BEARING_COLOR) : (flags[0] & ~column.UPDATE_BEARING_COLOR);
		flags[1] = chk_updcolbea2.getState() ? (flags[1] | column.UPDATE_BEARING_COLOR) : (flags[1] & ~column.UPDATE_BEARING_COLOR);
		flags[2] = chk_updcolbea3.getState() ? (flags[2] | column.UPDATE_BEARING_COLOR) : (flags[2] & ~column.UPDATE_BEARING_COLOR);
		colchanged = true;
    }

    /**
     * Called once from initComponents. setState fires no item event, so this does not re-enter the
     * handler or set colchanged.
     */
    public void chk_updcolbeaUpdateValue() {
		chk_updcolbea1.setState((flags[0] & column.UPDATE_BEARING_COLOR) != 0);
		chk_updcolbea2.setState((flags[1] & column.UPDATE_BEARING_COLOR) != 0);
		chk_updcolbea3.setState((flags[2] & column.UPDATE_BEARING_COLOR) != 0);
    }
    
    /**
     * The new bit goes out with the next setColParameters call, like any other column value.
     */
    public void chk_updcolcolItemStateChanged(ItemEvent e) {
		// Only UPDATE_COLUMN_COLOR is set or cleared for each type; the other bits are kept.
		flags[0] = chk_updcolcol1.getState() ? (flags[0] | column.UPDATE_COLUMN_COLOR) : (flags[0] & ~column.UPDATE_COLUMN_COLOR);
		flags[1] = chk_updcolcol2.getState() ? (flags[1] | column.UPDATE_COLUMN_COLOR) : (flags[1] & ~column.UPDATE_COLUMN_COLOR);
		flags[2] = chk_updcolcol3.getState() ? (flags[2] | column.UPDATE_COLUMN_COLOR) : (flags[2] & ~column.UPDATE_COLUMN_COLOR);
		colchanged = true;
    }

    /**
     * Reads only the UPDATE_COLUMN_COLOR bit of each entry and fires no item event.
     */
    public void chk_updcolcolUpdateValue() {
		chk_updcolcol1.setState((flags[0] & column.UPDATE_COLUMN_COLOR) != 0);
		chk_updcolcol2.setState((flags[1] & column.UPDATE_COLUMN_COLOR) != 0);
		chk_updcolcol3.setState((flags[2] & column.UPDATE_COLUMN_COLOR) != 0);
    }

    /**
     * The factor is position divided by 100, spanning 0..2.00. The constant is shifted down by 1,
     * spanning −1..1.00, so position 100 means 0 and position 0 means −1. Position 105 gives the
     * default factor of 1.05.
     */
    public void scr_distminAdjustmentValueChanged(AdjustmentEvent e) {
		distminfact = (double)scr_distminfact.getValue() / 100;
		distminconst = (double)scr_distminconst.getValue() / 100 - 1;
		scr_distminUpdateValue();
		colrelchanged = true;
    }

    /**
     * Two decimals, so −1 reads "-1.00" and 1.05 reads "1.05".
     */
    public void scr_distminUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		val_distminfact.setText(nf.format(distminfact));
		val_distminconst.setText(nf.format(distminconst));
    }

    /**
     * The constant gets its +1 shift back before scaling, so 0 lands at the slider midpoint, 100.
     */
    public void scr_distminSetValue() {
		scr_distminfact.setValue((int)(distminfact * 100));
		scr_distminconst.setValue((int)((distminconst + 1) * 100));
		scr_distminUpdateValue();
    }

    /**
     * Same scales as the minimum distance. The default factor of 2 corresponds to position 200,
     * the right end of the slider.
     */
    public void scr_distmaxAdjustmentValueChanged(AdjustmentEvent e) {
		distmaxfact = (double)scr_distmaxfact.getValue() / 100;
		distmaxconst = (double)scr_distmaxconst.getValue() / 100 - 1;
		scr_distmaxUpdateValue();
		colrelchanged = true;
    }

    public void scr_distmaxUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		val_distmaxfact.setText(nf.format(distmaxfact));
		val_distmaxconst.setText(nf.format(distmaxconst));
    }

    /**
     * distmaxconst 0 maps to position 100, the middle of 0..200.
     */
    public void scr_distmaxSetValue() {
		scr_distmaxfact.setValue((int)(distmaxfact*100));
		scr_distmaxconst.setValue((int)((distmaxconst+1)*100));
		scr_distmaxUpdateValue();
    }

    /**
     * Each step is 1/20. The factor spans 0..10, and position 54 gives 2.7. The constant is
     * shifted by −1, spanning −1..9, so position 20 means 0.
     */
    public void scr_scopeAdjustmentValueChanged(AdjustmentEvent e) {
		scopefact = (double)scr_scopefact.getValue() / 20;
		scopeconst = (double)scr_scopeconst.getValue() / 20 - 1;
		scr_scopeUpdateValue();
		colrelchanged = true;
    }

    public void scr_scopeUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		val_scopefact.setText(nf.format(scopefact));
		val_scopeconst.setText(nf.format(scopeconst));
    }

    /**
     * scopeconst 0 maps to position 20, because the shift of 1 is added back before multiplying by
     * 20.
     */
    public void scr_scopeSetValue() {
		scr_scopefact.setValue((int)(scopefact * 20));
		scr_scopeconst.setValue((int)((scopeconst + 1) * 20));
		scr_scopeUpdateValue();
    }

    /**
     * Each push step is 10 units, so position 20 becomes 200 and the reachable span is 0..1000.
     * Pull is taken 1:1 over 0..100.
     */
    public void scr_forceAdjustmentValueChanged(AdjustmentEvent e) {
		springpush = (double)scr_forcepush.getValue() * 10;
		springpull = (double)scr_forcepull.getValue();
		scr_forceUpdateValue();
		colrelchanged = true;
    }

    public void scr_forceUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		val_forcepush.setText(nf.format(springpush));
		val_forcepull.setText(nf.format(springpull));
    }

    /**
     * The default push of 200 lands at position 20 and the default pull of 0 at position 0.
     */
    public void scr_forceSetValue() {
		scr_forcepush.setValue((int)(springpush / 10));
		scr_forcepull.setValue((int)springpull);
		scr_forceUpdateValue();
    }

    /**
     * Selected index 0..2 becomes pathtype 1..3. The four SetValue calls then load that type's
     * values into the sliders and fields. No flag is set, because the values themselves do not
     * change.
     */
    public void chc_pathItemStateChanged(ItemEvent e) {
		pathtype = chc_path.getSelectedIndex() + 1;
		scr_pathdistminSetValue();
		scr_pathdistmaxSetValue();
		scr_pathscopeSetValue();
		scr_pathforceSetValue();
    }
    
    /**
     * The factor is position divided by 10, spanning 0..20. The constant is shifted by −1,
     * spanning −1..19, so position 40 gives 3, type 1's default.
     */
    public void scr_pathdistminAdjustmentValueChanged(AdjustmentEvent e) {
		pathdistminfact[pathtype-1] = (double)scr_pathdistminfact.getValue() / 10;
		pathdistminconst[pathtype-1] = (double)scr_pathdistminconst.getValue() / 10 - 1;
		scr_pathdistminUpdateValue();
		pathrelchanged = true;
    }

    /**
     * Shows the selected type's values to two decimals.
     */
    public void scr_pathdistminUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		val_pathdistminfact.setText(nf.format(pathdistminfact[pathtype-1]));
		val_pathdistminconst.setText(nf.format(pathdistminconst[pathtype-1]));
    }

    /**
     * For type 1, the constant (3 + 1)·10 gives position 40, which the handler turns back into 3.
     */
    public void scr_pathdistminSetValue() {
		scr_pathdistminfact.setValue((int)(pathdistminfact[pathtype-1]*10));
		scr_pathdistminconst.setValue((int)((pathdistminconst[pathtype-1]+1)*10));
		scr_pathdistminUpdateValue();
    }
    
    /**
     * Both the factor and the constant are shifted by −1 over 0..200, so position 10 means 0 and
     * the span is −1..19.
     */
    public void scr_pathdistmaxAdjustmentValueChanged(AdjustmentEvent e) {
		pathdistmaxfact[pathtype-1] = (double)scr_pathdistmaxfact.getValue() / 10 - 1;
		pathdistmaxconst[pathtype-1] = (double)scr_pathdistmaxconst.getValue() / 10 - 1;
		scr_pathdistmaxUpdateValue();
		pathrelchanged = true;
    }

    public void scr_pathdistmaxUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		val_pathdistmaxfact.setText(nf.format(pathdistmaxfact[pathtype-1]));
		val_pathdistmaxconst.setText(nf.format(pathdistmaxconst[pathtype-1]));
    }

    /**
     * The default 0 of both maps to position 10.
     */
    public void scr_pathdistmaxSetValue() {
		scr_pathdistmaxfact.setValue((int)((pathdistmaxfact[pathtype-1]+1)*10));
		scr_pathdistmaxconst.setValue((int)((pathdistmaxconst[pathtype-1]+1)*10));
		scr_pathdistmaxUpdateValue();
    }
    
    /**
     * Taken 1:1 over 0..200. Type 1's default scope constant of 15 sits at position 15.
     */
    public void scr_pathscopeAdjustmentValueChanged(AdjustmentEvent e) {
		pathscopefact[pathtype-1] = (double)scr_pathscopefact.getValue();
		pathscopeconst[pathtype-1] = (double)scr_pathscopeconst.getValue();
		scr_pathscopeUpdateValue();
		pathrelchanged = true;
    }

    /**
     * Whole numbers, since the sliders only give integers.
     */
    public void scr_pathscopeUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		val_pathscopefact.setText(nf.format(pathscopefact[pathtype-1]));
		val_pathscopeconst.setText(nf.format(pathscopeconst[pathtype-1]));
    }

    /**
     * The cast drops any fraction; the defaults are whole numbers and map unchanged.
     */
    public void scr_pathscopeSetValue() {
		scr_pathscopefact.setValue((int)pathscopefact[pathtype-1]);
		scr_pathscopeconst.setValue((int)pathscopeconst[pathtype-1]);
		scr_pathscopeUpdateValue();
    }
    
    /**
     * The path group carries a single force, which is sent as pathspringpush.
     */
    public void scr_pathforceAdjustmentValueChanged(AdjustmentEvent e) {
		// Taken 1:1 over 0..100 for the selected path type.
		pathspringpush[pathtype-1] = (double)scr_pathforcepush.getValue();
		scr_pathforceUpdateValue();
		pathrelchanged = true;
    }

    public void scr_pathforceUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		val_pathforcepush.setText(nf.format(pathspringpush[pathtype-1]));
    }

    /**
     * The default push of 50 sits at position 50, mid-range.
     */
    public void scr_pathforceSetValue() {
		scr_pathforcepush.setValue((int)pathspringpush[pathtype-1]);
		scr_pathforceUpdateValue();
    }
    
    /**
     * Flips running and swaps the label. This method is not synchronized, so a tick already inside
     * update() finishes its step.
     */
    public void btn_runActionPerformed(ActionEvent e) {
		if (running) {
			running = false;
			btn_run.setLabel("start moving");
		} else {
			running = true;
			btn_run.setLabel("stop moving");
		}
    }

    /**
     * Takes effect on the next tick, which passes the new value to colsite.update.
     */
    public void btn_growActionPerformed(ActionEvent e) {
		if (growing) {
			growing = false;
			btn_grow.setLabel("start growing");
		} else {
			growing = true;
			btn_grow.setLabel("stop growing");
		}
    }

    /**
     * Selected index 0..4 becomes slabtype 1..5, and the sliders reload without setting any flag.
     */
    public void chc_slabItemStateChanged(ItemEvent e) {
		slabtype = chc_slab.getSelectedIndex() + 1;
		scr_slabdistminSetValue();
		scr_slabdistmaxSetValue();
		scr_slabscopeSetValue();
		scr_slabforceSetValue();
    }
    
    /**
     * The factor is position divided by 100 and shifted by −1, spanning −1..1: the default −1 sits
     * at 0 and 0 sits at 100. The constant is position divided by 25 and shifted by −4, spanning
     * −4..4 in steps of 0.04; the default −2 sits at 50.
     */
    public void scr_slabdistminAdjustmentValueChanged(AdjustmentEvent e) {
		slabdistminfact[slabtype-1] = (double)scr_slabdistminfact.getValue() / 100 - 1;
		slabdistminconst[slabtype-1] = (double)scr_slabdistminconst.getValue() / 25 - 4;
		scr_slabdistminUpdateValue();
		slabrelchanged = true;
    }

    /**
     * Two decimals, so −2 reads "-2.00".
     */
    public void scr_slabdistminUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		val_slabdistminfact.setText(nf.format(slabdistminfact[slabtype-1]));
		val_slabdistminconst.setText(nf.format(slabdistminconst[slabtype-1]));
    }

    /**
     * Adds each shift back before scaling, so slabdistminconst −2 maps to (−2 + 4)·25 = 50.
     */
    public void scr_slabdistminSetValue() {
		scr_slabdistminfact.setValue((int)((slabdistminfact[slabtype-1]+1)*100));
		scr_slabdistminconst.setValue((int)((slabdistminconst[slabtype-1]+4)*25));
		scr_slabdistminUpdateValue();
    }
    
    /**
     * Same scales as the minimum slab distance: the factor spans −1..1 and the constant −4..4.
     */
    public void scr_slabdistmaxAdjustmentValueChanged(AdjustmentEvent e) {
		slabdistmaxfact[slabtype-1] = (double)scr_slabdistmaxfact.getValue() / 100 - 1;
		slabdistmaxconst[slabtype-1] = (double)scr_slabdistmaxconst.getValue() / 25 - 4;
		scr_slabdistmaxUpdateValue();
		slabrelchanged = true;
    }

    /**
     * Shows the selected slab type's values to two decimals.
     */
    public void scr_slabdistmaxUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		val_slabdistmaxfact.setText(nf.format(slabdistmaxfact[slabtype-1]));
		val_slabdistmaxconst.setText(nf.format(slabdistmaxconst[slabtype-1]));
    }

    /**
     * The cast can lose a step. −0.5 becomes (3.5)·25 = 87.5, truncated to 87, and the field still
     * shows −0.50 until the slider moves; moving it then reads 87/25 − 4 = −0.52.
     */
    public void scr_slabdistmaxSetValue() {
		scr_slabdistmaxfact.setValue((int)((slabdistmaxfact[slabtype-1]+1)*100));
		scr_slabdistmaxconst.setValue((int)((slabdistmaxconst[slabtype-1]+4)*25));
		scr_slabdistmaxUpdateValue();
    }
    
    /**
     * Edits only the entry of the selected slab type.
     */
    public void scr_slabscopeAdjustmentValueChanged(AdjustmentEvent e) {
		// Both are shifted by -50 over 0..200, so they span -50..150. The default pull 100 sits at
		// 150 and push -4 at 46.
		slabscopepull[slabtype-1] = (double)scr_slabscopepull.getValue() - 50;
		slabscopepush[slabtype-1] = (double)scr_slabscopepush.getValue() - 50;
		scr_slabscopeUpdateValue();
		slabrelchanged = true;
    }

    public void scr_slabscopeUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		val_slabscopepull.setText(nf.format(slabscopepull[slabtype-1]));
		val_slabscopepush.setText(nf.format(slabscopepush[slabtype-1]));
    }

    /**
     * Adds 50 back, so pull 100 maps to position 150 and push −4 to position 46.
     */
    public void scr_slabscopeSetValue() {
		scr_slabscopepull.setValue((int)(slabscopepull[slabtype-1]+50));
		scr_slabscopepush.setValue((int)(slabscopepush[slabtype-1]+50));
		scr_slabscopeUpdateValue();
    }

    /**
     * Both taken 1:1 from sliders that reach 0..100, for the selected slab type only.
     */
    public void scr_slabforceAdjustmentValueChanged(AdjustmentEvent e) {
		slabspringpull[slabtype-1] = (double)scr_slabforcepull.getValue();
		slabspringpush[slabtype-1] = (double)scr_slabforcepush.getValue();
		scr_slabforceUpdateValue();
		slabrelchanged = true;
    }

    public void scr_slabforceUpdateValue() {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		val_slabforcepull.setText(nf.format(slabspringpull[slabtype-1]));
		val_slabforcepush.setText(nf.format(slabspringpush[slabtype-1]));
    }

    /**
     * The default push of 10 maps to position 10.
     */
    public void scr_slabforceSetValue() {
		scr_slabforcepull.setValue((int)slabspringpull[slabtype-1]);
		scr_slabforcepush.setValue((int)slabspringpush[slabtype-1]);
		scr_slabforceUpdateValue();
    }

    /**
     * Synchronized, so it waits for a tick inside update() and keeps the next tick out until it
     * returns. running is cleared for the write and then restored to its earlier value, so a
     * stopped model stays stopped.
     */
    public synchronized void btn_writelistActionPerformed(ActionEvent e) {
		boolean tmpstate = running;
		running = false;
		try
		{
			File file = new File("twisterlist.csv");
			// This writes twisterlist.csv in the working directory and replaces any earlier file.
			// PrintWriter never throws IOException itself, so a failed write is read from
			// checkError; failures are printed to the console. PrintWriter adds no buffer over a
			// Writer, so closing fw flushes everything written.
			OutputStreamWriter fw = new FileWriter(file);
			PrintWriter pw = new PrintWriter(fw);
			colsite.writelist(pw);
			if (pw.checkError())
				throw new IOException("twisterlist.csv not fully written");
			fw.close();
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}

		running = tmpstate;
    }

    /**
     * Handled like the list export, but the output goes to twistercols.svg. The three numbers are
     * passed through to colsite.writesvg unchanged.
     */
    public synchronized void btn_writesvgActionPerformed(ActionEvent e) {
		boolean tmpstate = running;
		running = false;
		try
		{
			File file = new File("twistercols.svg");
			OutputStreamWriter fw = new FileWriter(file);
			PrintWriter pw = new PrintWriter(fw);
			colsite.writesvg(pw, 100.0, 40.0, 5.0);
			if (pw.checkError())
				throw new IOException("twistercols.svg not fully written");
			fw.close();
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}

		running = tmpstate;
    }
    
    /**
     * Handled like the list export, but the output goes to twistercols.wrl, written by
     * colsite.writevrml.
     */
    public synchronized void btn_writevrmlActionPerformed(ActionEvent e) {
		boolean tmpstate = running;
		running = false;
		try
		{
			File file = new File("twistercols.wrl");
			OutputStreamWriter fw = new FileWriter(file);
			PrintWriter pw = new PrintWriter(fw);
			colsite.writevrml(pw);
			if (pw.checkError())
				throw new IOException("twistercols.wrl not fully written");
			fw.close();
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}

		running = tmpstate;
    }

    /**
     * Resets both angles. At a vertical angle of 90 the tilt is the identity, so the eye sits
     * straight above the origin at about 248.5, looking down −z.
     */
    public void btn_viewTopActionPerformed(ActionEvent e) {
        dViewVertAngle = 90;
        dViewHorzAngle = 0;
        updateView();
    }
    
    /**
     * Rebuilds the camera transform from the stored angles on each call and replaces whatever
     * orbit or key navigation left in it. The product vp1·vp4·vp3·vp2 acts on the eye from right
     * to left: it moves out along z, tilts about x by 90 minus the vertical angle, turns about z
     * by the horizontal angle, and, for the level view only, lifts 1.75 along z.
     */
    public void updateView(){
		View view = su.getViewer().getView();
		double fieldOfView = view.getFieldOfView();
		double x=0.0,y=0.0,z=0.0;
		// The same distance as the first placement, about 248.5 with a field of view of π/4.
		z = dWidth * Math.tan(fieldOfView/2.0);
		Transform3D vp1 = new Transform3D();
		vp1.set(new Vector3d(x,y,1.75));
		Transform3D vp2 = new Transform3D();
		vp2.set(new Vector3d(x,y,z));
		Transform3D vp3 = new Transform3D();
		// With a vertical angle of 60, this is rotX(30°), which moves the offset (0, 0, 248.5) to
		// (0, −124.3, 215.2), so the eye sits south of and above the origin.
		vp3.rotX((90-dViewVertAngle)*Math.PI/180);
		Transform3D vp4 = new Transform3D();
		// With a horizontal angle of 90 (E), rotZ turns a level eye at (0, −z, 0) into (z, 0, 0),
		// so the eye moves to the +x side.
		vp4.rotZ(dViewHorzAngle*Math.PI/180);
		
		// horizontal view is raised to eye height
		Transform3D vp0 = new Transform3D();
		// Only an angle of exactly 0 gets the lift; 30 and 60 do not. vp1 comes first in the
		// product, so the lift is along world z after both rotations.
		if (dViewVertAngle == 0) vp0.mul(vp1);
		vp0.mul(vp4);
		vp0.mul(vp3);
		vp0.mul(vp2);
		// This is the same transform group that key navigation and orbit move, so later mouse or
		// key input starts from this placement.
		su.getViewingPlatform().getViewPlatformTransform().setTransform(vp0);
    }

    /**
     * An angle of 0 leaves the eye on the −y side, which is treated as south. In the top view it
     * only sets the screen orientation.
     */
    public void btn_viewSActionPerformed(ActionEvent e) {
        dViewHorzAngle = 0;
        updateView();
    }

    /**
     * 45 turns the level eye from −y toward +x: rotZ(45°) takes (0, −z) to (0.707z, −0.707z).
     */
    public void btn_viewSEActionPerformed(ActionEvent e) {
        dViewHorzAngle = 45;
        updateView();
    }

    /**
     * 90 puts the level eye on +x.
     */
    public void btn_viewEActionPerformed(ActionEvent e) {
        dViewHorzAngle = 90;
        updateView();
    }

    /**
     * 135 puts the eye at (+x, +y).
     */
    public void btn_viewNEActionPerformed(ActionEvent e) {
        dViewHorzAngle = 135;
        updateView();
    }

    /**
     * 180 moves the eye from −y to +y.
     */
    public void btn_viewNActionPerformed(ActionEvent e) {
        dViewHorzAngle = 180;
        updateView();
    }

    /**
     * −135 takes (0, −z) to (−0.707z, 0.707z), which is the (−x, +y) side.
     */
    public void btn_viewNWActionPerformed(ActionEvent e) {
        dViewHorzAngle = -135;
        updateView();
    }

    /**
     * −90 puts the level eye on −x.
     */
    public void btn_viewWActionPerformed(ActionEvent e) {
        dViewHorzAngle = -90;
        updateView();
    }

    /**
     * −45 puts the eye at (−x, −y).
     */
    public void btn_viewSWActionPerformed(ActionEvent e) {
        dViewHorzAngle = -45;
        updateView();
    }

    /**
     * Keeps the horizontal angle and tilts by 90 − 60 = 30 degrees away from straight down.
     */
    public void btn_view60ActionPerformed(ActionEvent e) {
        dViewVertAngle = 60;
        updateView();
    }

    /**
     * Tilts 60 degrees away from straight down, nearer to a level view.
     */
    public void btn_view30ActionPerformed(ActionEvent e) {
        dViewVertAngle = 30;
        updateView();
    }

    /**
     * A level view: rotX(90°) brings the eye down to the ground plane, and updateView adds the
     * 1.75 lift only for this exact angle.
     */
    public void btn_view0ActionPerformed(ActionEvent e) {
        dViewVertAngle = 0;
        updateView();
    }
}
