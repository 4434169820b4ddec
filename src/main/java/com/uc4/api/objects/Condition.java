package com.uc4.api.objects;

import java.util.Iterator;

/**
 * A condition of a ConditionsSet. Its WHEN branch runs when it is met and its ELSE branch when it
 * is not; both hold further conditions or actions.
 * 
 * @see ConditionOrAction
 */
public interface Condition {

	/**
	 * @return Iterator over the WHEN branch, or null if the condition has none
	 */
	Iterator<ConditionOrAction> whenIterator();

	/**
	 * @return Iterator over the ELSE branch, or null if the condition has none
	 */
	Iterator<ConditionOrAction> elseIterator();
}
