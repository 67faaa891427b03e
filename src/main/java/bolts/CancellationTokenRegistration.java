package bolts;

import java.io.Closeable;

public class CancellationTokenRegistration implements Closeable {
	private final Object lock = new Object();

	private Runnable action;
	private CancellationTokenSource tokenSource;
	private boolean closed;

	public CancellationTokenRegistration(CancellationTokenSource tokenSource, Runnable action) {
		this.tokenSource = tokenSource;
		this.action = action;
	}

	/**
	 * Removes the registration from the {@link CancellationTokenSource}.
	 */
	@Override
	public void close() {
		synchronized (lock) {
			// A second close does nothing.
			if (closed) {
				return;
			}

			closed = true;
			// Unregistered under the lock, so it cannot race with runAction.
			tokenSource.unregister(this);
			tokenSource = null;
			action = null;
		}
	}

	/**
	 * Executes the action and closes the registration.
	 */
	public void runAction() {
		synchronized (lock) {
			// Throws IllegalStateException once closed.
			ensureNotClosed();

			action.run();
			// The close comes after the action, so an action that throws leaves the registration
			// open.
			close();
		}
	}

	private void ensureNotClosed() {
		if (closed) {
			throw new IllegalStateException("Object already closed");
		}
	}
}
