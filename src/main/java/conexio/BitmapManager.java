package conexio;

import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

/**
 * Loads images into views off the UI thread; UrlImageViewHelper does the download and caching.
 */
public class BitmapManager {
	private static final BitmapManager instance = new BitmapManager();

	public static BitmapManager getInstance() {
		return instance;
	}

	public void loadBitmap(String url, ImageView imageView) {
		UrlImageViewHelper.setUrlDrawable(imageView, url);
	}
}
