/*
 * JAXB root element Sync that serializes its ordered list of entities as repeated Entity elements;
 * the getter returns the field's own list.
 */
package com.uc4.ara.feature.rm.rmstructure;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Sync")
public class RmSync {

	private List<RmEntity> entities = new LinkedList<RmEntity>();
	
	@XmlElement(name = "Entity")
	public List<RmEntity> getEntities() {
		return entities;
	}
}
