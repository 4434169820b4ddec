package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4UserName;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The assignments for a user, i.e. the people this person may work with.
 */
public class UserAssignment
	{
	
	private boolean dirty;
	
	private Set<UserInfo> membersSet, noMembersSet;
	
	protected UserAssignment(XMLDocument doc)
		{
		org.w3c.dom.Element ae = (org.w3c.dom.Element) doc.getElementsByTagName("USRG").item(0);
		
		org.w3c.dom.Element me = (org.w3c.dom.Element) ae.getElementsByTagName("Members").item(0);
		org.w3c.dom.Element nme = (org.w3c.dom.Element) ae.getElementsByTagName("NoMembers").item(0);
		
		membersSet = xmlToSet(me);
		noMembersSet = xmlToSet(nme);
		}
	
	/**
	 * @return an iterator over the user's members in this assignment
	 */
	public Iterator<UC4UserName> memberListIterator()
		{
		return noRemoveObjIterator(membersSet);
		}
	
	/**
	 * @return an iterator over the user's "not members" in this assignment;
	 *         elements may not be deleted via
	 *         {@link Iterator#remove()}
	 */
	public Iterator<UC4UserName> noMemberListIterator()
		{
		return noRemoveObjIterator(noMembersSet);
		}
	
	/**
	 * @return the number of members in the list of {@link #memberListIterator()
	 *         members}
	 */
	public int getMemberListSize()
		{
		return membersSet.size();
		}
	
	/**
	 * @return the number of members in the list of
	 *         {@link #noMemberListIterator() "not members"}
	 */
	public int getNoMemberListSize()
		{
		return noMembersSet.size();
		}
	
	/**
	 * Transfers the given user from the list of users who are no members to the
	 * list of members.
	 * 
	 * @param user
	 *            Name of the user to add.
	 * 
	 * @return <code>true</code> if the given user was available in the "Not
	 *         Members" list, <code>false</code> if the user is not in the list.
	 * 
	 */
	public boolean addUser(UC4UserName user)
		{
		if (user == null)
			return false;
		
		UserInfo ui = findName(noMembersSet, user);
		if (ui == null)
			return false;
		
		noMembersSet.remove(ui);
		membersSet.add(ui);
		
		dirty = true;
		
		return true;
		}
	
	private UserInfo findName(Set<UserInfo> set, UC4ObjectName user)
		{
		for (UserInfo ui : set)
			{
			String userName = user.getName();
			if (ui.getName().equals(userName))
				return ui;
			}
		
		return null;
		}
	
	/**
	 * Transfers the given user from the list of users who are members to the
	 * list of users who are no members.
	 * 
	 * @param user
	 *            Name of the user to remove.
	 * @see #memberListIterator()
	 * 
	 * @return <code>true</code> if the given user was available in the "Members"
	 *         list, <code>false</code> if the user is not in the list.
	 */
	public boolean removeUser(UC4UserName user)
		{
		if (user == null)
			return false;
		
		UserInfo ui = findName(membersSet, user);
		if (ui == null)
			return false;
		
		membersSet.remove(ui);
		noMembersSet.add(ui);
		
		dirty = true;
		
		return true;
		}
	
	private Iterator<UC4UserName> noRemoveObjIterator(Set<UserInfo> set)
		{
		List<UC4UserName> list = new ArrayList<UC4UserName>(set.size());
		for (UserInfo ui : set)
			list.add(new UC4UserName(ui.getName()));
		
		return new NoRemoveIterator<UC4UserName>(list.iterator());
		}
	
	private Set<UserInfo> xmlToSet(org.w3c.dom.Element e)
		{
		org.w3c.dom.NodeList nl = e.getElementsByTagName("row");
		Set<UserInfo> set = new HashSet<UserInfo>(nl.getLength());
		for (int i = 0; i < nl.getLength(); i++)
			{
			org.w3c.dom.Element r = (org.w3c.dom.Element) nl.item(i);
			set.add(new UserInfo(r));
			}
		return set;
		}
	
	protected void store(XMLDocument doc, org.w3c.dom.Element root)
		{
		if (!dirty)
			return;
		
		org.w3c.dom.Element ae = doc.createElement("USRG");
		root.appendChild(ae);
		
		org.w3c.dom.Element me = doc.createElement("Members");
		ae.appendChild(me);
		
		setToXML(doc, me, membersSet);
		
		org.w3c.dom.Element nme = doc.createElement("NoMembers");
		ae.appendChild(nme);
		
		setToXML(doc, nme, noMembersSet);
		}
	
	private void setToXML(XMLDocument doc, org.w3c.dom.Element parent, Set<UserInfo> set)
		{
		for (UserInfo ui : set)
			{
			org.w3c.dom.Element r = doc.createElement("row");
			parent.appendChild(r);
			
			ui.save(r);
			}
		}
	
	private static class UserInfo
		{
		private final String id, name, type;
		
		UserInfo(org.w3c.dom.Element row)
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
			
			UserInfo other = (UserInfo) obj;
			return other.id.equals(id);
			}
		
		}
	
	}
