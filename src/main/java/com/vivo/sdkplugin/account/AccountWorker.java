package com.vivo.sdkplugin.account;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * Runs account tasks on a background thread; tasks posted from that thread run at once.
 *
 */
public class AccountWorker {
	/**
	 * One thread: tasks run one at a time, in posting order.
	 */
	private static HandlerThread workerThread = new HandlerThread("vivounion_account_worker_thread");
	private static Handler workerHandler;
	static{
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper());
	}

	public static void post(Runnable action) {
		dispatch(action, 0, Thread.NORM_PRIORITY);
	}

	private static void dispatch(Runnable action, long delay, int priority) {
		workerThread.setPriority(priority);
		// A task posted from the worker runs inline before post returns, so nested posts finish
		// first.
		if (workerThread.getThreadId() == Process.myTid()) {
			action.run();
		} else {
			workerHandler.postDelayed(action, delay);
		}
	}
}
