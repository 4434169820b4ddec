package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * One file of a file release: its id, name, mime type and size in bytes.
 */
public class FrsFileSoapRow implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String filename;
	private String mimeType;
	private long fileSize;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
}
