package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault VersionMismatchFault: the stub raises it when a reply's fault detail is the element
 * VersionMismatchFault of this namespace.
 */
public class VersionMismatchFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
