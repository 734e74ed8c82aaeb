/*
 * Checks start() with the timer left running. The site must be live, the canvas must draw enough
 * coloured pixels, and there must be no columns. The seed handler is then called directly, five
 * rows must appear, and the timer alone must move the first top within half a second.
 */
package LanvoRio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.media.j3d.Canvas3D;

import org.junit.jupiter.api.Test;

class StartTest extends AppletTest
{
	/** Pixels of the 3D view in a colour (slab outlines and paths), not grey or background. */
	static int colouredPixels(Component view) throws Exception
	{
		BufferedImage shot = new Robot().createScreenCapture(
				new Rectangle(view.getLocationOnScreen(), view.getSize()));
		int n = 0;
		for (int x = 0; x < shot.getWidth(); x++)
			for (int y = 0; y < shot.getHeight(); y++)
			{
				int rgb = shot.getRGB(x, y);
				// A pixel counts when its largest and smallest channels differ by more than 80.
				// Greys have a spread of 0, while (200, 60, 60) has 140 and counts.
				int r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, b = rgb & 255;
				if (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 80)
					n++;
			}
		return n;
	}

	@Test
	void startDrawsTheSiteAndTheTimerSteps() throws Exception
	{
		assertTrue(((site)field(a, "colsite")).isLive());
		Canvas3D view = (Canvas3D)a.getComponent(0);
		int coloured = 0;
		// Polls every 100 ms, up to 50 times, until at least 3000 coloured pixels appear.
		for (int i = 0; i < 50 && coloured < 3000; i++)
		{
			Thread.sleep(100);
			coloured = colouredPixels(view);
		}
		assertTrue(coloured >= 3000, "coloured pixels in the 3D view: " + coloured);
		assertArrayEquals(new int[] { 0, 0, 0 }, counts());

		// Calls the handler directly with a null event instead of dispatching an ActionEvent.
		a.btn_addcol1ActionPerformed(null);
		double[][] seeded = list();
		assertEquals(5, seeded.length);
		for (int i = 0; i < 5; i++)
		{
			Thread.sleep(100);
			assertTrue(total() > 0);
		}
		double[] first = list()[0];
		assertTrue(first[4] != seeded[0][4] || first[5] != seeded[0][5], "the timer moves the columns");
	}
}
