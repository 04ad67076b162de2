/*
 * Turns a Google Play services connection result code into a readable message taken from the app's
 * string resources. It holds no state and cannot be instantiated, so its one static method is
 * called directly with a context and the code.
 */
package com.pm.rm.locationhandler;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.ConnectionResult;
import com.sysania.roadmaster.R;

/**
 * Error message maker
 *
 */
public class LocationServiceErrorMessages {

	/**
	 * Prevent calling the constructor
	 */
    private LocationServiceErrorMessages() {
    }
    
    /**
     * The context is used only to reach its resources, and every call looks the string up again,
     * so the text follows the current locale. It must not be null, because getResources() is
     * called on it first.
     */
    public static String getErrorString(Context context, int errorCode) {
    	Resources mResources = context.getResources();
    	String errorString;
    	switch (errorCode) {
        case ConnectionResult.SERVICE_MISSING:
            errorString = mResources.getString(R.string.connection_error_missing);
            break;
        case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
			errorString = mResources.getString(R.string.connection_error_outdated);
            break;
        case ConnectionResult.SERVICE_DISABLED:
			errorString = mResources.getString(R.string.connection_error_disabled);
            break;
        case ConnectionResult.SIGN_IN_REQUIRED:
			errorString = mResources.getString(R.string.connection_error_sign_in_required);
            break;
        case ConnectionResult.INVALID_ACCOUNT:
			errorString = mResources.getString(R.string.connection_error_invalid_account);
            break;
        case ConnectionResult.RESOLUTION_REQUIRED:
			errorString = mResources.getString(R.string.connection_error_needs_resolution);
            break;
        case ConnectionResult.NETWORK_ERROR:
			errorString = mResources.getString(R.string.connection_error_network);
            break;
        case ConnectionResult.INTERNAL_ERROR:
			errorString = mResources.getString(R.string.connection_error_internal);
            break;
        case ConnectionResult.SERVICE_INVALID:
			errorString = mResources.getString(R.string.connection_error_invalid);
            break;
        case ConnectionResult.DEVELOPER_ERROR:
			errorString = mResources.getString(R.string.connection_error_misconfigured);
            break;
		case ConnectionResult.LICENSE_CHECK_FAILED:
			errorString =mResources.getString(R.string.connection_error_license_check_failed);
			break;  

        // Any code without its own case, such as ConnectionResult.SUCCESS or an unrecognised
        // value, lands here and gets the connection_error_unknown text.
        default:
			errorString = mResources.getString(R.string.connection_error_unknown);
            break;
    }
    	// errorString is set on every branch, including default, which the compiler requires
    	// before this return.
    	return errorString;
    }
    
}
