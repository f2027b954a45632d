/*
 * Binds a list of ObjLista items to rows of the lista_votos layout, showing each item's headline
 * in its own color, its percentage and its vote text; rows are recycled through the convertView
 * that the list passes back.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import object.ObjLista;

import ultra.noticias.R;

public class EncuAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<ObjLista> encuesta;
    /**
     * Static, so every construction replaces the one inflater shared by all EncuAdapter instances.
     */
    private static LayoutInflater inflater=null;

    public EncuAdapter(Activity a, ArrayList<ObjLista> ls) {
    	encuesta=ls;
        activity = a;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return encuesta.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the ObjLista; callers that need the item must index the
        // list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	 ObjLista ecu = encuesta.get(position);
    	 System.out.println(position);
        View vi=convertView;
        // A new row is inflated only when no recycled view is supplied, so all three TextViews are
        // rewritten below on every call to clear the previous item's values.
        if(convertView==null)
            vi = inflater.inflate(R.layout.lista_votos, null);
        TextView text=(TextView)vi.findViewById(R.id.lista_sentir);
        TextView text2=(TextView)vi.findViewById(R.id.lista_porcent);
        TextView text3=(TextView)vi.findViewById(R.id.lista_rutavoto);
		// Color.parseColor throws IllegalArgumentException unless getColor returns a parseable
		// color string such as "#RRGGBB".
		text.setTextColor(Color.parseColor(ecu.getColor()));
		text.setText(ecu.getTitular());
		// The percent sign is placed before the value, so a value of 42 is shown as "%42".
		text2.setText("%"+ecu.getPocent());
		text3.setText(ecu.getVoto());
        return vi;
    }
}
