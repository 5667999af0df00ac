/*
 * Holds all vocables as the root "evsalor" XML element and picks random vocables for the
 * trainer. Loading goes from this element down through Vocable to Word. languageA and languageB
 * only affect export, which writes one "a;b;" line for each vocable in those two languages.
 */
package de.evsalor.database;

import de.evsalor.base.Language;
import de.evsalor.base.Vocable;
import de.evsalor.base.Word;
import de.evsalor.persistor.XmlPersistable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VocBox implements XmlPersistable {
	private static final String NODE_NAME = "evsalor";
	private Vector<Vocable> vocables;
	/**
	 * These are set from the export dialog just before Database.exportNew and are read only by
	 * export.
	 */
	private Language languageA;
	private Language languageB;
	
	public VocBox() {
		vocables = new Vector<Vocable>();
	}
	
	public void addVocable(Vocable voc) {
		vocables.add(voc);
	}
	
	public int getVocableCount() {
		return vocables.size();
	}
	
	public Vocable getVocable(int i) {
		return vocables.elementAt(i);
	}
	
	/**
	 * Returns the largest number of words in any vocable. Vocables with 2, 3 and 1 words give 3,
	 * and an empty box gives 0.
	 */
	public int getMaxLanguageCount() {
		int i = 0;
		Iterator<Vocable> iter = vocables.iterator();
		while(iter.hasNext()) {
			Vocable vocable = iter.next();
			if(vocable.getWordsCount() > i)
				i = vocable.getWordsCount();
		}
		return i;
	}
	
	public Vocable getNextVocable() {
		if(vocables != null && vocables.size() > 0) {
			// With 5 vocables, the product falls in [0,5) and is cut to an index from 0 to 4, each
			// equally likely. With one vocable, the index is always 0.
			int index = (int) (Math.random() * vocables.size());
			return vocables.elementAt(index);
		}
		
		return null;
	}
	
	/* (non-Javadoc)
	 * @see de.evsalor.persistor.XmlPersistable#getElement(org.w3c.dom.Document)
	 */
	public Element getElement(Document doc) {
		Element root = doc.createElement(NODE_NAME);
		Vocable vocable;
		
		Iterator<Vocable> it = vocables.iterator();
		while(it.hasNext()) {
			vocable = it.next();
			root.appendChild(vocable.getElement(doc));
		}
		return root;
	}

	/* (non-Javadoc)
	 * @see de.evsalor.persistor.XmlPersistable#loadNode(org.w3c.dom.Node)
	 */
	public boolean loadNode(Node node) {
		// Returns true only if the node is "evsalor" and at least one child loaded as a
		// Vocable. Vocables are added to those already held, not put in their place.
		boolean ret = false;
		
		if(node.getNodeName().equals(NODE_NAME)) {
			NodeList nodes = node.getChildNodes();
			Vocable voc;
			for(int i=0; i<nodes.getLength(); i++) {
				voc = new Vocable();
				if(voc.loadNode(nodes.item(i))) {
					vocables.add(voc);
					ret = true;
				}
			}
		}
		return ret;
	}
	
	public InputStream export() {
		StringBuffer buffer = new StringBuffer();
		Iterator<Vocable> it = vocables.iterator();
		while(it.hasNext()) {
			Vocable vocable = it.next();
			// getWord returns null for a vocable without a word in that language; such a vocable has
			// no pair to write and is skipped.
			Word wordA = vocable.getWord(languageA);
			Word wordB = vocable.getWord(languageB);
			if(wordA == null || wordB == null)
				continue;
			// A vocable with "Haus" and "house" produces the line "Haus;house;".
			buffer.append(wordA + ";" + wordB + ";\n");
		}
		// getBytes uses the platform's default charset.
		return new ByteArrayInputStream(buffer.toString().getBytes());
	}
	
	public void setLanguageA(Language languageA) {
		this.languageA = languageA;
	}
	
	public void setLanguageB(Language languageB) {
		this.languageB = languageB;
	}
	
}
