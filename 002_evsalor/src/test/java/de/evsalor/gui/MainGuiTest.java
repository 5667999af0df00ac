/*
 * Drives the EvsaLor main window through Gui. Each test starts the application on a vocabulary
 * file, picks languages through the Start or Export menu, and reads the quiz widgets by their
 * position in the content pane. field and button take the first text field and the first button,
 * and label(index) takes the labels in order: caption, shown word, caption. close disposes every
 * window after each test and clears the uncaught-exception handler that one test installs, so
 * neither carries over to the next test. ANSWERS maps each German word of HOUSE_AND_DOG to its
 * English one, so a test can answer whichever vocable the quiz picked.
 */
package de.evsalor.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.evsalor.Gui;
import de.evsalor.base.Language;
import de.evsalor.base.Vocable;
import de.evsalor.base.Word;
import de.evsalor.database.Database;
import de.evsalor.database.VocBox;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;

public class MainGuiTest {
	private static final Map<String, String> ANSWERS = new HashMap<String, String>();
	static {
		ANSWERS.put("Haus", "house");
		ANSWERS.put("Hund", "dog");
	}
	private JFrame frame;

	@After
	public void close() throws Exception {
		Gui.closeAll();
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	@Test
	public void startLoadsTheVocabularyAndOpensTheWindowWithInputDisabled() throws Exception {
		frame = Gui.start(Gui.HOUSE_AND_DOG);
		// HOUSE_AND_DOG has two voc elements, so two vocables load, and input stays disabled until
		// the languages are chosen.
		assertEquals(2, Database.getInstance().getVocbox().getVocableCount());
		assertFalse(field().isEnabled());
		assertFalse(button().isEnabled());
	}

	@Test
	public void startShowsAWordOfTheFirstLanguageAndEnablesInput() throws Exception {
		frame = Gui.start(Gui.HOUSE_AND_DOG);
		Gui.chooseLanguages(frame, "Start", "Deutsch", "Englisch");
		// Labels 0 and 2 show the chosen languages as "name:", and label 1 shows the word being
		// asked.
		assertEquals("Deutsch:", label(0).getText());
		assertTrue(ANSWERS.containsKey(label(1).getText()));
		assertEquals("Englisch:", label(2).getText());
		assertTrue(field().isEnabled());
		assertTrue(button().isEnabled());
	}

	@Test
	public void okChecksTheAnswerIgnoringCaseAndTheNextPressShowsAnotherVocable() throws Exception {
		frame = Gui.start(Gui.HOUSE_AND_DOG);
		Gui.chooseLanguages(frame, "Start", "Deutsch", "Englisch");
		Gui.run(() -> {
			// The answer is given in upper case, for example "HOUSE" for "Haus", so a green field
			// shows that the check ignores case; the button then reads Next.
			field().setText(ANSWERS.get(label(1).getText()).toUpperCase());
			button().doClick();
		});
		assertEquals(Color.GREEN, field().getBackground());
		assertEquals("Next", button().getText());

		// Enter in the field acts like the button: while it reads Next, Enter clears the field,
		// resets it to white and turns the button back to Ok.
		Gui.run(field()::postActionEvent);
		assertEquals("", field().getText());
		assertEquals(Color.WHITE, field().getBackground());
		assertEquals("Ok", button().getText());
		assertTrue(ANSWERS.containsKey(label(1).getText()));

		Gui.run(() -> {
			// A wrong answer given with Enter marks the field red.
			field().setText("cat");
			field().postActionEvent();
		});
		assertEquals(Color.RED, field().getBackground());
	}

	@Test
	public void theQuizRunsWithoutVocablesOrWithAVocableLackingAChosenLanguage() throws Exception {
		List<Throwable> failures = new ArrayList<Throwable>();
		// A failure on another thread, such as the Swing event thread, does not fail a JUnit test
		// by itself, so the handler collects such failures for the final assertion.
		Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
		Gui.VOCABULARY.delete();
		frame = Gui.start(null);
		// With no file there are no languages to pick, and pressing Ok on the empty dialog must
		// leave input disabled.
		Gui.press(Gui.open(Gui.item(frame, "Start"), "Select languages"), "Ok");
		assertFalse(field().isEnabled());
		Gui.closeAll();

		frame = Gui.start("<evsalor><voc><word language=\"Deutsch\" value=\"Haus\"/></voc></evsalor>");
		// Registers Englisch so that it can be chosen, even though no word of the file uses it.
		Database.getInstance().getLangs().getLanguage("Englisch");
		Gui.chooseLanguages(frame, "Start", "Deutsch", "Englisch");
		assertEquals("Haus", label(1).getText());
		Gui.run(() -> {
			field().setText("house");
			button().doClick();
		});
		// The only vocable has no Englisch word, so even "house" is judged wrong.
		assertEquals(Color.RED, field().getBackground());
		Gui.chooseLanguages(frame, "Start", "Englisch", "Deutsch");
		// With the languages reversed, the asked language has no word, and the label falls back to
		// "undef".
		assertEquals("undef", label(1).getText());
		assertEquals(Collections.emptyList(), failures);
	}

	@Test
	public void stopDisablesInputAndResetsTheLabels() throws Exception {
		frame = Gui.start(Gui.HOUSE_AND_DOG);
		Gui.chooseLanguages(frame, "Start", "Deutsch", "Englisch");
		Gui.run(Gui.item(frame, "Stop")::doClick);
		assertEquals("<lang>:", label(0).getText());
		assertEquals("undef", label(1).getText());
		assertEquals("<lang>:", label(2).getText());
		assertFalse(field().isEnabled());
		assertFalse(button().isEnabled());
	}

	@Test
	public void exportWritesTheBundledJarWithTheVocablesAppended() throws Exception {
		// Export writes DralaRex.jar into the working folder; deleting it first gives the exists
		// check after Cancel its meaning.
		File export = new File("DralaRex.jar");
		export.delete();
		// The added vocable has only a Spanisch word, so it lacks both chosen languages, and the
		// expected text shows that it is left out of the export.
		frame = Gui.start(Gui.HOUSE_AND_DOG.replace("</evsalor>",
				"<voc><word language=\"Spanisch\" value=\"perro\"/></voc></evsalor>"));
		Gui.press(Gui.open(Gui.item(frame, "Export"), "Select languages"), "Cancel");
		assertFalse(export.exists());
		Gui.chooseLanguages(frame, "Export", "Deutsch", "Englisch");

		// The export must keep the entries of the bundled DralaRex.jar in their order and add
		// vocables.txt as the last entry.
		List<String> expected = names(new File(getClass().getResource("/DralaRex.jar").toURI()));
		expected.add("vocables.txt");
		try (ZipFile jar = new ZipFile(export)) {
			assertEquals(expected, names(export));
			byte[] text = jar.getInputStream(jar.getEntry("vocables.txt")).readAllBytes();
			// One line per vocable, each word ending with a semicolon, which is the form that
			// Vocable.load on the phone requires.
			assertEquals("Haus;house;\nHund;dog;\n", new String(text, StandardCharsets.UTF_8));
		}
	}

	@Test
	public void closingAfterAChangeSavesWhatTheNextStartLoads() throws Exception {
		frame = Gui.start(Gui.HOUSE_AND_DOG);
		Database db = Database.getInstance();
		Vocable cat = new Vocable();
		cat.addWord(new Word("Katze", db.getLangs().getLanguage("Deutsch")));
		cat.addWord(new Word("cat", db.getLangs().getLanguage("Englisch")));
		db.getVocbox().addVocable(cat);
		// Marks the database as changed, the way an edit would.
		db.setDirty();
		Gui.run(() -> {
			// The closing listeners are called directly on the event thread, so the save runs
			// while the frame stays open; closeAll disposes it afterwards.
			for (WindowListener listener : frame.getWindowListeners())
				listener.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		});

		Gui.closeAll();
		// Passing null keeps the file that was just saved, and start resets the Database
		// singleton, so everything below is read back from disk.
		frame = Gui.start(null);
		VocBox box = Database.getInstance().getVocbox();
		assertEquals("[Haus,house]", box.getVocable(0).toString());
		// The cat vocable was appended after Haus and Hund, so it comes back at index 2.
		assertEquals("[Katze,cat]", box.getVocable(2).toString());
		assertEquals(3, box.getVocableCount());
		String[] languages = Database.getInstance().getLangs().getLanguages();
		assertEquals("[Deutsch, Englisch]", Arrays.toString(languages));
		Language deutsch = Database.getInstance().getLangs().getLanguage("Deutsch");
		Word haus = box.getVocable(0).getWord(deutsch);
		// Shows that the example sentence of "Haus" survives the save and reload as the text
		// content of its word element.
		assertEquals("Das Haus ist rot.", haus.getElement(
				DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()).getTextContent());
	}

	private static List<String> names(File jar) throws Exception {
		try (ZipFile zip = new ZipFile(jar)) {
			List<String> names = new ArrayList<String>();
			for (ZipEntry entry : Collections.list(zip.entries()))
				names.add(entry.getName());
			return names;
		}
	}

	private JTextField field() {
		// The quiz's answer field is the first text field in the content pane.
		return Gui.find(frame.getContentPane(), JTextField.class).get(0);
	}

	private JButton button() {
		return Gui.find(frame.getContentPane(), JButton.class).get(0);
	}

	private JLabel label(int index) {
		return Gui.find(frame.getContentPane(), JLabel.class).get(index);
	}
}
