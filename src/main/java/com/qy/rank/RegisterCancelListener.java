/*
 * Cancel button of the register dialog. It restores the showing flag first, since a rejected
 * register click may have cleared it, and then dismisses the dialog.
 */
package com.qy.rank;

import android.content.DialogInterface;

final class RegisterCancelListener implements DialogInterface.OnClickListener {
	  private PointsDialogManager manager;
	  
	  RegisterCancelListener(PointsDialogManager manager)
	  {
	    this.manager = manager;
	  }
	  
	  @Override
	  public final void onClick(DialogInterface dialog, int which)
	  {
	    PointsDialogManager.showDialog(this.manager.registerDialog);
	    this.manager.registerDialog.dismiss();
	  }

}
