package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * SOAP50 bean (TrackerSoapList) that a service interface names; no feature reads or sets a member of it.
 */
public class TrackerSoapList implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
