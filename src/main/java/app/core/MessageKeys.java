/*
 * Integer keys into the language files, read through Messages.getString, which looks each one up
 * by its decimal text, so 2001 is found under "2001". The numbers run without gaps from 2001 to
 * 2044. LanguageTest reads every declared field by reflection and demands that each language file
 * holds it, so a new constant needs an entry in every file and must stay a static int.
 */
package app.core;

/**
 * Keys of the messages in the language files, besides those in <code>StatusCodes</code>.
 */
final class MessageKeys {
	static final int WINDOW_TITLE = 2001;
	static final int DIALOG_TITLE = 2002;
	static final int ERROR_TITLE = 2003;
	static final int CONFIRM_TITLE = 2004;
	static final int FILE_COLUMN = 2005;
	static final int VERSION_COLUMN = 2006;
	static final int SIZE_COLUMN = 2007;
	static final int ACTION_BUTTON = 2008;
	static final int CLOSE_BUTTON = 2009;
	static final int VERSION_PREFIX = 2010;
	static final int INFO_HTML_BEFORE = 2011;
	static final int INFO_LINK_TEXT = 2012;
	static final int ABOUT_TEXT = 2013;
	static final int SUBTITLE_LABEL = 2014;
	static final int LINK_TEMPLATE = 2015;
	static final int HELP_URL = 2016;
	static final int CANCEL_PROMPT = 2017;
	static final int REDIRECT_PROMPT = 2018;
	static final int NOT_INSTALLED = 2019;
	static final int DATA_MISSING = 2020;
	static final int LAUNCH_FAILED = 2021;
	static final int START_FAILED = 2022;
	static final int CONNECTION_ERROR = 2023;
	static final int FILE_MISSING = 2024;
	/**
	 * Its text takes the file name as {0}; with "a.jar" in language 1 it becomes the sentence that
	 * LanguageTest checks.
	 */
	static final int SIZE_MISMATCH = 2025;
	static final int CHECKSUM_MISMATCH = 2026;
	static final int CHECK_FAILED = 2027;
	static final int INSTALL_FAILED = 2028;
	static final int RETRY_PROMPT = 2029;
	static final int UPDATE_OPTION = 2030;
	static final int CLOSE_OPTION = 2031;
	static final int CHECKSUM_KEY = 2032;
	static final int SIZE_KEY = 2033;
	static final int BUILD_KEY = 2034;
	static final int LANGUAGE_KEY = 2035;
	static final int PROXY_TITLE = 2036;
	static final int PROXY_USE = 2037;
	static final int PROXY_HOST = 2038;
	static final int PROXY_PORT = 2039;
	static final int PROXY_LOGIN = 2040;
	static final int PROXY_USER = 2041;
	static final int PROXY_PASSWORD = 2042;
	static final int OK_BUTTON = 2043;
	static final int CANCEL_BUTTON = 2044;
}
