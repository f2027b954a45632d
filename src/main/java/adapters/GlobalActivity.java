/*
 * Base Activity with shared helpers: a playback notification, selection of the analytics tracker
 * and ad unit ids by app variant, and checks for a running service, an installed package, a live
 * network and a resolvable component. analytics, tracker and _estacion are static, so they are
 * shared by every instance and subclass, and each Bannersplash call overwrites the first two.
 * IDBANNER and IDSPLASHSCREEN belong to each instance and stay null until Bannersplash runs with
 * 0, 1 or 2.
 */
package adapters;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import ultra.noticias.AppListaRadio;
import ultra.noticias.R;

public class GlobalActivity extends Activity {

	

	/**
	 * Package name whose presence isInstald checks.
	 */
	private final String market = "com.google.android.gms";
	public static GoogleAnalytics analytics;
	public static Tracker tracker;
	public String IDBANNER;
	public String IDSPLASHSCREEN;
	public boolean flur;
	
	/**
	 * Posts under Idnoty, so posting again with the same id replaces the earlier notification. A
	 * tap brings AppListaRadio forward; CLEAR_TOP with SINGLE_TOP reuses an existing instance
	 * instead of stacking a new one.
	 */
	protected void showNotification(int Idnoty) {
		// get a reference to the NoticationManager
		final String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		// configure the intent
		final Intent intent = new Intent(this, AppListaRadio.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Request code 0 and flags 0, so repeated calls get back a matching existing PendingIntent
		// rather than a distinct one.
		final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, 0);

		// configure the notification
		final CharSequence msg = "Reproduciendo";

		final CharSequence appTitle = "Radio Ranchito.";
		// The cargando string resource is formatted with msg as its argument and used as the
		// ticker text; the expanded view shows appTitle and msg.
		final String msg2 = getString(R.string.cargando, msg);

		Notification note = new Notification(android.R.drawable.btn_star, msg2,
				System.currentTimeMillis());

		note.setLatestEventInfo(this, appTitle, msg, pendingIntent);
		// The pattern alternates off and on durations in milliseconds: wait 100, vibrate 250, wait
		// 100, vibrate 500.
		final long[] vibrate = { 100, 250, 100, 500 };
		note.vibrate = vibrate;

		// create new notification
		mNotificationManager.notify(Idnoty, note);
	}

	/**
	 * posicion picks the variant: 0, 1 or 2. Any other value changes nothing. The isTablet boolean
	 * resource chooses between the tablet and phone ad ids within each variant.
	 */
	public void Bannersplash(int posicion) {
		boolean tabletSizeId = getResources().getBoolean(R.bool.isTablet);

		switch (posicion) {

		case 0:
			
			GlobalActivity.analytics = GoogleAnalytics.getInstance(GlobalActivity.this);
			GlobalActivity.analytics.setLocalDispatchPeriod(1800); //30 min
			
			// Each call creates a new tracker and replaces the static one used by every activity.
			GlobalActivity.tracker = GlobalActivity.analytics.newTracker("YOUR_TRACKING_ID_NOTICIAS");
	        GlobalActivity.tracker.enableExceptionReporting(true);
	        GlobalActivity.tracker.enableAdvertisingIdCollection(true);
	        GlobalActivity.tracker.enableAutoActivityTracking(true);
	        
	        Log.e("ANALYTICCSSSSSSSSSSSSSS","UltraNoticias");
			
			if (tabletSizeId) {

				IDBANNER = "YOUR_BANNER_ID_NOTICIAS_TABLET";
				IDSPLASHSCREEN = "YOUR_SPLASH_ID_NOTICIAS_TABLET";

			} else {
				IDBANNER = "YOUR_BANNER_ID_NOTICIAS";
				IDSPLASHSCREEN = "YOUR_SPLASH_ID_NOTICIAS";

			}

			break;
			
		case 1:
			
			GlobalActivity.analytics = GoogleAnalytics.getInstance(GlobalActivity.this);
			GlobalActivity.analytics.setLocalDispatchPeriod(1800); //30 min			
			
			GlobalActivity.tracker = GlobalActivity.analytics.newTracker("YOUR_TRACKING_ID_RADIO");
	        GlobalActivity.tracker.enableExceptionReporting(true);
	        GlobalActivity.tracker.enableAdvertisingIdCollection(true);
	        GlobalActivity.tracker.enableAutoActivityTracking(true);
	        
		    Log.e("ANALYTICCSSSSSSSSSSSSSS","UltraRadio");
			
			if (tabletSizeId) {

				IDBANNER = "YOUR_BANNER_ID_RADIO_TABLET";
				IDSPLASHSCREEN = "YOUR_SPLASH_ID_RADIO_TABLET";

			} else {


				IDBANNER = "YOUR_BANNER_ID_RADIO";
				IDSPLASHSCREEN = "YOUR_SPLASH_ID_RADIO";


			}

			break;
			
		case 2:
			
			GlobalActivity.analytics = GoogleAnalytics.getInstance(GlobalActivity.this);
			GlobalActivity.analytics.setLocalDispatchPeriod(1800); //30 min			
			
			GlobalActivity.tracker = GlobalActivity.analytics.newTracker("YOUR_TRACKING_ID_TELEVISION");
	        GlobalActivity.tracker.enableExceptionReporting(true);
	        GlobalActivity.tracker.enableAdvertisingIdCollection(true);
	        GlobalActivity.tracker.enableAutoActivityTracking(true);
                
		    Log.e("ANALYTICCSSSSSSSSSSSSSS","UltraTelevision");
		    
			if (tabletSizeId) {

				IDBANNER = "YOUR_BANNER_ID_TELEVISION_TABLET";
				IDSPLASHSCREEN = "YOUR_SPLASH_ID_TELEVISION_TABLET";

			} else {
				
				  IDBANNER = "YOUR_BANNER_ID_TELEVISION"; 
				  IDSPLASHSCREEN = "YOUR_SPLASH_ID_TELEVISION";
				 

			}
			
			break;

		}
	}

	/**
	 * Asks for all running services (Integer.MAX_VALUE puts no cap on the count) and returns true
	 * if any has exactly the class name below; the loop does not stop at the first match.
	 */
	public boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		boolean corriendo = false;

		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {

			// The comparison is exact and case-sensitive, so the class name must match character
			// for character.
			if ("media.handler.mediaPlayerServece".equals(service.service
					.getClassName())) {

				corriendo = true;
			}

		}
		return corriendo;
	}

	/**
	 * getApplicationInfo throws NameNotFoundException when the package is absent; the catch turns
	 * that into false.
	 */
	public boolean isInstald() {

		boolean instalado = false;
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(
					market, 0);
			Log.i("diavolo", info.toString());
			instalado = true;
		} catch (PackageManager.NameNotFoundException e) {
			instalado = false;
		}

		return instalado;
	}

	/**
	 * Static, so a station set from one activity is read by any other for as long as the process
	 * lives.
	 */
	static String _estacion;

	public String get_estacion() {
		return _estacion;
	}

	public void set_estacion(String estacion) {
		_estacion = estacion;
	}

	/**
	 * Returns true if any network whose type name is WIFI or MOBILE (case-insensitive) reports
	 * itself connected; networks of other type names are ignored.
	 */
	protected boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}


	/**
	 * Builds an explicit intent for one specific component and returns true only if the package
	 * manager resolves at least one activity for it.
	 */
	public boolean hasFlash() {

		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.adobe.flashplayer",
				"com.adobe.flashplayer.FlashExpandableFileChooser"));

		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);

		return activities != null && activities.size() > 0;
	}

}
