/*
 * Fetches an XML feed and builds one ObjMenus per menu element directly under a menus root. parse
 * first attaches android.sax listeners: a start listener puts a new object in the shared
 * _objetoMenu, child end-text listeners copy text into it, and an end listener appends it to the
 * list. Xml.parse then runs over a UTF-8 stream from getInputStream, firing the listeners in
 * document order, and the finished list is returned.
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

import object.ObjMenus;

import org.xml.sax.Attributes;

public class MenuRssParserSax {
	private URL rssUrl;
	/**
	 * Menu being filled; replaced at each menu start and only valid until that element ends.
	 */
	private ObjMenus _objetoMenu;

	public MenuRssParserSax(String url) {
		try {
			this.rssUrl = new URL(url);

		} catch (MalformedURLException e) {
			// Invalid addresses fail here as an unchecked exception rather than later in parse.
			throw new RuntimeException(e);
		}
	}

	public List<ObjMenus> parse() {
		final List<ObjMenus> _menus = new ArrayList<ObjMenus>();
		RootElement root = new RootElement("menus");
		// Only menu elements directly under menus match, and only their direct children are read.
		Element _menuElement = root.getChild("menu");

		_menuElement.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				_objetoMenu = new ObjMenus();
			}
		});

		_menuElement.setEndElementListener(new EndElementListener() {
			public void end() {
				// Every menu is added, even with no recognised children; missing children leave
				// their setters uncalled and a repeated child keeps its last text.
				_menus.add(_objetoMenu);
			}
		});

		_menuElement.getChild("id").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String Id) {
						_objetoMenu.setId_menu(Id);
					}
				});
		_menuElement.getChild("nombre").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String nombre) {
						_objetoMenu.setNombre(nombre);
					}
				});
		_menuElement.getChild("texto").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String texto) {

						_objetoMenu.setTexto(texto);

					}
				});

		_menuElement.getChild("tipo").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String tipo) {
						_objetoMenu.setTipo(tipo);
					}
				});

		_menuElement.getChild("embed").setEndTextElementListener(
				new EndTextElementListener() {
					// The embed element's text is stored through setEbimg.
					public void end(String ebimg) {
						_objetoMenu.setEbimg(ebimg);
					}
				});

		_menuElement.getChild("urlxml").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String urlxml) {
						// The urlxml element's text is stored through setRuta.
						_objetoMenu.setRuta(urlxml);
					}
				});
		_menuElement.getChild("thum1").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String thum1) {
						_objetoMenu.setThum1(thum1);
					}
				});

		_menuElement.getChild("thum2").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String thum2) {
						_objetoMenu.setThum2(thum2);
					}
				});

		_menuElement.getChild("thum3").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String thum3) {
						_objetoMenu.setThum3(thum3);
					}
				});

		_menuElement.getChild("pertence").setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String pertenece) {
						_objetoMenu.setPertenece(pertenece);					
					}
				});

		// try-with-resources closes the stream on success and on failure; any error is rethrown
		// unchecked and no partial list comes back.
		try (InputStream entrada = this.getInputStream()) {
			Xml.parse(entrada, Xml.Encoding.UTF_8,
					root.getContentHandler());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return _menus;
	}

	private InputStream getInputStream() {
		try {

			return rssUrl.openConnection().getInputStream();

		} catch (IOException e) {
			// Logs before wrapping the IOException so parse needs no checked exception.
			Log.d("InputStream", "Runtimeeeeeeeeeeeeeeeeee");
			throw new RuntimeException(e);

		}
	}
}
