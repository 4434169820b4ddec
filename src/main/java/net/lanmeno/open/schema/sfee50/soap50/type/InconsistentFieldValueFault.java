package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault InconsistentFieldValueFault: the stub raises it when a reply's fault detail is the element
 * InconsistentFieldValueFault of this namespace.
 */
public class InconsistentFieldValueFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
