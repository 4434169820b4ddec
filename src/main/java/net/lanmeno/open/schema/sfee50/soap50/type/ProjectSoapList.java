package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * SOAP50 bean (ProjectSoapList) that a service interface names; no feature reads or sets a member of it.
 */
public class ProjectSoapList implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
