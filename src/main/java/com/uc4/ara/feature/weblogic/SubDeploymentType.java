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
 * Java class for SubDeploymentType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SubDeploymentType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="targets" type="{}targets"/>
 *         &lt;element name="resources" type="{}resources"/>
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
@XmlType(name = "SubDeploymentType", propOrder =
		 { "targets", "resources" })
public class SubDeploymentType {

	// The field initializer runs before the constructor body, so targets already exists when the
	// constructor names it.
	@XmlElement(required = true)
	protected Targets targets = new Targets();
	// Created in the constructor rather than here. Either way, a new instance has neither targets
	// nor resources null.
	@XmlElement(required = true)
	protected Resources resources;
	@XmlAttribute
	protected String name;

	// These fixed names are written as name attributes: "List of targets" and "JMS Resources", and
	// inside Resources "JMS Queues" and "JMS Topics". ServerSnapshot adds to these containers
	// without creating them, so it depends on this constructor.
	public SubDeploymentType(){
		targets.setName("List of targets");
		resources = new Resources();
		resources.setName("JMS Resources");
	}
	/**
	 * Gets the value of the targets property.
	 * 
	 * @return possible object is {@link Targets }
	 * 
	 */
	public Targets getTargets() {
		return targets;
	}

	/**
	 * Sets the value of the targets property.
	 * 
	 * @param value
	 *            allowed object is {@link Targets }
	 * 
	 */
	public void setTargets(Targets value) {
		// A replacement container keeps its own name. A Targets made with new Targets() has none
		// and writes no name attribute.
		this.targets = value;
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
		// The snapshot code reaches queues and topics through this field. Storing null would break
		// those chains, and storing a fresh Resources keeps its own fixed names.
		this.resources = value;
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
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="queues" type="{}queues"/>
	 *         &lt;element name="topics" type="{}topics"/>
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
	@XmlType(name = "", propOrder = { "queues", "topics" })
	public static class Resources {

		// This Resources is separate from ServerType.Resources. It holds only the queues and
		// topics of one subdeployment.
		@XmlElement(required = true)
		protected Queues queues = new Queues();
		@XmlElement(required = true)
		protected Topics topics;
		@XmlAttribute
		protected String name;

		// queues comes from its field initializer before this body runs, so naming it here is safe
		// from null.
		public Resources(){
			queues.setName("JMS Queues");
			topics = new Topics();
			topics.setName("JMS Topics");
		}		
		/**
		 * Gets the value of the queues property.
		 * 
		 * @return possible object is {@link Queues }
		 * 
		 */
		public Queues getQueues() {
			return queues;
		}

		/**
		 * Sets the value of the queues property.
		 * 
		 * @param value
		 *            allowed object is {@link Queues }
		 * 
		 */
		public void setQueues(Queues value) {
			this.queues = value;
		}

		/**
		 * Gets the value of the topics property.
		 * 
		 * @return possible object is {@link Topics }
		 * 
		 */
		public Topics getTopics() {
			return topics;
		}

		/**
		 * Sets the value of the topics property.
		 * 
		 * @param value
		 *            allowed object is {@link Topics }
		 * 
		 */
		public void setTopics(Topics value) {
			this.topics = value;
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
		 *         &lt;element ref="{}queue" maxOccurs="unbounded" minOccurs="0"/>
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
		@XmlType(name = "", propOrder = { "queue" })
		public static class Queues {

			// Each item is written as a queue element, taken from the field name.
			protected List<QueueType> queue;
			@XmlAttribute
			protected String name;

			/**
			 * Gets the value of the queue property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list, not a
			 * snapshot. Therefore any modification you make to the returned
			 * list will be present inside the JAXB object. This is why there is
			 * not a <CODE>set</CODE> method for the queue property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * 
			 * <pre>
			 * getQueue().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list
			 * {@link QueueType }
			 * 
			 * 
			 */
			public List<QueueType> getQueue() {
				// Created on first call, so the getter never returns null and callers add to the
				// live list.
				if (queue == null) {
					queue = new ArrayList<QueueType>();
				}
				return this.queue;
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
		 *         &lt;element ref="{}topic" maxOccurs="unbounded" minOccurs="0"/>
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
		@XmlType(name = "", propOrder = { "topic" })
		public static class Topics {

			// Each item is written as a topic element, taken from the field name.
			protected List<TopicType> topic;
			@XmlAttribute
			protected String name;

			/**
			 * Gets the value of the topic property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list, not a
			 * snapshot. Therefore any modification you make to the returned
			 * list will be present inside the JAXB object. This is why there is
			 * not a <CODE>set</CODE> method for the topic property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * 
			 * <pre>
			 * getTopic().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list
			 * {@link TopicType }
			 * 
			 * 
			 */
			public List<TopicType> getTopic() {
				// Created on first call, so callers can add topics without a null check.
				if (topic == null) {
					topic = new ArrayList<TopicType>();
				}
				return this.topic;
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
	 *         &lt;element ref="{}target" maxOccurs="unbounded" minOccurs="0"/>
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
	@XmlType(name = "", propOrder = { "target" })
	public static class Targets {

		// Each item is written as a target element, taken from the field name.
		protected List<TargetType> target;
		@XmlAttribute
		protected String name;

		/**
		 * Gets the value of the target property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the target property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getTarget().add(newItem);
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
			// Created on first call, so addAll on the result never meets null.
			if (target == null) {
				target = new ArrayList<TargetType>();
			}
			return this.target;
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
