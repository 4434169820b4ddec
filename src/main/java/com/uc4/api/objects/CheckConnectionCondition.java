package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;

import java.util.Iterator;

/**
 * Condition with two parameters: XC_P01 holds the connection name and XC_P02 holds the agent name.
 */
public class CheckConnectionCondition extends ConditionOrAction implements Condition
{

	public CheckConnectionCondition()
	{
		// Both parameters are set to empty strings so they exist from construction, before any
		// setter runs.
		super();
		setParameter("XC_P01", "");
		setParameter("XC_P02", "");
	}

	/**
	 * Sets the Agent to be used.
	 * 
	 * @param agent
	 *            Agent which is to be used.
	 */
	public void setAgent(UC4HostName agent)
	{
		// Only the name string is stored, so getAgent returns a new UC4HostName built from it. A
		// null agent throws NullPointerException.
		setParameter("XC_P02", agent.getName());
	}

	/**
	 * Sets the Connection to be used.
	 * 
	 * @param login
	 *            Connection which is to be used.
	 */
	public void setConnection(UC4ObjectName login)
	{
		setParameter("XC_P01", login.getName());
	}

	/**
	 * Returns the Agent to be used.
	 * 
	 * @return Agent which is to be used.
	 */
	public UC4HostName getAgent()
	{
		return new UC4HostName(this.getParameter("XC_P02"));
	}

	/**
	 * Returns the Connection to be used.
	 * 
	 * @return Connection which is to be used.
	 */
	public UC4ObjectName getConnection()
	{
		return new UC4ObjectName(this.getParameter("XC_P01"));
	}

	/**
	 * @see com.uc4.api.objects.Condition#isBeforeCondition()
	 */
	@Override
	public boolean isBeforeCondition()
	{
		// This condition reports itself as usable both before and after, and isAfterCondition also
		// returns true.
		return true;
	}

	/**
	 * @see com.uc4.api.objects.Condition#isAfterCondition()
	 */
	@Override
	public boolean isAfterCondition()
	{
		return true;
	}

	/**
	 * 
	 * @see com.uc4.api.objects.ConditionOrAction#isAction()
	 */
	@Override
	public boolean isAction()
	{
		return false;
	}

	/**
	 * 
	 * @see com.uc4.api.objects.ConditionOrAction#isIF()
	 */
	@Override
	public boolean isIF()
	{
		// Returns true because this condition carries WHEN and ELSE branches, filled through
		// addWhen and addElse.
		return true;
	}

	/**
	 * 
	 * @see com.uc4.api.objects.ConditionOrAction#getId()
	 */
	@Override
	public String getId()
	{
		return "CHECK CONNECTION";
	}

	/**
	 * adds another Condition or Action to the WHEN branch
	 * 
	 * @param condition
	 *            Condition or Action to be added
	 */
	@Override
	public void addWhen(ConditionOrAction condition)
	{
		// The branch overrides below only delegate to ConditionOrAction.
		super.addWhen(condition);
	}

	/**
	 * adds another Condition or Action to the ELSE branch
	 * 
	 * @param condition
	 *            Condition or Action to be added
	 */
	@Override
	public void addElse(ConditionOrAction condition)
	{
		super.addElse(condition);
	}

	/**
	 * returns the number of Conditions or Actions in the WHEN branch
	 * 
	 * @return number of Conditions or Actions in the WHEN branch
	 */
	@Override
	public int whenSize()
	{
		return super.whenSize();
	}

	/**
	 * returns the number of Conditions or Actions in the ELSE branch
	 * 
	 * @return number of Conditions or Actions in the ELSE branch
	 */
	@Override
	public int elseSize()
	{
		return super.elseSize();

	}

	/**
	 * returns an Iterator over the Conditions/Actions in the WHEN branch. The
	 * remove operation is not implemented.
	 * 
	 * @return Iterator over the Conditions or Actions in the WHEN branch, the
	 *         remove operation is not implemented.
	 */
	@Override
	public Iterator <ConditionOrAction> whenIterator()
	{
		return super.whenIterator();
	}

	/**
	 * returns an Iterator over the Conditions/Actions in the ELSE branch The
	 * remove operation is not implemented.
	 * 
	 * @return Iterator over the Conditions or Actions in the ELSE branch The
	 *         remove operation is not implemented.
	 */
	@Override
	public Iterator <ConditionOrAction> elseIterator()
	{
		return super.elseIterator();
	}

	@Override
	public int getParameterMessageID()
	{
		// These three IDs share the trailing 001 and differ only in the leading group. Keep them
		// in step when changing one.
		return 912001;
	}

	@Override
	public int getSkeletonMessageID()
	{
		return 913001;
	}

	@Override
	public int getDisplayMessageID()
	{
		return 914001;
	}
}
