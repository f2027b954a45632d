/*
 * Shows the page or image at the "linck" extra in a WebView with built-in zoom controls. A
 * cancelable progress dialog appears before loading and is dismissed when the page finishes, and
 * cancelling it closes the activity.
 */
package ultra.noticias;

import adapters.GlobalActivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppZoomImage extends GlobalActivity {

	private WebView _imgweb;
	private String linck;
	private ProgressDialog _progressdialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_progressdialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
		_progressdialog.setMessage(getText(R.string.cargando));
		// A dim amount of 0 leaves the content behind the dialog undarkened.
		_progressdialog.getWindow().setDimAmount(0f);
		_progressdialog.setCancelable(true);
		_progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				AppZoomImage.this.finish();
			}
		});
		_progressdialog.show();
		setContentView(R.layout.activity_zoom_image);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);
		Bundle bundle = getIntent().getExtras();
		linck = bundle.getString("linck");
		_imgweb = (WebView) findViewById(R.id.zoomweb);
		_imgweb.getSettings().setBuiltInZoomControls(true);
		// onPageFinished can fire more than once, for example after redirects, and the isShowing
		// check keeps later calls from dismissing the dialog again.
		_imgweb.setWebViewClient(new WebViewClient(){public void onPageFinished(WebView view, String url) {
			if (_progressdialog.isShowing() && _progressdialog != null){
				_progressdialog.dismiss();
			}
	      }
		});
		_imgweb.loadUrl(linck);
	}
}
