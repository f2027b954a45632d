package ultra.noticias;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The host's part: a device parses Xml.parse with its native Expat library, which Robolectric
 * lacks; the JDK's SAX parser does that work here (registered in robolectric.properties).
 */
@Implements(Xml.class)
public class SaxDelDispositivo {

	@Implementation
	protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler)
			throws IOException, SAXException, ParserConfigurationException {
		SAXParserFactory fabrica = SAXParserFactory.newInstance();
		fabrica.setNamespaceAware(true);
		XMLReader lector = fabrica.newSAXParser().getXMLReader();
		lector.setContentHandler(handler);
		InputSource fuente = new InputSource(in);
		fuente.setEncoding(encoding.name().replace('_', '-'));
		lector.parse(fuente);
	}
}
