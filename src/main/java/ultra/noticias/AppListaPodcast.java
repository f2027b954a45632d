/*
 * Loads a podcast feed whose address arrives in the launching intent, parses it off the main
 * thread into a list of items, and plays a tapped item either through the media player service
 * (mp3) or in an external viewer as video. onCreate reads the extras, checks connectivity, shows a
 * timed banner and starts CargarXmlTask. Its onPostExecute installs the adapter and stores the
 * list in lLista before calling colocarBanner and llenar_DAtos, both of which read lLista and so
 * depend on that order. The stop image and status text are shared by the stop handler and the item
 * handler to reflect whether the player service is running.
 */
package ultra.noticias;

import adapters.GlobalActivity;
import adapters.ListAdapterPodcast;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnexus.opensdk.BannerAdView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import conexio.ListaRssParserSax;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import media.handler.mediaPlayerServece;

import object.ObjLista;

public class AppListaPodcast extends GlobalActivity {

	private String ruta;
	private ProgressDialog dialog;
	private ImageView imgprin;
	private String titulo;
	private String url;
	private final Boolean shere = false;
	private ListView miLista;
	/**
	 * Assigned both on the background thread in doInBackground and again on the main thread in
	 * onPostExecute; the item click handler indexes it by list position, so it must hold the same
	 * list the adapter shows.
	 */
	private ArrayList<ObjLista> lLista;
	private TextView txt;
	private int n;
	private ImageView imageLoader;
	private ImageView stop;
	private CargarXmlTask _parseo;
	private ProgressDialog _progressdialog;

	private ListAdapterPodcast adapter;
	private FrameLayout _layoutBanner;
	private int widthtemp;
	private android.view.ViewGroup.LayoutParams params;
	// FLURRY
	private final Map<String, String> articleParams = new HashMap<String, String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainlistaspodcast);
		Bannersplash(0);

		miLista = (ListView) findViewById(R.id.listanotas);

		// Without extras, titulo and url stay null, and the screen name is built with the text
		// "null".
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			titulo = extras.getString("texto");
			url = extras.getString("url");
		}
		tracker.setScreenName("Ultra Noticias " + titulo);

		setTitle(titulo);
		ruta = url;

		// When there is no connection, finish() does not return early, so the rest of onCreate
		// (stop button wiring) still runs before the activity closes.
		if (haveNetworkConnection()) {
			try {
				MostrarBanner();
				ruta = url;
				_parseo = new CargarXmlTask(this);
				// execute returns at once and the list appears later in onPostExecute; the catches
				// here only see exceptions thrown while building the banner or starting the task,
				// not failures inside the parse.
				_parseo.execute(ruta);
			} catch (NullPointerException e) {
				Toast.makeText(this,
						"No se pudo conectar con el servidor",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			} catch (Exception e) {
				Toast.makeText(this,
						"No se pudo conectar con el servidor",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}

		} else {
			Toast.makeText(this, "Verifica tu conexion a internet",
					Toast.LENGTH_LONG).show();
			finish();
		}

		stop = (ImageView) findViewById(R.id.stoppodcast);
		txt = (TextView) findViewById(R.id.podcastestado);
		// Shows the stop control when the player service is already running as this screen opens,
		// so that playback can be stopped here.
		if (isMyServiceRunning()) {
			stop.setVisibility(View.VISIBLE);
		}

		stop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// stopService is called only when the service is running, but the control is
				// hidden and the text reset in every case.
				if (isMyServiceRunning()) {
					stopService(new Intent(AppListaPodcast.this,
							mediaPlayerServece.class));
				}
				stop.setVisibility(View.GONE);
				txt.setText("Selecciona uno podcast");
			}
		});

	}

	/**
	 * Each call adds a new BannerAdView to the banner_bottom container, loads it and schedules the
	 * container to be hidden.
	 */
	private void MostrarBanner() {

		BannerAdView bav = new BannerAdView(this);
		bav.setPlacementID(IDBANNER);
		bav.setShouldServePSAs(true);
		bav.setOpensNativeBrowser(true);
		_layoutBanner = (FrameLayout) findViewById(R.id.banner_bottom);
		_layoutBanner.addView(bav);
		bav.loadAd();

		_layoutBanner.setVisibility(View.VISIBLE);
		TiempodeBanner();
	}

	private void TiempodeBanner() {

		// The Handler is created on the main thread, so the runnable runs there; after 20000 ms
		// (20 s) the container becomes INVISIBLE, which keeps its layout space.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				_layoutBanner.setVisibility(View.INVISIBLE);
				Log.e("CARGADEBANNER", "Banner cargado invisible");
			}
		}, 20000);

	}

	/**
	 * Only installs the click listener; it must run after lLista is set because the listener reads
	 * it by position.
	 */
	private void llenar_DAtos() {

		miLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long ex) {
				ObjLista mm = lLista.get(position);
				String[] type = mm.getMp3Streem().split("\\.");
				String tipo = type[type.length - 1];
				Log.d("audiolog format type", type[type.length - 1]);
				articleParams.put("Seccion", "Podcast");
				articleParams.put("tipo", mm.getTitular() + " - " + mm.getFecha());
				FlurryAgent.logEvent("Podcast_", articleParams);
				Log.d("tipo", mm.getTitular() + " - " + mm.getFecha());
				
				    tracker.send(new HitBuilders.EventBuilder()
	                    .setCategory("Ultra Noticias audio podcast "+mm.getTitular())
	                    .setAction("Audio podcast "+mm.getTitular())
	                    .setLabel(mm.getTitular())
	                    .build());
				
				// mp3 goes to the player service, anything else opens as video
				if (tipo.contains("mp3")) {
					
					// A running service is stopped and started again with the new stream extra so
					// the new item starts playing; only this branch marks the row as checked.
					if (isMyServiceRunning()) {
						stopService(new Intent(AppListaPodcast.this, mediaPlayerServece.class));
						Intent it = new Intent(AppListaPodcast.this, mediaPlayerServece.class);
						it.putExtra("stream", "" + mm.getMp3Streem());
						startService(it);
						miLista.setItemChecked(position, true);

						txt.setText("Reproduciendo" + mm.getTitular());
						stop.setVisibility(View.VISIBLE);
					} else {
						Log.i("Audiolog", "sin servicio");
						Intent it = new Intent(AppListaPodcast.this, mediaPlayerServece.class);
						it.putExtra("stream", "" + mm.getMp3Streem());
						startService(it);
						txt.setText("Reproduciendo" + mm.getTitular());
						stop.setVisibility(View.VISIBLE);
					}
				} else {

					// Audio is stopped before handing off to the video viewer so both do not play
					// at once.
					if (isMyServiceRunning()) {
						stopService(new Intent(AppListaPodcast.this,
								mediaPlayerServece.class));
						txt.setText("Selecciona uno podcast");
					}
					
					String videoUrl = mm.getMp3Streem();
					Intent i = new Intent(Intent.ACTION_VIEW);
					// The MIME type is fixed to video/mp4 whatever the stream's extension is.
					i.setDataAndType(Uri.parse(videoUrl), "video/mp4");
					startActivity(i);

				}

			}
		});

	}

	/**
	 * Picks the header logo from the category of the first item; the checks are independent, their
	 * targets differ so at most one matches, and with no match the layout's own logo stays.
	 */
	private void colocarBanner() {

		// Comparando con lista[0] buscando su categoria.
		Collator comparator = Collator.getInstance();
		// PRIMARY strength compares base letters only, so for example "Radio" or "RADIO" still
		// equal "radio".
		comparator.setStrength(Collator.PRIMARY);

		
		if (comparator
				.equals(lLista.get(0).getPertenece(), "noticias")) {
			ImageView imgLog = (ImageView) findViewById(R.id.LogoListaPodcast);
			imgLog.setImageResource(R.drawable.logonoticias);

		}

		if (comparator
				.equals(lLista.get(0).getPertenece(), "deportes")) {
			ImageView imgLog = (ImageView) findViewById(R.id.LogoListaPodcast);
			imgLog.setImageResource(R.drawable.logoultradeportes);

		}

		if (comparator.equals(lLista.get(0).getPertenece(), "television")) {
			ImageView imgLog = (ImageView) findViewById(R.id.LogoListaPodcast);
			imgLog.setImageResource(R.drawable.logoultratv);

		}

		if (comparator.equals(lLista.get(0).getPertenece(), "radio")) {
			ImageView imgLog = (ImageView) findViewById(R.id.LogoListaPodcast);
			imgLog.setImageResource(R.drawable.logoultraradio);

		}

	}

	@Override
	public boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (mediaPlayerServece.class.getName().equals(
					service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void RegresaInicio() {
		Toast.makeText(this, "No se pudo conectar con el servidor",
				Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes explicitly and still passes the event on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu, menu);
		return true;
	}

	/**
	 * Performs a blocking HTTP request with a 5000 ms connect timeout and returns true only on a
	 * 200 response; Android rejects network calls on the main thread, so it needs a background
	 * thread.
	 */
	public boolean isOnline() {
		boolean conectado = false;
		if (isNetworkAvailable()) {
			URL url = null;
			try {
				url = new URL("http://www.radio-news.example");
				HttpURLConnection urlc = (HttpURLConnection) url
						.openConnection();
				urlc.setRequestProperty("User-Agent", "Test");
				urlc.setRequestProperty("Connection", "close");
				urlc.setConnectTimeout(5000);
								urlc.connect();
								conectado = (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
				
			} catch (IOException e) {
				Log.e("audiolog", "Error checking internet connection", e);
				conectado = false;
			}
		} else {
			conectado = false;
			Log.d("audiolog", "No network available!");
		}
		return conectado;
	}

	/**
	 * Only checks that an active network exists, not that it is actually connected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	private int getScreenWidth() {

		Display mdis = getWindowManager().getDefaultDisplay();
		// Width of the default display in pixels.
		return mdis.getWidth();
	}

	/**
	 * Expects the feed address as params[0] and returns the parsed items, or null on failure.
	 */
	private class CargarXmlTask extends
			AsyncTask<String, Void, ArrayList<ObjLista>> {
		private final Activity _contextAsyn;
		private URL rssUrl;

		@Override
		protected void onPreExecute() {

			_progressdialog = new ProgressDialog(_contextAsyn,
					ProgressDialog.THEME_HOLO_LIGHT);
			_progressdialog.setMessage(getText(R.string.cargando));
			// A dim amount of 0 leaves the screen behind the dialog undimmed.
			_progressdialog.getWindow().setDimAmount(0f);
			_progressdialog.setCancelable(true);
			_progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog cancels the task and closes the activity; once
					// cancelled, AsyncTask skips onPostExecute.
					cancel(isCancelled());
					finish();
				}
			});
			_progressdialog.show();
			super.onPreExecute();
		}

		public CargarXmlTask(Activity _activity) {
			_contextAsyn = _activity;
		}

		@Override
		protected ArrayList<ObjLista> doInBackground(String... params) {
			ListaRssParserSax saxparser;
			// Any parse exception is swallowed and null is returned, which onPostExecute handles
			// the same way as an empty feed.
			ArrayList<ObjLista> listaNotas = null;
			try {
				saxparser = new ListaRssParserSax(params[0]);
				lLista = saxparser.parse();
				listaNotas = lLista;
			} catch (Exception e) {

			}
			return listaNotas;

		}

		@Override
		protected void onPostExecute(ArrayList<ObjLista> result) {

			// With no list, or an empty one, there is nothing to show, so the only way out is OK,
			// which closes the activity.
			if (result == null || result.isEmpty()) {
				_progressdialog.dismiss();
				AlertDialog.Builder adb = new AlertDialog.Builder(AppListaPodcast.this,
						ProgressDialog.THEME_HOLO_LIGHT);
				adb.setMessage(getText(R.string.ManteniemientoSeccion));
				adb.setPositiveButton(getText(R.string.ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						});
				adb.show();
			} else {
				_progressdialog.dismiss();
				adapter = new ListAdapterPodcast(_contextAsyn, result);
				miLista.setAdapter(adapter);
				// Set again on the main thread right before colocarBanner and llenar_DAtos read
				// it.
				lLista = result;
				// colocarBanner reads item 0, which exists because an empty list took the other
				// branch.
				colocarBanner();
				llenar_DAtos();
				// The first item supplies the header image; an empty list took the branch above.
				ObjLista mm = result.get(0);

				imgprin = (ImageView) findViewById(R.id.imagenpodcast);

				// Loads the first item's thumbnail into the header image from its URL.
				UrlImageViewHelper.setUrlDrawable(imgprin, mm.getThum3());
			}

		}

	}

}
