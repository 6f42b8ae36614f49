/*
 * Handles the main button of the points dialog. For action 2, the success dialog, it marks the
 * dialog as showing so the click closes it, then opens the ranking screen; for any other action it
 * starts the upload.
 */
package com.qy.rank;

import android.content.DialogInterface;

final class ExchangeDialogListener implements DialogInterface.OnClickListener {
	private final int action;
	private PointsDialogManager manager;
	
	 ExchangeDialogListener(PointsDialogManager manager,
			int action){
		 this.manager = manager;
		 this.action = action;
	}
	
	   @Override
	   public final void onClick(DialogInterface dialog, int which)
	   {
	    if(this.action == 2)
	    {
	      PointsDialogManager.showDialog(manager.pointsDialog);
	      AppState.openHome(manager.context2);
	      return;
	    }

	    manager.uploadPoints();
	   }


}
