/*
 * Cancel button of the points dialog. It restores the showing flag so the click closes the
 * non-cancelable dialog, and it logs the click; nothing is uploaded.
 */
package com.qy.rank;

import android.content.DialogInterface;
import android.util.Log;

final class UploadCancelListener implements DialogInterface.OnClickListener {
	 private PointsDialogManager manager;
	 
	 UploadCancelListener(PointsDialogManager   manager)
	 {
	   this.manager = manager;
	 }
	 @Override
	 public final void onClick(DialogInterface dialog, int which)
	 {
	   PointsDialogManager.showDialog(manager.pointsDialog);
	   Log.w("我", "这里是上传积分界面>>取消按钮");
	 }
}
