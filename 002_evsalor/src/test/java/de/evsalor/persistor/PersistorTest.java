/*
 * Checks Persistor against a temporary home folder: loading a file that is not there leaves the
 * VocBox empty, and store creates the EvsaLor folder and writes a file that a fresh load reads
 * back.
 */
package de.evsalor.persistor;

import static org.junit.Assert.assertEquals;

import de.evsalor.base.Language;
import de.evsalor.base.Vocable;
import de.evsalor.base.Word;
import de.evsalor.database.VocBox;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PersistorTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void loadWithoutAFileLeavesTheBoxEmptyAndStoreCreatesTheFolder() {
		Persistor persistor = new Persistor(new File(home.getRoot(), "EvsaLor/vocabulary.xml"));
		VocBox box = new VocBox();
		persistor.load(box);
		assertEquals(0, box.getVocableCount());

		Vocable voc = new Vocable();
		// A vocable with a single word, in a Language that is not registered anywhere, is enough
		// for the round trip.
		voc.addWord(new Word("Haus", new Language("Deutsch")));
		box.addVocable(voc);
		persistor.store(box);
		VocBox loaded = new VocBox();
		persistor.load(loaded);
		// A fresh box is used, so the word can only have come from the file.
		assertEquals("[Haus]", loaded.getVocable(0).toString());
	}
}
