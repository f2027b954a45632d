/*
 * Fetches an XML feed and builds one ObjNota per nota element directly under a notas root, in
 * document order. parse attaches android.sax listeners: a start listener creates a new object in
 * the shared _objetoNota, child end-text listeners copy text into it, and an end listener appends
 * it. Xml.parse runs those listeners synchronously over a UTF-8 stream from getInputStream, so the
 * list is complete on return. Two children each fill a pair of properties with one value.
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

import object.ObjNota;

import org.xml.sax.Attributes;

public class NotaRssParserSax {
	private URL rssUrl;
	/**
	 * Nota being filled; reassigned at each nota start, so it is only meaningful while that
	 * element is open.
	 */
	private ObjNota _objetoNota;

	public NotaRssParserSax(String url) {
		try {
			this.rssUrl = new URL(url);

		} catch (MalformedURLException e) {
			// A malformed address fails at construction as an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	public List<ObjNota> parse() {
		final List<ObjNota> _notas = new ArrayList<ObjNota>();

		RootElement root = new RootElement("notas");

		// Only nota elements that are direct children of notas match; their fields come only from
		// direct children.
		Element _notaElement = root.getChild("nota");

		_notaElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// Fires before any child text listener of the same nota, so those listeners always
				// have an object to write to.
				_objetoNota = new ObjNota();
			}
		});

		_notaElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// Added even if no children were recognised; missing children leave setters
				// uncalled, and a repeated child keeps its last text.
				_notas.add(_objetoNota);
			}
		});

		_notaElement.getChild("id").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String Id) {
						_objetoNota.setId_nota(Id);
					}
				});
		_notaElement.getChild("texto").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String texto) {
						_objetoNota.setTexto(texto);
					}
				});
		_notaElement.getChild("titular").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String titular) {
						_objetoNota.setTitular(titular);
					}
				});
		_notaElement.getChild("intro").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String intro) {
						_objetoNota.setIntro(intro);
					}
				});

		_notaElement.getChild("fecha").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String fecha) {
						_objetoNota.setFecha(fecha);
					}
				});
		_notaElement.getChild("galeria").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String galeria) {
						_objetoNota.setGaleria(galeria);
					}
				});
		_notaElement.getChild("banner").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String banner) {

						_objetoNota.setBanner(banner);
					}
				});
		_notaElement.getChild("banner2").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String banner2) {
						_objetoNota.setBanner2(banner2);
					}
				});
		_notaElement.getChild("urlencuesta").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String urlencuesta) {
						_objetoNota.setUrlenquesta(urlencuesta);
					}
				});
		_notaElement.getChild("thum1").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String thum1) {
						_objetoNota.setThum(thum1);
					}
				});
		_notaElement.getChild("thum2").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String thum2) {
						_objetoNota.setThum2(thum2);
					}
				});
		_notaElement.getChild("thum3").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String thum3) {
						_objetoNota.setThum3(thum3);
						// thum3 also fills imagen. For example, a nota whose thum3 text is a.jpg
						// ends with both thum3 and imagen set to a.jpg.
						_objetoNota.setImagen(thum3);
					}
				});
		_notaElement.getChild("urlgaleria")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String urlgaleria) {
						_objetoNota.setUrlgaleria(urlgaleria);
					}
				});
		_notaElement.getChild("contenido")
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String contenido) {
						_objetoNota.setContenido(contenido);
					}
				});
		_notaElement.getChild("linkweb").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String linkweb) {
						_objetoNota.setLinkweb(linkweb);
						// linkweb text fills both the linkweb and enlace properties with the same
						// value.
						_objetoNota.setEnlace(linkweb);
					}
				});
		_notaElement.getChild("video").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String video) {
						_objetoNota.setVideo(video);
					}
				});

		// try-with-resources closes the stream whether parsing succeeds or throws.
		try (InputStream entrada = this.getInputStream()) {
			Xml.parse(entrada, Xml.Encoding.UTF_8,
					root.getContentHandler());
		} catch (Exception e) {
			// Also catches the RuntimeException from getInputStream, so a connection failure is
			// logged here and wrapped a second time before reaching the caller; no partial list is
			// returned.
			Log.d("try conexioooooooooooooooonnnnn",
					"Runtimeeeeeeeeeeeeeeeeee Listaaaaaaaaaaaaaaaa");
			throw new RuntimeException(e);
		}

		return _notas;
	}

	private InputStream getInputStream() {
		try {
			return rssUrl.openConnection().getInputStream();
		} catch (IOException e) {
			Log.d("InputStream",
					"Runtimeeeeeeeeeeeeeeeeee Listaaaaaaaaaaaaaaaa");
			// Wrapping the IOException keeps parse free of checked exceptions.
			throw new RuntimeException(e);

		}
	}
}
