/*
 * Binds ObjMenus entries to gvmain cells, each showing an icon loaded by URL through
 * UrlImageViewHelper and the entry's text in two TextViews.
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

import java.util.List;

import object.ObjMenus;

import ultra.noticias.R;

public class MenuAdapter extends BaseAdapter {

    private  List<ObjMenus> listm;
    private Activity activity;
    private TextView _tvName;
    private TextView _tvname2;
    /**
     * Static, so each construction replaces the inflater shared by all MenuAdapter instances.
     */
    private static LayoutInflater inflater = null;
    private ImageView _imagenxaquery;
     public MenuAdapter(Activity a,List<ObjMenus>  lMenu) {
        activity = a;
        listm = lMenu;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return listm.size();
    }
        public Object getItem(int position) {
        // Returns the ObjMenus element for the position; an out-of-range index throws
        // IndexOutOfBoundsException.
        return listm.get(position);
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        ObjMenus ms = listm.get(position);

        // A cell is inflated only when no recycled view is supplied; the icon and both labels are
        // rebound on every call.
        if(convertView==null)
            vi = inflater.inflate(R.layout.gvmain, null);

        _imagenxaquery = (ImageView) vi.findViewById(R.id.ivIcon);
        _tvName = (TextView) vi.findViewById(R.id.tvName);
        _tvname2 = (TextView) vi.findViewById(R.id.tvName2);
       _tvName.setText(ms.getTexto());
        // Both TextViews get the same getTexto value.
        _tvname2.setText(ms.getTexto());
        // getThum3 supplies the URL that UrlImageViewHelper loads into the icon.
        UrlImageViewHelper.setUrlDrawable(_imagenxaquery,ms.getThum3());

        return vi;
    }


}
