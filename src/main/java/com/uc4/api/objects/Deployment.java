package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The "DEPLOYMENT" attributes of a workflow: whether it is a deployment workflow, and the
 * application it deploys.
 * 
 * @see JobPlan#deployment()
 */
public class Deployment {

	private boolean deploymentFlag;
	private String application;
	private boolean dirty;

	/**
	 * Without a DEPLOYMENT element, as in a plain workflow, the flag is false and the application
	 * empty.
	 */
	protected Deployment(XMLDocument doc) {
		Element element = (Element) doc.getElementsByTagName("DEPLOYMENT").item(0);
		application = "";
		if (element == null) {
			return;
		}
		deploymentFlag = doc.getBooleanValue(element, "DeploymentFlag");
		application = doc.getNodeValue(element, "Application");
		dirty = false;
	}

	protected void store(XMLDocument doc, Element parent) {
		// Unchanged attributes write nothing.
		if (!dirty) {
			return;
		}
		Element element = doc.createElement("DEPLOYMENT");
		parent.appendChild(element);
		doc.appendTextChild(element, "DeploymentFlag", deploymentFlag);
		doc.appendTextChild(element, "Application", application);
	}
}
