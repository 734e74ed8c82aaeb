/*
 * Drives the applet through its buttons, sliders, checkboxes and choices with the event helpers it
 * inherits, then checks each job's result: the type counts shown, the rows of the written list,
 * the SVG and VRML files, private site and column state read by reflection, and the camera
 * transform. Most tests first stop the timer, so only ticks() advances the simulation and each
 * before/after comparison spans a known number of steps. The stop-and-resume test instead leaves
 * the timer running and uses sleeps. grownAndSettled prepares a mixed site, motion measures mean
 * movement between two list writes, and assertStirs compares that movement before and after a
 * change.
 */
package LanvoRio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.Button;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.Transform3D;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/** One test for each job of the program, through its controls (../shared/NOTES.md numbers them). */
class JobsTest extends AppletTest
{
	/**
	 * Seeds and grows with the timer stopped, at least until all three types stand, then stops
	 * growing and lets the columns settle.
	 */
	void grownAndSettled()
	{
		// With the timer stopped, every step below comes from ticks(), so the loop bound counts
		// actual updates.
		stopTimer();
		press(a.btn_addcol1);
		ticks(100);
		// The loop ends once all three counts are non-zero or after 300 more ticks, and it does
		// not fail by itself if a type never appears; later assertions see whatever counts result.
		for (int i = 0; i < 300 && (counts()[0] == 0 || counts()[1] == 0 || counts()[2] == 0); i++)
			ticks(1);
		// Turning growing off keeps the type counts fixed, so the 200 ticks only let the positions
		// settle.
		press(a.btn_grow);
		ticks(200);
	}

	/** Mean distance the tops [0] and the bottoms [1] move over n ticks. */
	double[] motion(int n) throws Exception
	{
		// Rows of the two lists are matched by index, which relies on the number and order of
		// columns staying the same over the n ticks.
		double[][] before = list();
		ticks(n);
		double[][] after = list();
		double[] moved = new double[2];
		for (int i = 0; i < before.length; i++)
			for (int end = 0; end < 2; end++)
			{
				// Row cells 4 and 5 are top x and y, and cells 1 and 2 are bottom x and y; only
				// horizontal distance counts. For example, a top moving from (1, 2) to (4, 6) has
				// moved 5, and among 10 columns it adds 0.5 to moved[0].
				int at = end == 0 ? 4 : 1;
				moved[end] += Math.sqrt(Math.pow(after[i][at] - before[i][at], 2)
						+ Math.pow(after[i][at + 1] - before[i][at + 1], 2)) / before.length;
			}
		return moved;
	}

	/**
	 * Asserts that a change sets the settled tops (end 0) or bottoms (end 1) moving: over ten ticks
	 * they go far more than over the ten before.
	 */
	void assertStirs(int end, Runnable change) throws Exception
	{
		// The baseline is taken right before the change. Both bounds must hold: with still at 0.3,
		// a moved of 1.3 passes, while 0.9 fails the first bound. The factor of four keeps the
		// drift that remains after settling from passing as a response.
		double still = motion(10)[end];
		change.run();
		double moved = motion(10)[end];
		assertTrue(moved > 1 && moved > 4 * still, still + " then " + moved);
	}

	/** What a site with room for a sixth slab writes: the five slabs only. */
	String spareSlabSite(boolean svg) throws Exception
	{
		// createModel runs on the applet's own Canvas3D before either writer is called, and the
		// output goes to a StringWriter rather than a file.
		site s = new site(10, 20, 10, 5, 6, 20);
		s.createModel((Canvas3D)a.getComponent(0));
		StringWriter out = new StringWriter();
		if (svg)
			s.writesvg(new PrintWriter(out), 100, 40, 5);
		else
			s.writevrml(new PrintWriter(out));
		return out.toString();
	}

	@Test
	void seedAddsFiveTypeThreeColumnsRoundTheOrigin() throws Exception
	{
		stopTimer();
		press(a.btn_addcol1);
		// Each seed press adds five type-3 columns. Because the timer is stopped, no tick can
		// change a type between the two presses.
		assertArrayEquals(new int[] { 0, 0, 5 }, counts());
		press(a.btn_addcol1);
		assertArrayEquals(new int[] { 0, 0, 10 }, counts());
		double[][] rows = list();
		assertEquals(10, rows.length);
		for (double[] r : rows)
		{
			// Every bottom lies within 5 of the origin in x and y at height 0. Its top is at
			// height 3, within 0.5 horizontally of the bottom.
			assertTrue(Math.abs(r[1]) <= 5 && Math.abs(r[2]) <= 5, "bottom in the square");
			assertEquals(0, r[3]);
			assertEquals(3, r[6]);
			assertTrue(Math.abs(r[4] - r[1]) <= 0.5 && Math.abs(r[5] - r[2]) <= 0.5, "top above");
		}
	}

	@Test
	void ticksGrowSplitAndMoveTheColumns() throws Exception
	{
		stopTimer();
		press(a.btn_addcol1);
		double[][] seeded = list();
		ticks(10);
		double[][] now = list();
		// A row count other than 5 shows that splitting or deleting has happened, and non-zero
		// type 1 or 2 counts show that types have changed. The loop compares the first five rows
		// by index, so it expects the seeded columns to keep their places at the front of the
		// list.
		assertNotEquals(5, now.length, "columns split");
		assertTrue(counts()[0] + counts()[1] > 0, "columns changed type");
		int moved = 0;
		for (int i = 0; i < 5; i++)
			if (now[i][4] != seeded[i][4] || now[i][5] != seeded[i][5])
				moved++;
		assertEquals(5, moved);
	}

	@Test
	void stopMovingHoldsTheColumnsStartMovingResumes() throws Exception
	{
		press(a.btn_addcol1);
		// This test never calls stopTimer, so this press stops the running timer and relabels the
		// button.
		press(a.btn_run);
		assertEquals("start moving", a.btn_run.getLabel());
		// The first sleep gives the timer time to stop before the reference list is taken. The 300
		// ms that follow must then leave every cell unchanged.
		Thread.sleep(100);
		double[][] before = list();
		Thread.sleep(300);
		assertArrayEquals(before, list());
		press(a.btn_run);
		assertEquals("stop moving", a.btn_run.getLabel());
		Thread.sleep(300);
		// After resuming, the timer alone must move the first column's top x within 300 ms.
		assertNotEquals(before[0][4], list()[0][4]);
	}

	@Test
	void stopGrowingKeepsTheTypesWhileColumnsMove() throws Exception
	{
		stopTimer();
		press(a.btn_addcol1);
		press(a.btn_grow);
		assertEquals("start growing", a.btn_grow.getLabel());
		// With growing off, 20 ticks move the tops but leave the counts at 0, 0, 5. Once growing
		// is back on, the loop runs up to 100 ticks until the type-3 count changes.
		double[] moved = motion(20);
		assertArrayEquals(new int[] { 0, 0, 5 }, counts());
		assertTrue(moved[0] > 0);
		press(a.btn_grow);
		assertEquals("stop growing", a.btn_grow.getLabel());
		for (int i = 0; i < 100 && counts()[2] == 5; i++)
			ticks(1);
		assertNotEquals(5, counts()[2]);
	}

	@Test
	void columnSliderChangesOnlyItsType() throws Exception
	{
		grownAndSettled();
		// Only the type-2 radius field changes; types 1 and 3 keep 0.150 and 0.075. One tick is
		// taken before the list is written, so the rows reflect an update with the new radius.
		slide(a.scr_radcol2, 500);
		assertEquals("0.500", a.val_radcol2.getText());
		assertEquals("0.150", a.val_radcol1.getText());
		assertEquals("0.075", a.val_radcol3.getText());
		ticks(1);
		// Rows are sorted by exact radius. Any other radius selects index -1 and throws, so one
		// unexpected radius fails the test.
		int[] byRadius = new int[3];
		for (double[] r : list())
			byRadius[r[7] == 0.15 ? 0 : r[7] == 0.5 ? 1 : r[7] == 0.075 ? 2 : -1]++;
		assertArrayEquals(counts(), byRadius);
	}

	static Color3f colour(Object col, String shape) throws Exception
	{
		// Reads the named Cylinder field by reflection and returns the ambient colour of its body
		// material.
		Color3f c = new Color3f();
		((Cylinder)field(col, shape)).getAppearance(Cylinder.BODY).getMaterial().getAmbientColor(c);
		return c;
	}

	@Test
	void updateColourColoursThatTypeOnly() throws Exception
	{
		grownAndSettled();
		check(a.chk_updcolcol1, true);
		check(a.chk_updcolbea2, true);
		ticks(1);
		for (Object o : (ArrayList<?>)field(field(a, "colsite"), "col"))
		{
			column col = (column)o;
			int type = col.getType();
			// The type colour runs from blue to red: type 1 is (0, 0, 1), type 2 is (0.5, 0, 0.5)
			// and type 3 is (1, 0, 0). With the two checkboxes on, a type-1 column is green up to
			// an 8 degree tilt and red beyond it. A type-2 bearing shows its top speed instead, so
			// a speed of 0.25 gives (0.25, 0, 0.75) and any speed of 1 or more gives pure red.
			Color3f byType = new Color3f(0.5f * (type - 1), 0, 0.5f * (3 - type));
			boolean upright = col.getTilt() <= Math.toRadians(8);
			assertEquals(type != 1 ? byType : new Color3f(upright ? 0 : 1, upright ? 1 : 0, 0),
					colour(col, "shape_col"));
			double speed = ((Vector3d)field(col, "v_top")).length();
			Color3f bySpeed = new Color3f((float)Math.min(1, speed), 0, (float)(1 - Math.min(1, speed)));
			// The bearing is compared with a tolerance because the speed colour is computed in
			// double precision and then cast to float.
			assertTrue((type != 2 ? byType : bySpeed).epsilonEquals(colour(col, "shape_bea"), 1e-6f));
		}
	}

	@Test
	void colRowMovesTheColumnsApart() throws Exception
	{
		grownAndSettled();
		// The top settle first, so a slider move from 0 to 200 must set them moving, and the field
		// then shows 2.00.
		assertStirs(0, () -> slide(a.scr_distminfact, 200));
		assertEquals("2.00", a.val_distminfact.getText());
	}

	@Test
	void pathRowEditsTheChosenPathType() throws Exception
	{
		grownAndSettled();
		// Choosing index 2 loads that path type's stored values into the row, with the slider at
		// 20. Sliding to 100 changes only that type.
		choose(a.chc_path, 2);
		assertEquals("1.00", a.val_pathdistminconst.getText());
		assertEquals("5", a.val_pathscopeconst.getText());
		assertEquals(20, a.scr_pathdistminconst.getValue());
		slide(a.scr_pathdistminconst, 100);
		assertEquals("9.00", a.val_pathdistminconst.getText());
		// the bottoms that locations hold barely feel the paths, so the relations are read
		ticks(1);
		// Each path relation's minimum distance is checked against its path's type. Types 1 and 2
		// keep 3 and 2, and type 3 takes the new 9. Choosing index 0 afterwards shows type 1's
		// values again.
		for (Object o : (ArrayList<?>)field(field(a, "colsite"), "pathrel"))
		{
			relcolpath r = (relcolpath)o;
			assertEquals(new double[] { 3, 2, 9 }[((Path)r.e2).getType() - 1], r.getDistMin());
		}
		choose(a.chc_path, 0);
		assertEquals("3.00", a.val_pathdistminconst.getText());
		assertEquals("15", a.val_pathscopeconst.getText());
	}

	@Test
	void slabRowEditsTheChosenEdgeType() throws Exception
	{
		grownAndSettled();
		// Switching choices reloads both the slider position and the text fields, so index 3 and
		// index 2 show different push scopes. Moving index 2's maximum slider to 0 must stir the
		// settled tops.
		choose(a.chc_slab, 3);
		assertEquals("-5", a.val_slabscopepush.getText());
		assertEquals(45, a.scr_slabscopepush.getValue());
		choose(a.chc_slab, 2);
		assertEquals("-4", a.val_slabscopepush.getText());
		assertEquals("-0.20", a.val_slabdistmaxconst.getText());
		assertStirs(0, () -> slide(a.scr_slabdistmaxconst, 0));
		assertEquals("-4.00", a.val_slabdistmaxconst.getText());
	}

	@Test
	void writeListHasOneNumberedRowPerColumn() throws Exception
	{
		stopTimer();
		press(a.btn_addcol1);
		ticks(10);
		List<String> lines = written(a.btn_writelist, "twisterlist.csv");
		assertEquals("nr, bottom.x, bottom.y, bottom.z, top.x, top.y, top.z, radius, tilt angle",
				lines.get(0));
		// Nine cells per row after a fixed header, one row per column, with nr counting from 1 in
		// list order.
		assertEquals(total() + 1, lines.size());
		double[][] rows = rows(lines);
		for (int i = 0; i < rows.length; i++)
		{
			assertEquals(9, rows[i].length);
			assertEquals(i + 1, rows[i][0]);
		}
	}

	@Test
	void writeSvgDrawsSlabsAndColumns() throws Exception
	{
		stopTimer();
		press(a.btn_addcol1);
		ticks(10);
		written(a.btn_writesvg, "twistercols.svg");
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Disabling the external DTD load lets the built-in parser read the file without fetching
		// any DTD it declares.
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document svg = f.newDocumentBuilder().parse(new File("twistercols.svg"));
		assertEquals("svg", svg.getDocumentElement().getTagName());
		// There are five polylines, one per slab, and two circles per column. Splitting the
		// spare-slab output on "<polyline" gives six pieces, meaning five polylines, so the unused
		// sixth slot draws nothing.
		assertEquals(5, svg.getElementsByTagName("polyline").getLength());
		assertEquals(2 * total(), svg.getElementsByTagName("circle").getLength());
		assertEquals(6, spareSlabSite(true).split("<polyline").length);
	}

	@Test
	void writeVrmlModelsSlabsAndColumns() throws Exception
	{
		stopTimer();
		press(a.btn_addcol1);
		ticks(10);
		List<String> lines = written(a.btn_writevrml, "twistercols.wrl");
		assertEquals("#VRML V2.0 utf8", lines.get(0));
		String all = String.join("\n", lines);
		// For both brace and bracket pairs, the running depth must never go negative and must end
		// at zero.
		for (String[] pair : new String[][] { { "{", "}" }, { "[", "]" } })
		{
			int depth = 0;
			for (char ch : all.toCharArray())
			{
				depth += ch == pair[0].charAt(0) ? 1 : ch == pair[1].charAt(0) ? -1 : 0;
				assertTrue(depth >= 0);
			}
			assertEquals(0, depth, pair[0] + pair[1] + " balanced");
		}
		// Splitting gives one more piece than there are matches, so subtracting one counts the
		// cylinders: a bearing and a column for each column.
		assertEquals(2 * total(), all.split("geometry Cylinder").length - 1, "bearing and column");

		slab[] slabs = (slab[])field(field(a, "colsite"), "slb");
		String[] faces = all.split("geometry IndexedFaceSet");
		// Six pieces means five IndexedFaceSets, one per slab, and the spare-slab site also writes
		// only five.
		assertEquals(6, faces.length);
		assertEquals(6, spareSlabSite(false).split("geometry IndexedFaceSet").length);
		for (int f = 0; f < 5; f++)
		{
			// Takes the text after "point [" up to the first "]", turns commas into spaces and
			// splits on whitespace, giving three numbers per corner.
			String points = faces[f + 1].substring(faces[f + 1].indexOf("point [") + 7);
			String[] xyz = points.substring(0, points.indexOf(']')).replace(",", " ").trim().split("\\s+");
			assertEquals(3 * slabs[f].coordinates.size(), xyz.length);
			for (int i = 0; i < slabs[f].coordinates.size(); i++)
			{
				Vector3d corner = (Vector3d)slabs[f].coordinates.get(i);
				// A corner (x, y) in the slab's own coordinates is written as (x, 3, -y). The
				// plan's y axis becomes VRML's negative z, and every slab sits at height 3.
				assertEquals(corner.x, Double.parseDouble(xyz[3 * i]));
				assertEquals(3, Double.parseDouble(xyz[3 * i + 1]));
				assertEquals(-corner.y, Double.parseDouble(xyz[3 * i + 2]));
			}
		}
	}

	/**
	 * Checks the camera stands on the given side of the origin (east, north in -1..1) at the given
	 * height angle, 600 * tan(fov / 2) from the origin, raised 1.75 at angle 0.
	 */
	void assertCamera(int east, int north, double up) throws Exception
	{
		SimpleUniverse su = (SimpleUniverse)field(a, "su");
		// The camera distance z is 600 * tan(fov / 2). The horizontal offset is scaled to z *
		// cos(up) along the compass side, and the height is z * sin(up). At 90 degrees the side
		// vector is zero and is left unscaled, so the camera sits at (0, 0, z).
		double z = 600 * Math.tan(su.getViewer().getView().getFieldOfView() / 2);
		Transform3D t = new Transform3D();
		su.getViewingPlatform().getViewPlatformTransform().getTransform(t);
		Vector3d at = new Vector3d(), side = new Vector3d(east, north, 0);
		t.get(at);
		if (side.length() > 0)
			side.scale(z * Math.cos(Math.toRadians(up)) / side.length());
		assertEquals(side.x, at.x, 1e-9);
		assertEquals(side.y, at.y, 1e-9);
		assertEquals(z * Math.sin(Math.toRadians(up)) + (up == 0 ? 1.75 : 0), at.z, 1e-9);
		// the camera looks at the origin: its -z axis points back along its position
		Vector3d look = new Vector3d(0, 0, -1);
		// The view's -z axis is turned into world coordinates. At angle 0 the 1.75 raise is
		// removed first, so the check asserts a level gaze toward the origin's vertical line
		// rather than a downward tilt.
		t.transform(look);
		at.z -= up == 0 ? 1.75 : 0;
		assertEquals(Math.PI, look.angle(at), 1e-6);
	}

	@Test
	void viewButtonsPlaceTheCamera() throws Exception
	{
		// Although E was pressed before the top view, the first height press afterwards is
		// expected on the south side (0, -1). After that, each height press keeps the compass side
		// left by the previous pass, ending at SW, and each compass press keeps the current
		// height.
		press(a.btn_view30);
		press(a.btn_viewE);
		press(a.btn_viewTop);
		assertCamera(0, 0, 90);
		Object[][] compass = { { a.btn_viewS, 0, -1 }, { a.btn_viewSE, 1, -1 }, { a.btn_viewE, 1, 0 },
				{ a.btn_viewNE, 1, 1 }, { a.btn_viewN, 0, 1 }, { a.btn_viewNW, -1, 1 },
				{ a.btn_viewW, -1, 0 }, { a.btn_viewSW, -1, -1 } };
		int east = 0, north = -1;
		for (Object[] h : new Object[][] { { a.btn_view60, 60 }, { a.btn_view30, 30 }, { a.btn_view0, 0 } })
		{
			press((Button)h[0]);
			assertCamera(east, north, (Integer)h[1]);
			for (Object[] c : compass)
			{
				press((Button)c[0]);
				east = (Integer)c[1];
				north = (Integer)c[2];
				assertCamera(east, north, (Integer)h[1]);
			}
		}
	}
}
