/*
 * Exports one or more named objects, either into a file or into an in-memory import request.
 * createRequest puts the first name into the given request element and adds a sibling request
 * element for each further name. When no file was given, handleContent wraps the whole reply in an
 * ImportObject. Otherwise it writes the reply's top-level nodes into the file inside a uc-export
 * root. Write failures are kept in error rather than thrown, and are read back through
 * wasSuccessful and getExportException.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.InternalException;
import com.uc4.util.XMLDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.atomic.AtomicReference;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExportObject extends XMLRequest 
{
	/**
	 * Never empty, and each name is non-empty, as both constructors check.
	 */
	private UC4ObjectName[] names;
	/**
	 * Null means the reply is kept in memory as an ImportObject instead of being written to a
	 * file.
	 */
	private volatile File export;
	private Exception error;
	/**
	 * Empty until handleContent runs with no file; each such run replaces the held import request.
	 */
	private AtomicReference<ImportObject> imp = new AtomicReference<ImportObject> ();
	public ExportObject(final UC4ObjectName name, final File file)
	{
		if(name.isEmpty()) throw new IllegalArgumentException("Name cannot be empty");
		names = new UC4ObjectName[1];
		names[0]  = name;
		export = file;			
	}
	public ExportObject(final UC4ObjectName[] names, final File file)
	{
		// The fields are set before validation; a null element in names fails with
		// NullPointerException inside the loop.
		this.names = names;
		this.export = file;
		if(names.length == 0) throw new IllegalArgumentException("At least one name is required");
		for(int i = 0; i< names.length; i++)
		{
			if(names[i].isEmpty()) throw new IllegalArgumentException("Name cannot be empty");	
		}
	}
	
	/**
	 * Returns the import request built from the content of the current export.
	 * It is only available when the export was run without a target file.
	 * @param folder The import folder
	 * @param overwrite Sets whether existing objects are overwritten.
	 * @param overwriteTranslations Sets whether existing links are overwritten.
	 * @return An import object ready for processing
	 */
	public ImportObject getImportRequest(final IFolder folder, final boolean overwrite, final boolean overwriteTranslations)
	{
	    // Changes and returns the same held instance, so a second call reconfigures the object
	    // returned by the first. If no in-memory export has been handled, get() returns null and
	    // this line throws NullPointerException.
	    imp .get().folder = folder;
	    imp .get().overwriteLinks = overwriteTranslations;
	    imp .get().overwriteObject = overwrite;
	    return imp.get();
	}
	

	@Override
	protected void createRequest(XMLDocument doc, Element blk, ConnectionAttributes conn)
	{
		// Cleared so that a repeated run reports only its own outcome.
		error = null;
		blk.setAttribute("name", "exportobject");
		blk.setAttribute("objectName", names[0].getName());
		blk.setAttribute("access", "r");
		blk.setAttribute("grp", "1");
		// Each extra name becomes a sibling request element next to blk, with the same attributes
		// as the first.
		Element parent = (Element) blk.getParentNode();
		for(int i = 1; i < names.length; i++)
		{
			Element child = doc.createElement("request");
			parent.appendChild(child);
			child.setAttribute("name", "exportobject");
			child.setAttribute("objectName", names[i].getName());
			child.setAttribute("access", "r");
			child.setAttribute("grp", "1");
		}
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes conn)
	{
		Element parent = doc.getDocumentElement();
		NodeList children  = parent.getChildNodes();
		if(export == null)
		{
			imp.set(new ImportObject(doc.document()));
		}
		else
		{
			TransformerFactory factory = TransformerFactory.newInstance();
			OutputStreamWriter writer  =null;
			FileOutputStream stream   = null;
			Transformer transform     = null;
			try 
			{
				transform = factory.newTransformer();
				// The declaration is written by hand below with the connection's encoding, and
				// each node is transformed on its own, so the transformer must not add a
				// declaration per node.
				transform.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
				transform.setOutputProperty(OutputKeys.INDENT, "yes");
			}
			catch(final TransformerConfigurationException tce)
			{
				// A setup failure is thrown as InternalException with the cause attached, unlike
				// write failures, which only go to error.
				final InternalException e = new InternalException("Transformer Configuration Error");
				e.initCause(tce);
				throw e;
			}
			try
			{
				stream = new FileOutputStream(export);
				writer = new OutputStreamWriter(stream, conn.getEncoding());
				writer.write("<?xml version=\"1.0\" encoding=\"" + conn.getEncoding() + "\"?>\n");
				writer.write("<uc-export clientvers=\"");
				// clientvers gets the first four characters of this fixed string.
				writer.write("9.00A229-250".substring(0, 4));
				writer.write("\">\n");

				// serialize the DOM Object to a file
				final StreamResult streamResult = new StreamResult(writer);

				for (int i = 0; i< children.getLength(); i++)
				{
					final Node child = children.item(i);
					transform.transform(new DOMSource(child), streamResult);
				}
				writer.write("</uc-export>");
				writer.close();
				stream.close();
			}
			catch(final Exception e)
			{
				// The exception is stored, not thrown; the file may then hold partial output.
				error = e;
			}
			finally
			{
				try
				{
					// The writer and stream are closed again here so they are released even after
					// an exception; errors from these closes are ignored.
					if(writer != null) writer.close();
				}
				catch(final IOException ignored) {}
				try
				{
					if(stream != null) stream.close();
				}
				catch(final IOException ignored) {}
			}
		}
	}
	public boolean wasSuccessful() 
	{
		// Also true before any reply has been handled.
		return error == null;
	}
	public Exception getExportException()
	{
		return error;
	}
	@Override
	protected String getSrc() {
		return "oh";
	}
}
