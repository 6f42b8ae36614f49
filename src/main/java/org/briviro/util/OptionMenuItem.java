/*
 * One option-menu entry: its id, the action run when it is chosen, and its title's string
 * resource.
 */
package org.briviro.util;

public interface OptionMenuItem {

	int getId();

	void onSelect();

	/** Resource id of the item's title. */
	int getStringId();
}
