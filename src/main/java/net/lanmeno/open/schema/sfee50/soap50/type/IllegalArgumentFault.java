package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault IllegalArgumentFault: the stub raises it when a reply's fault detail is the element
 * IllegalArgumentFault of this namespace.
 */
public class IllegalArgumentFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
