package org.briviro.zdj;

/**
 * No attribute IDs are defined, so this class stays empty.
 */
public final class R$attr {
	}
