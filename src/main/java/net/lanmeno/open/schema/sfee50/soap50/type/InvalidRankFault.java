package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault InvalidRankFault: the stub raises it when a reply's fault detail is the element
 * InvalidRankFault of this namespace.
 */
public class InvalidRankFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
