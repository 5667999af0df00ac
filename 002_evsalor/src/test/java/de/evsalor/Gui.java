package de.evsalor;

import de.evsalor.database.Database;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Starts EvsaLor as a new process would and works its windows as a user does. The build points
 * user.home at a folder of its own, so the vocabulary file lies there.
 */
public final class Gui {
	public static final File VOCABULARY = new File(System.getProperty("user.home"), "EvsaLor/vocabulary.xml");
	public static final String HOUSE_AND_DOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<evsalor>\n"
			+ "  <voc>\n    <word language=\"Deutsch\" value=\"Haus\"><example>Das Haus ist rot.</example></word>\n"
			+ "    <word language=\"Englisch\" value=\"house\"/>\n  </voc>\n"
			+ "  <voc><word language=\"Deutsch\" value=\"Hund\"/><word language=\"Englisch\" value=\"dog\"/></voc>\n"
			+ "</evsalor>\n";

	private Gui() {
	}

	/** Writes the vocabulary file (null keeps the one there) and starts afresh; returns the main window. */
	public static JFrame start(String vocabulary) throws Exception {
		if (vocabulary != null) {
			VOCABULARY.getParentFile().mkdirs();
			Files.write(VOCABULARY.toPath(), vocabulary.getBytes(StandardCharsets.UTF_8));
		}
		Field instance = Database.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Application.main(new String[0]);
		return showing(JFrame.class, "EvsaLor");
	}

	public static <T extends Frame> T showing(Class<T> type, String title) throws Exception {
		return get(() -> {
			for (Frame frame : Frame.getFrames())
				if (frame.isShowing() && type.isInstance(frame) && frame.getTitle().equals(title))
					return type.cast(frame);
			return null;
		});
	}

	public static void closeAll() throws Exception {
		run(() -> {
			for (Window window : Window.getWindows())
				window.dispose();
		});
	}

	/** Picks two languages in the dialog that the menu item opens, and presses Ok. */
	public static void chooseLanguages(JFrame frame, String menuItem, String a, String b) throws Exception {
		JDialog dialog = open(item(frame, menuItem), "Select languages");
		run(() -> {
			Component[] parts = dialog.getContentPane().getComponents();
			((JComboBox<?>) parts[0]).setSelectedItem(Database.getInstance().getLangs().getLanguage(a));
			((JComboBox<?>) parts[1]).setSelectedItem(Database.getInstance().getLangs().getLanguage(b));
		});
		press(dialog, "Ok");
	}

	/** Clicks an item that opens a modal dialog, and returns the dialog once it shows. */
	public static JDialog open(AbstractButton item, String title) throws Exception {
		SwingUtilities.invokeLater(item::doClick);
		for (int i = 0; i < 200; i++) {
			JDialog dialog = get(() -> {
				for (Window window : Window.getWindows())
					if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getTitle().equals(title))
						return (JDialog) window;
				return null;
			});
			if (dialog != null)
				return dialog;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	/** Presses a dialog's button and waits until the action that opened the dialog has finished. */
	public static void press(JDialog dialog, String button) throws Exception {
		for (AbstractButton candidate : find(dialog, AbstractButton.class))
			if (button.equals(candidate.getText()))
				run(candidate::doClick);
		run(() -> { });
	}

	public static JMenuItem item(JFrame frame, String text) {
		for (JMenu menu : find(frame.getJMenuBar(), JMenu.class))
			for (Component item : menu.getMenuComponents())
				if (item instanceof JMenuItem && ((JMenuItem) item).getText().equals(text))
					return (JMenuItem) item;
		throw new AssertionError("no menu item " + text);
	}

	public static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component))
				found.add(type.cast(component));
			if (component instanceof Container)
				found.addAll(find((Container) component, type));
		}
		return found;
	}

	public static void run(Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}

	public static <T> T get(Callable<T> task) throws Exception {
		FutureTask<T> result = new FutureTask<T>(task);
		SwingUtilities.invokeAndWait(result);
		return result.get();
	}
}
