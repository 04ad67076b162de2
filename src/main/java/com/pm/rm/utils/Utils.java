package com.pm.rm.utils;

import android.util.Patterns;

public class Utils {

	/**
	 * True when email has the form of an e-mail address.
	 */
	public static boolean isEmailValid(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
