/*
 * Tests the model classes directly with hand-built columns, slabs, paths, holes and relations, and
 * the applet's live site through reflection. It covers the column status rules, the site's type
 * bookkeeping, and the force bands of each relation kind. Each band table pairs a position with
 * the force that updateForces must give there, checked exactly. The helpers upright, corners and
 * square are static so that other tests can build the same fixtures.
 */
package LanvoRio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import javax.vecmath.Vector3d;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: column status, the site's type counts, the relations' force bands. */
class RulesTest extends AppletTest
{
	/**
	 * Five zeros, passed for the per-slab-type arrays that a test keeps out of play.
	 */
	static final double[] NONE = new double[5];

	/** An upright column (no tilt push) with shrink and grow thresholds; mass 100 on top. */
	static column upright(int type, double shrink, double grow)
	{
		// The column stands vertically at (5, 5), 3 tall. Callers change only the type and the
		// grow and shrink arguments.
		column c = new column(new Vector3d(5, 5, 0), new Vector3d(5, 5, 3), type);
		c.setParameters(0.1, 1, 100, 100, 0.2, 0.2, 0, 0.2, grow, shrink, 1, 0);
		return c;
	}

	static int status(column c)
	{
		// Each call runs one update before reading the status, so calling status twice advances
		// the column twice.
		c.update();
		return c.getStatus();
	}

	/** The square (0, 0) to (10, 10) at height 3, counter-clockwise. */
	static Vector3d[] corners()
	{
		return new Vector3d[] { new Vector3d(0, 0, 3), new Vector3d(10, 0, 3), new Vector3d(10, 10, 3),
				new Vector3d(0, 10, 3) };
	}

	static slab square(int slabtype)
	{
		return new slab(corners(), new int[] { 1, 2, 3, 4 }, slabtype);
	}

	@Test
	void columnStatusFollowsThePushRatioAndTheSlabTypes()
	{
		// no push counts as a ratio of 1: over the grow threshold
		assertEquals(column.STAT_GROW, status(upright(2, 0.01, 0.9)));
		// With no push the ratio is 1, above the grow threshold of 0.9. There a type-2 column
		// grows and a type-1 column splits.
		assertEquals(column.STAT_SPLIT, status(upright(1, 0.01, 0.9)));

		// opposite pushes give a ratio of 0: under the shrink threshold
		for (int type = 2; type <= 3; type++)
		{
			column c = upright(type, 0.01, 0.9);
			// Equal and opposite pushes cancel, giving a ratio of 0 below 0.01. The type-2 column
			// shrinks and the type-3 column dies.
			c.pushTop(new Vector3d(10, 0, 0));
			c.pushTop(new Vector3d(-10, 0, 0));
			assertEquals(type == 2 ? column.STAT_SHRINK : column.STAT_DIE, status(c));
		}

		// square pushes give 0.71, between the thresholds
		column c = upright(2, 0.01, 0.9);
		// Two perpendicular pushes of 10 give a resultant of sqrt(200) ≈ 14.14. Divided by their
		// summed size of 20, that is 0.71.
		c.pushTop(new Vector3d(10, 0, 0));
		c.pushTop(new Vector3d(0, 10, 0));
		assertEquals(column.STAT_STAY, status(c));

		// with the ratio out of play, the slab's type range decides
		for (int type = 1; type <= 3; type++)
		{
			// Shrink 0 and grow 2 keep any ratio from deciding. Index 2 of the last two arrays
			// belongs to the square's slab type 3, and both set it to 2, so only the type-2 column
			// is in range and stays.
			column col = upright(type, 0, 2);
			relcolslab r = new relcolslab(col, square(3));
			r.setParameters(NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, new int[] { 0, 0, 2, 0, 0 },
					new int[] { 0, 0, 2, 0, 0 });
			col.addTopAttractor(r);
			assertEquals(new int[] { column.STAT_SHRINK, column.STAT_STAY, column.STAT_GROW }[type - 1],
					status(col));
		}
	}

	@Test
	void siteCountsTypesThroughGrowShrinkSplitAndDelete() throws Exception
	{
		stopTimer();
		site s = (site)field(a, "colsite");
		// The top is passed before the bottom. Step 0 performs no action and only checks the
		// single type-3 column.
		s.addColumn(new Vector3d(1, 1, 3), new Vector3d(1, 1, 0), 3, 0);
		column c = (column)((ArrayList<?>)field(s, "col")).get(0);
		int[][] steps = { { 0, 0, 1 }, { 0, 1, 0 }, { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 2 }, { 0, 0, 1 },
				{ 0, 0, 1 } };
		for (int i = 0; i < steps.length; i++)
		{
			switch (i)
			{
				case 1: case 2: s.growColumn(c); break;
				case 3: s.shrinkColumn(c); break;
				// Splitting the type-2 column leaves two type-3 columns.
				case 4: s.splitColumn(c); break;
				// The same column is deleted twice, and the second delete leaves the counts
				// unchanged.
				case 5: case 6: s.delColumn(c); break;
			}
			assertArrayEquals(steps[i], new int[] { s.getNumOfType(1), s.getNumOfType(2), s.getNumOfType(3) });
		}
		column offspring = (column)((ArrayList<?>)field(s, "col")).get(0);
		Vector3d offset = new Vector3d(1, 1, 0);
		offset.sub(offspring.getBottomPosition());
		// The column left is the split offspring, and its bottom lies radbea[1] from the original
		// bottom (1, 1, 0). Only one column is left, so no column-to-column relation remains.
		assertEquals(a.radbea[1], offset.length(), 1e-9);
		assertEquals(0, ((ArrayList<?>)field(s, "colrel")).size());
	}

	@Test
	void columnsPushBelowTheMinimumAndPullUpToTheScope()
	{
		column c1 = upright(3, 0, 2), c2 = upright(3, 0, 2);
		relcolcol r = new relcolcol(c1, c2);
		// bearing radii 1 + 1: minimum 2, maximum 4, scope 10
		r.setParameters(1, 0, 2, 0, 5, 0, 100, 10);
		// force1 acts on c1 at the origin. It is negative, pushing away from c2, inside the
		// minimum of 2; zero between 2 and 4; positive, pulling toward c2, between 4 and the scope
		// of 10; and zero beyond the scope. force2 always mirrors it.
		double[][] bands = { { 1, -100 }, { 3, 0 }, { 6, 20 }, { 12, 0 } };
		for (double[] b : bands)
		{
			c1.setTopPosition(new Vector3d(0, 0, 3));
			c2.setTopPosition(new Vector3d(b[0], 0, 3));
			r.updateForces();
			assertEquals(new Vector3d(b[1], 0, 0), r.force1, "at " + b[0]);
			assertEquals(new Vector3d(-b[1], 0, 0), r.force2);
		}
	}

	@Test
	void entitiesPushBelowTheMinimumAndPullBeyondTheMaximum()
	{
		hole h1 = new hole(new Vector3d(0, 0, 3), 1), h2 = new hole(new Vector3d(), 1);
		// A bare relation between two holes, given the same minimum, maximum and scope directly,
		// yields the same four bands.
		relation r = new relation(h1, h2);
		r.setDistMin(2);
		r.setDistMax(4);
		r.setDistScope(10);
		r.setSpringPull(10);
		double[][] bands = { { 1, -100 }, { 3, 0 }, { 6, 20 }, { 12, 0 } };
		for (double[] b : bands)
		{
			h2.setPosition(new Vector3d(b[0], 0, 3));
			r.updateForces();
			assertEquals(new Vector3d(b[1], 0, 0), r.force1, "at " + b[0]);
			assertEquals(new Vector3d(-b[1], 0, 0), r.force2);
		}
		h2.setPosition(new Vector3d(1, 0, 3));
		// Starting from rest at distance 1, one update leaves each hole's velocity equal to the
		// force on it.
		r.update();
		assertEquals(new Vector3d(-100, 0, 0), h1.velocity);
		assertEquals(new Vector3d(100, 0, 0), h2.velocity);
	}

	@Test
	void newColumnsGetEveryLocationAndHoleWithTheirOwnScope() throws Exception
	{
		stopTimer();
		site s = (site)field(a, "colsite");
		// The location relations' scope is the column radius plus 100. The hole relations' scope
		// is 3 times the summed bearing and hole radii.
		s.setLocRelParameters(0, 0, -1, 0, 1, 100, 80);
		s.setHoleRelParameters(1, 0, 2, 0, 3, 0, 100, 0);
		// 0.744 below location 0 (y -17.556 to -15.956), 3.75 from the nearest path
		s.addColumn(new Vector3d(0, -18.3, 3), new Vector3d(0, -18.3, 0), 3, 1);
		column c = (column)((ArrayList<?>)field(s, "col")).get(0);
		ArrayList<?> locrel = (ArrayList<?>)field(s, "locrel");
		// A single new column receives 15 location relations.
		assertEquals(15, locrel.size());
		for (Object r : locrel)
			assertEquals(c.getColumnRadius() + 100, ((relation)r).getDistScope(), 1e-9);
		for (Object r : (ArrayList<?>)field(s, "holrel"))
			assertEquals(3 * (c.getBearingRadius() + ((hole)((relation)r).e2).getRadius()),
					((relation)r).getDistScope(), 1e-9);
		for (int i = 0; i < 10; i++)
			s.update(false);
		// Ten updates without growing must lift the bottom from y -18.3 past -17.556.
		assertTrue(c.getBottomPosition().y > -17.556, "pulled into the location: " + c.getBottomPosition());
	}

	@Test
	void slabsPullFromOutsideAndPushNearTheEdgeInside()
	{
		column c = upright(2, 0, 2);
		relcolslab r = new relcolslab(c, square(5));
		double[] min = { -1, -1, -1, -1, -1 }, max = { 1, 1, 1, 1, 1 };
		r.setParameters(NONE, min, NONE, max, new double[] { 5, 5, 5, 5, 5 },
				new double[] { -3, -3, -3, -3, -3 }, new double[] { 10, 10, 10, 10, 10 },
				new double[] { 20, 20, 20, 20, 20 }, new int[] { 1, 1, 1, 1, 1 }, new int[] { 1, 2, 3, 1, 2 });
		// the edge y = 0 has type 1, the slab type 5; w is the distance outside that edge. The push
		// band takes the edge type's range, no force the slab type's, the pull band keeps it.
		double[][] bands = { { 0, 0, 2 }, { -2, -20, 1 }, { 3, 20, 1 }, { -4, 0, 2 }, { 3, 20, 2 },
				{ 7, 0, 2 } };
		for (double[] b : bands)
		{
			// The top sits at (5, -w, 3). The square runs counter-clockwise from (0, 0), so
			// positive w lies outside the edge y = 0, and w = -2 lies 2 inside it.
			c.setTopPosition(new Vector3d(5, -b[0], 3));
			r.updateForces();
			// The two rows with w = 3 differ only in the row before them, so getMaxColType carries
			// state between calls and the order of the table matters.
			assertEquals(new Vector3d(0, b[1], 0), r.force1, "at " + b[0]);
			assertEquals((int)b[2], r.getMaxColType());
		}
	}

	@Test
	void pathsPushTheBottomAwayWithinScope()
	{
		column c = upright(1, 0, 2);
		// A straight path along the x axis from 0 to 10, with a minimum constant of 4, a scope
		// constant of 2 and a push of 50.
		Path p = new Path(new Vector3d[] { new Vector3d(0, 0, 0), new Vector3d(10, 0, 0) }, 1);
		relcolpath r = new relcolpath(c, p);
		r.setParameters(new double[] { 0 }, new double[] { 4 }, new double[] { 0 }, new double[] { 0 },
				new double[] { 0 }, new double[] { 2 }, new double[] { 50 });
		double[][] bands = { { 1, 150 }, { 3, 0 }, { 5, 0 } };
		for (double[] b : bands)
		{
			c.setBottomPosition(new Vector3d(5, b[0], 0));
			r.updateForces();
			// Only the bottom at distance 1 is pushed, by 150 along +y, away from the path. At 3
			// and at 5 there is no force.
			assertEquals(new Vector3d(0, b[1], 0), r.force1, "at " + b[0]);
		}
	}
}
