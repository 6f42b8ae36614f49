/*
 * Keeps a static list of runtime items that lasts until recycle. The menu is rebuilt from that
 * list each time it opens. A selection goes to the host's About or Exit, and also to every item
 * whose id matches.
 */
package org.briviro.core123;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import org.briviro.util.AndroidActivityProxy;
import org.briviro.util.OptionMenuItem;
import org.briviro.zdj.BriviroActivity;
import org.briviro.zdj.R;

/**
 * The activity's options menu: the runtime's items, then the host's About and Exit.
 */
public class OptionMenuManager {

	private static final ArrayList ITEMS = new ArrayList();

	/** An item replaces the one with its id, e.g. that of an earlier virtual device. */
	public static void addOptionMenuItem(OptionMenuItem item) {
		// Walks backwards so remove(i) skips no element; every earlier item with this id is
		// dropped.
		for (int i = ITEMS.size() - 1; i >= 0; i--) {
			if (((OptionMenuItem) ITEMS.get(i)).getId() == item.getId()) {
				ITEMS.remove(i);
			}
		}
		// Added at the end, so a replaced item moves to the bottom of the runtime items.
		ITEMS.add(item);
	}

	public static boolean isEmpty() {
		return ITEMS.isEmpty();
	}

	/** Titles follow each item's state, so the menu is built anew each time it opens. */
	public static void onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		for (int i = 0; i < ITEMS.size(); i++) {
			OptionMenuItem item = (OptionMenuItem) ITEMS.get(i);
			// Every item has group 0 and order 0, so the menu keeps the list's order.
			menu.add(0, item.getId(), 0, item.getStringId());
		}
		menu.add(0, BriviroActivity.OPTIONMENU_ABOUT, 0, R.string.about);
		menu.add(0, BriviroActivity.OPTIONMENU_EXIT, 0, R.string.exit_briviro);
	}

	public static void onOptionsItemSelected(MenuItem mi) {
		AndroidActivityProxy proxy = JavaApplicationManager.getInstance()
				.getAndroidActivityProxy();
		if (mi.getItemId() == BriviroActivity.OPTIONMENU_ABOUT) {
			proxy.showAbout();
		} else if (mi.getItemId() == BriviroActivity.OPTIONMENU_EXIT) {
			proxy.showExit();
		}
		// Runs after About or Exit too, so an item using one of those ids would also be selected.
		for (int i = 0; i < ITEMS.size(); i++) {
			OptionMenuItem item = (OptionMenuItem) ITEMS.get(i);
			if (item.getId() == mi.getItemId()) {
				item.onSelect();
			}
		}
	}

	public static void recycle() {
		ITEMS.clear();
	}
}
