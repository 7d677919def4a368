package app.core;

/**
 * A sorted map of <code>String</code> keys to <code>String</code> values.
 */
public final class TypedStringList extends SortedPairMap {
	public TypedStringList(boolean unique) {
		super(unique, String.class, String.class);
	}
}
