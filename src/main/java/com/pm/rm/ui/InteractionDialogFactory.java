package com.pm.rm.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

/*
 * This is the common dialog factory which is used in all the project as a static dialog for any kind
 * of notification and popup.
 * customization exist in that dialog by using interface, e.g. custom layout and
 * text color for message etc.
 */

public class InteractionDialogFactory {
	
	/* This is the common static dialog which is used in whole application. */
	static Dialog dialog;
	
	/**
	 * Called once after the layout is set and before show(), so findViewById already finds the
	 * layout's views.
	 */
	public interface CustomizeDialogInterface{
		
		void initializeDialogUi(Dialog dialog);
	}
	

	/*
	 * @param
	 * context -> current one.
	 * dialogLayout -> resource layout to include layout eg.(R.layout.dialog_sidemenu_layout)
	 * 
	 * dialogInterface : Use for internal customization for the current dialog.
	 * heading  : dialog title, may be null
	 * dismissOnTouch : dismiss the dialog on touch
	 */
	public static void showCustomDialog(Context context, int dialogLayout,
			final CustomizeDialogInterface dialogInterface, String heading,
			final boolean dismissOnTouch) {
		
		// Each call replaces the shared static dialog. An earlier dialog still on screen can then
		// no longer be closed through dissmissDialog.
		dialog = new Dialog(context,
				android.R.style.Theme_Translucent_NoTitleBar) {
			
			@Override
			public boolean onTouchEvent(MotionEvent event) {

				if (dismissOnTouch) {
					// Closes whichever dialog is stored at that moment, which is this one unless
					// another has been shown since.
					dissmissDialog();
				}

				return super.onTouchEvent(event);
			}
		};
		
		// Touches outside always cancel, whatever dismissOnTouch says.
		dialog.setCanceledOnTouchOutside(true);
		
		dialog.setContentView(dialogLayout);
		
		if(heading != null){
			dialog.setTitle(heading);
		}
		
		if(dialogInterface != null){
			dialogInterface.initializeDialogUi(dialog); // This method will be called only when dialog is initialize to
												// do any kind of customization.
		}
		
		dialog.show();
		
	}
	
	public static void dissmissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	
}
