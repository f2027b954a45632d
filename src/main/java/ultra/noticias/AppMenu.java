/*
 * Shows a grid of menu entries loaded from the "url" extra, titled by the "texto" extra, and opens
 * the screen each entry's type asks for. onCreate chooses one of three loaders by that title: a
 * JSON "directory" feed for the TV titles, a JSON "menu" feed for "Ultra Noticias", and a
 * SAX-parsed feed otherwise. The loaders share the activity's _context, _progressdialog, lMenu and
 * menuAdapter fields, so the last one to finish sets what the grid shows. ClickGrid reads lMenu by
 * position. The screen also themes itself by title, shows banner and interstitial ads, and offers
 * a button that stops the media player service.
 */
package ultra.noticias;

import adapters.GlobalActivity;
import adapters.MenuAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.appnexus.opensdk.InterstitialAdView;
import com.flurry.android.FlurryAgent;

import conexio.MenuRssParserSax;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import media.handler.mediaPlayerServece;

import object.ObjMenus;

import org.json.JSONArray;
import org.json.JSONObject;

import util.JSONParser;

public class AppMenu extends GlobalActivity implements AdListener{
	private TextView titulo;
	private GridView gridview;
	private ObjMenus mn;
	/**
	 * The list the grid shows; every loader stores its result here, and ClickGrid indexes into it,
	 * so it must stay the same list the adapter was built from.
	 */
	private List<ObjMenus> lMenu;
	public Activity acti;
	/**
	 * Working list the two JSON loaders fill before copying it into lMenu.
	 */
	private List<ObjMenus> _objMenus; 
	private final ProgressDialog dialog = null;
	private final boolean si = false;
	public CargarXmlTask _parseo;
	private String menutipo;
	private Boolean shere = false;
	private String _texto;
	private String _nombre;
	private String ruta;
	/**
	 * Shared by all three loaders: each onPreExecute replaces it, and onPostExecute dismisses
	 * whichever dialog is current.
	 */
	private ProgressDialog _progressdialog;
	private ImageView _logorecargar;
	public CargarXmlTaskTele _parseTele, _parseTeleRecargar;
	public CargarXmlTaskNoticias _parseNoticias;
	public CargarXmlTask _parseodos;
	/**
	 * Set by every loader's constructor and used as the context for its dialog and adapter.
	 */
	public Activity _context;
	public String url = null;
	private FrameLayout _layoutBanner;
	private ImageView stop;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setContentView(R.layout.main);

		// Obtenemos url y el texto para el titulo de la aplicacion
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			url = extras.getString("url");
			_texto = extras.getString("texto");
			_nombre = extras.getString("texto");
			ruta = url;
			titulo = (TextView) findViewById(R.id.titulopagina);
			titulo.setText(extras.getString("texto"));
		}
		// Runs even when there were no extras, with a null title.
		cambioPresentacio(_texto);
	
		stop = (ImageView) findViewById(R.id.botondetener);
		// The stop button is shown only while the media service runs; onResume repeats this check
		// after returning from other screens.
		if(isMyServiceRunning())
		{
			stop.setVisibility(View.VISIBLE);
		}
		else
		{
			stop.setVisibility(View.GONE);
		} 
		stop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stopService(new Intent(AppMenu.this,
						mediaPlayerServece.class));
				stop.setVisibility(View.GONE);
				
			}
		});
		acti = this;
		if (haveNetworkConnection()) {
			try {
				// Titles here are matched with plain String.equals, so case and accents must match
				// exactly, unlike the Collator matching in cambioPresentacio. A null title throws
				// here and lands in the NullPointerException handler, leaving the grid empty.
				if (_texto.equals("Ultra Televisión") || _texto.equals("Tv en Vivo")) {					
					Bannersplash(2);
					tracker.setScreenName("Ultra Televisión");
					MostrarSplash();
					MostrarBanner();
					_parseTele = new CargarXmlTaskTele(this);
					_parseTele.execute(new String[] { url });
					// Assigning gridview after execute still works: onPostExecute is posted to
					// this main thread and cannot run before onCreate returns.
					gridview = (GridView) findViewById(R.id.gridview);
					gridview.setOnItemClickListener(ClickGrid);

				} else if(_texto.equals("Ultra Noticias")){
					Bannersplash(0);
					tracker.setScreenName("Ultra Noticias");
					MostrarSplash();
					MostrarBanner();
					_parseNoticias = new CargarXmlTaskNoticias(this);
					_parseNoticias.execute(new String[]{url});
					gridview = (GridView)findViewById(R.id.gridview);
					gridview.setOnItemClickListener(ClickGrid);
				} else{
					// Any other title uses the SAX feed loader and shows no interstitial.
					Bannersplash(0);
					tracker.setScreenName("Ultra Noticias");
					MostrarBanner();
					_parseo = new CargarXmlTask(this);
					_parseo.execute(new String[] { url });
					gridview = (GridView) findViewById(R.id.gridview);
					gridview.setOnItemClickListener(ClickGrid);}
			} catch (NullPointerException e) {
				Log.d("tryconectio", " Errorrrrr Uno");
				e.printStackTrace();
			} catch (Exception e) {
				Log.d("tryconectio", " Errorrrrr Dos");
				e.printStackTrace();
			}

		} else {
			// Without a connection nothing loads, but the reload button set up below still works.
			Toast.makeText(this, "Verifica tu conexion a internet", Toast.LENGTH_LONG).show();		
		}

		_logorecargar = (ImageView) findViewById(R.id.recargar);
		// Each reload builds a new task because an AsyncTask instance can execute only once, with
		// the loader that onCreate picked for the title.
		_logorecargar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (_texto.equals("Ultra Televisión") || _texto.equals("Tv en Vivo")) {
					_parseTeleRecargar = new CargarXmlTaskTele(acti);
					_parseTeleRecargar.execute(new String[] { url });
					gridview = (GridView) findViewById(R.id.gridview);
					gridview.setOnItemClickListener(ClickGrid);
				} else if (_texto.equals("Ultra Noticias")) {
					// This branch reuses the gridview and click listener that onCreate set.
					_parseNoticias = new CargarXmlTaskNoticias(acti);
					_parseNoticias.execute(new String[] { url });
				} else {
					_parseodos = new CargarXmlTask(acti);
					_parseodos.execute(new String[] { url });
					gridview = (GridView) findViewById(R.id.gridview);
					gridview.setOnItemClickListener(ClickGrid);
				}
			}
		});
	}
	private void MostrarSplash() { 
	        // Create the interstitial.
	        InterstitialAdView iav = new InterstitialAdView(this);
	        iav.setPlacementID(IDSPLASHSCREEN);
	        iav.setAdListener(this); // This activity implements AdListener

	        // The interstitial is displayed only when onAdLoaded fires for it.
	        iav.loadAd();
	        Log.e("CODIGOSPLASHH", IDSPLASHSCREEN);
	    }
	
	private void MostrarBanner() {
			BannerAdView bav = new BannerAdView(this);
	        bav.setPlacementID(IDBANNER);
	        // Lets the placement fall back to public service ads when no paid ad is available.
	        bav.setShouldServePSAs(true);

	        // Open clicked ads in the native browser
	        bav.setOpensNativeBrowser(true);

	        _layoutBanner = (FrameLayout) findViewById(R.id.banner_bottom);
	        // Every call adds another BannerAdView to the same frame.
	        _layoutBanner.addView(bav);
	        // Once the settings are made, load the ad

	        bav.loadAd();
	        Log.e("CODIGOSBANNEER", IDBANNER);
	        _layoutBanner.setVisibility(View.VISIBLE);
	        TiempodeBanner();
	    }
	
	// Hides the banner after 20 seconds
	private void TiempodeBanner() { 
        // A Handler created on the main thread posts to its looper, so the runnable may touch
        // views; 20*1000 is 20000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                        // INVISIBLE keeps the frame's space in the layout, where GONE would
                        // collapse it.
                        _layoutBanner.setVisibility(View.INVISIBLE); 
                        Log.e("CARGADEBANNER", "Banner cargado invisible");
                }
        }, 20*1000);
	}
	/**
	 * Sets the header background and logo from the section title. The checks are independent ifs,
	 * so a title that matches none leaves the layout's defaults.
	 */
	private void cambioPresentacio(String texto) {
		Collator comparator = Collator.getInstance();
		// PRIMARY strength ignores case and accents, so "futbol mexicano" matches "Fútbol
		// Mexicano" and "RADIO" matches "radio".
		comparator.setStrength(Collator.PRIMARY);
		if (comparator.equals(texto, "Estados") ||
				comparator.equals(texto, "Podcast") ||
				comparator.equals(texto, "Ultra Noticias")) {
			  RelativeLayout _relativo = (RelativeLayout) findViewById(R.id.RelativeMenu);
			  // Alpha 140 of 255 gives a header about 55% opaque over the background.
			  _relativo.setBackgroundColor(Color.argb(140, 199, 28, 0));
			  ImageView _logo =(ImageView) findViewById(R.id.LogoMenu);
			  _logo.setImageResource(R.drawable.logonoticias);
		}
		if (comparator.equals(texto, "Ultra Deportes") ||
				comparator.equals(texto, "Fútbol Mexicano")) {
			 RelativeLayout _relativo = (RelativeLayout) findViewById(R.id.RelativeMenu);
			 _relativo.setBackgroundColor(Color.argb(140, 105, 172, 223));
			 ImageView _logo =(ImageView) findViewById(R.id.LogoMenu);
			 _logo.setImageResource(R.drawable.logoultradeportes);
		}
		
		if (comparator.equals(texto, "Ultra Televisión")) {
			 RelativeLayout _relativo = (RelativeLayout) findViewById(R.id.RelativeMenu);
			 _relativo.setBackgroundColor(Color.argb(140, 45, 43, 107));
			 ImageView _logo =(ImageView) findViewById(R.id.LogoMenu);
			 _logo.setImageResource(R.drawable.logoultratv);
		}
		
		// "radio" only recolours the header; the logo stays as it is.
		if(comparator.equals(texto, "radio"))
		{
			RelativeLayout _relativo = (RelativeLayout) findViewById(R.id.RelativeMenu);
			 _relativo.setBackgroundColor(Color.argb(140, 148, 186, 58));
		}
		
		if (comparator.equals(texto,"Agenda de la Ciudad") ||
			comparator.equals(texto,"Aguascalientes") ||
			comparator.equals(texto,"DF") ||
			comparator.equals(texto,"Puebla") ||
			comparator.equals(texto,"Toluca") ||
			comparator.equals(texto,"Tulancingo") ||
			comparator.equals(texto,"Veracruz") ) {
			RelativeLayout _relativo = (RelativeLayout) findViewById(R.id.RelativeMenu);
			 _relativo.setBackgroundColor(Color.argb(140, 148, 186, 58));
			  ImageView _logo =(ImageView) findViewById(R.id.LogoMenu);
			  _logo.setImageResource(R.drawable.logoradio);
			
		}
	}

	// Methodo parta el Botón Atras del Celular
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// finish runs first, and the key is still passed to the superclass.
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onPause() {
		Log.d("APPPPPPPPPP MMMMENU", "main aplicacion c pauso");
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isMyServiceRunning())
		{
			stop.setVisibility(View.VISIBLE);
		}
		else
		{
			stop.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		Log.d("AAAAAAPPPPPPPP MENU", "main La aplicacion c termino en App Menu");
		super.onDestroy();
		
	}

	/**
	 * Loads the menu through MenuRssParserSax. On a null result the OK button closes the activity,
	 * unlike the two JSON loaders.
	 */
	public class CargarXmlTask extends AsyncTask<String, Void, List<ObjMenus>> {

		public CargarXmlTask(Activity _activity) {
			_context = _activity;
		}
		
		protected void onPreExecute(){
			_progressdialog = new ProgressDialog(_context,ProgressDialog.THEME_HOLO_LIGHT);
			_progressdialog.setMessage(getText(R.string.cargando));
			// A dim amount of 0 leaves the screen behind the dialog undimmed.
			_progressdialog.getWindow().setDimAmount(0);
			_progressdialog.setCancelable(true);
			// Cancelling the dialog with back also finishes the activity, so the user never sees
			// an empty grid.
			_progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(isCancelled());
					finish();
				}
			});
			_progressdialog.show();
			super.onPreExecute();
		}
		
		/**
		 * Any parse or network exception is swallowed and turns into a null result, which
		 * onPostExecute treats as a section under maintenance.
		 */
		protected List<ObjMenus> doInBackground(String... params) {

			try {
				MenuRssParserSax saxparser = new MenuRssParserSax(params[0]);
				lMenu = saxparser.parse();
				return lMenu;

			} catch (Exception e) {

			}
			return null;
		}

		protected void onPostExecute(List<ObjMenus> result) {
			if (result == null) {
				_progressdialog.dismiss();
				AlertDialog.Builder adb = new AlertDialog.Builder(
						AppMenu.this,ProgressDialog.THEME_HOLO_LIGHT);
				adb.setMessage(getText(R.string.ManteniemientoSeccion));
				adb.setPositiveButton(getText(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) { 
								finish();
							}
						});
				adb.show();
			} else {
				_progressdialog.dismiss();
				// lMenu is the same list as result here, so the adapter and ClickGrid agree.
				menuAdapter = new MenuAdapter(_context, lMenu);
				gridview.setAdapter(menuAdapter);
			}
		}
	}

	private MenuAdapter menuAdapter;

	/**
	 * Builds menu entries from a JSON object whose "directory" array holds one "nota" object per
	 * entry; on failure the OK button only closes the alert and leaves the activity open.
	 */
	public class CargarXmlTaskTele
			extends
			AsyncTask<String, Void, List<ObjMenus>> {

		public CargarXmlTaskTele(Activity _activity) {
			_context = _activity;
		}
		
		protected void onPreExecute(){
			_progressdialog = new ProgressDialog(_context,ProgressDialog.THEME_HOLO_LIGHT);
			_progressdialog.setMessage(getText(R.string.cargando));
			_progressdialog.getWindow().setDimAmount(0);
			_progressdialog.setCancelable(true);
			_progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(isCancelled());
					finish();
				}
			});
			_progressdialog.show();
			super.onPreExecute();
		}
		protected List<ObjMenus> doInBackground(String... params) {
			_objMenus = new ArrayList<ObjMenus>();
			try {
				
				JSONParser _parser =new JSONParser();
				// Reads the activity's url field rather than params[0]; the callers pass that same
				// url, so the two match.
				String objetoCompleto =_parser.GetJSONfromUrl(url);
				JSONObject jsonObject = new JSONObject(objetoCompleto);
				JSONArray jsonArrary= jsonObject.getJSONArray("directory");
				
				// For a directory of 3 entries, i runs 0..2 and index i of the array becomes index
				// i of the list.
				for (int i=0; i<jsonArrary.length();i++)
				{
					JSONObject _menuObject = jsonArrary.getJSONObject(i);
					ObjMenus _menu = new ObjMenus();
					_menu.setTexto(_menuObject.getJSONObject("nota").getString("titular"));
					// All three thumbnail slots get the same imgMenu image.
					_menu.setThum3(_menuObject.getJSONObject("nota").getString("imgMenu"));
					_menu.setThum2(_menuObject.getJSONObject("nota").getString("imgMenu"));
					_menu.setThum1(_menuObject.getJSONObject("nota").getString("imgMenu"));
					_menu.setEbimg("");
					_menu.setEbsrc("");
					_menu.setId_menu("");
					_menu.setNombre("");
					_menu.setPertenece("");
					_menu.setRuta(_menuObject.getJSONObject("nota").getString("url"));
					// Every entry is typed "lista", so a tap always opens AppLista.
					_menu.setTipo("lista");
					
					_objMenus.add(i, _menu);
				}
				lMenu = _objMenus;
				return _objMenus;

			} catch (Exception e) {
				Log.d("TRon", e.toString());
			}
			// A missing key such as "titular" throws JSONException, so one bad entry discards the
			// whole list.
			return null;
		}

		protected void onPostExecute(List<ObjMenus> result) {
			if (result == null) {
				_progressdialog.dismiss();
				AlertDialog.Builder adb = new AlertDialog.Builder(
						AppMenu.this, ProgressDialog.THEME_HOLO_LIGHT);
				adb.setMessage(getText(R.string.ManteniemientoSeccion));
				adb.setPositiveButton(getText(R.string.ok),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                              }
				});
				adb.show();
			} else {
				_progressdialog.dismiss();
				menuAdapter = new MenuAdapter(_context, result);
				gridview.setAdapter(menuAdapter);
			}
		}
	}

	/**
	 * Builds menu entries from the "menu" array, where each element wraps its fields in a nested
	 * "menu" object; the entry's type comes from the feed.
	 */
	public class CargarXmlTaskNoticias
			extends
			AsyncTask<String, Void, List<ObjMenus>> {

		public CargarXmlTaskNoticias(Activity _activity) {
			_context = _activity;
		}
		
		protected void onPreExecute(){
			_progressdialog = new ProgressDialog(_context,ProgressDialog.THEME_HOLO_LIGHT);
			_progressdialog.setMessage(getText(R.string.cargando));
			_progressdialog.getWindow().setDimAmount(0);
			_progressdialog.setCancelable(true);
			_progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(isCancelled());
					finish();
				}
			});
			_progressdialog.show();
			super.onPreExecute();
		}
		protected List<ObjMenus> doInBackground(String... params) {
			_objMenus = new ArrayList<ObjMenus>();
			try {
				
				JSONParser _parser =new JSONParser();
				String objetoCompleto =_parser.GetJSONfromUrl(url);
				JSONObject jsonObject = new JSONObject(objetoCompleto);
				JSONArray jsonArrary= jsonObject.getJSONArray("menu");
				
				for (int i=0; i<jsonArrary.length();i++)
				{
					JSONObject _menuObject = jsonArrary.getJSONObject(i);
					ObjMenus _menu = new ObjMenus();
					_menu.setTexto(_menuObject.getJSONObject("menu").getString("nombre"));
					// Thumbnails are stored crosswise as written: thum1 goes to Thum3 and thum3
					// goes to Thum1, while thum2 stays in place.
					_menu.setThum3(_menuObject.getJSONObject("menu").getString("thum1"));
					_menu.setThum2(_menuObject.getJSONObject("menu").getString("thum2"));
					_menu.setThum1(_menuObject.getJSONObject("menu").getString("thum3"));
					_menu.setEbimg("");
					_menu.setEbsrc("");
					_menu.setId_menu("");
					_menu.setNombre("");
					_menu.setPertenece("");
					// The "json" field becomes the link the next screen loads.
					_menu.setRuta(_menuObject.getJSONObject("menu").getString("json"));
					// This type string selects the destination screen in ClickGrid; a type it does
					// not know makes the tap do nothing.
					_menu.setTipo(_menuObject.getJSONObject("menu").getString("tipo"));
					
					_objMenus.add(i, _menu);
				}
				lMenu = _objMenus;
				return _objMenus;

			} catch (Exception e) {
				Log.d("TRonoo", e.toString());
			}
			return null;
		}

		protected void onPostExecute(List<ObjMenus> result) {
			if (result == null) {
				_progressdialog.dismiss();
				AlertDialog.Builder adb = new AlertDialog.Builder(
						AppMenu.this, ProgressDialog.THEME_HOLO_LIGHT);
				adb.setMessage(getText(R.string.ManteniemientoSeccion));
				adb.setPositiveButton(getText(R.string.ok),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                              }
				});
				adb.show();
			} else {
				_progressdialog.dismiss();
				menuAdapter = new MenuAdapter(_context, result);
				gridview.setAdapter(menuAdapter);
			}
		}
	}

	// Elemento de interaccion para el GridView
	AdapterView.OnItemClickListener ClickGrid = new AdapterView.OnItemClickListener() {
		// Opens the screen for the tapped entry. Tapping position 2 reads lMenu.get(2), logs its
		// text as a Flurry event, and dispatches on its type.
		@Override
		public void onItemClick(AdapterView<?> parent, View v,
				int position, long id) {
			ObjMenus ms = lMenu.get(position);
			FlurryAgent.logEvent(ms.getTexto());
			menutipo = ms.getTipo();
			String _ubicacion ="";
			// In the TV sections the feed's type is overridden to "lista", and the section name is
			// passed on as "ubicacion".
			if (_texto.equals("Ultra Televisión") || _texto.equals("Tv en Vivo")) {
				menutipo = "lista";
				_ubicacion = "Ultra Televisión";
			}
			if (menutipo.equals("lista")) {
				Intent intento0 = new Intent(AppMenu.this, AppLista.class);
				intento0.putExtra("url", ms.getRuta());
				intento0.putExtra("texto", ms.getTexto());
				intento0.putExtra("nombre", ms.getNombre());
				intento0.putExtra("ubicacion", _ubicacion);
				startActivity(intento0);
			} else if (menutipo.equals("menu")) {
				// A "menu" entry opens another AppMenu on the entry's link, carrying over this
				// screen's name.
				Intent intento0 = new Intent(AppMenu.this, AppMenu.class);
				intento0.putExtra("url", ms.getRuta());
				intento0.putExtra("texto", ms.getTexto());
				intento0.putExtra("nombre", _nombre);
				startActivity(intento0);
			} else if (menutipo.equals("galeria")) {
				Intent GalleryIntenet = new Intent(AppMenu.this, AppGaleria.class);
				shere = true;
				// Gallery and webview screens take the link under "ruta", while the others use
				// "url".
				GalleryIntenet.putExtra("ruta", ms.getRuta());
				GalleryIntenet.putExtra("texto", ms.getTexto());
				GalleryIntenet.putExtra("tipo", menutipo);
				startActivity(GalleryIntenet);
			} else if (menutipo.equals("nota")) {
				Intent intento0 = new Intent(AppMenu.this, AppNota.class);
				intento0.putExtra("url", ms.getRuta());
				intento0.putExtra("texto", ms.getTexto());
				intento0.putExtra("nombre", _nombre);
				startActivity(intento0);
			} else if (menutipo.equals("podcast")) {
				Intent intento0 = new Intent(AppMenu.this, AppListaPodcast.class);
				intento0.putExtra("url", ms.getRuta());
				intento0.putExtra("texto", ms.getTexto());
				startActivity(intento0);
			} else if (menutipo.equals("webview")) {
				Intent intento0 = new Intent(AppMenu.this, AppWebView.class);
				intento0.putExtra("ruta", ms.getRuta());
				startActivity(intento0);
			}
		}
	};
	/**
	 * Shows the interstitial as soon as its ad arrives.
	 */
	@Override
	public void onAdLoaded(AdView adView) {
	        Log.d("onAdLoaded", "El Ad fue cargado - Muestro el Ad");
	        // The cast holds because, in this class, only the interstitial registers this activity
	        // as its listener.
	        InterstitialAdView iav = (InterstitialAdView)adView;
	        iav.show();
	}
	 
	@Override
	public void onAdRequestFailed(AdView adView) {
	}
	 
	@Override
	public void onAdExpanded(AdView adView) {
	        //called when an ad's state changes from collapsed to expanded
	}
	 
	@Override
	public void onAdCollapsed(AdView adView) {
	        //called when an ad's state changes from expanded to collapsed
	}
	 
	@Override
	public void onAdClicked(AdView adView) {
	}
}
