/*
 * Plays a video by embedding its id in an iframe page that loads inside a WebView. The id arrives
 * in the "linck" extra, and a progress dialog stays up until the page finishes loading. Both
 * finish and the back key load a blank asset page first, so the embedded player is unloaded before
 * the activity closes.
 */
package ultra.noticias;

import adapters.GlobalActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppVideoWebView extends GlobalActivity{

	public static final int USER_MOBILE = 0;
	public static final int USER_DESKTOP = 1; 
	private String linck;
	private WebView video;
	private final Boolean shere = false;
	private ProgressDialog dialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_web_view);
		// A missing extra gives a null id, which String.valueOf in getHTML turns into the text
		// "null".
		linck = getIntent().getExtras().getString("linck");
		// An indeterminate dialog that onPageFinished dismisses.
		dialog = ProgressDialog.show(this, "", "Cargando...", true);
		video = (WebView)findViewById(R.id.videoView);
		video.getSettings().setSupportMultipleWindows(false);  
		video.getSettings().setJavaScriptEnabled(true);
		video.getSettings().setBuiltInZoomControls(true);
		video.setWebViewClient(new WebViewClient(){
			 @Override
             public void onPageFinished(WebView view, String url) {
				 if( dialog.isShowing() && dialog != null){
					 dialog.dismiss();			                   
				 }
             }
		 });
		
		String html = getHTML(linck);
		// The page is loaded from a string, not navigated to, so the iframe is its only content.
		video.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
		
	}
	
	/**
	 * Builds an iframe embed page. The id is escaped, so an id like a"b becomes a&quot;b inside
	 * src.
	 */
	public String getHTML(String videoId) {
		// Escape the id so it cannot break out of the src attribute
		String html = "<iframe class=\"youtube-player\" " +
					  "style=\"border: 0; width: 100%; height: 95%;padding:0px; margin:0px\" " +
					  "id=\"ytplayer\" type=\"text/html\" " +
					  "src=\"http://www.youtube.com/embed/"
					  + TextUtils.htmlEncode(String.valueOf(videoId))
					  + "?fs=0\" frameborder=\"0\" allowfullscreen autobuffer controls onclick=\"this.play()\">\n"
					  +"</iframe>\n";
		return html;
	}
	
	@Override
	public void finish() { 
		// Replaces the player page before closing so the video does not keep playing.
		video.loadUrl("file:///android_asset/nonexistent.html");
		super.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			video.loadUrl("file:///android_asset/nonexistent.html");
			dialog.dismiss();
			// finish loads the blank page again; returning true keeps the superclass from handling
			// the same key.
			finish();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
}
