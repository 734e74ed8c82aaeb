/*
 * Base scene-graph node for the simulated objects, holding a position and a velocity. push adds a
 * force straight into the velocity. The empty lifecycle methods are hooks that subclasses such as
 * hole and columnlocation override.
 */
package LanvoRio;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;
import javax.vecmath.Vector3d;

public class entity extends BranchGroup
{
    /**
     * Both start at zero; a subclass may replace position with its own vector.
     */
    protected Vector3d position;
    /**
     * Changes here only through push; nothing in this class moves position by it.
     */
    protected Vector3d velocity;
    
    public entity()
    {
        position = new Vector3d();
        velocity = new Vector3d();
    }
    
    public void createModel()
    {
    }
    
    /**
     * Java 3D compile optimises the subtree, so call it after createModel has added the children
     * and capability bits.
     */
    public void compileModel()
    {
        compile();
    }
    
    public void attachModel( Group group )
    {
        group.addChild(this);
    }
    
    public void destroyModel()
    {
    }
    
    public void setParameters()
    {
    }
    
    public void update()
    {
    }
    
    public void updateModel()
    {
    }
    
    public Vector3d getPosition()
    {
        return position;
    }
    
    public void push( Vector3d force )
    {
        velocity.add(force);
    }
}
