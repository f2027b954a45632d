package ultra.noticias;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import servidor.ServidorNoticias;

/** The host's part: the device's Wi-Fi, the news server on loopback, and the main looper. */
final class Anfitrion {
	static ServidorNoticias servidor;

	private Anfitrion() {
	}

	/** Starts the news server on the given feeds once, and connects the device to Wi-Fi. */
	static ServidorNoticias preparar(String feeds) throws IOException {
		if (servidor == null) {
			servidor = new ServidorNoticias(new File(feeds), 0);
			servidor.comoProxy();
		}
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

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static boolean esperar(BooleanSupplier condicion) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condicion.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}
}
