/*
 * Drives the note screen, AppNota, through Robolectric with the Anfitrion helpers. Where the
 * served note matters, a test gives a URL its body with servir, starts the screen with its extras
 * and waits until the headline fills before clicking views. Each click is followed by siguiente,
 * which returns the screen that click launched. Cases cover the JSON note, the XML sections, the
 * 300-character cut of Leer Mas, the three video paths, the poll vote, and the header colour and
 * logo per section.
 */
package ultra.noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ultra.noticias.Anfitrion.esperar;
import static ultra.noticias.Anfitrion.iniciar;
import static ultra.noticias.Anfitrion.mensaje;
import static ultra.noticias.Anfitrion.servir;
import static ultra.noticias.Anfitrion.siguiente;
import static ultra.noticias.Anfitrion.texto;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5: reading a note. */
@RunWith(RobolectricTestRunner.class)
public class NotaTest {
	/**
	 * The JSON note with id 101; the gallery route checked below ends in nota=101 and the share
	 * link in /nota/101.
	 */
	static final String NOTA = "http://ultranoticias.example/json/?v=nota&id=101";
	/**
	 * Each test sets the body of this URL with servir, so each picks its own note fields.
	 */
	static final String XML = "http://ultranoticias.example/xml/nota.xml";
	/**
	 * Poll list that the XML note points to through its urlencuesta field.
	 */
	static final String ENCUESTA = "http://ultranoticias.example/xml/encuesta.xml";

	@Before
	public void preparar() throws Exception {
		Anfitrion.preparar();
	}

	/**
	 * Starts the note screen with tipo=nota and the section extras texto and nombre, then waits
	 * until the headline is non-empty, so callers can read every label at once. The empty-section
	 * and header tests call iniciar directly instead, since their headline never fills.
	 */
	static AppNota nota(String url, String texto, String nombre) throws InterruptedException {
		AppNota a = iniciar(AppNota.class, "tipo", "nota", "url", url, "texto", texto, "nombre", nombre);
		esperar(() -> !texto(a, R.id.lbltitular).isEmpty());
		return a;
	}

	/**
	 * Wraps campos into a one-note list with id 7 and headline Titular XML, placed after fecha, so
	 * each test adds only the contenido, galeria or poll fields it needs.
	 */
	static String xml(String campos) {
		return "<notas><nota><id>7</id><titular>Titular XML</titular><fecha>hoy</fecha>" + campos
				+ "</nota></notas>";
	}

	@Test
	public void laNotaSeMuestraYCadaBotonAbreSuPantalla() throws Exception {
		AppNota a = nota(NOTA, "Puebla", "Noticias Estados");
		assertEquals("Aprueban el presupuesto estatal", texto(a, R.id.lbltitular));
		assertEquals("16/12/2026", texto(a, R.id.lblfecha));
		assertEquals("El congreso votó el presupuesto del próximo año.", texto(a, R.id.lblintro).trim());
		String corto = texto(a, R.id.lblcontenido);
		// Content longer than the cut is shown shortened, so only its start and the trailing dots
		// are checked.
		assertTrue(corto, corto.startsWith("El congreso del estado") && corto.endsWith("..."));
		assertEquals("Leer Mas...", texto(a, R.id.lblLeermas));

		a.findViewById(R.id.imgnota).performClick();
		// The image click sends the picture under the extra key linck.
		assertEquals("http://ultranoticias.example/img/noticias.png", siguiente().getStringExtra("linck"));
		a.findViewById(R.id.vermigaleria).performClick();
		Intent galeria = siguiente();
		assertEquals(AppGaleria.class.getName(), galeria.getComponent().getClassName());
		// The gallery route carries the note id 101.
		assertEquals("http://www.diario-movil.example/noticias/appsml/json/plaza/?opc=galeria&nota=101",
				galeria.getStringExtra("ruta"));
		a.findViewById(R.id.botonagaleria).performClick();
		// The second gallery button opens the same route as the first.
		assertEquals(galeria.getStringExtra("ruta"), siguiente().getStringExtra("ruta"));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.videoplay).getVisibility());

		a.findViewById(R.id.fac).performClick();
		Intent face = siguiente();
		assertEquals("social.conection.FaceBook", face.getComponent().getClassName());
		assertEquals("Aprueban el presupuesto estatal", face.getStringExtra("titular"));
		assertEquals("http://ultranoticias.example/nota/101", face.getStringExtra("enlace"));

		a.findViewById(R.id.mail).performClick();
		Intent elegir = siguiente();
		// Mail goes through a chooser; the real mail intent sits inside it as EXTRA_INTENT, typed
		// text/html, with the headline in its body.
		assertEquals(Intent.ACTION_CHOOSER, elegir.getAction());
		Intent correo = elegir.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/html", correo.getType());
		assertTrue(correo.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
				.contains("Aprueban el presupuesto estatal"));
	}

	@Test
	public void leerMasCortaEn300YAlternaConElTextoEntero() throws Exception {
		StringBuilder largo = new StringBuilder();
		// Each word is "palabraN ": ten words of 9 characters (0 to 9) and thirty of 10 characters
		// (10 to 39) make 390 characters, 389 after the trim on completo.
		for (int i = 0; i < 40; i++) {
			largo.append("palabra").append(i).append(' ');
		}
		servir(XML, xml("<contenido>" + largo + "</contenido>"));
		AppNota a = nota(XML, "Espectáculos", "x");
		String completo = largo.toString().trim();
		// 389 exceeds 300, so the label shows the first 300 characters, which end with the space
		// after palabra30, plus "..."; the next two clicks show the whole text and then the cut
		// again.
		assertEquals(completo.substring(0, 300) + "...", texto(a, R.id.lblcontenido));
		a.findViewById(R.id.lblLeermas).performClick();
		assertEquals(completo, texto(a, R.id.lblcontenido).trim());
		a.findViewById(R.id.lblLeermas).performClick();
		assertEquals(completo.substring(0, 300) + "...", texto(a, R.id.lblcontenido));

		servir(XML, xml("<contenido>corto</contenido>"));
		// "corto" has 5 characters, under the cut, so it shows whole with no dots.
		assertEquals("corto", texto(nota(XML, "Espectáculos", "x"), R.id.lblcontenido));
	}

	@Test
	public void elBotonDeVideoEligeYoutubeReproductorOTvEnVivo() throws Exception {
		// Each row is video, videoYT and the expected screen: a YouTube id opens YoutubeView,
		// videoYT 0 with an mp4 opens a viewer for video/mp4, and an octoshape stream with no id
		// opens TvEnVivo.
		String[][] casos = { { "http://v/1.mp4", "abc123", YoutubeView.class.getName() },
				{ "http://v/1.mp4", "0", null }, { "octoshape://vod/1", "", TvEnVivo.class.getName() } };
		for (String[] caso : casos) {
			// The video parameter makes a distinct URL per case, so each served body stays apart
			// from the others and from NOTA.
			String url = NOTA + "&video=" + caso[1];
			servir(url, "{\"directory\":[{\"nota\":{\"titular\":\"T\",\"intro\":\"\",\"fecha\":\"\","
					+ "\"contenido\":\"c\",\"thum1\":\"\",\"thum2\":\"\",\"thum3\":\"\",\"galeria\":\"0\","
					+ "\"video\":\"" + caso[0] + "\",\"enlace\":\"\",\"idNota\":\"1\",\"imagen\":\"\","
					+ "\"videoYT\":\"" + caso[1] + "\",\"aburridos\":\"\",\"contentos\":\"\",\"enojados\":\"\","
					+ "\"emocionados\":\"\",\"tristes\":\"\",\"intrigados\":\"\"}}]}");
			AppNota a = nota(url, "Puebla", "Noticias Estados");
			a.findViewById(R.id.videoplay).performClick();
			Intent i = siguiente();
			// A null class marks the case expected to leave through ACTION_VIEW instead of a named
			// screen.
			if (caso[2] == null) {
				assertEquals(Intent.ACTION_VIEW, i.getAction());
				assertEquals("video/mp4", i.getType());
			} else {
				assertEquals(caso[2], i.getComponent().getClassName());
			}
		}
	}

	@Test
	public void seVotaEnLaEncuestaYLaNotaSeRecarga() throws Exception {
		// urlencuesta makes the note load its poll from ENCUESTA.
		servir(XML, xml("<contenido>c</contenido><urlencuesta>" + ENCUESTA + "</urlencuesta>"));
		servir(ENCUESTA, "<listas><lista><titular>Contentos</titular><color>#2E7D32</color>"
				+ "<porcentaje>40</porcentaje><urlvoto>http://ultranoticias.example/voto?op=1</urlvoto></lista>"
				+ "<lista><titular>Tristes</titular><color>#1565C0</color><porcentaje>60</porcentaje>"
				+ "<urlvoto>http://ultranoticias.example/voto?op=2</urlvoto></lista></listas>");
		AppNota a = nota(XML, "Fútbol Mexicano", "x");
		ListView encuesta = (ListView) a.findViewById(R.id.listaencuestas);
		// The poll fills after the note, so the test waits for both rows.
		assertTrue(esperar(() -> encuesta.getChildCount() == 2));
		// The percentage is shown with the percent sign in front: 60 becomes %60.
		assertEquals("%60", ((TextView) encuesta.getChildAt(1).findViewById(R.id.lista_porcent)).getText());
		// Position 1 and id 1 pick the second option, Tristes.
		encuesta.performItemClick(encuesta.getChildAt(1), 1, 1);
		assertEquals("Realmente deseas votar por esta opci\ufffdn?", mensaje());
		// Confirming sends the vote; the screen then starts its own intent again and finishes,
		// which reloads the note.
		Anfitrion.pulsar(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Voto realizado", ShadowToast.getTextOfLatestToast());
		assertEquals(a.getIntent(), siguiente());
		assertTrue(a.isFinishing());
	}

	@Test
	public void lasSeccionesNombradasLeenXmlYLasDemasJson() throws Exception {
		String enlace = "http://ultranoticias.example/nota/7";
		String galeria = "http://ultranoticias.example/xml/galeria.xml";
		servir(XML, xml("<contenido>c</contenido><galeria>1</galeria><urlgaleria>" + galeria
				+ "</urlgaleria><linkweb>" + enlace + "</linkweb>"));
		// Fútbol Mexicano reads XML, so the share and gallery links come from linkweb and
		// urlgaleria.
		AppNota a = nota(XML, "Fútbol Mexicano", "x");
		a.findViewById(R.id.fac).performClick();
		assertEquals(enlace, siguiente().getStringExtra("enlace"));
		a.findViewById(R.id.mail).performClick();
		Intent correo = siguiente().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(correo.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(enlace));
		a.findViewById(R.id.vermigaleria).performClick();
		assertEquals(galeria, siguiente().getStringExtra("ruta"));
		// Each row is the texto and nombre of a section that reads the XML body and shows its
		// headline.
		String[][] xml = { { "Miscelánea", "x" }, { "Puebla", "Agenda Toluca" } };
		for (String[] caso : xml) {
			assertEquals(caso[0], "Titular XML", texto(nota(XML, caso[0], caso[1]), R.id.lbltitular));
		}
		// A list with no note leaves nothing to show.
		servir(XML, "<notas></notas>");
		// Started without tipo and without waiting, since the headline never fills; the
		// maintenance dialog appears, and its positive button closes the screen.
		AppNota vacia = iniciar(AppNota.class, "url", XML, "texto", "Fútbol Mexicano", "nombre", "x");
		assertEquals("Sección en mantenimiento, inténtalo más tarde.", mensaje());
		Anfitrion.pulsar(AlertDialog.BUTTON_POSITIVE);
		assertTrue(vacia.isFinishing());
		// Puebla with Noticias Estados reads JSON, so the XML body is not a note it can show, and
		// the same dialog appears.
		AppNota json = nota(XML, "Puebla", "Noticias Estados");
		assertEquals("Sección en mantenimiento, inténtalo más tarde.", mensaje());
		Anfitrion.pulsar(AlertDialog.BUTTON_POSITIVE);
		assertTrue(json.isFinishing());
	}

	@Test
	public void laCabeceraSigueALaSeccion() throws Exception {
		// Each row is texto, nombre, the expected header colour and the logo. Puebla gives red and
		// the news logo; nombre Menu Deportes turns it blue with the sports logo; Ultra Televisión
		// gives purple and the TV logo. All colours share alpha 140.
		Object[][] casos = { { "Puebla", "x", Color.argb(140, 199, 28, 0), R.drawable.logonoticias },
				{ "Puebla", "Menu Deportes", Color.argb(140, 105, 172, 223), R.drawable.logoultradeportes },
				{ "Ultra Televisión", "x", Color.argb(140, 45, 43, 107), R.drawable.logoultratv } };
		for (Object[] caso : casos) {
			// Started without waiting for content, since only the header is checked.
			AppNota a = iniciar(AppNota.class, "url", "http://ultranoticias.example/no-existe",
					"texto", caso[0], "nombre", caso[1]);
			assertEquals(caso[2], ((ColorDrawable) a.findViewById(R.id.RElativeNota).getBackground()).getColor());
			ImageView logo = (ImageView) a.findViewById(R.id.LogoNota);
			// getCreatedFromResId tells which drawable resource the logo was set from.
			assertEquals(caso[3], shadowOf(logo.getDrawable()).getCreatedFromResId());
		}
	}
}
