package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault IllegalUserModificationFault: the stub raises it when a reply's fault detail is the element
 * IllegalUserModificationFault of this namespace.
 */
public class IllegalUserModificationFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
