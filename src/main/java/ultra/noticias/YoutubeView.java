/*
 * Plays the YouTube video whose id arrives in the "idvideo" extra. onCreate initializes the player
 * view with the API key and this activity as listener. On success the video is cued full screen,
 * and on failure a short toast is shown while the activity stays open.
 */
package ultra.noticias;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeView extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{
	private String _idvideo; 
	private String _keyYoutube = "YOUR_YOUTUBE_API_KEY";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtube_view);
		_idvideo = getIntent().getStringExtra("idvideo");
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubeView.initialize(_keyYoutube,this);
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		Toast.makeText(this, "Error al cargar video " , Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,boolean wasRestored) {
		// A restored player keeps its own state, so cueing is skipped.
		if(!wasRestored){
			player.setFullscreen(true);
			player.cueVideo(_idvideo);
		}
	}
}
