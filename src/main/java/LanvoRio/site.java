/*
 * Builds and runs a Java 3D scene in which columns are linked through relation objects to fixed
 * site elements (location polygons, slabs, holes, paths and walls) and to one another. The
 * constructor sizes the storage. createModel then adds a transform group for the fixed geometry
 * and a branch group for the columns and a pick-drag behavior, and only after that can addColumn
 * attach columns. Each addColumn creates relations from the new column to every earlier column and
 * to the stored elements, and the set*RelParameters methods push shared values into those
 * relations. update runs one simulation step and may grow, shrink, split or delete columns, while
 * writelist, writesvg and writevrml export the current state as text, SVG and VRML.
 */
package LanvoRio;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Group;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * The instance is itself the branch group that createModel fills with two children: tgroup_site
 * for the fixed site geometry and bgroup_col for the columns.
 */
public class site extends BranchGroup

{
	//site handles the scene graph,
	//all elements of the scene
	//are created here


	private ArrayList col; //array of column objects
	/**
	 * The fixed-size element arrays are filled from index 0 by the add methods; numLocs, numWalls,
	 * numHols, numSlabs and numPaths count the used slots, and slots past those counts stay null.
	 */
	private columnlocation loc[];
	private wall wll[];
	private hole hol[];
	private slab slb[];
	private Path pth[];

	/**
	 * Each relation list holds one object per column-element pair; colrel gets one entry per
	 * unordered column pair, so a new column is paired with each earlier one exactly once.
	 */
	private ArrayList colrel; //array of column-column objects
	private ArrayList locrel; //array of column-location objects
	private ArrayList slabrel; //array of column-slab objects
	private ArrayList holrel; //array of column-hole objects
	private ArrayList wallrel; //array of column-wall objects
	private ArrayList pathrel; //array of column-path objects

	/**
	 * Counts live columns per type, indexed by type minus one, so type 1 is slot 0; every method
	 * that adds, deletes or retypes a column adjusts it in step with setType.
	 */
	private int numColOfType[];
	/**
	 * Column types run from 1 to numColtypes, that is 1 to 3; every per-type parameter array is
	 * read at index type-1 and so needs at least this many entries.
	 */
	private int numColtypes = 3;
	/**
	 * The slab boundaries built in addSlabs use edge type values 1 to 5, and the per-edge-type
	 * slab arrays are allocated with this length.
	 */
	private int numEdgetypes = 5;
	/**
	 * For the fixed arrays the max values are hard limits checked by the add methods. For col and
	 * the relation lists they only set the initial ArrayList capacity, and addColumn does not
	 * check maxCols.
	 */
	private int maxCols,maxLocs,maxHols,maxWalls,numSlabs,maxSlabs,maxPaths;
	private int numLocs,numHols,numWalls,numPaths;
	/**
	 * Parent of the locations, slabs, holes, paths and walls. It stays null until createModel
	 * runs, and the element add methods attach to it, so they belong after createModel.
	 */
	private TransformGroup tgroup_site;
	/**
	 * Parent of every column and of the pick-drag behavior; addColumn attaches to it and delColumn
	 * removes from it, so both depend on createModel having run.
	 */
	private BranchGroup bgroup_col;

	//column parameters per column type
	double[] rad_col;
	/**
	 * splitColumn reads a column's bearing radius as the length of the sideways offset for the new
	 * column.
	 */
	double[] rad_bea;
	double[] mass_top;
	double[] mass_bottom;
	double[] frict_top;
	double[] frict_bottom;
	double[] min_tilt;
	double[] max_tilt;
	double[] grow;
	double[] shrink;
	double[] verticality;
	long[] flags;

	//column-column relation parameters
	double distminfact;
	/**
	 * Like the other scalar relation parameters, these hold Java's default 0.0 until their set
	 * method runs; addColumn copies whatever values are current into each new relation.
	 */
	double distminconst;
	double distmaxfact;
	double distmaxconst;
	double scopefact;
	double scopeconst;
	double springpush;
	double springpull;

	//column-location relation parameters
	double locdistminfact;
	double locdistminconst;
	double locdistmaxfact;
	double locdistmaxconst;
	double locscopefact;
	double locscopeconst;
	double locspringpull;

	//column-slab relation parameters per edge type
	double[] slabdistminfact;
	/**
	 * The constructor allocates the per-edge-type slab arrays as numEdgetypes zeros;
	 * setSlabRelParameters later replaces them with the caller's arrays without copying.
	 */
	double[] slabdistminconst;
	double[] slabdistmaxfact;
	double[] slabdistmaxconst;
	double[] slabscopepull;
	double[] slabscopepush;
	double[] slabspringpull;
	double[] slabspringpush;
	/**
	 * Holds one lower and one upper column type per edge type, five entries to match numEdgetypes;
	 * both arrays go to each relcolslab together with the slab arrays.
	 */
	int[] mincoltypes = {1,2,2,1,2};
	int[] maxcoltypes = {3,3,3,3,3};

	//column-path relation parameters
	double[] pathdistminfact;
	/**
	 * Unlike the slab arrays, the constructor never allocates the path arrays; they stay null
	 * until setPathRelParameters stores the caller's arrays.
	 */
	double[] pathdistminconst;
	double[] pathdistmaxfact;
	double[] pathdistmaxconst;
	double[] pathscopepull;
	double[] pathscopepush;
	double[] pathspringpull;
	double[] pathspringpush;

	//column-hole relation parameters
	double holedistminfact;
	double holedistminconst;
	double holedistmaxfact;
	double holedistmaxconst;
	double holescopefact;
	double holescopeconst;
	double holespringpull;
	double holespringpush;

	//column-wall relation parameters
	double walldistminfact;
	double walldistminconst;
	double walldistmaxfact;
	double walldistmaxconst;
	double wallscopefact;
	double wallscopeconst;
	double wallspringpull;
	double wallspringpush;


	//---------------------------------------------------------------------------
	 public site(int maxcol, int maxloc, int maxhol, int maxwal,
	   int maxslb, int maxpth)
	{
		//constructor, allocates the element arrays and relation lists

        this.maxCols = maxcol;
		this.maxLocs = maxloc;
		this.maxHols = maxhol;
		this.maxWalls = maxwal;
		this.maxSlabs = maxslb;
		this.maxPaths = maxpth;

		// All counts start at zero, matching the empty column list.
		numColOfType = new int[numColtypes];
		numLocs = 0;
		numHols = 0;
		numWalls = 0;
		numSlabs = 0;
		numPaths = 0;
        col = new ArrayList(maxCols);
		// These are initial capacities only. maxCols*(maxCols-1)/2 is the number of unordered
		// column pairs, e.g. 10 columns give 10*9/2 = 45 column-column relations; each
		// column-element list gets maxCols times that element's limit.
		colrel = new ArrayList(maxCols*(maxCols-1)/2);
		loc = new columnlocation[maxLocs];
		wll = new wall[maxWalls];
		locrel = new ArrayList(maxCols*maxLocs);
		hol = new hole[maxHols];
		holrel = new ArrayList(maxCols*maxHols);
		wallrel = new ArrayList(maxCols*maxWalls);
		tgroup_site = null;
		slb = new slab[maxSlabs];
		slabrel = new ArrayList(maxCols*maxSlabs);
		pth = new Path[maxPaths];
		pathrel = new ArrayList(maxCols*maxPaths);
		tgroup_site = null;
		bgroup_col = null;

		rad_col=new double[numColtypes]; //column radii on various levels
		rad_bea=new double[numColtypes]; //bearing radii on various levels
		mass_top=new double[numColtypes]; //mass on top of the various column types
		mass_bottom=new double[numColtypes]; //mass at bottom of the various column types
		frict_top=new double[numColtypes]; //necessary force to get stuck on ceilings of the various column types
		frict_bottom=new double[numColtypes]; //dito for floor
		min_tilt=new double[numColtypes]; //minimum tilting angle
		max_tilt=new double[numColtypes]; //maximum tilting angle
		grow=new double[numColtypes]; //likelyness to grow
		shrink=new double[numColtypes]; //likelyness to shrink
		verticality=new double[numColtypes]; //likelyness to get vertical
		flags=new long[numColtypes]; //allowance for other processes like splitting etc.


		// Gives the slab arrays numEdgetypes = 5 zero entries, so updateSlabRelParameters has
		// arrays to pass even before setSlabRelParameters is called.
		slabdistminfact=new double[numEdgetypes];
		slabdistminconst=new double[numEdgetypes];
		slabdistmaxfact=new double[numEdgetypes];
		slabdistmaxconst=new double[numEdgetypes];
		slabscopepull=new double[numEdgetypes];
		slabscopepush=new double[numEdgetypes];
		slabspringpull=new double[numEdgetypes];
		slabspringpush=new double[numEdgetypes];



   }
   //---------------------------------------------------------------------------
   public void createModel(Canvas3D canv)
   {
	//called after each new entity is created, building of the scene
	//graph of the branchgroup this

		tgroup_site=new TransformGroup();
		// The children capabilities let the element adders extend, read and write tgroup_site's
		// children once the scene is live or compiled.
		tgroup_site.setCapability(Group.ALLOW_CHILDREN_EXTEND);
		tgroup_site.setCapability(Group.ALLOW_CHILDREN_READ);
		tgroup_site.setCapability(Group.ALLOW_CHILDREN_WRITE);
		// Nothing under the site group can be hit by picking; the columns sit in bgroup_col and
		// are not affected.
		tgroup_site.setPickable(false);

		// The group is attached before the element builders run, because each of them attaches its
		// model to tgroup_site.
		this.addChild(tgroup_site);

		//create site geometry
		addLocations();
		// Slabs are built before any column exists, and addColumn creates a column's slab relation
		// only when numSlabs is above zero.
		addSlabs();
		addHoles();
		addPaths();

		// The columns get their own branch group, created after the site geometry, with the same
		// three capabilities so addColumn and delColumn can add and remove children at run time.
		bgroup_col=new BranchGroup();
		bgroup_col.setCapability(Group.ALLOW_CHILDREN_EXTEND);
		bgroup_col.setCapability(Group.ALLOW_CHILDREN_READ);
		bgroup_col.setCapability(Group.ALLOW_CHILDREN_WRITE);

		this.addChild(bgroup_col);

		// The behavior gets bgroup_col as its root and a bounding sphere of radius 1000 around the
		// origin; the site coordinates built here span roughly -54 to 92 in x, well inside it.
		pickdragcolbehavior behavior = new pickdragcolbehavior(bgroup_col,canv,new BoundingSphere(new Point3d(0,0,0), 1000.0));
		// The behavior is stored under bgroup_col beside the columns, so the column group also
		// holds one child that is not a column.
		bgroup_col.addChild(behavior);
   }
   //---------------------------------------------------------------------------
   public void addWalls()
   {
   }
   /**
    * Builds 15 polygons in the z=0 plane, one per switch case, and passes each to addLocation in
    * case order; cases 0 to 14 cover every loop value, so polygon is set at each call. Most are
    * axis-aligned rectangles 1.6 or 3.2 units deep, e.g. case 0 runs from y=-17.556 to -15.956.
    */
   public void addLocations()
   {
	 //generates locations of columns
	 //parallel to slabs - besides bicycle spots

	 for(int i=0; i<15; i++)
	 {
	  Vector3d polygon[] = null;
	  switch (i)
	  {
	   case 0:
	   Vector3d ab1 = new Vector3d(-17.100,-17.556,0); //x-y dimension
	   Vector3d b11 = new Vector3d(22.436,-17.556,0); //-> y-dimensions refer to respective slab
	   Vector3d b21 = new Vector3d(22.436,-15.956,0);
	   Vector3d b31 = new Vector3d(-17.100,-15.956,0);
	   polygon = new Vector3d[] {ab1,b11,b21,b31};
	   break;
	   case 1:
	   Vector3d ab2 = new Vector3d(-27.64,-13.299,0);
	   Vector3d b12 = new Vector3d(14.394,-13.299,0);
	   Vector3d b22 = new Vector3d(14.394,-10.100,0);
	   Vector3d b32 = new Vector3d(-27.640,-10.100,0);
	   polygon = new Vector3d[] {ab2,b12,b22,b32};
	   break;
	   case 2:
	   Vector3d ab3 = new Vector3d(-36.14,-8.099,0);
	   Vector3d b13 = new Vector3d(5.463,-8.099,0);
	   Vector3d b23 = new Vector3d(5.463,-6.5,0);
	   Vector3d b33 = new Vector3d(-36.14,-6.5,0);
	   polygon = new Vector3d[] {ab3,b13,b23,b33};
	   break;
	   case 3:
	   // Corners b14 to b34 step the outline up by 1.6 at x=-4.092 and extend it to x=2.463, so
	   // this location is an L-shaped six-point polygon rather than a rectangle.
	   Vector3d ab4 = new Vector3d(-50.537,0.301,0);
	   Vector3d b14 = new Vector3d(-4.092,0.301,0);
	   Vector3d b24 = new Vector3d(-4.092,1.901,0);
	   Vector3d b34 = new Vector3d(2.463,1.901,0);
	   Vector3d b44 = new Vector3d(2.463,3.501,0);
	   Vector3d b54 = new Vector3d(-50.537,3.501,0);
	   polygon = new Vector3d[] {ab4,b14,b24,b34,b44,b54};
	   break;
	   case 4:
	   Vector3d ab5 = new Vector3d(-50.537,5.501,0);
	   Vector3d b15 = new Vector3d(5.464,5.501,0);
	   Vector3d b25 = new Vector3d(5.464,8.701,0);
	   Vector3d b35 = new Vector3d(-50.537,8.701,0);
	   polygon = new Vector3d[] {ab5,b15,b25,b35};
	   break;
	   case 5:
	   Vector3d ab6 = new Vector3d(-50.537,10.701,0);
	   Vector3d b16 = new Vector3d(3.096,10.701,0);
	   Vector3d b26 = new Vector3d(3.096,13.901,0);
	   Vector3d b36 = new Vector3d(-50.537,13.901,0);
	   polygon = new Vector3d[] {ab6,b16,b26,b36};
	   break;
	   case 6:
	   Vector3d ab7 = new Vector3d(-50.537,15.901,0);
	   Vector3d b17 = new Vector3d(-0.010,15.901,0);
	   Vector3d b27 = new Vector3d(-0.010,17.501,0);
	   Vector3d b37 = new Vector3d(-50.537,17.501,0);
	   polygon = new Vector3d[] {ab7,b17,b27,b37};
	   break;
	   case 7:
	   // b38 starts at x=27.475 while ab8 starts at 29.169, so the left edge of this quadrilateral
	   // is slanted.
	   Vector3d ab8 = new Vector3d(29.169,-17.556,0);
	   Vector3d b18 = new Vector3d(86.188,-17.556,0);
	   Vector3d b28 = new Vector3d(86.188,-15.956,0);
	   Vector3d b38 = new Vector3d(27.475,-15.956,0);
	   polygon = new Vector3d[] {ab8,b18,b28,b38};
	   break;
	   case 8:
	   Vector3d ab9 = new Vector3d(27.911,-13.956,0);
	   Vector3d b19 = new Vector3d(84.119,-13.956,0);
	   Vector3d b29 = new Vector3d(84.119,-10.756,0);
	   Vector3d b39 = new Vector3d(27.911,-10.756,0);
	   polygon = new Vector3d[] {ab9,b19,b29,b39};
	   break;
	   case 9:
	   Vector3d ab10 = new Vector3d(21.551,-8.756,0);
	   Vector3d b110 = new Vector3d(82.051,-8.756,0);
	   Vector3d b210 = new Vector3d(82.051,-5.556,0);
	   Vector3d b310 = new Vector3d(21.551,-5.556,0);
	   polygon = new Vector3d[] {ab10,b110,b210,b310};
	   break;
	   case 10:
	   Vector3d ab11 = new Vector3d(24.400,-3.556,0);
	   Vector3d b111 = new Vector3d(79.983,-3.556,0);
	   Vector3d b211 = new Vector3d(79.983,-0.355,0);
	   Vector3d b311 = new Vector3d(24.400,-0.355,0);
	   polygon = new Vector3d[] {ab11,b111,b211,b311};
	   break;
	   case 11:
	   Vector3d ab12 = new Vector3d(19.319,7.101,0);
	   Vector3d b112 = new Vector3d(63.464,7.101,0);
	   Vector3d b212 = new Vector3d(63.464,8.701,0);
	   Vector3d b312 = new Vector3d(19.319,8.701,0);
	   polygon = new Vector3d[] {ab12,b112,b212,b312};
	   break;
	   case 12:
	   Vector3d ab13 = new Vector3d(14.608,10.701,0);
	   Vector3d b113 = new Vector3d(56.984,10.701,0);
	   Vector3d b213 = new Vector3d(56.984,13.901,0);
	   Vector3d b313 = new Vector3d(14.608,13.901,0);
	   polygon = new Vector3d[] {ab13,b113,b213,b313};
	   break;
	   case 13:
	   Vector3d ab14 = new Vector3d(7.433,15.901,0);
	   Vector3d b114 = new Vector3d(57.95,15.901,0);
	   Vector3d b214 = new Vector3d(57.95,17.501,0);
	   Vector3d b314 = new Vector3d(7.433,17.501,0);
	   polygon = new Vector3d[] {ab14,b114,b214,b314};
	   break;
	   case 14:
	   //diagonal elements
	   Vector3d ab15 = new Vector3d(15.089,-2.626,0);
	   Vector3d b115 = new Vector3d(17.018,-0.697,0);
	   Vector3d b215 = new Vector3d(17.018,2.030,0);
	   Vector3d b315 = new Vector3d(15.089,3.958,0);
	   Vector3d b415 = new Vector3d(12.362,3.958,0);
	   Vector3d b515 = new Vector3d(10.433,2.030,0);
	   Vector3d b615 = new Vector3d(10.433,-0.697,0);
	   Vector3d b715 = new Vector3d(12.362,-2.626,0);
	   polygon = new Vector3d[] {ab15,b115,b215,b315,b415,b515,b615,b715};
	   break;
	  default: break;
	  }
	// addLocation returns without adding once maxLocs slots are used, so with maxLocs below 15 the
	// later polygons are dropped silently.
	addLocation(polygon);
	}

   }
   //---------------------------------------------------------------------------
   public void addSlabs()
   {
	 //generates slabs and its boundaries

     for(int i=0; i<5; i++)
	 {
	  // boundary, edgetypes and slabkind start empty on each pass, and every case from 0 to 4 sets
	  // all three before addSlab is reached.
	  Vector3d boundary[] = null;
	  int edgetypes[] = null;
	  int slabkind = -1;
	  switch (i)
	  {
	   case 0:
	   // All slab corners sit at z=3, the same height as the hole centres in addHoles.
	   Vector3d a1 = new Vector3d(-37.132,-17.278,3.000); //slabs at z=3
	   Vector3d b11 = new Vector3d(-36.869,-17.278,3.000);
	   Vector3d b21 = new Vector3d(-33.404,-10.278,3.000);
	   Vector3d b31 = new Vector3d(-28.611,-10.045,3.000);
	   Vector3d b41 = new Vector3d(-32.214,-17.250,3.000);
	   Vector3d b51 = new Vector3d(-16.626,-17.250,3.000);
	   Vector3d b41a = new Vector3d(0.000,6.519,3.000);
	   Vector3d b11a = new Vector3d(-1.108,14.756,3.000);
	   Vector3d b31a = new Vector3d(-4.849,20.090,3.000);
	   Vector3d b21a = new Vector3d(-51.057,20.090,3.000);
	   Vector3d b4 = new Vector3d(-48.979,0.000,3.000);
	   Vector3d b5 = new Vector3d(-23.762,0.000,3.000);
	   Vector3d b6 = new Vector3d(-26.966,-6.512,3.000);
	   Vector3d b61 = new Vector3d(-37.132,-6.512,3.000);
	   boundary = new Vector3d[] {a1,b11,b21,b31,b41,b51,b41a,b11a,b31a,b21a,b4,b5,b6,b61};
	   // Gives one edge type per boundary corner: this slab has 14 corners and 14 edge types. Each
	   // case keeps the two arrays the same length, with values from 1 to 5.
	   edgetypes = new int[] {1,3,3,3,1,3,3,3,3,3,3,3,3,1};
	   slabkind = 4;
	   break;
	   case 1:
	   Vector3d a2 = new Vector3d(-16.626,-20.120,3.000);
	   Vector3d b12 = new Vector3d(25.910,-20.090,3.000);
	   Vector3d b22 = new Vector3d(21.615,-13.855,3.000);
   	   Vector3d b32 = new Vector3d(26.672,-13.855,3.000);
	   Vector3d b42 = new Vector3d(22.169,-7.343,3.000);
	   Vector3d b52 = new Vector3d(25.979,6.512,3.000);
	   Vector3d b62 = new Vector3d(48.286,20.090,3.000);
	   Vector3d b72 = new Vector3d(0.208,20.090,3.000);
	   Vector3d b82 = new Vector3d(3.949,14.756,3.000);
	   // b92 and b102 repeat slab 0's corners b11a and b41a, so slabs 0 and 1 share the edge
	   // between (-1.108,14.756) and (0,6.519).
	   Vector3d b92 = new Vector3d(-1.108,14.756,3.000);
	   Vector3d b102 = new Vector3d(0.000,6.519,3.000);
	   Vector3d b112 = new Vector3d(-16.627,-17.278,3.000);
	   boundary = new Vector3d[] {a2,b12,b22,b32,b42,b52,b62,b72,b82,b92,b102,b112};
	   edgetypes = new int[] {5,2,2,2,2,2,5,2,2,2,2,1};
	   slabkind = 5;
	   break;
	   case 2:
	   Vector3d a3 = new Vector3d(30.967,-20.090,3.000);
	   Vector3d b13 = new Vector3d(53.135,-20.090,3.000);
	   Vector3d b23 = new Vector3d(41.358,-6.373,3.000);
	   Vector3d b33 = new Vector3d(43.788,-0.097,3.000);
	   Vector3d b43 = new Vector3d(46.346,6.512,3.000);
	   // b53, b63 and b73 repeat slab 1's corners b62, b52 and b42 in reverse order, so slabs 1
	   // and 2 share the border through (48.286,20.090), (25.979,6.512) and (22.169,-7.343).
	   Vector3d b53 = new Vector3d(48.286,20.090,3.000);
	   Vector3d b63 = new Vector3d(25.979,6.512,3.000);
	   Vector3d b73 = new Vector3d(22.169,-7.343,3.000);
	   boundary = new Vector3d[] {a3,b13,b23,b33,b43,b53,b63,b73};
	   edgetypes = new int[] {5,5,3,5,5,2,2,2};
	   slabkind = 5;
	   break;
	   case 3:
	   // a4 and b64 match slab 2's corners b43 and b53, so this slab adjoins slab 2 along that
	   // edge.
	   Vector3d a4 = new Vector3d(46.346,6.512,3.000);
	   Vector3d b14 = new Vector3d(65.607,6.512,3.000);
	   Vector3d b24 = new Vector3d(65.605,18.614,3.000);
   	   Vector3d b34 = new Vector3d(62.696,14.479,3.000);
	   Vector3d b44 = new Vector3d(57.708,14.479,3.000);
	   Vector3d b54 = new Vector3d(61.587,20.090,3.000);
	   Vector3d b64 = new Vector3d(48.286,20.090,3.000);
	   boundary = new Vector3d[] {a4,b14,b24,b34,b44,b54,b64};
	   edgetypes = new int[] {3,1,3,3,3,1,4};
	   slabkind = 4;
	   break;
	   case 4:
	   Vector3d a5 = new Vector3d(53.181,-20.090,3.000);
	   Vector3d b15 = new Vector3d(91.307,-20.090,3.000);
	   Vector3d b25 = new Vector3d(83.132,0.000,3.000);
	   Vector3d b35 = new Vector3d(43.852,0.000,3.000);
	   // b45 reuses slab 2's corner b23 at (41.358,-6.373).
	   Vector3d b45 = new Vector3d(41.358,-6.373,3.000);
	   boundary = new Vector3d[] {a5,b15,b25,b35,b45};
	   edgetypes = new int[] {3,3,3,4,4};
	   slabkind = 4;
	   break;
	  default: break;
	  }
	// addColumn indexes slb by slab number, so the slab numbers passed to it follow this creation
	// order, 0 to 4, as far as maxSlabs allows.
	addSlab(boundary,edgetypes,slabkind);
	}
   }
   //---------------------------------------------------------------------------
   public void addPaths()
   {
	 //generates paths (bicycle spots)

	for(int i=0; i<15; i++)
	 {
	  Vector3d path[] = null;
	  int pathkind = -1;
	  switch (i)
	  {
	   case 0:
	   Vector3d point1a = new Vector3d(-53.689,-3.741,0.000);
	   Vector3d point2a= new Vector3d(-3.741,-3.741,0.000);
	   Vector3d point4a = new Vector3d(8.452,-1.108,0.000);
	   // Cases 0 and 1 are three-point polylines with pathkind 1.
	   path = new Vector3d[] {point1a,point2a,point4a}; pathkind=1; break;
	   case 1:
	   Vector3d point1b = new Vector3d(18.081,1.039,0.000);
	   Vector3d point2b = new Vector3d(30.205,3.672,0.000);
	   Vector3d point41b = new Vector3d(81.608,3.672,0.000);
	   path = new Vector3d[] {point1b,point2b,point41b}; pathkind=1; break;
	   case 2: //vertical path up right
	   // Cases 2 to 5 are single sloped two-point segments with pathkind 2; the horizontal lines
	   // in cases 7 to 14 use pathkind 3.
	   Vector3d point1d = new Vector3d(-0.554,19.605,0.000);
	   Vector3d point41d = new Vector3d(10.386,3.852,0.000);
	   path = new Vector3d[] {point1d,point41d}; pathkind=2; break;
	   case 3: //vertical path right middle
	   Vector3d point1e = new Vector3d(15.902,-4.090,0.000);
	   Vector3d point11e = new Vector3d(26.629,-19.536,0.000);
	   path = new Vector3d[] {point1e,point11e}; pathkind=2; break;
	   case 4:
	   Vector3d point1f = new Vector3d(-34.425,-16.557,0.000);
	   Vector3d point41f = new Vector3d(-32.116,-9.352,0.000);
	   path = new Vector3d[] {point1f,point41f}; pathkind=2; break;
	   case 5:
	   Vector3d point1g = new Vector3d(56.564,9.352,0.000);
	   Vector3d point41g = new Vector3d(63.779,19.605,0.000);
	   path = new Vector3d[] {point1g,point41g}; pathkind=2; break;
	  case 6:
	   //diagonal elements
	   Vector3d ab15 = new Vector3d(13.648,-5.196,0);
	   Vector3d b115 = new Vector3d(17.181,-3.464,0);
	   Vector3d b215 = new Vector3d(18.428,0.347,0);
	   Vector3d b315 = new Vector3d(16.626,3.810,0);
	   Vector3d b415 = new Vector3d(12.886,5.127,0);
	   Vector3d b515 = new Vector3d(9.352,3.325,0);
	   Vector3d b615 = new Vector3d(8.106,-0.415,0);
	   Vector3d b715 = new Vector3d(9.837,-3.949,0);
	   Vector3d b815 = new Vector3d(13.648,-5.196,0);
	   path = new Vector3d[] {ab15,b115,b215,b315,b415,b515,b615,b715,b815}; pathkind=2; break;
	  case 7: //horizontal path upper
	   Vector3d point1h = new Vector3d(-53.689,14.548,0.000);
 	   Vector3d point2h = new Vector3d(60.221,14.548,0.000);
	   path = new Vector3d[] {point1h,point2h}; pathkind=3; break;
	   case 8: //horizontal path uppermiddle
	   Vector3d point1k = new Vector3d(-53.689,9.352,0.000);
	   Vector3d point2k = new Vector3d(63.596,9.352,0.000);
	   path = new Vector3d[] {point1k,point2k}; pathkind=3; break;
	   case 9: //horizontal path lowermiddle
	   Vector3d point1l = new Vector3d(-53.689,4.157,0.000);
	   Vector3d point2l = new Vector3d(10.184,4.157,0.000);
	   path = new Vector3d[] {point1l,point2l}; pathkind=3; break;
	   case 10: //horizontal path lower
	   Vector3d point1m = new Vector3d(-53.689,-1.039,0.000);
	   Vector3d point2m = new Vector3d(8.383,-1.039,0.000);
	   path = new Vector3d[] {point1m,point2m}; pathkind=3; break;
	   case 11: //horizontal upper building middle
	   Vector3d point1n = new Vector3d(18.081,0.970,0.000);
	   Vector3d point2n = new Vector3d(82.716,0.970,0.000);
	   path = new Vector3d[] {point1n,point2n}; pathkind=3; break;
	   case 12: //horizontal uppermiddle building middle
	   Vector3d point1o = new Vector3d(15.934,-4.157,0.000);
	   Vector3d point2o = new Vector3d(84.795,-4.157,0.000);
	   path = new Vector3d[] {point1o,point2o}; pathkind=3; break;
	   case 13: //horizontal lowermiddle building middle
	   Vector3d point1q = new Vector3d(-35.123,-9.352,0.000);
	   Vector3d point2q = new Vector3d(86.942,-9.352,0.000);
	   path = new Vector3d[] {point1q,point2q}; pathkind=3; break;
	   case 14: //horizontal lower building middle
	   Vector3d point1r = new Vector3d(-33.781,-14.548,0.000);
	   Vector3d point2r = new Vector3d(88.536,-14.548,0.000);
	   path = new Vector3d[] {point1r,point2r}; pathkind=3; break;
	  default: break;
	 }
	 // addPath drops paths past maxPaths without notice.
	 addPath(path,pathkind);
	}

   }
   //---------------------------------------------------------------------------
   public void addHoles()
   {
	 //generates holes, columns will roll down into it
	 Vector3d hcenter1 = new Vector3d(-41.046,12.920,3.000);
	 Vector3d hcenter2 = new Vector3d(-18.705,-3.325,3.000);
	 Vector3d hcenter3 = new Vector3d(-9.941,-0.415,3.000);
	 Vector3d hcenter4 = new Vector3d(2.633,-1.524,3.000);
	 Vector3d hcenter5 = new Vector3d(19.120,1.143,3.000);
	 Vector3d hcenter6 = new Vector3d(28.819,-0.208,3.000);
	 Vector3d hcenter7 = new Vector3d(37.513,3.395,3.000);
	 Vector3d hcenter8 = new Vector3d(68.619,-12.089,3.000);
	 // hcenterarr and hradiusarr are parallel, entry i of one going with entry i of the other; the
	 // loop runs over the centre array's length, so both must hold the same eight entries.
	 Vector3d hcenterarr[] = {hcenter1,hcenter2,hcenter3,hcenter4,hcenter5,hcenter6,hcenter7,hcenter8};
	 double hradiusarr[] = {3.0135,2.563,3.152,3.6025,3.6025,2.771,2.390,3.0135};
	 for (int i = 0; i < hcenterarr.length; i++)
	 {
	  // Like the other element adders, addHole stops at maxHols.
	  addHole(hcenterarr[i],hradiusarr[i]);
	 }
   }
   //--------------------------------------------------------------
   public void addColumn(Vector3d top, Vector3d bottom, int type, int slabnr)
   {
       //adds a new column with specified paramters
       column newCol;
       relcolcol newRel;

	   // The column constructor takes bottom first, although this method takes top first.
	   newCol = new column(bottom,top,type);

	   // set column parameters

	   newCol.setSlabNr(slabnr);
       // Parameters come from the per-type arrays at index type-1, so type must be 1 to 3.
       updateColParameters(newCol);

	   //let newCol build its scene graph
	   newCol.createModel();

	   //compile newCol and attach it to the column branch group
	   newCol.compileModel();
	   // The model steps run create, compile, attach, update; attaching needs bgroup_col, which
	   // only exists after the site's createModel.
	   newCol.attachModel(bgroup_col);
	   newCol.updateModel();

	   //create relationship for newCol with all other columns in the list
	   for(int j=0; j<col.size(); j++)
	   {
		 //create new relcol objects and set parameters
	     newRel = new relcolcol((column)(col.get(j)),newCol);
		 colrel.add(newRel);

		 // The relation receives the current column-column fields at once, so it matches older
		 // relations without a further setColRelParameters call.
		 updateColRelParameters(newRel);

       }

	   //create new relcolslab object and give parameters
	   relcolslab newRelSlab;
	   if(numSlabs>0) //avoids creating a slab rel when no slabs exist
	   {
		   // Each column gets a single slab relation, to the slab it was created on, and registers
		   // it as a top attractor, as it does with the hole relations below.
		   newRelSlab = new relcolslab(newCol,slb[slabnr]);
		   slabrel.add(newRelSlab);

		   updateSlabRelParameters(newRelSlab);

		   newCol.addTopAttractor(newRelSlab);
	   }

	   //create relations with holes
	   relcolhol newRelHol;
	   // Every stored hole gets a relation that counts as a top attractor, while the location and
	   // path relations below become bottom attractors.
	   for(int j=0; j<numHols; j++)
	   {
		 newRelHol = new relcolhol(newCol,hol[j]);
		 holrel.add(newRelHol);

		 updateHoleRelParameters(newRelHol);
		 newCol.addTopAttractor(newRelHol);
	   }

	   //create relations with locations
	   relcolloc newRelLoc;
	   for(int j=0; j<numLocs; j++)
	   {
		 newRelLoc = new relcolloc(newCol,loc[j]);
		 locrel.add(newRelLoc);

		 updateLocRelParameters(newRelLoc);
		 newCol.addBottomAttractor(newRelLoc);
	   }

	   //create relations with paths
	   relcolpath newRelPth;
	   for(int j=0; j<numPaths; j++)
	   {
		 newRelPth = new relcolpath(newCol,pth[j]);
		 pathrel.add(newRelPth);

		 updatePathRelParameters(newRelPth);
		 newCol.addBottomAttractor(newRelPth);
	   }


       // The column joins the list only after all its relations exist, and its type slot is
       // raised, e.g. type 2 raises numColOfType[1].
       col.add(newCol);
       numColOfType[type-1]++;
   }
   //--------------------------------------------------------------
   public void delColumn(column oldCol)
   {
       //deletes specified column out of the
       //column list

	   if(!col.contains(oldCol))
       	return;

       // Returning early for an unknown column keeps numColOfType from being lowered for a column
       // never counted.
       relation oldRel;
       int i;

       //delete all relcolcol assigned to oldCol
       for(i=0; i<colrel.size(); i++)
       {
		 oldRel = (relation)colrel.get(i);
		 if(oldRel.connects(oldCol))
		 {
		   colrel.remove(oldRel);
		   // After removal, the next entry shifts into slot i, so stepping i back makes the loop
		   // check that slot again; without it, a match directly after another match would be
		   // skipped. The loops below follow the same pattern.
		   i--;
         }
       }

	   //delete location relations
       for(i=0; i<locrel.size(); i++)
       {
		 oldRel = (relation)locrel.get(i);
		 if(oldRel.connects(oldCol))
		 {
		   locrel.remove(oldRel);
		   i--;
         }
       }

       //delete slab relations
       for(i=0; i<slabrel.size(); i++)
       {
		 oldRel = (relation)slabrel.get(i);
		 if(oldRel.connects(oldCol))
		 {
		   slabrel.remove(oldRel);
		   i--;
         }
       }

       //delete hole relations
       for(i=0; i<holrel.size(); i++)
       {
		 oldRel = (relation)holrel.get(i);
		 if(oldRel.connects(oldCol))
		 {
		   holrel.remove(oldRel);
		   i--;
         }
       }

       //delete path relations
       for(i=0; i<pathrel.size(); i++)
       {
		 oldRel = (relation)pathrel.get(i);
		 if(oldRel.connects(oldCol))
		 {
		   pathrel.remove(oldRel);
		   i--;
         }
       }

       //delete wall relations
       for(i=0; i<wallrel.size(); i++)
       {
		 oldRel = (relation)wallrel.get(i);
		 if(oldRel.connects(oldCol))
		 {
		   wallrel.remove(oldRel);
		   i--;
         }
       }

       // Relations are removed first, then the model is destroyed and detached from bgroup_col,
       // and only then is the column dropped from col and its current type's count lowered.
       oldCol.destroyModel();
       bgroup_col.removeChild(oldCol);
       col.remove(oldCol);
       numColOfType[oldCol.getType()-1]--;
   }
   //--------------------------------------------------------------
   public void shrinkColumn(column shcol)
   {
       //shrinks the specified column
       int type, newtype;

	   // Shrinking moves a column one type up. numColOfType[type-1] is the old slot and
	   // numColOfType[type] the new one, e.g. type 2 lowers slot 1 and raises slot 2, so the type
	   // must be 1 or 2.
	   type = shcol.getType();
       newtype = type+1;
       numColOfType[type-1]--;
       shcol.setType(newtype);
       numColOfType[type]++;
       // Parameters are reread for the new type so that radius, masses and the rest match it.
       updateColParameters(shcol);
   }
   //--------------------------------------------------------------
   public void growColumn(column grcol)
   {
       //grows the specified column
       int type, newtype;

	   // Growing moves a column one type down. Type 3 becomes 2, which lowers slot 2 and raises
	   // slot type-2 = 1, so the type must be 2 or 3.
	   type = grcol.getType();
       newtype = type-1;
       numColOfType[type-1]--;
       grcol.setType(newtype);
       numColOfType[type-2]++;
       updateColParameters(grcol);
   }
   //--------------------------------------------------------------
   public void splitColumn(column spcol)
   {
       //splits the specified column
       int type, newtype;
       double radius;
       Vector3d top, bottom, offset;

       type = spcol.getType();
       radius = spcol.getBearingRadius();
       // Positions are copied into new vectors, so subtracting the offset below leaves the
       // original column's positions untouched.
       bottom =  new Vector3d(spcol.getBottomPosition());
       top = new Vector3d(spcol.getTopPos());

       //random horizontal offset of one bearing radius
       offset = new Vector3d(Math.random(),Math.random(),0);

       // Both random components lie in [0,1), so the offset points between +x and +y before it is
       // scaled to one bearing radius; e.g. (0.3,0.4,0) normalizes to (0.6,0.8,0), and with radius
       // 0.5 becomes (0.3,0.4,0).
       offset.normalize();
       offset.scale(radius);

       // The column being split becomes type 3 and keeps its position.
       newtype = 3;
       spcol.setType(newtype);
       updateColParameters(spcol);

       // This moves the split column's count from its old type to type 3, and addColumn raises
       // type 3 once more for the new column; splitting a type 1 column lowers slot 0 by one and
       // raises slot 2 by two.
       numColOfType[type-1]--;
       numColOfType[2]++;

       // Both ends shift by the same offset, so the new column keeps the original's tilt and
       // stands one bearing radius away on the same slab.
       bottom.sub(offset);
       top.sub(offset);
       addColumn(top,bottom,newtype,spcol.getSlabNr());

   }
   //--------------------------------------------------------------
   public void addWall(Vector3d start, Vector3d end)
   {
     //generates the walls of the scene
	 //generates a new wall object and adds it to the wll-array
	 if (numWalls==maxWalls)
	 	return;

	 // The wall is stored and attached before numWalls advances, so the loop below reaches it as
	 // wll[numWalls-1].
	 wll[numWalls] = new wall(start,end);
	 wll[numWalls].createModel();
 	 wll[numWalls].compileModel();
	 wll[numWalls].attachModel(tgroup_site);
	 wll[numWalls].updateModel();
	 numWalls++;

	 // create relationships between new wall and existing columns
	 relcolwall newRel;
	 // Pairs the wall with each existing column; these relations go into wallrel, which
	 // updateWallRelParameters and delColumn walk.
	 for(int i=0; i<col.size(); i++)
	 {
 	  newRel = new relcolwall((column)(col.get(i)), wll[numWalls-1]);
	  wallrel.add(newRel);
	 }
   }
   //--------------------------------------------------
   public void addLocation(Vector3d points[])
   {
     //generates the location of the scene
	 //generates a new location object and adds it to the loc-array
	 if (numLocs==maxLocs)
	 	return;

	 // The location is built, compiled and attached under tgroup_site before numLocs counts it, so
	 // the loop uses loc[numLocs-1].
	 loc[numLocs] = new columnlocation(points);
	 loc[numLocs].createModel();
 	 loc[numLocs].compileModel();
	 loc[numLocs].attachModel(tgroup_site);
	 loc[numLocs].updateModel();
	 numLocs++;

	 // create relationships between new location and existing columns
	 relcolloc newRel;
	 // Only columns that already exist are paired here, and columns added later get their location
	 // relations in addColumn. These pairs enter locrel and take parameters at the next
	 // updateLocRelParameters call.
	 for(int i=0; i<col.size(); i++)
	 {
 	  newRel = new relcolloc((column)(col.get(i)), loc[numLocs-1]);
	  locrel.add(newRel);
	 }
   }
   //--------------------------------------------------------------
   public void addHole(Vector3d center, double radius)
   {
     //generates the holes of the scene
	 //generates a new hole object and adds it to the hol-array
	 if (numHols==maxHols)
	 	return;

	 // numHols advances only after the loop, so hol[numHols] still names the new hole inside it.
	 hol[numHols] = new hole(center, radius);
	 hol[numHols].createModel();
 	 hol[numHols].compileModel();
	 hol[numHols].attachModel(tgroup_site);
	 hol[numHols].updateModel();

	 // create relationships between new hole and existing columns (not stored in holrel)
	 for(int i=0; i<col.size(); i++)
	 {
 	  new relcolhol((column)(col.get(i)), hol[numHols]);
	 }
	 numHols++;
   }
   //--------------------------------------------------------------
   public void addPath(Vector3d path[], int pathkind)
   {
     //generates a path in the scene
	 //generates a new path object and adds it to the pth-array
	 if (numPaths==maxPaths)
	 	return;

	 pth[numPaths] = new Path(path,pathkind);
	 pth[numPaths].createModel();
 	 pth[numPaths].compileModel();
	 pth[numPaths].attachModel(tgroup_site);
	 pth[numPaths].updateModel();

	 // create relationships between new path and existing columns (not stored in pathrel)
	 for(int j=0; j<col.size(); j++)
	 {
 	  new relcolpath((column)(col.get(j)), pth[numPaths]);
	 }
	 // The counter is raised last, as in addHole, so pth[numPaths] is the new path throughout the
	 // method.
	 numPaths++;
   }
   //--------------------------------------------------------
   public void addSlab(Vector3d bounds[], int edgetypes[], int slabkind)
   {
     //generates the slab of the scene
	 //generates a new slab object and adds it to the slb-array
	 if (numSlabs==maxSlabs)
	 	return;

	 // bounds and edgetypes go to the slab together, one edge type per corner, as built in
	 // addSlabs.
	 slb[numSlabs] = new slab(bounds,edgetypes,slabkind);

	 slb[numSlabs].createModel();
 	 slb[numSlabs].compileModel();
	 slb[numSlabs].attachModel(tgroup_site);
	 slb[numSlabs].updateModel();

	 // create relationships between new slab and existing columns (not stored in slabrel)
	 for(int j=0; j<col.size(); j++)
	 {
 	  new relcolslab((column)(col.get(j)), slb[numSlabs]);
	 }
	 numSlabs++;
   }
   //--------------------------------------------------------
   public int getNumOfType(int type)
   {
       // type is 1-based, so getNumOfType(1) reads slot 0.
       return(numColOfType[type-1]);
   }
   //--------------------------------------------------------
   public void setColParameters( double[] arg_rad_col,
      double[] arg_rad_bea, double[] arg_mass_top, double[] arg_mass_bottom,
      double[] arg_frict_top,double[] arg_frict_bottom, double[] arg_min_tilt,
      double[] arg_max_tilt, double[] arg_shrink, double[] arg_grow,
      double[] arg_verticality, long[] arg_flags)

   {
       // The arrays are kept by reference, not copied, so later edits to the caller's arrays show
       // up at the next parameter update; each array needs at least three entries, one per column
       // type.
       rad_col=arg_rad_col;
       rad_bea=arg_rad_bea;
       mass_top=arg_mass_top;
       mass_bottom=arg_mass_bottom;
       frict_top=arg_frict_top;
       frict_bottom=arg_frict_bottom;
       min_tilt=arg_min_tilt;
       max_tilt=arg_max_tilt;
       // The signature lists shrink before grow, but each value lands in the field of its own
       // name.
       grow=arg_grow;
       shrink=arg_shrink;
       verticality=arg_verticality;
       flags=arg_flags;

       // Pushes the new values into every existing column at once; columns added later read them
       // in addColumn.
       updateColParameters();

   }
   //--------------------------------------------------------
   public void updateColParameters()
   {
       //writes user given parameters in the various column types
       column curcol;

       for(int i=0; i<col.size(); i++)
       {
		 curcol = (column)col.get(i);
		 updateColParameters(curcol);
	  }


   }
   //--------------------------------------------------------
   public void updateColParameters(column curcol)
   {
       //updates parameters for the specified column
       int type;

	   type = curcol.getType();
	   // Every array is read at the same index type-1, e.g. a type 3 column gets rad_col[2],
	   // rad_bea[2] and so on; grow is passed before shrink.
	   curcol.setParameters(rad_col[type-1],rad_bea[type-1],mass_top[type-1],
       mass_bottom[type-1],frict_top[type-1],frict_bottom[type-1],min_tilt[type-1],
       max_tilt[type-1],grow[type-1],shrink[type-1],verticality[type-1],flags[type-1]);


   }
   //--------------------------------------------------------
   public void setColRelParameters(double arg_distminfact,
      double arg_distminconst, double arg_distmaxfact,
      double arg_distmaxconst, double arg_scopefact,
      double arg_scopeconst, double arg_springpush, double arg_springpull)
   {
      distminfact = arg_distminfact;
      distminconst = arg_distminconst;
      distmaxfact = arg_distmaxfact;
      distmaxconst = arg_distmaxconst;
      scopefact = arg_scopefact;
      scopeconst = arg_scopeconst;
      springpush = arg_springpush;
      springpull = arg_springpull;

      // Each set method follows the same order: store the values, then rewrite every relation
      // already in the matching list.
      updateColRelParameters();
   }
   //--------------------------------------------------------
   public void updateColRelParameters()
   {
       //writes user given parameters in the relations
       //that exist in the model
       relcolcol curRel;

       for(int i=0; i<colrel.size(); i++)
       {
		 curRel = (relcolcol)colrel.get(i);
		 updateColRelParameters(curRel);
	   }

   }
   //--------------------------------------------------------
   public void updateColRelParameters(relcolcol curRel)
   {
       //updates the single specified relation
       curRel.setParameters(distminfact,distminconst,
         distmaxfact,distmaxconst, scopefact,scopeconst,
         springpush,springpull);

  }
   //--------------------------------------------------------
  public void setLocRelParameters(double arg_distminfact,
      double arg_distminconst, double arg_distmaxfact,
      double arg_distmaxconst, double arg_scopefact,
      double arg_scopeconst, double arg_springpull)
   {
      // Location relations take only a pull spring value, no push value.
      locdistminfact = arg_distminfact;
      locdistminconst = arg_distminconst;
      locdistmaxfact = arg_distmaxfact;
      locdistmaxconst = arg_distmaxconst;
      locscopefact = arg_scopefact;
      locscopeconst = arg_scopeconst;
      locspringpull = arg_springpull;

      updateLocRelParameters();
   }
   //--------------------------------------------------------
   public void updateLocRelParameters()
   {
       //writes user given parameters in the relations
       //that exist in the model
       relcolloc curRel;

       for(int i=0; i<locrel.size(); i++)
       {
		 curRel = (relcolloc)locrel.get(i);
		 updateLocRelParameters(curRel);
       }

   }
   //--------------------------------------------------------
   public void updateLocRelParameters(relcolloc curRel)
   {
       //updates the single specified relation
       curRel.setParameters(locdistminfact,locdistminconst,
         locdistmaxfact,locdistmaxconst, locscopefact,locscopeconst,
         locspringpull);

   }
   //--------------------------------------------------------
   public void setSlabRelParameters(double[] arg_distminfact,
      double[] arg_distminconst, double[] arg_distmaxfact,
      double[] arg_distmaxconst, double[] arg_scopepull,double[] arg_scopepush,
      double[] arg_springpull,double[] arg_springpush,int[] arg_min_coltypes,
      int[] arg_max_coltypes)
   {
	  // The arrays, including the min and max column type arrays, replace the defaults by
	  // reference; each should hold one entry per edge type, five in all.
	  this.slabdistminfact = arg_distminfact;
      this.slabdistminconst = arg_distminconst;
      this.slabdistmaxfact = arg_distmaxfact;
      this.slabdistmaxconst = arg_distmaxconst;
      this.slabscopepull = arg_scopepull;
	  this.slabscopepush = arg_scopepush;
      this.slabspringpull = arg_springpull;
      this.slabspringpush = arg_springpush;
      this.mincoltypes = arg_min_coltypes;
      this.maxcoltypes = arg_max_coltypes;


      updateSlabRelParameters();
   }
   //--------------------------------------------------------
   public void updateSlabRelParameters()
   {
       //writes user given parameters in the relations
       //that exist in the model
       relcolslab curRel;

       for(int i=0; i<slabrel.size(); i++)
       {
		 curRel = (relcolslab)slabrel.get(i);
		 updateSlabRelParameters(curRel);
       }

   }
   //--------------------------------------------------------
   public void updateSlabRelParameters(relcolslab curRel)
   {
       //updates the single specified relation
       curRel.setParameters(slabdistminfact,slabdistminconst,
         slabdistmaxfact,slabdistmaxconst, slabscopepull,slabscopepush,
         slabspringpull,slabspringpush,mincoltypes,maxcoltypes);

   }
   //--------------------------------------------------------
   public void setPathRelParameters(double[] arg_distminfact,
      double[] arg_distminconst, double[] arg_distmaxfact,
      double[] arg_distmaxconst, double[] arg_scopepull,double[] arg_scopepush,
      double[] arg_springpush)
   {
      // Path relations take a push spring but no pull spring. Until this runs, the path arrays are
      // null, and addColumn hands whatever they hold to each new path relation.
      pathdistminfact = arg_distminfact;
      pathdistminconst = arg_distminconst;
      pathdistmaxfact = arg_distmaxfact;
      pathdistmaxconst = arg_distmaxconst;
      pathscopepull = arg_scopepull;
	  pathscopepush = arg_scopepush;
	  pathspringpush = arg_springpush;

      updatePathRelParameters();
   }
   //--------------------------------------------------------
   public void updatePathRelParameters()
   {
       //writes user given parameters in the relations
       //that exist in the model
       relcolpath curRel;

       for(int i=0; i<pathrel.size(); i++)
       {
		 curRel = (relcolpath)pathrel.get(i);
		 updatePathRelParameters(curRel);
       }

   }
   //--------------------------------------------------------
   public void updatePathRelParameters(relcolpath curRel)
   {
       //updates the single specified relation
       curRel.setParameters(pathdistminfact,pathdistminconst,
         pathdistmaxfact,pathdistmaxconst, pathscopepull,pathscopepush,pathspringpush);

   }
   //--------------------------------------------------------
   public void setHoleRelParameters(double arg_distminfact,
      double arg_distminconst, double arg_distmaxfact,
      double arg_distmaxconst, double arg_scopefact,
      double arg_scopeconst, double arg_springpush, double arg_springpull)
   {
      // Hole relations take both springs, with push passed before pull, as for relcolcol.
      holedistminfact = arg_distminfact;
      holedistminconst = arg_distminconst;
      holedistmaxfact = arg_distmaxfact;
      holedistmaxconst = arg_distmaxconst;
      holescopefact = arg_scopefact;
      holescopeconst = arg_scopeconst;
      holespringpush = arg_springpush;
      holespringpull = arg_springpull;

      updateHoleRelParameters();
   }
  //--------------------------------------------------------
   public void updateHoleRelParameters()
   {
       //writes user given parameters in the relations
       //that exist in the model
       relcolhol curRel;

       for(int i=0; i<holrel.size(); i++)
       {
		 curRel = (relcolhol)holrel.get(i);
		 updateHoleRelParameters(curRel);
       }

   }
   //--------------------------------------------------------
   public void updateHoleRelParameters(relcolhol curRel)
   {
       //updates the single specified relation
       curRel.setParameters(holedistminfact,holedistminconst,
         holedistmaxfact,holedistmaxconst, holescopefact,holescopeconst,
         holespringpush,holespringpull);

   }
   //--------------------------------------------------------
   public void setWallRelParameters(double arg_distminfact,
      double arg_distminconst, double arg_distmaxfact,
      double arg_distmaxconst, double arg_scopefact,
      double arg_scopeconst, double arg_springpush)
   {
      // Wall relations take only a push spring value.
      walldistminfact = arg_distminfact;
      walldistminconst = arg_distminconst;
      walldistmaxfact = arg_distmaxfact;
      walldistmaxconst = arg_distmaxconst;
      wallscopefact = arg_scopefact;
      wallscopeconst = arg_scopeconst;
      wallspringpush = arg_springpush;

      updateWallRelParameters();
   }
   //--------------------------------------------------------
   public void updateWallRelParameters()
   {
       //writes user given parameters in the relations
       //that exist in the model

       relcolwall curRel;

       for(int i=0; i<wallrel.size(); i++)
       {
		 curRel = (relcolwall)wallrel.get(i);
		 updateWallRelParameters(curRel);
       }

   }
   //--------------------------------------------------------
   public void updateWallRelParameters(relcolwall curRel)
   {
       //updates the single specified relation
       curRel.setParameters(walldistminfact,walldistminconst,
         walldistmaxfact,walldistmaxconst, wallscopefact,wallscopeconst,
         wallspringpush);

   }
   //--------------------------------------------------------
	public void update(boolean applyChanges)
	{
		//called after each simulation step
		//lets each entity update its model
		//in the model this reacts on changes of its
		//parameters


		relcolcol curRel;
		column curcol;

        // All column-column relations are updated before any column, so each column update in this
        // step follows the relation updates of the same step.
        for(int i=0; i<colrel.size(); i++)
        {
			curRel = (relcolcol)colrel.get(i);
			curRel.update();
        }


        // col.size() is re-read on each pass, so a column appended by splitColumn is visited later
        // in this same loop.
        for(int i=0; i<col.size(); i++)
        {
			curcol = (column)col.get(i);
			curcol.update();

			// With applyChanges false, columns only update, and their status is not acted on.
			if(applyChanges)
			{
            //calls proc to alter this column
				switch(curcol.getStatus())
				{
					// Grow, shrink, split and die are carried out; any other status leaves
					// the column unchanged.
					case column.STAT_GROW: growColumn(curcol); break;
					case column.STAT_SHRINK: shrinkColumn(curcol); break;
					case column.STAT_SPLIT: splitColumn(curcol); break;
					// delColumn shifts the later columns down one slot, so i-- makes the loop
					// visit the column that moved into slot i.
					case column.STAT_DIE: delColumn(curcol); i--; break;
					default: break;
				}
			}
		}
	}
   //-------------------------------------------------------------
   public void writelist(PrintWriter output) throws IOException
   {
	   // The header names nine fields; each row below starts with the column number and a comma,
	   // and column.writelist supplies the remaining fields.
	   output.println("nr, bottom.x, bottom.y, bottom.z, top.x, top.y, top.z, radius, tilt angle");

	   for(int i=0; i<col.size(); i++)
	   {
		// Rows are numbered from 1, so the first column in col is row 1.
		output.print(i+1);
		output.print(", ");
		((column)col.get(i)).writelist(output);
	   }
   }
   //-------------------------------------------------------------
   public void writesvg(PrintWriter output,double x,double y,double rat) throws IOException
   {
	   //first line (boilerplate), starts an svg file
	   output.println("<?xml version=\"1.0\" standalone=\"no\"?>");
	   // The XML declaration and doctype must precede the svg element; x, y and rat are passed
	   // unchanged to each slab and column writer.
	   output.println("<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.0//EN\" \"http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd\">");
	   output.println("<svg>");

	   //writes slabs first
	   for(int i=0; i<numSlabs; i++)
	   {
		// SVG paints later elements on top, so writing slabs first keeps the columns visible over
		// them.
		slb[i].writesvg(output,x,y,rat);
	   }

	   //writes columns afterwards
	   for(int i=0; i<col.size(); i++)
	   {
		((column)col.get(i)).writesvg(output,x,y,rat);
	   }

	   // Written with print rather than println, so the text element and the closing tag share one
	   // line; the label comes last and paints over everything else.
	   output.print("<text x=\"20\" y=\"20\" style=\"fill:rgb(53,53,204); font-size:20; font-family:Arial\">caad:arch:ethz</text>");

	   //adds a </svg> tag so the whole geometry can be read
	   //by graphic viewers
	   output.println("</svg>");
   }
   //-------------------------------------------------------------
   public void writevrml(PrintWriter output) throws IOException
   {
   	   //first line, (needed acc. to std)
	   output.println("#VRML V2.0 utf8");

	   //viewpoints available in VRML
	   //initializes transformation
	   output.println("Transform {");
	   output.println("  children [");

	   //navigation info
	   output.println("    NavigationInfo {");
       output.println("      headlight TRUE");
	   // Headlight on and a movement speed of 10 units per second.
	   output.println("      speed 10.0");
	   output.println("    }");

	   //Viewpoints
	   //facing plane
	   output.println("    Viewpoint {");
       // The walking viewpoints sit at eye height y=1.5; with VRML's default view along -z, an
       // angle of 0 looks along -z from z=100.
       output.println("      orientation 0 0 1 0");
       output.println("      position 28 1.5 100");
       output.println("      description \"walk from south\"");
       output.println("    }");
       //facing side
	   output.println("    Viewpoint {");
       // Orientation is an axis plus an angle in radians, and 1.5707963... is pi/2; a quarter turn
       // about y turns the default -z view to -x, looking back from x=120.
       output.println("      orientation 0 1 0 1.5707963267948966192313216916398");
       output.println("      position 120 1.5 -3");
       output.println("      description \"walk from east\"");
       output.println("    }");
       //facing plane from other side
	   output.println("    Viewpoint {");
       // A half turn of pi about y turns the view to +z, facing the model from z=-100.
       output.println("      orientation 0 1 0 3.1415926535897932384626433832795");
       output.println("      position 3 1.5 -100");
       output.println("      description \"walk from north\"");
       output.println("    }");
       //facing side from other side
	   output.println("    Viewpoint {");
       // -pi/2 about y turns the view to +x, looking from x=-80.
       output.println("      orientation 0 1 0 -1.5707963267948966192313216916398");
       output.println("      position -80 1.5 3");
       output.println("      description \"walk from west\"");
       output.println("    }");
       //flying (birds view)
	   output.println("    Viewpoint {");
       // -pi/2 about x turns the default -z view to -y, looking straight down from 120 units up.
       output.println("      orientation 1 0 0 -1.5707963267948966192313216916398");
       output.println("      position 0 120 0");
       output.println("      description \"fly\"");
       output.println("    }");


       //writes floor element
       output.println("Transform { ");
       // The box is 150 by 1 by 50 and centred at y=-0.5, so its top face lies at y=0 and it spans
       // x from -55 to 95 and z from -25 to 25.
       output.println("  translation 20 -0.5 0");
       output.println("  children [");
       output.println("    Shape {");
       output.println("      geometry Box {");
       output.println("        size 150 1.0 50");
       output.println("      }");
       output.println("      appearance Appearance {");
       output.println("        material Material {");
       output.println("          diffuseColor 0.5 0.5 0.5 ");
       output.println("        }");
       output.println("      }");
       output.println("    }");
       output.println("  ]");
       // The floor Transform closes here, making it one complete child of the outer Transform.
       output.println("}");

       //writes slabs to file
	   for(int i=0; i<numSlabs; i++)
	   {
		// Slabs and then columns write their own nodes into the outer children list.
		slb[i].writevrml(output);
	   }

	   //writes columns to file
	   for(int i=0; i<col.size(); i++)
	   {
		((column)col.get(i)).writevrml(output);
	   }
	   //ends transform opened in the beginning
	   output.println("  ]");
	   // Closes the outer Transform whose children list was closed on the line before.
	   output.println("}");

   }
   //-------------------------------------------------------------
}
