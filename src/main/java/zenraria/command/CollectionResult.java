/*
 * Wraps a collection as a command result, either returned as-is through get() or printed by
 * toString, which joins the elements with a delimiter that defaults to the environment's newline.
 */
package zenraria.command;

import gsd.utils.collection.CollectionsFormatter;

import java.util.Collection;

import zenraria.common.LinuxDataEnvironment;

public class CollectionResult<T> {
	
	private Collection<T> result;
	private String delimiter;
	
	public CollectionResult(Collection<T> result) {
		this(result, LinuxDataEnvironment.getNewLine());
	}
	
	public CollectionResult(Collection<T> result, String delimiter) {
		this.result = result;
		this.delimiter = delimiter;
	}
	
	public Collection<T> get() {
		return result;
	}
	
	public String toString() {
		return CollectionsFormatter.format(result, delimiter);
	}

}
