package com.uc4.api.objects;

import java.util.Iterator;

/**
 * Condition on a file on an agent. Its parameters are loaded with it; none is set on a new one.
 */
public class CheckFileCondition extends ConditionOrAction implements Condition
{

	public CheckFileCondition()
	{
		super();
	}

	@Override
	public boolean isBeforeCondition()
	{
		return true;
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
		return true;
	}

	@Override
	public String getId()
	{
		return "CHECK FILE";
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
		return 912002;
	}

	@Override
	public int getSkeletonMessageID()
	{
		return 913002;
	}

	@Override
	public int getDisplayMessageID()
	{
		return 914002;
	}
}
