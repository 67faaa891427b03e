package bolts;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Wrapper class for shared executors.
 */
/* package */  final class BoltsExecutors {

	// Single shared instance.
	private static final BoltsExecutors INSTANCE = new BoltsExecutors();

	// Executor for background work.
	private final ExecutorService background;

	// Executor for work run after a time delay.
	private final ScheduledExecutorService scheduled;

	// Executor that runs work immediately until the nesting depth of 15 is passed.
	private final Executor immediate;

	private BoltsExecutors() {
		if (isAndroidRuntime()) {
			background = AndroidExecutors.newCachedThreadPool();
		} else {
			background = Executors.newCachedThreadPool();
		}

		// A single thread, so delayed tasks run one at a time.
		scheduled = Executors.newSingleThreadScheduledExecutor();

		immediate = new ImmediateExecutor();
	}

	private static boolean isAndroidRuntime() {
		// When the property is absent, the runtime is treated as a plain JVM.
		String runtime = System.getProperty("java.runtime.name");
		if (runtime == null) {
			return false;
		}
		// Locale.US keeps the lowercasing independent of the device locale.
		return runtime.toLowerCase(Locale.US).contains("android");
	}

	/**
	 * An Executor that runs tasks in the current thread, but passes them to the background
	 * executor once the nesting depth exceeds 15.
	 */
	public static class ImmediateExecutor implements Executor {

		private static final int MAX_DEPTH = 15;

		private ThreadLocal<Integer> executionDepth = new ThreadLocal<Integer>();

		private ImmediateExecutor() {
		}

		private int incrementDepth() {
			Integer oldDepth = executionDepth.get();
			// No entry yet means depth 0 for this thread.
			if (oldDepth == null) {
				oldDepth = 0;
			}
			int newDepth = oldDepth + 1;
			executionDepth.set(newDepth);
			return newDepth;
		}

		private int decrementDepth() {
			Integer oldDepth = executionDepth.get();
			if (oldDepth == null) {
				oldDepth = 0;
			}
			int newDepth = oldDepth - 1;
			// The entry is removed at zero, so idle threads keep no value.
			if (newDepth == 0) {
				executionDepth.remove();
			} else {
				executionDepth.set(newDepth);
			}
			return newDepth;
		}

		@Override
		public void execute(Runnable command) {
			int depth = incrementDepth();
			try {
				// Depth counts nested execute calls on this thread. The 16th nested call goes to
				// the background pool, which bounds stack growth when tasks schedule more tasks.
				if (depth <= MAX_DEPTH) {
					command.run();
				} else {
					// Too deep: pass the task to a background thread.
					background().execute(command);
				}
			} finally {
				// Runs even if the command throws, so the count stays balanced.
				decrementDepth();
			}
		}
	}

	public static ScheduledExecutorService scheduled() {
		return INSTANCE.scheduled;
	}

	public static ExecutorService background() {
		return INSTANCE.background;
	}

	public static Executor immediate() {
		return INSTANCE.immediate;
	}
}
