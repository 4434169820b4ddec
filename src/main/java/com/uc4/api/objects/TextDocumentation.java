/*
 * Keeps a documentation text in memory. load sets the text without marking a change, setContent
 * sets it and marks it changed, and createDocuString returns the current text. hasChanged stays
 * false until setContent is called.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class TextDocumentation extends AbstractDocumentation {

	private String content;
	private boolean hasChanged;

	TextDocumentation(XMLDocument doc,Element node, String fileName) {
		super(node, fileName);
	}

	@Override
	String createDocuString()
	{
		return content;
	}

	@Override
	void load(String content)
	{
		this.content = content;
	}

	@Override
	boolean hasChanged()
	{
		return hasChanged;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
		this.hasChanged = true;
	}

}
