/*
 * Signs the user in to Facebook through the SDK's Facebook object, then shows the article passed
 * in the launching intent's extras and posts it to the user's feed. onCreate builds the session
 * object; if the session is valid it calls ShowWall at once, otherwise authorize runs and its
 * listener calls ShowWall on success or finishes the activity on error or cancel. ShowWall copies
 * the extras into fields, fills the views and wires both buttons. The publish button starts
 * MyAsyncTask, which reads those same fields to build the post and reports the outcome with a
 * toast.
 */
package social.conection;

import adapters.GlobalActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import ultra.noticias.R;

/**
 * Actividad para conectarse con la API de facebook y poder publicar
 * contenido en el muro del usuario que se conecto
 *
 */
public class FaceBook extends GlobalActivity {
	
	//APP_ID api facebook
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	
	
	//Componentes para mostrar los datos obtenidos del enlace seleccionado
	private String Mensaje;
	private String titular;
	private String intro;
	private String imagen;
	private String enlace;
	private String thum;
	private String link;
	private TextView Titular;
	private TextView Intro;
	private ImageView Imagen;
	
	private Button publicar;
	private Button cancelar;
	private ProgressDialog dialog;
	
	//Objectos para poder conectarnos con facebook
	//y asi poder publicar la publicacion
	Facebook mFacebook;
    private AsyncFacebookRunner mAsyncRunner;
    
    //El arreglo de permisos para poder escribir en el muro de facebook
    String[] permissions = new String[] {
    	    "user_about_me",
    	    "user_activities",
    	    "user_birthday",
    	    "user_checkins",
    	    "user_education_history",
    	    "user_events",
    	    "user_groups",
    	    "user_hometown",
    	    "user_interests",
    	    "user_likes",
    	    "user_location",
    	    "user_notes",
    	    "user_online_presence",
    	    "user_photo_video_tags",
    	    "user_photos",
    	    "user_relationships",
    	    "user_relationship_details",
    	    "user_religion_politics",
    	    "user_status",
    	    "user_videos",
    	    "user_website",
    	    "user_work_history",
    	    "email",
    	    "read_friendlists",
    	    "read_insights",
    	    "read_mailbox",
    	    "read_requests",
    	    "read_stream",
    	    "xmpp_login",
    	    "ads_management",
    	    "create_event",
    	    "manage_friendlists",
    	    "manage_notifications",
    	    "offline_access",
    	    "publish_checkins",
    	    "publish_stream",
    	    "rsvp_event",
    	    "sms",
    	    "manage_pages"
    	};

 
 
 
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_facebook);
		
		// The Facebook object holds the session state that isSessionValid, authorize and request
		// all use, so it must exist before anything else here touches it.
		mFacebook = new Facebook(APP_ID);
		
        mAsyncRunner = new AsyncFacebookRunner(mFacebook);
        
        // With a saved valid session the permission dialog is skipped and the article screen
        // appears at once; otherwise ShowWall runs only from onComplete.
        if (mFacebook.isSessionValid()) {
            ShowWall();
        } else {
     	   // authorize may open another activity to log in, and its result returns through
     	   // onActivityResult, which is why that method forwards it below.
     	   mFacebook.authorize(this, permissions,new Facebook.DialogListener() {	
                
                
                public void onComplete(Bundle values) {
                	
                	showToast("Conection con facebook correcta");
                	
                	ShowWall();

                }
                
                public void onFacebookError(FacebookError error) {
                	showToast(error.toString());
                	showToast("imposible conectar con facebook");
                	// Error and cancel both end the activity, so the publish screen is never shown
                	// without a completed authorization.
                	finish();
                }
                
                public void onError(DialogError e) {
                	showToast(e.toString());
                	showToast("imposible conectar con facebook");
                	finish();
                }
                public void onCancel() {
                	showToast("la conecion con facebook se cancelo");
                	finish();
                	}
            });
        }
		
	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK only learns the outcome of a login done in a separate activity from this
        // forwarded result, and only then does it call the listener passed to authorize.
        mFacebook.authorizeCallback(requestCode, resultCode, data);
    }
    

    
    

    
    public void PublishInWall(){
    	
   
    	
    }


	@Override
   	protected void onDestroy() {
   		// The dialog that publicar shows is still up when the activity finishes.
   		if (dialog != null) {
   			dialog.dismiss();
   		}
   		super.onDestroy();
   		
   	}
   	public void showToast(String Mensaje) {
   		Toast.makeText(this, Mensaje, Toast.LENGTH_SHORT).show();
   	}
   	
   	private void ShowWall(){
      

    	
		// Missing extras, or missing keys, leave these fields null, and the nulls flow both into
		// the views below and into the post parameters built in MyAsyncTask.
		Bundle extras = getIntent().getExtras();
        if (extras != null) {			
            intro = extras.getString("intro");
            titular = extras.getString("titular");
            imagen = extras.getString("imagen");
            enlace = extras.getString("enlace");
            thum = extras.getString("thum");

        }
       
        
    	Titular = (TextView) findViewById(R.id.fbTitular);
    	Titular.setText(titular);
    	
    	Intro = (TextView) findViewById(R.id.fbintro);
    	Intro.setText(intro);
    	
    	Imagen = (ImageView) findViewById(R.id.fbimagen);
    	// The helper fetches the image from the URL in the background and sets it on the view when
    	// it arrives, so the screen does not wait for the download.
    	UrlImageViewHelper.setUrlDrawable(Imagen, imagen);

    	
    	publicar = (Button) findViewById(R.id.fbpublicar);
    	publicar.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
							
			//Desactivar el boton para que no haya mas de un click
			publicar.setEnabled(false);

				
			// The dialog is kept in a field so onDestroy can dismiss it.
			dialog = ProgressDialog.show(FaceBook.this, "", "Cargando...", true);
	    	
			
			MyAsyncTask exe = new MyAsyncTask();
			// The argument is not read; doInBackground takes its data from the titular, intro,
			// imagen and enlace fields that ShowWall filled.
			exe.execute("");

			//terminar la actividad una vez lanzada la publicacion
			finish();
			
		}
	});

        
	        
        
        cancelar = (Button) findViewById(R.id.fbcancelar);
    	cancelar.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			showToast("cacelado por el usario");
			finish();
		}
	});

    	
    } 
    class MyAsyncTask extends AsyncTask<String, Void, Boolean>{


    	/**
    	 * Runs off the UI thread, so it makes only network calls here and leaves every toast and
    	 * finish to onPostExecute.
    	 */
    	public Boolean doInBackground(String ... message){
    		
    		
    		Boolean regresar = false;
    		
    		Bundle parameters = new Bundle();
    		// intro is sent twice, as both the message and the description of the post.
    		parameters.putString("name", titular);
    		parameters.putString("message", intro);
    		parameters.putString("picture",imagen);
    		parameters.putString("description", intro);
    		parameters.putString("link", enlace);
    		
    		String response;
    		
    		try{
    			// The reply to this first request is discarded; if either request throws, the
    			// catch below turns the result into false.
    			mFacebook.request("me");
    			response = mFacebook.request("me/feed", parameters,"POST");
    			
    			Log.d("Tests", "got response: " + response);
    			// A null reply, an empty string or the text "false" count as failure; any other
    			// text counts as success, for example a JSON body carrying the new post id.
    			if(response != null ){
    				//si es != vacio o != false retorna true
    				
    				if(response.equals("") || response.equals("false")){
    					
    					regresar = false;
    					
    				}else{
    					
    					regresar = true;
    				}
 
    			}else{
    				
    				regresar = false;
    			}

    			
    		}catch(Exception e){
    			e.printStackTrace();
    			regresar = false;
    		}
    		
    		
    		return regresar;

    	}
    	
    	/**
    	 * Runs on the UI thread with the result from doInBackground, shows one of two toasts and
    	 * then finishes the activity.
    	 */
    	public void onPostExecute(Boolean result){
    		if(result){
    			
    		showToast("Se publico correctamente");
    	    	
    		}else{
    			
    		showToast("No se pudo publicar la noticia");
    			
    		}
    		
    		
    		finish();

    	}
    }
    	
}
