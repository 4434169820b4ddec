package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault UserLimitExceededFault: the stub raises it when a reply's fault detail is the element
 * UserLimitExceededFault of this namespace.
 */
public class UserLimitExceededFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
