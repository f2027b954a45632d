/*
 * Covers the splash, the main menu grid and the AppMenu section screens. It checks what each grid
 * entry starts and with which extras, the back-key exit dialog, reload, and the no-content and
 * maintenance dialogs. It also checks that no dialog follows a screen closed while loading, and
 * the header colour and logo picked from the texto extra. Each test resets the host with
 * Anfitrion.preparar, and menus come from the sample feeds unless a test writes its own with
 * servir.
 */
package ultra.noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ultra.noticias.Anfitrion.esperar;
import static ultra.noticias.Anfitrion.iniciar;
import static ultra.noticias.Anfitrion.mensaje;
import static ultra.noticias.Anfitrion.servir;
import static ultra.noticias.Anfitrion.siguiente;
import static ultra.noticias.Anfitrion.texto;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Jobs 1 to 3: the splash, the main menu and the section menus. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	/**
	 * The main menu's JSON address, overwritten with an empty and an unreadable body in the
	 * no-content test.
	 */
	static final String MENU = "http://ultranoticias.example/json/?v=menuAndroid";
	/**
	 * The address at which a test serves an XML section menu it builds itself.
	 */
	static final String SECCION = "http://ultranoticias.example/xml/seccion.xml";

	@Before
	public void preparar() throws Exception {
		Anfitrion.preparar();
	}

	/**
	 * Waits for the grid to get an adapter, which marks the end of the menu load; the assertion
	 * fails if 300 rounds pass without one.
	 */
	static GridView cargado(android.app.Activity a) throws InterruptedException {
		GridView grid = (GridView) a.findViewById(R.id.gridview);
		assertTrue(esperar(() -> grid.getAdapter() != null));
		return grid;
	}

	/**
	 * Returns the short class name of the started screen without its dot, so ".AppMenu" becomes
	 * "AppMenu"; getShortClassName gives the leading dot when the class lies in the app's package.
	 */
	static String abre(GridView grid, int posicion) {
		grid.performItemClick(null, posicion, posicion);
		Intent i = siguiente();
		return i.getComponent().getShortClassName().replace(".", "");
	}

	@Test
	public void elSplashAbreElMenuPrincipal() throws Exception {
		// The splash is built with no intent of its own. The wait polls for the activity it
		// starts, and the splash must already be finishing by then.
		AppIntro intro = Robolectric.buildActivity(AppIntro.class).setup().get();
		Intent[] abierto = new Intent[1];
		assertTrue(esperar(() -> (abierto[0] = siguiente()) != null));
		assertEquals(AppMainUltraNoticias.class.getName(), abierto[0].getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void elMenuPrincipalAbreCadaTipo() throws Exception {
		AppMainUltraNoticias main = iniciar(AppMainUltraNoticias.class);
		GridView grid = cargado(main);
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("Nacional e Internacional", texto(main, R.id.titulopagina));
		grid.performItemClick(null, 0, 0);
		Intent lista = siguiente();
		assertEquals(AppLista.class.getName(), lista.getComponent().getClassName());
		assertEquals("Nacional e Internacional", lista.getStringExtra("texto"));
		assertEquals("Nacional e Internacional", lista.getStringExtra("nombre"));
		assertEquals("http://ultranoticias.example/json/?v=lista&seccion=nacional&inicio=0",
				lista.getStringExtra("url"));
		assertEquals("AppMenu", abre(grid, 1));
		assertEquals("AppListaRadio", abre(grid, 3));
		assertEquals("AppNota", abre(grid, 4));
		// Entry 5 carries its address as ruta, the extra that AppWebView reads.
		grid.performItemClick(null, 5, 5);
		assertEquals("http://ultranoticias.example/", siguiente().getStringExtra("ruta"));

		// Reload starts a fresh main menu and finishes the current screen rather than refreshing
		// it in place.
		main.findViewById(R.id.recargar).performClick();
		assertEquals(AppMainUltraNoticias.class.getName(), siguiente().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void atrasPreguntaYSoloSiCierra() throws Exception {
		AppMainUltraNoticias main = iniciar(AppMainUltraNoticias.class);
		cargado(main);
		// Each back press raises a new confirmation dialog, so pulsar acts on the newest one each
		// time.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("¿Deseas salir de la aplicación?", mensaje());
		Anfitrion.pulsar(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Anfitrion.pulsar(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void unMenuVacioOIlegibleMuestraSinContenidoYCierra() throws Exception {
		// An empty menus array and a body that is not JSON both lead to the same no-content
		// dialog. ShadowAlertDialog.reset clears the previous round's dialog, so mensaje waits for
		// the new one.
		for (String cuerpo : new String[] { "{\"menus\":[]}", "no es json" }) {
			ShadowAlertDialog.reset();
			servir(MENU, cuerpo);
			AppMainUltraNoticias main = iniciar(AppMainUltraNoticias.class);
			assertEquals("Por el momento no hay contenido disponible.", mensaje());
			Anfitrion.pulsar(AlertDialog.BUTTON_POSITIVE);
			assertTrue(main.isFinishing());
		}
	}

	@Test
	public void elMenuPrincipalCerradoMientrasCargaNoMuestraDialogos() throws Exception {
		List<Runnable> pendientes = new ArrayList<>();
		// Queued AsyncTask work is held in this list instead of running, so the activity can be
		// paused, stopped and destroyed before its load completes. Running the list afterwards and
		// idling the looper then delivers the result to a screen that is already destroyed.
		ShadowPausedAsyncTask.overrideExecutor(pendientes::add);
		servir(MENU, "{\"menus\":[]}");
		Robolectric.buildActivity(AppMainUltraNoticias.class).setup().pause().stop().destroy();
		pendientes.forEach(Runnable::run);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Only the loading dialog was ever shown.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void televisionLeeElDirectorioYAbreListasDeTelevision() throws Exception {
		// The television directory comes from the sample feeds. Entry 1 opens a list that carries
		// the entry's name as texto and the menu title as ubicacion.
		AppMenu menu = iniciar(AppMenu.class, "url", "http://ultranoticias.example/json/?v=television",
				"texto", "Ultra Televisión");
		GridView grid = cargado(menu);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		Intent lista = siguiente();
		assertEquals(AppLista.class.getName(), lista.getComponent().getClassName());
		assertEquals("Ultra Cinema", lista.getStringExtra("texto"));
		assertEquals("Ultra Televisión", lista.getStringExtra("ubicacion"));

		menu.findViewById(R.id.recargar).performClick();
		// Reload fetches the same address again, so the server sees two requests ending in
		// v=television.
		assertTrue(esperar(() -> Anfitrion.servidor.pedidos.stream()
				.filter(p -> p.endsWith("v=television")).count() == 2));
	}

	@Test
	public void ultraNoticiasLeeElMenuJson() throws Exception {
		String url = "http://ultranoticias.example/json/?v=noticias";
		// A single JSON menu entry with empty thumbnails and tipo "menu", so tapping it opens
		// another AppMenu with the entry's nombre and json address.
		servir(url, "{\"menu\":[{\"menu\":{\"nombre\":\"Estados\",\"thum1\":\"\",\"thum2\":\"\","
				+ "\"thum3\":\"\",\"json\":\"http://ultranoticias.example/xml/estados.xml\",\"tipo\":\"menu\"}}]}");
		AppMenu menu = iniciar(AppMenu.class, "url", url, "texto", "Ultra Noticias");
		GridView grid = cargado(menu);
		grid.performItemClick(null, 0, 0);
		Intent i = siguiente();
		assertEquals(AppMenu.class.getName(), i.getComponent().getClassName());
		assertEquals("Estados", i.getStringExtra("texto"));
		assertEquals("http://ultranoticias.example/xml/estados.xml", i.getStringExtra("url"));

		Object antes = grid.getAdapter();
		menu.findViewById(R.id.recargar).performClick();
		// Reload replaces the grid's adapter with a new one, and the loading dialog must be closed
		// by the time it has.
		assertTrue(esperar(() -> grid.getAdapter() != antes));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void otraSeccionLeeElXmlYAbreCadaTipo() throws Exception {
		StringBuilder xml = new StringBuilder("<menus>");
		// Six XML entries, each with its texto, tipo and urlxml named after the tipo, so positions
		// 0 to 5 map to lista, menu, galeria, nota, podcast and webview.
		for (String tipo : new String[] { "lista", "menu", "galeria", "nota", "podcast", "webview" }) {
			xml.append("<menu><texto>").append(tipo).append("</texto><tipo>").append(tipo)
					.append("</tipo><urlxml>http://ultranoticias.example/").append(tipo)
					.append("</urlxml></menu>");
		}
		servir(SECCION, xml.append("</menus>").toString());
		AppMenu menu = iniciar(AppMenu.class, "url", SECCION, "texto", "Ultra Deportes");
		GridView grid = cargado(menu);
		assertEquals("AppLista", abre(grid, 0));
		assertEquals("AppMenu", abre(grid, 1));
		grid.performItemClick(null, 2, 2);
		Intent galeria = siguiente();
		assertEquals(AppGaleria.class.getName(), galeria.getComponent().getClassName());
		assertEquals("http://ultranoticias.example/galeria", galeria.getStringExtra("ruta"));
		grid.performItemClick(null, 3, 3);
		Intent nota = siguiente();
		assertEquals(AppNota.class.getName(), nota.getComponent().getClassName());
		// A note opened from a section menu takes the screen's texto, "Ultra Deportes", as nombre,
		// while a podcast entry passes its own texto.
		assertEquals("Ultra Deportes", nota.getStringExtra("nombre"));
		grid.performItemClick(null, 4, 4);
		Intent podcast = siguiente();
		assertEquals(AppListaPodcast.class.getName(), podcast.getComponent().getClassName());
		assertEquals("podcast", podcast.getStringExtra("texto"));
		assertEquals("AppWebView", abre(grid, 5));
	}

	@Test
	public void cadaCargadorFallidoMuestraMantenimiento() throws Exception {
		// An unserved address under each of these titles must end in the maintenance message.
		// reset keeps a dialog from an earlier round from being read, and the title labels a
		// failing assertion.
		for (String titulo : new String[] { "Ultra Televisión", "Ultra Noticias", "Puebla" }) {
			ShadowAlertDialog.reset();
			iniciar(AppMenu.class, "url", "http://ultranoticias.example/no-existe", "texto", titulo);
			assertEquals(titulo, "Sección en mantenimiento, inténtalo más tarde.", mensaje());
		}
	}

	@Test
	public void laCabeceraSigueAlTitulo() throws Exception {
		// Each row holds the texto, the expected header colour built with Color.argb, and the logo
		// resource id. The header is checked even though the unserved address makes the load fail.
		Object[][] casos = { { "Ultra Televisión", Color.argb(140, 45, 43, 107), R.drawable.logoultratv },
				{ "ultra noticias", Color.argb(140, 199, 28, 0), R.drawable.logonoticias },
				{ "Futbol Mexicano", Color.argb(140, 105, 172, 223), R.drawable.logoultradeportes },
				{ "Toluca", Color.argb(140, 148, 186, 58), R.drawable.logoradio } };
		for (Object[] caso : casos) {
			AppMenu menu = iniciar(AppMenu.class, "url", "http://ultranoticias.example/no-existe",
					"texto", caso[0]);
			assertEquals((String) caso[0], caso[1],
					((ColorDrawable) menu.findViewById(R.id.RelativeMenu).getBackground()).getColor());
			ImageView logo = (ImageView) menu.findViewById(R.id.LogoMenu);
			// getCreatedFromResId tells which drawable resource the logo was set from.
			assertEquals((String) caso[0], caso[2], Shadows.shadowOf(logo.getDrawable()).getCreatedFromResId());
		}
	}
}
