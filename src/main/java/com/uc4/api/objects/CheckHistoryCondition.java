package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;

import java.util.Iterator;

/**
 * Condition with three parameters: XC_P01 holds the time offset as text, XC_P02 the object name
 * and XC_P03 the TaskState name.
 */
public class CheckHistoryCondition extends ConditionOrAction implements Condition
{

	public CheckHistoryCondition()
	{
		super();
		// Defaults go through the setters, so they are stored in the same form as user values:
		// offset "00:00", an empty name, and status ANY_OK.
		setTimeOffset(new Time("00:00"));
		setParameter("XC_P02", "");
		setStatus(TaskState.ANY_OK);
	}

	/**
	 * Set the name of the object.
	 * 
	 * @param name
	 *            name of the object.
	 */
	public void setName(UC4ObjectName name)
	{
		// Only the name string is kept. A null name throws NullPointerException.
		setParameter("XC_P02", name.getName());
	}

	/**
	 * Set the status of the object.
	 * 
	 * @param status
	 *            status of the object.
	 */
	public void setStatus(TaskState status)
	{
		// The status is stored by name, so getStatus returns a new TaskState rather than the
		// instance passed in.
		setParameter("XC_P03", status.getName());
	}

	/**
	 * Set the time offset.
	 * 
	 * @param time
	 *            time offset.
	 */
	public void setTimeOffset(Time time)
	{
		// getTimeOffset parses this string back with new Time(String). Time.toString must
		// therefore yield a form that constructor accepts, such as "00:00".
		setParameter("XC_P01", time.toString());
	}

	/**
	 * Gets the name of the object.
	 * 
	 * @return name of the object.
	 */
	public UC4ObjectName getName()
	{
		return new UC4ObjectName(this.getParameter("XC_P02"));
	}

	/**
	 * Gets the status of the object.
	 * 
	 * @return status of the object.
	 */
	public TaskState getStatus()
	{
		return new TaskState(this.getParameter("XC_P03"));
	}

	/**
	 * Gets the time offset.
	 * 
	 * @return time offset.
	 */
	public Time getTimeOffset()
	{
		return new Time(this.getParameter("XC_P01"));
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
		return "CHECK HISTORY";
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
		// These three IDs share the trailing 003 and differ only in the leading group. Keep them
		// in step when changing one.
		return 912003;
	}

	@Override
	public int getSkeletonMessageID() 
	{
		return 913003;
	}
	
	@Override
	public int getDisplayMessageID() 
	{
		return 914003;
	}
}
