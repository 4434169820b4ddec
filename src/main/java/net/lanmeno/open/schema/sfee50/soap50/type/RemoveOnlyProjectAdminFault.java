package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault RemoveOnlyProjectAdminFault: the stub raises it when a reply's fault detail is the element
 * RemoveOnlyProjectAdminFault of this namespace.
 */
public class RemoveOnlyProjectAdminFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
