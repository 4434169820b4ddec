package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault NoSuchObjectFault: the stub raises it when a reply's fault detail is the element
 * NoSuchObjectFault of this namespace.
 */
public class NoSuchObjectFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
