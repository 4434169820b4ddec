/*
 * Builds a request that moves one folder-list object from a source folder to a target folder. The
 * object's ID is read once in the constructor, while both folder IDs are read only when
 * createRequest fills in the request.
 */
package com.uc4.communication.requests;

import com.uc4.api.FolderListItem;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class MoveObject extends XMLRequest {
	private final IFolder source;
	private final IFolder target;
	private final String objectId;

	public MoveObject(FolderListItem object, IFolder source, IFolder target) {
		this.source = source;
		this.target = target;
		objectId = object.getId();
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element opera, ConnectionAttributes attributes) {
		opera.setAttribute("name", "moveobject_to");
		opera.setAttribute("contentid", source.getId());
		opera.setAttribute("toId", target.getId());
		opera.setAttribute("idnr", objectId);
		opera.setAttribute("grp", "1");
	}

}
