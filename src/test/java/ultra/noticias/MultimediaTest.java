/*
 * Checks the gallery pager, the zoomed image web view, the plain web page, the YouTube player
 * screen and the video iframe page, each started with the extras its caller passes. The gallery
 * reads a JSON or an XML feed depending on its section texto, and tapping a photo hands that
 * photo's image address on as "linck".
 */
package ultra.noticias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ultra.noticias.Anfitrion.esperar;
import static ultra.noticias.Anfitrion.iniciar;
import static ultra.noticias.Anfitrion.mensaje;
import static ultra.noticias.Anfitrion.servir;
import static ultra.noticias.Anfitrion.siguiente;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6, 7, 8, 12 and 14: gallery, zoomed image, web page, YouTube and video web view. */
@RunWith(RobolectricTestRunner.class)
public class MultimediaTest {
	static final String GALERIA = "http://ultranoticias.example/json/?v=galeria&id=201";

	@Before
	public void preparar() throws Exception {
		Anfitrion.preparar();
	}

	/**
	 * Starts the gallery and waits for the pager to have an adapter and at least one page laid
	 * out. It asserts nothing, so a failed load leaves the pager empty for the caller to check.
	 */
	static ViewPager galeria(String texto, String ruta) throws InterruptedException {
		AppGaleria a = iniciar(AppGaleria.class, "id_noticia", "102", "texto", texto, "ruta", ruta);
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		esperar(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
		return pager;
	}

	@Test
	public void laGaleriaMuestraCadaFotoConSuPieYLaAmplia() throws Exception {
		ViewPager pager = galeria("Nacional e Internacional", GALERIA);
		assertEquals(2, pager.getAdapter().getCount());
		// The last child added to the pager is the page checked here; its image loads
		// asynchronously, hence the wait before tapping it.
		View pagina = pager.getChildAt(pager.getChildCount() - 1);
		assertEquals("Inicio del desfile", ((TextView) pagina.findViewById(R.id.descripciongal)).getText());
		ImageView foto = (ImageView) pagina.findViewById(R.id.imagen_pager);
		assertTrue(esperar(() -> foto.getDrawable() != null));
		foto.performClick();
		assertEquals("http://ultranoticias.example/img/noticias.png", siguiente().getStringExtra("linck"));
	}

	@Test
	public void lasGaleriasDeEstadosLeenXmlYLasDemasJson() throws Exception {
		String xml = "http://ultranoticias.example/xml/galeria.xml";
		servir(xml, "<galeria><foto><imagen>http://ultranoticias.example/img/radio.png</imagen>"
				+ "<texto>Foto XML</texto></foto></galeria>");
		// Under "Puebla" the XML body gives one photo. Under "Deportes" the same body is read as
		// JSON, which ends in the maintenance message.
		assertEquals(1, galeria("Puebla", xml).getAdapter().getCount());
		galeria("Deportes", xml);
		assertEquals("Sección en mantenimiento, inténtalo más tarde.", mensaje());
	}

	@Test
	public void laImagenAmpliadaCargaSuDireccionYCierraElDialogo() throws Exception {
		AppZoomImage a = iniciar(AppZoomImage.class, "linck", "http://ultranoticias.example/img/radio.png");
		WebView web = (WebView) a.findViewById(R.id.zoomweb);
		assertEquals("http://ultranoticias.example/img/radio.png", shadowOf(web).getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The page-finished callback is invoked by hand because Robolectric's WebView loads no
		// page, and that callback is what closes the loading dialog.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void laPaginaWebMuestraSuRuta() {
		AppWebView a = iniciar(AppWebView.class, "ruta", "http://ultranoticias.example/");
		assertEquals("http://ultranoticias.example/",
				shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void youtubeIniciaYPreparaElVideoAPantallaCompleta() {
		YoutubeView a = iniciar(YoutubeView.class, "idvideo", "abc123");
		YouTubePlayerView player = (YouTubePlayerView) a.findViewById(R.id.youtube_view);
		// The player holds the video id taken from the idvideo extra, and full-screen mode is set.
		assertEquals("abc123", player.videoId);
		assertTrue(player.fullscreen);
	}

	@Test
	public void elVideoWebEscapaElIdEnElIframe() {
		// A double quote in the id must come out as &quot; inside the iframe's src, so it cannot
		// end the attribute early.
		AppVideoWebView a = iniciar(AppVideoWebView.class, "linck", "a\"b");
		String pagina = shadowOf((WebView) a.findViewById(R.id.videoView)).getLastLoadDataWithBaseURL().data;
		assertTrue(pagina, pagina.contains("src=\"http://www.youtube.com/embed/a&quot;b?fs=0\""));
	}
}
