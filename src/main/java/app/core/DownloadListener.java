package app.core;

/**
 * Told by a <code>FileDownloader</code> how its transfer goes.
 */
public interface DownloadListener {
	/** Bytes received so far. */
	void onProgress(int bytesReceived);

	/** The transfer has ended. */
	void onComplete();

	/** The transfer failed. */
	void onFailure();
}
