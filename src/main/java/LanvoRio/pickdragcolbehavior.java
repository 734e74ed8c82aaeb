/*
 * Mouse behaviour that picks the closest shape under the cursor and drags its TransformGroup with
 * an internal MouseTranslate. It also tells a column stored as that group's user data when a
 * press, drag or release happens. The parent's processStimulus calls updateScene, which chooses a
 * target only while meta is held and alt is not. processStimulus here then uses currentTG to
 * notify the column. currentTG holds the last group picked, so later events after a miss still go
 * to that column.
 */
package LanvoRio;

import com.sun.j3d.utils.behaviors.mouse.MouseBehavior;
import com.sun.j3d.utils.behaviors.mouse.MouseBehaviorCallback;
import com.sun.j3d.utils.behaviors.mouse.MouseTranslate;
import com.sun.j3d.utils.picking.PickResult;
import com.sun.j3d.utils.picking.behaviors.PickMouseBehavior;
import com.sun.j3d.utils.picking.behaviors.PickingCallback;

import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupCriterion;
import javax.media.j3d.WakeupOnAWTEvent;
import javax.media.j3d.WakeupOr;

public class pickdragcolbehavior extends PickMouseBehavior
    implements MouseBehaviorCallback
{
    MouseTranslate translate;
    private PickingCallback callback = null;
    /**
     * Set only by a successful pick and never cleared.
     */
    private TransformGroup currentTG;

    public pickdragcolbehavior(
        BranchGroup root,
        Canvas3D canvas,
        Bounds bounds )
    {

        super(canvas, root, bounds);
        // The translate acts only once updateScene wakes it for a picked bearing, and moves that
        // bearing in the world's x-y plane; it targets currGrp until a pick supplies a group.
        translate = new MouseTranslate(MouseBehavior.MANUAL_WAKEUP);
        translate.setTransformGroup(currGrp);
        currGrp.addChild(translate);
        translate.setSchedulingBounds(bounds);

        setSchedulingBounds(bounds);
    }
    
    /**
     * Same setup as the three-argument constructor, plus the given picking mode passed to setMode.
     */
    public pickdragcolbehavior(
        BranchGroup root,
        Canvas3D canvas,
        Bounds bounds,
        int pickingMode)
    {
        super(canvas, root, bounds);

        translate = new MouseTranslate(MouseBehavior.MANUAL_WAKEUP);
        translate.setTransformGroup(currGrp);
        currGrp.addChild(translate);
        translate.setSchedulingBounds(bounds);

        setSchedulingBounds(bounds);
        this.setMode(pickingMode);
    }

    public void updateScene(int xpos, int ypos)
    {
        TransformGroup tg = null;

        if (!mevent.isAltDown() && mevent.isMetaDown())
        {
            pickCanvas.setShapeLocation(xpos, ypos);

            PickResult result = pickCanvas.pickClosest();

            // The picked group must allow both reading and writing its transform; groups built
            // like hole's tgroup pass this test.
            if (result != null &&
                (tg = (TransformGroup)result.getNode(PickResult.TRANSFORM_GROUP)) != null 
                && tg.getCapability(TransformGroup.ALLOW_TRANSFORM_READ)
                && tg.getCapability(TransformGroup.ALLOW_TRANSFORM_WRITE) )
            {
                // set up TransformGroup on MouseTransform Class
                translate.setTransformGroup(tg);
                translate.wakeup();
                currentTG = tg;
            }
            else
            {
                // A miss reports NO_PICK with a null group to the callback, if one is set, but
                // keeps the previous translate target and currentTG.
                if (callback != null)
                    callback.transformChanged(
                        PickingCallback.NO_PICK, null);
            }
        }
    }

    /**
     * Called by translate, which receives this object as its callback only when a non-null
     * callback is registered, so callback is set whenever this runs. It passes currentTG instead
     * of the transform.
     */
    public void transformChanged(int type, Transform3D transform)
    {
        callback.transformChanged(PickingCallback.TRANSLATE,currentTG);
    }


    /**
     * A null callback also unhooks translate, so transformChanged is not reached without a
     * callback to forward to.
     */
    public void setupCallback(PickingCallback callback)
    {
        this.callback = callback;
        if (callback==null)
            translate.setupCallback(null);
        else
            translate.setupCallback(this);

    }


    /**
     * Replaces the wakeup set with press, drag and release, so the parent sees all three events.
     * The factor 0.2 scales how far the group moves per pixel of mouse motion.
     */
    public void initialize()
    {
        translate.setFactor(0.2);
        conditions = new WakeupCriterion[3];
        conditions[0] = new WakeupOnAWTEvent(MouseEvent.MOUSE_DRAGGED);
        conditions[1] = new WakeupOnAWTEvent(MouseEvent.MOUSE_PRESSED);
        conditions[2] = new WakeupOnAWTEvent(MouseEvent.MOUSE_RELEASED);
        wakeupCondition = new WakeupOr(conditions);
        wakeupOn(wakeupCondition);
    }

    public void processStimulus (Enumeration criteria)
    {
        super.processStimulus(criteria);
        
        // Nothing is forwarded until some pick has succeeded.
        if( currentTG == null ) return;
        
        Object obj = currentTG.getUserData();
        if( obj == null ) return;

        // The exact class comparison means subclasses of column are not notified.
        if (obj.getClass() == column.class) {
            column col = (column) obj;
            // mevent is the mouse event the parent stored during its processStimulus.
            switch (mevent.getID()) {
                case MouseEvent.MOUSE_PRESSED:
                    col.startDrag();
                break;
                case MouseEvent.MOUSE_RELEASED:
                    col.stopDrag();
                break;
                case MouseEvent.MOUSE_DRAGGED:
                    col.Dragging();
                break;
            }
        }
    }
}
