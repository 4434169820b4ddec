package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault ParentRoleUsedInChildProjectsFault: the stub raises it when a reply's fault detail is the element
 * ParentRoleUsedInChildProjectsFault of this namespace.
 */
public class ParentRoleUsedInChildProjectsFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
