package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault ActivationUserAlreadyRemovedFault: the stub raises it when a reply's fault detail is the element
 * ActivationUserAlreadyRemovedFault of this namespace.
 */
public class ActivationUserAlreadyRemovedFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
