/*
 * Tests the vocabulary editor that the main window's Edit item opens. Its JTable has one row per
 * vocable and one column per language, with null where a vocable has no word in that language, and
 * its Add dialog creates vocables. openEditor clicks Edit and returns the table. add fills the Add
 * Voc dialog's language combo box, text field, combo box and text field in that order, then
 * presses Ok. headers and column read the table on the event thread through Gui.get.
 */
package de.evsalor.gui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.evsalor.Gui;
import de.evsalor.base.Language;
import de.evsalor.base.Vocable;
import de.evsalor.database.Database;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class EditorTest {

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void editListsARowAVocableAndAColumnALanguage() throws Exception {
		// The third vocable pairs Deutsch with Spanisch, so Spanisch becomes a third column and
		// that row's Englisch cell is null.
		Gui.start(Gui.HOUSE_AND_DOG.replace("</evsalor>",
				"<voc><word language=\"Deutsch\" value=\"Hund\"/><word language=\"Spanisch\" value=\"perro\"/></voc></evsalor>"));
		JTable table = openEditor();
		assertEquals("[Deutsch, Englisch, Spanisch]", headers(table));
		assertEquals(3, table.getRowCount());
		assertEquals("[house, dog, null]", column(table, 1));
		assertEquals("[null, null, perro]", column(table, 2));
	}

	@Test
	public void addShowsTheNewVocableAndItsLanguagesInTheOpenTable() throws Exception {
		Gui.VOCABULARY.delete();
		Gui.start(null);
		JTable table = openEditor();
		Editor editor = Gui.showing(Editor.class, "Editor");

		// Blank words or missing languages must add nothing and must leave the database unchanged.
		add(editor, "", "", "", "");
		add(editor, null, "Haus", null, "house");
		assertEquals(0, Database.getInstance().getVocbox().getVocableCount());
		assertFalse(Database.getInstance().isDirty());

		add(editor, "Deutsch", "Haus", "Englisch", "house");
		assertTrue(Database.getInstance().isDirty());
		Vocable voc = Database.getInstance().getVocbox().getVocable(0);
		Language englisch = Database.getInstance().getLangs().getLanguage("Englisch");
		// The new word's language is the object held in the registry, not a separate equal copy.
		assertSame(englisch, voc.getWord(englisch).getLanguage());
		// The table that is already open shows the new vocable and its languages without being
		// reopened.
		assertEquals("[Deutsch, Englisch]", headers(table));
		assertEquals("[house]", column(table, 1));

		add(editor, "Deutsch", "Hund", "Spanisch", "perro");
		assertEquals("[Deutsch, Englisch, Spanisch]", headers(table));
		// The Haus row has no Spanisch word, so its cell is null next to "perro".
		assertEquals("[null, perro]", column(table, 2));
	}

	private static JTable openEditor() throws Exception {
		Gui.run(Gui.item(Gui.showing(JFrame.class, "EvsaLor"), "Edit")::doClick);
		return Gui.find(Gui.showing(Editor.class, "Editor"), JTable.class).get(0);
	}

	private static void add(Editor editor, String langA, String wordA, String langB, String wordB) throws Exception {
		// The Add dialog is modal, so it is opened through Gui.open, which clicks the item later
		// on the event thread and waits until the dialog shows.
		JDialog dialog = Gui.open(Gui.item(editor, "Add"), "Add Voc");
		Gui.run(() -> {
			Component[] parts = dialog.getContentPane().getComponents();
			((JComboBox<?>) parts[0]).setSelectedItem(langA);
			((JTextField) parts[1]).setText(wordA);
			((JComboBox<?>) parts[2]).setSelectedItem(langB);
			((JTextField) parts[3]).setText(wordB);
		});
		Gui.press(dialog, "Ok");
	}

	private static String headers(JTable table) throws Exception {
		return Gui.get(() -> {
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < table.getColumnCount(); i++)
				names.add(table.getColumnName(i));
			return names.toString();
		});
	}

	private static String column(JTable table, int col) throws Exception {
		return Gui.get(() -> {
			List<Object> values = new ArrayList<Object>();
			for (int row = 0; row < table.getRowCount(); row++)
				values.add(table.getValueAt(row, col));
			return values.toString();
		});
	}
}
