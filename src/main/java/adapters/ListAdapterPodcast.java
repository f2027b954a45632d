/*
 * Binds ObjLista podcast entries to list_podcast rows, showing the date and the headline prefixed
 * with "Audio: " or "Video: " according to the last dot-separated segment of the stream URL.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import object.ObjLista;

import ultra.noticias.R;

public class ListAdapterPodcast extends BaseAdapter {

	private ArrayList<ObjLista> Nt;
	private Activity activity;

	/**
	 * Static, so each construction replaces the inflater shared by all instances.
	 */
	private static LayoutInflater inflater=null;
	private ImageView imagenxaquery;
	private TextView textotitular;
	public int size;
	private TextView fecha;
	private Button _botonplay;

    public ListAdapterPodcast(Activity a,ArrayList<ObjLista> n) {
    	
    	activity = a;
    	Nt = n;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
    	// size holds the count from the latest getCount call.
    	size = Nt.size();
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the ObjLista element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	 ObjLista mlista = Nt.get(position);
    	 
        
        View vi=convertView;
        System.out.println(position);
        
        // A row is inflated only when no recycled view is supplied; the date and title are
        // rewritten on every call.
        if(convertView==null)
            vi = inflater.inflate(R.layout.list_podcast, null);
        
        
		imagenxaquery = (ImageView) vi.findViewById(R.id.botonplayLP);
        textotitular = (TextView) vi.findViewById(R.id.job_textLP);
        fecha = (TextView) vi.findViewById(R.id.job_fechaLP);
        
        fecha.setText(mlista.getFecha());
        // split takes a regex, so the dot is escaped to split on a literal '.'. For "show.mp3" the
        // last segment is "mp3", giving Audio; for "clip.mp4" it is "mp4", giving Video. A string
        // with no dot yields itself as the only segment, and a null stream throws
        // NullPointerException.
        String[] type= mlista.getMp3Streem().split("\\.");
		
		 
		 
		 // contains rather than equals, so a segment such as "mp3?x=1" still counts as audio.
		 if(type[type.length-1].contains("mp3")){
			 
			 textotitular.setText("Audio: " + mlista.getTitular());
		 }else{
			 textotitular.setText("Video: "+ mlista.getTitular());	 
			 
		 }

        String tipoxquery=mlista.getTipo();

        
        if(tipoxquery.equals("podcast")){
        
        
        }
        
        return vi;
    }
}
