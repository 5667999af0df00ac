/*
 * Builds the trainer window and runs a two-step quiz cycle. StartAction reads two languages from a
 * SelectLanguageDialog, shows a random vocable's word in the example language and enables input.
 * Pressing Enter or the button first checks the typed answer in the test language and colours the
 * field, then moves on to the next vocable. The state field records which of these two steps comes
 * next. Closing the window saves the database if it changed.
 */
package de.evsalor.gui;

import de.evsalor.base.Language;
import de.evsalor.base.Vocable;
import de.evsalor.base.Word;
import de.evsalor.database.Database;
import de.evsalor.database.VocBox;
import de.evsalor.gui.editor.Editor;
import de.evsalor.gui.trainer.SelectLanguageDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * <p>Represents the main GUI of the application</p>
 */
public class MainGui {
	private static final String DEFAULT_LANG_LABEL_TEXT = "<lang>";
	private static final String DEFAULT_WORD_LABEL_TEXT = "undef";
	private static final String PROCLAMATION_SIGN = ":";
	private static final String BUTTON_CHECK_TEXT = "Ok";
	private static final String BUTTON_NEXT_TEXT = "Next";
	
	/**
	 * STATE_TEST means an answer is expected. STATE_SHOW means the result is being shown and the
	 * next press loads a new vocable.
	 */
	private static final int STATE_TEST = 0;
	private static final int STATE_SHOW = 1;
	
	private final JFrame mainFrame;

	private final JMenuBar menuBar = new JMenuBar();
	private final JMenu menuFile = new JMenu("File");
	private final JMenuItem menuItemEdit;
	private final JMenuItem menuItemExport;
	private final JMenuItem menuItemStartTest;
	private final JMenuItem menuItemStopTest;
	private final JButton okNextButton;
	private final JTextField enterTextField;
	private final JLabel exampleLanguageLabel;
	private final JLabel exampleWordLabel;
	private final JLabel testLanguageLabel;
	private final JPanel centerPanel;
	
	private Vocable voc;
	private Language exampleLanguage;
	private Language testLanguage;
	
	/**
	 * This starts at 0, which is STATE_TEST, and is switched by setVocable and checkEnteredText.
	 */
	private int state;
	
	/**
	 * Constructor to create the main GUI
	 */
	public MainGui() {
		// Menu generation
		menuBar.add(menuFile);
		menuItemEdit = new JMenuItem(new EditAction());
		menuFile.add(menuItemEdit);
		menuItemExport = new JMenuItem(new ExportAction());
		menuFile.add(menuItemExport);
		menuFile.addSeparator();
		menuItemStartTest = new JMenuItem(new StartAction(this));
		menuFile.add(menuItemStartTest);
		menuItemStopTest = new JMenuItem(new StopAction(this));
		menuFile.add(menuItemStopTest);
		
		// MainFrame
		mainFrame = new JFrame("EvsaLor");
		mainFrame.setJMenuBar(menuBar);

		// Center
		Font labelFont = new Font("Dialog", Font.BOLD, 30);
		Font inputFont = new Font("Dialog", Font.BOLD, 30);
		
		enterTextField = new JTextField();
		enterTextField.setFont(inputFont);
		enterTextField.setHorizontalAlignment(SwingConstants.CENTER);
		// Enter in the text field triggers its own OkNextAction, which reads the same state, so it
		// behaves exactly like the button.
		enterTextField.addActionListener(new OkNextAction(this));
		
		exampleWordLabel = new JLabel(DEFAULT_WORD_LABEL_TEXT);
		exampleWordLabel.setHorizontalAlignment(JLabel.CENTER);
		exampleWordLabel.setFont(labelFont);
		exampleLanguageLabel = new JLabel(DEFAULT_LANG_LABEL_TEXT + PROCLAMATION_SIGN);
		exampleLanguageLabel.setHorizontalAlignment(JLabel.CENTER);
		exampleLanguageLabel.setFont(labelFont);
		testLanguageLabel = new JLabel(DEFAULT_LANG_LABEL_TEXT + PROCLAMATION_SIGN);
		testLanguageLabel.setHorizontalAlignment(JLabel.CENTER);
		testLanguageLabel.setFont(labelFont);

		JPanel exampleLanguagePanel = new JPanel();
		exampleLanguagePanel.setLayout(new GridLayout(1,2));
		exampleLanguagePanel.add(exampleLanguageLabel);
		exampleLanguagePanel.add(exampleWordLabel);
		
		centerPanel = new JPanel();
		centerPanel.setLayout(new GridLayout(3,1));
		centerPanel.add(exampleLanguagePanel);
		centerPanel.add(testLanguageLabel);
		centerPanel.add(enterTextField);

		// South
		okNextButton = new JButton(new OkNextAction(this));
		
		// Configure MainFrame
		mainFrame.setSize(500, 400);
		mainFrame.setResizable(false);
		mainFrame.setLayout(new BorderLayout());
		mainFrame.add(okNextButton, BorderLayout.SOUTH);
		mainFrame.add(centerPanel, BorderLayout.CENTER);
		// This listener runs before the EXIT_ON_CLOSE default operation, so the save happens
		// before the program exits.
		mainFrame.addWindowListener(new WindowCloseAdapter());
		mainFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		mainFrame.setVisible(true);
	}
	
	/**
	 * Enables visual elements to set possible interaction with user
	 */
	public void setEnabled() {
		// Center
		enterTextField.setEnabled(true);

		// South
		okNextButton.setEnabled(true);
	}
	
	/**
	 * Disable interaction with user
	 */
	public void setDisabled() {
		// Center
		testLanguageLabel.setText(DEFAULT_LANG_LABEL_TEXT + PROCLAMATION_SIGN);
		// The labels are reset to placeholders here, while the stored vocable and languages are
		// kept.
		exampleLanguageLabel.setText(DEFAULT_LANG_LABEL_TEXT + PROCLAMATION_SIGN);
		exampleWordLabel.setText(DEFAULT_WORD_LABEL_TEXT);
		enterTextField.setEnabled(false);

		// South
		okNextButton.setEnabled(false);
	}
	
	/**
	 * Sets the new vocable with its languages
	 * @param voc
	 */
	public void setVocable(Vocable voc) {
		// Set state and button text
		state = STATE_TEST;
		// Each new vocable puts the cycle back to answer checking and clears the colour left by
		// the previous check.
		okNextButton.setText(BUTTON_CHECK_TEXT);
		
		// Set vocable
		enterTextField.setBackground(Color.WHITE);
		this.voc = voc;
		// The example label changes only when a vocable and both languages are set and the word is
		// non-null. Otherwise it keeps its previous text. A vocable without a word in the example
		// language shows the placeholder.
		if(voc != null && exampleLanguage != null && testLanguage != null) {
			Word word = voc.getWord(exampleLanguage);
			String exampleWord = word == null ? DEFAULT_WORD_LABEL_TEXT : word.getWord();
			if(exampleWord != null)
				exampleWordLabel.setText(exampleWord);
		}
	}
	
	/**
	 * Sets the language to test
	 * @param test
	 * @param example
	 */
	public void setLanguages(Language example, Language test) {
		// Both languages must be set before setVocable, or the example word will not be shown.
		exampleLanguage = example;
		testLanguage = test;
		testLanguageLabel.setText(test.getName() + PROCLAMATION_SIGN);
		exampleLanguageLabel.setText(example.getName() + PROCLAMATION_SIGN);
	}
	
	/**
	 * Invoked on user input
	 */
	public void checkEnteredText() {
		// Set state and button text
		state = STATE_SHOW;
		// After a check, the next press loads a new vocable.
		okNextButton.setText(BUTTON_NEXT_TEXT);
		
		// When no test language is set, or the vocable has no word in it, testText stays empty, so
		// only empty input counts as correct.
		String testText = "";
		String enteredText = enterTextField.getText();
		Word word = testLanguage == null || voc == null ? null : voc.getWord(testLanguage);
		if(word != null)
			testText = word.getWord();
	
		// The comparison ignores case, so "House" matches "house" and turns the field green.
		if(testText.equalsIgnoreCase(enteredText)) {
			enterTextField.setBackground(Color.GREEN);
		} else {
			enterTextField.setBackground(Color.RED);
		}
	}
	
	/**
	 * Shows the next vocable
	 */
	public void newVocable() {
		// setVocable runs before the field is cleared, so the text field is empty as the new word
		// appears.
		setVocable(Database.getInstance().getVocbox().getNextVocable());
		enterTextField.setText("");
	}
	
	/**
	 * Returns the current state of the gui - is called by action listener
	 * @return
	 */
	public int getState() {
		return state;
	}
	
	/*************************************
	 * S U B C L A S S E S
	 *************************************/

	private class ExportAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		public ExportAction() {
			super("Export");
		}
		public void actionPerformed(ActionEvent evt) {
			// The two languages chosen in the dialog decide which columns export writes.
			SelectLanguageDialog dialog = new SelectLanguageDialog(mainFrame);
			// Cancel, or Ok with no language to choose, leaves both null, and nothing is written.
			if(dialog.getLanguageA() == null)
				return;
			VocBox vocbox = Database.getInstance().getVocbox();
			vocbox.setLanguageA(dialog.getLanguageA());
			vocbox.setLanguageB(dialog.getLanguageB());
			Database.getInstance().exportNew(vocbox);
		}
	}
	
	private class EditAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		public EditAction() {
			super("Edit");
		}
		public void actionPerformed(ActionEvent evt) {
			new Editor();
		}
	}

	private class StartAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainGui parent;
		public StartAction(MainGui parent) {
			super("Start");
			this.parent = parent;
		}
		public void actionPerformed(ActionEvent evt) {
			// Language A becomes the shown example language and language B the language to type.
			SelectLanguageDialog dialog = new SelectLanguageDialog(mainFrame);
			// Cancel, or Ok with no language to choose, leaves both null, and nothing starts.
			if(dialog.getLanguageA() == null)
				return;
			parent.setLanguages(dialog.getLanguageA(), dialog.getLanguageB());
			parent.setVocable(Database.getInstance().getVocbox().getNextVocable());
			// Input is enabled only after the first vocable is set, so a check always has a
			// current vocable.
			parent.setEnabled();
		}
	}
	
	private class StopAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainGui parent;
		public StopAction(MainGui parent) {
			super("Stop");
			this.parent = parent;
		}
		public void actionPerformed(ActionEvent evt) {
			// Stopping disables input and resets the labels but keeps the state value.
			parent.setDisabled();
		}
	}
	
	private class OkNextAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		private final MainGui parent;
		public OkNextAction(MainGui parent) {
			super(BUTTON_CHECK_TEXT);
			this.parent = parent;
		}
		public void actionPerformed(ActionEvent evt) {
			// The state value chooses between checking the current answer and loading the next
			// vocable.
			switch(parent.getState()) {
				case STATE_TEST: {
					parent.checkEnteredText();
					break;
				}
				// No break is needed because this is the last case.
				case STATE_SHOW: {
					parent.newVocable();
				}
			}
		}
	}

	private class WindowCloseAdapter extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			// The database is saved only when it was marked dirty.
			if(Database.getInstance().isDirty())
				Database.getInstance().save();
			super.windowClosing(e);
		}
	}
	
}
