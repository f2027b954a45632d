/*
 * Covers the radio list, the podcast list and the stop button that screens show while playback
 * runs. Tests click list rows, then read the started or stopped service from the application's
 * shadow, or the started screen with siguiente. Anfitrion.servicioCorriendo(true) marks playback
 * as running, and screens then show their stop button.
 */
package ultra.noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ultra.noticias.Anfitrion.cargada;
import static ultra.noticias.Anfitrion.esperar;
import static ultra.noticias.Anfitrion.iniciar;
import static ultra.noticias.Anfitrion.mensaje;
import static ultra.noticias.Anfitrion.servir;
import static ultra.noticias.Anfitrion.siguiente;
import static ultra.noticias.Anfitrion.texto;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import media.handler.mediaPlayerServece;

/** Jobs 9, 10 and 15: radio stations, podcasts, and stopping playback from any screen. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {
	static final String RADIO = "http://ultranoticias.example/xml/radio.xml";
	static final String PODCAST = "http://ultranoticias.example/xml/podcast.xml";
	/**
	 * The application whose shadow queues the services that screens start and stop.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void preparar() throws Exception {
		Anfitrion.preparar();
	}

	/** The service the screen started, once its background task has asked for it. */
	Intent servicioIniciado() throws InterruptedException {
		// Polls at most 250 times with a 20 ms pause, about 5 seconds, because the service is
		// requested from a background task. getNextStartedService then takes the intent off the
		// queue, or gives null if none came.
		for (int i = 0; i < 250 && shadowOf(app).peekNextStartedService() == null; i++) {
			Thread.sleep(20);
		}
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void unaEstacionSuenaYSePuedeDetener() throws Exception {
		AppListaRadio a = iniciar(AppListaRadio.class, "url", RADIO, "texto", "Radio");
		ListView lista = cargada(a);
		// The radio list has three rows.
		assertEquals(3, lista.getAdapter().getCount());
		lista.performItemClick(null, 0, 0);
		Intent servicio = servicioIniciado();
		assertEquals(mediaPlayerServece.class.getName(), servicio.getComponent().getClassName());
		assertEquals("http://radio.example/puebla949.mp3", servicio.getStringExtra("stream"));
		// A station starts with unahora 0.
		assertEquals(0, servicio.getIntExtra("unahora", -1));
		// With the service marked running, the screen shows the stop button and the hour controls.
		Anfitrion.servicioCorriendo(true);
		View detener = a.findViewById(R.id.botondetener);
		assertTrue(esperar(() -> detener.getVisibility() == View.VISIBLE));
		assertEquals("Ultra Puebla 94.9", texto(a, R.id.reproduccion));
		assertEquals(View.VISIBLE, a.findViewById(R.id.horacontroles).getVisibility());

		// Pairs of view id and the unahora each click must send: imagetum 1, imagetum2 2,
		// imagetum3 0. The loop steps by two to read each pair.
		int[] horas = { R.id.imagetum, 1, R.id.imagetum2, 2, R.id.imagetum3, 0 };
		for (int i = 0; i < horas.length; i += 2) {
			a.findViewById(horas[i]).performClick();
			// Each hour click starts the service again, so the queue gets a fresh intent.
			assertEquals(horas[i + 1], servicioIniciado().getIntExtra("unahora", -1));
		}

		// Stopping hides both the stop button and the hour controls.
		detener.performClick();
		assertEquals(mediaPlayerServece.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(View.GONE, detener.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.horacontroles).getVisibility());

		// The fourth image opens the live video stream in a viewer.
		a.findViewById(R.id.imagetum4).performClick();
		assertEquals("http://video.example/live/playback.m3u8", siguiente().getDataString());
		// The third row is not a station: it opens a note with nombre Radio.
		lista.performItemClick(null, 2, 2);
		Intent nota = siguiente();
		assertEquals(AppNota.class.getName(), nota.getComponent().getClassName());
		assertEquals("Radio", nota.getStringExtra("nombre"));
	}

	@Test
	public void losPodcastsSuenanOAbrenElVideo() throws Exception {
		AppListaPodcast a = iniciar(AppListaPodcast.class, "url", PODCAST, "texto", "Podcast");
		ListView lista = cargada(a);
		assertEquals("Podcast", a.getTitle());
		ImageView logo = (ImageView) a.findViewById(R.id.LogoListaPodcast);
		assertEquals(R.drawable.logoultradeportes, shadowOf(logo.getDrawable()).getCreatedFromResId());
		ImageView cabecera = (ImageView) a.findViewById(R.id.imagenpodcast);
		// The header image loads after the list, so the test waits for a drawable.
		assertTrue(esperar(() -> cabecera.getDrawable() != null));

		lista.performItemClick(null, 0, 0);
		// Read without polling, since the podcast screen starts its service on the click itself.
		assertEquals("http://ultranoticias.example/audio/jornada.mp3",
				shadowOf(app).getNextStartedService().getStringExtra("stream"));
		// The status joins Reproduciendo and the podcast title with no space.
		assertEquals("ReproduciendoResumen de la jornada", texto(a, R.id.podcastestado));
		assertEquals(View.VISIBLE, a.findViewById(R.id.stoppodcast).getVisibility());
		// The second row is an mp4, which opens a viewer instead of the service.
		lista.performItemClick(null, 1, 1);
		Intent video = siguiente();
		assertEquals("video/mp4", video.getType());
		assertEquals("http://ultranoticias.example/video/goles.mp4", video.getDataString());

		// The popup only supplies a Menu to pass to onCreateOptionsMenu.
		PopupMenu popup = new PopupMenu(a, logo);
		assertTrue(a.onCreateOptionsMenu(popup.getMenu()));
	}

	@Test
	public void unPodcastVacioAvisaYSuBotonDetenerResponde() throws Exception {
		servir(PODCAST, "<listas></listas>");
		// Marked running before start, so the stop button responds even on an empty list.
		Anfitrion.servicioCorriendo(true);
		AppListaPodcast a = iniciar(AppListaPodcast.class, "url", PODCAST, "texto", "Podcast");
		// Stopping resets the status to its prompt.
		a.findViewById(R.id.stoppodcast).performClick();
		assertEquals("Selecciona uno podcast", texto(a, R.id.podcastestado));
		assertEquals("Sección en mantenimiento, inténtalo más tarde.", mensaje());
	}

	@Test
	public void soloLoQueTerminaEnMp3SeReproduce() throws Exception {
		// Three rows: an mp3 with a query after it, an uppercase MP4, and a stream with no
		// extension.
		servir(PODCAST, "<listas><lista><streem>http://a/ep.mp3?id=2</streem></lista>"
				+ "<lista><streem>http://a/clip.MP4</streem></lista>"
				+ "<lista><streem>sin-extension</streem></lista></listas>");
		ListView lista = cargada(iniciar(AppListaPodcast.class, "url", PODCAST, "texto", "Podcast"));
		lista.performItemClick(null, 0, 0);
		// The query after .mp3 still counts as mp3, so this row plays through the service.
		assertEquals("http://a/ep.mp3?id=2", shadowOf(app).getNextStartedService().getStringExtra("stream"));
		for (int i = 1; i < 3; i++) {
			lista.performItemClick(null, i, i);
			// The other two rows open a viewer instead.
			assertEquals(Intent.ACTION_VIEW, siguiente().getAction());
		}
		// Neither of them started a service.
		assertEquals(null, shadowOf(app).getNextStartedService());
	}

	@Test
	public void elBotonDetenerApareceYDetieneDesdeCualquierPantalla() throws Exception {
		Anfitrion.servicioCorriendo(true);
		// The main screen, the menu, a list and a note, each started while playback is marked
		// running.
		Activity[] pantallas = { iniciar(AppMainUltraNoticias.class),
				iniciar(AppMenu.class, "url", RADIO, "texto", "Radio"),
				iniciar(AppLista.class, "url", RADIO, "texto", "Radio", "nombre", "Radio"),
				iniciar(AppNota.class, "url", RADIO, "texto", "Radio", "nombre", "Radio") };
		for (Activity pantalla : pantallas) {
			View detener = pantalla.findViewById(R.id.botondetener);
			// Each screen shows the stop button at start and hides it once clicked.
			assertEquals(View.VISIBLE, detener.getVisibility());
			detener.performClick();
			assertEquals(mediaPlayerServece.class.getName(),
					shadowOf(app).getNextStoppedService().getComponent().getClassName());
			assertEquals(View.GONE, detener.getVisibility());
		}
	}
}
