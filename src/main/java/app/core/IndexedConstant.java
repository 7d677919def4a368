/*
 * Defines a fixed set of ordered constants whose ordinal is their creation order. They are kept in
 * a registry list, and toString uses the ordinal as an index into ResourceKeys.languageNames.
 */
package app.core;

import java.util.ArrayList;

/**
 * Class for creating constants that implement <code>Comparable</code>.
 */

public final class IndexedConstant implements Comparable {
	private static final ArrayList registry = new ArrayList();
	/**
	 * Field initializers run before the constructor body, so ordinal takes the count before it is
	 * incremented; the first instance gets 0.
	 */
	private final int ordinal = IndexedConstant.instanceCount;
	private static int instanceCount = 0;
	/**
	 * DEFAULT is created before the static block below, so it takes ordinal 0 and last gets 3, and
	 * getCount returns 4.
	 */
	public static final IndexedConstant DEFAULT = new IndexedConstant();
	
	private IndexedConstant() {
		IndexedConstant.instanceCount++;
		
		if(ordinal != registry.size())
			new Throwable("wrong!").printStackTrace();
		
		registry.add(this);		
	}
	
	public final int getOrdinal() {
		return ordinal;
	}
	
	public final String toString() {
		return ResourceKeys.languageNames[ordinal];
	}
	
	public final int hashCode() {
		return ordinal;
	}

	public final boolean equals(Object o) {
		if(this == o) 
			return true;
		else
			return false;
	}
	
	public static int getInstanceCount() {
		return IndexedConstant.instanceCount;
	}
	
	public static int getCount() {
		return IndexedConstant.last.ordinal + 1;
	}
	
	public final int compareTo(Object other0) {
		IndexedConstant other = (IndexedConstant)other0;
		return this.ordinal - other.ordinal;
	}
	
	private static IndexedConstant last;
	static {
		new IndexedConstant();
		new IndexedConstant(); 
		last = new IndexedConstant();
	}
}
