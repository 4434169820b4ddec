package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault ChildProjectsFoundFault: the stub raises it when a reply's fault detail is the element
 * ChildProjectsFoundFault of this namespace.
 */
public class ChildProjectsFoundFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
