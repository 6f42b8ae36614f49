package org.briviro.zdj;

/**
 * Android resource IDs read 0xPPTTEEEE: package 0x7f, type 0x02 for drawables, then the entry.
 * Entries 0x00 to 0x19 are each used exactly once. Field order does not matter; each value must
 * match the compiled resource table.
 */
public final class R$drawable {
		public static final int background_main=0x7f020001;
		
		public static final int background_top=0x7f020002;
		
		public static final int boult_receive=0x7f020003;
		
		public static final int button_add_x=0x7f020004;
		
		public static final int change=0x7f020005;
		
		public static final int divider=0x7f020006;
		public static final int icon=0x7f020007;
		public static final int icon_profile=0x7f020008;
		public static final int jblineshape=0x7f020009;
		public static final int mm_title_functionframe=0x7f02000a;
		public static final int mm_title_functionframe_line=0x7f02000b;
		public static final int pkgame_btn_bg_b=0x7f02000c;
		public static final int pkgame_btn_bg_r=0x7f02000d;
		public static final int pkgame_greet=0x7f02000e;
		public static final int pkgame_layout_bg=0x7f02000f;
		public static final int pkgame_layout_bg_down=0x7f020010;
		public static final int pkgame_layout_bg_head=0x7f020011;
		public static final int pkgame_layout_bg_up=0x7f020012;
		public static final int pkgame_notify_icon=0x7f020013;
		public static final int refresh_list_pull_down=0x7f020014;
		public static final int refresh_list_release_up=0x7f020015;
		public static final int red=0x7f020016;
		public static final int white=0x7f020017;
		public static final int gray=0x7f020018;
		public static final int black = 0x7f020019;
		public static final int app_list_header_refresh_last_update = 0x7f020000;
	}
