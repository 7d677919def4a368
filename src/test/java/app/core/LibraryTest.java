/*
 * Unit tests for the launcher's helpers, each run on its own inputs with no launcher started:
 * settings files, the sorted key-value list, string splitting and comparing, weighted picking, jar
 * manifests and file copies, and two Swing helpers.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JPanel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LibraryTest {
	@TempDir
	Path dir;

	@Test
	void settingsLoadAndSaveKeyValueFiles() throws Exception {
		Path file = dir.resolve("settings");
		// The input covers a comment, a blank line, padding around key and separator, a second
		// separator inside a value, a number that does not parse and a line with no separator.
		Files.writeString(file, "// comment\n\n a := b:=c \nnumber:=x\nlong:=12\nno separator\n");
		Settings settings = new Settings(":=");
		assertTrue(settings.load(file.toString()));
		// Only the first ":=" splits the line and both sides are trimmed, so " a := b:=c " gives
		// key "a" and value "b:=c".
		assertEquals("b:=c", settings.getString("a"));
		assertNull(settings.getString("// comment"));
		// An unparsable value yields the default, and the saved file below shows that getInt
		// writes that default back, for "number" and for the missing key alike.
		assertEquals(7, settings.getInt("number", 7));
		assertEquals(12L, settings.getLong("long", 0));
		assertEquals(3, settings.getInt("missing", 3));
		assertEquals("d", settings.getStringOrSet("other", "d"));
		settings.setString("long", null);
		assertTrue(settings.save(file.toString()));
		// Saving writes the keys in sorted order; setting "long" to null removed it, and neither
		// the comment nor the line without a separator was kept.
		assertEquals("a:=b:=c\nmissing:=3\nnumber:=7\nother:=d\n", Files.readString(file));

		Settings plain = new Settings();
		plain.setInt("k", 5);
		assertTrue(plain.save(file.toString()));
		assertEquals("k[=>]5\n", Files.readString(file));
		assertFalse(new Settings().load(dir.resolve("none").toString()));
	}

	@Test
	void sortedPairMapKeepsKeysInOrderAndSurvivesSerialization() throws Exception {
		TypedStringList unique = new TypedStringList(true);
		String[] keys = { "d", "b", "e", "a", "c", "b" };
		for(int i = 0; i < keys.length; i++)
			unique.put(keys[i], keys[i] + i);
		// With unique keys a repeated put replaces the value, so "b" ends as b5, and the list
		// stays sorted by key.
		assertEquals("[a=a3][b=b5][c=c4][d=d0][e=e2]", unique.toString());
		unique.remove("c");
		assertNull(unique.get("c"));
		assertEquals("e2", unique.get("e"));

		TypedStringList multi = new TypedStringList(false);
		keys = new String[] { "b", "a", "b", "c", "b" };
		for(int i = 0; i < keys.length; i++)
			multi.put(keys[i], keys[i] + i);
		// Without unique keys, equal keys are all kept in the order they were put, and remove
		// drops every one of them.
		assertEquals("[a=a1][b=b0][b=b2][b=b4][c=c3]", multi.toString());
		multi.remove("b");
		assertEquals("[a=a1][c=c3]", multi.toString());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try(ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			unique.writeExternal(out);
		}
		TypedStringList copy = new TypedStringList(false);
		copy.readExternal(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals(unique.toString(), copy.toString());
		copy.put("a", "new");
		assertEquals("new", copy.get("a"));
		// copy was built without unique keys, yet after readExternal a put on "a" replaced the
		// value: the four keys are a, b, d and e, so the flag comes back with the data.
		assertEquals(4, copy.keys.size());
	}

	@Test
	void stringHelpersSplitCompareAndInsert() {
		// Pieces are trimmed and empty ones kept, the trailing one too: " a [*][*] b c [*]" gives
		// "a", empty, "b c", empty.
		assertEquals(Arrays.asList("a", "", "b c", ""), StringSplitter.split(" a [*][*] b c [*]", "[*]"));
		assertEquals(Arrays.asList("whole"), StringSplitter.split("whole", ","));
		assertNull(StringSplitter.split(null, ","));

		assertEquals(0, CaseInsensitiveComparer.compareIgnoreCase("Abc", "aBC"));
		// Results are only -1, 0 or 1, not character differences; null counts as equal to the
		// empty string and sorts before "x".
		assertEquals(-1, CaseInsensitiveComparer.compareIgnoreCase("ab", "ABC"));
		assertEquals(1, CaseInsensitiveComparer.compareIgnoreCase("b", "A"));
		assertEquals(0, CaseInsensitiveComparer.compareIgnoreCase(null, ""));
		assertEquals(-1, CaseInsensitiveComparer.compareIgnoreCase(null, "x"));
		assertEquals(1, CaseInsensitiveComparer.compareIgnoreCase("_", "a"));

		List<String> list = new ArrayList<>();
		for(String s : new String[] { "m", "B", "z", "a", "D", "c", "y" })
			SortedStringInserter.insertSorted(list, s);
		assertEquals(Arrays.asList("a", "B", "c", "D", "m", "y", "z"), list);
		// "C" equals "c" when case is ignored and is placed before it, at index 2 after "a" and
		// "B".
		assertEquals(2, SortedStringInserter.insertSorted(list, "C"));
	}

	@Test
	void weightedPickerPicksByWeight() {
		WeightedPicker picker = new WeightedPicker();
		String[] keys = { "x", "y" };
		for(int i = 0; i < 2; i++) {
			WeightedGroup group = new WeightedGroup();
			// Weights are 1 for "x" and 3 for "y", so "x" should come about a quarter of the time:
			// near 1000 of 4000 picks, with 800 to 1200 allowed.
			group.weight = i * 2 + 1;
			WeightedItem item = new WeightedItem(group);
			item.key = keys[i];
			item.weight = group.weight;
			group.items.add(item);
			picker.groups.add(group);
		}
		assertEquals(2, picker.countItems());
		int x = 0;
		for(int i = 0; i < 4000; i++)
			if(picker.pickItem().equals("x"))
				x++;
		assertTrue(x > 800 && x < 1200, Integer.toString(x));
	}

	@Test
	void jarInfoReadsTheManifestAndCopiesFiles() throws Exception {
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		main.put(Attributes.Name.IMPLEMENTATION_TITLE, "Title");
		main.put(Attributes.Name.SPECIFICATION_VERSION, "2.1");
		main.put(Attributes.Name.SEALED, "not a url");
		Path jar = dir.resolve("inner.jar");
		new JarOutputStream(Files.newOutputStream(jar), manifest).close();
		JarInfo outer = new JarInfo(new JarFile(jar.toFile()), "outer.jar", null, null, null);
		JarInfo info = new JarInfo(new JarFile(jar.toFile()), "inner.jar", outer, null, jar.toFile());
		assertEquals("outer.jar!inner.jar", info.name);
		assertEquals("Title", info.getImplementationTitle());
		assertEquals("2.1", info.getSpecificationVersion());
		assertNull(info.getImplementationVendor());
		// Absent attributes give null, and a Sealed value that is not a URL gives null too.
		assertNull(info.getSealedUrl());

		Path copy = dir.resolve("copy.jar");
		assertTrue(JarInfo.copyFileWithRetries(jar.toString(), copy.toString(), 1, 0));
		assertEquals(Files.size(jar), Files.size(copy));
		assertFalse(JarInfo.copyFileWithRetries(dir.resolve("none").toString(), copy.toString(), 1, 0));
		// Zero attempts means no copy is tried, so it fails even though the source exists.
		assertFalse(JarInfo.copyFileWithRetries(jar.toString(), copy.toString(), 0, 0));
		assertEquals("a/", JarInfo.withTrailingSlash("a"));
		assertEquals("a\\", JarInfo.withTrailingSlash("a\\"));
	}

	@Test
	void centerComponentPlacesOneComponentInTheMiddleOfAnother() {
		JPanel outer = new JPanel();
		outer.setBounds(100, 50, 400, 300);
		JPanel inner = new JPanel();
		inner.setSize(200, 100);
		LookAndFeelSetup.centerComponent(outer, inner);
		// Centering uses the outer component's position too: x = 100 + (400 - 200) / 2 = 200 and y
		// = 50 + (300 - 100) / 2 = 150.
		assertEquals(new java.awt.Point(200, 150), inner.getLocation());
	}

	@Test
	void centeredCellRendererShowsANullCellEmpty() {
		JTable table = new JTable(new Object[][] { { "1.2", null } }, new Object[] { "a", "b" });
		CenteredCellRenderer renderer = new CenteredCellRenderer(null);
		renderer.getTableCellRendererComponent(table, "1.2", true, false, 0, 0);
		renderer.getTableCellRendererComponent(table, null, false, false, 0, 1);
		assertEquals("", renderer.getText());
		// After a selected cell, an unselected null cell renders as empty text on the table's own
		// background.
		assertEquals(table.getBackground(), renderer.getBackground());
	}
}
