package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault ProjectAlreadyLockedFault: the stub raises it when a reply's fault detail is the element
 * ProjectAlreadyLockedFault of this namespace.
 */
public class ProjectAlreadyLockedFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
