package com.uc4.ara.feature.weblogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ServerType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ServerType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="machines" type="{}machines"/>
 *         &lt;element name="clusters" type="{}clusters"/>
 *         &lt;element name="virtual-hosts" type="{}virtual-hosts"/>
 *         &lt;element name="resources" type="{}resources"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerType", propOrder = { "machines", "clusters", "virtualHosts", "resources" })
public class ServerType {

	
	// Root of the snapshot tree. With FIELD access JAXB reads these fields directly, and propOrder
	// fixes the element order as machines, clusters, virtual-hosts, resources. The four containers
	// start as null, and nothing in this class creates them.
	@XmlElement(required = true)
	protected Machines machines;
	@XmlElement(required = true)
	protected Clusters clusters;
	// propOrder refers to the field name virtualHosts, while the element is written as
	// virtual-hosts.
	@XmlElement(name = "virtual-hosts", required = true)
	protected VirtualHosts virtualHosts;
	@XmlElement(required = true)
	protected Resources resources;

	/**
	 * Gets the value of the machines property.
	 * 
	 * @return possible object is {@link Machines }
	 * 
	 */
	public Machines getMachines() {
		// Returns the stored value, which may be null. Unlike the list getters below, no container
		// is created here.
		return machines;
	}

	/**
	 * Sets the value of the machines property.
	 * 
	 * @param value
	 *            allowed object is {@link Machines }
	 * 
	 */
	public void setMachines(Machines value) {
		// A replacement container brings its own list, and the previous one with its entries is
		// dropped.
		this.machines = value;
	}

	/**
	 * Gets the value of the clusters property.
	 * 
	 * @return possible object is {@link Clusters }
	 * 
	 */
	public Clusters getClusters() {
		return clusters;
	}

	/**
	 * Sets the value of the clusters property.
	 * 
	 * @param value
	 *            allowed object is {@link Clusters }
	 * 
	 */
	public void setClusters(Clusters value) {
		this.clusters = value;
	}

	/**
	 * Gets the value of the virtualHosts property.
	 * 
	 * @return possible object is {@link VirtualHosts }
	 * 
	 */
	public VirtualHosts getVirtualHosts() {
		return virtualHosts;
	}

	/**
	 * Sets the value of the virtualHosts property.
	 * 
	 * @param value
	 *            allowed object is {@link VirtualHosts }
	 * 
	 */
	public void setVirtualHosts(VirtualHosts value) {
		this.virtualHosts = value;
	}

	/**
	 * Gets the value of the resources property.
	 * 
	 * @return possible object is {@link Resources }
	 * 
	 */
	public Resources getResources() {
		return resources;
	}

	/**
	 * Sets the value of the resources property.
	 * 
	 * @param value
	 *            allowed object is {@link Resources }
	 * 
	 */
	public void setResources(Resources value) {
		this.resources = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}cluster" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}ID" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cluster" })
	public static class Clusters {

		// With no annotation, each item is written as a cluster element, taken from the field name
		// under FIELD access.
		protected List<ClusterType> cluster;
		@XmlAttribute
		protected String name;

		/**
		 * Gets the value of the cluster property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the cluster property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getCluster().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link ClusterType }
		 * 
		 * 
		 */
		public List<ClusterType> getCluster() {
			// The list is created on first call, so this getter never returns null and callers add
			// to the live list. A list that was never requested stays null and marshals as no
			// cluster elements, the same as an empty list.
			if (cluster == null) {
				cluster = new ArrayList<ClusterType>();
			}
			return this.cluster;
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
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			this.name = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}machine" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}ID" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "machine" })
	public static class Machines {

		// Each item is written as a machine element, taken from the field name.
		protected List<MachineType> machine;
		@XmlAttribute
		protected String name;

		/**
		 * Gets the value of the machine property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the machine property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getMachine().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link MachineType }
		 * 
		 * 
		 */
		public List<MachineType> getMachine() {
			// Created on first call like the cluster list, so callers may add to it straight away.
			if (machine == null) {
				machine = new ArrayList<MachineType>();
			}
			return this.machine;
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
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			this.name = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="jdbc-datasources" type="{}jdbc-datasources"/>
	 *         &lt;element name="jms-modules" type="{}jms-modules"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}ID" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "jdbcDatasources", "jmsModules" })
	public static class Resources {

		// Both containers start null. ServerSnapshot reaches them through these getters without
		// checks, so they must be set before a snapshot is built.
		@XmlElement(name = "jdbc-datasources", required = true)
		protected JdbcDatasources jdbcDatasources;
		// The element is written as jms-modules; the field name is used only in propOrder.
		@XmlElement(name = "jms-modules", required = true)
		protected JmsModules jmsModules;
		@XmlAttribute
		protected String name;

		/**
		 * Gets the value of the jdbcDatasources property.
		 * 
		 * @return possible object is {@link JdbcDatasources }
		 * 
		 */
		public JdbcDatasources getJdbcDatasources() {
			return jdbcDatasources;
		}

		/**
		 * Sets the value of the jdbcDatasources property.
		 * 
		 * @param value
		 *            allowed object is {@link JdbcDatasources }
		 * 
		 */
		public void setJdbcDatasources(JdbcDatasources value) {
			this.jdbcDatasources = value;
		}

		/**
		 * Gets the value of the jmsModules property.
		 * 
		 * @return possible object is {@link JmsModules }
		 * 
		 */
		public JmsModules getJmsModules() {
			return jmsModules;
		}

		/**
		 * Sets the value of the jmsModules property.
		 * 
		 * @param value
		 *            allowed object is {@link JmsModules }
		 * 
		 */
		public void setJmsModules(JmsModules value) {
			this.jmsModules = value;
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
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			this.name = value;
		}

		/**
		 * <p>
		 * Java class for anonymous complex type.
		 * 
		 * <p>
		 * The following schema fragment specifies the expected content
		 * contained within this class.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element ref="{}jdbc-datasource" maxOccurs="unbounded" minOccurs="0"/>
		 *       &lt;/sequence>
		 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}ID" />
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "jdbcDatasource" })
		public static class JdbcDatasources {

			// Each item is written as a jdbc-datasource element directly inside jdbc-datasources,
			// since this class is itself the wrapper.
			@XmlElement(name = "jdbc-datasource")
			protected List<JDBCDataSourceType> jdbcDatasource;
			@XmlAttribute
			protected String name;

			/**
			 * Gets the value of the jdbcDatasource property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list, not a
			 * snapshot. Therefore any modification you make to the returned
			 * list will be present inside the JAXB object. This is why there is
			 * not a <CODE>set</CODE> method for the jdbcDatasource property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * 
			 * <pre>
			 * getJdbcDatasource().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list
			 * {@link JDBCDataSourceType }
			 * 
			 * 
			 */
			public List<JDBCDataSourceType> getJdbcDatasource() {
				// Created on first call, so the getter never returns null. A null list and an
				// empty list both marshal as no items.
				if (jdbcDatasource == null) {
					jdbcDatasource = new ArrayList<JDBCDataSourceType>();
				}
				return this.jdbcDatasource;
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
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setName(String value) {
				this.name = value;
			}

		}

		/**
		 * <p>
		 * Java class for anonymous complex type.
		 * 
		 * <p>
		 * The following schema fragment specifies the expected content
		 * contained within this class.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element ref="{}jms-module" maxOccurs="unbounded" minOccurs="0"/>
		 *       &lt;/sequence>
		 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}ID" />
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "jmsModule" })
		public static class JmsModules {

			// Each item is written as a jms-module element inside jms-modules.
			@XmlElement(name = "jms-module")
			protected List<JMSModuleType> jmsModule;
			@XmlAttribute
			protected String name;

			/**
			 * Gets the value of the jmsModule property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list, not a
			 * snapshot. Therefore any modification you make to the returned
			 * list will be present inside the JAXB object. This is why there is
			 * not a <CODE>set</CODE> method for the jmsModule property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * 
			 * <pre>
			 * getJmsModule().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list
			 * {@link JMSModuleType }
			 * 
			 * 
			 */
			public List<JMSModuleType> getJmsModule() {
				// Created on first call, so callers can add modules without a null check.
				if (jmsModule == null) {
					jmsModule = new ArrayList<JMSModuleType>();
				}
				return this.jmsModule;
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
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setName(String value) {
				this.name = value;
			}

		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}virtual-host" maxOccurs="unbounded" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}ID" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "virtualHost" })
	public static class VirtualHosts {

		// Each item is written as a virtual-host element inside virtual-hosts.
		@XmlElement(name = "virtual-host")
		protected List<VirtualHostType> virtualHost;
		@XmlAttribute
		protected String name;

		/**
		 * Gets the value of the virtualHost property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the virtualHost property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getVirtualHost().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link VirtualHostType }
		 * 
		 * 
		 */
		public List<VirtualHostType> getVirtualHost() {
			// Created on first call, so the getter never returns null.
			if (virtualHost == null) {
				virtualHost = new ArrayList<VirtualHostType>();
			}
			return this.virtualHost;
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
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			this.name = value;
		}

	}

}
