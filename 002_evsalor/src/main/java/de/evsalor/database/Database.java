/*
 * Keeps the single shared program state: the root VocBox with all vocables, the Languages
 * registry, and a dirty flag that decides whether changes get written back. The XML file under the
 * user's home directory is read by load and written by save through a Persistor. exportNew builds
 * a jar for the mobile edition by copying a bundled jar and adding a text file of word pairs. load
 * must run before getVocbox returns anything, and languages are registered as a side effect of
 * loading words.
 */
package de.evsalor.database;

import de.evsalor.persistor.Persistor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * <p>Represents the database which holds all information about used words and languages.</p>
 * <p>It stores the root VocBox which holds all Vocables.</p>
 * <p>It holds informations about the languages used by all Words from all Vocables.</p>
 */
public class Database {
	/**
	 * The path resolves to the user's home directory, then EvsaLor, then vocabulary.xml, joined
	 * with the platform's file separator.
	 */
	private static final String ROOT_STORE_PATH = System.getProperties().getProperty("user.home");
	private static final String STORE_DIRECTORY = "EvsaLor";
	private static final String FILENAME = ROOT_STORE_PATH
			+ System.getProperties().getProperty("file.separator") + STORE_DIRECTORY
			+ System.getProperties().getProperty("file.separator") + "vocabulary.xml";
	private static final String ME_CLIENT_JAR_NAME = "DralaRex.jar";
	private static final String ME_CLIENT_VOCTXT_NAME = "vocables.txt";

	/** Instance of the database - singleton */
	private static Database instance = null;
	
	/** The root VocBox (it has a reference to all existing Vocables) */
	private VocBox vocbox;
	
	/** Manager for all languages */
	private Languages langs;
	
	/** Manager for (de)serialize XML file */
	private Persistor persistor = new Persistor(new File(FILENAME));
	
	/** Flag to hold the information if the database has changes which is not saved */
	private boolean dirty;
	
	
	/**
	 * Private constructor
	 */
	private Database() {
		// langs is created here, before any load, because Word.loadNode registers languages
		// through getInstance while the file is being parsed.
		langs = new Languages();
		
		dirty = false;
	}
	
	/**
	 * Gets the current instance of the database or generates a new one
	 * @return the Database instance
	 */
	public static Database getInstance() {
		// The instance is created on first use. Application calls getInstance first, from main.
		if(instance == null)
			instance = new Database();
		return instance;
	}
	
	/**
	 * Gets the information if the database is changed but not saved
	 * @return <code>true</code> if the database is changed, <code>false</code> otherwise
	 */
	public boolean isDirty() {
		return dirty;
	}
	
	/**
	 * Sets the dirty flag - for example if some changes were made to the database
	 */
	public void setDirty() {
		this.dirty = true;
	}
	
	/**
	 * Saves the database only if it's dirty
	 */
	public void save() {
		// Nothing is written unless setDirty was called. MainGui's close handler calls this while
		// the window closes.
		if(dirty) {
			System.out.println("Database saved");
			persistor.store(vocbox);
			dirty = false;
		}
	}
	
	/**
	 * Loads the database
	 */
	public void load() {
		// A fresh VocBox replaces the current one, so a box set earlier through setVocbox is
		// discarded.
		vocbox = new VocBox();
		persistor.load(vocbox);
	}
	
	/**
	 * Sets the vocbox 
	 * @param vocbox
	 */
	public void setVocbox(VocBox vocbox) {
		this.vocbox = vocbox;
	}
	
	/**
	 * Gets the current vocbox
	 * @return the vocbox
	 */
	public VocBox getVocbox() {
		return vocbox;
	}
	
	/**
	 * Gets all recognized languages
	 * @return the langs
	 */
	public Languages getLangs() {
		return langs;
	}
	
	
	
	/**
	 * Exports the complete selected vocbox to the mobile edition
	 * @param vocbox
	 */
	public void exportNew(VocBox vocbox) {
		// The bundled jar is looked up at the classpath root. Its URL is turned into a File, so it
		// must be a plain file and not packed inside another archive.
		URL meJar = getClass().getResource("/" + ME_CLIENT_JAR_NAME);
		ZipInputStream zipin;
		try {
			zipin = new ZipInputStream(new FileInputStream(new File(meJar.toURI())));
		
			// The new jar is written to the current working directory under the same name,
			// replacing any earlier export.
			ZipOutputStream zipout = new ZipOutputStream(new FileOutputStream("./" + ME_CLIENT_JAR_NAME));
			
			ZipEntry entry = zipin.getNextEntry();
			while(entry != null) {
				// Each entry from the source jar is added again with its original metadata, and
				// then its bytes are copied.
				zipout.putNextEntry(entry);
				copyEntry(zipin, zipout);
				entry = zipin.getNextEntry();
			}
			zipin.close();
			
			// After all the original entries, one extra entry is appended that holds the "a;b;"
			// lines from VocBox.export.
			zipout.putNextEntry(new ZipEntry(ME_CLIENT_VOCTXT_NAME));
			InputStream in = vocbox.export();
			copyEntry(in, zipout);
			zipout.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}
	
	private void copyEntry(InputStream in, ZipOutputStream out) throws IOException {
		byte[] buf = new byte[1024];
		int len;
		// read returns -1 at the end of the stream, which ends the loop. A 2500-byte entry is
		// copied as 1024, 1024 and 452 bytes.
		while((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
	}
}
