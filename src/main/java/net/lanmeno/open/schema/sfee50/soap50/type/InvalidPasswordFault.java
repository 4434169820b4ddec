package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault InvalidPasswordFault: the stub raises it when a reply's fault detail is the element
 * InvalidPasswordFault of this namespace.
 */
public class InvalidPasswordFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
