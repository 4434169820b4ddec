/*
 * Shared XML helpers for the file-editing commands: a path is checked by checkPath, the file is
 * loaded by createDocument, XPath matches are narrowed by getElements, and xmlToString produces
 * the text written back. createDocument records two pieces of state that xmlToString later reuses,
 * the file's own declaration line and its byte order mark, so the rewritten file keeps both.
 * xmlToString therefore has to run after createDocument. bom is static, so it is shared by every
 * instance and holds whatever the most recent load found.
 */
package com.uc4.ara.feature.xml;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.utils.UnicodeBOMInputStream;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

abstract class AbstractXmlFeature extends AbstractFeature {
	/**
	 * Return codes handed back by the subclasses' run methods, next to 0, which they return when
	 * the file was changed and written.
	 */
	protected final static int	EMPTY_RESULT		= 0x01;
	protected final static int	NO_OVERWRITE		= 0x02;
	protected final static int	INVALID_XPATH		= 0x09;
	protected final static int	INVALID_DOCUMENT	= 0x09;
	
	protected static UnicodeBOMInputStream.BOM bom = null;
	protected String xmlFileFirstLine = "";

	/**
	 * Validates the syntax only: compile throws XPathExpressionException on a bad expression, but
	 * the compiled result is discarded, so callers evaluate the path string again on the returned
	 * fresh XPath. A null path is logged and reported as the same exception type wrapping a
	 * NullPointerException.
	 */
	protected XPath checkPath(final String path) throws XPathExpressionException {
		if (path == null) {
			FeatureUtil.logMsg("Path was not specified");
			throw new XPathExpressionException(new NullPointerException());
		}
		final XPath xpath = XPathFactory.newInstance().newXPath();
		xpath.compile(path);
		return xpath;
	}

	protected Document createDocument(final String fileName)
			throws ParserConfigurationException, SAXException, IOException {
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(false);
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = null;
		File xmlFile = new File(fileName);
		
		FileInputStream fis;
		UnicodeBOMInputStream ubis;
		InputStreamReader reader;

		// A missing file is only logged; the method then returns null rather than throwing, and
		// xmlFileFirstLine and bom keep their earlier values.
		if(!xmlFile.exists()) {
			FeatureUtil.logMsg("File "+fileName+" does not exist!", FeatureUtil.MsgTypes.ERROR);
		}
		else {
			// First pass: the BOM is skipped before parsing, and its kind is stored in the static
			// bom for xmlToString.
			fis = new FileInputStream(xmlFile);
			try {
				ubis = new UnicodeBOMInputStream(fis);
				// Text is decoded with the JVM's file.encoding property, not the encoding named in
				// the XML declaration.
				reader = new InputStreamReader(ubis,System.getProperty("file.encoding"));
				ubis.skipBOM();
				bom = ubis.getBOM();
				if (bom!=null && bom!=UnicodeBOMInputStream.BOM.NONE) {
					FeatureUtil.logMsg("BOM "+bom.toString()+" detected in file "+fileName);
				}
			
				doc = builder.parse(new InputSource(reader));
			
				reader.close();
				ubis.close();
				fis.close();
			} finally {
				fis.close();
			}
			
			fis = null;
			// Second pass over the same file, only to capture the declaration line exactly as
			// written; the parsed DOM does not keep it.
			fis = new FileInputStream(xmlFile);
			try {
				ubis = new UnicodeBOMInputStream(fis);
				FeatureUtil.logMsg("Reading file " + xmlFile + " using Encoding "+System.getProperty("file.encoding"));
				reader = new InputStreamReader(ubis,System.getProperty("file.encoding"));
			
				if (bom!=null && bom!=UnicodeBOMInputStream.BOM.NONE) {
					FeatureUtil.logMsg("Skipping BOM");
				}
				ubis.skipBOM();

				BufferedReader bufferedReader = new BufferedReader(reader);
				String line = "";

				// Lines are trimmed and blank ones skipped, and the scan goes on until a line
				// begins with "<?xml" or the file ends. If no such line exists, xmlFileFirstLine
				// is left unchanged.
				while ((line = bufferedReader.readLine()) != null) {
					// ignore empty lines
					line = line.trim();

					if(!line.equals("")) {
						if (line.startsWith("<?xml")) {
							xmlFileFirstLine = line;

							break;
						}
					}
				}

				// cleanup
				bufferedReader.close();
				reader.close();
				ubis.close();
				fis.close();
			} finally {
				fis.close();
			}
		}

		return doc;
	}
	
	/**
	 * Parses a markup fragment as its own one-element document and returns its root, which still
	 * belongs to that temporary document. The string is turned into bytes with the platform
	 * default charset.
	 */
	protected Element createElement(final String xml)
			throws ParserConfigurationException, SAXException, IOException {
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(false);
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final DocumentBuilder builder = factory.newDocumentBuilder();
		final Document doc = builder.parse(new ByteArrayInputStream(xml.getBytes()));
		return doc.getDocumentElement();
	}

	/**
	 * Keeps only element nodes, in document order. For example, text or attribute nodes matched by
	 * the XPath are dropped, so the count can be lower than the number of nodes logged by the
	 * caller.
	 */
	protected List<Element> getElements(final NodeList nodes) {
		final List<Element> elements = new ArrayList<Element>();
		final int n = nodes.getLength();
		for (int i = 0; i < n; i++) {
			final Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				elements.add((Element) node);
			}
		}
		return elements;
	}

	protected String nodeToString(final Node node)
			throws TransformerConfigurationException, TransformerException,
			IOException {
		// The serializer's own text, whose first line is always the declaration.
		final String s = FeatureUtil.xmlToString(node);
		final LineNumberReader lr = new LineNumberReader(new StringReader(s));
		// Drops the first line, then joins the rest with no separators. For example, "<?xml
		// ...?>\n<a>\n<b/>\n</a>" becomes "<a><b/></a>".
		lr.readLine();
		final StringWriter sw = new StringWriter();
		String line = null;
		while ((line = lr.readLine()) != null) {
			sw.write(line);
		}
		return sw.toString();
	}

	protected String xmlToString(final Node doc) throws TransformerException,
			TransformerConfigurationException, IOException {
		// Not using nodeToString, because that removes the first line,
		// which is required to keep the XML header
		
	    String xmlString = FeatureUtil.xmlToString(doc);

	    // If the file had a declaration, the serializer's own one is replaced with the original
	    // text. For example, a file that began with <?xml version="1.0" encoding="UTF-8"
	    // standalone="yes"?> keeps that exact line.
	    if (!xmlFileFirstLine.equals("")) {
	        if (xmlString.startsWith("<?xml")) {
	        	xmlString = xmlString.replaceFirst("\\<\\?xml .*\\?\\>", xmlFileFirstLine);
	        }
	    } else {
	    	// The file had no declaration, so the serializer's one is removed with its line break.
	    	xmlString = xmlString.replaceFirst("\\<\\?xml .*\\?\\>\r?\n", "");
	    }
	    
	    if (bom!=null && bom!=UnicodeBOMInputStream.BOM.NONE) {
	    	FeatureUtil.logMsg("Reattaching earlier detected BOM at the beginning of the XML content");
	    	// The BOM bytes are decoded with the platform default charset and put back at the
	    	// front of the output text.
	    	xmlString = new String(bom.getBytes()) + xmlString;
	    }

	    return xmlString;
	}
}
