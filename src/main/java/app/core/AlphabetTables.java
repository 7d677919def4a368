package app.core;

/**
 * The 64 characters that enciphered text is written in, one per entry.
 */
final class AlphabetTables {
	static final String[] encodeAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"
			.split("");
	static final String[] decodeAlphabet = encodeAlphabet;
}
