/*
 * Represents a variable's validity keyword setting as a short string code, with one shared
 * constant for each code in the types table. newInstance checks a code against that table and
 * builds a new object. Equality and hashing rest on the code alone, so such an object equals the
 * matching constant under equals.
 */
package com.uc4.api.objects;

public class ValidityKeywordType {
	private String id;

	private ValidityKeywordType(String id) {
		this.id = id;
	}

	private static final String[] types = { "*", "FREI", "HON", "JBN", "JPN", "JPS", "USN", "USS" };

	public static final ValidityKeywordType NONE = new ValidityKeywordType(types[0]);
	public static final ValidityKeywordType FREELY_SELECTED = new ValidityKeywordType(types[1]);
	public static final ValidityKeywordType HOST_NAME = new ValidityKeywordType(types[2]);
	public static final ValidityKeywordType TASK_NAME = new ValidityKeywordType(types[3]);
	public static final ValidityKeywordType JOBPLAN_NAME = new ValidityKeywordType(types[4]);
	public static final ValidityKeywordType JOBPLAN_SESSION = new ValidityKeywordType(types[5]);
	public static final ValidityKeywordType USER_NAME = new ValidityKeywordType(types[6]);
	public static final ValidityKeywordType USER_SESSION = new ValidityKeywordType(types[7]);


	/**
	 * 
	 * @param type
	 *            name of type, possible values: *, FREI, HON, JBN, JPN,
	 *            JPS, USN, USS
	 * @return instance if it was possible to construct an instance with this
	 *         name, null otherwise
	 */
	public static ValidityKeywordType newInstance(String type) {
		// A null or unlisted code matches no entry, so the method returns null; "HON", for
		// example, returns an object equal to HOST_NAME.
		for (int i = 0; i < types.length; i++) {
			if (types[i].equals(type)) {
				return new ValidityKeywordType(type);
			}
		}

		return null;
	}

	public String getId() {
		return id;
	}

	public boolean equals(Object obj) {
		// Also returns false for null, since instanceof is false for it.
		if (!(obj instanceof ValidityKeywordType)) {
			return false;
		}

		return ((ValidityKeywordType) obj).getId().equals(id);
	}

	public int hashCode() {
		return id.hashCode();
	}

	public String toString() {
		return id;
	}
}
