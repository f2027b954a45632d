/*
 * Started service that plays the stream named by the "stream" extra. A link beginning with "http"
 * is played directly through MediaPlayer with asynchronous preparation. Any other link goes
 * through Octoshape: the system connects, a stream player is created for the link, and its gotUrl
 * callback hands a playable URL to playStream, which prepares synchronously and starts. The link,
 * the player and the starting intent are kept in fields shared by the start, error and teardown
 * paths, and onDestroy repeats the same prefix test to choose which teardown to run.
 */
package media.handler;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.Toast;

import com.octoshape.android.client.OctoStatic;

import java.io.IOException;

import octoshape.osa2.android.OctoshapeSystem;
import octoshape.osa2.android.StreamPlayer;
import octoshape.osa2.android.listeners.MediaPlayerListener;
import octoshape.osa2.android.listeners.StreamPlayerListener;
import octoshape.osa2.listeners.OctoshapeSystemListener;

import ultra.noticias.R;

public class mediaPlayerServece extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener{

	private Intent datos;
	private int mediaFileLengthInMilliseconds;
	private MediaPlayer mediaPlayer;
    private SeekBar seekBarProgress;
    private String stream;
    public Boolean _xusuario=true;
	private Intent intent;
	private static final String LOGTAG = "OctoAndroidPlayer";
    private StreamPlayer mStreamPlayer;
    /**
     * Static, so the last link survives between service instances. onDestroy relies on it still
     * holding the link used at start.
     */
    private static String OCTOLINK="";
    private int _unahora=0;
	
	@Override
	public IBinder onBind(Intent datos) {
		Log.e("diavolo",""+datos);
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
			Toast.makeText(mediaPlayerServece.this, "buffering ...",Toast.LENGTH_LONG).show();
			Log.d("RR diavolo","iniciando servicio");
			// Kept so that onError and the catch blocks can pass it to stopService.
			this.intent = intent;
			//OBTENEMOS LA RUTA DE STREAMING
			if(intent != null)
				{
				Bundle extras = intent.getExtras();          
				if(extras != null)
				 {			
					 // The "" default keeps the startsWith checks safe when the key is absent.
					 // With no extras at all, the link from the previous start is reused.
					 OCTOLINK = extras.getString("stream", ""); 
	    		     // getInt gives 0 when the key is missing. The value is only logged.
	    		     _unahora=extras.getInt("unahora");
	    		    Log.e("VALORDEHORAAAAAAAA",Integer.toString(_unahora));
	    		     Log.e("diavolo",OCTOLINK);		    		
				 }		
			}		
			
			//**************FORZAR A TERMINAR REPRODUCION
			// reset also leaves the player idle, so it can take the new data source.
			if(mediaPlayer!=null){mediaPlayer.reset();}
			
			if(OCTOLINK.startsWith("http"))
			{
			   PlayStreamHttp(OCTOLINK);
			   Log.e("HTTTPPPP",OCTOLINK);
			}
			else
			{
		       initOctoshapeSystem();
			}
            
            
		// After the system kills the service it is not recreated until a new start arrives.
		return START_NOT_STICKY;
	}	
    
	//ON CREATE
	@Override
	public void onCreate() {				
		super.onCreate(); 
	}

	//ON DESTROY
	@Override
	public void onDestroy() {
		if(_xusuario){Toast.makeText(this, R.string.Stop, Toast.LENGTH_SHORT).show();}	
		if(OCTOLINK.startsWith("http"))
		{
		  mediaPlayer.release();
		}
		else
		{
		  // On the non-HTTP path, closing the stream player and releasing MediaPlayer both happen
		  // in the runnable handed to terminate; either is still null before the stream starts.
		  OctoStatic.terminate(new Runnable()
		 {
			@Override
			public void run()
			{
				if (mStreamPlayer != null) mStreamPlayer.close(null);
		        if (mediaPlayer != null) mediaPlayer.release();
			}
		 });
		}
		
		super.onDestroy();

	}

	// LIBRERIA CALLBACK
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {}
	@Override
	public void onCompletion(MediaPlayer mp) {
	}
	@Override
	public void onPrepared(MediaPlayer mp) {mp.start();}
	/**
	 * Returning true marks the error as handled, so onCompletion is not called afterwards.
	 * Clearing _xusuario suppresses the stop toast in onDestroy.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {_xusuario=false; stopService(intent); return true;}
	
	public void errorDeStreaming(){}

	//INICIALIZADOR DE OCTOSHAPE
    public void initOctoshapeSystem()
	{
		// The listener is registered before open so that the connect callback has somewhere to go.
		final OctoshapeSystem os = OctoStatic.create(this, null, null);
		os.setOctoshapeSystemListener(new OctoshapeSystemListener() {
			@Override
			public void onConnect(String authId) {
				// The playable address arrives through gotUrl once play is requested.
				mStreamPlayer = os.createStreamPlayer(OCTOLINK);
				mStreamPlayer.setListener(new StreamPlayerListener() {
					public void gotUrl(String url, long seekOffset, MediaPlayerListener mpl) {
						playStream(Uri.parse(url), mpl);
					}
				});
				mStreamPlayer.requestPlay();
			}
		});
		os.open();
	} 

	/**
	 * Only the gotUrl callback calls this. On a freshly prepared player isPlaying is false, so
	 * playback starts; a player that is already playing is paused instead.
	 */
	protected void playStream(Uri mediaUrl, MediaPlayerListener mpl)
	{
		Log.e("SETUPPPPSTREAMMMM", mediaUrl.toString());
		if (mediaPlayer == null){
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
		}
		try
		{
			mediaPlayer.setDataSource(this, mediaUrl);
			
			mediaPlayer.setOnBufferingUpdateListener(this);
	        mediaPlayer.setOnCompletionListener(this);

			// Blocks until the player is ready, which is why no prepared listener is needed and
			// start can follow directly.
			mediaPlayer.prepare();
			//SI NO ESTA REPRODUCIENDO INICIAR REPRODUCION
			if(!mediaPlayer.isPlaying()){mediaPlayer.start();}
			else{ mediaPlayer.pause();}
                 
		} catch (IllegalArgumentException e){
			errorDeStreaming();
            e.printStackTrace();
            // Cleared before onDestroy runs so that a failed start shows no stop toast.
            _xusuario=false;
	    	stopService(intent);onDestroy();
		} catch (IllegalStateException e){
			errorDeStreaming();
       	    e.printStackTrace();
       	    _xusuario=false;
	    	stopService(intent);onDestroy();
		} catch (IOException e){
			errorDeStreaming();
            e.printStackTrace();
            _xusuario=false;
	    	stopService(intent);onDestroy();
		} 
	}
	
	private void PlayStreamHttp(String stream)
	{
		// A player from an earlier start is reused; onStartCommand has already reset it, so it can
		// accept a new data source.
		if (mediaPlayer == null){mediaPlayer = new MediaPlayer();}
		mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        try{
        // Inicia la reproducción
              mediaPlayer.setDataSource(stream);	                      
              // Returns at once: onPrepared starts the player once preparation has succeeded,
              // and onError stops the service when it fails.
              mediaPlayer.prepareAsync();                    
        } catch (IllegalArgumentException e){
        	Log.d("IIIILLLEGGGAAAALLL media","illegalArgumentException");
        	_xusuario=false;
	    	stopService(intent);onDestroy();
		} catch (IllegalStateException e){
			Log.d("IIIILLLEGGGAAAALLL media","illegalStateException");
			_xusuario=false;
	        stopService(intent);onDestroy();
		} catch (IOException e){
			_xusuario=false;
	    	stopService(intent);onDestroy();
	    	Log.d("IIIILLLEGGGAAAALLL media","IOexception");
		} 
		
	}

}
