/*
 * A plain bean with one private field and one getter/setter pair per property. SoapStub's register
 * finds these pairs through bean introspection, so each pair becomes an element of the encoded
 * ArtifactSoapDO, and renaming an accessor renames or drops that element.
 */
package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * A tracker artifact with the fields the features change; the id tells the server which
 * artifact is written back.
 */
public class ArtifactSoapDO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String status;
	private String title;
	private String description;
	private String assignedTo;
	/**
	 * An unset priority, actualHours or version is sent as 0, since int fields cannot be null;
	 * unset strings stay null.
	 */
	private int priority;
	private int actualHours;
	private int version;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getActualHours() {
		return actualHours;
	}

	public void setActualHours(int actualHours) {
		this.actualHours = actualHours;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
