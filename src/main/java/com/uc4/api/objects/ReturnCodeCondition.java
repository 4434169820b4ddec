package com.uc4.api.objects;

import java.util.Iterator;

/**
 * Condition on the return code the task ended with, so it is a post-condition only. Its parameters
 * are loaded with it; none is set on a new one.
 */
public class ReturnCodeCondition extends ConditionOrAction implements Condition
{

	public ReturnCodeCondition()
	{
		super();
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
		return "RETURN CODE";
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
		return 912007;
	}

	@Override
	public int getSkeletonMessageID()
	{
		return 913007;
	}

	@Override
	public int getDisplayMessageID()
	{
		return 914007;
	}
}
