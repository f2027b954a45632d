/*
 * Exercises the news list screen, AppLista, which is started with url, texto and nombre extras. It
 * covers the rows and their marks, what each row type opens, which section names read XML and
 * which read JSON, paging by 31 and reload, the empty-list dialog, and the JSON parser on its own.
 * A body written with servir replaces the sample feed for that address, and the server's pedidos
 * log lets a test check the exact requests sent.
 */
package ultra.noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ultra.noticias.Anfitrion.cargada;
import static ultra.noticias.Anfitrion.esperar;
import static ultra.noticias.Anfitrion.iniciar;
import static ultra.noticias.Anfitrion.mensaje;
import static ultra.noticias.Anfitrion.servir;
import static ultra.noticias.Anfitrion.siguiente;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import conexio.ListaJsonParser;

import java.util.List;

import object.ObjLista;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the news list. */
@RunWith(RobolectricTestRunner.class)
public class ListaTest {
	/**
	 * The inicio parameter is the page offset that the paging test strips and rebuilds.
	 */
	static final String NACIONAL = "http://ultranoticias.example/json/?v=lista&seccion=nacional&inicio=0";
	static final String XML = "http://ultranoticias.example/xml/lista.xml";

	@Before
	public void preparar() throws Exception {
		Anfitrion.preparar();
	}

	/**
	 * The section name goes in as both texto and nombre; nombre is the value a tapped note passes
	 * on to AppNota.
	 */
	static AppLista lista(String url, String texto) {
		return iniciar(AppLista.class, "url", url, "texto", texto, "nombre", texto);
	}

	/**
	 * The item click goes straight to the list's listener, with position and id equal. The started
	 * intent is then taken from the application's queue, so each call consumes exactly one.
	 */
	static Intent toca(ListView lista, int posicion) {
		lista.performItemClick(null, posicion, posicion);
		return siguiente();
	}

	/**
	 * Wraps each row in lista elements inside listas. For example, lista("a", "b") gives
	 * "<listas><lista>a</lista><lista>b</lista></listas>".
	 */
	static String lista(String... filas) {
		StringBuilder xml = new StringBuilder("<listas>");
		for (String fila : filas) {
			xml.append("<lista>").append(fila).append("</lista>");
		}
		return xml.append("</listas>").toString();
	}

	@Test
	public void laListaMuestraFilasYAbreSegunTipo() throws Exception {
		ListView lista = cargada(lista(NACIONAL, "Nacional e Internacional"));
		assertEquals(3, lista.getAdapter().getCount());
		View fila = lista.getAdapter().getView(0, null, lista);
		assertEquals("Aprueban el presupuesto estatal", ((TextView) fila.findViewById(R.id.job_text)).getText());
		assertEquals("16/12/2026", ((TextView) fila.findViewById(R.id.job_fecha)).getText());
		assertEquals(View.VISIBLE, fila.findViewById(R.id.botonagaleria).getVisibility());
		assertEquals(View.INVISIBLE, fila.findViewById(R.id.botonvideo).getVisibility());

		// In the sample feed, row 0 opens a note, row 1 passes its gallery address as ruta, and
		// row 2 hands a video/mp4 ACTION_VIEW intent to the system.
		Intent nota = toca(lista, 0);
		assertEquals(AppNota.class.getName(), nota.getComponent().getClassName());
		assertEquals("http://ultranoticias.example/json/?v=nota&id=101", nota.getStringExtra("url"));
		assertEquals("Nacional e Internacional", nota.getStringExtra("nombre"));
		assertEquals("http://ultranoticias.example/json/?v=galeria&id=201",
				toca(lista, 1).getStringExtra("ruta"));
		Intent video = toca(lista, 2);
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("video/mp4", video.getType());
	}

	@Test
	public void cadaTipoDeFilaAbreSuPantalla() throws Exception {
		// Seven rows, one per tipo: 0, estacion, menu, video, podcast, lista, and a video with an
		// empty address. The screen each one opens is checked below by position.
		servir(XML, lista("<tipo>0</tipo><urlxml>http://n/0</urlxml>",
				"<tipo>estacion</tipo><titular>Radio Puebla</titular><urlxml>http://radio/1</urlxml>",
				"<tipo>menu</tipo><texto>Estados</texto><urlxml>http://menu/1</urlxml>",
				"<tipo>video</tipo><video>octoshape://vod/1</video>",
				"<tipo>podcast</tipo><streem>http://p/1.mp3</streem>",
				"<tipo>lista</tipo><urlxml>http://lista/1</urlxml>",
				"<tipo>video</tipo><video></video>"));
		ListView lista = cargada(lista(XML, "Fútbol Mexicano"));
		assertEquals(AppNota.class.getName(), toca(lista, 0).getComponent().getClassName());
		Intent radio = toca(lista, 1);
		assertEquals(AppListaRadio.class.getName(), radio.getComponent().getClassName());
		assertEquals("Radio Puebla", radio.getStringExtra("texto"));
		Intent menu = toca(lista, 2);
		assertEquals(AppMenu.class.getName(), menu.getComponent().getClassName());
		assertEquals("Estados", menu.getStringExtra("texto"));
		Intent tv = toca(lista, 3);
		assertEquals(TvEnVivo.class.getName(), tv.getComponent().getClassName());
		assertEquals("octoshape://vod/1", tv.getStringExtra("URL"));
		assertEquals(0, tv.getIntExtra("VODOTV", -1));
		assertEquals("http://p/1.mp3", toca(lista, 4).getStringExtra("ruta"));
		// The lista row is checked through the toast showing its urlxml rather than through a
		// started intent.
		lista.performItemClick(null, 5, 5);
		assertEquals("http://lista/1", ShadowToast.getTextOfLatestToast());
		// A video row with an empty address still opens TvEnVivo.
		assertEquals(TvEnVivo.class.getName(), toca(lista, 6).getComponent().getClassName());
	}

	@Test
	public void lasSeccionesNombradasLeenXmlYLasDemasJson() throws Exception {
		servir(XML, lista("<tipo>nota</tipo><titular>Uno</titular>"));
		// For each of these six section names the screen reads the XML body served at XML and gets
		// one row. "Nacional e Internacional" is read as JSON, so the same XML body ends in the
		// no-content dialog instead.
		for (String xml : new String[] { "Fútbol Mexicano", "Minuto a Minuto", "Espectáculos",
				"Miscelánea", "Teatro2024", "Conciertos2024" }) {
			assertEquals(xml, 1, cargada(lista(XML, xml)).getAdapter().getCount());
		}
		lista(XML, "Nacional e Internacional");
		assertEquals("Por el momento no hay contenido disponible.", mensaje());
	}

	@Test
	public void lasFlechasPaginanDe31YRecargarVuelveAlInicio() throws Exception {
		AppLista a = lista(NACIONAL, "Nacional e Internacional");
		cargada(a);
		View nuevas = a.findViewById(R.id.barrabajoizquierda);
		View viejas = a.findViewById(R.id.barrabajoderecha);
		// The arrow held in viejas starts hidden at offset 0, and it is hidden again after reload.
		assertEquals(View.INVISIBLE, viejas.getVisibility());
		nuevas.performClick();
		nuevas.performClick();
		viejas.performClick();
		a.findViewById(R.id.recargar).performClick();
		assertEquals(View.INVISIBLE, viejas.getVisibility());
		nuevas.performClick();
		viejas.performClick();
		// Dropping the "0" from "inicio=0" leaves the prefix that every page request shares. The
		// clicks above give offsets 0, 31, 62 and 31, then reload back to 0, then 31 and 0: seven
		// requests in that order.
		String base = NACIONAL.replace("=0", "=");
		// Polls until the server has logged all seven page requests before comparing their order.
		assertTrue(esperar(() -> Anfitrion.servidor.pedidos.stream().filter(p -> p.startsWith(base))
				.count() == 7));
		assertEquals(java.util.Arrays.asList(base + 0, base + 31, base + 62, base + 31, base + 0,
				base + 31, base + 0),
				Anfitrion.servidor.pedidos.stream().filter(p -> p.startsWith(base)).toList());
	}

	@Test
	public void lasMarcasSeOcultanCon0NoOVacio() throws Exception {
		// Three rows test the marks. A galeria of "0" or "no" and a video of "no" or empty hide
		// the icons, while "7" and an address show them. The first row also checks that the
		// leading colon is dropped from the titular and that estado is joined to fecha with " - ".
		servir(XML, lista("<titular>:Uno</titular><estado>Puebla</estado><fecha>hoy</fecha>"
				+ "<galeria>0</galeria><video>no</video>",
				"<titular>Dos</titular><galeria>no</galeria><video></video>",
				"<titular>Tres</titular><galeria>7</galeria><video>http://v</video>"));
		ListView lista = cargada(lista(XML, "Espectáculos"));
		int[][] visibles = { { View.INVISIBLE, View.INVISIBLE }, { View.INVISIBLE, View.INVISIBLE },
				{ View.VISIBLE, View.VISIBLE } };
		for (int i = 0; i < 3; i++) {
			View fila = lista.getAdapter().getView(i, null, lista);
			assertEquals(visibles[i][0], fila.findViewById(R.id.botonagaleria).getVisibility());
			assertEquals(visibles[i][1], fila.findViewById(R.id.botonvideo).getVisibility());
		}
		View primera = lista.getAdapter().getView(0, null, lista);
		assertEquals("Uno", ((TextView) primera.findViewById(R.id.job_text)).getText());
		assertEquals("Puebla - hoy", ((TextView) primera.findViewById(R.id.job_fecha)).getText());
	}

	@Test
	public void unaListaVaciaMuestraSinContenidoYCierra() throws Exception {
		// A JSON body with an empty directory array; under a section read as JSON it gives no
		// rows, so the screen shows the no-content dialog and closes when OK is pressed.
		servir(XML, "{\"directory\":[]}");
		AppLista a = lista(XML, "Nacional e Internacional");
		assertEquals("Por el momento no hay contenido disponible.", mensaje());
		Anfitrion.pulsar(AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void elParserJsonDevuelveLaListaDelDirectorio() {
		// Calls doInBackground directly on the test thread, with a started AppWebView as the
		// activity argument the parser takes; the result holds the sample feed's three entries.
		List<ObjLista> lista = new ListaJsonParser(iniciar(AppWebView.class, "ruta", "about:blank"),
				NACIONAL).doInBackground();
		assertEquals(3, lista.size());
		assertEquals("Fotos del desfile", lista.get(1).getTitular());
	}
}
