// Stand-in for the Octoshape streaming client (see README).
package com.octoshape.android.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import octoshape.osa2.Problem;
import octoshape.osa2.android.OctoshapeSystem;
import octoshape.osa2.listeners.ProblemListener;

public final class OctoStatic {
	private OctoStatic() {
	}

	public static OctoshapeSystem create(Context context, ProblemListener problemListener,
			Object opciones) {
		return new OctoshapeSystem(problemListener);
	}

	public static void terminate(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}

	public static Problem generateMediaPlayerProblem(int what, int extra) {
		return new Problem("MediaPlayer error " + what + ":" + extra, what);
	}
}
