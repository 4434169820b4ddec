/*
 * Wraps a DOM Document with short helpers for building and reading elements: appenders create a
 * child element under a given parent holding text or CDATA, and readers take the first descendant
 * with a tag name and convert its first child's value to a string, boolean, int or long. Booleans
 * are written and read as 1 and 0. Created elements belong to the wrapped document, so nodes from
 * another document go through adoptNode or importNode before being appended.
 */
package com.uc4.util;

import org.w3c.dom.CDATASection;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class XMLDocument
{
   private Document doc;

   public XMLDocument(Document adoptFrom)
   {
      super();
      this.doc = adoptFrom;
   }

   public Node adoptNode(Element ele)
   {
      return doc.adoptNode(ele);
   }

   public Element appendCDataChild(Element el, String tag, String value)
   {
      // A null value becomes an empty CDATA section instead of being passed on to the DOM call.
      if (value == null)
      {
         value = "";
      }

      Element ans = doc.createElement(tag);
      ans.appendChild(doc.createCDATASection(value));
      el.appendChild(ans);

      return ans;
   }

   public Element appendTextChild(Element el, String tag, String value)
   {
      if (value == null)
      {
         value = "";
      }

      Element ans = doc.createElement(tag);
      ans.appendChild(doc.createTextNode(value));
      el.appendChild(ans);

      return ans;
   }

   public void appendTextChild(Element el, String tag, boolean value)
   {
      Element ans = doc.createElement(tag);
      // Written as 1 or 0, the form getBooleanValue and getBooleanAttributeValue read back as true
      // or false.
      ans.appendChild(doc.createTextNode(value ? "1" : "0"));
      el.appendChild(ans);
   }

   public void appendTextChild(Element el, String tag, int value)
   {
      Element ans = doc.createElement(tag);
      ans.appendChild(doc.createTextNode(Integer.toString(value)));
      el.appendChild(ans);
   }

   public boolean getBooleanAttributeValue(Element el, String attrib)
   {
      String s = el.getAttribute(attrib);
      // Only the exact string 1 counts as true; an empty or other value gives false.
      if (s != null && s.equals("1"))
      {
         return true;
      }
      return false;
   }

   public boolean getBooleanValue(Element node, String name)
   {
      // getNodeValue gives an empty string for a missing tag, which reads as false here.
      return getNodeValue(node, name).equals("1");
   }

   public int getIntAttributeValue(Element el, String attrib, int defaut)
   {
      int res = defaut;

      String sDef = el.getAttribute(attrib);
      // An empty or unparsable attribute leaves the default in place, e.g. 12x with default 5
      // gives 5.
      if (sDef.length() > 0)
      {
         try
         {
            res = Integer.parseInt(sDef, 10);
         }
         catch (NumberFormatException e)
         {
         }
      }

      return res;
   }

   public String getNodeValue(Element node, String knotname)
   {
      String des = "";
      // The search covers all descendants, not just direct children, and item(0) takes the first
      // match in document order.
      Node tmp = node.getElementsByTagName(knotname).item(0);

      if (tmp == null)
      {
         return des;
      }

      // Only the first child's value is read; a missing tag or an element with no child gives the
      // empty string.
      Node child = tmp.getFirstChild();
      if (child != null && child.getNodeValue() != null)
      {
         des = child.getNodeValue();
      }
      return des;
   }

   public int getNodeValueInt(Element node, String knotname)
   {
      return getNodeValueInt(node, knotname, 0);
   }

   public int getNodeValueInt(Element node, String knotname, int defaut)
   {
      int res = defaut;

      String sDef = getNodeValue(node, knotname);
      if (sDef.trim().length() > 0)
      {
         try
         {
            // The untrimmed value is parsed, so a value with spaces around it such as " 7 " fails
            // and the default is kept.
            res = Integer.parseInt(sDef, 10);
         }
         catch (NumberFormatException e)
         {
         }
      }

      return res;
   }

   public long getNodeValueLong(Element node, String knotname)
   {
      return getNodeValueLong(node, knotname, 0);
   }

   public long getNodeValueLong(Element node, String knotname, int defaut)
   {
      long res = defaut;

      String sDef = getNodeValue(node, knotname);
      if (sDef.trim().length() > 0)
      {
         // Unlike the int variant, a malformed value here throws NumberFormatException to the
         // caller.
         res = Long.parseLong(sDef);
      }

      return res;
   }

   public NodeList getElementsByTagName(String name)
   {
      return doc.getElementsByTagName(name);
   }

   public Element createElement(String tagName) throws DOMException
   {
      return doc.createElement(tagName);
   }
   /**
    * Creates a text node
    * @param data The text of the node
    * @return Node the node
    */
   public Text createTextNode(String data)
   {
      return doc.createTextNode(data);
   }

   public Element getDocumentElement()
   {
      return doc.getDocumentElement();
   }

   public CDATASection createCDATASection(String data) throws DOMException
   {
      return doc.createCDATASection(data);
   }

   public int countChildElements(Element e)
   {
      int res = 0;
      NodeList list = e.getChildNodes();
      Node el;
      for (int i = 0; i < list.getLength(); i++)
      {
         el = list.item(i);
         // Counts only element children, skipping text nodes such as whitespace between tags.
         if (el.getNodeType() == Node.ELEMENT_NODE)
         {
            res++;
         }
      }

      return res;
   }

   public Node importNode(Node child, boolean deep)
   {
      return doc.importNode(child, deep);
   }
   /**
    * Returns the internal document
    * @return Document
    */
   public Document document()
   {
      return doc;
   }

}
