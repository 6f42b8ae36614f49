package org.briviro.zdj;

/**
 * View IDs use type byte 0x08. The values cover 0x00 to 0x39 with no gaps and no repeats. Each
 * value must equal the compiled ID for that name, so renumbering an entry here alone breaks every
 * lookup that uses it.
 */
public final class R$id {
		public static final int ibtn_changeUser		=0x7f080032;
		
		public static final int et_userId			=0x7f080034;
		
		public static final int et_userName			=0x7f080035;
		
		public static final int et_userPassword		=0x7f080036;
		
		public static final int et_userPassword1	=0x7f080037;
		
		public static final int btn_userSubmit		=0x7f080039;
		public static final int tv_centerTitle		=0x7f080002;
		
		public static final int rl_menutitle		=0x7f080001;
		
		public static final int iv_setListIcon		=0x7f080023;
		public static final int ibtn_item			=0x7f080024;
		public static final int tv_setListName		=0x7f080025;
		public static final int rl_set				=0x7f080003;
		public static final int ll_home				=0x7f080000;
		public static final int rl_myinfo			=0x7f080005;
		public static final int tv_myName			=0x7f080006;
		public static final int tv_myScores			=0x7f080007;
		public static final int lv_setList			=0x7f080004;
		public static final int tv_myRank			=0x7f080008;
		public static final int rl_rankId			=0x7f08000a;
		public static final int popname				=0x7f080009;
		/**
		 * tvRankId (0x0b) and tv_rankId (0x1b) are distinct IDs despite their similar names. The
		 * same holds for pairs that differ only by a trailing 1, such as password and password1.
		 */
		public static final int tvRankId			=0x7f08000b;
		public static final int rl_name				=0x7f08000c;
		public static final int tvName				=0x7f08000d;
		public static final int rl_score			=0x7f08000e;
		public static final int tvRating			=0x7f08000f;
		public static final int ratingbar			=0x7f080010;
		public static final int ll_main				=0x7f080016;
		public static final int lv_popList			=0x7f080017;
		public static final int tv_ranktitle		=0x7f080018;
		public static final int lv_rankList			=0x7f080019;
		public static final int rl_rankName			=0x7f08001a;
		public static final int tv_rankId			=0x7f08001b;
		public static final int tv_rankName			=0x7f08001c;
		public static final int tv_rankScores		=0x7f08001d;
		public static final int head_arrowImageView	=0x7f080012;
		public static final int head_progressBar	=0x7f080013;
		public static final int head_tipsTextView	=0x7f080014;
		public static final int head_lastUpdatedTextView=0x7f080015;
		public static final int head_contentLayout	=0x7f080011;
		public static final int refresh_list_header_pull_down	=0x7f08001f;
		public static final int refresh_list_header_release_up	=0x7f080020;
		public static final int refresh_list_header_text		=0x7f080021;
		public static final int refresh_list_header_last_update	=0x7f080022;
		public static final int refresh_list_header_progressbar	=0x7f08001e;
		
		public static final int txt_username					=0x7f080028;
		public static final int username						=0x7f080027;
		public static final int txt_loginerror					=0x7f080026;
		public static final int password						=0x7f080029;
		public static final int txt_toregister					=0x7f08002b;
		public static final int txt_password					=0x7f08002a;
		public static final int password1						=0x7f08002c;
		public static final int txt_password1					=0x7f08002d;
		
		public static final int txt_uplodingTip					=0x7f080030;
		public static final int nicename						=0x7f08002e;
		public static final int txt_nicename					=0x7f08002f;
		
		public static final int rl_userTitle					=0x7f080031;
		public static final int myScrollView					=0x7f080033;
		public static final int tv_userSunScroes				=0x7f080038;
	}
