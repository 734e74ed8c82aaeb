/*
 * Spring from a column's top to a hole's position, with limits equal to a factor times (bearing
 * radius + hole radius) plus a constant. Only the column is moved: force2 is never written here,
 * and updateEntities pushes only the column top. Limits are refreshed on every updateForces call,
 * so changes to either radius take effect on the next update.
 */
package LanvoRio;

public class relcolhol extends relation
{
    private double dist_min_factor;
    private double dist_min_const;
    private double dist_max_factor;
    private double dist_max_const;
    private double dist_scope_factor;
    private double dist_scope_const;

    /**
     * relation's constructor runs implicitly first and supplies the vectors and the default spring
     * strengths of 100 and 0.1.
     */
    public relcolhol(column col, hole hol)
    {
        e1 = col;
        e2 = hol;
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
     * Points from the column top to the hole, so a positive force1 draws the column toward the
     * hole.
     */
    public void updateDirection()
    {
        direction.set( ((hole)e2).getPosition() );
        direction.sub( ((column)e1).getTopPos() );
    }
    
    /**
     * Uses the same band rule as relation, but only force1 is computed.
     */
    public void updateForces()
    {
        updateDistances();
        double distance = getDistance();
        if (( distance > dist_max ) && ( distance <= dist_scope ))
        {
            force1.normalize( direction );
            force1.scale( (distance-dist_max) * spring_pull);
        }
        else
            if (( distance < dist_min ) && ( distance > 0 ))
            {
                force1.normalize( direction );
                force1.scale( (distance-dist_min) * spring_push);
            }
            else
            {
                force1.set( 0, 0, 0 );
            }
    }
    
    /**
     * Example: bearing radius 0.3 and hole radius 1 give rad_total 1.3; with the default factors,
     * dist_min = dist_max = 1.3 and dist_scope = 6.5.
     */
    public void updateDistances()
    {
        double rad_total = ((column)e1).getBearingRadius() + 
                           ((hole)e2).getRadius();
        dist_min = dist_min_factor*rad_total + dist_min_const;
        dist_max = dist_max_factor*rad_total + dist_max_const;
        dist_scope = dist_scope_factor*rad_total + dist_scope_const;
    }

    /**
     * The hole has no counter-force applied, so it stays where setPosition put it.
     */
    public void updateEntities()
    {
        updateForces();
        ((column)e1).pushTop( force1 );
    }
    
    public void update()
    {
        updateEntities();
    }
}
