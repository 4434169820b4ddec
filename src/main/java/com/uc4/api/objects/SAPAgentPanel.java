package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The SAP connection parameters of an SAP agent, an OCVPanel kept in the host's SAPAGENT element.
 * Hosts of other types have no such element and an empty panel.
 * 
 * @see Host#sapConnectionPanel()
 */
public class SAPAgentPanel {

	private static final String OCV_TYPE = "2";
	private final OCVPanel ocv;
	private boolean dirty;

	protected SAPAgentPanel(XMLDocument xml, ConnectionAttributes con) {
		Element root = (Element) xml.getElementsByTagName("SAPAGENT").item(0);
		ocv = root == null ? null : new OCVPanel(xml, root, con);
	}

	/**
	 * @return true if the host carries SAP connection values
	 */
	public boolean hasValues() {
		return ocv != null && ocv.size() > 0;
	}

	protected void store(XMLDocument doc, Element parent, ConnectionAttributes con) {
		// Unless the panel was changed, nothing is written, not even the SAPAGENT element.
		if (!dirty) return;

		Element agentElement = doc.createElement("SAPAGENT");
		parent.appendChild(agentElement);

		Element citpanel = doc.createElement("citpanel");
		agentElement.appendChild(citpanel);

		ocv.save(doc, citpanel, con, OCV_TYPE);
	}
}
