package app.core;

/**
 * The names of the languages the messages come in, by <code>IndexedConstant</code> ordinal.
 */
final class ResourceKeys {
	static final String[] languageNames = { "English", "Bahasa Melayu", "简体中文", "繁體中文" };
}
