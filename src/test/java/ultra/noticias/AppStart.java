/*
 * Drives a launch from a launcher intent. The splash screen starts, and the test catches the
 * activity it starts next and builds that one. It waits for the grid and its icons, prints the
 * title and each grid label, then draws the whole window into a PNG under target.
 */
package ultra.noticias;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, with Robolectric as its host and the news server stand-in
 * behind the app's fixed addresses: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Anfitrion.preparar();

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), AppIntro.class.getName());
		Robolectric.buildActivity(AppIntro.class, launcher).setup();
		Intent[] siguiente = new Intent[1];
		// The one-slot array lets the lambda keep the started intent: getNextStartedActivity
		// removes it from the queue, so the value has to be saved as it is read.
		Anfitrion.esperar(() -> (siguiente[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);

		AppMainUltraNoticias main = Robolectric.buildActivity(AppMainUltraNoticias.class, siguiente[0])
				.setup().get();
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		// The grid gets an adapter once the menu feed has loaded. The condition of the next wait
		// never holds, so that wait always runs all 300 rounds, 15 s of looper clock, before the
		// capture.
		Anfitrion.esperar(() -> grid.getAdapter() != null);
		// The icons arrive from the server after the grid has its entries.
		Anfitrion.esperar(() -> false);

		View pantalla = main.getWindow().getDecorView();
		System.out.println("Pantalla: " + main.getTitle() + " "
				+ ((TextView) main.findViewById(R.id.titulopagina)).getText());
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("  " + ((TextView) grid.getChildAt(i).findViewById(R.id.tvName)).getText());
		}
		// The bitmap takes the decor view's laid-out size, and the NATIVE graphics mode lets draw
		// put real pixels into it.
		Bitmap foto = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(foto));
		try (FileOutputStream salida = new FileOutputStream("target/app-start.png")) {
			foto.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println("Captura: target/app-start.png");
	}
}
