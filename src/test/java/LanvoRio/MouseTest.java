package LanvoRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.Transform3D;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.junit.jupiter.api.Test;

/** The mouse on the 3D view, with real button events through the X server. */
class MouseTest extends AppletTest
{
	Robot robot;

	Transform3D view() throws Exception
	{
		Transform3D t = new Transform3D();
		((SimpleUniverse)field(a, "su")).getViewingPlatform().getViewPlatformTransform().getTransform(t);
		return t;
	}

	/** Presses a button at the point and holds it. */
	void hold(Point at, int button) throws Exception
	{
		robot.mouseMove(at.x, at.y);
		Thread.sleep(200);
		robot.mousePress(button);
		Thread.sleep(200);
	}

	/** Moves the held mouse from the point by (dx, dy), in steps of 2 pixels. */
	void move(Point from, int dx, int dy) throws Exception
	{
		int steps = Math.max(Math.abs(dx), Math.abs(dy)) / 2;
		for (int i = 1; i <= steps; i++)
		{
			robot.mouseMove(from.x + dx * i / steps, from.y + dy * i / steps);
			Thread.sleep(50);
		}
		Thread.sleep(200);
	}

	/** Where a point of the world shows on the screen. */
	static Point onScreen(Canvas3D canvas, Vector3d world)
	{
		Transform3D toPlate = new Transform3D();
		canvas.getVworldToImagePlate(toPlate);
		Point3d p = new Point3d(world), eye = new Point3d();
		toPlate.transform(p);
		canvas.getCenterEyeInImagePlate(eye);
		double s = eye.z / (eye.z - p.z);
		Point2d pixel = new Point2d();
		canvas.getPixelLocationFromImagePlate(
				new Point3d(eye.x + (p.x - eye.x) * s, eye.y + (p.y - eye.y) * s, 0), pixel);
		Point at = canvas.getLocationOnScreen();
		return new Point(at.x + (int)Math.round(pixel.x), at.y + (int)Math.round(pixel.y));
	}

	@Test
	void rightDragMovesAColumnTopAndTheOtherButtonsMoveTheView() throws Exception
	{
		robot = new Robot();
		press(a.btn_addcol1);
		press(a.btn_grow);
		press(a.btn_viewTop);
		Thread.sleep(2000);

		// the column whose top stands farthest from the others
		double[][] rows = list();
		int col = 0;
		double far = 0;
		for (int i = 0; i < rows.length; i++)
		{
			double near = Double.MAX_VALUE;
			for (int j = 0; j < rows.length; j++)
				if (j != i)
					near = Math.min(near, Math.hypot(rows[i][4] - rows[j][4], rows[i][5] - rows[j][5]));
			if (near > far && Math.abs(rows[i][4]) < 90 && Math.abs(rows[i][5]) < 30)
			{
				far = near;
				col = i;
			}
		}
		Transform3D seen = view();
		// the timer stands while the bearing is picked, and runs while it is dragged
		stopTimer();
		double[] before = list()[col];
		Point bearing = onScreen((Canvas3D)a.getComponent(0), new Vector3d(before[4], before[5], before[6]));
		hold(bearing, InputEvent.BUTTON3_DOWN_MASK);
		press(a.btn_run);
		move(bearing, 20, 20);
		stopTimer();
		Thread.sleep(100);
		robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
		Thread.sleep(200);
		double[] after = list()[col];
		double right = after[4] - before[4], up = after[5] - before[5];
		assertTrue(right > 2 && right < 5, "moved right by " + right);
		assertEquals(-right, up, 0.01, "moved down as far as right");
		assertEquals(before[6], after[6], 1e-9);
		assertTrue(seen.epsilonEquals(view(), 1e-9), "the view stays");

		// middle-drag zooms: the camera keeps its turn and comes nearer or goes farther
		Point middle = onScreen((Canvas3D)a.getComponent(0), new Vector3d(0, 0, 0));
		hold(middle, InputEvent.BUTTON2_DOWN_MASK);
		move(middle, 0, -100);
		robot.mouseRelease(InputEvent.BUTTON2_DOWN_MASK);
		Thread.sleep(200);
		Transform3D zoomed = view();
		Matrix3d turn = new Matrix3d(), turned = new Matrix3d();
		seen.get(turn);
		zoomed.get(turned);
		assertTrue(turn.epsilonEquals(turned, 1e-9), "no turn");
		Vector3d from = new Vector3d(), to = new Vector3d();
		seen.get(from);
		zoomed.get(to);
		assertTrue(Math.abs(from.length() - to.length()) > 0.5, "zoomed");

		// left-drag turns the view
		hold(middle, InputEvent.BUTTON1_DOWN_MASK);
		move(middle, 40, 0);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		Thread.sleep(200);
		view().get(turned);
		assertFalse(turn.epsilonEquals(turned, 1e-3), "turned");
	}
}
