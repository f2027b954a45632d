package conexio;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import object.ObjLista;

import org.json.JSONArray;
import org.json.JSONObject;

import util.JSONParser;

/**
 * Background task that downloads _url and builds one ObjLista from the "nota" object of each
 * "directory" array entry.
 */
public class ListaJsonParser extends AsyncTask<Object, Void, List<ObjLista>> {

	private String _url;
	private Activity _context;

	public ListaJsonParser(Activity context, String url) {
		this._context = context;
		this._url = url;
	}

	// Runs in UI before background thread is called
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	// This is run in a background thread
	@Override
	public List<ObjLista> doInBackground(Object... params) {
		ArrayList<ObjLista> _objLista = new ArrayList<ObjLista>();

		// parse json data
		try {

			JSONParser _parser = new JSONParser();
			String objetoCompleto = _parser.GetJSONfromUrl(_url);

			JSONObject json = new JSONObject(objetoCompleto);
			JSONArray jsonArrary = json.getJSONArray("directory");

			for (int i = 0; i < jsonArrary.length(); i++) {
				JSONObject _listaObject = jsonArrary.getJSONObject(i);

				ObjLista _lista = new ObjLista();
				// A missing key throws here, and the whole list is given up.
				_lista.setId(_listaObject.getJSONObject("nota").getString("idNota"));
				_lista.setTitular(_listaObject.getJSONObject("nota").getString("titular"));
				_lista.setIntro(_listaObject.getJSONObject("nota").getString("intro"));
				_lista.setGaleria(_listaObject.getJSONObject("nota").getString("galeria"));
				_lista.setVideo(_listaObject.getJSONObject("nota").getString("video"));							

				// i always equals the current list size here, so this appends in array order.
				_objLista.add(i, _lista);

			}
			return _objLista;

		} catch (Exception ioe) {
			// On error the caller gets null, not the part parsed so far
			ioe.printStackTrace();
			_objLista = null;
		}

		return _objLista;
	}

	// Runs in UI after the background thread finishes
	@Override
	protected void onPostExecute(List<ObjLista> result) {
		super.onPostExecute(result);
	}
}
