/*
 * Names one language of the vocabulary. Languages stamps it with its position in the registry as
 * its index. Two languages with the same name are equal, and toString gives the name, which Word
 * writes to the XML file and the combo boxes and table headers show.
 */
package de.evsalor.base;

public class Language {
	private final String name;
	private int index;
	
	public Language(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public String toString() {
		return name;
	}
	
	public boolean equals(Object obj) {
		return obj instanceof Language && name.equals(((Language) obj).name);
	}
	
	public int hashCode() {
		return name.hashCode();
	}
}
