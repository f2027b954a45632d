/*
 * Pages through a list of ObjGaleria images in a ViewPager. For each page, instantiateItem
 * inflates item_pager_image, loads the image URL through BitmapManager, shows the optional
 * description, and opens AppZoomImage with that URL on tap. The inflated layout is both added to
 * the pager and returned as the page key, so destroyItem removes it and isViewFromObject matches
 * it by equality.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import conexio.BitmapManager;

import java.util.List;

import object.ObjGaleria;

import ultra.noticias.AppZoomImage;
import ultra.noticias.R;

public class GaleriaAdapter extends PagerAdapter {


	/**
	 * These three fields hold only the most recently instantiated page, because the pager builds
	 * neighbouring pages one after another.
	 */
	private ObjGaleria pGaleria;
	private List<ObjGaleria> lGaleria;
	private final Context mcontext;
	private LayoutInflater inflater;
	private TextView _textpGaleria;
	private ImageView _imagenxaquery;

	public GaleriaAdapter(final Context context, List<ObjGaleria> lGaleria) {
		 this.lGaleria = lGaleria;
		mcontext=context;
		inflater = (LayoutInflater)mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public void destroyItem(View container, int position,Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) { }

	@Override
	public int getCount() {
		 return lGaleria.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {
		// The position must be within lGaleria, or get throws IndexOutOfBoundsException.
		pGaleria = lGaleria.get(position);
		 Log.e("diavolo que tal", ""+pGaleria.getImagen());

		 FrameLayout imageLayout = (FrameLayout) inflater.inflate(R.layout.item_pager_image, null);
		 _textpGaleria = (TextView) imageLayout.findViewById(R.id.descripciongal);
		 _imagenxaquery = (ImageView) imageLayout.findViewById(R.id.imagen_pager);
		 
		 // Copied into a final local so that this page's click listener keeps its own URL after
		 // pGaleria is reassigned for the next page.
		 final String zoomimagen=pGaleria.getImagen();
		 BitmapManager.getInstance().loadBitmap(pGaleria.getImagen(), _imagenxaquery);
		 
		 // open the image full screen with zoom
		 _imagenxaquery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext, AppZoomImage.class);
		     	// The extra key "linck" must match the key that the receiving activity reads, or
		     	// it will receive no URL.
		     	intent.putExtra("linck", zoomimagen);
		     	mcontext.startActivity(intent);   	
			}
		});
		 

		 // An empty text leaves the description at its layout default; getTexto must not return
		 // null, or equals throws.
		 if(!pGaleria.getTexto().equals("")){
			 _textpGaleria.setText(pGaleria.getTexto());  
		    }
		 
		 ((ViewPager) view).addView(imageLayout, 0);
		 
		 // This same layout object comes back to destroyItem and isViewFromObject as the page key.
		 return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) { return view.equals(object); }
}
