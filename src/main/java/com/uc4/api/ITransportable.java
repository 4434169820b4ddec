package com.uc4.api;

/**
 * An object that can be moved to the transport case: an entry of a folder list or of a search.
 */
public interface ITransportable
{
	String getId();

	String getName();

	String getFolderID();

	String getObjectType();
}
