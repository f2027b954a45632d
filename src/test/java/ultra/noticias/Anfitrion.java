package ultra.noticias;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import servidor.ServidorNoticias;

/**
 * The host's part: the device's networks, the news server on loopback (feeds written by a test
 * come before the sample feeds in stubs/feeds), the main looper and the running-service list.
 */
final class Anfitrion {
	static final File PROPIOS = new File("target/feeds-de-prueba");
	static ServidorNoticias servidor;

	private Anfitrion() {
	}

	static ServidorNoticias preparar() throws IOException {
		if (servidor == null) {
			servidor = new ServidorNoticias(0, PROPIOS, new File("stubs/feeds"));
		}
		servidor.comoProxy();
		borrar(PROPIOS);
		servidor.pedidos.clear();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// A device names each of its networks.
		for (NetworkInfo red : cm.getAllNetworkInfo()) {
			ReflectionHelpers.setField(red, "mTypeName",
					red.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
		return servidor;
	}

	static void servir(String direccion, String cuerpo) throws IOException {
		File archivo = servidor.archivo(direccion);
		archivo.getParentFile().mkdirs();
		Files.write(archivo.toPath(), cuerpo.getBytes(StandardCharsets.UTF_8));
	}

	private static void borrar(File f) {
		File[] hijos = f.listFiles();
		if (hijos != null) {
			for (File h : hijos) {
				borrar(h);
			}
		}
		f.delete();
	}

	/** Runs the main looper, 50 ms of its clock at a time, until the condition holds. */
	static boolean esperar(BooleanSupplier condicion) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condicion.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** Starts the Activity as its caller does, with the extras given as name, value pairs. */
	static <T extends Activity> T iniciar(Class<T> clase, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), clase);
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
			} else {
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		return iniciar(clase, intent);
	}

	static <T extends Activity> T iniciar(Class<T> clase, Intent intent) {
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	/** The screen's list, once its feed has loaded. */
	static ListView cargada(Activity a) throws InterruptedException {
		ListView lista = (ListView) a.findViewById(R.id.listanotas);
		assertTrue(esperar(() -> lista.getAdapter() != null));
		return lista;
	}

	static Intent siguiente() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Presses a button of the newest alert dialog. */
	static void pulsar(int boton) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The message of the newest alert dialog, once it shows. */
	static String mensaje() throws InterruptedException {
		esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	/** Lists the player service as running, or not, as Android's ActivityManager would. */
	static void servicioCorriendo(boolean corriendo) {
		List<ActivityManager.RunningServiceInfo> lista = new ArrayList<>();
		if (corriendo) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = new ComponentName(RuntimeEnvironment.getApplication(),
					"media.handler.mediaPlayerServece");
			lista.add(info);
		}
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setServices(lista);
	}
}
