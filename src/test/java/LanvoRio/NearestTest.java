package LanvoRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.vecmath.Vector3d;
import javax.vecmath.Vector4d;

import org.junit.jupiter.api.Test;

/** The nearest boundary of a path and of a slab, for a point beside a convex corner. */
class NearestTest extends AppletTest
{
	static void assertNear(double x, double y, Vector3d v)
	{
		assertEquals(x, v.x, 1e-3, v.toString());
		assertEquals(y, v.y, 1e-3, v.toString());
		assertEquals(0, v.z, 1e-9, v.toString());
	}

	@Test
	void pathPointsToTheCornerBesideThePoint() throws Exception
	{
		Path bend = new Path(new Vector3d[] { new Vector3d(0, 0, 0), new Vector3d(10, 0, 0),
				new Vector3d(10, 10, 0) }, 1);
		assertNear(-1, 1, bend.getNearestDirection(new Vector3d(11, -1, 0)));
		// beyond the far end, beside no corner: no direction, as for a point with no path near
		assertNear(0, 0, bend.getNearestDirection(new Vector3d(11, 12, 0)));

		// the site's octagon path (type 2) and a bottom 1.07 from its vertex (18.428, 0.347)
		Path octagon = ((Path[])field(field(a, "colsite"), "pth"))[6];
		Vector3d bottom = new Vector3d(19.5, 0.35, 0);
		assertNear(18.428 - 19.5, 0.347 - 0.35, octagon.getNearestDirection(bottom));
		column c = RulesTest.upright(3, 0, 2);
		c.setBottomPosition(bottom);
		relcolpath r = new relcolpath(c, octagon);
		r.setParameters(a.pathdistminfact, a.pathdistminconst, a.pathdistmaxfact, a.pathdistmaxconst,
				a.pathscopefact, a.pathscopeconst, a.pathspringpush);
		r.updateForces();
		assertTrue(r.force1.x > 0, "pushed away from the path: " + r.force1);
	}

	@Test
	void slabTakesTheVertexOfARightAngledCorner() throws Exception
	{
		Vector3d outside = new Vector3d(11, -1, 3);
		Vector4d fromSlab = RulesTest.square(1).getNearestDirection(outside);
		Vector4d fromLocation = new columnlocation(RulesTest.corners()).getNearestDirection(outside);
		assertEquals(fromLocation, fromSlab);
		assertNear(-Math.sqrt(0.5), Math.sqrt(0.5), new Vector3d(fromSlab.x, fromSlab.y, fromSlab.z));
		assertEquals(Math.sqrt(2), fromSlab.w, 1e-9);

		// the site's slab 0 near its corner (-37.132, -6.512), whose edge has type 1
		slab first = ((slab[])field(field(a, "colsite"), "slb"))[0];
		Vector4d near = first.getNearestDirection(new Vector3d(-38, -6, 3));
		assertEquals(Math.hypot(0.868, 0.512), near.w, 1e-9);
		assertNear(0.868, -0.512, new Vector3d(near.x * near.w, near.y * near.w, 0));
		assertEquals(1, first.getNearestEdgeType());
	}
}
