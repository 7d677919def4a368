package app.core;

import java.lang.reflect.Method;

/**
 * Looks up the cipher method that <code>CipherBridge</code> invokes.
 */
final class ReflectLookup {
	static final Method cryptoMethod = lookup();

	private static Method lookup() {
		try {
			return CipherBridge.class.getDeclaredMethod("cipher", byte[].class, byte[].class, boolean.class);
		} catch(NoSuchMethodException e) {
			throw new IllegalStateException(e);
		}
	}
}
