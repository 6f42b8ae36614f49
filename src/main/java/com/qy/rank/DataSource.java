package com.qy.rank;

/**
 * Supplies the list data. LoadThread stores whatever getUsername returns.
 */
public interface DataSource
{
  public abstract Object getUsername();
}
