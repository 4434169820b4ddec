package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.requests.CalendarList;

import org.w3c.dom.Element;

/**
 * <p>Defines a condition to a calendar. To set it as before/during/after-conditions a specialized value object is
 * needed.</p>
 * 
 */
public class CalendarCondition {
  private UC4ObjectName name;
  private String keyword;
  private String id;

  public CalendarCondition(final CalendarList.CalendarListItem item, final String keyw) {
    name = new UC4ObjectName(item.getName());
    id = item.getId();
    keyword = keyw;
  }

  public CalendarCondition(final UC4ObjectName name, final UC4ObjectName keywordName) {
    // id stays null here, so store omits the id attribute.
    this.name = name;
    this.keyword = keywordName.getName();
  }

  protected CalendarCondition(final Element e) {
    name = new UC4ObjectName(e.getAttribute("CaleName"));
    keyword = e.getAttribute("CaleKeyName");
    id = e.getAttribute("id");
  }

  protected CalendarCondition(final UC4ObjectName n, final String keyName) {
    name = n;
    keyword = keyName;
  }

  /**
   * <p>Returns the name of the used keyword.</p>
   * 
   * @return keyword name
   */
  public UC4ObjectName getKeyword() {
    // A new name object is created on every call.
    return new UC4ObjectName(keyword);
  }

  /**
   * <p>Returns the name of the used keyword (String value).</p>
   * 
   * @return String
   */
  public String getKeywordAsString() {
    return keyword;
  }

  /**
   * <p>Returns the name of the used calendar.</p>
   * 
   * @return calendar name
   */
  public UC4ObjectName getName() {
    return name;
  }

  protected void store(final Element e) {
    e.setAttribute("CaleName", name.getName());
    e.setAttribute("CaleKeyName", keyword);
    // A null or empty id is left out of the element.
    if ((id != null) && (id.length() > 0))
      e.setAttribute("id", id);
  }

  public static CalendarCondition create(final String calName, final String keywordName) {
    return new CalendarCondition(new UC4ObjectName(calName), keywordName);
  }

  /**
   * <p>{@inheritDoc}</p>
   * 
   * @param other {@inheritDoc}
   * @return {@inheritDoc}
   */
  public boolean equals(final Object other) {
    if (!(other instanceof CalendarCondition))
      return false;

    final CalendarCondition o = (CalendarCondition) other;

    // Equality uses keyword and calendar name only, and id is ignored.
    if (!o.keyword.equals(keyword))
      return false;
    if (!o.name.equals(name))
      return false;

    return true;
  }

  /**
   * <p>{@inheritDoc}</p>
   * 
   * @return {@inheritDoc}
   */
  public int hashCode() {
    // The hash is built from the same two fields as equals, so equal conditions hash alike. For
    // example, CAL1 with keyword WORK hashes the string "CAL1WORK".
    return (name.getName() + keyword).hashCode();
  }

  /**
   * <p>{@inheritDoc}</p>
   * 
   * @return {@inheritDoc}
   */
  public String toString() {
    return name.getName() + "(" + keyword + ")";
  }
}
