package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Class representing all Hosts or Environments
 */
public class Host extends UC4Object
{
	private Header header;
	private HostAttributes attributes;
	private Authorizations authorizations;
	private SAPAgentPanel sapConnection;

	/**
	 * The SAP panel is the only part that needs connectionAttributes, both here and in
	 * storeContent.
	 */
	@Override
	protected void loadContent(XMLDocument document, ConnectionAttributes connectionAttributes)
	{
		this.header = new Header(document);
		this.attributes = new HostAttributes(document);
		this.authorizations = new Authorizations(document);
		this.sapConnection = new SAPAgentPanel(document, connectionAttributes);
	}

	/**
	 * Store order matches load order. The SAP panel is stored even when sapConnectionPanel reports
	 * null.
	 */
	@Override
	protected void storeContent(XMLDocument document, Element uc4Element, ConnectionAttributes connectionAttributes)
	{
		this.header.store(document, uc4Element);
		this.attributes.store(document, uc4Element);
		this.authorizations.store(document, uc4Element);
		this.sapConnection.store(document, uc4Element, connectionAttributes);
	}

	/**
	 * Returns the header of the host or environment
	 * @return
	 */
	public Header header()
	{
		return header;
	}

	/**
	 * Returns the SAP connection panel or null if it has no values
	 * @return
	 */
	public SAPAgentPanel sapConnectionPanel()
	{
		// The panel is always loaded, but callers see null when it holds no values.
		if(sapConnection.hasValues() == false)
		{
			return null;
		}
		return sapConnection;
	}

	/**
	 * Returns the authorizations for this host or environment
	 * @return
	 */
	public Authorizations authorizations()
	{
		return authorizations;
	}

	/**
	 * Returns the attributes of this host or environment
	 * @return
	 */
	public HostAttributes attributes()
	{
		return attributes;
	}

	@Override
	public boolean isExecutable()
	{
		return false;
	}
}
