/*
 * Holds one vocabulary entry as a list of Words, normally one per language, and converts it to and
 * from a "voc" XML element whose children are "word" elements. VocBox builds it during loading,
 * and the trainer looks up a translation with getWord.
 */
package de.evsalor.base;

import de.evsalor.persistor.XmlPersistable;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Vocable implements XmlPersistable {
	private static final String NODE_NAME = "voc";
	private Vector<Word> words;
	
	public Vocable() {
		words = new Vector<Word>();
	}
	
	public void addWord(Word word) {
		words.add(word);
	}
	
	public int getWordsCount() {
		return words.size();
	}
	
	/**
	 * Returns the first word whose language equals lang, or null if none matches. If two words
	 * share a language, only the earlier one is ever returned.
	 */
	public Word getWord(Language lang) {
		for(Word word : words) {
			if(word.getLanguage().equals(lang)) {
				return word;
			}
		}
		return null;
	}
	
	/**
	 * Two words "Haus" and "house" give "[Haus,house]"; an empty vocable gives "[]".
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		for(Word word : words) {
			buf.append(word);
			buf.append(',');
		}
		// Remove the trailing separator
		if(buf.length() > 0)
			buf.deleteCharAt(buf.length()-1);
		return "[" + buf.toString() + "]";
	}
	
	/* (non-Javadoc)
	 * @see de.evsalor.persistor.XmlPersistable#getElement(org.w3c.dom.Document)
	 */
	public Element getElement(Document doc) {
		Element voc = doc.createElement(NODE_NAME);
		Word word;
		
		Iterator<Word> it = words.iterator();
		while(it.hasNext()) {
			word = it.next();
			voc.appendChild(word.getElement(doc));
		}
		return voc;
	}

	/* (non-Javadoc)
	 * @see de.evsalor.persistor.XmlPersistable#loadNode(org.w3c.dom.Node)
	 */
	public boolean loadNode(Node node) {
		// Returns true only if at least one child became a Word. Children that are not "word"
		// elements, such as whitespace text nodes, are skipped because Word.loadNode rejects them.
		boolean ret = false;
		
		if(node.getNodeName().equals(NODE_NAME)) {
			NodeList nodes = node.getChildNodes();
			Word word;
			for(int i=0; i<nodes.getLength(); i++) {
				// This empty Word is filled in by loadNode and kept only if that call accepts the
				// node.
				word = new Word(null,null);
				if(word.loadNode(nodes.item(i))) {
					words.add(word);
					ret = true;
				}
			}
		}
		return ret;
	}
}
