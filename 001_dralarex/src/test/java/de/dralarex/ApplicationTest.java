/*
 * Boots the Application MIDlet headlessly in MicroEmulator before each test, then checks the first
 * form, the two steps of the Next command, and Exit. start keeps the running MIDlet and its
 * DisplayAccess, which press and the assertions share. press fires a soft-key command on the
 * current screen by its label, text reads a StringItem, and waitFor polls because the MIDlet
 * changes its screens on its own.
 */
package de.dralarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Enumeration;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs the MIDlet in MicroEmulator, the phone's stand-in, and presses its soft keys as a user
 * would. The vocables.txt beside these tests holds one vocable and a line of one word.
 */
public class ApplicationTest {
	private Application midlet;
	private DisplayAccess display;

	@Before
	public void start() throws Exception {
		Headless.main(new String[] {"--appclassloader", "system", Application.class.getName()});
		midlet = (Application) MIDletBridge.getCurrentMIDlet();
		display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		// Waits up to about five seconds for the first screen; waitFor never throws on a timeout,
		// so the asserts that follow report the failure instead.
		waitFor(() -> display.getCurrent() != null);
	}

	@Test
	public void startShowsOneWordOfAVocable() {
		Form form = (Form) display.getCurrent();
		assertEquals("translate this:", form.getTitle());
		assertEquals(1, form.size());
		// The file holds one vocable, and either of its two words may be the one asked, so both
		// are accepted.
		assertTrue(Arrays.asList("Haus", "house").contains(text(form, 0)));
	}

	@Test
	public void nextShowsTheTranslationThenANewVocable() throws Exception {
		Form form = (Form) display.getCurrent();
		String word = text(form, 0);
		press("Next");
		// The first Next grows the form from one item to three, and item 2 holds the pair's other
		// word: if "house" was shown, "Haus" is expected.
		waitFor(() -> form.size() == 3);
		assertEquals(word.equals("Haus") ? "house" : "Haus", text(form, 2));

		press("Next");
		// The second Next swaps in a new form rather than changing this one, so the wait is on
		// identity and not on size.
		waitFor(() -> display.getCurrent() != form);
		assertEquals(1, ((Form) display.getCurrent()).size());
	}

	@Test
	public void exitDestroysTheMidlet() throws Exception {
		press("Exit");
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	/**
	 * The current screen is captured before the loop, so every command whose label matches exactly
	 * is fired against the screen that carried the soft key.
	 */
	private void press(String label) {
		Displayable current = display.getCurrent();
		Enumeration<?> commands = display.getCurrentUI().getCommandsUI().elements();
		while (commands.hasMoreElements()) {
			Command command = ((CommandUI) commands.nextElement()).getCommand();
			if (command.getLabel().equals(label))
				display.commandAction(command, current);
		}
	}

	private static String text(Form form, int index) {
		return ((StringItem) form.get(index)).getText();
	}

	/**
	 * Checks at most 100 times, 50 ms apart, and returns quietly once the condition holds or the
	 * time is up.
	 */
	private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
	}
}
