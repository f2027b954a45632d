/*
 * Shows one news article with its image, video, gallery link, sharing actions and reader poll.
 * onCreate reads the section and feed address from the intent extras. It then starts
 * CargarXmlTaskXML for the XML sections or CargarXmlTask for the rest; each replaces the shared
 * _notas and, on success, calls LlenarDAtos on the main thread to fill the views. LlenarDAtos may
 * start CargarXmlTaskEncuesta, whose list sends a vote through GeneraVoto and then calls reload()
 * to restart the screen. Both loaders share _progressdialog, and a failed load shows a maintenance
 * message that closes the screen.
 */
package ultra.noticias;

import adapters.EncuAdapter;
import adapters.GlobalActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnexus.opensdk.BannerAdView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import conexio.ListaRssParserSax;
import conexio.NotaRssParserSax;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import media.handler.mediaPlayerServece;

import object.ObjLista;
import object.ObjNota;

import org.json.JSONArray;
import org.json.JSONObject;

import social.conection.FaceBook;

import util.JSONParser;
import util.diavoljustify;

/**
 * The class-level onClick is empty; every control gets its own anonymous listener instead.
 */
public class AppNota extends GlobalActivity implements OnClickListener {
	// Atributos
	private ObjNota _notas;
	private LinearLayout _layoutEncuestas;
	private ListView encuesta;
	/**
	 * lblfecha is bound in onCreate; the other labels are bound in LlenarDAtos once a note has
	 * loaded.
	 */
	private TextView lblcontenido, lblleermas, lbltitular, lbltesientes,
			lblintro, lblfecha;
	private final int n = 0;
	/**
	 * nTexto holds the note body with each "{espacio}" marker turned into a newline; the "Leer
	 * Mas..." toggle reads it to switch between the preview and the full text.
	 */
	private String nTexto, RutaEcue;
	/**
	 * Set by the XML loader on its background thread; only element 0 is ever shown.
	 */
	private List<ObjNota> lNota;
	private WebView webview;
	private ImageView _play, _vgaleria, _imagenxaquery;
	private ProgressDialog _progressdialog, dialog;
	/**
	 * Set to true when a gallery control opens AppGaleria, and reset to false in onPause.
	 */
	private Boolean shere = false;
	private ImageButton Galeria;
	private EncuAdapter mcAdapter;
	private ImageView imgNota, mface, mtwit, mail, stop;
	/**
	 * After a successful vote this map holds the note's section text under "Seccion" and the
	 * chosen option's label under "voto".
	 */
	private final Map<String, String> articleParams = new HashMap<String, String>();
	/**
	 * getIdEncuesta reads sentimineto as a flat array of pairs: an option label at each even index
	 * and its id at the next odd index.
	 */
	private String[] sentimineto, voto;
	private ArrayList<ObjLista> lEncuesta;
	private int nac;
	private FrameLayout _layoutBanner;
	/**
	 * _titulo comes from the "tipo" extra and only names the tracked screen. _url is the feed
	 * address. _texto is the section label, which onCreate may rewrite. _nombre is the menu the
	 * user came from. _rutaGaleria is worked out in LlenarDAtos.
	 */
	private String _titulo, _url, _texto, _rutaGaleria, _nombre;
	/**
	 * Sent to AppGaleria as "id_noticia".
	 */
	private int id;
	private CargarXmlTask _parseo;
	private CargarXmlTaskXML _parseXML;
	private TextView title;
	/**
	 * While true, the next tap on "Leer Mas..." expands the body. While false, it collapses the
	 * body back to the preview.
	 */
	private Boolean _paraclickleermmas = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vernota);
		Bannersplash(0);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			_titulo = extras.getString("tipo");
			_url = extras.getString("url");
			_texto = extras.getString("texto");
			_nombre = extras.getString("nombre");
		}

		// tracker is inherited from GlobalActivity.
		tracker.setScreenName("Descripci\u00f3n  nota " + "  "
				+ _titulo);

		title = (TextView) findViewById(R.id.titulopagina);

		// The header shows the incoming section label before the remapping below changes _texto.
		title.setText(_texto);

		// Each of the five agenda menus is folded into one section label. That label selects the
		// XML loader below and the header styling further down. These checks use String.equals, so
		// "Agenda DF " must match with its trailing space.
		if (_nombre.equals("Agenda Aguascalientes")
				|| _nombre.equals("Agenda DF ")
				|| _nombre.equals("Agenda Toluca")
				|| _nombre.equals("Agenda Tulancingo")
				|| _nombre.equals("Agenda Veracruz")) {
			_texto = "Agenda de la ciudad";
		}

		// Without a connection neither loader starts; the screen then stays empty apart from a
		// toast.
		if (haveNetworkConnection()) {
			try {
				MostrarBanner();
				// The sections listed here come as RSS XML and are parsed by NotaRssParserSax;
				// every other section is read as JSON. Both paths show the same progress dialog
				// and end in LlenarDAtos or the maintenance dialog.
				if (_texto.equals("F\u00fatbol Mexicano")
						|| _texto.equals("Espect\u00e1culos")
						| _texto.equals("Miscel\u00e1nea")
						| _texto.equals("Agenda de la ciudad")) {
					_parseXML = new CargarXmlTaskXML(this, _url);
					_parseXML.execute(_url);
				} else {
					_parseo = new CargarXmlTask(this, _url);
					_parseo.execute(_url);
				}
			} catch (NullPointerException e) {
				Toast.makeText(this, "No se pudo conectar con el servidor",
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(this, "No se pudo conectar con el servidor",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "Verifica tu conexion a internet",
					Toast.LENGTH_LONG).show();
		}

		// Locks the screen to whichever orientation it opened in, so turning the device does not
		// rotate this screen.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// The stop control is shown only while mediaPlayerServece is running; onResume repeats
		// this check.
		stop = (ImageView) findViewById(R.id.botondetener);
		if (isMyServiceRunning()) {
			stop.setVisibility(View.VISIBLE);
		} else {
			stop.setVisibility(View.GONE);
		}
		stop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				stopService(new Intent(AppNota.this, mediaPlayerServece.class));
				stop.setVisibility(View.GONE);
			}
		});

		lblfecha = (TextView) findViewById(R.id.lblfecha);
		lblfecha.setText("");
		Collator comparator = Collator.getInstance();
		comparator.setStrength(Collator.PRIMARY);

		ImageView _logo = (ImageView) findViewById(R.id.LogoNota);
		RelativeLayout _relativo = (RelativeLayout) findViewById(R.id.RElativeNota);
		String _texto2 = "";

		// "Noticias Estados" is in none of the style lists below, so that menu keeps the layout's
		// default header.
		if (_nombre.equals("Noticias Estados")) {
			_texto = _nombre;
		}
		if (_nombre.equals("Menu Deportes")) {
			// _texto2 is non-empty only for the sports menu, and it is read only by the sports
			// style check.
			_texto2 = _nombre;
		}

		// These are separate ifs, so a later match overrides an earlier one. For example, _texto
		// "Puebla" from "Menu Deportes" first gets the red background and news logo, then the blue
		// background and sports logo.
		if (comparator.equals(_texto, "Nacional e Internacional")
				|| comparator.equals(_texto, "Aguascalientes")
				|| comparator.equals(_texto, "Ciudad de M\u00e9xico")
				|| comparator.equals(_texto, "Estado de M\u00e9xico")
				|| comparator.equals(_texto, "Hidalgo")
				|| comparator.equals(_texto, "Michoac\u00e1n")
				|| comparator.equals(_texto, "Puebla")
				|| comparator.equals(_texto, "Veracruz")
				|| comparator.equals(_texto, "Opini\u00f3n")
				|| comparator.equals(_texto, "Soft")
				|| comparator.equals(_texto, "Urbanismo")
				|| comparator.equals(_texto, "Deportes")) {
			_relativo.setBackgroundColor(Color.argb(140, 199, 28, 0));
			_logo.setImageResource(R.drawable.logonoticias);
		}
		if (comparator.equals(_texto2, "Menu Deportes")
				|| comparator.equals(_texto, "F\u00fatbol Mexicano")) {
			_relativo.setBackgroundColor(Color.argb(140, 105, 172, 223));
			_logo.setImageResource(R.drawable.logoultradeportes);
		}
		if (comparator.equals(_texto, "Ultra Televisi\u00f3n")) {
			_relativo.setBackgroundColor(Color.argb(140, 45, 43, 107));
			_logo.setImageResource(R.drawable.logoultratv);
		}

		// The radio section changes only the background and keeps the layout's logo.
		if (comparator.equals(_texto, "radio")) {
			_relativo.setBackgroundColor(Color.argb(140, 148, 186, 58));
		}
		if (comparator.equals(_texto, "Agenda de la Ciudad")
				|| comparator.equals(_texto, "Espectaculos")
				|| comparator.equals(_texto, "Miscel\u00e1nea")
				|| comparator.equals(_texto, "Video Galer\u00eda")) {
			_relativo.setBackgroundColor(Color.argb(140, 199, 28, 0));
			_logo.setImageResource(R.drawable.logonoticias);
		}
	}

	/**
	 * Builds an ad view in code, places it in the bottom frame and requests an ad. It then hands
	 * off to TiempodeBanner, which hides the frame later.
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
		// Posts to the main thread's looper. After 20000 ms the frame becomes INVISIBLE, which
		// hides the ad but still keeps its space in the layout.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				_layoutBanner.setVisibility(View.INVISIBLE);
				Log.e("CARGADEBANNER", "Banner cargado invisible");
			}
		}, 20000);
	}

	/**
	 * Runs only from a loader's onPostExecute, after _notas is filled. That is after onCreate has
	 * returned, so lblfecha is already bound by then. It binds every view of the note and decides
	 * which extras appear.
	 */
	private void LlenarDAtos() {

		FlurryAgent.onPageView();
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(
						"Descripci\u00f3n nota " + _notas.getTitular())
				.setAction("Nota " + _notas.getTitular())
				.setLabel(_notas.getTitular()).build());
		lbltitular = (TextView) findViewById(R.id.lbltitular);
		lbltitular.setText(_notas.getTitular());

		lblfecha.setText(_notas.getFecha());

		lblintro = (TextView) findViewById(R.id.lblintro);
		lblintro.setText(Html.fromHtml(_notas.getIntro()).toString());
		lblintro.setTextColor(Color.BLACK);

		lblcontenido = (TextView) findViewById(R.id.lblcontenido);
		diavoljustify.justifyText(lblcontenido, 305f);
		nTexto = _notas.getContenido().replace("{espacio}", "\n");
		// Bodies of 300 characters or more show their first 300 characters plus "...". A
		// 450-character body shows 300 characters, and a 250-character body shows in full.
		if (nTexto.length() > 299) {
			lblcontenido.setText(Html.fromHtml(nTexto.substring(0, 300)
					+ "..."));
		} else {
			lblcontenido.setText(Html.fromHtml(nTexto));
		}

		lblleermas = (TextView) findViewById(R.id.lblLeermas);
		// This is the length of the displayed text after HTML conversion. An empty body gets no
		// "Leer Mas..." text and no tap handler.
		if (lblcontenido.length() != 0) {
			lblleermas.setText("Leer Mas...");
			lblleermas.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (_paraclickleermmas) {
						lblcontenido.setText(Html.fromHtml(nTexto));
						_paraclickleermmas = false;
					} else {
						// Textos cortos se muestran completos
						lblcontenido.setText(Html.fromHtml(nTexto.length() > 299
								? nTexto.substring(0, 300) + "..."
								: nTexto));
						_paraclickleermmas = true;
					}
				}
			});
		}
		lblleermas.setTypeface(null, Typeface.BOLD);

		_imagenxaquery = (ImageView) findViewById(R.id.imgnota);

		_imagenxaquery.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(AppNota.this, AppZoomImage.class);
				intent.putExtra("linck", _notas.getImagen());
				startActivity(intent);
			}
		});

		// UrlImageViewHelper fetches the image and sets it on the view. A tap on the image opens
		// AppZoomImage with the same address.
		UrlImageViewHelper.setUrlDrawable(_imagenxaquery, _notas.getImagen());

		webview = (WebView) findViewById(R.id.webView1);
		// The JSON loader sets banner2 to "", so for JSON notes this WebView is given an empty
		// address.
		webview.loadUrl(_notas.getBanner2());

		// A gallery value of "no", "0" or the empty string means the note has no gallery, so the
		// gallery icon is hidden.
		if (_notas.getGaleria().equals("no")
				|| _notas.getGaleria().equals("0")
				|| _notas.getGaleria().equals("")) {

			_vgaleria = (ImageView) findViewById(R.id.vermigaleria);
			_vgaleria.setVisibility(View.INVISIBLE);

		} else {

			_vgaleria = (ImageView) findViewById(R.id.vermigaleria);
			_vgaleria.setVisibility(View.VISIBLE);

			// The note's own urlgaleria stays the address when no branch matches, for example an
			// XML note or a "Menu Deportes" note from a city not listed here.
			_rutaGaleria = _notas.getUrlgaleria();
			try {
				// Some menus and sections replace the note's own gallery address with a fixed
				// endpoint plus the note id. Under "Menu Deportes" each city check is a separate
				// if, but only one can match because _texto holds a single value.
				if (_nombre.equals("Menu principal")
						&& _texto.equals("Nacional")) {
					_rutaGaleria = "http://www.diario-movil.example/noticias/appsml/json/nacionales/?opc=galeria&nota="
							+ _notas.getId_nota();
				} else if (_nombre.equals("Menu Deportes")) {
					if (_texto.equals("Aguascalientes")) {
						_rutaGaleria = "http://www.diario-movil.example/noticias/appsml/json/plaza/?opc=deportesgaleria&plaza=MXAS0002&nota="
								+ _notas.getId_nota();
					}
					if (_texto.equals("Estado de M\u00e9xico")) {
						_rutaGaleria = "http://www.diario-movil.example/noticias/appsml/json/plaza/?opc=deportesgaleria&plaza=MXMO0055&nota="
								+ _notas.getId_nota();
					}
					if (_texto.equals("Puebla")) {
						_rutaGaleria = "http://www.diario-movil.example/noticias/appsml/json/plaza/?opc=deportesgaleria&plaza=MXPA0070&nota="
								+ _notas.getId_nota();
					}
					if (_texto.equals("Michoac\u00e1n")) {
						_rutaGaleria = "http://www.diario-movil.example/noticias/appsml/json/plaza/?opc=deportesgaleria&plaza=MXMN0059&nota="
								+ _notas.getId_nota();
					}
					if (_texto.equals("Hidalgo")) {
						_rutaGaleria = "http://www.diario-movil.example/noticias/appsml/json/plaza/?opc=deportesgaleria&plaza=MXHO0134&nota="
								+ _notas.getId_nota();
					}
					if (_texto.equals("Veracruz")) {
						_rutaGaleria = "http://www.diario-movil.example/noticias/appsml/json/plaza/?opc=deportesgaleria&plaza=MXVZ0116&nota="
								+ _notas.getId_nota();
					}

				} else if (_nombre.equals("Noticias Estados")) {
					_rutaGaleria = "http://www.diario-movil.example/noticias/appsml/json/plaza/?opc=galeria&nota="
							+ _notas.getId_nota();
				}
			} catch (Exception e) {
			}

			// The gallery icon and the gallery button start AppGaleria with the same extras,
			// including the address worked out above.
			_vgaleria.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent GalleryIntenet = new Intent(AppNota.this,
							AppGaleria.class);

					GalleryIntenet.putExtra("id_noticia", id);
					GalleryIntenet.putExtra("texto", "Galeria");
					shere = true;
					GalleryIntenet.putExtra("ruta", _rutaGaleria);
					startActivity(GalleryIntenet);
				}
			});

			Galeria = (ImageButton) findViewById(R.id.botonagaleria);
			Galeria.setBackgroundColor(Color.TRANSPARENT);
			Galeria.setVisibility(View.VISIBLE);
			Galeria.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent GalleryIntenet = new Intent(AppNota.this,
							AppGaleria.class);

					GalleryIntenet.putExtra("id_noticia", id);
					GalleryIntenet.putExtra("texto", "Galeria");
					shere = true;
					GalleryIntenet.putExtra("ruta", _rutaGaleria);
					startActivity(GalleryIntenet);
				}
			});
			Log.i("Diavolo", "galeria");

		}

		title = (TextView) findViewById(R.id.titulopagina);
		// This is a case-sensitive substring test on the feed address. It overrides the header
		// text set in onCreate.
		if (_url.contains("nacional")) {
			title.setText("Nacional");
		}
		mface = (ImageView) findViewById(R.id.fac);
		mface.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				 // Passes the headline, intro, both thumbnails and the link to the FaceBook
				 // activity for sharing.
				 Intent fintent = new
				 Intent(AppNota.this,FaceBook.class);
				 fintent.putExtra("titular",_notas.getTitular());
				 fintent.putExtra("intro",_notas.getIntro());
				 fintent.putExtra("imagen",_notas.getThum2());
				 fintent.putExtra("thum",_notas.getThum());
				 fintent.putExtra("enlace",_notas.getEnlace());
				 startActivity(fintent);
			}
		});

		_layoutEncuestas = (LinearLayout) findViewById(R.id.layoutencuestas);
		encuesta = (ListView) findViewById(R.id.listaencuestas);
		_play = (ImageView) findViewById(R.id.videoplay);
		// A video value of "" or "0" hides the play control. Otherwise a tap opens YoutubeView
		// when videoYT holds an id. Without that id, an address starting with "http" goes to an
		// external player as video/mp4, and anything else goes to TvEnVivo with VODOTV 0.
		if (_notas.getVideo().equals("") || _notas.getVideo().equals("0")) {
			_play.setVisibility(View.INVISIBLE);
		} else {
			_play.setVisibility(View.VISIBLE);
			_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (_notas.getVideoYT().equals("")
							|| _notas.getVideoYT().equals("0")) {
						if (_notas.getVideo().subSequence(0, 4)
								.equals("http")) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setDataAndType(Uri.parse(_notas.getVideo()),
									"video/mp4");
							Log.d("VIDEOHTTP", _notas.getVideo());
							startActivity(i);
						} else {
							Intent _start = new Intent(AppNota.this,
									TvEnVivo.class);
							_start.putExtra("VODOTV", 0);
							_start.putExtra("URL", _notas.getVideo());
							startActivity(_start);
							Log.d("OCTOSHAPE", _notas.getVideo());
						}

					} else {
						Intent _executar = new Intent(AppNota.this,
								YoutubeView.class);
						_executar.putExtra("idvideo", _notas.getVideoYT());
						startActivity(_executar);
					}
				}
			});

		}

		mail = (ImageView) findViewById(R.id.mail);
		mail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mail();
			}
		});

		// JSON notes always reach this branch, because their loader sets aburridos with getString,
		// which returns a string or throws. Their poll address is then the "" set by that loader.
		if (_notas.getAburridos() != null) {
			lbltesientes = (TextView) findViewById(R.id.lbltesientes);
			lbltesientes.setTypeface(null, Typeface.BOLD_ITALIC);
			_layoutEncuestas.setVisibility(View.VISIBLE);
			CargarXmlTaskEncuesta _parse = new CargarXmlTaskEncuesta(this);
			_parse.execute(_notas.getUrlenquesta());
		} else {
			Log.i("Diavolo: Encuestas", "sin encuesta: "
					+ _notas.getUrlenquesta());
			_layoutEncuestas.setVisibility(View.GONE);
			encuesta.setVisibility(View.GONE);
		}

	}

	/**
	 * Playback may have stopped while the screen was hidden, so the stop control is shown or
	 * hidden again here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isMyServiceRunning()) {
			stop.setVisibility(View.VISIBLE);
		} else {
			stop.setVisibility(View.GONE);
		}
	}

	/**
	 * Parses the poll feed on the calling thread, unlike CargarXmlTaskEncuesta, which does the
	 * same work in the background.
	 */
	public ArrayList<ObjLista> getlastencuetas() {

		ListaRssParserSax saxparser = new ListaRssParserSax(
				_notas.getUrlenquesta());
		return saxparser.parse();

	}

	/**
	 * Restarts this screen with its original intent and closes the current one. The note and its
	 * poll counts are then fetched again from the start.
	 */
	public void reload() {
		startActivity(getIntent());
		finish();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Builds a one-column HTML table with the headline, the image, the intro and the article link.
	 * The values are inserted as they are.
	 */
	public String getMail(ObjNota nt) {
		String correo = "<html><head><meta http-equiv=\"Content-Type\" "
				+ "content=\"text/html; charset=utf-8\" /><"
				+ "title>Diario Movil Android</title></head><body>"
				+ "<table width=\"600\" border=\"1\"><tr><td><h3>"
				+ nt.getTitular() + "</h3>" + "</td></tr><tr><td>"
				+ "<img src=\"" + nt.getImagen() + "\">"
				+ "</td></tr><tr><td><p>" + nt.getIntro()
				+ "</p><p><a href=\"" + nt.getEnlace() + "\">"
				+ "Leer mas.....</a> o en " + nt.getEnlace() + "</p>"
				+ "</td></tr></table></body></html>";
		return correo;
	}

	/**
	 * Opens the mobile watch page for the given id with request code 1234.
	 */
	private void startVideo(String videoID) {
		Intent videoClient = new Intent(Intent.ACTION_VIEW);
		videoClient.setData(Uri.parse("http://m.youtube.com/watch?v="
				+ videoID));
		startActivityForResult(videoClient, 1234);
	}

	@SuppressWarnings("deprecation")
	private void mail() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/html");
		i.putExtra(Intent.EXTRA_SUBJECT, "Diario Movil Android");
		i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getMail(_notas)));
		startActivity(Intent.createChooser(i, "Compartir con"));
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		shere = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen, and the key is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void RegresaInicio() {
		Toast.makeText(this, "No se pudo conectar con el Servidor. Intentalo mas tarde",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * No menu resource is inflated here. The mail case in onOptionsItemSelected runs only if a
	 * menu item with that id exists.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Needs an active network, then opens an HTTP connection to the site's root with a 5000 ms
	 * connect timeout. It returns true only for a 200 response. It blocks, so it must be called
	 * off the main thread.
	 */
	public boolean isOnline() {

		boolean value = false;
		if (isNetworkAvailable()) {
			try {
				HttpURLConnection urlc = (HttpURLConnection) (new URL(
						"http://www.diario-movil.example").openConnection());
				urlc.setRequestProperty("User-Agent", "Test");
				urlc.setRequestProperty("Connection", "close");
				urlc.setConnectTimeout(5000);
				urlc.connect();
				if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
					value = true;
				}
			} catch (IOException e) {
				Log.e("diavolo", "Error checking internet connection", e);
			}
		} else {
			Log.d("diavolo", "No network available!");
		}
		return value;
	}

	public boolean isNetworkAvailable() {
		// Any non-null active network counts as available, even one that is not yet connected.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		if (activeNetworkInfo != null)
			return true;
		else
			return false;
	}

	// metodo para generar el voto
	public boolean GeneraVoto(String ruta) {
		// Casts the vote by loading the vote address in an off-screen WebView. loadUrl returns
		// without waiting, so true means only that the load started without an exception.
		boolean votoGenerado = false;
		try {

			WebView _web = new WebView(this);
			_web.loadUrl(ruta);
			votoGenerado = true;
		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
			Log.e("log_tag", ruta);
		}
		return votoGenerado;
	}

	public String getIdEncuesta(String t) {
		String id = "";

		// i takes the values 1, 3, 5, 7, 9 and 11, so indices 0 to 11 are read as six label/id
		// pairs. The last matching label wins, and "" is returned when none matches.
		for (int i = 1; i < 12; i++, i++) {
			if (sentimineto[i - 1].equals(t)) {
				id = sentimineto[i];
			}
		}
		return id;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.mail:
			mail();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Loads a JSON note into _notas in the background.
	 */
	private class CargarXmlTask extends AsyncTask<Object, Void, Object> {
		private final Activity _contextAsyn;
		private final String _rssUrl;

		public CargarXmlTask(Activity activity, String url) {
			this._contextAsyn = activity;
			this._rssUrl = url;
			// The constructor replaces _notas on the main thread before execute. A loader that
			// fails therefore leaves a blank note rather than the previous one.
			_notas = new ObjNota();
		}

		@Override
		protected void onPreExecute() {
			_progressdialog = new ProgressDialog(_contextAsyn,
					ProgressDialog.THEME_HOLO_LIGHT);
			_progressdialog.setMessage(getText(R.string.cargando));
			_progressdialog.getWindow().setDimAmount(0.0f);
			_progressdialog.setCancelable(true);
			_progressdialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					// isCancelled() is still false at this point, so cancel(false) is called and
					// the task is not interrupted if it is running. finish() then closes the
					// screen.
					cancel(isCancelled());
					finish();
				}
			});
			_progressdialog.show();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... args0) {
			try {
				JSONParser _parser = new JSONParser();
				String _objetoCompleto = _parser.GetJSONfromUrl(_rssUrl);

				JSONObject _obj = new JSONObject(_objetoCompleto);

				// The response must have a "directory" array, and each element must hold a "nota"
				// object with every key read below; any missing key throws.
				JSONArray _arrayNotas = _obj.getJSONArray("directory");

				// Every element writes into the same _notas, so the last one wins. An empty array
				// still returns the blank note, and LlenarDAtos then runs on it.
				for (int i = 0; i < _arrayNotas.length(); i++) {
					JSONObject _objeNota = _arrayNotas.getJSONObject(i);
					_notas.setTitular(_objeNota.getJSONObject("nota")
							.getString("titular"));
					_notas.setIntro(_objeNota.getJSONObject("nota").getString(
							"intro"));
					_notas.setFecha(_objeNota.getJSONObject("nota").getString(
							"fecha"));
					_notas.setContenido(_objeNota.getJSONObject("nota")
							.getString("contenido"));
					_notas.setThum(_objeNota.getJSONObject("nota").getString(
							"thum1"));
					_notas.setThum2(_objeNota.getJSONObject("nota").getString(
							"thum2"));
					_notas.setThum3(_objeNota.getJSONObject("nota").getString(
							"thum3"));
					_notas.setGaleria(_objeNota.getJSONObject("nota").getString(
							"galeria"));
					_notas.setVideo(_objeNota.getJSONObject("nota").getString(
							"video"));
					_notas.setLinkweb(_objeNota.getJSONObject("nota").getString(
							"enlace"));
					_notas.setEnlace(_objeNota.getJSONObject("nota").getString(
							"enlace"));
					_notas.setId_nota(_objeNota.getJSONObject("nota").getString(
							"idNota"));
					_notas.setImagen(_objeNota.getJSONObject("nota").getString(
							"imagen"));
					_notas.setVideoYT(_objeNota.getJSONObject("nota").getString(
							"videoYT"));

					_notas.setAburridos(_objeNota.getJSONObject("nota")
							.getString("aburridos"));
					_notas.setContentos(_objeNota.getJSONObject("nota")
							.getString("contentos"));
					_notas.setEnojados(_objeNota.getJSONObject("nota")
							.getString("enojados"));
					_notas.setEmocionados(_objeNota.getJSONObject("nota")
							.getString("emocionados"));
					_notas.setTristes(_objeNota.getJSONObject("nota").getString(
							"tristes"));
					_notas.setIntrigados(_objeNota.getJSONObject("nota")
							.getString("intrigados"));
					// The JSON has none of these fields, so they are set to "".
					_notas.setUrlenquesta("");
					_notas.setBanner("");
					_notas.setBanner2("");
					_notas.setPertenece("");
					_notas.setTexto("");
				}
				return _notas;
			} catch (Exception e) {
				Log.d("Problemasssssssssssssssssss ", e.toString());
				return null;
			}

		}

		@Override
		protected void onPostExecute(Object result) {
			if (result == null) {
				_progressdialog.dismiss();
				AlertDialog.Builder adb = new AlertDialog.Builder(
						AppNota.this, ProgressDialog.THEME_HOLO_LIGHT);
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
				LlenarDAtos();
			}
		}
	}

	/**
	 * Loads the poll options in the background and fills the poll list with them. A vote restarts
	 * the screen.
	 */
	private class CargarXmlTaskEncuesta extends
			AsyncTask<String, Void, ArrayList<ObjLista>> {
		private final Activity _contextAsyn;
		private URL rssUrl;

		public CargarXmlTaskEncuesta(Activity _activity) {
			this._contextAsyn = _activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ArrayList<ObjLista> doInBackground(String... params) {
			try {

				ListaRssParserSax saxparser = new ListaRssParserSax(params[0]);
				return saxparser.parse();

			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(final ArrayList<ObjLista> result) {
			// On failure the result is null, so the list gets no adapter and no click handler.
			if (result != null) {

				mcAdapter = new EncuAdapter(_contextAsyn, result);
				encuesta.setAdapter(mcAdapter);
				encuesta.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View vi,
							final int position, long id) {

						// getChildAt indexes only the rows now on screen, so the first visible
						// position is subtracted. Position 5 with first visible position 3 reads
						// child 2.
						TextView txt = (TextView) parent.getChildAt(
								position - encuesta.getFirstVisiblePosition())
								.findViewById(R.id.lista_rutavoto);
						// The hidden lista_rutavoto text is the vote address, and lista_sentir is
						// the option's label.
						final String keyword = txt.getText().toString();
						TextView view = (TextView) parent.getChildAt(
								position - encuesta.getFirstVisiblePosition())
								.findViewById(R.id.lista_sentir);
						final String keyword2 = view.getText().toString();

						AlertDialog.Builder adb = new AlertDialog.Builder(
								AppNota.this,
								ProgressDialog.THEME_HOLO_LIGHT);
						adb.setTitle("");
						adb.setMessage("Realmente deseas votar por esta opci\ufffdn?");
						adb.setPositiveButton("Si",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										// On success it shows a toast, records the section and
										// label, and restarts the screen so fresh counts load. On
										// failure it only shows a toast.
										if (GeneraVoto(keyword)) {
											Toast.makeText(AppNota.this,
													"Voto realizado",
													Toast.LENGTH_SHORT)
													.show();

											articleParams.put("Seccion",
													_notas.getTexto());
											articleParams.put("voto",
													keyword2);

											reload();
										} else {
											Toast.makeText(AppNota.this,
													"Voto no realizado",
													Toast.LENGTH_SHORT)
													.show();
										}

										Log.v("value ", "result is " + keyword);
									}
								});
						adb.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();

									}
								});
						adb.show();
					}
				});
			}
		}

	}

	/**
	 * Loads an RSS XML note in the background and shows the first item.
	 */
	private class CargarXmlTaskXML extends AsyncTask<Object, Void, Object> {
		private final Activity _contextAsyn;
		private final String _rssUrl;

		public CargarXmlTaskXML(Activity activity, String url) {
			this._contextAsyn = activity;
			this._rssUrl = url;
			_notas = new ObjNota();
		}

		@Override
		protected void onPreExecute() {
			_progressdialog = new ProgressDialog(_contextAsyn,
					ProgressDialog.THEME_HOLO_LIGHT);
			_progressdialog.setMessage(getText(R.string.cargando));
			_progressdialog.getWindow().setDimAmount(0.0f);
			_progressdialog.setCancelable(true);
			_progressdialog.setOnCancelListener(new OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					cancel(isCancelled());
					finish();
				}
			});
			_progressdialog.show();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... args0) {
			try {

				NotaRssParserSax saxparser = new NotaRssParserSax(_rssUrl);
				lNota = saxparser.parse();

				return lNota;
			} catch (Exception e) {
				Log.d("Problemasssssssssssssssssss ", e.toString());
				return null;
			}

		}

		@Override
		protected void onPostExecute(Object result) {
			// Same failure handling as the JSON loader: maintenance message, then the screen
			// closes. A feed with no note takes it too.
			if (result == null || lNota.isEmpty()) {
				_progressdialog.dismiss();
				AlertDialog.Builder adb = new AlertDialog.Builder(
						AppNota.this, ProgressDialog.THEME_HOLO_LIGHT);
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
				// Only the first parsed note is shown. The list is known to be non-empty because
				// of the check above.
				_notas = lNota.get(0);
				LlenarDAtos();
			}
		}
	}

	/**
	 * Forces portrait when any other orientation is requested, and does nothing when portrait is
	 * already requested.
	 */
	protected void setOrientation() {
		int current = getRequestedOrientation();
		if (current != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

}
