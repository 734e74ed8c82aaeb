package LanvoRio;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;
import javax.vecmath.Vector3d;

public class entity extends BranchGroup
{
    /**
     * Both stay null unless entity() runs, so push() needs velocity set first.
     */
    protected Vector3d position;
    protected Vector3d velocity;
    
    // A method, not a constructor: position and velocity are only set when this is called
    public void entity()
    {
        position = new Vector3d();
        velocity = new Vector3d();
    }
    
    /**
     * These are empty hooks for subclasses; columnlocation and hole build their scene nodes in
     * createModel.
     */
    public void createModel()
    {
    }
    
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
