/*
 * Holds the control font size and the editor font settings, read from a FONTDEF element and
 * written back in the same shape by store. The constructor turns the numeric FontSize into a Size
 * and the Style text into a Style, and store reverses both mappings. The setters replace a null
 * enum with a default, reject a null font type and keep the editor size within 13-36.
 */
package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class FontSettings
{
	public enum Size
	{
		/**
		 * Setting that leads to a font size of 11 for controls.
		 */
		SMALL, 
		/**
		 * Setting that leads to a font size of 12 for controls.
		 */
		MEDIUM, 
		/**
		 * Setting that leads to a font size of 14 for controls.
		 */
		LARGE
	}

	/**
	 * store writes these as the text Plain or Bold.
	 */
	public enum Style
	{
		PLAIN, BOLD
	}

	/**
	 * Written to the document as 11, 12 or 14 by store.
	 */
	private Size fontSize;
	private String scriptFontType;
	private Style scriptFontStyle;
	private int scriptFontSize;

	
	FontSettings(XMLDocument doc, ConnectionAttributes attributes)
	{
		Element fontDef = (Element) doc.getElementsByTagName("FONTDEF").item(0);
		attributes.checkChildElementCount(doc, fontDef, 5);
		int fontSize = doc.getNodeValueInt(fontDef, "FontSize");
		// Any FontSize other than 12 or 14 falls back to SMALL, so 13 is read as SMALL and later
		// stored as 11.
		this.fontSize = Size.SMALL;
		if(fontSize == 12)
		{
			this.fontSize = Size.MEDIUM;
		}
		if(fontSize == 14)
		{
			this.fontSize = Size.LARGE;
		}
		
		this.scriptFontType = doc.getNodeValue(fontDef, "Type");
		// Only the exact text Bold selects BOLD, so bold or Italic both become PLAIN.
		if(doc.getNodeValue(fontDef, "Style").equals("Bold"))
		{
			this.scriptFontStyle = Style.BOLD;
		}
		else
		{
			this.scriptFontStyle = Style.PLAIN;
		}
		// The document value is taken as is, without the 13-36 bound that setScriptFontSize
		// enforces.
		this.scriptFontSize = doc.getNodeValueInt(fontDef, "Size");
	}

	public Size getFontSize()
	{
		return fontSize;
	}

	/**
	 * Font size for controls and menus. A null value is replaced by {@link Size#SMALL}.
	 * 
	 * @param fontSize Predefined font size (see FONTDEF)
	 * @see {@link Size}
	 */
	public void setFontSize(Size fontSize)
	{
		if(fontSize == null)
		{
			fontSize = Size.SMALL;
		}

		this.fontSize = fontSize;
	}

	public String getScriptFontType()
	{
		return scriptFontType;
	}

	/**
	 * Font type for the editor.
	 * @param scriptFontType name of the font type, must not be null
	 */
	public void setScriptFontType(String scriptFontType)
	{
		if(scriptFontType == null)
		{
			throw new IllegalArgumentException("Font type is null");
		}

		this.scriptFontType = scriptFontType;
	}

	public Style getScriptFontStyle()
	{
		return scriptFontStyle;
	}

	public void setScriptFontStyle(Style scriptFontStyle)
	{
		// Replacing null with PLAIN keeps this field non-null, which store relies on when it calls
		// equals on it.
		if(scriptFontStyle == null)
		{
			scriptFontStyle = Style.PLAIN;
		}

		this.scriptFontStyle = scriptFontStyle;
	}

	public int getScriptFontSize()
	{
		return scriptFontSize;
	}

	/**
	 * Font size for the editor.
	 * 
	 * @param scriptFontSize font size (13-36)
	 */
	public void setScriptFontSize(int scriptFontSize)
	{
		// Both bounds are inclusive: 13 and 36 are accepted, while 12 and 37 throw.
		if(scriptFontSize < 13 || scriptFontSize > 36)
		{
			throw new IllegalArgumentException("Script/Report font size out of range (13-36):" + scriptFontSize);
		}

		this.scriptFontSize = scriptFontSize;
	}

	void store(XMLDocument doc, Element parent)
	{
		Element fontDef = doc.createElement("FONTDEF");
		parent.appendChild(fontDef);

		// SMALL keeps the default 11, mirroring the constructor's mapping in reverse.
		String fontSize = "11";
		if(this.fontSize == Size.MEDIUM)
		{
			fontSize = "12";
		}
		if(this.fontSize == Size.LARGE)
		{
			fontSize = "14";
		}

		doc.appendTextChild(fontDef, "FontSize", fontSize);
		// Type, Style and Size go under a nested MonoFont element, not directly under FONTDEF.
		Element monoFont = doc.createElement("MonoFont");
		fontDef.appendChild(monoFont);

		doc.appendTextChild(monoFont, "Type", scriptFontType);
		String fontStyle = "Plain";
		if(scriptFontStyle.equals(Style.BOLD))
		{
			fontStyle = "Bold";
		}

		doc.appendTextChild(monoFont, "Style", fontStyle);
		doc.appendTextChild(monoFont, "Size", scriptFontSize);
	}
	
	

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((fontSize == null) ? 0 : fontSize.hashCode());
		result = prime * result + scriptFontSize;
		result = prime * result + ((scriptFontStyle == null) ? 0 : scriptFontStyle.hashCode());
		result = prime * result + ((scriptFontType == null) ? 0 : scriptFontType.hashCode());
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
		FontSettings other = (FontSettings) obj;
		// Enum constants are singletons, so != compares the two sizes and styles correctly and
		// also handles null.
		if(fontSize != other.fontSize)
			return false;
		if(scriptFontSize != other.scriptFontSize)
			return false;
		if(scriptFontStyle != other.scriptFontStyle)
			return false;
		if(scriptFontType == null)
		{
			if(other.scriptFontType != null)
				return false;
		}
		else
			if(!scriptFontType.equals(other.scriptFontType))
				return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "FontSettings [fontSize=" + fontSize + ", scriptFontType=" + scriptFontType + ", scriptFontStyle=" + scriptFontStyle + ", scriptFontSize=" + scriptFontSize + "]";
	}
	
	
	

}
