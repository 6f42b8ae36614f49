/*
 * Cancel button of the typed-score upload dialog. It restores the showing flag so the click closes
 * the non-cancelable dialog, and it uploads nothing.
 */
package com.qy.rank;

import android.content.DialogInterface;
import android.util.Log;

final class UploadDismissListener implements DialogInterface.OnClickListener {
	 private PointsDialogManager manager;
	 
	 UploadDismissListener(PointsDialogManager manager)
	 {
	   this.manager = manager;
	 }
	 @Override
	 public final void onClick(DialogInterface dialog, int which)
	 {
	   PointsDialogManager.showDialog(this.manager.pointsDialog);
	   Log.w("我", "这里是上传积分界面>>取消按钮");
	 }


}
