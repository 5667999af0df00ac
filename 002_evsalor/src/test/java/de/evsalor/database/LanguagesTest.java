/*
 * Checks that a language is identified by its name. getLanguage(name) registers a name it does not
 * yet know, and adding an equal Language again keeps the first object and its index. A Vocable
 * finds its word through any Language with the same name.
 */
package de.evsalor.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import de.evsalor.base.Language;
import de.evsalor.base.Vocable;
import de.evsalor.base.Word;

import org.junit.Test;

public class LanguagesTest {

	@Test
	public void aLanguageIsKnownByItsName() {
		Languages langs = new Languages();
		Language deutsch = langs.getLanguage("Deutsch");
		langs.addLanguage(new Language("Englisch"));
		// The duplicate "Deutsch" is not added again: getLanguages still lists two names, and
		// index 0 stays the first object.
		langs.addLanguage(new Language("Deutsch"));
		assertSame(deutsch, langs.getLanguage(0));
		assertEquals(1, langs.getLanguage("Englisch").getIndex());
		assertArrayEquals(new String[] {"Deutsch", "Englisch"}, langs.getLanguages());

		Vocable voc = new Vocable();
		Word haus = new Word("Haus", deutsch);
		voc.addWord(haus);
		assertSame(haus, voc.getWord(new Language("Deutsch")));
		assertNull(voc.getWord(new Language("Englisch")));
	}
}
