// Stand-in for the Octoshape streaming client: the link itself is the playable address, and the
// status steps 0 uninitialized, 1 initializing, 2 ready, 3 play initializing, 4 playing, 5 closed
// are spaced more than one 500 ms poll apart (see README).
package octoshape.osa2.android;

import android.os.SystemClock;

import octoshape.osa2.android.listeners.MediaPlayerListener;
import octoshape.osa2.android.listeners.StreamPlayerListener;
import octoshape.osa2.listeners.ProblemListener;

public class StreamPlayer {
	static final long PASO = 600;

	private final OctoshapeSystem sistema;
	private final String link;
	private StreamPlayerListener listener;
	private ProblemListener problemListener;
	private volatile byte status = 0;
	private long ultimoCambio = SystemClock.uptimeMillis();

	StreamPlayer(OctoshapeSystem sistema, String link) {
		this.sistema = sistema;
		this.link = link;
		cambiar((byte) 1, null);
	}

	public void setListener(StreamPlayerListener listener) {
		this.listener = listener;
	}

	public void setProblemListener(ProblemListener problemListener) {
		this.problemListener = problemListener;
	}

	public byte getStatus() {
		return status;
	}

	public void requestPlay() {
		cambiar((byte) 2, null);
		cambiar((byte) 3, new Runnable() {
			public void run() {
				listener.gotUrl(link, 0, new MediaPlayerListener() {
					public void onMediaPlaybackStarted() {
						cambiar((byte) 4, null);
					}

					public void onMediaPlaybackCompleted() {
						cambiar((byte) 5, null);
					}
				});
			}
		});
	}

	public void close(Runnable callback) {
		status = 5;
		sistema.principal.removeCallbacksAndMessages(this);
		if (callback != null) {
			callback.run();
		}
	}

	/** Sets the status one step after the last change, then runs luego. */
	private synchronized void cambiar(final byte nuevo, final Runnable luego) {
		ultimoCambio = Math.max(ultimoCambio, SystemClock.uptimeMillis()) + PASO;
		sistema.principal.postAtTime(new Runnable() {
			public void run() {
				if (status == 5) {
					return;
				}
				status = nuevo;
				if (luego != null) {
					luego.run();
				}
			}
		}, this, ultimoCambio);
	}
}
