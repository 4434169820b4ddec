package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault ChangeParentNotAllowedFault: the stub raises it when a reply's fault detail is the element
 * ChangeParentNotAllowedFault of this namespace.
 */
public class ChangeParentNotAllowedFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
