// Stand-in for the Octoshape streaming client (see README).
package octoshape.osa2.android.listeners;

public interface MediaPlayerListener {
	void onMediaPlaybackStarted();

	void onMediaPlaybackCompleted();
}
