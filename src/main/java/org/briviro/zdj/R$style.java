package org.briviro.zdj;

/**
 * Style IDs use type byte 0x07; this one is entry 0x00.
 */
public final class R$style {
		public static final int Theme_NoBackground = 0x7f070000;
	}
