/*
 * Shows the database's vocables as a table, one row per vocable and one column per language index,
 * and adds new vocables from the Voc menu. The table model asks Database.getInstance() on every
 * call and keeps no copy, so repaintTable only has to make the JTable query it again. Adding runs
 * the modal AddVocDialog, builds a Vocable from its words, stores it in the vocbox, marks the
 * database dirty and refreshes the table.
 */
package de.evsalor.gui.editor;

import de.evsalor.base.Language;
import de.evsalor.base.Vocable;
import de.evsalor.base.Word;
import de.evsalor.database.Database;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class Editor extends JFrame {
	private static final long serialVersionUID = 1L;
	private final JScrollPane scrollpane;
	private final JTable table;
	
	private final JMenuBar menubar = new JMenuBar();
	private final JMenu menu = new JMenu("Voc");
	private final JMenuItem menuItemAdd = new JMenuItem(new AddAction(this));
	
	private class AddAction extends AbstractAction  {
		private static final long serialVersionUID = 1L;
		private Editor owner;
		
		public AddAction(Editor owner){
			super("Add");
			this.owner = owner;
		}
		
		@Override
		public void actionPerformed(ActionEvent ae) {
			String[] languages = Database.getInstance().getLangs().getLanguages();	
			AddVocDialog dialog = new AddVocDialog(owner, languages);
			// The dialog's constructor has already blocked until it closed, so this holds the
			// entered words, or null after cancel or empty input.
			Vector<Word> words = dialog.getWords();
			if(words!=null){
				Vocable voc = new Vocable();
				Iterator<Word> it = words.iterator();
				while(it.hasNext()){
					Word word = it.next();
					String newLanguage = word.getLanguage().getName();
					// Looks the language up again by name, so the stored word carries the Language
					// that getLangs returns rather than the one the dialog created.
					voc.addWord(new Word(word.getWord(), Database.getInstance().getLangs().getLanguage(newLanguage)));
				}
				Database.getInstance().getVocbox().addVocable(voc);
				Database.getInstance().setDirty();
				owner.repaintTable();
			}
		}
	}
	
	public Editor(){
		menubar.add(menu);
		menu.add(menuItemAdd);
		setJMenuBar(menubar);
		table = new JTable(new EditorTableModel());
		scrollpane = new JScrollPane(table);
		add(scrollpane);
		setTitle("Editor");
		setSize(300, 200);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setVisible(true);
	}
	
	public void repaintTable(){
		// A JTable rebuilds its columns only when the model reports a structure change.
		((AbstractTableModel) table.getModel()).fireTableStructureChanged();
		table.repaint();
	}
	
	private class EditorTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		@Override
		public int getColumnCount() {
			return(Database.getInstance().getLangs().getLanguagesArray().length);
		}

		@Override
		public int getRowCount() {
			return(Database.getInstance().getVocbox().getVocableCount());
		}

		@Override
		public Object getValueAt(int row, int col) {
			// Column index also serves as language index, so column 2 shows each vocable's word in
			// the language at index 2, matching getColumnName.
			Language lang = Database.getInstance().getLangs().getLanguage(col);
			return(Database.getInstance().getVocbox().getVocable(row).getWord(lang));
		}

		@Override
		public String getColumnName(int column) {
			return(Database.getInstance().getLangs().getLanguage(column).toString());
		}
	}

}
