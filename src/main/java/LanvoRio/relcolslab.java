/*
 * Acts between a column's top and a slab outline, with every limit and stiffness held per type in
 * arrays indexed by type-1, five entries by default. Each update rebuilds the min and max
 * distances from the column's bearing radius. It then asks the slab for the nearest direction and
 * after that for the type of the edge it found. The top is pulled when it lies between dist_max
 * and dist_scope_pull and pushed when between dist_scope_push and dist_min, in both cases
 * horizontally. The push band and the idle case also choose the column types the getters report.
 */
package LanvoRio;

import javax.vecmath.Tuple4d;
import javax.vecmath.Vector3d;

public class relcolslab extends relation {
    private double dist_min_factor[], dist_min_const[];
    private double dist_max_factor[], dist_max_const[];
    private double dist_scope_pull[];
    private double dist_scope_push[];
    private double spring_pull[];
    private double spring_push[];
    private double dist_min[];
    private double dist_max[];
    private int mincoltypes[];
    private int maxcoltypes[];
    private double distance;
    private int slabtype;
    private int edgetype;
    private int mincoltype,maxcoltype;

    relcolslab(column e1, slab e2) {
        this.e1 = e1;
        this.e2 = e2;
	int n = 5;
        dist_min_factor = new double[n];
        dist_min_const = new double[n];
	dist_max_factor = new double[n];
        dist_max_const = new double[n];
	dist_scope_pull = new double[n];
	dist_scope_push = new double[n];
	spring_pull = new double[n];
	spring_push = new double[n];
	dist_min = new double[n];
	dist_max = new double[n];
	distance = 0;
	slabtype = e2.getSlabType();
	edgetype = 1;
	mincoltypes = new int[n];
	maxcoltypes = new int[n];
	// These column types stand until the first force update outside the pull band picks others.
	mincoltype = 1;
	maxcoltype = 3;
    }

    public void setParameters(double[] dist_min_factor, double[] dist_min_const, 
			      double[] dist_max_factor, double[] dist_max_const, 
			      double[] dist_scope_pull, double[] dist_scope_push, 
			      double[] spring_pull, double[] spring_push,
			      int[] mincoltypes, int[] maxcoltypes) {
	setDistances(dist_min_factor, dist_min_const, 
		     dist_max_factor, dist_max_const);
	// The caller's arrays are kept by reference, so later edits to them change this relation;
	// their lengths must cover every edge and slab type in use.
	this.dist_scope_pull = dist_scope_pull;
	this.dist_scope_push = dist_scope_push;
	this.spring_pull = spring_pull;
	this.spring_push = spring_push;
	this.mincoltypes = mincoltypes;
	this.maxcoltypes = maxcoltypes;
    }

    public void setDistances(double[] dist_min_factor, double[] dist_min_const, 
			     double[] dist_max_factor, double[] dist_max_const) {
	this.dist_min_factor = dist_min_factor;
	this.dist_min_const = dist_min_const;
	this.dist_max_factor = dist_max_factor;
	this.dist_max_const = dist_max_const;
	updateDistances();
    }

    public void updateDirection() {
	Vector3d top = ((column)e1).getTopPos();
	Tuple4d direction_distance = ((slab)e2).getNearestDirection(top);
	// Must follow getNearestDirection, because the slab records the edge type during that call.
	edgetype = ((slab)e2).getNearestEdgeType();
	distance = direction_distance.w;
	direction.set(direction_distance.x, direction_distance.y, direction_distance.z);
    }

    public void updateForces() {
	updateDistances();
	updateDirection();
	if(distance > dist_max[edgetype-1] && distance < dist_scope_pull[edgetype-1]) {
	    force1.set(direction);
	    // The vertical part is cleared before scaling, so the spring only moves the top sideways.
	    force1.z = 0.0;
	    force1.scale(spring_pull[edgetype-1]*(distance-dist_max[edgetype-1]));
	} else if(distance < dist_min[edgetype-1] && distance > dist_scope_push[edgetype-1]) {
	    force1.set(direction);
	    force1.z = 0.0;
	    // Here distance-dist_min is negative, so the push acts against direction.
	    force1.scale(spring_push[edgetype-1]*(distance-dist_min[edgetype-1]));
	    mincoltype = mincoltypes[edgetype-1];
	    maxcoltype = maxcoltypes[edgetype-1];
	} else {
            force1.set(0,0,0);
	    // Outside both bands the column types fall back to the slab type's row; the pull band
	    // above leaves them as they were.
	    mincoltype = mincoltypes[slabtype-1];
	    maxcoltype = maxcoltypes[slabtype-1];
	}
    }

    public void updateDistances() {
	double radius = ((column)e1).getBearingRadius();
	// The loop runs over the factor arrays' length, so dist_min and dist_max, sized five at
	// construction, must be at least that long.
	for(int i=0; i < dist_min_factor.length; i++) {
	    dist_min[i] = dist_min_factor[i]*radius + dist_min_const[i];
	    dist_max[i] = dist_max_factor[i]*radius + dist_max_const[i];
	}
    }

    public void updateEntities() {
	updateForces();
	((column)e1).pushTop(force1);
    }

    public void update() {
	updateEntities();
    }

    public int getMinColType() {
	return mincoltype;
    }

    public int getMaxColType() {
	return maxcoltype;
    }
}
