package app.core;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads the application's classes from its jar.
 */
final class ArchiveClassLoader extends URLClassLoader {
	ArchiveClassLoader(ClassLoader parent, URL jarUrl) {
		super(new URL[] { jarUrl }, parent);
	}
}
