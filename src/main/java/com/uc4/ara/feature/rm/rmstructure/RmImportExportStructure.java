package com.uc4.ara.feature.rm.rmstructure;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Builds the Sync document that the import/export service takes as data.
 */
public class RmImportExportStructure {

	private final RmSync sync = new RmSync();

	public RmEntity addEntity(String mainType) {
		RmEntity entity = new RmEntity(mainType);
		sync.getEntities().add(entity);
		return entity;
	}

	/** The document as XML text. */
	public StringWriter createXml() throws JAXBException {
		StringWriter xml = new StringWriter();
		JAXBContext.newInstance(RmSync.class).createMarshaller().marshal(sync, xml);
		return xml;
	}
}
