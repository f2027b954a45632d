/*
 * Binds ObjLista news items to rows of the list layout: a thumbnail loaded by URL through
 * UrlImageViewHelper, the headline, the date with an optional state prefix, and gallery and video
 * badges shown according to each item's flags.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

import object.ObjLista;

import ultra.noticias.R;

public class ListAdapter extends BaseAdapter {


	private ArrayList<ObjLista> Nt;

	private Activity activity;
	private static LayoutInflater inflater = null;
	private ImageView _imagenBanne;
	public int size = 0;
	private Boolean bannerbandera = true;
	private Activity activitybanner;
	private String baner, baner2;
	private int valor;
	private ImageView _video;
	private ImageView _galeria;

	public ListAdapter(Activity a, ArrayList<ObjLista> n) {

		activity = a;
		Nt = n;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Reads element 0, so the list must be non-empty when the adapter is built, or get throws
		// IndexOutOfBoundsException; baner and baner2 come from that first item only.
		ObjLista mlista = Nt.get(0);

		baner = mlista.getBaner1();
		baner2 = mlista.getBaner2();

	}

	@Override
	public int getCount() {
		// size is refreshed on each getCount call, so it holds the count from the latest call.
		size = Nt.size();
		return size;
	}

	@Override
	public Object getItem(int position) {

		return Nt.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private ImageView imagenxaquery;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (Nt != null) {

			if (convertView == null) {

				convertView = inflater.inflate(R.layout.list, null);
			}
			// Every view below is rewritten for each position, and visibility is set in both
			// branches, so a recycled row never keeps the previous item's text or badges.
			ObjLista mlista = Nt.get(position);

			TextView text = (TextView) convertView.findViewById(R.id.job_text);
			TextView text2 = (TextView) convertView
					.findViewById(R.id.job_fecha);

			imagenxaquery = (ImageView) convertView.findViewById(R.id.image);
			imagenxaquery.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			UrlImageViewHelper.setUrlDrawable(imagenxaquery,
					mlista.getThum3());

			_galeria = (ImageView) convertView.findViewById(R.id.botonagaleria);
			_video = (ImageView) convertView.findViewById(R.id.botonvideo);

			// a leading ':' in the headline is not shown
			if (mlista.getTitular().startsWith(":")) {

				text.setText(mlista.getTitular().substring(1));

			} else {

				text.setText(mlista.getTitular());
			}

			// An empty state shows the date alone; a state "A" with date "B" shows "A - B".
			if (mlista.getEstado().equals("")) {

				text2.setText(mlista.getFecha());
			} else {

				text2.setText(mlista.getEstado() + " - " + mlista.getFecha());
			}

			String _contgaleria = mlista.getGaleria();
			// "0", "no" and "" each mean no gallery. INVISIBLE keeps the icon's space so the row
			// layout does not shift. A null value throws NullPointerException.
			if (_contgaleria.equals("0") || _contgaleria.equals("no")
					|| _contgaleria.equals("")) {

				_galeria.setVisibility(View.INVISIBLE);
			} else {

				_galeria.setVisibility(View.VISIBLE);
			}

			// The video badge follows the same three no-value strings as the gallery badge.
			String _contvideo = mlista.getVideo();

			if (_contvideo.equals("0") || _contvideo.equals("no")
					|| _contvideo.equals("")) {

				_video.setVisibility(View.INVISIBLE);
			} else {

				_video.setVisibility(View.VISIBLE);
			}

		}

		return convertView;
	}

	private void BannerLista(View convertView) {

		convertView = inflater.inflate(R.layout.list, null);
		TextView text2 = (TextView) convertView.findViewById(R.id.job_fecha);

		text2.setText("SADASDFAS ");

	}
}
