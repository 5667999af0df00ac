/*
 * Keeps the list of known languages, each stamped with its position in the list as an index.
 * Languages can be found by name, which creates a missing one, or by that index.
 */
package de.evsalor.database;

import de.evsalor.base.Language;

import java.util.ArrayList;
import java.util.Iterator;

public class Languages {
	
	private ArrayList<Language> languages;
	
	public Languages() {
		languages = new ArrayList<Language>();
	}
	
	/**
	 * Adding a duplicate, judged by equals, is ignored, so an existing language keeps its original
	 * index.
	 */
	public void addLanguage(Language lang) {
		Iterator<Language> it = languages.iterator();
		boolean found = false;
		while(it.hasNext()) {
			Language language = it.next();
			if(language.equals(lang)) {
				found = true;
				break;
			}
		}
		if(!found) {
			languages.add(lang);
			// The index is the position in the list. With two languages already present, the third
			// one added gets index 2.
			lang.setIndex(languages.size()-1);
		}
	}
	
	/**
	 * If no language has this name, a new one is created, registered and returned, so this method
	 * never returns null.
	 */
	public Language getLanguage(String lang) {
		Iterator<Language> it = languages.iterator();
		while(it.hasNext()) {
			Language language = it.next();
			if(language.getName().equals(lang))
				return language;
		}
		Language newLang = new Language(lang);
		addLanguage(newLang);
		return newLang;
	}
	
	/**
	 * Returns null when no language carries the index. Indexes match positions because they are
	 * only assigned when a language is added.
	 */
	public Language getLanguage(int index) {
		Iterator<Language> it = languages.iterator();
		while(it.hasNext()) {
			Language language = it.next();
			if(language.getIndex() == index)
				return language;
		}
		return null;
	}
	
	/**
	 * The names are returned in insertion order, so array position i holds the language with index
	 * i.
	 */
	public String[] getLanguages() {
		String ret[] = new String[languages.size()];
		int i = 0;
		Iterator<Language> it = languages.iterator();
		while(it.hasNext()) {
			Language language = it.next();
			ret[i++] = language.toString();
		}
		return ret;
	}
	
	public Language[] getLanguagesArray() {
		Language ret[] = new Language[languages.size()];
		int i = 0;
		Iterator<Language> it = languages.iterator();
		while(it.hasNext()) {
			Language language = it.next();
			ret[i++] = language;
		}
		return ret;
	}
}
