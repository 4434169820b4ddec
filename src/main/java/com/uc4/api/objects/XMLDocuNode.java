package com.uc4.api.objects;

import com.uc4.util.NoRemoveIterator;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * Simple class to simplify modification of XML Documentation
 */
public class XMLDocuNode implements Iterable<XMLDocuNode> {
	private final String name;
	private String value;
	private final Set<XMLDocuAttribute> attributes;
	private final List<XMLDocuNode> childNodes;
	private XMLDocumentation top;
	
	/**
	 * Create a new node
	 * @param nodeName
	 */
	public XMLDocuNode(String nodeName) {
		// A node built here has no document (top is null) until addChildNode attaches it. The
		// mutators call top.setModified, so they need an attached node.
		this.name=nodeName;
		this.value="";
		attributes=new HashSet<>();
		childNodes=new LinkedList<>();
	}
	
	XMLDocuNode(XMLDocumentation top,Element element){
		this.top=top;
		attributes=new HashSet<>();		
		childNodes=new LinkedList<>();
		name=element.getNodeName();
		value="";
		// Value is the first child's node value only. If that child is an element, DOM gives null,
		// so value becomes null rather than empty.
		if(element.hasChildNodes()) {
			value=element.getFirstChild().getNodeValue();
		}
		NamedNodeMap nnm=element.getAttributes();
		for(int  i=0;i<nnm.getLength();i++) {
			Node el=nnm.item(i);
			XMLDocuAttribute att=top.getAttributeDefinition(getNodeName(), el.getNodeName(), el.getNodeValue());
			attributes.add(att);
		}
		NodeList nl=element.getChildNodes();
		for(int  i=0;i<nl.getLength();i++) {
			Node nel=nl.item(i);
			// Only element children are kept; text, comments and other node types are skipped.
			// Every child shares this node's document.
			if(nel instanceof Element) {
				Element el=(Element) nel;
				childNodes.add(new XMLDocuNode(top,el));
			}
		}
	}
	
	/**
	 * Get the value of an attribute
	 * @param attributeKey
	 */
	public String getAttribute(String attributeKey) {
		for(XMLDocuAttribute attribute:attributes) {
			if(attribute.getName().equals(attributeKey)) {
				return attribute.getValue();
			}
		}
		// A missing attribute yields an empty string, never null.
		return "";		
	}
	
	/**
	 * Get all attributes as key, value
	 */
	public Map<String,String> getAttributes(){
		Map<String,String> ret=new HashMap<>();
		for(XMLDocuAttribute attribute:attributes) {
			ret.put(attribute.getName(), attribute.getValue());
		}
		return Collections.unmodifiableMap(ret);
	}
	
	/**
	 * Set an attribute
	 * 
	 * @param key
	 * @param value
	 */
	public void setAttribute(String key, String value) {
		XMLDocuAttribute att=top.getAttributeDefinition(getNodeName(), key, value);
		// Remove first: HashSet.add keeps an existing equal element, so adding alone could leave
		// the old entry in place.
		attributes.remove(att);
		attributes.add(att);
		top.setModified();
	}
	
	/**
	 * get number of child nodes
	 */
	public int getChildCount() {
		return childNodes.size();
	}
	
	/**
	 * set the value of this
	 * @param value
	 */
	public void setValue(String value) {
		this.value=value;
		top.setModified();
	}
	
	/**
	 * get the name of the element
	 */
	public String getNodeName() {
		return name;
	}
	
	/**
	 * Get the value of this element
	 */
	public String getValue() {
		return value;
	}	
		
	/**
	 * Add a child node to this XMLDocuNode
	 * @param newChild
	 */
	public void addChildNode(XMLDocuNode newChild) {
		// A node may join only one document, and a non-null top marks it as attached. Only the new
		// node's top is set, not its children's.
		if(newChild.top!=null) {
			throw new IllegalArgumentException("Node is already part of a document");
		}
		newChild.top=top;
		childNodes.add(newChild);
		top.setModified();
	}
	
	/**
	 * Does this node have child nodes
	 * @return true if yes
	 */
	public boolean hasChildNodes() {
		return childNodes.size()>0;
	}
	
	/**
	 * Remove all Child nodes of this element
	 */
	public void removeChildNodes() {
		childNodes.clear();
		top.setModified();
	}

	/*
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<XMLDocuNode> iterator() {
		return new NoRemoveIterator<XMLDocuNode>(childNodes.iterator());
	}

}
