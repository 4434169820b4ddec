package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault IllegalGroupMemberAddFault: the stub raises it when a reply's fault detail is the element
 * IllegalGroupMemberAddFault of this namespace.
 */
public class IllegalGroupMemberAddFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
