package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault ObjectAlreadyExistsFault: the stub raises it when a reply's fault detail is the element
 * ObjectAlreadyExistsFault of this namespace.
 */
public class ObjectAlreadyExistsFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
