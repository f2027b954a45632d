package ultra.noticias;

import adapters.GlobalActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web address of the "ruta" extra in a WebView.
 */
public class AppWebView extends GlobalActivity {

	private WebView _web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		_web = (WebView) findViewById(R.id.webview);
		_web.getSettings().setJavaScriptEnabled(true);
		// Links open inside this screen rather than in another browser.
		_web.setWebViewClient(new WebViewClient());
		_web.loadUrl(getIntent().getStringExtra("ruta"));
	}
}
