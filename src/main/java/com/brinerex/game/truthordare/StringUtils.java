package com.brinerex.game.truthordare;

public class StringUtils {
	/**
	 * Generic so callers keep their type; for example, " " or null returns def.
	 */
	public static <T> T defaultIfBlank(T val, T def) {
		return isBlank(val) ? def : val;
	}

	/**
	 * Checks if an object is null or its string form is empty ("")
	 * or only whitespace
	 * @param obj
	 * @return whether the string is blank
	 */
	public static boolean isBlank(Object obj) {
		return obj == null || obj.toString().trim().length() == 0;
	}

	/**
	 * Returns null for blank values and the value itself otherwise.
	 */
	public static <T> T nullIfBlank(T val) {
		return defaultIfBlank(val, null);
	}
}
