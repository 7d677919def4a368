/*
 * Returns a fixed string constant, which AppBootstrap2 wraps to set its settings file name.
 */
package app.core;

/**
 * Supplies an encoded string.
 */
final class EncodedSeedSource extends StringSupplier
{
	@Override
	public final String value()
	{
		return "\u286d\u41ec\u48d1\u51ab\u77c6\u68cd\u23f6\u5285\u3b69\u5904\u7a90\u97ca";
	}
}
