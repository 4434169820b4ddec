package com.uc4.api.objects;

import java.util.Iterator;

/**
 * Condition on the current time. Its parameters are loaded with it; none is set on a new one.
 */
public class CurrentTimeCondition extends ConditionOrAction implements Condition
{

	public CurrentTimeCondition()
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
		return "CURRENT TIME";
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
		return 912006;
	}

	@Override
	public int getSkeletonMessageID()
	{
		return 913006;
	}

	@Override
	public int getDisplayMessageID()
	{
		return 914006;
	}
}
