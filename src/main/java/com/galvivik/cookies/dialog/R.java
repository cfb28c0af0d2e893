package com.galvivik.cookies.dialog;

@SuppressWarnings("javadoc")
public final class R {

	public static final class layout {
		public static final int dialog_cookies=0x7f030019;
	}

	public static final class string {
		public static final int text1_cookies=0x7f060054;
		public static final int text2_cookies=0x7f060055;
		public static final int text3_cookies=0x7f060056;
	}
	public static final class drawable {
		public static final int close47_cookies=0x7f02006a;
	}
	public static final class id {
		public static final int button=0x7f0c007c;
		public static final int button_cookies=0x7f0c007a;
		public static final int textView_cookies=0x7f0c007b;
	}
	
}
