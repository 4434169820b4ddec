package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Documentation of objects.
 */
public class DocuContainer {
	private List<TextDocumentation> textDocu;
	private List<XMLDocumentation> xmlDocu;
	private List<AbstractDocumentation> order;

	DocuContainer(XMLDocument xml) {

		this.textDocu=new LinkedList<TextDocumentation>();
		this.xmlDocu=new LinkedList<XMLDocumentation>();
		this.order=new LinkedList<AbstractDocumentation>();

		Element node=(Element) xml.getElementsByTagName("docucont").item(0);

		if(node==null) return;

		NodeList tabs=node.getElementsByTagName("tab");

		for(int i1=0;i1<tabs.getLength();i1++) {
			node=(Element) tabs.item(i1);
			this.extractDocu(xml, node);
		}


	}

	private void extractDocu(XMLDocument xml, Element docu) {
		String type=docu.getAttribute("type");

		NodeList nl=docu.getElementsByTagName("DOC");

		AbstractDocumentation acc=null;
		Element node=(Element)nl.item(0);

		if(type.equals("text")) {
			TextDocumentation td=new TextDocumentation(xml,docu,type);
			this.textDocu.add(td);
			acc=td;
		}

		if(type.equals("xml")) {
			XMLDocumentation td=new XMLDocumentation(xml,docu,type);
			this.xmlDocu.add(td);
			acc=td;
		}

		if(acc!=null) {
			if(node!=null && node.hasChildNodes()) {
				acc.load(node.getFirstChild().getNodeValue());
			} else {
				acc.load("");
			}
			order.add(acc);
		}

	}



	/**
	 * Get a text documentation.
	 * @param name Name of text documentation.
	 * @return Instance of TextDocumentation or null if it does not exists.
	 */
	public TextDocumentation textDocumentation(String name) {
		for(Iterator it=this.textDocu.iterator();it.hasNext();) {
			TextDocumentation td=(TextDocumentation)it.next();
			if(td.getName().equals(name)) return td;
		}
		return null;
	}

	/**
	 * Get a XML documentation.
	 * @param name Name of XML documentation.
	 * @return Instance of XMLDocumentation or null if it does not exists.
	 */
	public XMLDocumentation xmlDocumentation(String name) {
		for(Iterator it=this.xmlDocu.iterator();it.hasNext();) {
			XMLDocumentation td=(XMLDocumentation)it.next();
			if(td.getName().equals(name)) return td;
		}
		return null;
	}

	/**
	 * Returns a list of text documentation names.
	 * @return String array of documentation names.
	 */
	public String[] getTextDocuNames() {
		String result[]=new String[this.textDocu.size()];

		int count=0;
		for(Iterator it=this.textDocu.iterator();it.hasNext();) {
			TextDocumentation td=(TextDocumentation)it.next();
			result[count]=td.getName();
			count++;
		}

		return result;
	}

	/**
	 * Returns a list of xml documentation names.
	 * @return String array of documentation names.
	 */
	public String[] getXmlDocuNames() {
		String result[]=new String[this.xmlDocu.size()];

		int count=0;
		for(Iterator it=this.xmlDocu.iterator();it.hasNext();) {
			XMLDocumentation td=(XMLDocumentation)it.next();
			result[count]=td.getName();
			count++;
		}

		return result;
	}


	void store(XMLDocument skel,Element root) {
		Element docu=skel.createElement("DOCU");
		root.appendChild(docu);
		Element docuCont=skel.createElement("docucont");
		docu.appendChild(docuCont);

		for(Iterator<AbstractDocumentation> it=this.order.iterator();it.hasNext();) {
			AbstractDocumentation d=(AbstractDocumentation)it.next();
			d.store(skel, docuCont);
		}

	}


}
