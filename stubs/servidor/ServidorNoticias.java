// Stand-in for the news site's server: serves feed files from folders on loopback. The app's
// fixed http addresses reach it through the JVM's http.proxyHost and http.proxyPort (see README).
// A request for http://HOST/PATH?QUERY is answered with the file FOLDER/HOST/PATH?QUERY of the
// first folder that has it, where a PATH ending in "/" takes the name "index"; else a 404.
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServidorNoticias implements HttpHandler {
	private final File[] carpetas;
	private final HttpServer servidor;
	/** Every address asked for, in order. */
	public final List<String> pedidos = new CopyOnWriteArrayList<String>();

	public ServidorNoticias(int puerto, File... carpetas) throws IOException {
		this.carpetas = carpetas;
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		servidor.createContext("/", this);
		servidor.start();
	}

	public int getPuerto() {
		return servidor.getAddress().getPort();
	}

	/** Sends every plain http request of this JVM through this server. */
	public void comoProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(getPuerto()));
	}

	/** The file that answers the address in the first folder. */
	public File archivo(String direccion) {
		return archivo(carpetas[0], direccion);
	}

	private File archivo(File carpeta, String direccion) {
		URI uri = URI.create(direccion);
		String ruta = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
		if (ruta.endsWith("/")) {
			ruta += "index";
		}
		if (uri.getRawQuery() != null) {
			ruta += "?" + uri.getRawQuery();
		}
		return new File(new File(carpeta, uri.getHost()), ruta);
	}

	@Override
	public void handle(HttpExchange intercambio) throws IOException {
		URI pedido = intercambio.getRequestURI();
		String host = pedido.getHost() != null ? pedido.getHost()
				: intercambio.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		String direccion = "http://" + host + pedido.getRawPath()
				+ (pedido.getRawQuery() != null ? "?" + pedido.getRawQuery() : "");
		pedidos.add(direccion);
		File archivo = archivo(direccion);
		for (int i = 1; i < carpetas.length && !archivo.isFile(); i++) {
			archivo = archivo(carpetas[i], direccion);
		}
		byte[] cuerpo = archivo.isFile() ? Files.readAllBytes(archivo.toPath()) : new byte[0];
		intercambio.sendResponseHeaders(archivo.isFile() ? 200 : 404, cuerpo.length == 0 ? -1 : cuerpo.length);
		try (OutputStream salida = intercambio.getResponseBody()) {
			salida.write(cuerpo);
		}
	}

	/** Runs the server on its own: ServidorNoticias PORT FOLDER... */
	public static void main(String[] args) throws IOException {
		File[] carpetas = new File[args.length - 1];
		for (int i = 1; i < args.length; i++) {
			carpetas[i - 1] = new File(args[i]);
		}
		ServidorNoticias s = new ServidorNoticias(Integer.parseInt(args[0]), carpetas);
		System.out.println("Servidor de noticias en 127.0.0.1:" + s.getPuerto());
	}
}
