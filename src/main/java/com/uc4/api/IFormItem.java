package com.uc4.api;

/**
 * An input item of a Form. An item with a null id is not sent back.
 */
public interface IFormItem {

	String getId();

	String getValue();

	/**
	 * @throws IllegalArgumentException if the item does not accept the value
	 */
	void setValue(String value);

	boolean isValid();
}
