/*
 * Upload button of the typed-score dialog; it parses the trimmed input as the score and starts the
 * upload. Input such as "120" uploads 120. For "abc" or an empty field, parseInt throws, the
 * exception is swallowed, points keeps its old value and nothing is sent.
 */
package com.qy.rank;

import android.content.DialogInterface;

final class UploadPointsListener implements DialogInterface.OnClickListener {
	 private PointsDialogManager manager;
	 
	 UploadPointsListener(PointsDialogManager manager)
	 {
	   this.manager = manager;
	 }
	 
	 @Override
	 public final void onClick(DialogInterface dialog, int which)
	 {
	   try
	   {
	     this.manager.points = Integer.parseInt(this.manager.pointsInput.getText().toString().trim());
	     this.manager.uploadPoints();
	   }
	   catch (Exception e)
	   {
	   }
	 }

}
