package app.player;

import com.ksiptv.ks_iptv.MainActivity;

import messaging.MethodResult;

import reply.ReplyResult;

/**
 * Runnable that toggles the activity keep-screen-on window flag and
 * then completes the pending result with null.
 */
public final class KeepScreenOnRunnable implements Runnable {
	public final boolean keepScreenOn;

	public final MainActivity activity;

	public final MethodResult callback;

	public KeepScreenOnRunnable(
		boolean keepScreenOn,
		MainActivity activity,
		ReplyResult callback
	) {
		this.keepScreenOn = keepScreenOn;

		this.activity = activity;

		this.callback = callback;
	}

	/**
	 * Sets the flag when keepScreenOn is true and clears it otherwise, then completes the result
	 * with null either way, once per run.
	 */
	@Override
	public final void run() {
		MainActivity activity = this.activity;

		int viewId = MainActivity.viewId;

		// 128 = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
		if (this.keepScreenOn) {
			activity.getWindow().addFlags(128);
		} else {
			activity.getWindow().clearFlags(128);
		}

		// The cast holds because the constructor only accepts a ReplyResult.
		ReplyResult callback = (ReplyResult) this.callback;

		callback.success(null);
	}
}
