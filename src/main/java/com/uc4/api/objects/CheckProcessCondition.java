package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;

import java.util.Iterator;

/**
 * Condition with four parameters: XC_P01 holds the agent name, XC_P02 the login name, XC_P03 the
 * process name and XC_P04 the status code string.
 */
public class CheckProcessCondition extends ConditionOrAction implements Condition
{

	public CheckProcessCondition()
	{
		super();
		setParameter("XC_P01", "");
		setParameter("XC_P02", "");
		setParameter("XC_P03", "");
		// XC_P04 is not pre-set to empty because setStatus always writes it. The default status is
		// NOT_RUNNUNG.
		setStatus(ProcessStatus.NOT_RUNNUNG);

	}

	/**
	 * Status of the checked process.
	 */
	public enum ProcessStatus
	{
		/**
		 * Process is running
		 */
		RUNNING,
		/**
		 * Process is not running
		 */
		NOT_RUNNUNG
	}

	/**
	 * Set the agent of the object.
	 * 
	 * @param agent
	 *            agent of the object.
	 */
	public void setAgent(UC4HostName agent)
	{
		setParameter("XC_P01", agent.getName());
	}

	/**
	 * Set the login of the object.
	 * 
	 * @param login
	 *            login of the object.
	 */
	public void setLogin(UC4ObjectName login)
	{
		setParameter("XC_P02", login.getName());
	}

	/**
	 * Set the processName of the object.
	 * 
	 * @param processName
	 *            processName of the object.
	 */
	public void setProcessName(String processName)
	{
		// The process name is stored as given, and getProcessName returns it unchanged.
		setParameter("XC_P03", processName);
	}

	/**
	 * Set the status of the object.
	 * 
	 * @param status
	 *            status of the object.
	 */
	public void setStatus(ProcessStatus status)
	{
		// Only RUNNING writes "##911004". Every other value writes "##911005". A null status
		// throws NullPointerException.
		if (status.equals(ProcessStatus.RUNNING))
			setParameter("XC_P04", "##911004");
		else
			setParameter("XC_P04", "##911005");
	}

	/**
	 * Gets the agent of the object.
	 * 
	 * @return agent of the object.
	 */
	public UC4HostName getAgent()
	{
		return new UC4HostName(this.getParameter("XC_P01"));
	}

	/**
	 * Gets the login of the object.
	 * 
	 * @return login of the object.
	 */
	public UC4ObjectName getLogin()
	{
		return new UC4ObjectName(this.getParameter("XC_P02"));
	}

	/**
	 * Gets the processName of the object.
	 * 
	 * @return processName of the object.
	 */
	public String getProcessName()
	{
		return this.getParameter("XC_P03");
	}

	/**
	 * Gets the status of the object.
	 * 
	 * @return status of the object.
	 */
	public ProcessStatus getStatus()
	{
		// Any stored value other than "##911004" reads back as NOT_RUNNUNG, including an
		// unexpected one. If a code changes, update both this method and setStatus.
		if (this.getParameter("XC_P04").equals("##911004"))
			return ProcessStatus.RUNNING;
		else
			return ProcessStatus.NOT_RUNNUNG;
	}

	/**
	 * @see com.uc4.api.objects.Condition#isBeforeCondition()
	 */
	@Override
	public boolean isBeforeCondition()
	{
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
		// Returns true because this condition carries WHEN and ELSE branches.
		return true;
	}

	/**
	 * 	
	 * @see com.uc4.api.objects.ConditionOrAction#getId()
	 */
	@Override
	public String getId()
	{
		return "CHECK PROCESS";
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
		// These three IDs share the trailing 004 and differ only in the leading group. Keep them
		// in step when changing one.
		return 912004;
	}

	@Override
	public int getSkeletonMessageID() 
	{
		return 913004;
	}
	
	@Override
	public int getDisplayMessageID() 
	{
		return 914004;
	}
	
}
