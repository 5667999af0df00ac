/*
 * Holds one vocabulary entry parsed from a text line and quizzes it in a random direction,
 * remembering the opposite word for getResult.
 */
package de.dralarex.base;

import java.util.Random;
import java.util.Vector;

public class Vocable {
    private Vector words = new Vector();
    private String result;

    public Vocable() {
    }
    // Collects the non-empty ';'-terminated parts of the line; needs at least two words.
    public boolean load(String line) {
        // Text after the last ';' is dropped. For example, "house; Haus" yields only "house" and
        // fails, while " house;;Haus; " yields [house, Haus] because empty parts are skipped.
        line = line.trim();
        if (line.lastIndexOf(';') == -1)
            return false;

        int idx = line.indexOf(';');
        while (idx !=  -1) {
            String word = line.substring(0, idx).trim();
            if (word.length() > 0) {
                words.addElement(word);
            }

            line = line.substring(idx + 1).trim();
            idx = line.indexOf(';');
        }
        if (words.size() >= 2)
            return true;
        return false;
    }
    // Randomly asks either the first or the second word and keeps the other one as result.
    public String getWord() {
        Random r = new Random();
        int i = r.nextInt(2);
        if (i == 0) {
            result = (String)(words.elementAt(1));
        } else {
            result = (String)(words.elementAt(0));
        }
        // Only the first two words are ever asked; any extra words stay unused.
        return (String)(words.elementAt(i));
    }

    public String getResult() {
        return result;
    }
}
