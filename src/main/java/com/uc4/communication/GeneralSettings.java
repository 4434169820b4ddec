package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Model class to store the "GENERAL" settings. Each enum value is stored as its own boolean tag.
 */
public class GeneralSettings
{
	
	/**
	 * Enumeration for setting the behaviour of the Magnetic Window setting
	 */
	public enum MagneticWindows
	{
		OFF, ON_DRAG, ON_DROP
	}
	
	/**
	 * Enumeration for setting the way of the toolbar labels should be shown
	 */
	public enum ToolbarLabel
	{
		NO, RIGHT, BELOW
	}

	/**
	 * the maximum import size
	 */
	private static final int MAX_IMPORT_SIZE = 1024;


	private boolean desktopModeMulti;
	private MagneticWindows magneticWindows;
	private int magneticArea;
	private ToolbarLabel toolbarLabel;
	
	GeneralSettings(XMLDocument doc, ConnectionAttributes attributes)
	{
		Element general = (Element) doc.getElementsByTagName("GENERAL").item(0);
		// The three flags are checked in order, so if more than one is true the last one wins,
		// with ON_DROP ahead of ON_DRAG ahead of OFF. If none is true, magneticWindows stays null.
		// The getter then returns null and store() writes all three flags as false.
		if(doc.getBooleanValue(general, "MAGNETIC_OFF"))
		{
			magneticWindows = MagneticWindows.OFF;
		}
		if(doc.getBooleanValue(general, "MAGNETIC_E1"))
		{
			magneticWindows = MagneticWindows.ON_DRAG;
		}
		if(doc.getBooleanValue(general, "MAGNETIC_E2"))
		{
			magneticWindows = MagneticWindows.ON_DROP;
		}
		
		// The value is read without the 1-25 check that setMagneticArea() applies.
		magneticArea = doc.getNodeValueInt(general, "MAGNETIC_REG");
		
		desktopModeMulti = doc.getBooleanValue(general, "SEPARATE_DESKTOPS");
				
		// The same last-wins rule applies here: BOTTOM ahead of RIGHT ahead of OFF. If no flag is
		// set, toolbarLabel stays null.
		if(doc.getBooleanValue(general, "TLB_LABELS_OFF"))
		{
			toolbarLabel = ToolbarLabel.NO;
		}
		if(doc.getBooleanValue(general, "TLB_LABELS_RIGHT"))
		{
			toolbarLabel = ToolbarLabel.RIGHT;
		}
		if(doc.getBooleanValue(general, "TLB_LABELS_BOTTOM"))
		{
			toolbarLabel = ToolbarLabel.BELOW;
		}
	}

	/**
	 * If true, each client shows an independent desktop. If false: all clients for ALL share a common desktop.
	 * 
	 * @return true for separate desktops, false for a shared desktop
	 */
	public boolean isDesktopModeMulti()
	{
		return desktopModeMulti;
	}

	/**
	 * If true, each client shows an independent desktop. If false: all clients for ALL share a common desktop.
	 * 
	 * @param desktopModeMulti true for separate desktops, false for a shared desktop
	 */
	public void setDesktopModeMulti(boolean desktopModeMulti)
	{
		this.desktopModeMulti = desktopModeMulti;
	}

	/**
	 * Specifies aligning behaviour of the windows .
	 * 
	 * @return the magnetic windows behaviour
	 */
	public MagneticWindows getMagneticWindows()
	{
		return magneticWindows;
	}

	/**
	 * Specifies aligning behaviour of the windows: immediately while dragging, on drag release or not at all
	 * 
	 * @param magneticWindows the magnetic windows behaviour, must not be null
	 */
	public void setMagneticWindows(MagneticWindows magneticWindows)
	{
		if(magneticWindows == null)
			throw new IllegalArgumentException("Parameter magneticWindows must not be null");
		this.magneticWindows = magneticWindows;
	}

	/**
	 * Setting that specifies the number of pixels between which alignment applies
	 * 
	 * @return Number of pixels
	 */
	public int getMagneticArea()
	{
		return magneticArea;
	}

	/**
	 * Setting that specifies the number of pixels between which alignment applies
	 * 
	 * @param magneticArea Number of pixels (1-25)
	 * @see #getMagneticWindows()
	 */
	public void setMagneticArea(int magneticArea)
	{
		if(magneticArea < 1 || magneticArea > 25)
		{
			throw new IllegalArgumentException("Magnetic Area out of range (1-25):" + magneticArea);
		}

		this.magneticArea = magneticArea;
	}

	/**
	 * Specifies how the labels of the toolbar elements are to be shown.
	 * 
	 * @return the toolbar label position
	 */
	public ToolbarLabel getToolbarLabel()
	{
		return toolbarLabel;
	}

	/**
	 * Specifies how the labels of the toolbar elements are to be shown: on the right side of the icons,
	 * no display or below the icon.
	 * 
	 * @param toolbarLabel the toolbar label position, must not be null
	 */
	public void setToolbarLabel(ToolbarLabel toolbarLabel)
	{
		if(toolbarLabel == null)
			throw new IllegalArgumentException("Parameter toolbarLabel must not be null");
		this.toolbarLabel = toolbarLabel;
	}

	void store(XMLDocument doc, Element parent)
	{
		Element general = doc.createElement("GENERAL");
		parent.appendChild(general);

		// When magneticWindows is set, exactly one of these three flags is true.
		doc.appendTextChild(general, "MAGNETIC_OFF", magneticWindows == MagneticWindows.OFF);
		doc.appendTextChild(general, "MAGNETIC_E1", magneticWindows == MagneticWindows.ON_DRAG);
		doc.appendTextChild(general, "MAGNETIC_E2", magneticWindows == MagneticWindows.ON_DROP);
		doc.appendTextChild(general, "MAGNETIC_REG", magneticArea);

		doc.appendTextChild(general, "SEPARATE_DESKTOPS", desktopModeMulti);
		// SHARED_DESKTOP is always the inverse of SEPARATE_DESKTOPS. Only SEPARATE_DESKTOPS is
		// read back by the constructor.
		doc.appendTextChild(general, "SHARED_DESKTOP", !desktopModeMulti);

		doc.appendTextChild(general, "TLB_LABELS_OFF", toolbarLabel == ToolbarLabel.NO);
		doc.appendTextChild(general, "TLB_LABELS_RIGHT", toolbarLabel == ToolbarLabel.RIGHT);
		doc.appendTextChild(general, "TLB_LABELS_BOTTOM", toolbarLabel == ToolbarLabel.BELOW);

		doc.appendTextChild(general, "MAX_IMPORT_SIZE", MAX_IMPORT_SIZE);
		// The path is taken from the user.home property of the running JVM at the time store() is
		// called. It is not read back.
		doc.appendTextChild(general, "DEFAULT_IO_PATH", System.getProperty("user.home"));
	}
	
	

	/**
	 * MAX_IMPORT_SIZE and the IO path are not instance state, so they are left out of hashCode,
	 * equals and toString.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((desktopModeMulti) ? 1231 : 1237);
		result = prime * result + magneticArea;
		result = prime * result + ((magneticWindows == null) ? 0 : magneticWindows.hashCode());
		result = prime * result + ((toolbarLabel == null) ? 0 : toolbarLabel.hashCode());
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
		GeneralSettings other = (GeneralSettings) obj;
		if(desktopModeMulti != other.desktopModeMulti)
			return false;
		if(magneticArea != other.magneticArea)
			return false;
		if(magneticWindows != other.magneticWindows)
			return false;
		if(toolbarLabel != other.toolbarLabel)
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "GeneralSettings [desktopModeMulti=" + desktopModeMulti + ", magneticWindows=" + magneticWindows + ", magneticArea=" + magneticArea + ", toolbarLabel=" + toolbarLabel + "]";
	}
}
