package com.uc4.ara.feature.weblogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for ejb-local-ref and ejb-ref needed to provide individual names inside of the xml.
 * 
 * 
 * <p>
 * Java class for EjbResType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EjbResType", propOrder = { "ejbLocalRefs", "ejbRefs" })
public class EjbResType {

	// propOrder writes ejb-local-refs before ejb-refs. Both wrapper fields start as null, so
	// callers must set a wrapper before adding to its list.
	@XmlElement(name = "ejb-local-refs", required = true)
	protected EjbLocalRefs ejbLocalRefs;
	@XmlElement(name = "ejb-refs", required = true)
	protected EjbRefs ejbRefs;
	// The name attribute lets each wrapper carry its own name in the XML, as the class comment
	// describes.
	@XmlAttribute
	protected String name;

	/**
	 * Gets the value of the ejbLocalRefs property.
	 * 
	 * @return possible object is {@link EjbLocalRefs }
	 * 
	 */
	public EjbLocalRefs getEjbLocalRefs() {
		return ejbLocalRefs;
	}

	/**
	 * Sets the value of the ejbLocalRefs property.
	 * 
	 * @param value allowed object is {@link EjbLocalRefs }
	 * 
	 */
	public void setEjbLocalRefs(EjbLocalRefs value) {
		ejbLocalRefs = value;
	}

	/**
	 * Gets the value of the ejbRefs property.
	 * 
	 * @return possible object is {@link EjbRefs }
	 * 
	 */
	public EjbRefs getEjbRefs() {
		return ejbRefs;
	}

	/**
	 * Sets the value of the ejbRefs property.
	 * 
	 * @param value allowed object is {@link EjbRefs }
	 * 
	 */
	public void setEjbRefs(EjbRefs value) {
		ejbRefs = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		name = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="ejb-local-ref" type="{}EjbLocalRefType" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "ejbLocalRef" })
	public static class EjbLocalRefs {

		// Each entry is an ejb-local-ref element inside ejb-local-refs.
		@XmlElement(name = "ejb-local-ref")
		protected List<EjbLocalRefType> ejbLocalRef;
		@XmlAttribute
		protected String name;

		/**
		 * Gets the value of the ejbLocalRef property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the ejbLocalRef property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getEjbLocalRef().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link EjbLocalRefType }
		 * 
		 * 
		 */
		public List<EjbLocalRefType> getEjbLocalRef() {
			// Created on first access, so the getter never returns null. Changes to the returned
			// list go straight into the object.
			if (ejbLocalRef == null) {
				ejbLocalRef = new ArrayList<EjbLocalRefType>();
			}
			return this.ejbLocalRef;
		}

		/**
		 * Gets the value of the name property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getName() {
			return name;
		}

		/**
		 * Sets the value of the name property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			name = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="ejb-ref" type="{}EjbRefType" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "ejbRef" })
	public static class EjbRefs {

		// Each entry is an ejb-ref element inside ejb-refs.
		@XmlElement(name = "ejb-ref")
		protected List<EjbRefType> ejbRef;
		@XmlAttribute
		protected String name;

		/**
		 * Gets the value of the ejbRef property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the ejbRef property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getEjbRef().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link EjbRefType }
		 * 
		 * 
		 */
		public List<EjbRefType> getEjbRef() {
			// Lazy creation as with ejbLocalRef. An empty list writes no ejb-ref children.
			if (ejbRef == null) {
				ejbRef = new ArrayList<EjbRefType>();
			}
			return this.ejbRef;
		}

		/**
		 * Gets the value of the name property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getName() {
			return name;
		}

		/**
		 * Sets the value of the name property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			name = value;
		}

	}

}
