package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault LastSuperUserFault: the stub raises it when a reply's fault detail is the element
 * LastSuperUserFault of this namespace.
 */
public class LastSuperUserFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
