/*
 * Checks that showNotification posts a notification under the id it is given, with the ticker
 * "Cargando…" and a tap that opens the radio list screen.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ultra.noticias.AppListaRadio;
import ultra.noticias.AppWebView;

/** Job 16: the playback notification. */
@RunWith(RobolectricTestRunner.class)
public class GlobalActivityTest {

	@Test
	public void laNotificacionDeReproduccionAbreLaRadio() {
		// AppWebView serves as a concrete GlobalActivity here; the "ruta" extra gives its onCreate
		// an address to load.
		GlobalActivity a = Robolectric.buildActivity(AppWebView.class,
				new Intent().putExtra("ruta", "about:blank")).setup().get();
		a.showNotification(7);
		NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		// Robolectric's shadow NotificationManager keeps each posted notification by id, so the 7
		// read back here must match the 7 passed to showNotification.
		Notification nota = shadowOf(nm).getNotification(7);
		assertEquals("Cargando…", nota.tickerText.toString());
		assertEquals(AppListaRadio.class.getName(),
				shadowOf(nota.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
