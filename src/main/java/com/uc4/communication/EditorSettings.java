package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Model class to store the "Editor" settings.
 *
 */
public class EditorSettings
{

	private boolean showParameterInfo;
	private boolean showHelpForParameterInfo;
	private boolean autoPrefix;
	private boolean suggestKeepIndent;
	private boolean closeConstructsAutomatically;
	
	/**
	 * Reads from the first ISENSE element in the document. The five flags are looked up by tag
	 * name starting from that element. The count passed to checkChildElementCount is 6, not 5.
	 */
	EditorSettings(XMLDocument doc, ConnectionAttributes attributes)
	{
		Element parent = (Element) doc.getElementsByTagName("ISENSE").item(0);
		attributes.checkChildElementCount(doc, parent, 6);
		showParameterInfo = doc.getBooleanValue(parent, "ParaInfo");
		showHelpForParameterInfo = doc.getBooleanValue(parent, "ParaHelp");
		autoPrefix = doc.getBooleanValue(parent, "AutoPrefix");
		// The field suggestKeepIndent is stored under the tag AutoIndent. Rename both sides
		// together or a round trip loses the value.
		suggestKeepIndent = doc.getBooleanValue(parent, "AutoIndent");
		// The field closeConstructsAutomatically maps to the tag AutoClose.
		closeConstructsAutomatically = doc.getBooleanValue(parent, "AutoClose");
	}
	
	/**
	 * Specifies, whether hints are being shown for triggering actions.
	 * @return true if hints are to be shown, otherwise false
	 */
	public boolean isShowParameterInfo()
	{
		return showParameterInfo;
	}
	
	/**
	 * Defines, whether hints are being shown for triggering actions.
	 * @param showParameterInfo true if hints are to be shown, otherwise false
	 * @see {@link #isShowParameterInfo()}
	 */
	public void setShowParameterInfo(boolean showParameterInfo)
	{
		this.showParameterInfo = showParameterInfo;
	}
	
	/**
	 * Specifies, whether help texts for triggering actions are being shown.
	 * @return true for showing help texts, otherwise false
	 */
	public boolean isShowHelpForParameterInfo()
	{
		return showHelpForParameterInfo;
	}
	
	/**
	 * Defines, whether help texts for triggering actions are being shown.
	 * @param showHelpForParameterInfo true for showing help texts, otherwise false
	 * @see {@link #isShowHelpForParameterInfo()} 
	 */
	public void setShowHelpForParameterInfo(boolean showHelpForParameterInfo)
	{
		this.showHelpForParameterInfo = showHelpForParameterInfo;
	}
	
	/**
	 * Automatic completion of keywords (label etc.). The context-sensitive contents are displayed in a list
	 * as soon as you commence typing.
	 * @return true for automatic completion, otherwise false
	 */
	public boolean isAutoPrefix()
	{
		return autoPrefix;
	}
	
	/**
	 * Defines automatic completion of keywords (label etc.). The context-sensitive 
	 * contents are displayed in a list as soon as you commence typing.
	 * @param autoPrefix true for automatic completion, otherwise false
	 * @see {@link #isAutoPrefix()}
	 */
	public void setAutoPrefix(boolean autoPrefix)
	{
		this.autoPrefix = autoPrefix;
	}
	
	/**
	 * Automatic indentation at the correct indentation level when a line break is executed with ENTER.
	 * @return true for automatic indentation, otherwise false.
	 */
	public boolean isSuggestKeepIndent()
	{
		return suggestKeepIndent;
	}
	
	/**
	 * Defines automatic indentation at the correct indentation level when a line break 
	 * is executed with ENTER.
	 * @param suggestKeepIndent true for automatic indentation, otherwise false.
	 * @see {@link #isSuggestKeepIndent()}
	 */
	public void setSuggestKeepIndent(boolean suggestKeepIndent)
	{
		this.suggestKeepIndent = suggestKeepIndent;
	}
	
	/**
	 * Automatic addition of a closing keyword for Windows, Try, Case, If-Else, For,
	 * ForEach, While, With and Function.
	 * @return true for automatic addition, otherwise false
	 */
	public boolean isCloseConstructsAutomatically()
	{
		return closeConstructsAutomatically;
	}

	/**
	 * Defines automatic addition of a closing keyword for Windows, Try, Case, If-Else, 
	 * For, ForEach, While, With and Function
	 * @param closeConstructsAutomatically true for automatic addition, otherwise false
	 * @see {@link #isCloseConstructsAutomatically()}
	 */
	public void setCloseConstructsAutomatically(boolean closeConstructsAutomatically)
	{
		this.closeConstructsAutomatically = closeConstructsAutomatically;
	}

	/**
	 * The flags are written one level deeper than ISENSE, inside an IsenseOptions element. The tag
	 * names here must match those read in the constructor: ParaInfo, ParaHelp, AutoPrefix,
	 * AutoIndent and AutoClose.
	 */
	void store(XMLDocument doc, Element parent)
	{
		Element isense = doc.createElement("ISENSE");
		parent.appendChild(isense);

		Element isEnseOptions = doc.createElement("IsenseOptions");
		isense.appendChild(isEnseOptions);
		doc.appendTextChild(isEnseOptions, "ParaInfo", showParameterInfo);
		doc.appendTextChild(isEnseOptions, "ParaHelp", showHelpForParameterInfo);
		doc.appendTextChild(isEnseOptions, "AutoPrefix", autoPrefix);
		doc.appendTextChild(isEnseOptions, "AutoIndent", suggestKeepIndent);
		doc.appendTextChild(isEnseOptions, "AutoClose", closeConstructsAutomatically);
	}
	
	

	/**
	 * hashCode, equals and toString cover all five flags. A new flag must be added to these, to
	 * store() and to the constructor.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((autoPrefix) ? 1231 : 1237);
		result = prime * result + ((closeConstructsAutomatically) ? 1231 : 1237);
		result = prime * result + ((showHelpForParameterInfo) ? 1231 : 1237);
		result = prime * result + ((showParameterInfo) ? 1231 : 1237);
		result = prime * result + ((suggestKeepIndent) ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		if(getClass() != obj.getClass())
			return false;
		EditorSettings other = (EditorSettings) obj;
		if(autoPrefix != other.autoPrefix)
			return false;
		if(closeConstructsAutomatically != other.closeConstructsAutomatically)
			return false;
		if(showHelpForParameterInfo != other.showHelpForParameterInfo)
			return false;
		if(showParameterInfo != other.showParameterInfo)
			return false;
		if(suggestKeepIndent != other.suggestKeepIndent)
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "EditorSettings [showParameterInfo=" + showParameterInfo + ", showHelpForParameterInfo=" + showHelpForParameterInfo + ", autoPrefix=" + autoPrefix + ", suggestKeepIndent=" + suggestKeepIndent + ", closeConstructsAutomatically=" + closeConstructsAutomatically + "]";
	}
}
