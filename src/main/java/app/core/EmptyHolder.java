package app.core;

/**
 * Empty subclass of <code>EmptyBase</code>.
 */
final class EmptyHolder extends EmptyBase {
}
