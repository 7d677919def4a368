package app.core;

import java.util.ArrayList;

/**
 * A growable list of objects, kept in the order they are added.
 */
final class ObjectList extends ArrayList {
	private static final long serialVersionUID = 1L;
}
