package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault LoginFault: the stub raises it when a reply's fault detail is the element
 * LoginFault of this namespace.
 */
public class LoginFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
