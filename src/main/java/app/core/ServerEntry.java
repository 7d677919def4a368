package app.core;

final class ServerEntry {
	String address;
	String name;
	String location;
	String label;
	String note;
	
	long startTime;
	long endTime;
}
