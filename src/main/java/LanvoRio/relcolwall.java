/*
 * Keeps a column's top clear of a wall. The wall reports a direction and a signed distance for the
 * top position, and dist_min is rebuilt from the bearing radius. The top is pushed along direction
 * by a spring proportional to how far it falls short of dist_min. A negative distance gives a full
 * three-dimensional push with no scope test; a smaller positive one gives a horizontal push within
 * dist_scope.
 */
package LanvoRio;

import javax.vecmath.Tuple4d;
import javax.vecmath.Vector3d;

public class relcolwall extends relation {
    private double dist_min_factor, dist_min_const;
    private double dist_max_factor, dist_max_const;
    private double dist_scope_factor, dist_scope_const;
    private double distance;

    public relcolwall(column e1, wall e2) {
        this.e1 = e1;
        this.e2 = e2;
        // Defaults give dist_min = dist_scope = radius + 3 and dist_max = 0, with push stiffness
        // 100; a bearing radius of 2 makes both limits 5.
        dist_min_factor = 1.0;
        dist_min_const = 3;
	dist_max_factor = 0.0;
        dist_max_const = 0;
	dist_scope_factor = 1.0;
        dist_scope_const = 3;
	spring_push = 100;
	distance = 0;
    }

    public void setParameters(double dist_min_factor, double dist_min_const, 
			      double dist_max_factor, double dist_max_const, 
			      double dist_scope_factor, double dist_scope_const, 
			      double spring_push) {
	setDistances(dist_min_factor, dist_min_const, 
		     dist_max_factor, dist_max_const, 
		     dist_scope_factor, dist_scope_const);
	this.spring_push = spring_push;
    }

    public void setDistances(double dist_min_factor, double dist_min_const, 
			     double dist_max_factor, double dist_max_const, 
			     double dist_scope_factor, double dist_scope_const) {
	this.dist_min_factor = dist_min_factor;
	this.dist_min_const = dist_min_const;
	this.dist_max_factor = dist_max_factor;
	this.dist_max_const = dist_max_const;
	this.dist_scope_factor = dist_scope_factor;
	this.dist_scope_const = dist_scope_const;
	updateDistances();
    }

    public void updateDirection() {
	Vector3d top = ((column)e1).getTopPos();
	Tuple4d direction_distance = ((wall)e2).getNearestDirection(top);
	direction.set(direction_distance.x, direction_distance.y, direction_distance.z);
	distance = direction_distance.w;
    }

    public Vector3d getDirection() {
	updateDirection();
	// A copy is scaled, so direction itself stays unscaled for updateForces.
	Vector3d pos = new Vector3d(direction);
	pos.scale(distance);
	return pos;
    }

    public double getDistance() {
	updateDirection();
	return distance;
    }

    public void updateForces() {
	updateDistances();
	double distance = getDistance();
	// Negative distances keep the vertical component, and the shortfall dist_min-distance keeps
	// growing as the top goes further below zero.
	if(distance < 0.0) {
	    force1.set(direction);
	    force1.scale(spring_push*(dist_min-distance));
	} else if(distance < dist_min && distance <= dist_scope) {
	    force1.set(direction);
	    force1.z = 0.0;
	    force1.scale(spring_push*(dist_min-distance));
	} else {
            force1.set(0,0,0);
	}
    }

    public void updateDistances() {
	double radius = ((column)e1).getBearingRadius();
	dist_min = dist_min_factor*radius + dist_min_const;
	dist_max = dist_max_factor*radius + dist_max_const;
	dist_scope = dist_scope_factor*radius + dist_scope_const;
    }

    public void updateEntities() {
	updateForces();
	((column)e1).pushTop(force1);
    }

    public void update() {
	updateEntities();
    }
}
