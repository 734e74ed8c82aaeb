/*
 * Keeps a column's bottom away from a path. The path returns a vector for the bottom position, and
 * that vector's length is used as the distance. When the distance falls under dist_min, a spring
 * force proportional to the shortfall is pushed into the column bottom. Limits scale with the
 * column radius and are rebuilt before each force update.
 */
package LanvoRio;

import javax.vecmath.Vector3d;

public class relcolpath extends relation {
    private double dist_min_factor, dist_min_const;
    private double dist_max_factor, dist_max_const;
    private double dist_scope_factor, dist_scope_const;
    private double distance;

    public relcolpath(column e1, Path e2) {
        this.e1 = e1;
        this.e2 = e2;
        // Defaults give dist_min = 1, dist_max = 0 and dist_scope = 10 regardless of radius, with
        // push stiffness 100.
        dist_min_factor = 0.0;
        dist_min_const = 1;
	dist_max_factor = 0.0;
        dist_max_const = 0;
	dist_scope_factor = 0.0;
        dist_scope_const = 10;
	spring_push = 100;
	distance = 0;
    }

    public void setParameters(double[] dist_min_factor, double[] dist_min_const, 
			      double[] dist_max_factor, double[] dist_max_const, 
			      double[] dist_scope_factor, double[] dist_scope_const, 
			      double[] spring_push) {

	// Path types start at 1, so every parameter array is indexed by type-1 and needs an entry for
	// the highest type used; type 2 reads element 1.
	int type = ((Path)e2).getType();
	setDistances(dist_min_factor[type-1], dist_min_const[type-1], 
		     dist_max_factor[type-1], dist_max_const[type-1], 
		     dist_scope_factor[type-1], dist_scope_const[type-1]);
	this.spring_push = spring_push[type-1];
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
	Vector3d nearest = ((Path)e2).getNearestDirection(bottom);
	direction.set(nearest);
	// direction keeps the whole vector, so its length equals the distance and the force below
	// grows with it too.
	distance = nearest.length();
    }

    public Vector3d getDirection() {
	updateDirection();
	return new Vector3d(direction);
    }

    public double getDistance() {
	updateDirection();
	return distance;
    }

    public void updateForces() {
	updateDistances();
	double distance = getDistance();
	// Since distance < dist_min, the factor distance-dist_min is negative and the force points
	// against direction. Example: distance 0.4, dist_min 1 and push 100 give scale -60, turning a
	// vector of length 0.4 into one of length 24 the other way.
	if(distance < dist_min && distance <= dist_scope) {
	    force1.set(direction);
	    force1.scale(spring_push*(distance-dist_min));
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
