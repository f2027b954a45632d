package ultra.noticias;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Clase inicial de nuestro aplicación para un splash Screen
 *
 */
public class AppIntro extends Activity {

	/*
	 * Se declara un thread para un tiempo de espera
	 * Se esta "durmiendo" por 2 segundos.
	 * 
	 */
	private Thread splashTread;
	protected int _splashTime = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.intro);
		
		/*
		 * Bloque try catch para la obtencion de nuestro hash key
		 * a partir de las firmas del paquete
		 */

		PackageInfo info;
		// Logs the Base64 form of a SHA-1 digest of each signing certificate. Any failure is only
		// logged and the splash goes on.
		try {
		    info = getPackageManager().getPackageInfo(
		            "ultra.noticias", 
		            PackageManager.GET_SIGNATURES);
		    for (Signature signature : info.signatures)
		    {      	 
		        // "SHA" selects SHA-1 in MessageDigest.
		        MessageDigest md = MessageDigest.getInstance("SHA");
		        md.update(signature.toByteArray());
		        
		        String hash = new String(Base64.encode(md.digest(), Base64.DEFAULT)); 
		        
		        Log.e("Hash keyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy",hash);
		        
		    }

		}catch (PackageManager.NameNotFoundException e) {
		    Log.e("Name not found", e.toString());        

		}catch (NoSuchAlgorithmException e) {
		    Log.e("No such an algorithm", e.toString());

		}catch (Exception e) {
		    Log.e("Exception", e.toString());
		}
		
						
		final AppIntro intro = this;	
		splashTread = new Thread() {
			@Override
			public void run() {
				try {
					// wait needs the thread's own monitor. Without this block it throws
					// IllegalMonitorStateException.
					synchronized (this) {
						// 2000 ms, so the splash shows for about 2 seconds unless interrupted.
						wait(_splashTime);
					}
				} catch (InterruptedException e) {
					Log.e("Error", "Error cargando el xml>> " + e.getMessage()
							+ "//" + e.toString());
				} finally {
					// The finally block also runs after an interruption, so the main screen opens
					// unless the user has already closed the splash. finish removes the splash from
					// the back stack.
					if (!isFinishing()) {
						Intent i = new Intent();
						i.setClass(intro, AppMainUltraNoticias.class);
						finish();
						startActivity(i);
					}
				}
			}
		};
		splashTread.start();

	}
}
