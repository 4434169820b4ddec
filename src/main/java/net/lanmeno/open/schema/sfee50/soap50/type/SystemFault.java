package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault SystemFault: the stub raises it when a reply's fault detail is the element
 * SystemFault of this namespace.
 */
public class SystemFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
