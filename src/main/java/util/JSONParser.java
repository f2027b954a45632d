package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the body at a URL as a UTF-8 string; the callers parse it with org.json.
 */
public class JSONParser {

	public String GetJSONfromUrl(String url) throws IOException {
		try (InputStream is = new URL(url).openConnection().getInputStream()) {
			ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int leidos;
			while ((leidos = is.read(buffer)) != -1) {
				cuerpo.write(buffer, 0, leidos);
			}
			return cuerpo.toString("UTF-8");
		}
	}
}
