/*
 * Every update call recomputes direction from the two entities, turns it into a pair of equal and
 * opposite forces, and adds them to the entities' velocities through push. direction, force1 and
 * force2 are reused and overwritten on each call. Subclasses change where the distance is
 * measured, and which objects receive the forces, by overriding updateDirection, updateForces and
 * updateEntities.
 */
package LanvoRio;

import javax.vecmath.Vector3d;

/**
 * A spring between two entities. Between dist_min and dist_max there is no force; beyond dist_max
 * up to dist_scope the force scales with spring_pull; below dist_min it scales with spring_push;
 * beyond dist_scope, and at distance 0 where no direction exists, there is none.
 */
public class relation
{
    protected entity e1,e2;
    protected double dist_min;
    protected double dist_max;
    protected double dist_scope;
    protected double spring_push;
    protected double spring_pull;
    protected Vector3d force1;
    protected Vector3d force2;
    protected Vector3d direction;
    
    public relation()
    {
        e1 = null;
        e2 = null;
        dist_min = 1;
        dist_max = 1;
        // With these defaults the pull band is empty, since no distance can be both above 1 and at
        // most 0, so only the push below 1 acts.
        dist_scope = 0;
        spring_push = 100;
        spring_pull = 0.1;
        force1 = new Vector3d();
        force2 = new Vector3d();
        direction = new Vector3d();
    }
    
    public relation( entity e1, entity e2 )
    {
        this();
        this.e1 = e1;
        this.e2 = e2;
    }
    
    public double getDistMin()
    {
        return dist_min;
    }
    
    public void setDistMin( double dist_min )
    {
        this.dist_min = dist_min;
    }
    
    public double getDistMax()
    {
        return dist_max;
    }
    
    public void setDistMax( double dist_max )
    {
        this.dist_max = dist_max;
    }
    
    public double getDistScope()
    {
        return dist_scope;
    }
    
    public void setDistScope( double dist_scope )
    {
        this.dist_scope = dist_scope;
    }
    
    public void setSpringPush( double spring_push )
    {
        this.spring_push = spring_push;
    }
    
    public void setSpringPull( double spring_pull)
    {
        this.spring_pull = spring_pull;
    }
    
    /**
     * Returns a copy, so callers cannot change the shared direction field.
     */
    public Vector3d getDirection()
    {
        updateDirection();
        return new Vector3d( direction );
    }
    
    public double getDistance()
    {
        updateDirection();
        return direction.length();
    }

    /**
     * getDirection already returns a copy, so zeroing z here leaves the field intact.
     */
    public Vector3d getDirectionXY()
    {
        Vector3d ret = getDirection();
        ret.z = 0;
        return ret;
    }
    
    public double getDistanceXY()
    {
        return getDirectionXY().length();
    }
    
    public void update()
    {
        updateEntities();
    }
    
    public void updateDirection()
    {
        // direction points from e1 to e2, so a positive scale on force1 moves e1 toward e2.
        direction.set( e2.getPosition() );
        direction.sub( e1.getPosition() );
    }
    
    /**
     * Example pull: with dist_max 1, dist_scope 5, spring_pull 0.1 and distance 3, force1 has
     * length (3-1)*0.1 = 0.2 toward e2. Example push: with dist_min 1, spring_push 100 and
     * distance 0.5, the scale is -50, so force1 points away from e2 with length 50. force2 is
     * always the negation of force1.
     */
    public void updateForces()
    {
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
    
    public void updateEntities()
    {
        // Forces must be refreshed first, because push adds them straight into each entity's
        // velocity.
        updateForces();
        e1.push( force1 );
        e2.push( force2 );
    }
    
    /**
     * Both entities must be set, because each side is tested with equals on the stored entity.
     */
    public boolean connects( entity e )
    {
        if( e1.equals(e) ) return true;
        if( e2.equals(e) ) return true;
        return false;
    }
}
