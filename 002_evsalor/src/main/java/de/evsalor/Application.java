/*
 * Starts the program by loading the shared database, then opening the main window with input
 * disabled until the user starts a test.
 */
package de.evsalor;

import de.evsalor.database.Database;
import de.evsalor.gui.MainGui;

public class Application {
	public static final String LANG_GERMAN = "Deutsch";
	public static final String LANG_ENGLISH = "Englisch";
	public static final String LANG_FRENCH ="Französisch";
	
	public static void main(String[] args) {
		// Load database
		Database.getInstance().load();
		
		// Generate GUI
		MainGui form = new MainGui();
		form.setDisabled();
	}
}
