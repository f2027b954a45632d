/*
 * Opens the sharing screen in both its forms, FaceBook and FaceConect, with a note's extras. It
 * checks the texts shown, the toast after publishing, the post recorded in Facebook.muro and that
 * the screen then closes. muro is cleared before each test, so index 0 is always that test's own
 * post.
 */
package ultra.noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ultra.noticias.Anfitrion.esperar;
import static ultra.noticias.Anfitrion.iniciar;
import static ultra.noticias.Anfitrion.texto;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.android.Facebook;

import facebook.conection.FaceConect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import social.conection.FaceBook;

/** Job 13: sharing a note on Facebook, in both forms of the screen. */
@RunWith(RobolectricTestRunner.class)
public class CompartirTest {
	/**
	 * Extras as name, value pairs for Anfitrion.iniciar. "thum" is empty, and since every value is
	 * a String, each goes in as a string extra.
	 */
	static final Object[] NOTA = { "titular", "Aprueban el presupuesto", "intro", "El congreso votó.",
			"imagen", "http://ultranoticias.example/img/noticias.png", "thum", "",
			"enlace", "http://ultranoticias.example/nota/101" };

	@Before
	public void preparar() throws Exception {
		Anfitrion.preparar();
		Facebook.muro.clear();
	}

	@Test
	public void trasIniciarSesionPublicaLaNotaEnElMuro() throws Exception {
		FaceBook a = iniciar(FaceBook.class, NOTA);
		assertEquals("Aprueban el presupuesto", texto(a, R.id.fbTitular));
		assertEquals("El congreso votó.", texto(a, R.id.fbintro));
		a.findViewById(R.id.fbpublicar).performClick();
		assertTrue(esperar(() -> "Se publico correctamente".equals(ShadowToast.getTextOfLatestToast())));
		Bundle post = Facebook.muro.get(0);
		assertEquals("Aprueban el presupuesto", post.getString("name"));
		assertEquals("http://ultranoticias.example/nota/101", post.getString("link"));
		assertTrue(a.isFinishing());

		// A second screen that is cancelled without publishing must close and leave the wall
		// holding only the single post from above.
		Activity otra = iniciar(FaceBook.class, NOTA);
		otra.findViewById(R.id.fbcancelar).performClick();
		assertTrue(otra.isFinishing());
		assertEquals(1, Facebook.muro.size());
	}

	@Test
	public void laOtraFormaPublicaFueraDelHiloPrincipal() throws Exception {
		FaceConect a = iniciar(FaceConect.class, NOTA);
		assertEquals("Aprueban el presupuesto", texto(a, R.id.fbintro));
		a.findViewById(R.id.fbpublicar).performClick();
		// The toast is polled because this form publishes off the main thread, so its result only
		// shows after the looper has run.
		assertTrue(esperar(() -> "La noticia se publico en tu muro!".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("Publicada desde Ultra noticias android", Facebook.muro.get(0).getString("message"));
		assertTrue(a.isFinishing());
	}
}
