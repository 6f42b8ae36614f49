/*
 * Plain fields with no checks; left 0 and right 10 cover columns 0 to 9.
 */
package org.briviro.util;

/**
 * Screen area in virtual-screen pixels; right and bottom are exclusive.
 */
public class Rect {

	public int left;
	public int top;
	public int right;
	public int bottom;
}
