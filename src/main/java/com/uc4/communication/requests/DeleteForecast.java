package com.uc4.communication.requests;

import com.uc4.api.ForecastItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A class which deletes a forecast on the UC4 server.
 *
 */
public class DeleteForecast extends XMLRequest 
{
	private final ForecastItem item;

	/**
	 * Creates a DeleteForecast XML request object.
	 * @param item The forecast to delete.
	 */
	public DeleteForecast(ForecastItem item)
	{
		this.item = item;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(XMLDocument document, Element root, ConnectionAttributes c) 
	{
		root.setAttribute("name", "deleteforecast");
		root.setAttribute("idnr", this.item.getId());
		root.setAttribute("system", c.getSystemName());
		root.setAttribute("client", c.getClient());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() 
	{
		return "fh";
	}
}
