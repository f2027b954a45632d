package ultra.noticias;

import adapters.GaleriaAdapter;
import adapters.GlobalActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import conexio.GaleriaRssParserSax;

import java.util.ArrayList;
import java.util.List;

import object.ObjGaleria;

import org.json.JSONArray;
import org.json.JSONObject;

import util.JSONParser;

/**
 *  Actividad para mostrar el contenido de la galeria
 *  en una nota seleccionada
 *
 */
public class AppGaleria extends GlobalActivity {
	
	private int id_nota;
	private int nac;
	private String _texto;
	private String _urlgal;
	private String tipo;
	private CargarXmlTask _parseo;
	private String[] texto;
	private String[] Imgid;
	private final int n = 0;
	private ProgressDialog _progressdialog;
	private final ProgressDialog dialog = null;
	private ViewPager pager;
	private final Context context = this;
	private CargarXmlTaskXML _parseXML;
	private List<ObjGaleria> lGaleria;

	/*
	 * En el Oncreate se verifican los parametros con los que llega la vista (Url, Titulo)
	 * posteriormente dependiendo del tipo de contenido(Xml o Json) se hace su parseo  
	 */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		
    	super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ac_image_pager);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			_urlgal = extras.getString("ruta");
			_texto = extras.getString("texto");
		} else {
			Log.e("diavolo", "Ups no hay parametros extra");
		}
		// Without a connection, neither task starts and the gallery closes.
		if (haveNetworkConnection()) {
			try {

			// The listed section names, and an empty one, use the XML feed, and every other name
			// uses JSON. If _texto is null, the catch below takes it, no task starts and the pager
			// stays empty.
			if(_texto.equals("")||_texto.equals("Nacional")||_texto.equals("Aguascalientes")||_texto.equals("Estado de México")||
					_texto.equals("Hidalgo")||_texto.equals("Michoacán")||_texto.equals("Veracruz")||_texto.equals("Puebla")){
				// The pager must be looked up before the task starts, because onPostExecute sets
				// its adapter.
				pager = (ViewPager) findViewById(R.id.pager);
				_parseXML =  new CargarXmlTaskXML(this,_urlgal);
				_parseXML.execute(_urlgal); 
                
			
			}else{
				pager = (ViewPager) findViewById(R.id.pager);
				_parseo = new CargarXmlTask(this, _urlgal);
				_parseo.execute(_urlgal);
		
			}
	
		}catch(NullPointerException e){e.printStackTrace();
		}catch(Exception e){e.printStackTrace();
		}
			
			
			
			
		} else {
			Toast.makeText(this, "Verifica tu conexion a internet", Toast.LENGTH_LONG).show();
			finish();
		}
		

								
				
	}

	/*
	 * Clase para el parseo de noticias (Json)
	 */
	private class CargarXmlTask extends AsyncTask<Object, Void, List<ObjGaleria>> {

		/**
		 * Loads the gallery from JSON. A null result means any failure.
		 */
		private final Activity _contextAsyn;
		private final String _rssUrl;

		public CargarXmlTask(Activity _activity, String url) {

			this._contextAsyn = _activity;
			this._rssUrl = url;

		}

		protected void onPreExecute() {
			// Both tasks store their dialog in the same field, which works because only one of
			// them starts per onCreate.
			_progressdialog = new ProgressDialog(_contextAsyn, AlertDialog.THEME_HOLO_LIGHT);

			_progressdialog.setMessage(getText(R.string.cargando));
			// A dim amount of 0 leaves the screen behind the dialog undimmed.
			_progressdialog.getWindow().setDimAmount(0);
			_progressdialog.setCancelable(true);

			_progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog cancels the task and closes the gallery. AsyncTask
					// then skips onPostExecute for it.
					CargarXmlTask.this.cancel(CargarXmlTask.this.isCancelled());
					finish();
				}
			});

			_progressdialog.show();

			super.onPreExecute();

		}

		/**
		 * The expected shape is {"directory":[{"foto":{"id","pie","imagen"}},...]}. A missing key
		 * throws, and the whole list becomes null.
		 */
		protected List<ObjGaleria> doInBackground(Object... params) {
			
			//objeto para el manejo de los datos Json
			ObjGaleria _foto = null;
			
			//lista que almacenara todos los "objetos" 
			List<ObjGaleria> galeriListas = new ArrayList<ObjGaleria>();
			
            String objetoCompleto = null;
			try {
				//instancia de la clase parser
				JSONParser parser = new JSONParser();
				
				//obtenemos todo el objeto Json como un cadena
	            objetoCompleto = parser.GetJSONfromUrl(_rssUrl);
				
	
				
				// Un objeto JSON que obtiene todo el contenido Json
				JSONObject jsonObjects = new JSONObject(objetoCompleto);

				// Un arreglo Json que contiene todas las fotografias de la galeria
				JSONArray jsonArrary = jsonObjects.getJSONArray("directory");
				
				for (int i = 0; i < jsonArrary.length(); i++) {
					// Un objeto Json para seleccionar la foto y datos de la
					// posicion i del jsonArray
					JSONObject galeriObjet = jsonArrary.getJSONObject(i);
					
					 _foto = new ObjGaleria();

					_foto.setId_nota(galeriObjet.getJSONObject("foto").getString(
							"id"));
					_foto.setTexto(galeriObjet.getJSONObject("foto").getString(
							"pie"));
					_foto.setImagen(galeriObjet.getJSONObject("foto").getString(
							"imagen"));
					// The thumbnail uses the same "imagen" value as the full image.
					_foto.setThum(galeriObjet.getJSONObject("foto").getString(
							"imagen"));
					//agregar el objeto a la lista
					galeriListas.add(i, _foto);

				}
				
				

				
		
			} catch (Exception e) {
				// Null tells onPostExecute to show the maintenance message. An empty "directory"
				// array gives an empty list instead, so the pager gets zero pages.
				galeriListas = null;
				Log.d("Errrorrrrrr Galeriaaaa ", e.toString());


			}
			return galeriListas;
		}

		protected void onPostExecute(final List<ObjGaleria> result) {
			// On failure the dialog is closed first, and pressing OK closes the gallery.
			if(result == null){
				_progressdialog.dismiss();
				AlertDialog.Builder adb = new AlertDialog.Builder(AppGaleria.this, AlertDialog.THEME_HOLO_LIGHT);
				adb.setMessage(getText(R.string.ManteniemientoSeccion));
				adb.setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {

						finish();
					}

				});

				adb.show();
				
							
			}else{
			
				_progressdialog.dismiss();
				GaleriaAdapter _adpter = new GaleriaAdapter(_contextAsyn, result);
				pager.setAdapter(_adpter);
				// Returning false leaves the touch unconsumed, so the ViewPager still handles
				// swipes.
				pager.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						
			
						return false;
					}
				});		
			
			}
		}
	}

	
	/*
	 * Clase para el parseo de las noticias (Xml) 
	 */
	private class CargarXmlTaskXML extends
	AsyncTask<Object, Void, List<ObjGaleria>> {
		
		private final Activity _contextAsyn;
		private final String _rssUrl;
		
		public CargarXmlTaskXML(Activity _activity, String url) {
			
			this._contextAsyn = _activity;
			this._rssUrl = url;
		}
		
		protected void onPreExecute() {
			_progressdialog = new ProgressDialog(_contextAsyn, AlertDialog.THEME_HOLO_LIGHT);
			_progressdialog.setMessage(getText(R.string.cargando));
			_progressdialog.getWindow().setDimAmount(0);
			_progressdialog.setCancelable(true);
			
			_progressdialog
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				public void onCancel(DialogInterface dialog) {
					CargarXmlTaskXML.this.cancel(CargarXmlTaskXML.this
							.isCancelled());
					finish();
				}
			});
			
			_progressdialog.show();
			
			super.onPreExecute();
			
		}

		
		/**
		 * Loads the gallery from the XML feed with the SAX parser. Any exception gives null, as in
		 * the JSON task.
		 */
		protected List<ObjGaleria> doInBackground(Object... params) {

			List<ObjGaleria> galeriListas;
			try{
				
				//instancia de la clase para hacer el parseo
				GaleriaRssParserSax saxparser = new GaleriaRssParserSax(_rssUrl);
				// The list is also kept in lGaleria, which is written from the background thread.
				lGaleria = saxparser.parse();
				galeriListas=lGaleria;
				

			}catch(Exception e){
				galeriListas=null;
				Log.d("Errrorrrrrr Galeriaaaa ", _rssUrl);
				
			}
			return galeriListas;
		}

		protected void onPostExecute(final List<ObjGaleria> result) {
			if(result == null){
				_progressdialog.dismiss();
				AlertDialog.Builder adb = new AlertDialog.Builder(AppGaleria.this, AlertDialog.THEME_HOLO_LIGHT);
				adb.setMessage(getText(R.string.ManteniemientoSeccion));
				adb.setPositiveButton(getText(R.string.ok), new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int id) {
						
						finish();
					}
					
				});
				
				adb.show();
				
				
			}else{
				
				_progressdialog.dismiss();
				GaleriaAdapter _adpter = new GaleriaAdapter(_contextAsyn, result);
				pager.setAdapter(_adpter);
				pager.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {

						return false;
					}
				});		
				
			}
		}
		
	} 

	
	

}
