/*
 * Downloads an XML feed and builds one ObjLista per lista element directly under a listas root, in
 * document order. parse registers android.sax listeners before reading: the start listener creates
 * a fresh object in the shared _objetoLista, each child's end-text listener copies that element's
 * text into one setter, and the end listener appends the object to the result. Xml.parse drives
 * all of these synchronously over a UTF-8 stream opened by getInputStream, so the list is complete
 * when parse returns.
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

import object.ObjLista;

import org.xml.sax.Attributes;

public class ListaRssParserSax {
	private URL rssUrl;
	/**
	 * Holds the lista currently being filled; reassigned at each lista start, so it is only
	 * meaningful while that element is open.
	 */
	private ObjLista _objetoLista;

	public ListaRssParserSax(String url) {
		try {
			this.rssUrl = new URL(url);

		} catch (MalformedURLException e) {
			// A malformed address fails at construction, wrapped unchecked, so parse always has a
			// URL to open.
			throw new RuntimeException(e);
		}
	}

	public ArrayList<ObjLista> parse() {

		final ArrayList<ObjLista> _listas = new ArrayList<ObjLista>();

		RootElement root = new RootElement("listas");
		// Matching is by local name and depth: only lista elements directly under listas fire
		// these listeners, and their children only when they are direct children of a lista.
		Element _listaElement = root.getChild("lista");
		
		_listaElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Runs before any child text listener of the same lista, which is why those
				// listeners can assume the field is set.
				_objetoLista = new ObjLista();

			}
		});

		_listaElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// Added whether or not any children were present; a child that is absent simply
				// leaves its setter uncalled, and a child that repeats has its last text win.
				_listas.add(_objetoLista);
			}
		});

		_listaElement.getChild("id").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String Id) {
						_objetoLista.setId(Id);
					}
				});
		_listaElement.getChild("texto").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String texto) {
						_objetoLista.setTexto(texto);
					}
				});
		_listaElement.getChild("titular").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String titular) {
						_objetoLista.setTitular(titular);
					}
				});
		_listaElement.getChild("intro").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String intro) {
						_objetoLista.setIntro(intro);
					}
				});

		_listaElement.getChild("fecha").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String fecha) {
						_objetoLista.setFecha(fecha);
					}
				});
		_listaElement.getChild("tipo").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String tipo) {
						_objetoLista.setTipo(tipo);
					}
				});

		_listaElement.getChild("galeria").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String galeria) {
						_objetoLista.setGaleria(galeria);
					}
				});
		_listaElement.getChild("video").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String video) {
						_objetoLista.setVideo(video);
					}
				});
		_listaElement.getChild("banner").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String banner) {

						// The banner element feeds setBaner1 and banner2 feeds setBaner2.
						_objetoLista.setBaner1(banner);
					}
				});
		_listaElement.getChild("banner2").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String banner2) {
						_objetoLista.setBaner2(banner2);
					}
				});
		_listaElement.getChild("urlxml").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String urlxml) {
						_objetoLista.setXml(urlxml);
						
					}
				});
		_listaElement.getChild("thum1").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String thum1) {
						_objetoLista.setThum1(thum1);
					}
				});
		
		_listaElement.getChild("thum2").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String thum2) {
						_objetoLista.setThum2(thum2);
					}
				});
		_listaElement.getChild("thum3").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String thum3) {
						_objetoLista.setThum3(thum3);
					}
				});
		_listaElement.getChild("porcentaje").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String porcentaje) {
						_objetoLista.setPocent(porcentaje);
					}
				});
		_listaElement.getChild("pertence").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String pertenece) {
						_objetoLista.setPertenece(pertenece);

					}
				});
		_listaElement.getChild("color").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String color) {
						_objetoLista.setColor(color);
					}
				});
		_listaElement.getChild("urlvoto").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String urlvoto) {
						_objetoLista.setVoto(urlvoto);

					}
				});
		_listaElement.getChild("streem").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String streem) {
						_objetoLista.setStream(streem);
						// The same streem text fills two properties, stream and mp3 stream, so
						// both always hold the same value after a streem element.
						_objetoLista.setMp3Streem(streem);
					}
				});
		_listaElement.getChild("videostream").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String videostream) {
						_objetoLista.setVideostream(videostream);
					}
				});
		_listaElement.getChild("estado")
		.setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String estado) {
						_objetoLista.setEstado(estado);
					}
				});

		// The stream is opened inside try-with-resources so it is closed whether parsing succeeds
		// or throws.
		try (InputStream entrada = this.getInputStream()) {
			Xml.parse(entrada, Xml.Encoding.UTF_8,
					root.getContentHandler());
		} catch (Exception e) {
			// Network and parse errors, including the unchecked one from getInputStream, are
			// rethrown unchecked; the caller gets no list, not a partial one.
			throw new RuntimeException(e);
		}

		return _listas;
	}

	
	private InputStream getInputStream() {
		try {
			
			// Logs on every call, before the connection is attempted.
			Log.d("InputStream",
					"Runtimeeeeeeeeeeeeeeeeee Listaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaasdfgsdfgsgddfsgsdgsdgf");
				return rssUrl.openConnection().getInputStream();

			} catch (IOException e) {

					Log.d("InputStream","Runtimeeeeeeeeeeeeeeeeee Listaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
							// The IOException is wrapped so getInputStream has no checked
							// exception for parse to declare.
							throw new RuntimeException(e);

						
					
		}
	}
}
