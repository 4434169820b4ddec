package com.uc4.api.objects;

import com.uc4.communication.InternalException;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A <b>ConditionOrAction</b> is an object that represents a <it>condition</it> or <it>action</it>
 * which can be added to a <code>ConditionsSet</code> for an object (either pre-, post- or IF condition).
 * 
 * @see Condition
 * @see Action
 * @see ConditionsSet
 */
public abstract class ConditionOrAction {
	/**
	 * Parameter element names used by subclasses; the numbers inside them are kept exactly as
	 * written.
	 */
	final protected static String PAR0 = "XC_P01", PAR1 = "XC_P02", PAR2 = "XC_P03", PAR3 = "XC_P04";
	/**
	 * Ordered by Param.compareTo, which compares names only and in reverse, so a name appears at
	 * most once and store writes params in descending name order.
	 */
	protected Set<Param> params = new TreeSet<ConditionOrAction.Param>();
	private List<ConditionOrAction> whenList = new ArrayList<ConditionOrAction>();
	private List<ConditionOrAction> elseList = new ArrayList<ConditionOrAction>();
	private boolean once = false;
	private boolean active = true;

    /**
     * @return The id of this condition (corresponds to the condition name)
     */
	public abstract String getId();
	/**
	 * @return <b>true</b> if this is an action <b>false</b> if this is a condition
	 */
	public abstract boolean isAction();
	/**
	 * @return <b>true</b> if this condition can be used as pre-condition
	 */
	public abstract boolean isBeforeCondition();
    /**
     * @return <b>true</b> if this condition can be used as post-condition
     */
	public abstract boolean isAfterCondition();
    /**
     * @return <b>true</b> if this condition can be used as IF condition
     */
	public abstract boolean isIF();
	//internal use
	public abstract int getParameterMessageID();
	public abstract int getSkeletonMessageID();
	public abstract int getDisplayMessageID();
	
	/**
	 * Builds a condition from its XML element and loads its children. An unknown or missing "id"
	 * attribute throws InternalException instead of returning null.
	 */
	static ConditionOrAction createCondition(Element e) {
		final String id = e.getAttribute("id");
		final ConditionOrAction c = (ConditionOrAction)createConditionFromId(id);
		if(c == null) {
			throw new InternalException("Condition with ID '" + id + "' not found");
		}
		c.loadChildNodes(e);
		return c;
	}
	
	/**
	 * Matching is exact and case-sensitive. Ids are distinct, so at most one branch assigns.
	 * Returns null for an unknown id, and a null id throws NullPointerException.
	 */
	public static Condition createConditionFromId(String id) {
		Condition c = null;
		if(id.equals("USER DEFINED")) {
			c = new UserDefinedCondition();
		}
		if(id.equals("TIME SINCE ACTIVATION")) {
			c = new TimeSinceActivationCondition();
		}
		if(id.equals("STATUS")) {
			c = new StatusCondition();
		}
		if(id.equals("RETURN CODE")) {
			c = new ReturnCodeCondition();
		}
		if(id.equals("CURRENT TIME")) {
			c = new CurrentTimeCondition();
		}
		if(id.equals("CURRENT QUEUE")) {
			c = new CurrentQueueCondition();
		}
		if(id.equals("CHECK PROCESS")) {
			c = new CheckProcessCondition();
		}
		if(id.equals("CHECK HISTORY")) {
			c = new CheckHistoryCondition();
		}
		if(id.equals("CHECK FILE")) {
			c = new CheckFileCondition();
		}
		if(id.equals("CHECK CONNECTION")) {
			c = new CheckConnectionCondition();
		}
		if(id.equals("CHECK ACTIVITIES")) {
			c = new CheckActivitiesCondition();
		}
		return c;
	}
	/**
	 * Returns null when no action id matches exactly; callers must check the result.
	 */
	public static Action createActionFromId(String id) {
		Action c = null;
		if(id.equals("SKIP TASK")) {
			c = new SkipTaskAction();
		}
		else if(id.equals("SET VARIABLE")) {
			c = new SetVariableAction();
		}
		else if(id.equals("SET VALUE")) {
			c = new SetValueAction();
		}
		else if(id.equals("RUN TASK")) {
			c = new RunTaskAction();
		}
		else if(id.equals("RESTART TASK")) {
			c = new RestartTaskAction();
		}
		else if(id.equals("RE-EVALUATE IN")) {
			c = new ReEvaluateInAction();
		}
		else if(id.equals("RE-EVALUATE AT")) {
			c = new ReEvaluateAtAction();
		}
		else if(id.equals("MODIFY STATUS")) {
			c = new ModifyStateAction();
		}
		else if(id.equals("EXECUTE OBJECT")) {
			c = new ExecuteObjectAction();
		}
		else if(id.equals("CLEAR VARIABLE")) {
			c = new ClearVariableAction();
		}
		else if(id.equals("CHANGE QUEUE")) {
			c = new ChangeQueueAction();
		}
		else if(id.equals("CANCEL PROCESS FLOW")) {
			c = new CancelProcessFlowAction();
		}
		else if(id.equals("BLOCK")) {
			c = new BlockAction();
		}
		else if(id.equals("PUBLISH VALUE")) {
			c = new PublishValueAction();
		}
		else if(id.equals("ROLLBACK")) {
			c = new RollbackAction();
		}
		else if(id.equals("RUN PATH")) {
			c = new RunPathAction();
		}
		return c;
	}
	
	
	static ConditionOrAction createAction(Element e) {
		final String id = e.getAttribute("id");
		final ConditionOrAction c = (ConditionOrAction)createActionFromId(id);
		if(c == null) {
			throw new InternalException("Action with ID '" + id + "' not found");
		}
		c.loadChildNodes(e);
		return c;
	}

	/**
	 * Accepts only the six comparison operators listed. Anything else, including null, throws
	 * IllegalArgumentException.
	 */
	@SuppressWarnings("unused")
	void isValidOperator(String op) throws IllegalArgumentException {
		final String[] operators = {
				"<", "<=", "=", ">", ">=", "<>"
		};
		for(final String oper : operators) {
			if(oper.equals(op)) {
				return;
			}
		}
		throw new IllegalArgumentException("Invalid operator '" + op + "'");
	}
	
	private void loadChildNodes(Element e) {
		// Only the exact value "1" means true. A missing attribute reads as an empty string, so
		// loading without "active" leaves the item inactive despite the field default of true.
		once = e.getAttribute("once").equals("1") ? true : false;
		active = e.getAttribute("active").equals("1") ? true : false;
		
		// Only direct children are examined. Text and comment nodes are skipped.
		final NodeList list = e.getChildNodes();
		for(int i = 0; i < list.getLength(); i++) {
			final Node n = list.item(i);
			if(n instanceof Element) {
				final Element ne = (Element)n;
				//parse parameters
				if(ne.getNodeName().equals("params")) {
					final NodeList params = ne.getChildNodes();
					for(int j = 0; j < params.getLength(); j++) {
						final Node param = params.item(j);
						if(param instanceof Element && param.getNodeName().equals("param")) {
							final Element pe = (Element)params.item(j);
							final Param p = new Param(pe);
							// TreeSet.add keeps an existing element that compares equal (same
							// name), so the old one is removed first and the last param with a
							// given name wins.
							this.params.remove(p);//replace param if exists
							this.params.add(p);
						}
					}					
				}
				//parse optional action/condition
				if(ne.getNodeName().equals("when")) {
					// Several "when" or "else" elements all append to the same list. Nested items
					// load recursively through createAction/createCondition, to any depth.
					addToChildList(whenList, ne);
				}
				if(ne.getNodeName().equals("else")) {
					addToChildList(elseList, ne);
				}
			}
		}
	}

	private void addToChildList(List<ConditionOrAction> list, Element e) {
		final NodeList list2 = e.getChildNodes();
		for(int i = 0; i < list2.getLength(); i++) {
			final Node n = list2.item(i);
			if(n instanceof Element) {
				final Element e2 = (Element)n;
				if(e2.getNodeName().equals("action")) {
					list.add(ConditionOrAction.createAction(e2));
				}
				if(e2.getNodeName().equals("condition")) {
					list.add(ConditionOrAction.createCondition(e2));
				}
			}
		}
	}
	
	/**
	 * Returns the value of the parameter with the given name.
	 * 
	 * @param name The name of the parameter
	 * @return the String value of the parameter or an empty string if the parameter does not exist
	 */
	public String getParameter(String name) {
		// Absent and empty-valued parameters both give "", so callers cannot tell them apart.
		for(final Param p : params) {
			if(p.name.equals(name)) {
				return p.value;
			}
		}
		return "";
	}
	void setParameter(String name, String value) {
		setParameter(name, value, "V");
	}
	/**
	 * For an existing name only the value changes; the type argument and any sub-params are left
	 * as they were. A new param starts with null subParams.
	 */
	public void setParameter(String name, String value, String type) {
		for(final Param p : params) {
			if(p.name.equals(name)) {
				p.value = value;
				return;
			}
		}
		final Param p = new Param();
		p.name = name;
		p.value = value;
		p.type = type;
		params.add(p);
	}
	/**
	 * Does nothing if no param with this name exists. The given map is stored as is, and the type
	 * argument is ignored.
	 */
	void setSubParam(String name, Map<String, String> subParams, @SuppressWarnings("unused") String type) {
		for(final Param p : params) {
			if(p.name.equals(name)) {
				p.subParams = subParams;
				return;
			}
		}
	}
	/**
	 * Null means either no such param or a param without sub-params.
	 */
	Map<String, String> getSubParam(String name) {
		for(final Param p : params) {
			if(p.name.equals(name)) {
				return p.subParams;
			}
		}
		return null;
	}
	
	static class Param implements Comparable<Param> {
		String name;
		String value;
		String type;
		//if there are sub-parameters to this parameter, then there will be a list of other
		//parameternames and values; otherwise, subParams will be null
		Map<String, String> subParams;
		
		Param(){}
		
		Param(Element e) {
			type = e.getAttribute("type");
			name = e.getAttribute("name");
			value = e.getAttribute("value");
			
			// getElementsByTagName searches all descendants, not just direct children, so deeper
			// "param" elements are flattened into this one map. A repeated name keeps its first
			// position and takes the last value.
			final NodeList subParms = e.getElementsByTagName("param");
			if(subParms.getLength() != 0) {
				subParams = new LinkedHashMap<String, String>();
				for(int i = 0; i < subParms.getLength(); i++) {
					final Element pe = (Element)subParms.item(i);
					subParams.put(pe.getAttribute("name"), pe.getAttribute("value"));
				}
			}
		}
		
		@Override
		public int compareTo(Param p) {
			// Reversed comparison: "XC_P02" sorts before "XC_P01". A null name throws
			// NullPointerException once the param is put into a TreeSet.
			return p.name.compareTo(this.name);
		}
		
		@Override
		public String toString() {
			return "Param [name=" + name + ", value=" + value + "]";
		}

		@Override
		public boolean equals(Object o) {
			if(!(o instanceof Param)) {
				return false;
			}
			final Param p = (Param)o;
			return (name == null ? p.name == null : name.equals(p.name))
					&& (value == null ? p.value == null : value.equals(p.value));
		}

		@Override
		public int hashCode() {
			return 31 * (name == null ? 0 : name.hashCode()) + (value == null ? 0 : value.hashCode());
		}
	}
	
	/**
	 * get the name of the prompt sheet for this condition
	 */
	public String getPromptName() {
		if(isAction()) {
			return createName("XC_PRPT.ACTION.");
		}
		else {
			return createName("XC_PRPT.CONDITION.");
		}
	}
	/**
	 * get the name of the skeleton script for this condition
	 */
	public String getScriptName() {
		if(isAction()) {
			return createName("XC_INC.ACTION.");
		}
		else {
			return createName("XC_INC.CONDITION.");
		}
	}
	/**
	 * Appends the id with spaces and hyphens replaced by underscores. For example, prefix
	 * "XC_PRPT.ACTION." with id "RE-EVALUATE IN" gives "XC_PRPT.ACTION.RE_EVALUATE_IN".
	 */
	private String createName(String s) {
		final String cid = getId();
		final StringBuilder sb = new StringBuilder(s);
		for(int i = 0; i < cid.length(); i++) {
			final char c = cid.charAt(i);
			sb.append(c == ' ' || c == '-' ? '_' : c);//replace ' ' and '-' with '_'
		}
		return sb.toString();
	}

	// -- delegate to whenList / elseList --
	/**
	 * Add this action or condition to the 'WHEN' condition-list.
	 * @param cao action or condition to add
	 */
	void addWhen(ConditionOrAction cao) {
		if(cao == null) {
			throw new NullPointerException();
		}
		whenList.add(cao);
	}
	/**
	 * Add this action or condition to the 'ELSE' condition-list.
	 * @param cao action or condition to add
	 */
	void addElse(ConditionOrAction cao) {
		if(cao == null) {
			throw new NullPointerException();
		}
		elseList.add(cao);
	}

	/**
	 * @return the number of items in the 'when'-list, or -1 if 'when'-list is not allowed
	 */
	int whenSize() {
		if(whenList == null) {
			return -1;
		}
		return whenList.size();
	}

	/**
	 * @return the number of items in the 'else'-list, or -1 if 'else'-list is not allowed
	 */
	int elseSize() {
		if(elseList == null) {
			return -1;
		}
		return elseList.size();
	}
	
	/**
	 * @return the iterator for the 'when'-list, or null if 'when'-list is not allowed
	 */
	Iterator<ConditionOrAction> whenIterator() {
		if(whenList == null) {
			return null;
		}
		return whenList.iterator();
	}

	/**
	 * @return the iterator for the 'else'-list, or null if 'else'-list is not allowed
	 */
	Iterator<ConditionOrAction> elseIterator() {
		if(elseList == null) {
			return null;
		}
		return elseList.iterator();
	}
	
	/**
	 * @return true if only to be checked once. Default is false (repeated check)
	 */
	public boolean isOnce() {
		return once;
	}
	/**
	 * Set this condition to be checked only once or repeated.
	 * @param once set this condition to be checked only once if true, default is repeated check (false)
	 */
	public void setOnce(boolean once) {
		this.once = once;
	}
	
	/**
	 * Returns the active state of the condition (default is true)
	 * @return if the condition is running or not
	 */
	public boolean isActive() {
		return active;
	}
	
	/**
	 * Set to <b>false</b> to disable this condition (default is true)
	 * @param active set to false to disable this condition
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Writes this item and, recursively, its when/else children. "once" and "active" are written
	 * as "1"/"0", the form loadChildNodes reads back.
	 */
	void store(XMLDocument document, Element parent, String location, String idnr, String lnr) {
		//<action?/condition?>
		final Element cao = document.createElement(isAction() ? "action" : "condition");
		parent.appendChild(cao);
		
		cao.setAttribute("id", getId());
		cao.setAttribute("idnr", idnr);
		cao.setAttribute("lnr", lnr);
		cao.setAttribute("location", location);
		cao.setAttribute("once", once ? "1" : "0");
		cao.setAttribute("active", active ? "1" : "0");
		cao.setAttribute("postScript", isAfterCondition() ? "1" : "0");
		cao.setAttribute("preScript", isBeforeCondition() ? "1" : "0");
		cao.setAttribute("promptName", getPromptName());
		cao.setAttribute("scriptName", getScriptName());
		cao.setAttribute("type", isAction() ? "A" : "C");
		
		final Element pse = document.createElement("params");
		cao.appendChild(pse);
		// Iteration follows the TreeSet order, so the output is sorted by descending name,
		// whatever order the params were loaded in.
		for(final Param p : params) {
			final Element pe = document.createElement("param");
			pse.appendChild(pe);
			pe.setAttribute("altview", "0");
			pe.setAttribute("idnr", idnr);
			pe.setAttribute("lnr", lnr);
			pe.setAttribute("location", location);
			pe.setAttribute("name", p.name);
			pe.setAttribute("type", p.type);
			pe.setAttribute("value", p.value);
			if(p.subParams != null) {
				// Sub-params are always written with type "S", in the map's iteration order; a
				// LinkedHashMap from loading keeps the load order.
				for(final Map.Entry<String, String> entry : p.subParams.entrySet()) {
					final Element se = document.createElement("param");
					pe.appendChild(se);
					se.setAttribute("type", "S");
					se.setAttribute("name", entry.getKey());
					se.setAttribute("value", entry.getValue());
				}
			}
		}
		//children
		if(whenList != null && whenList.size() > 0) {
			final Element we = document.createElement("when");
			cao.appendChild(we);
			we.setAttribute("id", getId());
			we.setAttribute("idnr", idnr);
			we.setAttribute("lnr", lnr);
			we.setAttribute("location", location);
			we.setAttribute("once", once ? "1" : "0");
			we.setAttribute("postScript", isAfterCondition() ? "1" : "0");
			we.setAttribute("preScript", isBeforeCondition() ? "1" : "0");
			we.setAttribute("promptName", getPromptName());
			we.setAttribute("scriptName", getScriptName());
			we.setAttribute("type", "W");
			for(final ConditionOrAction c : whenList) {
				c.store(document, we, location, idnr, lnr);
			}
		}
		// Mirrors the "when" block, with type "E".
		if(elseList != null && elseList.size() > 0) {
			final Element ee = document.createElement("else");
			cao.appendChild(ee);
			ee.setAttribute("id", getId());
			ee.setAttribute("idnr", idnr);
			ee.setAttribute("lnr", lnr);
			ee.setAttribute("location", location);
			ee.setAttribute("once", once ? "1" : "0");
			ee.setAttribute("postScript", isAfterCondition() ? "1" : "0");
			ee.setAttribute("preScript", isBeforeCondition() ? "1" : "0");
			ee.setAttribute("promptName", getPromptName());
			ee.setAttribute("scriptName", getScriptName());
			ee.setAttribute("type", "E");
			for(final ConditionOrAction c : elseList) {
				c.store(document, ee, location, idnr, lnr);
			}
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (active ? 1231 : 1237);
		result = prime * result + ((elseList == null) ? 0 : elseList.hashCode());
		result = prime * result + (once ? 1231 : 1237);
		result = prime * result + ((params == null) ? 0 : params.hashCode());
		result = prime * result + ((whenList == null) ? 0 : whenList.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(obj == null) {
			return false;
		}
		// Items of different concrete classes are never equal, even with identical params and
		// children.
		if(getClass() != obj.getClass()) {
			return false;
		}
		final ConditionOrAction other = (ConditionOrAction)obj;
		if(active != other.active) {
			return false;
		}
		if(elseList == null) {
			if(other.elseList != null) {
				return false;
			}
		}
		else if(!elseList.equals(other.elseList)) {
			return false;
		}
		if(once != other.once) {
			return false;
		}
		if(params == null) {
			if(other.params != null) {
				return false;
			}
		}
		else if(other.params == null || !new ArrayList<Param>(params).equals(new ArrayList<Param>(other.params))) {
			return false;
		}
		if(whenList == null) {
			if(other.whenList != null) {
				return false;
			}
		}
		else if(!whenList.equals(other.whenList)) {
			return false;
		}
		return true;
	}	
}
