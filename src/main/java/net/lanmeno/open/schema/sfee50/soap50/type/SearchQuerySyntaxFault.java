package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault SearchQuerySyntaxFault: the stub raises it when a reply's fault detail is the element
 * SearchQuerySyntaxFault of this namespace.
 */
public class SearchQuerySyntaxFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
