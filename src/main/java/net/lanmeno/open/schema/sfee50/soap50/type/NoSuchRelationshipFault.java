package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault NoSuchRelationshipFault: the stub raises it when a reply's fault detail is the element
 * NoSuchRelationshipFault of this namespace.
 */
public class NoSuchRelationshipFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
