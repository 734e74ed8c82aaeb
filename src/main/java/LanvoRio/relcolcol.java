/*
 * Spring between the tops of two columns, with limits that scale with the sum of the two bearing
 * radii: each limit is factor times (r1 + r2) plus a constant. Limits are recomputed at the start
 * of every updateForces call, so radius changes take effect on the next update. Forces are applied
 * with pushTop instead of push.
 */
package LanvoRio;

public class relcolcol extends relation
{
    private double dist_min_factor;
    private double dist_min_const;
    private double dist_max_factor;
    private double dist_max_const;
    private double dist_scope_factor;
    private double dist_scope_const;

    /**
     * relation's no-arg constructor runs implicitly first and creates the vectors. Its distance
     * limits are replaced at the first updateDistances, while its spring strengths of 100 and 0.1
     * stay in force until setParameters is called.
     */
    public relcolcol(column col1, column col2)
    {
        e1 = col1;
        e2 = col2;
        dist_min_factor = 1.0;
        dist_min_const = 0.0;
        dist_max_factor = 1.0;
        dist_max_const = 0.0;
        dist_scope_factor = 5;
        dist_scope_const = 0.0;
    }
    
    /**
     * The distances are stored and recomputed before the spring strengths are replaced.
     */
    public void setParameters( double min_factor, double min_const,
                               double max_factor, double max_const,
                               double scope_factor, double scope_const,
                               double spr_push, double spr_pull )
    {
        setDistances( min_factor, min_const,
                      max_factor, max_const,
                      scope_factor, scope_const );
        spring_push = spr_push;
        spring_pull = spr_pull;
    }
    
    public void setDistances( double min_factor, double min_const,
                              double max_factor, double max_const,
                              double scope_factor, double scope_const )
    {
        dist_min_factor = min_factor;
        dist_min_const = min_const;
        dist_max_factor = max_factor;
        dist_max_const = max_const;
        dist_scope_factor = scope_factor;
        dist_scope_const = scope_const;
        updateDistances();
    }

    /**
     * Measures from column 1's top to column 2's top, so a positive force1 moves the first top
     * toward the second.
     */
    public void updateDirection()
    {
        direction.set( ((column)e2).getTopPos() );
        direction.sub( ((column)e1).getTopPos() );
    }
    
    /**
     * Refreshing the limits before measuring keeps the bands in step with the current bearing
     * radii.
     */
    public void updateForces()
    {
        updateDistances();
        double distance = getDistance();
        if (( distance > dist_max ) && ( distance <= dist_scope ))
        {
            force1.normalize( direction );
            force1.scale( (distance-dist_max) * spring_pull);
            force2.negate( force1 );
        }
        else
            if (( distance < dist_min ) && ( distance > 0 ))
            {
                force1.normalize( direction );
                force1.scale( (distance-dist_min) * spring_push);
                force2.negate( force1 );
            }
            else
            {
                force1.set( 0, 0, 0 );
                force2.set( 0, 0, 0 );
            }
    }
    
    /**
     * Example: bearing radii 0.5 and 0.5 with the default factors give dist_min = dist_max = 1 and
     * dist_scope = 5, so there is no dead band between push and pull.
     */
    public void updateDistances()
    {
        double rad_total = ((column)e1).getBearingRadius() + 
                           ((column)e2).getBearingRadius();
        dist_min = dist_min_factor*rad_total + dist_min_const;
        dist_max = dist_max_factor*rad_total + dist_max_const;
        dist_scope = dist_scope_factor*rad_total + dist_scope_const;
    }

    public void updateEntities()
    {
        updateForces();
        ((column)e1).pushTop( force1 );
        ((column)e2).pushTop( force2 );
    }
    
    public void update()
    {
        updateEntities();
    }
}
