/*
 * Builds a "setprompt" request that answers the prompts of a waiting task. The constructor checks
 * that every prompt set named in TaskPromptSetNames has a content entry. createRequest writes one
 * node per content entry under a pstree element. It passes type "RA" entries to appendRAPanel and
 * all others to appendPromptSet. handleContent flags a resubmit when the reply still holds a
 * PROMPT element.
 */
package com.uc4.communication.requests;

import com.uc4.api.TaskPromptSetName;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.OCVPanel;
import com.uc4.api.objects.PromptElement;
import com.uc4.api.prompt.LabelElement;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.PromptVariableEncoder;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request to enter Prompts on a waiting PRT
 * 
 */
public class SubmitPrompt extends XMLRequest {

	private final TaskPromptSetNames names;
	private final TaskPromptSetContent[] content;
	private boolean resubmitRequired;

	/**
	 * Submits Prompts for Prompt sets or RA panels. TaskPromptSetNames
	 * documents the name of the Prompt set or RA Panel used. This supports RA Panel with
	 * the same name
	 * 
	 * @param names TaskPromptSetNames document all Prompt set/RA panels for a task
	 * @param content Collection of TaskPromptSetContent containing Prompt values
	 * @throws IllegalArgumentException if ra/pset names don't match their PromptSetNames
	 */
	public SubmitPrompt(final TaskPromptSetNames names, final TaskPromptSetContent... content) {
		this.names = names;
		this.content = content;
		validate();
	}

	/**
	 * Names are matched by UC4ObjectName equality and the first name with no content throws.
	 * Content entries whose name is not in names are not rejected.
	 */
	private void validate() {
		for (TaskPromptSetName pn : names) {
			boolean found = false;
			UC4ObjectName nam = pn.getName();
			for (int i = 0; i < content.length; i++) {
				if (nam.equals(content[i].getPromptSetName())) {
					found = true;
					break;
				}
			}
			if (!found)
				throw new IllegalArgumentException("TaskPromptSetContent for PromptSet '" + nam.getName() + "' is missing.");
		}

	}

	@Override
	protected void createRequest(final XMLDocument xd, final Element request, final ConnectionAttributes ca) {
		// Cleared on every build so a reused request does not report the previous reply; only
		// handleContent sets it again.
		resubmitRequired = false;
		request.setAttribute("name", "setprompt");
		request.setAttribute("idnr", Integer.toString(names.getRunID()));

		final Element prompt = xd.createElement("PROMPT");
		request.appendChild(prompt);
		prompt.setAttribute("client", ca.getClient());
		prompt.setAttribute("src", getSrc());
		prompt.setAttribute("system", ca.getSystemName());
		prompt.setAttribute("idnr", Integer.toString(names.getRunID()));

		final Element pstree = xd.createElement("pstree");
		prompt.appendChild(pstree);
		// cnt counts content entries, which can exceed the number of names because extra content
		// passes validate.
		pstree.setAttribute("cnt", Integer.toString(content.length));
		pstree.setAttribute("state", "2");

		for (TaskPromptSetContent pn : content) {
			final Element node = xd.createElement("node");
			pstree.appendChild(node);
			node.setAttribute("content", "1");
			node.setAttribute("id", pn.getPromptSetName().getName());
			node.setAttribute("name", pn.getPromptSetName().getName());
			node.setAttribute("type", pn.getType());

			// Only the exact type string "RA" gets the CIT_M panel layout; every other type gets
			// the PROMPTSET layout.
			if (pn.getType().equals("RA"))
				appendRAPanel(xd, node, pn, ca);
			else
				appendPromptSet(xd, node, pn, ca);
		}
	}

	private void appendRAPanel(final XMLDocument xd, final Element node, final TaskPromptSetContent pset, final ConnectionAttributes ca) {
		final Element citm = xd.createElement("CIT_M");
		node.appendChild(citm);

		final Element citcont = xd.createElement("citcont");
		citm.appendChild(citcont);
		citcont.setAttribute("agentname", pset.getRaAgentName().getName());
		citcont.setAttribute("jobtype", pset.getRaJobtype());
		citcont.setAttribute("text", pset.getRaCaption());

		final Element cit = xd.createElement("cit");
		citcont.appendChild(cit);
		cit.setAttribute("cittype", "2");
		cit.setAttribute("subtype", pset.getRaSubtype());

		for (OCVPanel.CITValue citv : pset.ocvValues()) {
			// General job panel values are skipped; each remaining CIT value becomes one component
			// element.
			if (citv.isGeneralJobPanel())
				continue;
			Element comp = xd.createElement("component");
			cit.appendChild(comp);
			comp.setAttribute("con", citv.isConnection() ? "1" : "0");
			comp.setAttribute("enc", citv.isEncryption() ? "1" : "0");
			comp.setAttribute("type", "2");
			comp.setAttribute("value", citv.getValue());
			comp.setAttribute("xmlName", citv.getXmlName());
		}

	}

	private void appendPromptSet(final XMLDocument xd, final Element node, final TaskPromptSetContent pset, final ConnectionAttributes ca) {
		Element pst = xd.createElement("PROMPTSET");
		node.appendChild(pst);
		pst.setAttribute("client", ca.getClient());
		pst.setAttribute("idnr", pset.getPromptSetID());
		pst.setAttribute("name", pset.getPromptSetName().getName());
		pst.setAttribute("ontop", "1");
		pst.setAttribute("src", "eh");
		pst.setAttribute("system", ca.getSystemName());

		Element b = xd.createElement("PRPTBOX");
		pst.appendChild(b);
		b.setAttribute("promptset", pset.getPromptSetName().getName());
		b.setAttribute("prptmode", "0");
		{
			for (PromptElement pe : pset) {
				// Label elements produce no XML.
				if (pe instanceof LabelElement) {
					continue;
				}

				// The variable name, after encoding by PromptVariableEncoder, becomes the element
				// name.
				Element xmlpne = xd.createElement(PromptVariableEncoder.encodeVariableName(pe.getVariable()));
				b.appendChild(xmlpne);
				xmlpne.setAttribute("msginsert", "");
				xmlpne.setAttribute("altview", "");
				xmlpne.setAttribute("msgnr", "-1");
				xmlpne.setAttribute("haslist", pe.hasList() ? "1" : "0");

				if (pe.hasList()) {
					Element values = xd.createElement("values");
					xmlpne.appendChild(values);
					String val[] = pe.getValues();
					// With no values array, the single value is split on semicolons. For example,
					// "a;b;c" gives three value elements with lnr 1, 2 and 3.
					if (val == null) {
						val = pe.getValue().split(";");
					}

					for (int i = 0; i < val.length; i++) {
						Element valueElement = xd.createElement("value");
						valueElement.setAttribute("lnr", String.valueOf(i + 1));
						valueElement.appendChild(xd.createTextNode(val[i]));
						values.appendChild(valueElement);
					}
				} else {
					xmlpne.appendChild(xd.createTextNode(pe.getValue()));
				}

			}
		}
	}

	@Override
	protected void handleContent(final XMLDocument xd, final ConnectionAttributes ca) {
		final Element prompt = (Element) xd.getElementsByTagName("PROMPT").item(0);
		// Only the presence of a PROMPT element in the reply is checked; its content is not read.
		if (prompt != null) {
			resubmitRequired = true;
		}
	}

	/**
	 * True only after a handled reply asked for prompts again; false from createRequest until
	 * then.
	 */
	public boolean isResubmitRequired() {
		return resubmitRequired;
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

}
