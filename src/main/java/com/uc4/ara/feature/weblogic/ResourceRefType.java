package com.uc4.ara.feature.weblogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Data type holding references to resources.
 * Used on all modules that can be assigned resource.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceRefType", propOrder = {"jdbcDataSources", "jmsQueues", "jmsTopics", "envEntries"})
public class ResourceRefType {
    // These four fields start out null. required only marks the schema, so build the object
    // through ObjectFactory.createResourceRefType to get all lists.
    @XmlElement(name = "jdbc-data-sources", required = true)
    protected JdbcDataSources jdbcDataSources;
    @XmlElement(name = "jms-queues", required = true)
    protected JmsQueues jmsQueues;
    @XmlElement(name = "jms-topics", required = true)
    protected JmsTopics jmsTopics;
    @XmlElement(name = "env-entries", required = true)
    protected EnvEntries envEntries;
    /**
     * The system name used to identify the list.
     */
    @XmlAttribute
    protected String name;

    /**
     * Gets the value of the jdbcDataSources property.
     *
     * @return possible object is {@link ResourceRefType.JdbcDataSources }
     */
    public JdbcDataSources getJdbcDataSources() {
        return jdbcDataSources;
    }

    /**
     * Sets the value of the jdbcDataSources property.
     *
     * @param value allowed object is {@link ResourceRefType.JdbcDataSources }
     */
    public void setJdbcDataSources(JdbcDataSources value) {
        this.jdbcDataSources = value;
    }

    /**
     * Gets the value of the jmsQueues property.
     *
     * @return possible object is {@link ResourceRefType.JmsQueues }
     */
    public JmsQueues getJmsQueues() {
        return jmsQueues;
    }

    /**
     * Sets the value of the jmsQueues property.
     *
     * @param value allowed object is {@link ResourceRefType.JmsQueues }
     */
    public void setJmsQueues(JmsQueues value) {
        this.jmsQueues = value;
    }

    /**
     * Gets the value of the jmsTopics property.
     *
     * @return possible object is {@link ResourceRefType.JmsTopics }
     */
    public JmsTopics getJmsTopics() {
        return jmsTopics;
    }

    /**
     * Sets the value of the jmsTopics property.
     *
     * @param value allowed object is {@link ResourceRefType.JmsTopics }
     */
    public void setJmsTopics(JmsTopics value) {
        this.jmsTopics = value;
    }

    /**
     * Gets the value of the envEntries property.
     *
     * @return possible object is {@link ResourceRefType.EnvEntries }
     */
    public EnvEntries getEnvEntries() {
        return envEntries;
    }

    /**
     * Sets the value of the envEntries property.
     *
     * @param value allowed object is {@link ResourceRefType.EnvEntries }
     */
    public void setEnvEntries(EnvEntries value) {
        this.envEntries = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        // With field access, JAXB writes the field and not this getter, so a null name writes no
        // attribute even though this returns a default.
        if (name == null) {
            return "List of reference resources";
        } else {
            return name;
        }
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        // Passing null brings the getter's fallback back; the XML then has no name attribute.
        this.name = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"envEntry"})
    public static class EnvEntries {
        @XmlElement(name = "env-entry")
        protected List<EnvEntryType> envEntry;
        /**
         * The system name used to identify the environment variables.
         */
        @XmlAttribute
        protected String name;

        /**
         * Gets the value of the envEntry property.
         * Creates a new arraylist(Generic Type EnvEntryType) if not created.
         *
         * @return possible object is {@link ArrayList<EnvEntryType>}
         */
        public List<EnvEntryType> getEnvEntry() {
            // Lazily created, live list; callers add entries to it directly.
            if (envEntry == null) {
                envEntry = new ArrayList<EnvEntryType>();
            }
            return this.envEntry;
        }

        /**
         * Gets the value of the name property.
         *
         * @return possible object is {@link String }
         */
        public String getName() {
            // The fallback starts with a small "l", unlike the name that ObjectFactory sets; only
            // the field's value reaches the XML.
            if (name == null) {
                return "list of refenrence environment variables";
            } else {
                return name;
            }
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

    }
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"jdbcDataSource"})
    public static class JdbcDataSources {
        @XmlElement(name = "jdbc-data-source")
        protected List<JDBCDataSourceType> jdbcDataSource;
        /**
         * The system name used to identify the list.
         */
        @XmlAttribute
        protected String name;

        /**
         * Gets the value of the jdbcDataSource property.
         * Creates a new arrayList (generic type JDBCDataSourceType) if not created.
         *
         * @return possible object is {@link ArrayList<JDBCDataSourceType>}
         */
        public List<JDBCDataSourceType> getJdbcDataSource() {
            // Created on first access, so the getter never returns null.
            if (jdbcDataSource == null) {
                jdbcDataSource = new ArrayList<JDBCDataSourceType>();
            }
            return this.jdbcDataSource;
        }

        /**
         * Gets the value of the name property.
         *
         * @return possible object is {@link String }
         */
        public String getName() {
            // The fallback text differs from the name ObjectFactory sets ("List of reference jdbc
            // data sources"); it is only seen when the name is null.
            if (name == null) {
                return "List of jdbc data sources";
            }else {
                return name;
            }
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"jmsQueue"})
    public static class JmsQueues {
        @XmlElement(name = "jms-queue")
        protected List<QueueType> jmsQueue;
        /**
         * The system name used to identify the list.
         */
        @XmlAttribute
        protected String name;

        /**
         * Gets the value of the jmsQueue property. Creates a new Arraylist if not
         * already created.
         *
         * @return possible object is {@link List<QueueType> }
         */
        public List<QueueType> getJmsQueue() {
            // Live list, created on first access; a queue added here is written as a "jms-queue"
            // element.
            if (jmsQueue == null) {
                jmsQueue = new ArrayList<QueueType>();
            }
            return this.jmsQueue;
        }

        /**
         * Gets the value of the name property.
         *
         * @return possible object is {@link String }
         */
        public String getName() {
            // This fallback is seen only in code; an unnamed list writes no name attribute.
            if (name == null) {
                return "List of reference JMS Queues";
            } else {
                return name;
            }
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"jmsTopic"})
    public static class JmsTopics {
        @XmlElement(name = "jms-topic")
        protected List<TopicType> jmsTopic;
        /**
         * The system name used to identify the list.
         */
        @XmlAttribute
        protected String name;

        /**
         * Gets the value of the jmsTopic property. Creates a new Arraylist of
         * TopicType if not already created.
         *
         * @return possible object is {@link List<TopicType> }
         */
        public List<TopicType> getJmsTopic() {
            // Live list, created on first access; entries are written as "jms-topic" elements.
            if (jmsTopic == null) {
                jmsTopic = new ArrayList<TopicType>();
            }
            return this.jmsTopic;
        }

        /**
         * Gets the value of the name property.
         *
         * @return possible object is {@link String }
         */
        public String getName() {
            // Matches the name ObjectFactory sets, so a named list and an unnamed one show the
            // same text in code.
            if (name == null) {
                return "List of reference JMS Topics";
            } else {
                return name;
            }
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

    }

}
