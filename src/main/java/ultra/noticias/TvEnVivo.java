/*
 * Plays a stream full screen through the Octoshape client library and a MediaPlayer. onCreate
 * reads the URL and opens the OctoshapeSystem. Its onConnect callback builds a StreamPlayer, whose
 * gotUrl callback hands a playable URL to playStream, which drives the MediaPlayer onto the
 * SurfaceView. A Handler runnable polls the StreamPlayer status, shows a loading dialog on READY
 * and arms the pause button on PLAYING. Errors, back and onPause all end in finish(), the last two
 * through shutdown, which releases both players and stops the poll.
 */
package ultra.noticias;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.octoshape.android.client.OctoStatic;

import octoshape.osa2.Problem;
import octoshape.osa2.android.OctoshapeSystem;
import octoshape.osa2.android.StreamPlayer;
import octoshape.osa2.android.listeners.MediaPlayerListener;
import octoshape.osa2.android.listeners.StreamPlayerListener;
import octoshape.osa2.listeners.OctoshapeSystemListener;
import octoshape.osa2.listeners.ProblemListener;

public class TvEnVivo extends Activity implements MediaPlayer.OnVideoSizeChangedListener, ProblemListener {
	private static final String LOGTAG = "OctoAndroidPlayer";
	/**
	 * Static, so the URL read in onCreate is shared by every instance and is what onConnect later
	 * passes to setupStream.
	 */
	private static String OCTOLINK = "";
	private OctoshapeSystem os;
	private StreamPlayer mStreamPlayer;

	private MediaPlayer mMediaPlayer;

	protected Handler myHandler;

	private SurfaceView mSurface;
	private SurfaceHolder mHolder;

	private final int i = 0;
	private ImageButton _botonPausa;
	private Boolean _pausaPlay;
	/**
	 * Taken from the int extra "VODOTV". Only the value 1 lets touches reveal the pause button,
	 * and a missing extra gives 0.
	 */
	private int BOTONMOSTRAR;
	private Activity _context;
	
	/**
	 * Last status seen by the poll. It starts at 0, so an initial status of 0 is never reported.
	 */
	protected byte currentStatus;
	/**
	 * Replaced on each change into READY and dismissed on PLAYING and in shutdown.
	 */
	private ProgressDialog progressdialog;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the display awake for the whole of playback.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_en_vivo_tv);
		Bundle bundle = this.getIntent().getExtras();
		OCTOLINK =  bundle.getString("URL");
		BOTONMOSTRAR = bundle.getInt("VODOTV");
		_botonPausa = (ImageButton)findViewById(R.id.button_pausa);
		initOctoshapeSystem();
		myHandler = new Handler();
		mSurface = (SurfaceView) findViewById(R.id.surface);
		mHolder = mSurface.getHolder();

		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

	}

	public void initOctoshapeSystem() {
		os = OctoStatic.create(this, this, null);
		os.setOctoshapeSystemListener(new OctoshapeSystemListener() {
			@Override
			public void onConnect(String authId) {
				// Stream setup waits for the connection, and requestPlay then leads to the gotUrl
				// callback below.
				mStreamPlayer = setupStream(OCTOLINK);
				mStreamPlayer.requestPlay();
			}
		});
		os.addPlayerNameAndVersion("androidmediaplayer", "androidmediaplayer",
				"" + android.os.Build.VERSION.SDK_INT);
		os.open();

	}

	public StreamPlayer setupStream(String stream) {
		Log.d(LOGTAG, "Setting up stream: " + stream);
		// Starting the poll here means status tracking begins as soon as a stream is requested.
		myHandler.post(probeStreamPlayer);
		StreamPlayer sp = os.createStreamPlayer(stream);
		sp.setProblemListener(this);
		sp.setListener(new StreamPlayerListener() {
			public void gotUrl(final String url, final long seekOffset,
					final MediaPlayerListener mpl) {
				// The library supplies the actual URL to play and a listener that must be told
				// when playback starts and completes.
				playStream(Uri.parse(url), mpl);
			}

			@Override
			public void resolvedNoSeek(boolean resolved, String connectionId) {

			}

			@Override
			public void resolvedOsaSeek(boolean resolved, long offset,
					String connectionId) {
			}

			@Override
			public void resolvedNativeSeek(boolean resolved, String connectionId) {

			}

			@Override
			public void gotNewOnDemandStreamDuration(long duration) {
			}
		});
		return sp;
	}

	protected void playStream(Uri mediaUrl, final MediaPlayerListener mpl) {
		Log.d(LOGTAG, "Now playing: " + mediaUrl);
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
		}
		// reset returns a reused player to its idle state, which setDataSource requires.
		mMediaPlayer.reset();

		try {

			mMediaPlayer.setDisplay(mHolder);
			mMediaPlayer.setDataSource(this, mediaUrl);
			mMediaPlayer.setOnVideoSizeChangedListener(this);
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mpl.onMediaPlaybackCompleted();
				}
			});
			// From API 17 start is reported when the first video frame renders, and below it once
			// the player is prepared, so mpl hears of start in both cases.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
					@Override
					public boolean onInfo(MediaPlayer mp, int what, int extra) {
						if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
							Log.d("MediaPlayer", "START RENDERING");
							mpl.onMediaPlaybackStarted();
						}
						return false;
					}
				});
			}
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mp) {
						Log.d("MediaPlayer", "PLAYERBACK STARTED");
						mpl.onMediaPlaybackStarted();
					}
				});
			}
			mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					gotProblem(OctoStatic.generateMediaPlayerProblem(what,
							extra));
					Log.d(LOGTAG, "MediaPlayer error:" + what + ":" + extra);
					// Returning true marks the error handled, so MediaPlayer does not go on to
					// call the completion listener.
					return true;
				}
			});
			// prepare blocks until the stream can play. Any exception from here or from
			// setDataSource ends the activity through displayError.
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (Exception ex) {
			Log.e(LOGTAG, "Error preparing MediaPlayer", ex);
			displayError("Error preparing MediaPlayer: " + ex.getMessage());
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		RelativeLayout.LayoutParams vLayout = (RelativeLayout.LayoutParams) mSurface
				.getLayoutParams();
		vLayout.width = this.getWindowManager().getDefaultDisplay().getWidth();
		vLayout.height = this.getWindowManager().getDefaultDisplay().getHeight();
		float aspectRatio = (float) width / height;
		float screenRatio = (float) vLayout.width / vLayout.height;
		float topMargin = 0;
		float leftMargin = 0;
		// Worked case: a 1280x720 window with 4:3 video gives screenRatio 1.78 above aspectRatio
		// 1.33, so leftMargin = 1280 - 720*1.33 = 320. With 2.4:1 video, topMargin = 720 -
		// 1280/2.4 = 186 after the int cast. The whole spare space goes into the left or top
		// margin.
		if (screenRatio < aspectRatio) {
			topMargin = vLayout.height - vLayout.width / aspectRatio;
		} else if (screenRatio > aspectRatio) {
			leftMargin = vLayout.width - (vLayout.height * aspectRatio);
		}
		vLayout.setMargins((int) leftMargin, (int) topMargin, 0, 0);
		mSurface.setLayoutParams(vLayout);
	}

	@Override
	public void gotProblem(Problem p) {
		Log.e(LOGTAG, "Problem: " + p.toString());
		// Kill player if we got a major problem
		if (p.getMessage() != null) {
			// Only problems that carry a message end playback, and the rest are just logged. The
			// error code goes into the string but never reaches the user.
			displayError(p.getMessage() + "(" + p.getErrorCode() + ")");
		}
	}

	private void displayError(final String error) {
		runOnUiThread(new Runnable() {
			public void run() {
				// The passed error text is not shown. The user always sees this fixed message
				// before the activity closes.
				Toast.makeText(TvEnVivo.this,"Por el momento no disponible", Toast.LENGTH_LONG).show();
				TvEnVivo.this.finish();
			}
		});
	}

	// Polls the stream player status every 500 ms and updates the UI on changes
	Runnable probeStreamPlayer = new Runnable() {
		public void run() {
			if (mStreamPlayer != null
					&& mStreamPlayer.getStatus() != currentStatus) {
				TvEnVivo.this.runOnUiThread(new Runnable() {
					public void run() {
						String state = "UNKNOWN";
						// The status is read again on the UI thread, so it can be newer than the
						// one that triggered the change. Codes outside 0 to 5 stay UNKNOWN.
						switch (mStreamPlayer.getStatus()) {
						case 0:
							state = "STATUS_UNINITIALIZED";
							break;
						case 1:
							state = "STATUS_INITIALIZING";
							break;
						case 2:
							state = "STATUS_READY";
							break;
						case 3:
							state = "STATUS_PLAY_INITIALIZING";
							break;
						case 4:
							state = "STATUS_PLAYING";
							break;
						case 5:
							state = "STATUS_CLOSED";
							break;
						}
						if (state.equals("STATUS_READY")) {
							// A new dialog is made on every change into READY, in place of the
							// last one. Cancelling it closes the activity.
							if (progressdialog != null) {
								progressdialog.dismiss();
							}
							progressdialog = new ProgressDialog(TvEnVivo.this, ProgressDialog.THEME_HOLO_LIGHT);
							progressdialog.setMessage("Cargando");
							progressdialog.setCancelable(true);
							progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									TvEnVivo.this.finish();
								}
							});
							progressdialog.show();
						}
						if (state.equals("STATUS_PLAYING")) {
							_pausaPlay = true;
							// The poll may have missed READY, and with it the dialog.
							if (progressdialog != null) {
								progressdialog.dismiss();
							}
							// The listener is set again on each change into PLAYING, and the flag
							// decides whether a click pauses or resumes.
							_botonPausa.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (_pausaPlay) {
										mMediaPlayer.pause();
										_botonPausa.setImageResource(R.drawable.play_tv);
										_pausaPlay = false;
									} else {
										mMediaPlayer.start();
										_botonPausa.setImageResource(R.drawable.stop_tv);
										_pausaPlay = true;
									}
								}
								});
						}
						// Every detected change is shown to the user, not only READY and PLAYING.
						Toast.makeText(TvEnVivo.this, "StreamPlayer: "+state, Toast.LENGTH_LONG).show();
					}

				});

				// Recorded on the handler thread after posting, so a status is reported once per
				// change rather than once per poll.
				currentStatus = mStreamPlayer.getStatus();
			}
			// The runnable reschedules itself on every run, changed or not, and only
			// removeCallbacks in shutdown stops the loop.
			myHandler.postDelayed(probeStreamPlayer, 500);
		}
	};

	@Override
	public void onBackPressed() {
		// super is not called, so the activity finishes only once OctoStatic.terminate runs its
		// callback.
		shutdown();
	}

	@Override
	public void onPause() {
		super.onPause();
		shutdown();
	}

	/**
	 * Shared by back and onPause, so leaving the screen always tears down playback and ends the
	 * activity instead of pausing it.
	 */
	private void shutdown() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}
		if (mStreamPlayer != null) {
			mStreamPlayer.close(null);
		}
		myHandler.removeCallbacks(probeStreamPlayer);
		if (progressdialog != null) {
			progressdialog.dismiss();
		}
		// finish waits until the library has terminated.
		OctoStatic.terminate(new Runnable() {
			@Override
			public void run() {
				TvEnVivo.this.finish();
			}
		});
	}
	@Override
    public boolean onTouchEvent(MotionEvent event){
		if(BOTONMOSTRAR == 1){
		_botonPausa.setVisibility(View.VISIBLE);
		// Each touch posts its own hide, so an earlier touch can hide the button less than 7
		// seconds after a later one.
		_botonPausa.postDelayed(new Runnable(){ 
			@Override
	        public void run() {
	            _botonPausa.setVisibility(View.INVISIBLE);
	        }    
	    }, 7000);
		}
		return super.onTouchEvent(event);
    }
	}
