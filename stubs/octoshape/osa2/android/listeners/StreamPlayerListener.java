// Stand-in for the Octoshape streaming client (see README).
package octoshape.osa2.android.listeners;

public interface StreamPlayerListener {
	void gotUrl(String url, long seekOffset, MediaPlayerListener mediaPlayerListener);

	default void resolvedNoSeek(boolean resolved, String connectionId) {
	}

	default void resolvedOsaSeek(boolean resolved, long offset, String connectionId) {
	}

	default void resolvedNativeSeek(boolean resolved, String connectionId) {
	}

	default void gotNewOnDemandStreamDuration(long duration) {
	}
}
