package LanvoRio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Builds the program as main() does (the applet in a Frame, init(), start(), shown), enlarged
 * to 1040 x 700 as a user must to reach the controls, and works its controls by sending each
 * the AWT event a click or a slider move sends. Surefire runs the tests in target/test-work, so
 * the files the write buttons leave there are read back.
 */
abstract class AppletTest
{
	TwisterApplet a;
	Frame frame;

	@BeforeEach
	void open()
	{
		// The value fields follow the default locale.
		Locale.setDefault(Locale.US);
		a = new TwisterApplet();
		a.isStandalone = true;
		frame = new Frame();
		frame.setTitle("Applet Frame");
		frame.add(a, BorderLayout.CENTER);
		a.init();
		a.start();
		frame.setBounds(0, 0, 1040, 700);
		frame.setVisible(true);
	}

	@AfterEach
	void close()
	{
		if (a.btn_run.getLabel().equals("stop moving"))
			press(a.btn_run);
		frame.dispose();
	}

	void press(Button b)
	{
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}

	void slide(Scrollbar s, int value)
	{
		s.setValue(value);
		s.dispatchEvent(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
				AdjustmentEvent.TRACK, value));
	}

	void check(Checkbox c, boolean on)
	{
		c.setState(on);
		c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c,
				on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	void choose(Choice c, int index)
	{
		c.select(index);
		c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getItem(index),
				ItemEvent.SELECTED));
	}

	/** Stops the timer with "stop moving", so that only ticks() steps the simulation. */
	void stopTimer()
	{
		press(a.btn_run);
	}

	void ticks(int n)
	{
		for (int i = 0; i < n; i++)
			a.update();
	}

	int[] counts()
	{
		return new int[] { Integer.parseInt(a.val_numcol1.getText()),
				Integer.parseInt(a.val_numcol2.getText()), Integer.parseInt(a.val_numcol3.getText()) };
	}

	int total()
	{
		int[] c = counts();
		return c[0] + c[1] + c[2];
	}

	/** Presses "write file" and returns what the named file then holds. */
	List<String> written(Button b, String name) throws Exception
	{
		File f = new File(name);
		f.delete();
		press(b);
		return Files.readAllLines(f.toPath());
	}

	/** Presses "write list" and returns the rows of twisterlist.csv as numbers. */
	double[][] list() throws Exception
	{
		return rows(written(a.btn_writelist, "twisterlist.csv"));
	}

	/** The rows of a list below its header: nr, bottom x y z, top x y z, radius, tilt. */
	static double[][] rows(List<String> lines)
	{
		double[][] rows = new double[lines.size() - 1][];
		for (int i = 1; i < lines.size(); i++)
		{
			String[] cells = lines.get(i).split(", ");
			rows[i - 1] = new double[cells.length];
			for (int j = 0; j < cells.length; j++)
				rows[i - 1][j] = Double.parseDouble(cells[j]);
		}
		return rows;
	}

	/** Private state, for what nothing the program shows would reveal. */
	static Object field(Object o, String name) throws Exception
	{
		Class<?> c = o.getClass();
		while (true)
		{
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			}
			catch (NoSuchFieldException e)
			{
				c = c.getSuperclass();
				if (c == null)
					throw e;
			}
		}
	}
}
