// Stand-in for the Octoshape streaming client: no peer network, it connects at once, always
// after open() has returned (see README).
package octoshape.osa2.android;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import octoshape.osa2.listeners.OctoshapeSystemListener;
import octoshape.osa2.listeners.ProblemListener;

public class OctoshapeSystem {
	final Handler principal = new Handler(Looper.getMainLooper());
	private final ProblemListener problemListener;
	private OctoshapeSystemListener listener;

	public OctoshapeSystem(ProblemListener problemListener) {
		this.problemListener = problemListener;
	}

	public void setOctoshapeSystemListener(OctoshapeSystemListener listener) {
		this.listener = listener;
	}

	public void addPlayerNameAndVersion(String id, String name, String version) {
	}

	public void open() {
		final String authId = UUID.randomUUID().toString();
		principal.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onConnect(authId);
				}
			}
		});
	}

	public StreamPlayer createStreamPlayer(String link) {
		StreamPlayer sp = new StreamPlayer(this, link);
		sp.setProblemListener(problemListener);
		return sp;
	}
}
