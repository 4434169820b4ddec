/*
 * Builds an immutable activation report from a parsed XML document: the run ID and object name
 * come from the first actprint element, and each printmsg element becomes a TranslatedMessage
 * resolved against the given Message catalog, kept in document order.
 */
package com.uc4.communication;

import com.uc4.api.TranslatedMessage;
import com.uc4.api.UC4ObjectName;
import com.uc4.translate.Message;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class ActivationProtocol {

  private final int runID;

  private final UC4ObjectName name;

  private final TranslatedMessage[] messages;

  protected ActivationProtocol(Document document, Message messages) {
    Element elemJSE = (Element) document.getElementsByTagName("actprint").item(0);
    runID = Integer.parseInt(elemJSE.getAttribute("idnr"));
    name = new UC4ObjectName(elemJSE.getAttribute("name"));

    NodeList nlMessages = document.getElementsByTagName("printmsg");
    this.messages = new TranslatedMessage[nlMessages.getLength()];
    for (int i = 0; i < this.messages.length; i++) {
      Element elemMessage = (Element) nlMessages.item(i);
      // Each message pairs the numeric nr attribute with its insert text; parseInt throws
      // NumberFormatException if nr is not a number.
      this.messages[i] = new TranslatedMessage(Integer.parseInt(elemMessage.getAttribute("nr")), elemMessage
          .getAttribute("insert"), messages);
    }
  }

  public TranslatedMessage[] getMessages() {
    return messages;
  }

  public UC4ObjectName getName() {
    return name;
  }

  public int getRunID() {
    return runID;
  }

}
