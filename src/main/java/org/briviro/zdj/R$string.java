package org.briviro.zdj;

/**
 * String IDs use type byte 0x05 and cover 0x00 to 0x12 once each.
 * app_list_header_refresh_last_update also appears in R$drawable with a different ID, because each
 * type numbers its own entries.
 */
public final class R$string {
		public static final int app_name       = 0x7f050000;
		public static final int exit_briviro = 0x7f050001;
		public static final int about = 0x7f05000a;
		public static final int about_tri = 0x7f05000b;
		public static final int launcher = 0x7f050003;
		public static final int device = 0x7f05000d;
		public static final int skip = 0x7f05000e;
		public static final int disable_smooth_scale = 0x7f05000f;
		public static final int enable_smooth_scale = 0x7f050010;
		public static final int service_name = 0x7f05000c;
		public static final int app_list_header_refresh_down = 0x7f050011;
		public static final int app_list_header_refresh_last_update	= 0x7f050012;
		public static final int no_midlet_found = 0x7f050005;
		
		public static final int exit_cancel = 0x7f050006;
		public static final int exit_ok = 0x7f050007;
		public static final int exit_title	=	0x7f050008;
		public static final int exit_string	=	0x7f050009;
		public static final int midlet_not_found = 0x7f050002;
		public static final int restart = 0x7f050004;
	}
