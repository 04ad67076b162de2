// Stand-in for the Facebook Android SDK: a failure of the sign-in dialog.
package com.facebook.android;

public class DialogError extends Throwable {
}
