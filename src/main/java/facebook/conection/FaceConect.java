/*
 * Shows a news item passed in the intent extras and, on request, posts it as a link to the user's
 * Facebook feed. onCreate builds the Facebook client and either goes straight to ShowWall when the
 * stored session is valid or runs the authorize dialog, which reaches ShowWall only on success and
 * finishes the activity on every other outcome. ShowWall copies the extras into fields that the
 * no-argument PublishInWall later reads on a background thread. The four-argument PublishInWall
 * builds the feed request and turns the response into the message that is toasted.
 */
package facebook.conection;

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

import ultra.noticias.R;

public class FaceConect extends GlobalActivity {
 
	private ProgressDialog dialog;
	
	private Button publicar,cancelar;
    private ImageView Imagen;
    private TextView Intro,Titular;
    
    private String intro,titular,imagen,enlace,Mensaje,thum;
	/**
	 * Asked for only when no valid session exists, through the authorize call in onCreate.
	 */
	private String[] permissions = { "offline_access", "publish_stream","user_photos","publish_checkins","photo_upload" };
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private AsyncFacebookRunner mAsyncRunner;
    private Facebook mFacebook;    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_facebook);
        
        mFacebook = new Facebook(APP_ID);
        mAsyncRunner = new AsyncFacebookRunner(mFacebook);
        // The UI is built only once a session exists, either right away or from onComplete. Error
        // and cancel paths toast and close, so the screen is never shown unauthenticated.
        if (mFacebook.isSessionValid()) {
        	ShowWall();
        }else {
        	mFacebook.authorize(this, permissions, new Facebook.DialogListener() {
                @Override
                public void onComplete(Bundle values) 
                {
                 showToast("Conexi\ufffdn con facebook correcta");
                 ShowWall();
                }

                @Override
                public void onFacebookError(FacebookError error) {
                	showToast("Imposible conectar con facebook");
                	FaceConect.this.finish();
                }
                @Override
                public void onError(DialogError e) {
                	showToast("Imposible conectar con facebook");
                	FaceConect.this.finish();
                }

                @Override
                public void onCancel() {
                	showToast("La conexi\ufffdn con facebook se cancel\ufffd");
                	FaceConect.this.finish();
                }
         
                });
          }        
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the client so that an authorization finished in another activity
        // still reaches the listener given to authorize.
        mFacebook.authorizeCallback(requestCode, resultCode, data);
    }
    
    @Override
    protected void onDestroy() {
    	// The dialog only exists once the user has pressed "publicar"
    	if (dialog != null) {
    		dialog.dismiss();
    	}
    	super.onDestroy();
    }
    
	public void PublishInWall(){
	    // The headline is passed as the intro argument and the fixed text as the titular one. So
	    // the post's message is "Publicada desde Ultra noticias android", its description is the
	    // headline, and the intro extra is never sent. The request goes over the network, so it
	    // runs off the UI thread and the outcome is shown when it ends.
	    new AsyncTask<Void, Void, String>() {
	        protected String doInBackground(Void... nada) {
	            return PublishInWall(titular, "Publicada desde Ultra noticias android", imagen,enlace);
	        }
	        protected void onPostExecute(String Mensaje) {
	            showToast(Mensaje);
	        }
	    }.execute();
	}
	/**
	 * Called from the button and authorize callbacks and from onPostExecute, all of which run on
	 * the main thread.
	 */
	public void showToast(String Mensaje){
        Toast.makeText(this, Mensaje, Toast.LENGTH_SHORT).show();
	}
	
	private void ShowWall(){
		 // With no extras the fields stay null, and extras.getString also gives null for any
		 // absent key, so those values reach the post parameters unchanged.
		 Bundle extras = getIntent().getExtras();
		 if(extras != null)
		 {
			intro = extras.getString("intro");
		    titular = extras.getString("titular");
		    imagen = extras.getString("imagen");
		    enlace = extras.getString("enlace");
		    thum = extras.getString("thum");
		 }
		 Titular = (TextView) findViewById(R.id.fbTitular);
		 Titular.setText("Lee esta nota desde Ultra Noticias");
		 Intro = (TextView) findViewById(R.id.fbintro);
		 Intro.setText(titular);
		 Imagen = (ImageView) findViewById(R.id.fbimagen);
		 publicar=(Button)findViewById(R.id.fbpublicar);
         publicar.setOnClickListener(new View.OnClickListener() {
		 	public void onClick(View arg0) {
		 		// Kept in a field so onDestroy can dismiss it, since finish follows right after
		 		// the post is started.
		 		dialog =ProgressDialog.show(FaceConect.this, "", "Cargando...", true);
		 		// The post goes on in the background, and its outcome is toasted when it ends.
		 		PublishInWall();
		 		FaceConect.this.finish();
		 	}
		 });
         cancelar=(Button)findViewById(R.id.fbcancelar);
         cancelar.setOnClickListener(new View.OnClickListener() {
  		    public void onClick(View arg0) {
  		       showToast("cacelado por el usario");
  		       FaceConect.this.finish();}
  		 });
	}
	
	public String PublishInWall(String intro,String titular,String imagen,String Link)
	{
		Bundle parameters = new Bundle();
	    
		// The arguments are placed by name here, so the caller's order decides what becomes the
		// message and what becomes the description.
		parameters.putString("message",titular);
		parameters.putString("picture",imagen); 
		parameters.putString("description",intro);
		parameters.putString("link",Link); 
	
		
	    try {
	    	mFacebook.request("me");   
	        String response = mFacebook.request("me/feed", parameters,
	    	        "POST");
	        Log.d("Tests", "got response: " + response);
	        // Null, an empty string or the literal "false" count as failure. For example "false"
	        // yields "Mensaje en blaco.", while any other body, such as one carrying a post id,
	        // yields the success text.
	        if (response == null || response.equals("") || response.equals("false")) {
	            Mensaje="Mensaje en blaco.";
	            Log.d("Diavolo","no hay mensaje");
	        } else {
	            Mensaje="La noticia se publico en tu muro!";
	            Log.d("Diavolo","si hay");
	        }
	        FaceConect.this.finish();
	    } catch (Exception ex) {
	    	 Mensaje="No se pudo publicar la noticia!";
	    	 Log.d("Diavolo","ups fallo");
	        ex.printStackTrace();
	        FaceConect.this.finish();
	    }

	    // The same text is also left in the Mensaje field, but the toast uses this return value.
	    return Mensaje;
	}
	
}
