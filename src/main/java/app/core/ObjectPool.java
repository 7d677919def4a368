package app.core;

import java.util.ArrayList;

/**
 * A pool of objects made by a factory, filled with its first objects when it is created.
 */
final class ObjectPool {
	private final ArrayList free = new ArrayList();

	/**
	 * Creates the pool with <code>initialSize</code> objects, but no more than <code>maxSize</code>.
	 */
	ObjectPool(String name, ObjectFactory factory, int initialSize, int maxSize) {
		for(int i = 0; i < Math.min(initialSize, maxSize); i++)
			free.add(factory.create());
	}
}
