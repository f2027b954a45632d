package media.handler;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.IOException;

import ultra.noticias.R;

/**
 * Plays the stream given as the "stream" extra. Binding is not supported, and onBind always
 * returns null.
 */
public class MediaPlayerServeceHttp extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener{

	private Intent datos;
	private int mediaFileLengthInMilliseconds;
	private MediaPlayer mediaPlayer;
    private SeekBar seekBarProgress;
    private String stream;
    public Boolean _xusuario=true;
	
	@Override
	public IBinder onBind(Intent datos) {
		Log.e("diavolo",""+datos);
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
			
			//OBTENEMOS LA RUTA DE STREAMING
			if(intent != null){
				Bundle extras = intent.getExtras(); 
				if(extras != null){          
					stream = extras.getString("stream"); 
					Log.e("diavolo","ruta stream"+stream);		    		
				}
			}
			
			// INCIAR PLAYER
			// The player of an earlier start stops playing and frees its resources.
			if(mediaPlayer!=null){mediaPlayer.release();}
			mediaPlayer = new MediaPlayer();	             
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            try{
                  mediaPlayer.setDataSource(stream);	                      
                  // prepareAsync returns at once; onPrepared starts the player once preparation
                  // has succeeded, and onError stops the service when it fails.
                  mediaPlayer.prepareAsync();                    
            } catch (IllegalArgumentException e){
            	Log.d("IIIILLLEGGGAAAALLL media","illegalArgumentException");
            	// Clearing the flag hides the stop toast in onDestroy. onDestroy runs here and
            	// again when the stop takes effect.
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
            
            // FIN DEL INCIAR PLAYER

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
		if(_xusuario){Toast.makeText(this, R.string.Stop,Toast.LENGTH_SHORT).show();}			
		// Relies on onStartCommand having created the player. release is valid in any state.
		mediaPlayer.release();
		super.onDestroy();
	}

	// LIBRERIA CALLBACK
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {}
	@Override
	public void onCompletion(MediaPlayer mp) {}
	@Override
	public void onPrepared(MediaPlayer mp) {mp.start();}
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {_xusuario=false; stopSelf(); return true;}

}
