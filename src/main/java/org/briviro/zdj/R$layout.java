package org.briviro.zdj;

/**
 * Layout IDs use type byte 0x03 and cover 0x00 to 0x0d, none repeated. The values carry the
 * meaning, not the order of the fields.
 */
public final class R$layout {
		public static final int main				=0x7f030004;
		
		public static final int home				=0x7f030000;	
		
		public static final int menu_pop			=0x7f030005;
		
		public static final int ranklist			=0x7f030006;
		
		public static final int ranklist_item		=0x7f030007;
		
		public static final int refresh_list_header	=0x7f030008;
		
		public static final int setlist_item		=0x7f030009;
		public static final int item_pop			=0x7f030001;
		public static final int list_head			=0x7f030003;
		
		public static final int item_user			=0x7f030002;
		
		public static final int sub_logindialog		=0x7f03000a;
		
		public static final int sub_registerdialog	=0x7f03000b;
		
		public static final int sub_uplodingdialog	=0x7f03000c;
		
		public static final int userinfo			=0x7f03000d;
	}
