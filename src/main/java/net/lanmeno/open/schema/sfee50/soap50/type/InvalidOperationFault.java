package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault InvalidOperationFault: the stub raises it when a reply's fault detail is the element
 * InvalidOperationFault of this namespace.
 */
public class InvalidOperationFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
