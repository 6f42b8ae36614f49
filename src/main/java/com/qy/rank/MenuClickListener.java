/*
 * Click listener that opens the account popup menu of the activity's PointsDialogManager, anchored
 * at the clicked view.
 */
package com.qy.rank;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	private UserInfoActivity activity;
	
	MenuClickListener(UserInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		PointsDialogManager manager = activity.accountManager;
		view.getRight();
		view.getBottom();
		manager.showMenu(view);
    }
}
