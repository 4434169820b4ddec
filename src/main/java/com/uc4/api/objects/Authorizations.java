package com.uc4.api.objects;

import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>This class contains authorizations. It can be used to view and change the authorizations per client.</p>
 * 
 */
public class Authorizations implements Iterable<Authorizations.Entry> {
  /**
   * Only the constructor adds to this list, and only AuthorizationItem instances, which makes the
   * casts below hold. No entry is added or removed after construction.
   */
  private ArrayList<Entry> list;

  /**
   * <p>C-tor.</p>
   * 
   * @param xml xml document
   */
  protected Authorizations(final XMLDocument xml) {
    // get authorization list
    final NodeList nlEntries = ((Element) xml.getElementsByTagName("HACL").item(0)).getElementsByTagName("row");

    // Rows are matched at any depth below the first HACL element. This is how the HACL/Rights/row
    // layout written by store is read back.
    list = new ArrayList<Entry>(nlEntries.getLength());

    // fill the list
    for (int i = 0; i < nlEntries.getLength(); i++) {
      final Element node = (Element) nlEntries.item(i);
      final AuthorizationItem ae = new AuthorizationItem();

      ae.description = node.getAttribute("Client");
      // The No attribute must be a decimal integer, otherwise Integer.parseInt throws
      // NumberFormatException and construction fails.
      ae.client = Integer.parseInt(node.getAttribute("No"));
      ae.read = xml.getBooleanAttributeValue(node, "R");
      ae.write = xml.getBooleanAttributeValue(node, "W");
      ae.execute = xml.getBooleanAttributeValue(node, "X");
      list.add(ae);
    }
  }

  /**
   * <p>Returns the number of entries.</p>
   * 
   * @return the number of entries
   */
  public int size() {
    return list.size();
  }

  /**
   * @param xml xml document
   * @param node target
   */
  protected void store(final XMLDocument xml, final Element node) {

    final Element root = xml.createElement("HACL");
    node.appendChild(root);

    final Element authElement = xml.createElement("Rights");
    root.appendChild(authElement);
    // rowCount always equals the number of row elements written below, including rows whose rights
    // were all cleared.
    authElement.setAttribute("rowCount", Integer.toString(size()));

    for (int i = 0; i < list.size(); i++) {
      final AuthorizationItem e = (AuthorizationItem) list.get(i);

      final Element e1 = xml.createElement("row");
      authElement.appendChild(e1);

      e1.setAttribute("Client", e.getDescription());
      e1.setAttribute("R", e.isRead() ? "1" : "0");
      e1.setAttribute("W", e.isWrite() ? "1" : "0");
      e1.setAttribute("X", e.isExecute() ? "1" : "0");
      e1.setAttribute("No", Integer.toString(e.client));
    }
  }

  /**
   * <p>Sets an individual authorization for a specific client.</p>
   * 
   * @param nr client number
   * @param read whether read access is allowed
   * @param write whether write access is allowed
   * @param execute whether execute access is allowed
   * @return <code>true</code> if an entry with the given client number was found
   */
  public boolean setHostAuthorization(final int nr, final boolean read, final boolean write, final boolean execute) {
    // Only the first entry with this client number is changed. An unknown number adds no entry and
    // returns false.
    for (int i = 0; i < list.size(); i++) {
      final AuthorizationItem e = (AuthorizationItem) list.get(i);
      if (e.client == nr) {
        e.read = read;
        e.write = write;
        e.execute = execute;
        return true;
      }
    }

    return false;
  }

  /**
   * <p>A single authorization entry for one client.</p>
   *  
   */
  public interface Entry {
    /**
     * <p>Returns the client description.</p>
     * 
     * @return the client description
     */
    public String getDescription();

    /**
     * <p>Returns the client number.</p>
     * 
     * @return the client number
     */
    public int getClient();

    /**
     * <p>Returns if there is read permission for this entry.</p>
     * 
     * @return <code>true</code> if there is read permission for this entry
     */
    public boolean isRead();

    /**
     * <p>Returns if there is write permission for this entry.</p>
     * 
     * @return <code>true</code> if there is write permission for this entry
     */
    public boolean isWrite();

    /**
     * <p>Returns if there is execute permission for this entry.</p>
     * 
     * @return <code>true</code> if there is execute permission for this entry
     */
    public boolean isExecute();

    /**
     * <p>Sets a read permission for this entry.</p>
     * 
     * @param read tells if the user can read the entry
     */
    public void setRead(boolean read);

    /**
     * <p>Sets a write permission for this entry.</p>
     * 
     * @param write tells if the user can write the entry
     */
    public void setWrite(boolean write);

    /**
     * <p>Sets a execute permission for this entry.</p>
     * 
     * @param execute tells if the user can execute the entry
     */
    public void setExecute(boolean execute);
  }

  private static class AuthorizationItem implements Entry {
    int client;
    String description;
    boolean read;
    boolean write;
    boolean execute;

    public int getClient() {
      return client;
    }

    public String getDescription() {
      return description;
    }

    public boolean isExecute() {
      return execute;
    }

    public boolean isRead() {
      return read;
    }

    public boolean isWrite() {
      return write;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity is the client number alone, and description and rights are ignored. hashCode
      // returns that same number to stay consistent with equals.
      if (!(obj instanceof AuthorizationItem))
        return false;

      final AuthorizationItem other = (AuthorizationItem) obj;
      return other.client == client;
    }

    @Override
    public int hashCode() {
      return client;
    }

    @Override
    public String toString() {
      return description;
    }

    public void setExecute(final boolean e) {
      execute = e;
    }

    public void setRead(final boolean r) {
      read = r;
    }

    public void setWrite(final boolean w) {
      write = w;
    }
  }

  public Iterator<Entry> iterator() {
    // Callers can change rights through the Entry setters but cannot remove entries.
    return new NoRemoveIterator<Entry>(list.iterator());
  }

  public void clear() {
    // Rights are reset to false but the entries stay. store therefore still writes one row per
    // client, with R, W and X all set to 0.
    for (int i = 0; i < list.size(); i++) {
      final AuthorizationItem e = (AuthorizationItem) list.get(i);
      e.setExecute(false);
      e.setRead(false);
      e.setWrite(false);
    }
  }
}
