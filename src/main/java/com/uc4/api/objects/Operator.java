package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents a set of operators and mail addresses to be called.
 * The call conditions are optional. 
 *
 */
public class Operator {
	private List<ICallOperatorCondition> conditions;
	private boolean dirty;
	
	protected Operator(XMLDocument doc) {
		Element call = (Element)doc.getElementsByTagName("CALL").item(0);
		conditions = new LinkedList<ICallOperatorCondition>();
		NodeList children = call.getElementsByTagName("row");
		for (int i=0; i<children.getLength(); i++) {
			Element child = (Element) children.item(i);
			CalendarCondition cale = new CalendarCondition(child);
			ICallOperatorCondition opCond = new CallOperatorConditionImpl(cale, child.getAttribute("USR_Idnr"));
			conditions.add(opCond);
		}
		dirty = false;
	}

	/**
	 * Internal Implemntation Class, not for public use.
	 * Changes to the fields of this class must automatically be reflected in hashcode and equals.
	 *
	 */
	private static class CallOperatorConditionImpl implements ICallOperatorCondition {
		private CalendarCondition cond;
		private UC4ObjectName operatorName;
		private String mail;
		
		CallOperatorConditionImpl(CalendarCondition cond, UC4ObjectName operatorName) {
			if (operatorName.isEmpty()) throw new IllegalArgumentException("Operator is required");
			this.cond = cond;
			this.operatorName = operatorName;
		}
		
		CallOperatorConditionImpl(CalendarCondition cond, String mail) {
			// Without an '@' the value is treated as an operator name
			if (mail.indexOf('@') == -1) {
				this.operatorName = new UC4ObjectName("-INVALID-CALE-KEYWORD-"+mail);
				this.cond = cond;
				return;
			}
			if (mail.length() == 0) throw new IllegalArgumentException("Mail address is required");
			this.cond = cond;
			this.mail = mail;
		}
		
		public UC4ObjectName getOperatorName() {
			return operatorName;
		}

		public CalendarCondition getCalendarCondition() {
			return cond;
		}

		public String getEmail() {
			return mail;
		}
		
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((mail == null) ? 0 : mail.hashCode());
			result = prime * result
					+ ((operatorName == null) ? 0 : operatorName.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			CallOperatorConditionImpl other = (CallOperatorConditionImpl) obj;
			if (mail == null) {
				if (other.mail != null)
					return false;
			} else if (!mail.equals(other.mail))
				return false;
			if (operatorName == null) {
				if (other.operatorName != null)
					return false;
			} else if (!operatorName.equals(other.operatorName))
				return false;
			return true;
		}
	}

	protected void store(XMLDocument doc, Element parent) {
		if (!dirty) return;
		Element call = doc.createElement("CALL");
		parent.appendChild(call);
		Element cond = doc.createElement("Cond");
		call.appendChild(cond);
		for (ICallOperatorCondition operator : conditions) {
			Element row = doc.createElement("row");
			cond.appendChild(row);
			String mail = operator.getEmail();
			if (mail == null) mail = operator.getOperatorName().getName();
			row.setAttribute("USR_Idnr", mail);
			row.setAttribute("id", "0");
			row.setAttribute("EmailAddress", "");
			CalendarCondition calCond = operator.getCalendarCondition();
			if (calCond != null) {
				calCond.store(row);
			} else {
				row.setAttribute("CaleKeyName", "");
				row.setAttribute("CaleName", "");
			}
		}
	}
	
	/**
	 * Removes all operators from the list.
	 */
	public void clear() {
		conditions.clear();
		dirty = true;
	}
	
	/**
	 * Add an operator with associated CalendarCondition.
	 *  
	 * @param operator an operator
	 * @param cond the Calendar condition
	 */
	public void addOperator(UC4ObjectName operator, CalendarCondition cond)	{
		conditions.add(new CallOperatorConditionImpl(cond, operator));
		dirty = true;
	}

	/**
	 * Add an mail address with associated CalendarCondition
	 *  
	 * @param mail a mail address
	 * @param cond the Calendar condition
	 */
	public void addEmail(String mail, CalendarCondition cond)	{
		conditions.add(new CallOperatorConditionImpl(cond, mail));
		dirty = true;
	}

	/**
	 * Add an operator without a CalendarCondition.
	 *  
	 * @param operator an operator
	 */
	public void addOperator(UC4ObjectName operator)	{
		conditions.add(new CallOperatorConditionImpl(null, operator));
		dirty = true;
	}

	/**
	 * Add an mail address without a CalendarCondition.
	 *  
	 * @param mail a mail address
	 */
	public void addEmail(String mail)	{
		conditions.add(new CallOperatorConditionImpl(null, mail));
		dirty = true;
	}

	/**
	 * Removes an operator, regardless of whether a Calendar is used.
	 */
	public boolean removeOperator(UC4ObjectName operator)	{
		dirty = true;
		return conditions.remove(new CallOperatorConditionImpl(null, operator));
	}

	/**
	 * Removes a mail address, regardless of whether a Calendar is used.
	 */
	public boolean removeMail(String mail) {
		dirty = true;
		return conditions.remove(new CallOperatorConditionImpl(null, mail));
	}

	/**
	 * 
	 * @return An iterator over the call operators 
	 * @see CalendarCondition
	 */
	public Iterator<ICallOperatorCondition> operatorIterator()	{
		return conditions.iterator();
	}

	/**
	 * 
	 * @return Number of objects to be called
	 */
	public int operatorSize() {
		return conditions.size();
	}

}
