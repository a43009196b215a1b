package com.galdalia.carrot;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050001;
        public static final int blue=0x7f050004;
        public static final int blue2=0x7f050005;
        public static final int dialog_text_color=0x7f050008;
        public static final int gray=0x7f050002;
        public static final int pink=0x7f050007;
        public static final int red=0x7f050003;
        public static final int title_blue=0x7f050006;
        public static final int white=0x7f050000;
    }
    public static final class drawable {
        public static final int arrow_left=0x7f020000;
        public static final int arrow_right=0x7f020001;
        public static final int bg_g1=0x7f020002;
        public static final int bg_g2=0x7f020003;
        public static final int bg_g3=0x7f020004;
        public static final int bg_g4=0x7f020005;
        public static final int bg_g5=0x7f020006;
        public static final int bg_g6=0x7f020007;
        public static final int bom=0x7f020008;
        public static final int btn_continue=0x7f020009;
        public static final int btn_focus=0x7f02000a;
        public static final int btn_normal=0x7f02000b;
        public static final int choose=0x7f02000c;
        public static final int dialog_bg=0x7f02000d;
        public static final int dialog_bg2=0x7f02000e;
        public static final int dialog_close=0x7f02000f;
        public static final int dialog_line=0x7f020010;
        public static final int effects=0x7f020011;
        public static final int end_g_again=0x7f020012;
        public static final int end_g_bg=0x7f020013;
        public static final int end_g_menu=0x7f020014;
        public static final int end_g_next=0x7f020015;
        public static final int exit=0x7f020016;
        public static final int g1=0x7f020017;
        public static final int g2=0x7f020018;
        public static final int g3=0x7f020019;
        public static final int g4=0x7f02001a;
        public static final int g5=0x7f02001b;
        public static final int g6=0x7f02001c;
        public static final int hammer=0x7f02001d;
        public static final int icon=0x7f02001e;
        public static final int logo=0x7f02001f;
        public static final int logo_zz=0x7f020020;
        public static final int menu_btn=0x7f020021;
        public static final int music=0x7f020022;
        public static final int play=0x7f020023;
        public static final int red_carrot=0x7f020024;
        public static final int snake=0x7f020025;
        public static final int start=0x7f020026;
        public static final int style_btn_dialog=0x7f020027;
        public static final int t_1=0x7f020028;
        public static final int t_2=0x7f020029;
        public static final int t_3=0x7f02002a;
        public static final int t_4=0x7f02002b;
        public static final int yellow_carrot=0x7f02002c;
        public static final int you_03=0x7f02002d;
    }
    public static final class id {
        public static final int btn_close=0x7f070001;
        public static final int btn_ok=0x7f070003;
        public static final int txt_message=0x7f070002;
        public static final int txt_title=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int pop_dialog=0x7f030001;
        public static final int pop_dialog2=0x7f030002;
    }
    public static final class raw {
        public static final int bg=0x7f040000;
        public static final int bom=0x7f040001;
        public static final int carrot_hit=0x7f040002;
        public static final int carrot_show=0x7f040003;
        public static final int fail=0x7f040004;
        public static final int snake=0x7f040005;
        public static final int success=0x7f040006;
        public static final int yellow_carrot=0x7f040007;
        public static final int yellow_carrot1=0x7f040008;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
}
