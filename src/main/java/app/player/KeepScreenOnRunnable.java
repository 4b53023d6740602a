/*
 * Carries a flag, an activity and a reply callback fixed at construction; when run, it changes the
 * window's keep-screen-on flag first and replies afterwards, so the reply arrives only once the
 * flag is set.
 */
package app.player;

import android.view.WindowManager;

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

	@Override
	public final void run() {
		MainActivity activity = this.activity;

		if (this.keepScreenOn) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		// Reached on both branches. The reply carries no payload and only signals completion.
		callback.success(null);
	}
}
