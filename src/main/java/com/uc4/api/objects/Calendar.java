package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.ArrayListDecorator;
import com.uc4.util.IChangeListener;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A calendar object.
 * 
 */
public class Calendar extends UC4Object implements IChangeListener {
  private Header header;
  private boolean dirty;
  private ArrayListDecorator<CalendarKeyword> keywordList;

  public Header header() {
    return header;
  }

  /**
   * <p>{@inheritDoc}</p>
   * 
   * @param xml {@inheritDoc}
   * @param ca {@inheritDoc}
   * @see com.uc4.api.objects.UC4Object#loadContent(com.uc4.util.XMLDocument,
   *      com.uc4.communication.ConnectionAttributes)
   */
  protected void loadContent(final XMLDocument xml, final ConnectionAttributes ca) {
    header = new Header(xml);
    keywordList = new ArrayListDecorator<CalendarKeyword>();
    // This calendar is registered as the list's change listener, and update() is the only place
    // that sets dirty.
    keywordList.setListener(this);

    final NodeList keywords = ((Element) xml.getElementsByTagName("Keywords").item(0)).getElementsByTagName("Keyword");

    for (int i = 0; i < keywords.getLength(); i++) {
      final Element node = (Element) keywords.item(i);

      CalendarKeyword keyword = null;
      // The first character of CType selects the keyword class. An empty CType throws
      // StringIndexOutOfBoundsException, and any unlisted letter drops the keyword.
      switch (node.getAttribute("CType").charAt(0)) {
        case 'G':
          keyword = new GroupCalendarKeyword(node, this.getName());
          break;
        case 'M':
          keyword = new MonthlyCalendarKeyword(node, this.getName());
          break;
        case 'R':
          keyword = new RollCalendarKeyword(node, this.getName());
          break;
        case 'S':
          keyword = new StaticCalendarKeyword(node, this.getName());
          break;
        case 'W':
          keyword = new WeeklyCalendarKeyword(node, this.getName());
          break;
        case 'Y':
          keyword = new YearlyCalendarKeyword(node, this.getName());
          break;
        default:
          // unknown keyword types are skipped
          break;
      }

      if (keyword != null) {
        keyword.loadCalculatedDays(node);

        // ErrMsgNr must be an integer. 0 means no error, and only a nonzero number gets a
        // translated error text.
        final int errNr = Integer.parseInt(node.getAttribute("ErrMsgNr"));
        if (errNr != 0) {
          keyword.setErrorMessageNumber(errNr);
          keyword.setErrorText(ca.getTranslator().messageWithoutType(errNr, node.getAttribute("ErrMsgInsert")));
        }

        keywordList.add(keyword);
      }
    }
  }

  /**
   * <p>Gets an iterator over all existing keywords.</p>
   * 
   * @return Iterator
   */
  public Iterator<CalendarKeyword> keywordIterator() {
    return new NoRemoveIterator<CalendarKeyword>(keywordList.iterator());
  }

  /**
   * <p>Adds a keyword to this Calendar or replaces an existing one with the same name inside this calendar.</p>
   * 
   * @param uc4keyWord Calendar keyword to add
   */
  public void addKeyword(final CalendarKeyword uc4keyWord) {
    // Removal goes through the private helper rather than removeKeyword, so replacing the only
    // keyword is allowed. Keyword names stay unique in the list.
    removeCalendarKeyword(uc4keyWord.getName());
    keywordList.add(uc4keyWord);
  }

  /**
   * <p>Removes an existing Keyword from this object. If this is the only existing keyword in this object an
   * <code>{@link IllegalStateException}</code> is thrown. If the requested keyword doesn't exist in this object nothing
   * will happen.</p>
   * 
   * @param name keyword-name
   * @return <code>true</code> if a keyword was removed
   */
  public boolean removeKeyword(UC4ObjectName name) {
    // This check runs before any search, so with exactly one keyword it throws even if no keyword
    // has that name. An empty list is not rejected.
    if (keywordList.size() == 1)
      throw new IllegalStateException("It is not possible to delete the last keyword in a calendar object");
    return removeCalendarKeyword(name);
  }

  private boolean removeCalendarKeyword(UC4ObjectName name) {
    Iterator<CalendarKeyword> it = keywordList.iterator();

    // At most the first keyword with this name is removed.
    while (it.hasNext())
      if (it.next().getName().equals(name)) {
        it.remove();
        return true;
      }
    return false;
  }

  /**
   * <p>{@inheritDoc}</p>
   * 
   * @param xml {@inheritDoc}
   * @param node {@inheritDoc}
   * @param ca {@inheritDoc}
   * @see com.uc4.api.objects.UC4Object#storeContent(com.uc4.util.XMLDocument,org.w3c.dom.Element,
   *      com.uc4.communication.ConnectionAttributes)
   */
  protected void storeContent(final XMLDocument xml, final Element node, final ConnectionAttributes ca) {
    header.store(xml, node);

    // The header is always written. The CALE section is written only after a change, and then it
    // holds every keyword in list order.
    if (dirty) {
      final Element cale = xml.createElement("CALE");
      cale.setAttribute("state", "2");

      node.appendChild(cale);

      final Element caleDataElement = xml.createElement("CaleData");
      cale.appendChild(caleDataElement);

      caleDataElement.setAttribute("periods", "0");

      final Element keywordsElement = xml.createElement("Keywords");
      keywordsElement.setAttribute("okb", "");
      keywordsElement.setAttribute("okz", "");

      caleDataElement.appendChild(keywordsElement);

      for (final CalendarKeyword k : keywordList)
        k.save(xml, keywordsElement);
    }
  }

  /**
   * <p>Marks the keyword list as changed.</p>
   */
  public void update() {
    dirty = true;
  }

  /**
   * @return the number of keywords
   */
  public int size() {
    return keywordList.size();
  }

  /**
   * Determines if this object is executable. Calendar objects can't be executed. This method always return
   * <code>false</code>.
   * 
   * @return always false.
   */
  public boolean isExecutable() {
    return false;
  }
}
