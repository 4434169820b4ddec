package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>This class represents the Backend variable section of a Dynamic Template Host Attribute. It holds the host,
 * login, result format, tabs and the Windows and Unix commands.</p>
 * 
 */
public class BackendVariable {
  /*
   * Class diagram:
   * 
   * BackendVar | 1..1 | 1..n Command | 1..n Tab
   */

  private UC4HostName host;
  /**
   * All fields stay null when the document has no BACKEND element. store then writes nothing,
   * while the command size, iterator and add methods throw NullPointerException.
   */
  private UC4ObjectName login;
  private boolean applyUserHost;
  private boolean applyUserLogin;
  private String resultFormat;
  private List<BackendTab> backendTabs;
  private List<BackendCommand> windowsCommands;
  private List<BackendCommand> unixCommands;

  /**
   * <p>C-tor.</p>
   * 
   * @param xml xml document
   */
  protected BackendVariable(final XMLDocument xml) {

    final Element backEnd = (Element) xml.getElementsByTagName("BACKEND").item(0);
    if (backEnd == null)
      return;

    // set data
    host = new UC4HostName(xml.getNodeValue(backEnd, "HostDst"));
    login = new UC4ObjectName(xml.getNodeValue(backEnd, "Login"));
    applyUserHost = xml.getBooleanValue(backEnd, "applyTaskH");
    applyUserLogin = xml.getBooleanValue(backEnd, "applyTaskL");
    resultFormat = xml.getNodeValue(backEnd, "resultformat");

    // Backend tabs
    backendTabs = new ArrayList<BackendTab>();

    // These lookups search the whole document rather than only the BACKEND element, and they take
    // the first match. Once BACKEND is present, Tabs, WINDOWS and UNIX elements must exist, since
    // item(0) is dereferenced directly.
    Element e = (Element) xml.getElementsByTagName("Tabs").item(0);
    NodeList el = e.getElementsByTagName("Tab");
    int l = el.getLength();

    for (int i = 0; i < l; i++) {
      Element row = (Element) el.item(i);

      // Attributes are kept as raw strings and written back unchanged. A missing attribute reads
      // as an empty string, as DOM getAttribute returns.
      BackendTab hat = new BackendTab(row.getAttribute("HostAttrType"), row.getAttribute("Idnr"), row
          .getAttribute("Lnr"), row.getAttribute("Name"), row.getAttribute("SubType"));

      backendTabs.add(hat);
    }

    // backend commands
    // WINDOWS

    windowsCommands = new ArrayList<BackendCommand>();
    e = (Element) xml.getElementsByTagName("WINDOWS").item(0);
    // Attribute names carry the section prefix, for example WINDOWS_OS. storeCommands rebuilds
    // them as type + "_OS", so the section names used here and in store must stay identical.
    el = e.getElementsByTagName("row");
    l = el.getLength();

    for (int i = 0; i < l; i++) {
      Element row = (Element) el.item(i);

      BackendCommand command =
          new BackendCommand(row.getAttribute("WINDOWS_OS"), row.getAttribute("WINDOWS_Version"), row
              .getAttribute("WINDOWS_Command"), row.getAttribute("WINDOWS_Columns"));

      windowsCommands.add(command);
    }

    // UNIX
    unixCommands = new ArrayList<BackendCommand>();
    e = (Element) xml.getElementsByTagName("UNIX").item(0);
    el = e.getElementsByTagName("row");
    l = el.getLength();

    for (int i = 0; i < l; i++) {
      Element row = (Element) el.item(i);

      BackendCommand command =
          new BackendCommand(row.getAttribute("UNIX_OS"), row.getAttribute("UNIX_Version"), row
              .getAttribute("UNIX_Command"), row.getAttribute("UNIX_Columns"));
      unixCommands.add(command);
    }
  }

  /**
   * <p>Implements one Backend Tab entry</p>
   *
   *
   */
  private class BackendTab {
    private String hostAttrType;
    private String idnr;
    private String lnr;
    private String name;
    private String subType;

    BackendTab(String hostAttrType, String idnr, String lnr, String name, String subType) {
      this.hostAttrType = hostAttrType;
      this.idnr = idnr;
      this.lnr = lnr;
      this.name = name;
      this.subType = subType;
    }

    /**
     * @return the hostAttrType
     */
    public String getHostAttrType() {
      return hostAttrType;
    }

    /**
     * @return the idnr
     */
    public String getIdnr() {
      return idnr;
    }

    /**
     * @return the lnr
     */
    public String getLnr() {
      return lnr;
    }

    /**
     * @return the name
     */
    public String getName() {
      return name;
    }

    /**
     * @return the subType
     */
    public String getSubType() {
      return subType;
    }
  }

  /**
   * @param xml xml document
   * @param node target
   */
  protected void store(final XMLDocument xml, final Element node) {

    // backendTabs is set only when a BACKEND element was loaded, so an object without one writes
    // nothing. There is no dirty flag here, and loaded data is always written in full.
    if (backendTabs == null)
      return;

    Element backend = xml.createElement("BACKEND");
    node.appendChild(backend);

    // store data
    xml.appendTextChild(backend, "HostDst", host.getName());
    // Boolean flags are written as the text 1 or 0.
    xml.appendTextChild(backend, "applyTaskH", applyUserHost ? "1" : "0");
    xml.appendTextChild(backend, "Login", login.getName());
    xml.appendTextChild(backend, "applyTaskL", applyUserLogin ? "1" : "0");
    xml.appendTextChild(backend, "resultformat", getResultFormat());

    // store tab list
    Element backendTabsElement = xml.createElement("Tabs");
    backend.appendChild(backendTabsElement);

    for (BackendTab hat : backendTabs) {
      Element commandElement = xml.createElement("Tab");
      commandElement.setAttribute("HostAttrType", hat.getHostAttrType());
      commandElement.setAttribute("Idnr", hat.getIdnr());
      commandElement.setAttribute("Lnr", hat.getLnr());
      commandElement.setAttribute("Name", hat.getName());
      commandElement.setAttribute("SubType", hat.getSubType());
      backendTabsElement.appendChild(commandElement);
    }

    // store backend commands
    // WINDOWS
    storeCommands("WINDOWS", backend, xml);
    // UNIX
    storeCommands("UNIX", backend, xml);
  }

  /**
   * <p>Stores the windows and unix commands to xml.</p>
   * 
   * @param type windows or unix
   * @param node target
   * @param xml xml document
   */
  private void storeCommands(final String type, Element node, XMLDocument xml) {
    String rowCount = "0";
    Iterator<BackendCommand> it = null;

    // Any type other than WINDOWS writes the unix list, so only "WINDOWS" and "UNIX" give matching
    // output.
    if (type.equals("WINDOWS")) {
      rowCount = Integer.toString(windowsCommandsSize());
      it = windowsCommands.iterator();
    }
    else {
      rowCount = Integer.toString(unixCommandsSize());
      it = unixCommands.iterator();
    }

    Element commandsElement = xml.createElement(type);
    // rowCount comes from the same list that is iterated, so it matches the rows written. For
    // example, 3 commands give rowCount="3" and three row elements.
    commandsElement.setAttribute("rowCount", rowCount);
    node.appendChild(commandsElement);

    while (it.hasNext()) {
      BackendCommand wc = it.next();
      Element commandElement = xml.createElement("row");
      commandElement.setAttribute(type + "_OS", wc.getOS());
      commandElement.setAttribute(type + "_Version", wc.getVersion());
      commandElement.setAttribute(type + "_Command", wc.getCommand());
      commandElement.setAttribute(type + "_Columns", wc.getColumns());

      commandsElement.appendChild(commandElement);
    }
  }

  /**
   * <p>Returns the host used in this {@link BackendVariable}.</p>
   * 
   * @return host name
   */
  public UC4HostName getHost() {
    return host;
  }

  /**
   * <p>Sets the host for this {@link BackendVariable}. A <code>null</code> value is replaced by an empty host
   * name.</p>
   * 
   * @param host host
   */
  public void setHost(UC4HostName host) {
    // Replacing null keeps store from failing on host.getName().
    if (host == null)
      host = new UC4HostName("");
    this.host = host;
  }

  /**
   * <p>Returns the used login for this {@link BackendVariable}.</p>
   * 
   * @return object name
   */
  public UC4ObjectName getLogin() {
    return login;
  }

  /**
   * <p>Sets the login for this {@link BackendVariable}. A <code>null</code> value is replaced by an empty object
   * name.</p>
   * 
   * @param login login
   */
  public void setLogin(UC4ObjectName login) {
    if (login == null)
      login = new UC4ObjectName("");
    this.login = login;
  }

  /**
   * <p>Returns whether the host ID should be applied.</p>
   * 
   * @return <code>true</code> to apply the host id
   */
  public boolean isApplyUserHost() {
    return applyUserHost;
  }

  /**
   * <p>Sets whether the host ID should be applied.</p>
   * 
   * @param applyUserHost value
   */
  public void setApplyUserHost(boolean applyUserHost) {
    this.applyUserHost = applyUserHost;
  }

  /**
   * <p>Returns whether the login ID should be applied.</p>
   * 
   * @return <code>true</code> to apply the login id
   */
  public boolean isApplyUserLogin() {
    return applyUserLogin;
  }

  /**
   * <p>Sets whether the login ID should be applied.</p>
   * 
   * @param applyUserLogin value
   */
  public void setApplyUserLogin(boolean applyUserLogin) {
    this.applyUserLogin = applyUserLogin;
  }

  /**
   * <p>Returns the result format.</p>
   * 
   * @return result format
   */
  public String getResultFormat() {
    return resultFormat;
  }

  /**
   * <p>Sets the result format.</p>
   * 
   * @param resultFormat maximum 1024 characters
   */
  public void setResultFormat(final String resultFormat) {
    // Up to 1024 characters are accepted and 1025 throws. A null argument throws
    // NullPointerException.
    if (resultFormat.length() > 1024)
      throw new IllegalArgumentException("Result format value too long (1024):" + resultFormat.length());
    this.resultFormat = resultFormat;
  }

  /**
   * <p>Returns the number of windows commands.</p>
   * 
   * @return the number of windows commands
   */
  public int windowsCommandsSize() {
    return windowsCommands.size();
  }

  /**
   * <p>Returns the number of unix commands.</p>
   * 
   * @return the number of unix commands
   */
  public int unixCommandsSize() {
    return unixCommands.size();
  }

  /**
   * <p>Returns an iterator over defined windows commands. This backend variable should be checked for items
   * before.</p>
   * 
   * @return an iterator
   */
  public Iterator<BackendCommand> windowsCommandsIterator() {
    return windowsCommands.iterator();
  }

  /**
   * <p>Returns an iterator over defined unix commands. This backend variable should be checked for items before.</p>
   * 
   * @return an iterator
   */
  public Iterator<BackendCommand> unixCommandsIterator() {
    return unixCommands.iterator();
  }

  /**
   * <p>Adds a windows command to this {@link BackendVariable}, the command will be added to the end of the list. The
   * parameter is copied.</p>
   * 
   * @param backendCommand command
   */
  public void addWindowsCommand(final BackendCommand backendCommand) {
    // A new BackendCommand is built from the argument's values, so later changes to the caller's
    // object do not reach this list.
    windowsCommands.add(new BackendCommand(backendCommand.getOS(), backendCommand.getVersion(), backendCommand
        .getCommand(), backendCommand.getColumns()));
  }

  /**
   * <p>Adds a unix command to this {@link BackendVariable}, the command will be added to the end of the list. The
   * parameter is copied.</p>
   * 
   * @param backendCommand command
   */
  public void addUnixCommand(final BackendCommand backendCommand) {
    unixCommands.add(new BackendCommand(backendCommand.getOS(), backendCommand.getVersion(), backendCommand
        .getCommand(), backendCommand.getColumns()));
  }

}
