/*
 * Shows one section's list of notes, videos and links, loaded from the address in the "url" extra,
 * and opens the matching screen when an entry is tapped. onCreate reads the extras, colours the
 * header through cambioPresentacio, places a banner ad and calls ParserConexion, which picks
 * between a JSON task and a SAX XML task by the section text. Both tasks fill the shared fields
 * lLista and miLista in onPostExecute, and the item click listener later indexes lLista by list
 * position. Paging rewrites the "=<offset>" value in _urlParser in steps of 31 and reloads through
 * the same ParserConexion path.
 */
package ultra.noticias;

import adapters.GlobalActivity;
import adapters.ListAdapter;

import android.app.Activity;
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
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;

import conexio.ListaRssParserSax;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import media.handler.mediaPlayerServece;

import object.ObjLista;

import org.json.JSONArray;
import org.json.JSONObject;

import util.JSONParser;

/**
 * The AdListener callbacks at the end of the class all have empty bodies, so ad events cause no
 * action here.
 */
public class AppLista extends GlobalActivity implements AdListener{

	/**
	 * titulo and _texto both hold the "texto" extra; _texto drives loader choice and header
	 * colours, _nombre the Agenda and Deportes adjustments, and _ubicacion the banner choice. All
	 * stay null when the activity starts without extras.
	 */
	private String titulo, _texto, _nombre, _ubicacion;
	private ListView miLista;
	/**
	 * Items currently shown; both tasks replace it, and the click listener reads it by position,
	 * so it has to match the adapter's list.
	 */
	private ArrayList<ObjLista> lLista;
	private ListAdapter adapter;
	private ImageView  stop, _nueNotas,_antNotas,_imagenBanne;
	private WebView webview;
	private ProgressDialog _progressdialog;
	/**
	 * Each ParserConexion call creates a fresh task in one of these fields, because an AsyncTask
	 * instance can be executed only once.
	 */
	private CargarXmlTask _parseo,_parseGaleria;
	private CargarXmlTaskXML _paseXML;
	private FrameLayout _layoutBanner;
	private String _url;
	private TextView title;
	private String menutipo;
	/**
	 * Set to true by some taps and reset to false on every onPause.
	 */
	private Boolean shere = false;
	/**
	 * Reused on every tap; put overwrites the same two keys, so only the last tapped item's values
	 * are sent.
	 */
	private final Map<String, String> articleParams = new HashMap<String, String>();
	private String baner,baner2;
	private ImageView _logorecargar;
	/**
	 * _pag is the paging offset now requested, always a multiple of 31 since it only moves by ±31
	 * from 0.
	 */
	private int _pag,n;
	private ProgressDialog _dialog;
	/**
	 * Starts as a copy of _url; the arrows load from this rewritten address while reload uses
	 * _url.
	 */
	private String _urlParser;
	private final String _versionAndroid = android.os.Build.VERSION.RELEASE;
	/**
	 * Read in onCreate after the first ParserConexion call, which sets it false for sections
	 * loaded through the XML task, so those sections get no arrow listeners.
	 */
	private Boolean _flechas= true;
	private String ruta;
	/**
	 * Offset value currently written in _urlParser; UrlListaPag searches for "=" plus this number
	 * before writing the new one.
	 */
	private int _ant= 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainlistas);	
		miLista = (ListView) findViewById(R.id.listanotas); 
		// Without extras, titulo, _url, _texto, _nombre and _ubicacion remain null, and title is
		// never looked up.
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{	
 			titulo = extras.getString("texto");
			_url = extras.getString("url");
			_texto = extras.getString("texto");
			_nombre = extras.getString("nombre");
			_ubicacion = extras.getString("ubicacion");
			title = (TextView) findViewById(R.id.titulopagina);
			title.setText(titulo);
		}
		// Only "Ultra Televisión" gets Bannersplash(2) and a TV screen name; any other value, or
		// none, gets Bannersplash(0) and the news screen name.
		if(_ubicacion != null) 
		{
			if(_ubicacion.equals("Ultra Televisión"))
			{
				Bannersplash(2);
				tracker.setScreenName("Ultra Televisión lista de tv "+titulo);
				MostrarBanner();
			}
			else
			{
				Bannersplash(0);
				tracker.setScreenName("Ultra Noticias lista de noticias "+titulo);
				MostrarBanner();	    
			}
		}
		else
		{
			Bannersplash(0);
			tracker.setScreenName("Ultra Noticias lista de noticias "+titulo);
			MostrarBanner();
		}

		Log.e("TEXTOUBICACION", titulo);
		// Runs before the load so the header colour and logo are set while the progress dialog
		// shows.
		cambioPresentacio(_texto); // Cambia la presentacion
		_urlParser = _url;
		// Starts the first load; for XML sections this also clears _flechas before the check
		// below.
		ParserConexion(_url);
		_nueNotas = (ImageView) findViewById(R.id.barrabajoizquierda);
		_antNotas = (ImageView) findViewById(R.id.barrabajoderecha);
		// Made visible and then hidden again when arrows are enabled, so the list opens on offset
		// 0 with only the other arrow showing.
		_antNotas.setVisibility(View.VISIBLE);
		if(_flechas) {
			_antNotas.setVisibility(View.INVISIBLE);
			//Mostar notas mas recientes
			_nueNotas.setOnClickListener(new View.OnClickListener() 
			{

				@Override
				public void onClick(View v) 
				{
					// Adds 31 to the offset, empties the list until the new result arrives, and
					// reveals the other arrow because the offset is now above 0.
					UrlListaPag(0);
					miLista.setAdapter(null);
					_antNotas.setVisibility(View.VISIBLE);
					ParserConexion(_urlParser);		
				}
			});
			//Mostar notas mas viejas
			_antNotas.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Takes 31 off the offset; UrlListaPag hides this arrow again once the offset
					// is back at 0.
					UrlListaPag(1);
					miLista.setAdapter(null);
					ParserConexion(_urlParser);
				}
			});
		}

		//recargar
		_logorecargar = (ImageView) findViewById(R.id.recargar);
		_logorecargar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reload goes back to the original _url, not the paged _urlParser, and to the first
				// page's arrows.
				_pag= 0;
				if(_flechas) _antNotas.setVisibility(View.INVISIBLE);
				ParserConexion(_url);
			}
		});

		stop = (ImageView) findViewById(R.id.botondetener);
		// The stop button shows only while isMyServiceRunning() is true; onResume repeats this
		// check after returning from other screens.
		if(isMyServiceRunning()){
			stop.setVisibility(View.VISIBLE);
		}else{
			stop.setVisibility(View.GONE);
		}
		stop.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				stopService(new Intent(AppLista.this,mediaPlayerServece.class));
				stop.setVisibility(View.GONE);
			}
		});
		miLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes lLista from the last successful load, which the adapter was
				// built from.
				ObjLista mm = lLista.get(position);  
				menutipo = mm.getTipo(); 
				try
				{
					// The section name comes from the first item's text and the id joins titular
					// and id with "-"; an analytics failure is only logged and navigation still
					// proceeds.
					articleParams.put("Seccion", lLista.get(0).getTexto());
					articleParams.put("id",mm.getTitular()+"-"+mm.getId());
					FlurryAgent.logEvent("Articulo_leido", articleParams);
				} 
				catch(Exception e) 
				{
					Log.e("RSS ERROR", "Error cargando el xml>> " + e.getMessage()+ " //"+e.toString());					
				}
				// The tipo string of the tapped item selects the target screen; a tipo matching
				// none of the branches leads to no screen.
				if(menutipo.equals("lista"))
				{
					shere = true;
					Toast.makeText(AppLista.this, mm.getXml(), Toast.LENGTH_LONG).show();
				}
				else if(menutipo.equals("menu"))
				{
					shere = true;
					Intent intento = new Intent(AppLista.this, AppMenu.class);
					intento.putExtra("tipo", mm.getTipo());
					intento.putExtra("url", mm.getXml());
					intento.putExtra("texto", mm.getTexto());
					startActivity(intento);
				}
				else if(menutipo.equals("nota") || menutipo.equals("0"))
				{
					// Notes and tipo "0" open AppNota with this list's section texto and nombre,
					// not the tapped item's.
					Intent intento = new Intent(AppLista.this, AppNota.class);
					intento.putExtra("tipo", mm.getTipo());
					intento.putExtra("url", mm.getXml());
					intento.putExtra("texto", _texto);
					intento.putExtra("nombre", _nombre);
					startActivity(intento);
				}

				else if(menutipo.equals("estacion")){
					shere = true;
					Intent intento = new Intent(AppLista.this, AppListaRadio.class);
					intento.putExtra("tipo", mm.getTipo());
					intento.putExtra("url", mm.getXml());
					intento.putExtra("texto", mm.getTitular());
					startActivity(intento);
				}

				else if(menutipo.equals("galeria"))
				{
					Intent GalleryIntenet = new Intent(AppLista.this,AppGaleria.class);
					GalleryIntenet.putExtra("id_noticia", mm.getId());
					GalleryIntenet.putExtra("texto", _texto);
					GalleryIntenet.putExtra("ruta",mm.getXml());
					startActivity(GalleryIntenet);
				}


				else if(menutipo.equals("video"))
				{	Log.d(mm.getVideo(), "Aqui esta el video endavo");
				// An empty, "0" or "00" getVerde() value means the item has no YouTube id; any
				// other value is passed as idvideo to YoutubeView.
				if(mm.getVerde().equals("") || mm.getVerde().equals("0") || mm.getVerde().equals("00")){


					// Addresses starting with "http" open in an external player as video/mp4.
					// Anything else, an empty address too, is handed to TvEnVivo with VODOTV set to 0.
					if(mm.getVideo().startsWith("http"))
					{
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setDataAndType(Uri.parse(mm.getVideo()), "video/mp4");
						Log.d("VIDEOHTTP",mm.getVideo());
						startActivity(i);
						tracker.send(new HitBuilders.EventBuilder()
						.setCategory("Video VOD")
						.setAction("Video VOD " +mm.getTitular())
						.setLabel(mm.getTitular())
						.build());
					}
					else
					{
						Intent _start = new Intent(AppLista.this,TvEnVivo.class);
						_start.putExtra("VODOTV",0);
						_start.putExtra("URL",mm.getVideo());
						startActivity(_start);

						tracker.send(new HitBuilders.EventBuilder()
						.setCategory("Video en vivo")
						.setAction("Video VOD " +mm.getTitular())
						.setLabel(mm.getTitular())
						.build());

						Log.d("OCTOSHAPE",mm.getVideo());
					}
				}else{

					Intent _executar = new Intent(AppLista.this,YoutubeView.class);
					_executar.putExtra("idvideo",mm.getVerde());
					startActivity(_executar);
				}	
				}

				else if(menutipo.equals("webview")) {
					// The confirmation appears only when hasFlash() is true or the release string
					// is one listed exactly; for "4.1" or "4.4" the tap opens nothing unless
					// hasFlash() returns true.
					if(hasFlash()
							|| _versionAndroid.equals("2.3")
							|| _versionAndroid.equals("2.3.1")
							|| _versionAndroid.equals("2.3.2")
							|| _versionAndroid.equals("2.3.3")
							|| _versionAndroid.equals("2.3.4")
							|| _versionAndroid.equals("2.3.5")
							|| _versionAndroid.equals("2.3.6")
							|| _versionAndroid.equals("2.3.7")
							|| _versionAndroid.equals("2.3.8")
							|| _versionAndroid.equals("2.3.9")
							|| _versionAndroid.equals("4.0")
							|| _versionAndroid.equals("4.0.1")
							|| _versionAndroid.equals("4.0.2")
							|| _versionAndroid.equals("4.0.3")
							|| _versionAndroid.equals("4.0.4")
							|| _versionAndroid.equals("4.0.5")
							|| _versionAndroid.equals("4.0.6")
							|| _versionAndroid.equals("4.0.7")
							|| _versionAndroid.equals("4.0.7")
							|| _versionAndroid.equals("4.2")
							|| _versionAndroid.equals("4.2.1")
							|| _versionAndroid.equals("4.2.2")
							|| _versionAndroid.equals("4.2.3")
							|| _versionAndroid.equals("4.2.4")
							|| _versionAndroid.equals("4.2.4")
							|| _versionAndroid.equals("4.2.5")
							|| _versionAndroid.equals("4.2.6")
							|| _versionAndroid.equals("4.2.7")
							|| _versionAndroid.equals("4.2.8")
							|| _versionAndroid.equals("4.2.9")) 
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(AppLista.this);
						// "Si" opens AppWebView with the item's getMp3Streem() as ruta; "No" only
						// closes the dialog.
						builder.setMessage("Esta a punto de reproducir video en vivo que puede aplicar cargos adicionales en su factura\n Deseas continuar?")
						.setPositiveButton("Si", 
								new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int id) {
								Intent intento = new Intent(AppLista.this, AppWebView.class);
								intento.putExtra("ruta", mm.getMp3Streem());
								startActivity(intento);					
							}
						})
						.setNegativeButton("No", 
								new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
					}

				}
				else if(menutipo.equals("podcast"))
				{
					// Podcasts open the same AppWebView directly, with no confirmation.
					Intent intento = new Intent(AppLista.this, AppWebView.class);
					intento.putExtra("ruta", mm.getMp3Streem());
					startActivity(intento);					
					shere = true;
				}
				else if(baner.equals("link"))	
				{ 
				}
			}
		});
	}

	//funcion para generar banner
	private void MostrarBanner() 
	{
		// Builds an ad view with placement IDBANNER, adds it to banner_bottom, requests an ad and
		// schedules the frame to hide; onCreate calls this once per creation.
		BannerAdView bav = new BannerAdView(this);
		bav.setPlacementID(IDBANNER);
		bav.setShouldServePSAs(true);
		bav.setOpensNativeBrowser(true);
		_layoutBanner = (FrameLayout)findViewById(R.id.banner_bottom);
		_layoutBanner.addView(bav);
		bav.loadAd();
		Log.e("CODIGOSBANNEER", IDBANNER);
		_layoutBanner.setVisibility(View.VISIBLE);
		TiempodeBanner();
	}

	//Tiempo de banner
	private void TiempodeBanner()
	{
		// The Handler is created on the UI thread, so the hide runs there 20000 ms (20 s) later;
		// INVISIBLE keeps the frame's space in the layout.
		android.os.Handler handler = new android.os.Handler();
		handler.postDelayed(new Runnable(){
			public void run() {
				_layoutBanner.setVisibility(View.INVISIBLE);
				Log.e("CARGADEBANNER", "Banner cargado invisible");
			}
		}, 20000);
	}

	//alerta de no conexion a internet
	private void ParserConexion(String url) 
	{	
		// Without a connection the activity shows a toast and finishes, so no list is ever shown.
		if(haveNetworkConnection())  
		{
			try 
			{
				// Matching sections use the XML loader, others the JSON loader. The substring
				// tests drop the last four characters, so "DeportesABCD" (12 long) becomes
				// "Deportes" and matches. A _texto shorter than four characters makes substring
				// throw, and the Exception catch below turns that into the server-error toast.
				if( _texto.equals("Fútbol Mexicano") || _texto.equals("Minuto a Minuto") 
						|| _texto.equals("Espectáculos") || _texto.equals("Miscelánea")
						|| _texto.substring(0,(_texto.length()-4)).equals("Conciertos") 
						||_texto.substring(0,(_texto.length()-4)).equals("Deportes")
						|| _texto.substring(0,(_texto.length()-4)).equals("Familiares") 
						||_texto.substring(0,(_texto.length()-4)).equals("Especiales")
						|| _texto.substring(0,(_texto.length()-4)).equals("Culturales")  
						||_texto.substring(0,(_texto.length()-4)).equals("Teatro") )

				{
					// Looked up again so the task's onPostExecute fills the current list view.
					miLista = (ListView) findViewById(R.id.listanotas);
					// Marks the section as not paged; onCreate reads this before attaching arrow
					// listeners.
					_flechas = false;
					_paseXML = new CargarXmlTaskXML(this,url);
					_paseXML.execute(url);


				}
				else
				{
					miLista = (ListView) findViewById(R.id.listanotas);
					_parseo = new CargarXmlTask(AppLista.this,url);
					_parseo.execute(url);
				}

			} 
			catch(NullPointerException e) 
			{
				Toast.makeText(AppLista.this,"No se pudo conectar con el servidor", Toast.LENGTH_SHORT).show();
				e.printStackTrace();				
			}
			catch(Exception e) 
			{
				Toast.makeText(AppLista.this,"No se pudo conectar con el servidor", Toast.LENGTH_SHORT).show();
				e.printStackTrace();				
			}
		}
		else
		{
			Toast.makeText(this,"Verifica tu conexion a internet", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	// Ajusta el desplazamiento de paginacion en la URL de la lista
	private void UrlListaPag (int antonue)
	{
		// 0 moves the offset up by 31; any other value moves it down by 31.
		if(antonue == 0)
			{
				_pag = _pag + 31;

			   // The URL offset moves by 31 per page. From _pag=0 and _ant=0, "=0" becomes "=31"
			   // and _ant becomes 31; going back turns "=31" into "=0". Every whole value "=<old>"
			   // in the URL is rewritten, so "=310" stays as it is when the offset is 31.
			   _urlParser = reemplazar(_urlParser, "="+ Integer.toString(_ant) + "\\b", "="+ Integer.toString(_pag));

				_ant = _pag;

			}
		else
			{
				_pag =  _pag - 31;

				_urlParser = reemplazar(_urlParser, "="+ Integer.toString(_ant) + "\\b", "="+ Integer.toString(_pag));


				_ant = _pag;

				// Back on the first page there is nothing lower to request, so this arrow is
				// hidden.
				if( _pag == 0)
				{
					_antNotas.setVisibility(View.INVISIBLE);
				}

			}
	}

	private void cambioPresentacio(String texto) 
	{
		// The Collator uses the default locale.
		Collator comparator = Collator.getInstance();
		// PRIMARY strength ignores accents and case. So "Miscelanea" or "miscelánea" match
		// "Miscelánea".
		comparator.setStrength(Collator.PRIMARY);
		ImageView _logo = (ImageView) findViewById(R.id.LogoLista);
		// Appending "D" moves regional names into the sports group, so "Puebla" becomes "PueblaD"
		// and gets the sports colour and logo instead of the news ones.
		if(_nombre.equals("Menu Deportes"))
		{
			texto = texto + "D";
		}

		if(_nombre.equals("Agenda Aguascalientes") 
				|| _nombre.equals("Agenda DF") 
				|| _nombre.equals("Agenda Puebla") 
				|| _nombre.equals("Agenda Toluca")
				|| _nombre.equals("Agenda Tulancingo") 
				|| _nombre.equals("Agenda Veracruz"))
		{
			// Agenda sections drop the last four characters, so "TeatroABCD" becomes "Teatro" and
			// matches the last colour group.
			texto = texto.substring(0,(_texto.length()-4));
		}


		//COLORES NOTICIAS
		if(comparator.equals(texto,"Nacional e Internacional") 
				|| comparator.equals(texto, "Foto Galeréa")
				|| comparator.equals(texto, "Aguascalientes") 
				|| comparator.equals(texto, "Hidalgo")
				|| comparator.equals(texto, "Distrito Federal") 
				|| comparator.equals(texto, "Estado de México")
				|| comparator.equals(texto, "Ciudad de México")
				|| comparator.equals(texto, "Michoacán") 
				|| comparator.equals(texto, "Puebla") 
				|| comparator.equals(texto, "Veracruz")
				|| comparator.equals(texto, "Opinión")
				|| comparator.equals(texto, "Soft") 
				|| comparator.equals(texto, "Urbanismo"))

		{
			RelativeLayout _relativo = (RelativeLayout) findViewById(R.id.RelativeLista);	
			// Alpha 140 of 255 makes the background about 55% opaque over whatever lies beneath.
			_relativo.setBackgroundColor(android.graphics.Color.argb(140, 199, 28, 0)
					);
			_logo.setImageResource(R.drawable.logonoticias);
		}

		//COLORES DEPORTES
		if(comparator.equals(texto, "Fútbol Mexicano")
				|| comparator.equals(texto, "AguascalientesD") 
				|| comparator.equals(texto, "NacionalesD") 
				|| comparator.equals(texto, "Estado de MéxicoD")
				|| comparator.equals(texto, "PueblaD")
				|| comparator.equals(texto, "MichoacánD") 
				|| comparator.equals(texto, "VeracruzD") 
				|| comparator.equals(texto, "HidalgoD")) 
		{
			RelativeLayout _relativo = (RelativeLayout) findViewById(R.id.RelativeLista);
			_relativo.setBackgroundColor(android.graphics.Color.argb(140, 105, 172, 223));
			_logo.setImageResource(R.drawable.logoultradeportes);
		}

		//Television color morado
		if(comparator.equals(texto, "Ultra Televisión")
				|| comparator.equals(texto, "Ultra Noticias") 
				|| comparator.equals(texto, "Ultra Deportes")
				|| comparator.equals(texto, "Asi es mi tierra") 
				|| comparator.equals(texto, "Ultra Cinema")
				|| comparator.equals(texto, "Mi espacio universitario")  
				|| comparator.equals(texto, "Ultra kids")
				|| comparator.equals(texto, "Ultra tube")
				|| comparator.equals(texto, "Play")
				|| comparator.equals(texto, "Elements")
				|| comparator.equals(texto, "Buenpedismo") 
				|| comparator.equals(texto, "Cinco para las seis") 
				|| comparator.equals(texto, "Perfiles despertando talentos") 
				|| comparator.equals(texto, "Programas Especiales") 
				|| comparator.equals(texto, "Enduro") 
				|| comparator.equals(texto, "Ultra Moto"))  
		{
			RelativeLayout _relativo = (RelativeLayout) findViewById(R.id.RelativeLista);	
			_relativo.setBackgroundColor(android.graphics.Color.argb(140, 45, 43, 107));
			_logo.setImageResource(R.drawable.logoultratv);
		}

		//Radio ultra
		if(comparator.equals(texto, "radio"))
		{
			RelativeLayout _relativo = (RelativeLayout) findViewById(R.id.RelativeLista);	
			_relativo.setBackgroundColor(android.graphics.Color.argb(240, 148, 186, 58));
		}

		//nuevos colores
		if(comparator.equals(texto, "Miscelánea") 
				|| comparator.equals(texto, "Espectáculos") 
				|| comparator.equals(texto, "Deportes")
				|| comparator.equals(texto, "Familiares")
				|| comparator.equals(texto, "Especiales") 
				|| comparator.equals(texto, "Culturales") 
				|| comparator.equals(texto, "Teatro")  
				|| comparator.equals(texto, "Conciertos"))  
		{
			RelativeLayout _relativo = (RelativeLayout) findViewById(R.id.RelativeLista);	
			_relativo.setBackgroundColor(android.graphics.Color.argb(140, 199, 28, 0)
					);
			_logo.setImageResource(R.drawable.logonoticias);
		}		
	}

	//INICIAR LA CLASE ASYNC
	private class CargarXmlTask extends AsyncTask<String, Void, ArrayList<ObjLista>> 
	{				
		/**
		 * The activity passed in is used to build the progress dialog and the list adapter.
		 */
		private final Activity _contextAsyn;
		private final String rssUrl;
		public CargarXmlTask(Activity _activity, String _urlCargar) {
			_contextAsyn = _activity;
			rssUrl = _urlCargar;
			Log.e("PARSEOOO", rssUrl);
		}

		protected void onPreExecute()
		{			
			// onPreExecute runs on the UI thread before the download; each run replaces the shared
			// _progressdialog field, which onPostExecute later dismisses.
			_progressdialog = new ProgressDialog(_contextAsyn,ProgressDialog.THEME_HOLO_LIGHT);
			_progressdialog.setMessage(getText(R.string.cargando));
			_progressdialog.getWindow().setDimAmount(0.0f);
			_progressdialog.setCancelable(true);
			// Cancelling the dialog cancels the task and closes the screen. isCancelled() is still
			// false when read, so cancel receives false and a download already running is not
			// interrupted.
			_progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(isCancelled());
					finish();
					// isCancelled() will be true from here on;
				}
			});
			_progressdialog.show();

			super.onPreExecute();
		}

		// Cargar los datos del JSON en segundo plano
		@Override
		protected ArrayList<ObjLista> doInBackground(String... params) 
		{
			// Expects a "directory" array whose elements each hold a "nota" object; a missing key
			// or a bad response throws, and the whole result becomes null rather than a partial
			// list.
			ArrayList<ObjLista> _objLista = new ArrayList<ObjLista>();

			try 
			{
				JSONParser _parser = new JSONParser();
				String objetoCompleto = _parser.GetJSONfromUrl(rssUrl);
				JSONObject _direcorio =  new JSONObject(objetoCompleto);
				JSONArray  jsonArrary = _direcorio.getJSONArray("directory");
				for (int i = 0; i < jsonArrary.length(); i++) 
				{
					JSONObject _listaObject = jsonArrary.getJSONObject(i);
					ObjLista _lista = new ObjLista();
					_lista.setId( _listaObject.getJSONObject("nota").getString("idNota"));
					_lista.setTitular(_listaObject.getJSONObject("nota").getString("titular"));
					_lista.setIntro(_listaObject.getJSONObject("nota").getString("intro"));
					_lista.setGaleria(_listaObject.getJSONObject("nota").getString("galeria"));	
					_lista.setVideo(_listaObject.getJSONObject("nota").getString("video"));	
					// The same "imagen" value fills all three thumbnails.
					_lista.setThum1(_listaObject.getJSONObject("nota").getString("imagen"));
					_lista.setThum2(_listaObject.getJSONObject("nota").getString("imagen"));
					_lista.setThum3(_listaObject.getJSONObject("nota").getString("imagen"));	
					_lista.setXml(_listaObject.getJSONObject("nota").getString("json"));
					_lista.setTipo(_listaObject.getJSONObject("nota").getString("tipo"));
					_lista.setFecha(_listaObject.getJSONObject("nota").getString("fecha"));
					// i always equals the current size here, so add(i, …) appends.
					_objLista.add(i,_lista);
				}

			} 
			catch (Exception e) 
			{			
				Log.d("Fallllo Parseo Lista", e.toString());
				_objLista = null;
			}
			return _objLista;
		}

		// al terminar el proceso mandar al adaptador de la lista
		@Override
		protected void onPostExecute(ArrayList<ObjLista> result) 
		{
			// Runs on the UI thread. A null result means the download or parse failed: the
			// dialog's OK button finishes the activity, and the older-notes arrow is hidden.
			if(result == null) 
			{
				_progressdialog.dismiss();
				AlertDialog.Builder adb=new AlertDialog.Builder(AppLista.this,ProgressDialog.THEME_HOLO_LIGHT);
				adb.setMessage(getText(R.string.SinContenido));
				adb.setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int id) {
						finish();

					}});
				adb.show();
				_antNotas.setVisibility(View.INVISIBLE);
			}
			else
			{
				_progressdialog.dismiss();
				// An empty list shows the same message, but the arrow keeps its state.
				if(result.size() == 0)
				{
					AlertDialog.Builder adb = new AlertDialog.Builder(AppLista.this,ProgressDialog.THEME_HOLO_LIGHT);
					adb.setMessage(getText(R.string.SinContenido));
					adb.setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int id) 
						{
							finish();
						}
					});
					adb.show();			
				}	
				else
				{
					// lLista is replaced before the adapter so taps on the new rows index the new
					// items.
					lLista = result;
					adapter  = new ListAdapter(_contextAsyn,result);
					miLista.setAdapter(adapter);


					// The list is non-empty on this path, so get(0) inside colocarBanner has an
					// element.
					colocarBanner(result);
				}
			}	
		}
	}

	// INICIAR LA CLASE ASYNC XML
	private class CargarXmlTaskXML extends AsyncTask<String, Void, ArrayList<ObjLista>> {				

		/**
		 * Same flow as CargarXmlTask, but the list comes from ListaRssParserSax and parse errors
		 * are dropped silently.
		 */
		private final Activity _contextAsyn;
		private final String rssUrl;

		public CargarXmlTaskXML(Activity _activity, String _urlCargar) {
			_contextAsyn = _activity;
			rssUrl = _urlCargar;
		}

		protected void onPreExecute()
		{			
			_progressdialog = new ProgressDialog(_contextAsyn,ProgressDialog.THEME_HOLO_LIGHT);
			_progressdialog.setMessage(getText(R.string.cargando));
			_progressdialog.getWindow().setDimAmount(0.0f);
			_progressdialog.setCancelable(true);
			_progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(isCancelled());
					finish();
					// isCancelled() will be true from here on;
				}
			});
			_progressdialog.show();
			super.onPreExecute();
		}

		//Cargar los datos del xml en segundo plano
		@Override
		protected ArrayList<ObjLista> doInBackground(String... params) 
		{
			ArrayList<ObjLista> _listaRetorno = null;

			try 
			{
				ListaRssParserSax saxparser = new ListaRssParserSax(rssUrl);
				// lLista is written here on the background thread, so it changes even when the
				// result later leads to the no-content dialog.
				lLista = saxparser.parse();
				_listaRetorno = lLista;
			} 

			catch(Exception e) 
			{

			}
			// Stays null when parse throws, which onPostExecute shows as the no-content dialog.
			return _listaRetorno;
		}

		//al terminar el proceso mandar al adaptador de la lista
		@Override
		protected void onPostExecute(ArrayList<ObjLista> result) 
		{
			if(result == null) 
			{
				_progressdialog.dismiss();
				AlertDialog.Builder adb=new AlertDialog.Builder(AppLista.this,ProgressDialog.THEME_HOLO_LIGHT);
				adb.setMessage(getText(R.string.SinContenido));
				adb.setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						finish();

					}});
				adb.show();
				_antNotas.setVisibility(View.INVISIBLE);
			}
			else
			{

				_progressdialog.dismiss();
				if(result.size() == 0)
				{
					AlertDialog.Builder adb = new AlertDialog.Builder(AppLista.this,ProgressDialog.THEME_HOLO_LIGHT);
					adb.setMessage(getText(R.string.SinContenido));
					adb.setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int id) 
						{
							finish();
						}
					});
					adb.show();			
				}	
				else
				{
					lLista = result;
					adapter  = new ListAdapter(_contextAsyn,result);
					miLista.setAdapter(adapter);
					colocarBanner(result);
				}
			}	
		}
	}

	// Oculta la imagen del banner tras un intervalo
	private void colocarBanner(ArrayList<ObjLista> llista) 
	{
		// baner takes the first item's getBaner1() value, which the click listener compares
		// against "link" for unmatched tipos.
		baner=llista.get(0).getBaner1();
		// Runs 10 s with one tick per second, then starts a 9 s timer whose ticks clear and hide
		// the banner image, so the image disappears about 10 s after the list loads.
		CountDownTimer _contar = new CountDownTimer(10000, 1000) 
		{
			public void onTick(long millisUntilFinished) 
			{
				// CountDownTimer ticks once right at start, so the field is set long before the
				// second timer's ticks use it.
				_imagenBanne = (ImageView) findViewById(R.id.banner);
			}

			public void onFinish() 
			{
				CountDownTimer _finaltime = new CountDownTimer(9000, 1000) 
				{
					@Override
					public void onFinish() {}

					@Override
					public void onTick(long millisUntilFinished) 
					{
						_imagenBanne.setImageDrawable(null);			
						_imagenBanne.setVisibility(View.INVISIBLE);
					}

				}.start();
				_finaltime.start();

			}

		}.start();
		_contar.start();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();

		// Each pause clears shere, so it only stays true from a tap until the next onPause.
		if(shere){
		}
		shere = false;
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	
		// Refreshes the stop button after returning, since the service may have stopped or started
		// while another screen was in front.
		if(isMyServiceRunning()){
			stop.setVisibility(View.VISIBLE);
		}else{
			stop.setVisibility(View.GONE);
		}
	}	

	public void RegresaInicio() 
	{
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back finishes the activity, and the event is still passed on to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) 
		{
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	//alerta de no conexion a internet
	public boolean isOnline() 
	{
		// Returns true only when a network exists and an HTTP request to the portal answers 200;
		// any other code leaves false without a toast.
		boolean conectado = false;
		if(isNetworkAvailable()) 
		{
			try 
			{
				HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.portal-noticias.example").openConnection());
				// Connecting may wait up to 6 s and reading up to 60 s before the exception path
				// shows the toast.
				urlc.setConnectTimeout(6000);
				urlc.setReadTimeout(60000);
				urlc.connect();
				if(urlc.getResponseCode() == HttpURLConnection.HTTP_OK) 
				{
					conectado = true;
				}

			} 
			catch(Exception e) 
			{
				Log.e("diavolo", "Error checking internet connection", e);
				Toast.makeText(this,"No se pudo conectar con el Servidor. Intentalo mas tarde", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Log.d("diavolo", "No network available!");
			Toast.makeText(this, "No se detecto nigun tipo de red", Toast.LENGTH_SHORT).show();
		}
		return conectado;
	}

	//alerta de no conexion a internet
	public boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True whenever an active network entry exists, without asking whether it is connected.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	public static String reemplazar(String cadena, String busqueda, String reemplazo) {
		// replaceAll treats busqueda as a regular expression. The "=<digits>\b" patterns used
		// here match "=" and the digits literally, and only where the value ends.
		return cadena.replaceAll(busqueda, reemplazo);
	}

	/**
	 * Ad loaded, failed, expanded, collapsed and clicked events are all ignored.
	 */
	@Override
	public void onAdLoaded(AdView adView) {
	}

	@Override
	public void onAdRequestFailed(AdView adView) {
	}

	@Override
	public void onAdExpanded(AdView adView) {
	}

	@Override
	public void onAdCollapsed(AdView adView) {
	}

	@Override
	public void onAdClicked(AdView adView) {
	}
}
