/*
 * Background thread that asks the list view's data source for data and stores the result in its
 * data field; when there is no source, data is left unchanged.
 */
package com.qy.rank;

import android.util.Log;

final class LoadThread extends Thread
{
  private RefreshHandler holder;

  LoadThread(RefreshHandler holder)
  {
    this.holder = holder;
  }

  @Override
  public final void run()
  {
    if (this.holder.listView.dataSource != null)
    {
      this.holder.listView.data = this.holder.listView.dataSource.loadData();
    }
    Log.i("list", "加载");
  }
}
