package app.core;

/**
 * Makes the objects of an <code>ObjectPool</code>.
 */
interface ObjectFactory {
	Object create();
}
