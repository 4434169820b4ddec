package com.uc4.ara.feature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Helpers shared by all features: output, debug switch, files and XML text.
 * Debug output is on when the system property "ara.debug" is "true".
 */
public final class FeatureUtil {

	public enum MsgTypes {
		ERROR, INFO
	}

	private FeatureUtil() {
	}

	public static boolean isDbgEnabled() {
		return Boolean.getBoolean("ara.debug");
	}

	/** Prints the text unchanged as one line of standard output. */
	public static void logMsg(String msg) {
		System.out.println(msg);
	}

	public static void logMsg(String msg, MsgTypes type) {
		logMsg(type + ": " + msg);
	}

	public static void logMsg(Throwable e) {
		logMsg(e.toString(), MsgTypes.ERROR);
		if (isDbgEnabled()) {
			e.printStackTrace(System.out);
		}
	}

	public static void dbgMsg(String msg) {
		if (isDbgEnabled()) {
			logMsg(msg);
		}
	}

	/** Creates or overwrites the file, in the platform default charset. */
	public static void writeFile(String content, File file) throws IOException {
		try (Writer w = new FileWriter(file)) {
			w.write(content);
		}
	}

	public static void writeFile(String content, String path) throws IOException {
		writeFile(content, new File(path));
	}

	/**
	 * The markup of the node, after an XML declaration that stands alone on
	 * the first line.
	 */
	public static String xmlToString(Node node) throws TransformerException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter body = new StringWriter();
		transformer.transform(new DOMSource(node), new StreamResult(body));
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>" + System.lineSeparator() + body;
	}

	/** Parses XML text (not a path). */
	public static Document createDocument(String xml) throws ParserConfigurationException, SAXException, IOException {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	public static Document createDocument(File file) throws ParserConfigurationException, SAXException, IOException {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}

	public static byte[] getFileBytes(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		is.transferTo(out);
		return out.toByteArray();
	}
}
