package com.pm.rm.utils;

import java.util.ArrayList;

public class StringUtils {

	/**
	 * Joins the strings with commas: ["1", "2"] gives "1,2"; an empty list gives "".
	 */
	public static String stringArrayToString(ArrayList<String> strings) {
		return String.join(",", strings);
	}
}
