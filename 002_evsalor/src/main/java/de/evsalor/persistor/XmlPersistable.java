/*
 * Lets an object build its own DOM element and restore itself from a node.
 */
package de.evsalor.persistor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface XmlPersistable {
	public Element getElement(Document doc);
	public boolean loadNode(Node node);

}
