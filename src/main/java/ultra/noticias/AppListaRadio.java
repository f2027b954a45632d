/*
 * Shows a list of stations and news items parsed from the URL passed in the launching intent, and
 * starts or stops a background playback service for the chosen station. onCreate loads ads, starts
 * CargarXmlTask to fill lLista and the list adapter, and wires the buttons. Tapping a station runs
 * Loading, which hands the stream URL and a replay offset to mediaPlayerServece, then shows the
 * stop and replay controls if the service is reported running. The one-hour, two-hour and live
 * buttons replay the last tapped station through _stream and _titular, and both tasks share the
 * _progressdialog field.
 */
package ultra.noticias;

import adapters.GlobalActivity;
import adapters.ListAdapterRadio;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.appnexus.opensdk.InterstitialAdView;
import com.google.android.gms.analytics.HitBuilders;

import conexio.ListaRssParserSax;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import media.handler.mediaPlayerServece;

import object.ObjLista;

public class AppListaRadio extends GlobalActivity implements AdListener{

    /**
     * Held so the anonymous listeners can pass the activity to new Loading tasks without
     * qualifying this.
     */
    private final Activity _context = this;
    /**
     * A separate instance, not the running service; the click handlers only reset its _xusuario
     * flag before starting playback.
     */
    private final mediaPlayerServece _usuario = new mediaPlayerServece();

    private String menutipo;
    private ListAdapterRadio _adapterLista;
    private ProgressDialog _progressdialog;
    private ListView miLista;
    private Button _unaHora, _dosHora, _alaire, _videoenvivo;
    private LinearLayout _horaControles;

    private CargarXmlTask _parseo;
    public ImageView botonstop;
    private TextView _reprod;
    private Loading _cargarLoading;
    private ProgressDialog dialog;
    private AlertDialog.Builder _cargandoDialogo;

    private String url;
    private String ruta;
    /**
     * Guards the dismiss of dialog in onPause and onDestroy; dialog is only touched while this is
     * true.
     */
    private Boolean shere = false;
    private MediaPlayer mediaPlayer;
    private String titulo;
    private ImageView vista;
    private ArrayList<ObjLista> lLista;

    private final Map<String, String> articleParams = new HashMap<>();
    private FrameLayout _layoutBanner;

    private CargarXmlTask botonimg;
    private String _stream;
    /**
     * Boxed flag set on each station tap, true only when the item's getFecha() returns "Puebla";
     * Loading reads it to decide whether the replay controls are shown.
     */
    private Boolean _mostrarUnahora;
    /**
     * Replay offset sent to the service as the unahora extra: 0 for live, 1 and 2 for the one- and
     * two-hour buttons; it must be set before Loading runs because doInBackground reads the field.
     */
    private int _horaPlay = 0;
    private String _titular;
    private String _estado;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_listaradio);
        Bannersplash(1);

        tracker.setScreenName("Sonar FM");

        //Enlaza todos las variables con el formulario main_listaradio.xml
        miLista = (ListView) findViewById(R.id.listanotas);
        // Without extras, url and ruta stay null and the feed task receives null, which ends in
        // the maintenance dialog when parsing throws.
        Bundle extras = getIntent().getExtras(); //getExtras recoger parametros enviados des intent
        if (extras != null) {
            titulo = extras.getString("texto");//Encuentra el valor de la variable key en el parametro para recogerlo
            url = extras.getString("url");
            setTitle(titulo);
            ruta = url;
        }

        // The ads and the feed download only start when haveNetworkConnection() reports a
        // connection; otherwise a long toast is shown and the screen closes.
        if (haveNetworkConnection()) {
            try {
                MostrarSplash();
                MostrarBanner();

                // Runs on the task's default executor; the parsed list comes back in onPostExecute
                // on the main thread.
                _parseo = new CargarXmlTask(this);
                _parseo.execute(new String[]{ruta});
            } catch (NullPointerException e) {
                Toast.makeText(this, R.string.ServidorFuera, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            } catch (Exception e) {
                Toast.makeText(this, R.string.ServidorFuera, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, R.string.ServidorFuera, Toast.LENGTH_LONG).show();
            // finish() does not end onCreate, so the view lookups and listeners below are still
            // set up before the activity closes.
            finish();
        }


        _reprod = (TextView) findViewById(R.id.reproduccion);
        botonstop = (ImageView) findViewById(R.id.botondetener);
        _unaHora = (Button) findViewById(R.id.imagetum);
        _dosHora = (Button) findViewById(R.id.imagetum2);
        _alaire = (Button) findViewById(R.id.imagetum3);
        _videoenvivo = (Button) findViewById(R.id.imagetum4);
        _horaControles = (LinearLayout) findViewById(R.id.horacontroles);

        // Restores the stop button and station name when playback survived a previous screen,
        // using the title stored earlier with set_estacion.
        if (isMyServiceRunning()) {
            botonstop.setVisibility(ImageView.VISIBLE);
            _reprod.setVisibility(TextView.VISIBLE);
            _reprod.setText(get_estacion());
        }

        //le da funcinalidad al boton de parar
        botonstop.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Stopping the service also hides the replay controls, since they only act on a
                // playing station.
                stopService(new Intent(AppListaRadio.this, mediaPlayerServece.class));
                botonstop.setVisibility(ImageView.GONE);
                _reprod.setVisibility(TextView.GONE);
                _horaControles.setVisibility(LinearLayout.GONE);
            }
        });

        _unaHora.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each replay button stops the current playback first, then restarts the same
                // _stream with a new _horaPlay; for example the two-hour button sends unahora 2 to
                // a fresh service start.
                stopService(new Intent(AppListaRadio.this, mediaPlayerServece.class));
                _usuario._xusuario = false;
                _cargarLoading = new AppListaRadio.Loading(_context);
                _horaPlay = 1;
                _cargarLoading.execute(_stream);
                _reprod.setText(_titular);
                Log.e("HORRRRRAAAAAAARETRASO","_unahora");
                set_estacion(_titular); //guarda el titulo de la estacion
            }

        });

        _dosHora.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopService(new Intent(AppListaRadio.this, mediaPlayerServece.class));
                _usuario._xusuario = false;
                _cargarLoading = new AppListaRadio.Loading(_context);
                _horaPlay = 2;
                _cargarLoading.execute(_stream);
                _reprod.setText(_titular);
                Log.e("HORRRRRAAAAAAARETRASO","_doshoras");
                set_estacion(_titular); //guarda el titulo de la estacion
            }

        });

        _alaire.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopService(new Intent(AppListaRadio.this, mediaPlayerServece.class));
                _usuario._xusuario = false;
                _cargarLoading = new AppListaRadio.Loading(_context);
                _horaPlay = 0;
                _cargarLoading.execute(_stream);
                _reprod.setText(_titular);
                Log.e("HORRRRRAAAAAAARETRASO","_alaire");
                set_estacion(_titular); //guarda el titulo de la estacion
            }

        });

        _videoenvivo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Playback is stopped before the live video opens so both streams do not play at
                // once.
                stopService(new Intent(AppListaRadio.this, mediaPlayerServece.class));

                Intent _start = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with a video type lets an installed player app open the HLS address;
                // this screen does not play the video itself.
                _start.setDataAndType(Uri.parse("http://video.example/live/playback.m3u8"), "video/mp4");
                startActivity(_start);

                botonstop.setVisibility(ImageView.GONE);
                _reprod.setVisibility(TextView.GONE);
                _horaControles.setVisibility(LinearLayout.GONE);
            }

        });

        miLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lLista is the same list given to the adapter, so the tapped position maps
                // directly to the shown row.
                ObjLista mn = lLista.get(position);

                    menutipo = mn.getTipo();

                    // The two type checks are independent ifs; an item of any other type does
                    // nothing.
                    if (menutipo.equals("nota")) {
                        Intent intento0 = new Intent(AppListaRadio.this, AppNota.class);
                        intento0.putExtra("tipo", menutipo);
                        intento0.putExtra("url", mn.getXml());
                        intento0.putExtra("texto", titulo);
                        intento0.putExtra("nombre", titulo);
                        startActivity(intento0);
                    }

                // A station tap logs an analytics event, restarts the service with the station
                // stream at live offset 0, and remembers the station for the replay buttons.
                if (menutipo.equals("estacion")) {

                        tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Audio en Vivo") //categoria del ej audio, video, seccion
                                .setAction("Audio en Vivo "+mn.getTitular()) //accion que realizo ej reprodució
                                .setLabel(mn.getTitular()) //nombre del archivo ej. video 001
                                .build());
                        Log.d("UTRARADIOOOOOOOOOO", mn.getTitular());

                        stopService(new Intent(AppListaRadio.this, mediaPlayerServece.class));
                        _usuario._xusuario = false;

                        _cargarLoading = new Loading(_context);
                        _horaPlay=0;
                        _cargarLoading.execute(mn.getStream());
                        _reprod.setText(mn.getTitular());
                        set_estacion(mn.getTitular()); //guarda el titulo de la estacion
                        // This runs before Loading.onPostExecute can, since both execute on the
                        // main thread, so the flag is already set when the task decides whether to
                        // show the replay controls.
                        if (mn.getFecha().equals("Puebla")){
                            _mostrarUnahora = true;
                        }else{
                            _mostrarUnahora = false;
                        }
                        // These three fields are only set here, so the replay buttons reuse
                        // whatever station was tapped last.
                        _stream = mn.getStream();
                        _titular = mn.getTitular();
                        _estado = mn.getFecha();
                    }


            }

        });
    }//Fin oncreate

    /**
     * Only this interstitial registers the activity as its listener, so onAdLoaded is reached
     * through it.
     */
    private void MostrarSplash(){
        InterstitialAdView iav = new InterstitialAdView(this);
        iav.setPlacementID(IDSPLASHSCREEN);
        iav.setAdListener(this);
        iav.loadAd();

        Log.e("CODIGOSPLASHHRADIOOO",IDSPLASHSCREEN);
    }

    /**
     * The banner gets no listener, so its load does not go through onAdLoaded.
     */
    private void MostrarBanner(){
        BannerAdView bav = new BannerAdView(this);
        bav.setPlacementID(IDBANNER);
        bav.setShouldServePSAs(true);
        bav.setOpensNativeBrowser(true);

        _layoutBanner = (FrameLayout) findViewById(R.id.banner_bottom);
        _layoutBanner.addView(bav);
        bav.loadAd();

        Log.e("CODIGOBANNERRRADIOOOO",IDBANNER);
        _layoutBanner.setVisibility(LinearLayout.VISIBLE);

        // Starts the timer that hides the banner container 20 seconds after it was shown.
        TiempodeBanner();
    }

    private void TiempodeBanner(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE keeps the banner area's space in the layout, so the list does not
                // shift when the banner disappears.
                _layoutBanner.setVisibility(LinearLayout.INVISIBLE);
                Log.e("CARGADEBANNER", "Banner cargado invisible");
            }
        }, 20000);
    }

    /**
     * Shows the interstitial as soon as it is ready.
     */
    @Override
    public void onAdLoaded(AdView adView) {
        Log.d("onAdLoaded", "El Ad fue cargado - Muestro el Ad");
        // The cast holds because only the interstitial from MostrarSplash sets this listener.
        InterstitialAdView iav = (InterstitialAdView) adView;
        iav.show();
    } //Fin onAdloaded

    @Override
    public void onAdRequestFailed(AdView adView) {
    } //Fin onAdFailed


    @Override
    public void onAdExpanded(AdView adView) {
    }
    @Override
    public void onAdCollapsed(AdView adView) {
    }
    @Override
    public void onAdClicked(AdView adView) {
    }


    /**
     * Downloads and parses the feed off the main thread, showing a cancellable loading dialog
     * while it runs.
     */
    private class CargarXmlTask extends AsyncTask<String, Void, ArrayList<ObjLista>> { //Descargar la lista

        private final Activity _contextAsyn;
        private URL rssUrl;

        public CargarXmlTask(Activity _activity) { //implementar el contexto
            _contextAsyn = _activity;
        }

        @Override
        protected void onPreExecute() {//mensaje de cargando mid
            // Replaces the shared _progressdialog field; the dialog created last is the one later
            // dismissed.
            _progressdialog = new ProgressDialog(_contextAsyn, ProgressDialog.THEME_HOLO_LIGHT);
            _progressdialog.setMessage(getText(R.string.cargando));
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            _progressdialog.getWindow().setDimAmount(0f);
            _progressdialog.setCancelable(true);
            // Cancelling passes the current cancelled flag, false the first time, so the running
            // parse is not interrupted; the screen is closed instead.
            _progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    //Cancela el parseo
                    cancel(isCancelled());
                    finish();
                }
            });
            _progressdialog.show();

            super.onPreExecute();
        } //OnpreExecute() fin

        @Override
        protected ArrayList<ObjLista> doInBackground(String... params) {//Descarga toda la información para dividirla
            // Stays null if parsing throws, since the exception is swallowed; a null result is how
            // failure reaches onPostExecute.
            ArrayList<ObjLista> list = null;

            try {

                ListaRssParserSax saxparser = new ListaRssParserSax(params[0]);
                // lLista is written on the background thread and read later by the adapter and the
                // click handler on the main thread.
                lLista = saxparser.parse();
                list = lLista;

            } catch (Exception e) {
            }
            return list;

        } //Doinbackground fin workstheard(hilo)

        protected void onPostExecute(ArrayList<ObjLista> result) {

            // A null result shows the maintenance message, and its OK button closes the screen.
            if (result == null) {
                _progressdialog.dismiss();

                AlertDialog.Builder adb = new AlertDialog.Builder(AppListaRadio.this, AlertDialog.THEME_HOLO_LIGHT);
                adb.setMessage(AppListaRadio.this.getText(R.string.ManteniemientoSeccion));
                adb.setPositiveButton(AppListaRadio.this.getText(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
                adb.show();
            } else {
                _progressdialog.dismiss();
                // Built from lLista, which is the same list as result when parsing succeeded.
                _adapterLista = new ListAdapterRadio(_contextAsyn, lLista);
                //Añade a miLista el _adapterLista que es el que hara el formato con los parametros ya parseados
                miLista.setAdapter(_adapterLista);
            }

        } //Onpostexecute fin

    }

    ///////Zona de Estacion

    class Loading extends AsyncTask<String, Void, Object> {


        /**
         * Kept so the loading dialog and the failure toast are shown against the starting
         * activity.
         */
        private final Activity _contexLoading;


        public Loading(Activity _context) {

            _contexLoading = _context;

        }


        /**
         * Same loading dialog as the feed task, but cancelling it stops the playback service
         * instead of closing the screen.
         */
        protected void onPreExecute() {
            _progressdialog = new ProgressDialog(_contexLoading, ProgressDialog.THEME_HOLO_LIGHT);
            _progressdialog.setMessage(getText(R.string.cargando));
            _progressdialog.getWindow().setDimAmount(0f);
            _progressdialog.setCancelable(true);
            _progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    //Cancela la carga y detiene el servicio
                    cancel(isCancelled());
                    stopService(new Intent(AppListaRadio.this, mediaPlayerServece.class));
                }
            });
            _progressdialog.show();
        } //OnpreExecute() fin


        @Override
        protected Object doInBackground(String... params) {//Inicia el servicio de reproduccion con el stream

            // One player serves every tap, and onDestroy releases it.
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();


            try {

                // The stream URL passes through the url field, overwriting the feed address
                // received from the intent.
                url = params[0];
                Intent intentoRadio = new Intent(AppListaRadio.this, mediaPlayerServece.class);
                intentoRadio.putExtra("stream", url.replace(" ",""));
                // Read here off the main thread, so it carries the value set by the click handler
                // just before execute.
                intentoRadio.putExtra("unahora",_horaPlay);
                startService(intentoRadio);

            }catch (Exception e){

            }
            return null;
        }//Doinbackground fin workstheard(hilo)

        protected void onPostExecute(Object result) {

            // Decides the visible controls by asking the system whether the service is running
            // rather than trusting startService; if it is not running, the stop button and station
            // name are hidden and a toast is shown.
            if (isMyServiceRunning()){
                _progressdialog.dismiss();
                botonstop.setVisibility(ImageView.VISIBLE);
                _reprod.setVisibility(TextView.VISIBLE);

                // The replay buttons appear only for stations flagged in the tap handler;
                // otherwise their row stays invisible but keeps its space.
                if (_mostrarUnahora){
                    _horaControles.setVisibility(LinearLayout.VISIBLE);
                }else{
                    _horaControles.setVisibility(LinearLayout.INVISIBLE);
                }

            }else{
                _progressdialog.dismiss();
                botonstop.setVisibility(ImageView.GONE);
                _reprod.setVisibility(TextView.GONE);
                Toast.makeText(_contexLoading, R.string.ServidorFuera, Toast.LENGTH_LONG).show();
            }

            super.onPostExecute(result);
        }
    }


    /**
     * Relaunches this screen with the same intent, so its extras and feed URL are reused, then
     * closes the current copy.
     */
    public void reload() {
        Intent intent = getIntent();
        startActivity(intent);
        finish();


    }

    protected void onPause() {
        super.onPause();

        // The flag is cleared on every pause, so later callbacks will not dismiss the same dialog
        // again.
        if (shere) {
            dialog.dismiss();

        }
        shere = false;
    }

    public void onDestroy() {
        super.onDestroy();
        if (shere) {
            dialog.dismiss();

        }
        // Releases the player created by the first Loading task, if any ran.
        if (mediaPlayer != null) mediaPlayer.release();

    }




    public void RegresaInicio() {
        finish();
    }






    /**
     * The back key closes the screen, and the event is still passed to the default handling.
     */
    public boolean onKeyDown(int codigoTCL, KeyEvent evento) {
        if (codigoTCL == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(codigoTCL, evento);
    }


    /**
     * Counts as online only when a network exists and the test request returns HTTP 200; a connect
     * timeout of 5000 ms or any IOException yields false.
     */
    public boolean isOnline() {
        boolean estoyconectado = false;
        if (isNetworkAvailable()) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.site.example")
                        .openConnection());
                urlc.setRequestProperty("User-Agent", "Test");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(5000);
                urlc.connect();
                estoyconectado = (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (IOException e) {
                Log.e("diavolo", "Error checking internet connection", e);
            }
        } else {
            Log.d("diavolo", "No network available!");
        }
        return estoyconectado;
    }

    /**
     * Any non-null active network counts as available; its connected state is not checked.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    //Deteccion del servicio de reproduccion en ejecucion
    @Override
    public boolean isMyServiceRunning() {
        // Looks for the playback service by its full class name among the running services, so
        // renaming or moving that class requires changing this string.
        ActivityManager manager = (ActivityManager) getSystemService(AppListaRadio.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("media.handler.mediaPlayerServece".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


}
