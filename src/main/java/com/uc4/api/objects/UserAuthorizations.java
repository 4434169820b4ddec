package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All authorizations of a {@link User}.
 * 
 * @see User
 */
public class UserAuthorizations implements Iterable<UserRight>
	{
	
	private List<UserRight> rights;
	
	private boolean cleared = false;
	
	protected UserAuthorizations(XMLDocument doc)
		{
		org.w3c.dom.Element ce = (org.w3c.dom.Element) doc.getElementsByTagName("UACL").item(0);
		
		org.w3c.dom.NodeList nl = ce.getElementsByTagName("row");
		
		rights = new ArrayList<UserRight>(nl.getLength());
		for (int i = 0; i < nl.getLength(); i++)
			{
			org.w3c.dom.Element r = (org.w3c.dom.Element) nl.item(i);
			rights.add(new UserRight(doc, r));
			}
		}
	
	/**
	 * Add a new right to this set of rights.
	 * 
	 * @param right
	 *            The new right to be added to the user
	 */
	public void addRight(UserRight right)
		{
		right.setModified(true);
		rights.add(right);
		}
	
	/**
	 * @return iterator over all rights of the user.
	 */
	@Override
	public Iterator<UserRight> iterator()
		{
		return rights.iterator();
		}
	
	/**
	 * Removes all rights contained in this set.
	 */
	public void clear()
		{
		rights.clear();
		cleared = true;
		}
	
	/**
	 * @return the number of included rights.
	 */
	public int size()
		{
		return rights.size();
		}
	
	protected void store(XMLDocument doc, org.w3c.dom.Element root)
		{
		if (!cleared && !isChanged(rights))
			return;
		
		org.w3c.dom.Element rights, ce = doc.createElement("UACL");
		root.appendChild(ce);
		rights = doc.createElement("Rights");
		ce.appendChild(rights);
		
		for (UserRight ur : this.rights)
			{
			org.w3c.dom.Element r = doc.createElement("row");
			ur.save(r);
			rights.appendChild(r);
			}
		}
	
	private boolean isChanged(List<UserRight> rights)
		{
		for (UserRight ur : rights)
			if (ur.isModified())
				return true;
		
		return false;
		}
	
	}
