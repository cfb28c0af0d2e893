package com.galvivik.rateapplib;

public final class R {
    public static final class dimen {
        public static final int big = 0x7f070001;
        public static final int corners = 0x7f070003;
        public static final int extra = 0x7f070004;
        public static final int extra1 = 0x7f070005;
        public static final int extra1_5 = 0x7f070006;
        public static final int extra2 = 0x7f070007;
        public static final int extra2_25 = 0x7f070008;
        public static final int extra2_5 = 0x7f070009;
        public static final int extra3 = 0x7f07000a;
        public static final int extra3_5 = 0x7f07000c;
        public static final int extra4 = 0x7f07000d;
        public static final int frame_height = 0x7f07000f;
        public static final int frame_width = 0x7f070010;
        public static final int medium = 0x7f070011;
        public static final int size_scratch = 0x7f070013;
        public static final int small = 0x7f070014;
        public static final int sub_title = 0x7f070016;
        public static final int title_big = 0x7f070017;
        public static final int xsmall = 0x7f070018;
    }
    public static final class drawable {
        public static final int bg_corners_rate = 0x7f020044;
        public static final int btn_main = 0x7f020051;
        public static final int btn_main_bg = 0x7f020053;
        public static final int btn_main_bot = 0x7f020054;
        public static final int btn_main_normal = 0x7f020055;
        public static final int btn_main_pressed = 0x7f020057;
        public static final int star129 = 0x7f0200a1;
    }
    public static final class id {
        public static final int btnRateIt = 0x7f0c008b;
        public static final int btnRateLater = 0x7f0c008d;
        public static final int btnRateNo = 0x7f0c008e;
        public static final int icon = 0x7f0c003e;
        public static final int imageVieyw = 0x7f0c0088;
        public static final int imageVimew = 0x7f0c0087;
        public static final int imageVir4ew = 0x7f0c0085;
        public static final int imageVirew = 0x7f0c0084;
        public static final int itmageView = 0x7f0c0086;
        public static final int lyButtn = 0x7f0c008a;
        public static final int lyButtonsRate = 0x7f0c0089;
        public static final int lyLevelCosdmpleted = 0x7f0c007f;
        public static final int lyMainRate = 0x7f0c007d;
        public static final int lyMoreThadsnFive = 0x7f0c0080;
        public static final int ly_bas678969 = 0x7f0c0081;
        public static final int ly_bas7656 = 0x7f0c008c;
        public static final int scrollPddowerUps = 0x7f0c007e;
        public static final int txtScans2 = 0x7f0c0082;
        public static final int txtSubTitleScansDialog = 0x7f0c0083;
    }
    public static final class string {
        public static final int later = 0x7f060052;
        public static final int market_amazon_app_url = 0x7f060069;
        public static final int market_google_url = 0x7f06006a;
        public static final int no_thanks = 0x7f060053;
        public static final int rate = 0x7f060041;
        public static final int text_info = 0x7f060057;
    }
    public static final class layout {
        public static final int dialog_rate = 0x7f03001a;
    }
}
