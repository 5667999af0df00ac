/*
 * Represents one word in one language, with an optional example sentence, stored as a "word"
 * element that has language and value attributes. When the element is read back, the language name
 * goes through the database's Languages registry, so every language found in the file is
 * registered while loading.
 */
package de.evsalor.base;

import de.evsalor.database.Database;
import de.evsalor.persistor.XmlPersistable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represents a (exclusive) word in a specific language
 */
public class Word implements XmlPersistable {
	private static final String NODE_NAME_WORD = "word";
	private static final String NODE_NAME_EXAMPLE = "example";
	private static final String ATTRIBUTE_NAME_LANG = "language";
	private static final String ATTRIBUTE_NAME_VAL = "value";
	private Language language;
	private String word;
	private String exampleSentence;
	
	public Word(String word, Language language) {
		this.word = word;
		this.language = language;
	}
	
	public void setExampleSentence(String exampleSentence) {
		this.exampleSentence = exampleSentence;
	}
	
	public Language getLanguage() {
		return language;
	}
	
	public String getWord() {
		return word;
	}
	
	public String toString() {
		return word;
	}

	/* (non-Javadoc)
	 * @see de.evsalor.persistor.XmlPersistable#getElement(org.w3c.dom.Document)
	 */
	public Element getElement(Document doc) {
		Element word = doc.createElement(NODE_NAME_WORD);
		// The language is written with toString, but loadNode looks it up by name, so the two must
		// produce the same text to round-trip.
		word.setAttribute(ATTRIBUTE_NAME_LANG, language.toString());
		word.setAttribute(ATTRIBUTE_NAME_VAL, this.word);
		
		// The example element is written only when a sentence was set, so after loading a word
		// without one, exampleSentence stays null.
		if(exampleSentence != null) {
			Element exSent = doc.createElement(NODE_NAME_EXAMPLE);
			exSent.setTextContent(exampleSentence);
			word.appendChild(exSent);
		}
		
		return word;
	}

	/* (non-Javadoc)
	 * @see de.evsalor.persistor.XmlPersistable#loadNode(org.w3c.dom.Node)
	 */
	public boolean loadNode(Node node) {
		boolean ret = false;
		if(node.getNodeName().equals(NODE_NAME_WORD)) {
			Node lang = node.getAttributes().getNamedItem(ATTRIBUTE_NAME_LANG);
			Node val = node.getAttributes().getNamedItem(ATTRIBUTE_NAME_VAL);
			this.word = val.getNodeValue();
			// getLanguage(String) creates and registers a language it has not seen before, so this
			// lookup never leaves the field unset for a present attribute.
			this.language =  Database.getInstance().getLangs().getLanguage(lang.getNodeValue());
			
			NodeList nodes = node.getChildNodes();
			Node exsentNode;
			// If several example children exist, the last one wins.
			for(int i=0; i<nodes.getLength(); i++) {
				exsentNode = nodes.item(i);
				if(exsentNode.getNodeName().equals(NODE_NAME_EXAMPLE)) {
					this.exampleSentence = exsentNode.getTextContent();
				}
			}
			ret = true;
		}
		return ret;
	}
}
