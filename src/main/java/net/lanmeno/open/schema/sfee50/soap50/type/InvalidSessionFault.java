package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault InvalidSessionFault: the stub raises it when a reply's fault detail is the element
 * InvalidSessionFault of this namespace.
 */
public class InvalidSessionFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
