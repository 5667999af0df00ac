/*
 * Checks how Vocable.load parses a semicolon-separated line: it drops empty words, trims the rest,
 * and rejects a line unless at least two words each end with a semicolon.
 */
package de.dralarex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class VocableTest {

	@Test
	public void loadKeepsTheNonEmptyTrimmedWordsOfALine() {
		Vocable voc = new Vocable();
		assertTrue(voc.load(" house;;Haus ; "));
		String word = voc.getWord();
		// Compared as sets, because the test does not fix which of the two words load makes the
		// asked word and which the result.
		assertEquals(new HashSet<String>(Arrays.asList("house", "Haus")),
				new HashSet<String>(Arrays.asList(word, voc.getResult())));
	}

	@Test
	public void loadRejectsALineWithFewerThanTwoTerminatedWords() {
		assertFalse(new Vocable().load("house"));
		assertFalse(new Vocable().load("house; Haus"));
		assertFalse(new Vocable().load(";;"));
	}
}
