package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * SOAP50 bean (TrackerField2SoapDO) that a service interface names; no feature reads or sets a member of it.
 */
public class TrackerField2SoapDO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
