package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The group assignments for a user.
 */
public class UserGroupAssignment
	{
	
	private boolean dirty;
	
	private Set<UserGroup> membersSet = new HashSet<UserGroup>(), noMembersSet = new HashSet<UserGroup>();
	
	protected UserGroupAssignment(XMLDocument doc)
		{
		org.w3c.dom.Element ae = (org.w3c.dom.Element) doc.getElementsByTagName("USRGU").item(0);
		if (ae == null)
			return;
		
		org.w3c.dom.Element me = (org.w3c.dom.Element) ae.getElementsByTagName("Members").item(0);
		org.w3c.dom.Element nme = (org.w3c.dom.Element) ae.getElementsByTagName("NoMembers").item(0);
		
		membersSet = xmlToSet(me);
		noMembersSet = xmlToSet(nme);
		}
	
	/**
	 * @return an iterator over all user group's members
	 * @see #getMemberListSize()
	 */
	public Iterator<UC4ObjectName> memberListIterator()
		{
		return noRemoveObjIterator(membersSet);
		}
	
	/**
	 * @return iterator over all groups, that are <b>not</b> specified as members
	 * @see #getNoMemberListSize()
	 */
	public Iterator<UC4ObjectName> noMemberListIterator()
		{
		return noRemoveObjIterator(noMembersSet);
		}
	
	/**
	 * @return Number of Groups in the list members
	 */
	public int getMemberListSize()
		{
		return membersSet.size();
		}
	
	/**
	 * @return Number of Groups in the list #noMembers
	 */
	public int getNoMemberListSize()
		{
		return noMembersSet.size();
		}
	
	/**
	 * Transfers the given user group from the list of groups who are no members to
	 * the list of the group's members.
	 * 
	 * @param group
	 *            Name of the user group to add.
	 * 
	 * @return <code>true</code> if the given user was available in the #noMembers
	 *         list, <code>false</code> if the user is not in the list.
	 * 
	 */
	public boolean addUserToGroup(UC4ObjectName group)
		{
		if (group == null)
			return false;
		
		UserGroup g = findName(noMembersSet, group);
		if (g == null)
			return false;
		
		noMembersSet.remove(g);
		membersSet.add(g);
		
		dirty = true;
		
		return true;
		}
	
	private UserGroup findName(Set<UserGroup> set, UC4ObjectName user)
		{
		for (UserGroup ug : set)
			{
			String userName = user.getName();
			if (ug.getName().equals(userName))
				return ug;
			}
		
		return null;
		}
	
	/**
	 * Transfers the given user group from the list of the group's members to the
	 * list of the group's non-members.
	 * 
	 * @param group
	 *            Name of the user group to remove.
	 * @see #memberListIterator()
	 * 
	 * @return <code>true</code> if the given user was available in the #members
	 *         list, <code>false</code> if the user is not in the list.
	 */
	public boolean removeUserGroup(UC4ObjectName group)
		{
		if (group == null)
			return false;
		
		UserGroup g = findName(membersSet, group);
		if (g == null)
			return false;
		
		membersSet.remove(g);
		noMembersSet.add(g);
		
		dirty = true;
		
		return true;
		}
	
	private Iterator<UC4ObjectName> noRemoveObjIterator(Set<UserGroup> set)
		{
		List<UC4ObjectName> list = new ArrayList<UC4ObjectName>(set.size());
		for (UserGroup ug : set)
			list.add(new UC4ObjectName(ug.getName()));
		
		return new NoRemoveIterator<UC4ObjectName>(list.iterator());
		}
	
	private Set<UserGroup> xmlToSet(org.w3c.dom.Element e)
		{
		org.w3c.dom.NodeList nl = e.getElementsByTagName("row");
		Set<UserGroup> set = new HashSet<UserGroup>(nl.getLength());
		for (int i = 0; i < nl.getLength(); i++)
			{
			org.w3c.dom.Element r = (org.w3c.dom.Element) nl.item(i);
			set.add(new UserGroup(r));
			}
		return set;
		}
	
	protected void store(XMLDocument doc, org.w3c.dom.Element root)
		{
		if (!dirty)
			return;
		
		org.w3c.dom.Element ae = doc.createElement("USRGU");
		root.appendChild(ae);
		
		org.w3c.dom.Element me = doc.createElement("Members");
		ae.appendChild(me);
		
		setToXML(doc, me, membersSet);
		
		org.w3c.dom.Element nme = doc.createElement("NoMembers");
		ae.appendChild(nme);
		
		setToXML(doc, nme, noMembersSet);
		}
	
	private void setToXML(XMLDocument doc, org.w3c.dom.Element parent, Set<UserGroup> set)
		{
		for (UserGroup ug : set)
			{
			org.w3c.dom.Element r = doc.createElement("row");
			parent.appendChild(r);
			
			ug.save(r);
			}
		}
	
	private static class UserGroup
		{
		private final String id, name, type;
		
		UserGroup(org.w3c.dom.Element row)
			{
			id = row.getAttribute("id");
			name = row.getAttribute("v0");
			type = row.getAttribute("v1");
			}
		
		void save(org.w3c.dom.Element row)
			{
			row.setAttribute("id", id);
			row.setAttribute("v0", name);
			row.setAttribute("v1", type);
			}
		
		String getName()
			{
			return name;
			}
		
		@Override
		public int hashCode()
			{
			final int prime = 31;
			return prime + id.hashCode();
			}
		
		@Override
		public boolean equals(Object obj)
			{
			if (obj == null)
				return false;
			else if (this == obj)
				return true;
			else if (getClass() != obj.getClass())
				return false;
			
			UserGroup other = (UserGroup) obj;
			return other.id.equals(id);
			}
		
		}
	
	}
