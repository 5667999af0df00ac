/*
 * Collects one or two words, each tagged with a language name typed or picked in an editable combo
 * box. The constructor shows the dialog modally, so it returns only after Ok or Cancel has
 * disposed it. Ok turns each filled row into a Word appended to words, Cancel leaves words alone,
 * and the caller then reads getWords.
 */
package de.evsalor.gui.editor;

import de.evsalor.base.Language;
import de.evsalor.base.Word;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class AddVocDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private final JComboBox comboboxA;
	private final JComboBox comboboxB;
	private final JTextField textfieldA;
	private final JTextField textfieldB;
	/**
	 * Stays null unless Ok adds at least one word, so null means cancelled or nothing entered.
	 */
	private Vector<Word> words;
	
	public AddVocDialog(JFrame parent, String[] languages){
		super(parent, "Add Voc");
		// The window's close button does nothing, so only Ok or Cancel can end the modal wait.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		comboboxA = new JComboBox(languages);
		comboboxB = new JComboBox(languages);
		comboboxA.setEditable(true);
		comboboxB.setEditable(true);
		textfieldA = new JTextField();
		textfieldB = new JTextField();
		setLayout(new GridLayout(3, 2));
		setSize(230, 100);
		add(comboboxA);
		add(textfieldA);
		add(comboboxB);
		add(textfieldB);
		add(new JButton(new OkAction(this)));
		add(new JButton(new CancelAction(this)));
		setModalityType(JDialog.DEFAULT_MODALITY_TYPE);
		setVisible(true);
	}
	
	private class OkAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		private JDialog parent;
		
		public OkAction(JDialog parent){
			super("Ok");
			this.parent = parent;
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			// A row is skipped if its text or its language name is empty, or if no language was
			// typed or picked; with both rows filled, words holds A then B.
			if(!textfieldA.getText().isEmpty()){
				String sel = (String) comboboxA.getSelectedItem();
				if(sel != null && !sel.isEmpty()){
					if(words==null)
						words = new Vector<Word>();
					words.add(new Word(textfieldA.getText(), new Language(sel)));
				}
			}
			if(!textfieldB.getText().isEmpty()){
				String sel = (String) comboboxB.getSelectedItem();
				if(sel != null && !sel.isEmpty()){
					if(words==null)
						words = new Vector<Word>();
					words.add(new Word(textfieldB.getText(), new Language(sel)));
				}
			}
			parent.dispose();
		}
	}
	
	private class CancelAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		private JDialog parent;		
		
		public CancelAction(JDialog parent){
			super("Cancel");
			this.parent = parent;
		}
		
		@Override
		public void actionPerformed(ActionEvent ae) {
			parent.dispose();
		}
	}
	
	public Vector<Word> getWords() {
		return words;
	}
	
}
