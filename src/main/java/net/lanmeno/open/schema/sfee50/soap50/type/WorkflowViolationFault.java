package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault WorkflowViolationFault: the stub raises it when a reply's fault detail is the element
 * WorkflowViolationFault of this namespace.
 */
public class WorkflowViolationFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
