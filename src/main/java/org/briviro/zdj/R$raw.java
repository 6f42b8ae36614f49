package org.briviro.zdj;

/**
 * Raw resource IDs use type byte 0x04, with entries 0x00 to 0x03.
 */
public final class R$raw {
		public static final int device			= 0x7f040000;			
		
		public static final int wav0      		= 0x7f040001;
		
		public static final int wav1      		= 0x7f040002;
		
		public static final int wav2      		= 0x7f040003;
	}
