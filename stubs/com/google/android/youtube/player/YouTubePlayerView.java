// Stand-in for the YouTube Android Player API: the view is its own player and keeps what it is
// told, with no video service behind it (see README).
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {
	public boolean fullscreen;
	public String videoId;

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(String developerKey, OnInitializedListener listener) {
		listener.onInitializationSuccess(this, this, false);
	}

	@Override
	public void setFullscreen(boolean fullscreen) {
		this.fullscreen = fullscreen;
	}

	@Override
	public void cueVideo(String videoId) {
		this.videoId = videoId;
		setText("YouTube: " + videoId);
	}
}
