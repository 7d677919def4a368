package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * Writes an <code>ArrayList</code> to an object stream and reads it back.
 */
final class ListSerializer {
	/**
	 * Writes the list's size, then each element in order.
	 */
	static void writeList(ObjectOutput out, ArrayList list) throws IOException {
		out.writeInt(list.size());
		for(int i = 0; i < list.size(); i++)
			out.writeObject(list.get(i));
	}

	/**
	 * Reads a list written by <code>writeList</code>, checking each element against the given type.
	 */
	static ArrayList readList(ObjectInput in, Class type) throws IOException, ClassNotFoundException {
		int size = in.readInt();
		ArrayList list = new ArrayList();
		for(int i = 0; i < size; i++)
			list.add(type.cast(in.readObject()));
		return list;
	}
}
