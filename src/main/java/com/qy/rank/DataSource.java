package com.qy.rank;

/**
 * Supplies the list data. LoadThread stores whatever loadData returns.
 */
public interface DataSource
{
  public abstract Object loadData();
}
