/*
 * Runnable base with a name and flags; stop() sets stopRequested and clears running, which
 * subclasses can read.
 */
package app.core;

public abstract class StoppableTask implements Runnable {
	public String name = null;

	protected boolean stopRequested = false;
	protected boolean running = false;

	public final void stop() {
		stopRequested = true;
		running = false;
	}

	public StoppableTask(String name) {
		this.name = name;
	}
}
