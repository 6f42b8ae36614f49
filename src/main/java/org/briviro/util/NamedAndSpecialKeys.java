/*
 * Holds, as two constant arrays, the key names that device profiles can set.
 */
package org.briviro.util;

/**
 * Key names read from the device profile as "key.&lt;name&gt;". NAME_KEYS[0] to [8] are the MIDP
 * game actions UP, DOWN, LEFT, RIGHT, FIRE and GAME_A to GAME_D; [9] is the select (ENTER) key.
 */
public interface NamedAndSpecialKeys {

	String[] NAME_KEYS = { "UP", "DOWN", "LEFT", "RIGHT", "FIRE", "GAME_A",
			"GAME_B", "GAME_C", "GAME_D", "SELECT" };

	/**
	 * The soft keys, kept apart from the game actions and select.
	 */
	String[] SPECIAL_KEYS = { "SOFT1", "SOFT2" };
}
