package com.uc4.api.objects;

/**
 * An action of a ConditionsSet, run where it stands: in a set of pre- or post-conditions, or in
 * the WHEN or ELSE branch of a condition.
 * 
 * @see ConditionOrAction
 */
public interface Action {
}
