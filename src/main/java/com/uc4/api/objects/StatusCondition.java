package com.uc4.api.objects;

import java.util.Iterator;

/**
 * Condition on the status the task ended with, so it is a post-condition only. XC_P01 holds the
 * TaskState name.
 */
public class StatusCondition extends ConditionOrAction implements Condition
{

	public StatusCondition()
	{
		super();
		setStatus(TaskState.ANY_OK);
	}

	/**
	 * Set the status the task must have ended with.
	 * 
	 * @param status
	 *            status of the task.
	 */
	public void setStatus(TaskState status)
	{
		setParameter("XC_P01", status.getName());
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

	@Override
	public boolean isBeforeCondition()
	{
		return false;
	}

	@Override
	public boolean isAfterCondition()
	{
		return true;
	}

	@Override
	public boolean isAction()
	{
		return false;
	}

	@Override
	public boolean isIF()
	{
		return false;
	}

	@Override
	public String getId()
	{
		return "STATUS";
	}

	/**
	 * returns an Iterator over the Conditions/Actions in the WHEN branch. The
	 * remove operation is not implemented.
	 */
	@Override
	public Iterator <ConditionOrAction> whenIterator()
	{
		return super.whenIterator();
	}

	/**
	 * returns an Iterator over the Conditions/Actions in the ELSE branch. The
	 * remove operation is not implemented.
	 */
	@Override
	public Iterator <ConditionOrAction> elseIterator()
	{
		return super.elseIterator();
	}

	@Override
	public int getParameterMessageID()
	{
		return 912008;
	}

	@Override
	public int getSkeletonMessageID()
	{
		return 913008;
	}

	@Override
	public int getDisplayMessageID()
	{
		return 914008;
	}
}
