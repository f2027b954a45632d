/*
 * Checks the two player services and the live TV screen against Robolectric's ShadowMediaPlayer.
 * Every player created during a test is kept in reproductores in creation order. medio registers
 * the media a source offers before a service or screen asks for it. Tests then drive the service
 * lifecycle by hand and wait on player states.
 */
package ultra.noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ultra.noticias.Anfitrion.esperar;
import static ultra.noticias.Anfitrion.iniciar;

import android.app.Application;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import media.handler.MediaPlayerServeceHttp;
import media.handler.mediaPlayerServece;

/** Jobs 9, 11 and 16: the player services and live TV. */
@RunWith(RobolectricTestRunner.class)
public class ReproduccionTest {
	static final String VIVO = "octoshape://ultra/vivo";
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadows of each MediaPlayer made during the test, index 0 being the first, so tests address
	 * players by creation order.
	 */
	final List<ShadowMediaPlayer> reproductores = new ArrayList<>();

	@Before
	public void preparar() throws Exception {
		Anfitrion.preparar();
		// A device's MediaPlayer refuses a call that its state does not allow.
		ShadowMediaPlayer.setCreateListener((player, sombra) -> {
			sombra.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			reproductores.add(sombra);
		});
	}

	/** The device's part: the media that a data source holds. */
	MediaInfo medio(Uri direccion) {
		// 60000 ms long with no preparation delay, so the player prepares at once.
		MediaInfo info = new MediaInfo(60000, 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, direccion), info);
		// Registered under both the Uri and the plain string forms, since a player may be given
		// its source either way and each form is a different key.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(direccion.toString()), info);
		return info;
	}

	static boolean suena(ShadowMediaPlayer player) {
		// A player counts as sounding only in STARTED; paused, prepared and released states all
		// count as silent.
		return player.getState() == ShadowMediaPlayer.State.STARTED;
	}

	static Intent stream(Class<?> servicio, String stream) {
		// The start intent from which a service reads its stream.
		return new Intent(RuntimeEnvironment.getApplication(), servicio).putExtra("stream", stream);
	}

	@Test
	public void elServicioTocaHttpConMediaPlayerYLoDemasPorOctoshape() throws Exception {
		String http = "http://radio.example/puebla949.mp3";
		medio(Uri.parse(http));
		mediaPlayerServece radio = Robolectric.buildService(mediaPlayerServece.class,
				stream(mediaPlayerServece.class, http)).create().startCommand(0, 1).get();
		assertTrue(esperar(() -> suena(reproductores.get(0))));
		// Started again while it plays, the same player takes the new stream.
		String otra = "http://ultranoticias.example/audio/jornada.mp3";
		medio(Uri.parse(otra));
		// Start id 4 stands for a later start; the service asks not to be restarted if killed.
		assertEquals(Service.START_NOT_STICKY, radio.onStartCommand(stream(mediaPlayerServece.class, otra), 0, 4));
		assertTrue(esperar(() -> suena(reproductores.get(0))));
		// The first player itself now holds the new source; no second player was made.
		assertEquals(DataSource.toDataSource(otra), reproductores.get(0).getDataSource());
		radio.onDestroy();
		// onDestroy releases the player, which ends in END.
		assertEquals(ShadowMediaPlayer.State.END, reproductores.get(0).getState());

		String octo = "octoshape://ultra/toluca";
		medio(Uri.parse(octo));
		mediaPlayerServece servicio = Robolectric.buildService(mediaPlayerServece.class,
				stream(mediaPlayerServece.class, octo)).create().startCommand(0, 1).get();
		// The octoshape stream plays on a new player, the second in the list.
		assertTrue(esperar(() -> reproductores.size() == 2
				&& reproductores.get(1).getState() == ShadowMediaPlayer.State.STARTED));
		// Its source is set through a Uri with the context, unlike the http form.
		assertEquals(DataSource.toDataSource(app, Uri.parse(octo)), reproductores.get(1).getDataSource());
		servicio.onDestroy();
		// This player's release comes later, so the test waits for END.
		assertTrue(esperar(() -> reproductores.get(1).getState() == ShadowMediaPlayer.State.END));

		// Stopped before its stream has started, or started with no stream at all.
		servicio = Robolectric.buildService(mediaPlayerServece.class, stream(mediaPlayerServece.class, octo))
				.create().startCommand(0, 1).get();
		// Destroyed right after start, before the stream has begun.
		servicio.onDestroy();
		// A start with only unahora and no stream.
		servicio.onStartCommand(new Intent(app, mediaPlayerServece.class).putExtra("unahora", 1), 0, 2);
		// Runs pending main-thread work; the test passes if none of it throws.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void elServicioHttpTocaSuStream() throws Exception {
		String http = "http://ultranoticias.example/audio/jornada.mp3";
		// A 1000 ms preparation delay keeps the player in PREPARING long enough to be seen.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(http), new MediaInfo(60000, 1000));
		MediaPlayerServeceHttp servicio = Robolectric.buildService(MediaPlayerServeceHttp.class,
				stream(MediaPlayerServeceHttp.class, http)).create().startCommand(0, 1).get();
		// The stream is prepared without holding the main thread.
		assertEquals(ShadowMediaPlayer.State.PREPARING, reproductores.get(0).getState());
		assertTrue(esperar(() -> suena(reproductores.get(0))));

		// A second start replaces the player; a stream that cannot be reached stops the service.
		assertEquals(Service.START_NOT_STICKY, servicio.onStartCommand(stream(MediaPlayerServeceHttp.class, http), 0, 4));
		// The second start released the first player and made a new one at index 1.
		assertEquals(ShadowMediaPlayer.State.END, reproductores.get(0).getState());
		// An IO error on the new player makes the service stop itself.
		reproductores.get(1).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		assertTrue(shadowOf(servicio).isStoppedBySelf());
		servicio.onDestroy();
		assertEquals(ShadowMediaPlayer.State.END, reproductores.get(1).getState());
	}

	@Test
	public void laTvEnVivoCargaReproduceYSePausa() throws Exception {
		// At 100 ms into playback the player reports that video rendering began; the screen's
		// loading dialog is expected to close after that.
		medio(Uri.parse(VIVO)).scheduleInfoAtOffset(100, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
		TvEnVivo tv = iniciar(TvEnVivo.class, "URL", VIVO, "VODOTV", 1);
		assertTrue(esperar(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ShadowDialog.getLatestDialog().isShowing()));
		assertEquals("Cargando", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		// The dialog closes once rendering has started.
		assertTrue(esperar(() -> !ShadowDialog.getLatestDialog().isShowing()));
		ShadowMediaPlayer player = reproductores.get(0);
		assertTrue(suena(player));

		ImageView pausa = (ImageView) tv.findViewById(R.id.button_pausa);
		pausa.performClick();
		assertFalse(suena(player));
		// While paused, the button shows the play icon; the next click resumes.
		assertEquals(R.drawable.play_tv, shadowOf(pausa.getDrawable()).getCreatedFromResId());
		pausa.performClick();
		assertTrue(suena(player));

		// Back finishes the screen and releases the player.
		tv.onBackPressed();
		assertTrue(esperar(tv::isFinishing));
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void unProblemaDelReproductorAvisaYCierra() throws Exception {
		// The player reports an error 100 ms into playback.
		medio(Uri.parse(VIVO)).scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		TvEnVivo tv = iniciar(TvEnVivo.class, "URL", VIVO, "VODOTV", 0);
		assertTrue(esperar(tv::isFinishing));
		// The error makes the screen show a toast and finish.
		assertEquals("Por el momento no disponible", ShadowToast.getTextOfLatestToast());
	}
}
