package app.core;

/**
 * Plain record of one entry's text fields, size and checksum.
 */
final class ServerEntry {
	String title;
	String name;
	String version;
	String url;
	String note;
	
	long size;
	long checksum;
}
