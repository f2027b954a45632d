/*
 * Builds the app's start screen: it checks the connection, shows an interstitial and a timed
 * bottom banner, and downloads the JSON menu that fills a grid of sections. CargarXmlTask fetches
 * and parses the menu off the main thread, then on the main thread stores it in lMenu, binds it to
 * the grid through MenuAdapter and titles the page from the first entry. ClickGrid later reads
 * lMenu by grid position to open the screen that matches each entry's tipo. A stop button,
 * onResume and onDestroy each act on mediaPlayerServece.
 */
package ultra.noticias;

import adapters.GlobalActivity;
import adapters.MenuAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.appnexus.opensdk.InterstitialAdView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import media.handler.mediaPlayerServece;

import object.ObjMenus;

import org.json.JSONArray;
import org.json.JSONObject;

import util.JSONParser;

public class AppMainUltraNoticias extends GlobalActivity implements AdListener {
	public static GoogleAnalytics analytics;
	public static Tracker tracker;

	public Activity _context;
	public MenuAdapter menuAdapter;
	private ProgressDialog _progressdialog = null;
	private GridView gridview;
	private final ProgressDialog dialog = null;
	private String menutipo;
	private boolean si = false;
	private final Boolean shere = false;

	/**
	 * Menu endpoint; it is passed to both the task constructor and execute(), but the task reads
	 * only the constructor's copy.
	 */
	private final String ruta = "http://ultranoticias.example/json/?v=menuAndroid";
	/**
	 * Stays null until onPostExecute gets a non-empty list; it is the same list given to
	 * MenuAdapter, so grid positions index it directly.
	 */
	private List<ObjMenus> lMenu;
	private ImageView _logorecargar;
	private CargarXmlTask _parseo;

	// publicidad
	private ImageView baner1;
	private String embed;

	private FrameLayout _layoutBanner;

	private ImageView stop;
	public ObjMenus mn;
	private TextView titulo;

	/**
	 * Screen size in pixels, read once in onCreate from the default display.
	 */
	public int width;
	public int height;

	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setContentView(R.layout.main);
		onStart();
		Bannersplash(0);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		height = displayMetrics.heightPixels;
		width = displayMetrics.widthPixels;
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");

		stop = (ImageView) findViewById(R.id.botondetener);
		// The button is shown only while isMyServiceRunning() is true; onResume repeats this check
		// so it stays right after returning from other screens.
		if (isMyServiceRunning()) {
			stop.setVisibility(View.VISIBLE);
		} else {
			stop.setVisibility(View.GONE);
		}
		stop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppMainUltraNoticias.this
						.stopService(new Intent(AppMainUltraNoticias.this,
								mediaPlayerServece.class));
				stop.setVisibility(View.GONE);
			}
		});
		_context = this;

		// Without a connection the activity shows a toast and calls finish(), but onCreate still
		// runs to the end, so the reload listener below is set in both cases.
		if (haveNetworkConnection()) {

			try {
				MostrarSplash();
				MostrarBanner();
				// gridview is looked up after execute(), which is enough because onPostExecute
				// runs on the main thread only after onCreate has returned.
				_parseo = new CargarXmlTask(this, ruta);
				_parseo.execute(ruta);
				gridview = (GridView) findViewById(R.id.gridview);
				gridview.setOnItemClickListener(ClickGrid);

			} catch (NullPointerException e) {
				e.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();
			}

		} else {
			Toast.makeText(AppMainUltraNoticias.this,
					"Verifica tu conexion a internet", Toast.LENGTH_LONG).show();
			finish();
		}

		// Reload finishes this instance and starts a fresh one, so its onDestroy cancels the
		// running task and stops mediaPlayerServece before the menu is fetched again.
		_logorecargar = (ImageView) findViewById(R.id.recargar);
		_logorecargar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(AppMainUltraNoticias.this,
						AppMainUltraNoticias.class);
				AppMainUltraNoticias.this.finish();
				AppMainUltraNoticias.this.startActivity(i);
			}
		});

	}

	/**
	 * Only this interstitial registers the activity as its listener; onAdLoaded casts every loaded
	 * ad to InterstitialAdView and shows it as soon as it arrives.
	 */
	private void MostrarSplash() {
		final InterstitialAdView iav = new InterstitialAdView(this);
		iav.setPlacementID(IDSPLASHSCREEN);
		iav.setAdListener(this);
		iav.loadAd();
	}

	/**
	 * The banner has no listener set here, so its load never reaches onAdLoaded; it is made
	 * visible at once and hidden again by TiempodeBanner.
	 */
	private void MostrarBanner() {
		final BannerAdView bav = new BannerAdView(this);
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
		Handler handler = new Handler();
		// Runs on the main thread 20 * 1000 ms = 20 seconds after the banner is shown; INVISIBLE
		// hides it but keeps its space in the layout.
		handler.postDelayed(new Runnable() {
			public void run() {
				_layoutBanner.setVisibility(View.INVISIBLE);
				Log.e("CARGADEBANNER", "Banner cargado invisible");
			}
		}, 20 * 1000);
	}

	AdapterView.OnItemClickListener ClickGrid = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {

			// A tipo that matches none of the five strings opens nothing, though the Flurry event
			// is still logged. The "radio" case sends no "nombre" extra, and "webview" sends only
			// "ruta".
			ObjMenus ms = lMenu.get(position);
			FlurryAgent.logEvent(ms.getTexto());

			menutipo = ms.getTipo();
			android.util.Log.d("Diavolo", menutipo + " " + ms.getRuta());
			if (menutipo.equals("lista")) {
				Intent intento0 = new Intent(AppMainUltraNoticias.this,
						AppLista.class);
				intento0.putExtra("url", ms.getRuta());
				intento0.putExtra("texto", ms.getTexto());
				intento0.putExtra("nombre", ms.getNombre());
				startActivity(intento0);
			} else if (menutipo.equals("menu")) {
				Intent intento0 = new Intent(AppMainUltraNoticias.this,
						AppMenu.class);
				intento0.putExtra("url", ms.getRuta());
				intento0.putExtra("texto", ms.getTexto());
				intento0.putExtra("nombre", ms.getNombre());
				startActivity(intento0);
			} else if (menutipo.equals("radio")) {
				Intent intento0 = new Intent(AppMainUltraNoticias.this,
						AppListaRadio.class);
				intento0.putExtra("url", ms.getRuta());
				intento0.putExtra("texto", ms.getTexto());
				startActivity(intento0);
			} else if (menutipo.equals("nota")) {
				Intent intento0 = new Intent(AppMainUltraNoticias.this,
						AppNota.class);
				intento0.putExtra("url", ms.getRuta());
				intento0.putExtra("texto", ms.getTexto());
				intento0.putExtra("nombre", ms.getNombre());
				startActivity(intento0);

			} else if (menutipo.equals("webview")) {

				Intent intento0 = new Intent(AppMainUltraNoticias.this,
						AppWebView.class);
				intento0.putExtra("ruta", ms.getRuta());
				startActivity(intento0);
			}

		}
	};

	// Opens the store page when a market is available, otherwise the embed page
	View.OnClickListener clickbaner = new View.OnClickListener() {
		public void onClick(View v) {
			if (isInstald()) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=ultra.noticias"));
				startActivity(i);
			} else {
				Log.i("diavolo", "sin market");
				Intent intento0 = new Intent(AppMainUltraNoticias.this,
						AppWebView.class);
				intento0.putExtra("ruta", embed);
				startActivity(intento0);
			}
		}
	};

	/**
	 * Back opens a confirm dialog and returns true, so the key is consumed and the activity closes
	 * only when the positive button calls finish(); every other key goes to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean super_result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			si = true;
			AlertDialog.Builder adb = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
			adb.setMessage(getText(R.string.salirPregunta));
			adb.setPositiveButton(getText(R.string.si),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							AppMainUltraNoticias.this.finish();
						}
					});

			adb.setNegativeButton(getText(R.string.no),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			adb.show();
		} else {
			super_result = super.onKeyDown(keyCode, event);
		}
		return super_result;
	}

	@Override
	public void onPause() {
		android.util.Log.d("diavolo", "main aplicacion c pauso");
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isMyServiceRunning()) {
			stop.setVisibility(View.VISIBLE);
		} else {
			stop.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onDestroy() {
		android.util.Log.d("diavolo", "main La aplicacion c termino");

		super.onDestroy();
		// A download still running must not reach this screen's dialogs once it is gone.
		if (_parseo != null) {
			_parseo.cancel(true);
		}

		// The Flurry session is ended only when the inherited flur flag is set.
		if (flur) {
			FlurryAgent.onEndSession(this);
		}
		// The media service is stopped whenever this screen is destroyed, whether the user leaves
		// or it is rebuilt by the reload button.
		this.stopService(new Intent(this, mediaPlayerServece.class));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onAdClicked(AdView arg0) {

	}

	@Override
	public void onAdCollapsed(AdView arg0) {

	}

	@Override
	public void onAdExpanded(AdView arg0) {

	}

	@Override
	public void onAdLoaded(AdView adView) {
		Log.d("onAdLoaded", "El Ad fue cargado - Muestro el Ad");
		final InterstitialAdView iav = (InterstitialAdView) adView;
		iav.show();
	}

	@Override
	public void onAdRequestFailed(AdView arg0) {

	}

	/**
	 * Returns null when the download or any parse step throws, and an empty list when "menus" has
	 * no entries; onPostExecute handles those two cases apart from a filled list.
	 */
	private class CargarXmlTask extends AsyncTask<String, Void, ArrayList<ObjMenus>> {

		private final Activity _contextAsyn;
		private final String rssUrl;

		public CargarXmlTask(Activity _activity, String _urlCargar) {
			this._contextAsyn = _activity;
			this.rssUrl = _urlCargar;

		}

		@Override
		protected void onPreExecute() {
			// The dialog can be cancelled by the user; cancelling stops the task and closes the
			// activity instead of leaving an empty grid.
			_progressdialog = new ProgressDialog(_contextAsyn,
					AlertDialog.THEME_HOLO_LIGHT);
			_progressdialog.setMessage(getText(R.string.cargando));
			// A dim amount of 0 keeps the screen behind the loading dialog at full brightness.
			_progressdialog.getWindow().setDimAmount(0);
			_progressdialog.setCancelable(true);

			_progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {

					CargarXmlTask.this.cancel(isCancelled());
					AppMainUltraNoticias.this.finish();
				}
			});
			_progressdialog.show();
			super.onPreExecute();
		}

		@Override
		protected ArrayList<ObjMenus> doInBackground(String... params) {
			ArrayList<ObjMenus> _objLista = new ArrayList<ObjMenus>();
			try {
				JSONParser _parser = new JSONParser();

				String objetoCompleto = _parser.GetJSONfromUrl(rssUrl);

				// Expects {"menus":[{"menu":{...}}, ...]}; one missing key in any entry throws,
				// and the catch below drops the whole list, not just that entry.
				JSONObject jsonobj = new JSONObject(objetoCompleto);
				JSONArray jsonArrary = jsonobj.getJSONArray("menus");
				for (int i = 0; i < jsonArrary.length(); i++) {
					JSONObject _menuObjeto = jsonArrary.getJSONObject(i);
					ObjMenus _menu = new ObjMenus();
					_menu.setTexto(_menuObjeto.getJSONObject("menu")
							.getString("texto"));
					_menu.setThum1(_menuObjeto.getJSONObject("menu").getString(
							"thum1"));
					_menu.setThum2(_menuObjeto.getJSONObject("menu").getString(
							"thum2"));
					_menu.setThum3(_menuObjeto.getJSONObject("menu").getString(
							"thum3"));

					_menu.setTipo(_menuObjeto.getJSONObject("menu").getString(
							"tipo"));

					_menu.setRuta(_menuObjeto.getJSONObject("menu").getString(
							"urlxml"));
					// nombre and texto are both read from "texto", so the two values are always
					// equal.
					_menu.setNombre(_menuObjeto.getJSONObject("menu").getString(
							"texto"));
					// The "embed" value is stored with setEbimg.
					_menu.setEbimg(_menuObjeto.getJSONObject("menu").getString(
							"embed"));
					// add(i, ...) appends, because i always equals the list's current size here.
					_objLista.add(i, _menu);
				}

				return _objLista;
			} catch (Exception e) {
				Log.d("Fallllo Parseo Lista", e.toString());
			}
			return null;
		}

		/**
		 * The loading dialog is dismissed on every path; both null and empty results show the same
		 * "no content" alert, whose OK button closes the activity.
		 */
		protected void onPostExecute(ArrayList<ObjMenus> result) {

			if (result == null) {
				_progressdialog.dismiss();
				AlertDialog.Builder adb = new AlertDialog.Builder(
						AppMainUltraNoticias.this, AlertDialog.THEME_HOLO_LIGHT);
				adb.setMessage(getText(R.string.SinContenido));
				adb.setPositiveButton(getText(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AppMainUltraNoticias.this.finish();
							}
						});
				adb.show();

			} else {
				_progressdialog.dismiss();
				if (result.size() == 0) {
					AlertDialog.Builder adb = new AlertDialog.Builder(
							AppMainUltraNoticias.this,
							AlertDialog.THEME_HOLO_LIGHT);
					adb.setMessage(getText(R.string.SinContenido));
					adb.setPositiveButton(getText(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									AppMainUltraNoticias.this.finish();
								}
							});
					adb.show();
				} else {

					_progressdialog.dismiss();
					lMenu = result;
					menuAdapter = new MenuAdapter(this._contextAsyn, result);
					gridview.setAdapter(menuAdapter);

					// get(0) is reached only when the list is non-empty, so the page title comes
					// from the first menu entry's nombre.
					mn = lMenu.get(0);
					titulo = (TextView) findViewById(R.id.titulopagina);

					titulo.setText(mn.getNombre());
				}
			}
		}
	}

}
