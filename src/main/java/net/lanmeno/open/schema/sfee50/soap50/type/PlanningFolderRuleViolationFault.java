package net.lanmeno.open.schema.sfee50.soap50.type;

/**
 * Checked SOAP fault PlanningFolderRuleViolationFault: the stub raises it when a reply's fault detail is the element
 * PlanningFolderRuleViolationFault of this namespace.
 */
public class PlanningFolderRuleViolationFault extends org.apache.axis.AxisFault {
	private static final long serialVersionUID = 1L;
}
