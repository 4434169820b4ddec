package com.uc4.ara.feature.weblogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access with seven child elements in a fixed sequence given by propOrder. name, moduleType
 * and path are written as attributes, not elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WarAppType", propOrder = {
    "state",
    "health",
    "targets",
    "servlets",
    "resRefs",
    "files",
    "ejbResRefs"
})
public class WarAppType {

    // required = true is schema metadata only. A null field is left out when marshalling, and a
    // missing element leaves the field null after unmarshalling, so every getter here can return
    // null.
    @XmlElement(required = true)
    protected String state;
    @XmlElement(required = true)
    protected String health;
    // Holds the nested Targets wrapper, not the target list itself. Use getTargets().getTarget()
    // to reach the entries.
    @XmlElement(required = true)
    protected Targets targets;
    // Holds the nested Servlets wrapper. Its servlet list may be empty but is never null once read
    // through getServlet.
    @XmlElement(required = true)
    protected Servlets servlets;
    // The XML name is res-refs while the field is resRefs. propOrder refers to the Java field
    // name, not the element name.
    @XmlElement(name = "res-refs", required = true)
    protected ResourceRefType resRefs;
    @XmlElement(required = true)
    protected Files files;
    // Same split as res-refs: the element is ejb-res-refs and the field is ejbResRefs.
    @XmlElement(name = "ejb-res-refs", required = true)
    protected EjbResType ejbResRefs;
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String moduleType;
    // Raw attribute text, not checked or normalised in this class.
    @XmlAttribute
    protected String path;

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setState(String value) {
        this.state = value;
    }

    /**
     * Gets the value of the health property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHealth() {
        return health;
    }

    /**
     * Sets the value of the health property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHealth(String value) {
        this.health = value;
    }

    /**
     * Gets the value of the targets property.
     * 
     * @return
     *     possible object is
     *     {@link Targets }
     *     
     */
    public Targets getTargets() {
        return targets;
    }

    /**
     * Sets the value of the targets property.
     * 
     * @param value
     *     allowed object is
     *     {@link Targets }
     *     
     */
    public void setTargets(Targets value) {
        this.targets = value;
    }

    /**
     * Gets the value of the servlets property.
     * 
     * @return
     *     possible object is
     *     {@link Servlets }
     *     
     */
    public Servlets getServlets() {
        return servlets;
    }

    /**
     * Sets the value of the servlets property.
     * 
     * @param value
     *     allowed object is
     *     {@link Servlets }
     *     
     */
    public void setServlets(Servlets value) {
        this.servlets = value;
    }

    /**
     * Gets the value of the resRefs property.
     * 
     * @return
     *     possible object is
     *     {@link ResourceRefType }
     *     
     */
    public ResourceRefType getResRefs() {
        return resRefs;
    }

    /**
     * Sets the value of the resRefs property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResourceRefType }
     *     
     */
    public void setResRefs(ResourceRefType value) {
        this.resRefs = value;
    }

    /**
     * Gets the value of the files property.
     * 
     * @return
     *     possible object is
     *     {@link Files }
     *     
     */
    public Files getFiles() {
        return files;
    }

    /**
     * Sets the value of the files property.
     * 
     * @param value
     *     allowed object is
     *     {@link Files }
     *     
     */
    public void setFiles(Files value) {
        this.files = value;
    }

    /**
     * Gets the value of the ejbResRefs property.
     * 
     * @return
     *     possible object is
     *     {@link EjbResType }
     *     
     */
    public EjbResType getEjbResRefs() {
        return ejbResRefs;
    }

    /**
     * Sets the value of the ejbResRefs property.
     * 
     * @param value
     *     allowed object is
     *     {@link EjbResType }
     *     
     */
    public void setEjbResRefs(EjbResType value) {
        this.ejbResRefs = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the moduleType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModuleType() {
        return moduleType;
    }

    /**
     * Sets the value of the moduleType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModuleType(String value) {
        this.moduleType = value;
    }

    /**
     * Gets the value of the path property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the value of the path property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPath(String value) {
        this.path = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="file" type="{}FileType"/>
     *         &lt;element ref="{}jar-files"/>
     *         &lt;element ref="{}jsp-files"/>
     *         &lt;element ref="{}tag-libs"/>
     *         &lt;element ref="{}tag-files"/>
     *         &lt;element ref="{}other-files"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "file",
        "jarFiles",
        "jspFiles",
        "tagLibs",
        "tagFiles",
        "otherFiles"
    })
    public static class Files {

        // One entry in a fixed sequence. The five grouped members share FileGroupType, map to
        // hyphenated element names, and differ only by that name.
        @XmlElement(required = true)
        protected FileType file;
        // Renaming the field needs a matching propOrder change; the XML name stays jar-files
        // because of this annotation.
        @XmlElement(name = "jar-files", required = true)
        protected FileGroupType jarFiles;
        @XmlElement(name = "jsp-files", required = true)
        protected FileGroupType jspFiles;
        @XmlElement(name = "tag-libs", required = true)
        protected FileGroupType tagLibs;
        @XmlElement(name = "tag-files", required = true)
        protected FileGroupType tagFiles;
        @XmlElement(name = "other-files", required = true)
        protected FileGroupType otherFiles;

        /**
         * Gets the value of the file property.
         * 
         * @return
         *     possible object is
         *     {@link FileType }
         *     
         */
        public FileType getFile() {
            return file;
        }

        /**
         * Sets the value of the file property.
         * 
         * @param value
         *     allowed object is
         *     {@link FileType }
         *     
         */
        public void setFile(FileType value) {
            this.file = value;
        }

        /**
         * Gets the value of the jarFiles property.
         * 
         * @return
         *     possible object is
         *     {@link FileGroupType }
         *     
         */
        public FileGroupType getJarFiles() {
            return jarFiles;
        }

        /**
         * Sets the value of the jarFiles property.
         * 
         * @param value
         *     allowed object is
         *     {@link FileGroupType }
         *     
         */
        public void setJarFiles(FileGroupType value) {
            this.jarFiles = value;
        }

        /**
         * Gets the value of the jspFiles property.
         * 
         * @return
         *     possible object is
         *     {@link FileGroupType }
         *     
         */
        public FileGroupType getJspFiles() {
            return jspFiles;
        }

        /**
         * Sets the value of the jspFiles property.
         * 
         * @param value
         *     allowed object is
         *     {@link FileGroupType }
         *     
         */
        public void setJspFiles(FileGroupType value) {
            this.jspFiles = value;
        }

        /**
         * Gets the value of the tagLibs property.
         * 
         * @return
         *     possible object is
         *     {@link FileGroupType }
         *     
         */
        public FileGroupType getTagLibs() {
            return tagLibs;
        }

        /**
         * Sets the value of the tagLibs property.
         * 
         * @param value
         *     allowed object is
         *     {@link FileGroupType }
         *     
         */
        public void setTagLibs(FileGroupType value) {
            this.tagLibs = value;
        }

        /**
         * Gets the value of the tagFiles property.
         * 
         * @return
         *     possible object is
         *     {@link FileGroupType }
         *     
         */
        public FileGroupType getTagFiles() {
            return tagFiles;
        }

        /**
         * Sets the value of the tagFiles property.
         * 
         * @param value
         *     allowed object is
         *     {@link FileGroupType }
         *     
         */
        public void setTagFiles(FileGroupType value) {
            this.tagFiles = value;
        }

        /**
         * Gets the value of the otherFiles property.
         * 
         * @return
         *     possible object is
         *     {@link FileGroupType }
         *     
         */
        public FileGroupType getOtherFiles() {
            return otherFiles;
        }

        /**
         * Sets the value of the otherFiles property.
         * 
         * @param value
         *     allowed object is
         *     {@link FileGroupType }
         *     
         */
        public void setOtherFiles(FileGroupType value) {
            this.otherFiles = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="servlet" type="{}ServletType" maxOccurs="unbounded" minOccurs="0"/>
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
    @XmlType(name = "", propOrder = {
        "servlet"
    })
    public static class Servlets {

        // Zero or more servlet elements, per the schema above. This field stays null until
        // getServlet is first called.
        protected List<ServletType> servlet;
        // Optional attribute; absent in XML means null here.
        @XmlAttribute
        protected String name;

        /**
         * Gets the value of the servlet property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the servlet property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getServlet().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ServletType }
         * 
         * 
         */
        public List<ServletType> getServlet() {
            // Lazy creation means getServlet never returns null. The returned list is the live
            // field.
            if (servlet == null) {
                servlet = new ArrayList<ServletType>();
            }
            return this.servlet;
        }

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            // The default lives only in this getter and the field stays null. With field access,
            // marshalling still omits the attribute, and callers cannot tell an absent name from
            // that literal text.
            if (name == null) {
                return "List of servlets";
            } else {
                return name;
            }
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="target" type="{}TargetType" maxOccurs="unbounded" minOccurs="0"/>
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
    @XmlType(name = "", propOrder = {
        "target"
    })
    public static class Targets {

        // Zero or more target elements; null until getTarget is first called.
        protected List<TargetType> target;
        @XmlAttribute
        protected String name;

        /**
         * Gets the value of the target property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the target property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTarget().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link TargetType }
         * 
         * 
         */
        public List<TargetType> getTarget() {
            // Lazy creation means getTarget never returns null. The returned list is the live
            // field.
            if (target == null) {
                target = new ArrayList<TargetType>();
            }
            return this.target;
        }

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            // Same rule as Servlets.getName: the default is never stored, so it is never written
            // back to XML.
            if (name == null) {
                return "List of targets";
            } else {
                return name;
            }
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

    }

}
