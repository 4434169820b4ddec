package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault DependencyViolationFault: the stub raises it when a reply's fault detail is the element
 * DependencyViolationFault of this namespace.
 */
public class DependencyViolationFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
