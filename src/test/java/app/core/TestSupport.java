package app.core;

import java.awt.Window;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.CRC32;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

/**
 * Starts the launcher as a user would, in a home folder of the test's own, and answers its windows.
 */
final class TestSupport {
	/**
	 * Points the home folder at a new one whose settings file holds the given language (none when
	 * negative). Call it before any class of the launcher is loaded.
	 */
	static Path newHome(int language, String... settingsLines) throws IOException {
		Path home = Files.createTempDirectory("home");
		System.setProperty("user.home", home.toString());
		Path settings = home.resolve("Plotwise").resolve(AppBootstrap2.settingsFileName);
		StringBuilder text = new StringBuilder(language < 0 ? "" : Messages.languageKey + ":=" + language + "\n");
		for(String line : settingsLines)
			text.append(line).append('\n');
		Files.writeString(settings, text);
		return settings;
	}

	/** Runs LauncherFrame.main with the arguments on a thread of its own. */
	static void startLauncher(String... args) {
		Thread thread = new Thread(() -> runLauncher(args), "launcher");
		thread.setDaemon(true);
		thread.start();
	}

	/** Runs LauncherFrame.main with the arguments on this thread. */
	static void runLauncher(String... args) {
		try {
			Class.forName("LauncherFrame").getMethod("main", String[].class).invoke(null, (Object)args);
		} catch(ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the update window, lists the entries as fetchEntries would and clicks Update. */
	static Launcher update(String mainClass, ServerEntry... entries) throws Exception {
		System.clearProperty("app.args");
		startLauncher("", "1", mainClass, "x");
		Launcher launcher = waitForWindow(Launcher.class);
		for(ServerEntry entry : entries)
			Launcher.entries.addElement(entry);
		onSwing(() -> {
			launcher.primaryButton.setEnabled(true);
			launcher.primaryButton.doClick();
		});
		return launcher;
	}

	/** An entry as fetchEntries makes it from a server record. */
	static ServerEntry entry(String name, String url, long size, long checksum) {
		ServerEntry entry = new ServerEntry();
		entry.name = name;
		entry.title = name;
		entry.version = "2";
		entry.url = url;
		entry.size = size;
		entry.checksum = checksum;
		entry.note = "<b>" + name + "</b>";
		return entry;
	}

	static long crc(byte[] content) {
		CRC32 crc = new CRC32();
		crc.update(content);
		return crc.getValue();
	}

	/** Waits up to 30 seconds for a non-null answer. */
	static <T> T waitFor(Callable<T> check) throws Exception {
		for(int i = 0; i < 300; i++) {
			T value = check.call();
			if(value != null && !Boolean.FALSE.equals(value))
				return value;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	/** Waits for a window of the given type to show; one still being built is in the list but not showing. */
	static <T extends Window> T waitForWindow(Class<T> type) throws Exception {
		return waitFor(() -> {
			for(Window window : Window.getWindows())
				if(type.isInstance(window) && window.isShowing())
					return type.cast(window);
			return null;
		});
	}

	/** Waits for a message or option dialog and returns its pane. */
	static JOptionPane waitForPane() throws Exception {
		return waitFor(() -> {
			for(Window window : Window.getWindows())
				if(window.isShowing() && window instanceof JDialog
						&& ((JDialog)window).getContentPane().getComponent(0) instanceof JOptionPane)
					return (JOptionPane)((JDialog)window).getContentPane().getComponent(0);
			return null;
		});
	}

	/** Answers the pane as a click on the given option would. */
	static void answer(JOptionPane pane, Object value) throws Exception {
		SwingUtilities.invokeAndWait(() -> pane.setValue(value));
	}

	/** Runs the code on the Swing thread. */
	static void onSwing(Runnable code) throws Exception {
		SwingUtilities.invokeAndWait(code);
	}

	/** Where the launcher keeps the app jar; loads LauncherFrame first, as the program does. */
	static Path jarPath() throws Exception {
		Class.forName("LauncherFrame");
		Method method = Launcher.class.getDeclaredMethod("jarPath");
		method.setAccessible(true);
		return Paths.get((String)method.invoke(null));
	}

	/**
	 * Writes a jar whose class of the given name, not on the test's class path, keeps the arguments
	 * of its main in the system property "app.args".
	 */
	static byte[] appJar(String className) throws Exception {
		Path dir = Files.createTempDirectory("app");
		Path source = dir.resolve(className + ".java");
		Files.writeString(source, "public class " + className + " { public static void main(String[] a) {"
				+ " System.setProperty(\"app.args\", String.join(\" \", a)); } }");
		if(ToolProvider.getSystemJavaCompiler().run(null, null, null, source.toString()) != 0)
			throw new IllegalStateException("compile failed");
		Path jar = dir.resolve("app.jar");
		try(JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
			out.putNextEntry(new JarEntry(className + ".class"));
			out.write(Files.readAllBytes(dir.resolve(className + ".class")));
		}
		return Files.readAllBytes(jar);
	}

	/**
	 * Serves the replies by path on a loopback port until it has been idle for 30 seconds, keeping
	 * each request's head and body. Header lines are taken as they come, a blank name too.
	 */
	static int serve(Map<String, byte[]> replies, List<String> requests) throws IOException {
		ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		server.setSoTimeout(30000);
		Thread thread = new Thread(() -> {
			try(ServerSocket s = server) {
				while(true) {
					try(Socket socket = s.accept()) {
						BufferedDataInput in = new BufferedDataInput(socket.getInputStream());
						String path = in.readLine().split(" ")[1];
						StringBuilder request = new StringBuilder();
						int length = 0;
						for(String line; !(line = in.readLine()).isEmpty();) {
							request.append(line).append('\n');
							if(line.toLowerCase().startsWith("content-length:"))
								length = Integer.parseInt(line.substring(15).trim());
						}
						requests.add(request.append('\n').append(new String(in.readNBytes(length))).toString());
						byte[] body = replies.getOrDefault(path, new byte[0]);
						OutputStream out = socket.getOutputStream();
						out.write(("HTTP/1.0 " + (replies.containsKey(path) ? "200 OK" : "404 Not Found")
								+ "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
						out.write(body);
					}
				}
			} catch(IOException e) {
				// idle for 30 seconds: the server stops
			}
		}, "loopback server");
		thread.setDaemon(true);
		thread.start();
		return server.getLocalPort();
	}
}
