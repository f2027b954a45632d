/*
 * Binds ObjLista radio entries to list_radio rows: a thumbnail loaded by URL, the headline
 * followed by a line break, and the date.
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

public class ListAdapterRadio extends BaseAdapter {

	private ArrayList<ObjLista> Nt;
	private Activity activity;
	private static LayoutInflater inflater = null;
	private ImageView _imagenBanne;
	public int size=0;
	private Boolean bannerbandera=true;
	private Activity activitybanner;
	private String baner,baner2;
	private int valor;


    public ListAdapterRadio(Activity a,ArrayList<ObjLista> n) {
    	activity = a;
    	
    	Nt = n;
    	inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    	 // The list must be non-empty when the adapter is built, or get(0) throws
    	 // IndexOutOfBoundsException; baner and baner2 come from the first item only.
    	 ObjLista mlista = Nt.get(0);

         baner=mlista.getBaner1();
         baner2=mlista.getBaner2();



    }

    @Override
    public int getCount() {
    	// size holds the count from the latest getCount call.
    	size=Nt.size();
        
    	return size;
       
    }

    @Override
    public Object getItem(int position) {
        // Returns the ObjLista element itself, so callers can read the item from the position.
        return Nt.get(position);
    }

    @Override
    public long getItemId(int position) {
    	return position;
    }
    private ImageView imagenxaquery;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

   	 if(Nt!=null){
        	
      // A row is inflated only when no recycled view is supplied; every field below is rewritten
      // so reused rows show the current item.
      if(convertView==null){
        
        convertView = inflater.inflate(R.layout.list_radio, null);
   }
        
      ObjLista mlista = Nt.get(position);

      TextView text = (TextView) convertView.findViewById(R.id.job_textLR);
      TextView text2 = (TextView) convertView.findViewById(R.id.job_fechaLR);

      imagenxaquery = (ImageView) convertView.findViewById(R.id.imageLR);
      // CENTER_INSIDE scales the image down uniformly to fit inside the view without cropping and
      // never scales it up.
      imagenxaquery.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      
      // getThum3 supplies the URL that UrlImageViewHelper loads into the thumbnail.
      UrlImageViewHelper.setUrlDrawable(imagenxaquery,
    		  	  mlista.getThum3());
      
      // The trailing "\n" adds an empty line below the headline in the TextView.
      text.setText(mlista.getTitular() + "\n");
      text2.setText(mlista.getFecha());
      
      mlista.getGaleria();

  	 }

   	 
        return convertView;
    }
   	

	private void BannerLista(View convertView) {


		    convertView = inflater.inflate(R.layout.list, null);
			TextView text2 = (TextView) convertView.findViewById(R.id.job_fechaLR);
	        
			text2.setText("SADASDFAS ");
		
	}
}
