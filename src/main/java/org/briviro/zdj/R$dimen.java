package org.briviro.zdj;

/**
 * Dimension IDs use type byte 0x06, with entries 0x00 to 0x06.
 */
public final class R$dimen {
		public static final int font_plain = 0x7f060000;
		
		public static final int font_big = 0x7f060001;
		
		public static final int space = 0x7f060002;
		
		
		public static final int space1 = 0x7f060003;
		public static final int space2 = 0x7f060004;
		public static final int popw = 0x7f060005;
		
		public static final int font_user = 0x7f060006;
	}
