/*
 * Pulls a column's bottom toward a column location. Each update rebuilds the distance limits from
 * the column radius. It then asks the location for a direction and distance from the bottom
 * position, and pushes the bottom with a spring force when the gap lies above dist_max and within
 * dist_scope. direction and distance are refreshed by every getDistance call, and updateForces
 * relies on that before it reads direction.
 */
package LanvoRio;

import javax.vecmath.Tuple4d;
import javax.vecmath.Vector3d;

public class relcolloc extends relation {
    private double dist_min_factor, dist_min_const;
    private double dist_max_factor, dist_max_const;
    private double dist_scope_factor, dist_scope_const;
    private double distance;
    public relcolloc(column e1, columnlocation e2) {
        this.e1 = e1;
        this.e2 = e2;
        // Defaults give dist_min = -radius, dist_max = 0 and dist_scope = 100 whatever the radius,
        // with a pull stiffness of 500.
        dist_min_factor = -1.0;
        dist_min_const = 0;
	dist_max_factor = 0.0;
        dist_max_const = 0;
	dist_scope_factor = 0.0;
        dist_scope_const = 100;
	spring_pull = 500;
	distance = 0;
    }

    public void setParameters(double dist_min_factor, double dist_min_const, 
			      double dist_max_factor, double dist_max_const, 
			      double dist_scope_factor, double dist_scope_const, 
			      double spring_pull) {
	setDistances(dist_min_factor, dist_min_const, 
		     dist_max_factor, dist_max_const, 
		     dist_scope_factor, dist_scope_const);
	this.spring_pull = spring_pull;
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
	Vector3d bottom = ((column)e1).getBottomPosition();
	Tuple4d direction_distance = ((columnlocation)e2).getNearestDirection(bottom);
	direction.set(direction_distance.x, direction_distance.y, direction_distance.z);
	// The fourth component of the location's answer is used as the distance; the first three
	// become the direction.
	distance = direction_distance.w;
    }

    public Vector3d getDirection() {
	updateDirection();
	Vector3d pos = new Vector3d(direction);
	// A copy is scaled, so the result is direction times distance while the direction field stays
	// as it was.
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
	// With defaults, distance 10 gives scale 500*(10-0) = 5000 along direction, while distance 150
	// lies beyond dist_scope and gives zero force.
	if(distance > dist_max && distance <= dist_scope) {
	    force1.set(direction);
	    force1.scale(spring_pull*(distance-dist_max));
	} else {
            force1.set(0,0,0);
	}
    }

    public void updateDistances() {
	double radius = ((column)e1).getColumnRadius();
	dist_min = dist_min_factor*radius + dist_min_const;
	dist_max = dist_max_factor*radius + dist_max_const;
	dist_scope = dist_scope_factor*radius + dist_scope_const;
    }

    public void updateEntities() {
	updateForces();
	((column)e1).pushBottom(force1);
    }

    public void update() {
	updateEntities();
    }
}
