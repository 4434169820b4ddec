package com.uc4.api.objects;

import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.PromptVariableEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Variant of the Action for executing UC4 objects
 */
public class ExecuteObjectAction extends ConditionOrAction implements Action {
	/**
	 * Creates a new ExecuteObjectAction
	 */
	public ExecuteObjectAction(){
		// XC_P01 holds the object name, XC_P02 the prompt reference, XC_P03 the wait code and its
		// sub parameters, and XC_P04 the alias. An empty XC_P04 means no alias.
		setParameter("XC_P01","");
		setParameter("XC_P02","#915032:getobjprompt:0:3","S");
		setWait(false);
		setParameter("XC_P04","");

	}
	
	/**
	 * Set the name of the object to be executed
	 * @param name	the UC4 object to be used as reference 
	 */
	public void setName(UC4ObjectName name) {
		setParameter("XC_P01",name.getName());
		// XC_P02 is rewritten together with the name, so it always carries the fixed prompt value
		// with type "S".
		setParameter("XC_P02","#915032:getobjprompt:0:3","S");
	}
	
	/**
	 * Defines if the execution should be asynchronous or if the task stream should wait for the task execution
	 * to be finished.
	 * @param b	setting if the execution should wait ({@code true}) or not {@code false}
	 */
	public void setWait(boolean b) {
		// The wait flag is stored as one of two codes. isWait treats any value other than
		// "##911010" as not waiting.
		setParameter("XC_P03", b ? "##911010" : "##911011");
	}
	
	/**
	 * the variables to be adjusted with the executed task in the opposite direction
	 * @param map	mapping of calling task variables to executed object
	 */
	public void setParameter(Map<String,String> map) {
		Map<String,String> m2=new HashMap<String,String>();

		// Keys are passed through PromptVariableEncoder and values are copied unchanged. Keys that
		// encode to the same name overwrite each other, and the last one wins.
		for(Map.Entry<String,String> me:map.entrySet()) {
			m2.put(PromptVariableEncoder.encodeVariableName(me.getKey()),me.getValue());
		}
		
		// re-writes the current wait setting before the sub parameters are stored
		setWait(isWait());
		// The sub parameters are stored under the same XC_P03 key that holds the wait code.
		setSubParam("XC_P03",m2,"V");
	}
	
	/**
	 * @return	the variables to be adjusted with the executed task in the opposite direction
	 */
	public Map<String,String> getParameter() {
		return getSubParam("XC_P03");
	}
	
	/**
	 * @return the UC4 object to be used as reference
	 */
	public UC4ObjectName getName() {
		return new UC4ObjectName(getParameter("XC_P01"));
	}
	
	/**
	 * @return	setting, if the execution should wait ({@code true}) or not {@code false}
	 */
	public boolean isWait() {
		return super.getParameter("XC_P03").equals("##911010");
	}

	/**
	 * The alias name the executed task will be started with.
	 * @param alias	the name of the alias data element, {@code null} for none
	 */
	public void setAlias(UC4Alias alias) {
		if(alias==null) {
			setParameter("XC_P04","");
		}else {
			setParameter("XC_P04",alias.toString());
		}
	}
	
	/**
	 * @return	the name of the alias data element, {@code null} if none is set
	 */
	public UC4Alias getAlias() {
		String tmp=super.getParameter("XC_P04");
		// An empty XC_P04 means no alias, mirroring setAlias(null).
		if(tmp.length()==0) {
			return null;
		}else {
			return new UC4Alias(tmp);
		}
	}

	/**
	 * returns {@code false}
	 */
	public boolean isFinal() {
		return false;
	}

	/**
	 * @return	returns the {@code String} <code>EXECUTE OBJECT</code>
	 */
	public String getId() {
		return "EXECUTE OBJECT";
	}

	/**
	 * @return	returns {@code true}
	 */
	public boolean isAction() {
		return true;
	}

	/**
	 * @return	returns {@code true}
	 */
	public boolean isBeforeCondition() {
		return true;
	}

	/**
	 * @return	returns {@code true}
	 */
	public boolean isAfterCondition() {
		return true;
	}

	/**
	 * @return	returns {@code true}
	 */
	public boolean isIF() {
		return true;
	}

	/**
	 * @return	912017
	 */
	public int getParameterMessageID() {
		return 912017;
	}

	/**
	 * @return	913017
	 */
	public int getSkeletonMessageID() {
		return 913017;
	}

	/**
	 * @return	914017
	 */
	public int getDisplayMessageID() {
		return 914017;
	}
}
