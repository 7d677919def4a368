package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fetches one file into a temporary file on its own thread, once <code>download()</code> is called.
 */
final class FileDownloader extends StoppableTask {
	/** While set, the task waits for <code>download()</code>. */
	volatile boolean active = true;

	private final String url;
	private final String tempPath;
	private final DownloadListener listener;
	private boolean requested = false;

	FileDownloader(String name, String url, String tempPath, DownloadListener listener) {
		super(name);
		this.url = url;
		this.tempPath = tempPath;
		this.listener = listener;
	}

	/**
	 * Starts the transfer on the task's thread.
	 */
	synchronized void download() {
		requested = true;
		notifyAll();
	}

	public void run() {
		running = true;
		synchronized(this) {
			while(!requested && active && !stopRequested) {
				try {
					wait(200);
				} catch(InterruptedException e) {
					return;
				}
			}
		}
		if(requested && !stopRequested)
			transfer();
		running = false;
	}

	/**
	 * Copies the address into the temporary file; the listener's onComplete is told when the transfer
	 * has ended and its onFailure when it failed.
	 */
	private void transfer() {
		try {
			UrlConnectionWrapper conn = new UrlConnectionWrapper(new UrlConnector(url).openConnection());
			conn.setUseCaches(false);
			try(InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tempPath)) {
				byte[] buff = new byte[8192];
				int received = 0;
				int size;
				while(!stopRequested && (size = in.read(buff)) > 0) {
					out.write(buff, 0, size);
					received += size;
					listener.onProgress(received);
				}
			}
		} catch(IOException e) {
			e.printStackTrace();
			if(!stopRequested)
				listener.onFailure();
			return;
		}
		if(!stopRequested)
			listener.onComplete();
	}
}
