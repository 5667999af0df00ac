/*
 * Keeps one lazily created, process-wide list of vocables read from the vocables.txt resource on
 * the class path and hands out random entries from it. load must run before getNextVocable returns
 * anything, and lines that Vocable rejects are silently skipped.
 */
package de.dralarex.database;

import de.dralarex.base.Vocable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public class Database {
    private static Database instance;
    private Vector vocables = new Vector();

    private Database() {   
    }
    public static Database getInstance() {
        if (instance == null)
            instance = new Database();
        return instance;
    }

    public void load() {
        InputStream is = getClass().getResourceAsStream("/vocables.txt");
        if (is != null) {
            try {
                StringBuffer sb = new StringBuffer();
                int i = is.read();
                while (i != -1) {
                    // Each byte becomes one char; a trailing '\r' from Windows line ends is
                    // stripped later by the trim in Vocable.load.
                    char c = (char)i;
                    if (c == '\n') {
                        if (sb.length() > 0) {
                            Vocable voc = new Vocable();
                            if (voc.load(sb.toString()) == true) {
                                vocables.addElement(voc);
                            }    
                        }
                        sb = new StringBuffer();
                    } else {
                        sb.append(c);
                   }    
                    i = is.read();
                }

                // Handles a final line that has no terminating newline.
                if (sb.length() > 0) { // last Line
                    Vocable voc = new Vocable();
                    if (voc.load(sb.toString()) == true) {
                        vocables.addElement(voc);
                    }
                }
                is.close();
            } catch(IOException ie) {
                ie.printStackTrace();
            }
        }
    }

    public Vocable getNextVocable() {
        // Null signals an empty store.
        if (vocables.isEmpty())
            return null;
        Random r = new Random();
        // Picks uniformly with repetition, so the same vocable can come up twice in a row.
        return (Vocable)vocables.elementAt(r.nextInt(vocables.size()));
    }
    
}
