package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault PermissionDeniedFault: the stub raises it when a reply's fault detail is the element
 * PermissionDeniedFault of this namespace.
 */
public class PermissionDeniedFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
