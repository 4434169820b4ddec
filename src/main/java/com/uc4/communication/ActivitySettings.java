/*
 * Carries the refresh and monitor-opening options of a REFRESH XML element. The package-private
 * constructor reads them from a document, the public setters change them with range checks on the
 * two numbers, and store writes them back as a new REFRESH element under a given parent. equals
 * and hashCode cover all seven fields, so two instances read from identical XML compare equal.
 */
package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ActivitySettings {

  private boolean automatic;

  /**
   * Neither number is range-checked when read from the document; only the setters enforce 1-999
   * and 0-99.
   */
  private int refreshInterval, refreshDurationMultiplier;

  private boolean openNotificationMonitor, openProcessFlowMonitor, openScheduleMonitor,
      openCockpitMonitor;

  ActivitySettings(XMLDocument document, ConnectionAttributes attributes) {
    Element element = (Element) document.getElementsByTagName("REFRESH").item(0);
    // Nine matches the element count store writes beneath REFRESH: REFR_MAN, REF_AUTO, WAIT, INT,
    // CHK_M and the four flags inside CHK_M.
    attributes.checkChildElementCount(document, element, 9);
    // REFR_MAN is not read; automatic alone decides the mode, and store derives REFR_MAN from it.
    automatic = document.getBooleanValue(element, "REF_AUTO");
    refreshInterval = document.getNodeValueInt(element, "WAIT");
    refreshDurationMultiplier = document.getNodeValueInt(element, "INT");
    openNotificationMonitor = document.getBooleanValue(element, "CALL_M");
    openProcessFlowMonitor = document.getBooleanValue(element, "JOBP_M");
    openScheduleMonitor = document.getBooleanValue(element, "JSCH_M");
    openCockpitMonitor = document.getBooleanValue(element, "CPIT_M");

  }

  public boolean isAutomatic() {
    return automatic;
  }

  public void setAutomatic(boolean automatic) {
    this.automatic = automatic;
  }

  public int getRefreshInterval() {
    // Returns -1 while automatic is off, but the stored interval is kept: with 30 stored,
    // setAutomatic(false) makes this return -1 and setAutomatic(true) brings back 30.
    return automatic ? refreshInterval : -1;
  }

  public void setRefreshInterval(int refreshInterval) {
    // Accepts 1 to 999 inclusive; 0 or 1000 throw IllegalArgumentException and leave the field
    // unchanged.
    if (refreshInterval < 1 || refreshInterval > 999) {
      throw new IllegalArgumentException("Refresh interval out of range (1-999):"
          + refreshInterval);
    }
    this.refreshInterval = refreshInterval;
  }

  public int getRefreshDurationMultiplier() {
    return refreshDurationMultiplier;
  }

  public void setRefreshDurationMultiplier(int refreshDurationMultiplier) {
    // Unlike the interval, zero is allowed here; the range is 0 to 99 inclusive.
    if (refreshDurationMultiplier < 0 || refreshDurationMultiplier > 99) {
      throw new IllegalArgumentException(
          "Refresh multiplier out of range (0-99):" + refreshDurationMultiplier);
    }
    this.refreshDurationMultiplier = refreshDurationMultiplier;
  }

  public boolean isOpenNotificationMonitor() {
    return openNotificationMonitor;
  }

  public void setOpenNotificationMonitor(boolean openNotificationMonitor) {
    this.openNotificationMonitor = openNotificationMonitor;
  }

  public boolean isOpenProcessFlowMonitor() {
    return openProcessFlowMonitor;
  }

  public void setOpenProcessFlowMonitor(boolean openProcessFlowMonitor) {
    this.openProcessFlowMonitor = openProcessFlowMonitor;
  }

  public boolean isOpenScheduleMonitor() {
    return openScheduleMonitor;
  }

  public void setOpenScheduleMonitor(boolean openScheduleMonitor) {
    this.openScheduleMonitor = openScheduleMonitor;
  }

  public boolean isOpenCockpitMonitor() {
    return openCockpitMonitor;
  }

  public void setOpenCockpitMonitor(boolean openCockpitMonitor) {
    this.openCockpitMonitor = openCockpitMonitor;
  }

  /**
   * Writes the raw interval even when automatic is off, so the value hidden by getRefreshInterval
   * still reaches the XML.
   */
  void store(XMLDocument document, Element parent) {
    Element elementREFRESH = document.createElement("REFRESH");
    parent.appendChild(elementREFRESH);

    // REFR_MAN and REF_AUTO are always written as opposites.
    document.appendTextChild(elementREFRESH, "REFR_MAN", !automatic);

    document.appendTextChild(elementREFRESH, "REF_AUTO", automatic);

    document.appendTextChild(elementREFRESH, "WAIT", refreshInterval);

    document.appendTextChild(elementREFRESH, "INT", refreshDurationMultiplier);

    // The monitor flags go into a nested CHK_M element rather than directly under REFRESH.
    Element elementCHK = document.createElement("CHK_M");
    elementREFRESH.appendChild(elementCHK);

    document.appendTextChild(elementCHK, "CALL_M", openNotificationMonitor);
    document.appendTextChild(elementCHK, "JOBP_M", openProcessFlowMonitor);
    document.appendTextChild(elementCHK, "JSCH_M", openScheduleMonitor);
    document.appendTextChild(elementCHK, "CPIT_M", openCockpitMonitor);
  }

  /**
   * Uses 1231 and 1237 for true and false, the same constants as Boolean.hashCode, folded with the
   * multiplier 31 in the order the fields are listed.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + (automatic ? 1231 : 1237);
    result = prime * result + (openCockpitMonitor ? 1231 : 1237);
    result = prime * result + (openNotificationMonitor ? 1231 : 1237);
    result = prime * result + (openProcessFlowMonitor ? 1231 : 1237);
    result = prime * result + (openScheduleMonitor ? 1231 : 1237);
    result = prime * result + refreshDurationMultiplier;
    result = prime * result + refreshInterval;
    return result;
  }

  /**
   * Compares the raw refreshInterval, so two non-automatic settings with different stored
   * intervals are unequal even though getRefreshInterval returns -1 for both.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    ActivitySettings other = (ActivitySettings) obj;
    if (automatic != other.automatic)
      return false;
    if (openCockpitMonitor != other.openCockpitMonitor)
      return false;
    if (openNotificationMonitor != other.openNotificationMonitor)
      return false;
    if (openProcessFlowMonitor != other.openProcessFlowMonitor)
      return false;
    if (openScheduleMonitor != other.openScheduleMonitor)
      return false;
    if (refreshDurationMultiplier != other.refreshDurationMultiplier)
      return false;
    if (refreshInterval != other.refreshInterval)
      return false;
    return true;
  }

  @Override
  public String toString() {
    return "ActivitySettings [automatic=" + automatic + ", refreshInterval=" + refreshInterval
        + ", refreshDurationMultiplier=" + refreshDurationMultiplier
        + ", openNotificationMonitor=" + openNotificationMonitor + ", openProcessFlowMonitor="
        + openProcessFlowMonitor + ", openScheduleMonitor=" + openScheduleMonitor
        + ", openCockpitMonitor=" + openCockpitMonitor + "]";
  }

}
