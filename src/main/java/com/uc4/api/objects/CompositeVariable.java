package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class CompositeVariable
{
	public enum Operation
	{
		Union,
		Intersection,
		Minus
	}

	private UC4ObjectName variable1;
	private UC4ObjectName variable2;
	private String resultFormat;
	private Operation operation;

	protected CompositeVariable(XMLDocument doc)
	{
		// Values are read from the first MULTI element.
		Element elementMulti = (Element) doc.getElementsByTagName("MULTI").item(0);
		this.variable1 = new UC4ObjectName(doc.getNodeValue(elementMulti, "Vara1"));
		this.variable2 = new UC4ObjectName(doc.getNodeValue(elementMulti, "Vara2"));
		this.resultFormat = doc.getNodeValue(elementMulti, "resultformat");
		// The flags are checked in the order union, intersection, minus, and the first true one
		// wins. If none is true, operation stays null.
		if (doc.getBooleanValue(elementMulti, "union"))
			this.operation = Operation.Union;
		else if (doc.getBooleanValue(elementMulti, "intersection"))
			this.operation = Operation.Intersection;
		else if (doc.getBooleanValue(elementMulti, "minus"))
			this.operation = Operation.Minus;
	}

	protected void store(XMLDocument doc, Element vars)
	{
		Element elementMulti = doc.createElement("MULTI");
		vars.appendChild(elementMulti);
		doc.appendTextChild(elementMulti, "Vara1", variable1.getName());
		doc.appendTextChild(elementMulti, "Vara2", variable2.getName());
		doc.appendTextChild(elementMulti, "resultformat", resultFormat);
		// When operation is set, exactly one of the three flags is written true. When it is null,
		// all three are written false.
		doc.appendTextChild(elementMulti, "union", this.operation == Operation.Union);
		doc.appendTextChild(elementMulti, "intersection", this.operation == Operation.Intersection);
		doc.appendTextChild(elementMulti, "minus", this.operation == Operation.Minus);
	}

	public UC4ObjectName getVariable1()
	{
		return variable1;
	}

	/**
	 * to clear the value, null or an empty name can be used
	 * 
	 * @param variable1
	 *            name of the first variable.
	 */
	public void setVariable1(UC4ObjectName variable1)
	{
		// Null is replaced by an empty name so that store can always call getName.
		if (variable1 == null)
			variable1 = new UC4ObjectName("");
		this.variable1 = variable1;
	}

	public UC4ObjectName getVariable2()
	{
		return variable2;
	}

	/**
	 * to clear the value, null or an empty name can be used
	 * 
	 * @param variable2
	 *            name of the second variable.
	 */
	public void setVariable2(UC4ObjectName variable2)
	{
		if (variable2 == null)
			variable2 = new UC4ObjectName("");
		this.variable2 = variable2;
	}

	public String getResultFormat()
	{
		return resultFormat;
	}

	/**
	 * @param format
	 *            length is limited to 1024 characters
	 */
	public void setResultFormat(String format)
	{
		// Exactly 1024 characters are accepted and 1025 are rejected. A null format throws
		// NullPointerException.
		if (format.length() > 1024)
			throw new IllegalArgumentException("Result format value too long (1024):" + format.length());
		this.resultFormat = format;
	}

	public Operation getOperation()
	{
		return operation;
	}

	/**
	 * Sets the operation that combines the two variables.
	 * 
	 * @param operation
	 *            see the {@link Operation} enum for details.
	 */
	public void setOperation(Operation operation)
	{
		// Null is rejected here, although the constructor can leave operation null when no flag is
		// set.
		if (operation == null)
			throw new IllegalArgumentException("Operation cannot be null");
		this.operation = operation;
	}
}
