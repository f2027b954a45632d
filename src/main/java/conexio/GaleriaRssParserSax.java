/*
 * Downloads an XML feed and turns each foto element directly under a galeria root into an
 * ObjGaleria, returned in document order. parse wires android.sax listeners: the start listener
 * replaces the shared _objetoListaGaleria, child text listeners copy element text into it, and the
 * end listener appends it. Xml.parse then reads the stream as UTF-8 and fires these listeners
 * synchronously.
 */
package conexio;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import object.ObjGaleria;

import org.xml.sax.Attributes;

public class GaleriaRssParserSax {
	private URL rssUrl;
	/**
	 * Object being filled; it is only meaningful between a foto's start and end events and is
	 * replaced on each new foto.
	 */
	private ObjGaleria _objetoListaGaleria;

	public GaleriaRssParserSax(String url) {
		try {
			this.rssUrl = new URL(url);

		} catch (MalformedURLException e) {
			// A bad address fails here, wrapped unchecked, so parse never runs with a null URL.
			throw new RuntimeException(e);
		}
	}

	public List<ObjGaleria> parse() {
		final List<ObjGaleria> _listasGAleria = new ArrayList<ObjGaleria>();

		RootElement root = new RootElement("galeria");

		// Only foto elements that are direct children of galeria match; deeper ones are ignored.
		Element _fotoElement = root.getChild("foto");
		
		_fotoElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				_objetoListaGaleria = new ObjGaleria();

			}
		});

		_fotoElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// The object is added even if none of its children appeared. For example, two foto
				// elements give two entries in that order.
				_listasGAleria.add(_objetoListaGaleria);				
			}
		});

		_fotoElement.getChild("id_nota").setEndTextElementListener(new EndTextElementListener() {
			public void end(String id_nota) {
				_objetoListaGaleria.setId_nota(id_nota);
			}
		});

		_fotoElement.getChild("imagen").setEndTextElementListener(new EndTextElementListener() {
			public void end(String imagen) {
				_objetoListaGaleria.setImagen(imagen);			

			}
		});
		_fotoElement.getChild("thum1").setEndTextElementListener(new EndTextElementListener() {
			public void end(String thum1) {
				_objetoListaGaleria.setThum(thum1);
			}
		});

		_fotoElement.getChild("texto").setEndTextElementListener(new EndTextElementListener() {
			public void end(String texto) {
				_objetoListaGaleria.setTexto(texto);
			}
		});
		_fotoElement.getChild("pertence").setEndTextElementListener(new EndTextElementListener() {
			public void end(String pertence) {
				_objetoListaGaleria.setPertenece(pertence);									
			}
		});

		// try-with-resources closes the stream after parsing or failure; any error is rethrown
		// unchecked and no partial list is returned.
		try (InputStream entrada = this.getInputStream()) {
			Xml.parse(entrada, Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return _listasGAleria;
	}

	private InputStream getInputStream() {
		try {
			return rssUrl.openConnection().getInputStream();
		} catch (IOException e) {
			Log.d("InputStream",
					"Runtimeeeeeeeeeeeeeeeeee Listaaaaaaaaaaaaaaaa");
			throw new RuntimeException(e);

		}
	}
}
