/*
 * Lets the user pick two languages from the database's language list in a modal dialog and keeps
 * them for the caller. The constructor returns only once Ok or Cancel disposes the dialog. Ok
 * first copies both combo box selections into languageA and languageB, while Cancel leaves them
 * null.
 */
package de.evsalor.gui.trainer;

import de.evsalor.base.Language;
import de.evsalor.database.Database;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class SelectLanguageDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JComboBox languageABox;
	private JComboBox languageBBox;
	/**
	 * Both stay null unless Ok was pressed; callers read them through the getters once the
	 * constructor returns.
	 */
	private Language languageA;
	private Language languageB;
	
	public SelectLanguageDialog(JFrame owner){
		super(owner, "Select languages");
		languageABox = new JComboBox(Database.getInstance().getLangs().getLanguagesArray());
		languageBBox = new JComboBox(Database.getInstance().getLangs().getLanguagesArray());
		add(languageABox);
		add(languageBBox);
		add(new JButton(new OkAction(this)));
		add(new JButton(new CancelAction(this)));
		setLayout(new GridLayout(2, 2));
		setSize(230, 100);
		setModalityType(JDialog.DEFAULT_MODALITY_TYPE);
		// Closing the window is ignored, so only the buttons end the modal wait.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setVisible(true);
	}

	private class OkAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		private final SelectLanguageDialog parent;
		
		public OkAction(SelectLanguageDialog parent){
			super("Ok");
			this.parent = parent;
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			parent.storeLanguages();
			parent.dispose();
		}
	}
	
	private class CancelAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		private final JDialog parent;		
		
		public CancelAction(JDialog parent){
			super("Cancel");
			this.parent = parent;
		}
		
		@Override
		public void actionPerformed(ActionEvent ae) {
			parent.dispose();
		}
	}
	
	private void storeLanguages(){
		// The casts depend on the combo box items being the Language objects from
		// getLanguagesArray; both boxes may hold the same language.
		languageA = (Language) languageABox.getSelectedItem();
		languageB = (Language) languageBBox.getSelectedItem();
	}
	
	public Language getLanguageA(){
		return(languageA);
	}
	
	public Language getLanguageB(){			
		return(languageB);
	}
}
