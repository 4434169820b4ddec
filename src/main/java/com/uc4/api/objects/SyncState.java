package com.uc4.api.objects;

/**This class represents the state names of Sync objects*/
public class SyncState
{
	private String state;
	private String description;

	/**
	 * Construction of a SyncState object
	 * @param state The state name, must not exceed 30 characters
	 * @param description Description of the state, must not exceed 80 characters
	 */
	public SyncState(String state, String description)
	{
		super();
		// Description is validated first. If either check fails, no object is created.
		setDescription(description);
		setState(state);
	}

	/**
	 * @return the description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description)
	{
		if (description.length() > 80) throw new IllegalArgumentException("Sync Description too long (max. 80):"+description.length());
		this.description = description;
	}

	/**
	 * @return the state
	 */
	public String getState()
	{
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(String state)
	{
		// Length is checked before upper-casing, which can lengthen some characters (for example
		// "ß" becomes "SS"). The stored name is upper case, so "run" and "RUN" give equal states.
		if (state.length() > 30) throw new IllegalArgumentException("Sync State too long (max. 30):"+state.length());
		this.state = state.toUpperCase();
	}

	/**
	 * Covers the same two fields as equals.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((state == null) ? 0 : state.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		SyncState other = (SyncState) obj;
		if (description == null)
		{
			if (other.description != null) return false;
		}
		else if (!description.equals(other.description)) return false;
		if (state == null)
		{
			if (other.state != null) return false;
		}
		else if (!state.equals(other.state)) return false;
		return true;
	}

	@Override
	public String toString()
	{
		return "SyncState [state=" + state + ", description=" + description + "]";
	}	
}
