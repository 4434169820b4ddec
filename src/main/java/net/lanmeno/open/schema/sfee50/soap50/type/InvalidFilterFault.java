package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault InvalidFilterFault: the stub raises it when a reply's fault detail is the element
 * InvalidFilterFault of this namespace.
 */
public class InvalidFilterFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
