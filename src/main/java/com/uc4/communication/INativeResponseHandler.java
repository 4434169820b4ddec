package com.uc4.communication;

import com.uc4.ex.messages.SendableMessage;

/**
 * Response Handler for native requests. The result of a request is wrapped through an abstract
 * {@link SendableMessage}.
 *
 */

interface INativeResponseHandler
{

	/**
	 * Gets called with the response of a request. To get the specific result data, cast the given
	 * first parameter to a specific message implementation.
	 * 
	 * @param response Datamessage of the response
	 * @param attributes Connection attributes
	 */
	void handleResponse(SendableMessage response, ConnectionAttributes attributes);
	
}
