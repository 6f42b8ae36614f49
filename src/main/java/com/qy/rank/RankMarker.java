/*
 * Empty marker interface; it is the type of PointsDialogManager's callback field.
 */
package com.qy.rank;

public interface RankMarker
{
}
