/*
 * Holds one sync action entry: an action name, the state (with an optional comparison operator and
 * value) it applies on, and the new state (with an optional operator and value) it sets. Every
 * setter checks its argument and throws IllegalArgumentException when the check fails. Both
 * constructors go through the setters, so a built instance passes the same checks. The
 * three-argument constructor never calls the value setters, so both values stay 0, and it sets
 * both operators to the empty string. equals and hashCode both use all seven fields.
 */
package com.uc4.api.objects;

public class SyncAction
{
	/**
	 * The empty string stands for "no comparison". Matching is exact after trimming, so " >= " is
	 * stored as ">=", while "=>" is rejected.
	 */
	private static final String validOperators[] = {"","<",">","=","<>",">=","<="};
	private String  action;
	private String  onState;
	private String  onOperator;
	private int     onValue;
	private String  newState;
	private String  newOperator;
	private int     newValue;
	
	/**
	 * The setters run in field order, so the first invalid argument throws and the constructor
	 * does not complete.
	 */
	public SyncAction(String action, String onState, String onOperator, int onValue, String newState, String newOperator, int newValue)
	{
		setAction(action);
		setOnState(onState);
		setOnOperator(onOperator);
		setOnValue(onValue);
		setNewState(newState);
		setNewOperator(newOperator);
		setNewValue(newValue);
	}

	public SyncAction(String action, String onState, String newState)
	{
		setAction(action);
		setOnState(onState);
		setOnOperator("");
		setNewState(newState);
		setNewOperator("");
	}

	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		// Only the length is checked: 30 characters pass and 31 throw. A null action fails on
		// length() with a NullPointerException instead.
		if (action.length() > 30) throw new IllegalArgumentException("Sync Action too long (max. 30):"+action.length());
		this.action = action;
	}

	public String getOnOperator()
	{
		return onOperator;
	}

	public void setOnOperator(String operator)
	{
		boolean operatorValid = false;
		// Trimming comes before the lookup, so a stored operator never carries surrounding spaces.
		operator = operator.trim();
		for (int i=0; i<validOperators.length; ++i)
		{
			if (validOperators[i].equals(operator))
			{
				operatorValid = true;
				break;
			}
		}
		
		if (!operatorValid)
			throw new IllegalArgumentException("Invalid CheckOperator: *"+operator+"*");
		
		this.onOperator = operator;
	}

	public String getOnState()
	{
		return onState;
	}

	public void setOnState(String onState)
	{
		if (onState.length() > 30) throw new IllegalArgumentException("Sync State too long (max. 30):"+onState.length());
		this.onState = onState;
	}

	public int getOnValue()
	{
		return onValue;
	}

	public void setOnValue(int onValue)
	{
		// The range is inclusive: 0 and 999999 pass, while -1 and 1000000 throw.
		if (onValue < 0 || onValue > 999999)
			throw new IllegalArgumentException("CheckValue out of range:"+onValue);
			
		this.onValue = onValue;
	}

	public String getNewState()
	{
		return newState;
	}

	public void setNewState(String newState)
	{
		if (newState.length() > 30) throw new IllegalArgumentException("Sync State too long (max. 30):"+newState.length());
		this.newState = newState;
	}

	public int getNewValue()
	{
		return newValue;
	}

	public void setNewValue(int newValue)
	{
		if (newValue < 0 || newValue > 999999)
			throw new IllegalArgumentException("NewValue out of range:"+newValue);
			
		this.newValue = newValue;
	}

	public String getNewOperator()
	{
		return newOperator;
	}

	public void setNewOperator(String newOperator)
	{
		// After trimming, only "", "+", "-" and "=" are accepted. Comparison operators such as
		// "<", which setOnOperator allows, are rejected here.
		newOperator = newOperator.trim();
		
		if (!newOperator.equals("")
			&&!newOperator.equals("+")
			&&!newOperator.equals("-")
			&&!newOperator.equals("="))
			throw new IllegalArgumentException("Invalid Sync Operator for new Value: *"+newOperator+"*");
		
		this.newOperator = newOperator;
	}

	@Override
	public int hashCode()
	{
		// Folds the same seven fields that equals compares with the usual multiply-by-31 step, so
		// equal instances always hash equal.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((action == null) ? 0 : action.hashCode());
		result = prime * result + ((newOperator == null) ? 0 : newOperator.hashCode());
		result = prime * result + ((newState == null) ? 0 : newState.hashCode());
		result = prime * result + newValue;
		result = prime * result + ((onOperator == null) ? 0 : onOperator.hashCode());
		result = prime * result + ((onState == null) ? 0 : onState.hashCode());
		result = prime * result + onValue;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		// Comparing classes rather than using instanceof means an instance of a subclass never
		// equals a plain SyncAction.
		if (getClass() != obj.getClass()) return false;
		SyncAction other = (SyncAction) obj;
		if (action == null)
		{
			if (other.action != null) return false;
		}
		else if (!action.equals(other.action)) return false;
		if (newOperator == null)
		{
			if (other.newOperator != null) return false;
		}
		else if (!newOperator.equals(other.newOperator)) return false;
		if (newState == null)
		{
			if (other.newState != null) return false;
		}
		else if (!newState.equals(other.newState)) return false;
		if (newValue != other.newValue) return false;
		if (onOperator == null)
		{
			if (other.onOperator != null) return false;
		}
		else if (!onOperator.equals(other.onOperator)) return false;
		if (onState == null)
		{
			if (other.onState != null) return false;
		}
		else if (!onState.equals(other.onState)) return false;
		if (onValue != other.onValue) return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "SyncAction [action=" + action + ", onState=" + onState + ", onOperator=" + onOperator + ", onValue=" + onValue
				+ ", newState=" + newState + ", newOperator=" + newOperator + ", newValue=" + newValue + "]";
	}	
}
