package com.telvetix.parser;

/**
 * Reads property values, falling back to a default.
 */
public interface ParserString {

	/**
	 * The trimmed value as an integer; the default for null, blank or not a number.
	 */
	public static int toSmallIntegerWithDefault(String value, int defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		try {
			// Overflow, letters and blanks all throw NumberFormatException and fall to the
			// default; " 12 " reads 12.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * "true" or "false" in any case; the default for anything else.
	 */
	public static boolean toBooleanSmall(String value, boolean defaultValue) {
		if ("true".equalsIgnoreCase(value)) {
			return true;
		}
		// equalsIgnoreCase is false for null, so null also gives the default.
		return "false".equalsIgnoreCase(value) ? false : defaultValue;
	}

}
