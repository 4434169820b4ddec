package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A file transfer object: the parts of a job, with the transfer's attributes and its source and
 * destination settings in place of the host attributes.
 */
public class FileTransfer extends UC4Object {

	private XHeader header;
	private SyncList syncList;
	private FileTransferAttributes attributes;
	private FileTransferSettings settings;
	private Runtime runtime;
	private PreProcess preProcess;
	private Process process;
	private PostProcess postProcess;
	private ObjectValues values;
	private Rollback rollback;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes connection) {
		header = new XHeader(doc);
		syncList = new SyncList(doc);
		attributes = new FileTransferAttributes(doc);
		settings = new FileTransferSettings(doc);
		runtime = new Runtime(doc);
		preProcess = new PreProcess(doc);
		process = new Process(doc);
		postProcess = new PostProcess(doc);
		values = new ObjectValues(doc);
		rollback = new Rollback(doc);
	}

	@Override
	protected void storeContent(XMLDocument doc, Element jobf, ConnectionAttributes connection) {
		header.store(doc, jobf);
		syncList.store(doc, jobf);
		attributes.store(doc, jobf);
		settings.store(doc, jobf);
		runtime.store(doc, jobf);
		preProcess.store(doc, jobf);
		process.store(doc, jobf);
		postProcess.store(doc, jobf);
		values.store(doc, jobf);
		rollback.store(doc, jobf);
	}

	public FileTransferAttributes attributes() {
		return attributes;
	}

	/**
	 * @return the source, destination and options of the transfer
	 */
	public FileTransferSettings settings() {
		return settings;
	}

	@Override
	public boolean isExecutable() {
		return true;
	}
}
