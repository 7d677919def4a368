package app.core;

/**
 * Empty base class for subclasses.
 */

public class EmptyBase {
	public EmptyBase() { }
}
