package com.galbenia.easymall;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040001;
        public static final int bg_grey=0x7f04000c;
        public static final int btn_press_color=0x7f040009;
        public static final int btn_unpress_color=0x7f04000a;
        public static final int color_accent=0x7f04000d;
        public static final int color_error=0x7f04000f;
        public static final int color_success=0x7f04000e;
        public static final int dialog_bg=0x7f040007;
        public static final int divider_color=0x7f040005;
        public static final int grey=0x7f040002;
        public static final int grey_text=0x7f040003;
        public static final int msg_color=0x7f040006;
        public static final int red=0x7f04000b;
        public static final int red_deep_text=0x7f040008;
        public static final int text_color=0x7f040004;
        public static final int white=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050001;
        public static final int activity_vertical_margin=0x7f050002;
        public static final int dialog_btn_size=0x7f050004;
        public static final int dialog_padding=0x7f050000;
        public static final int dialog_size=0x7f050003;
    }
    public static final class drawable {
        public static final int bg_splash=0x7f020000;
        public static final int btn_cart_normal=0x7f020001;
        public static final int btn_cart_press=0x7f020002;
        public static final int btn_drawable_left=0x7f020003;
        public static final int btn_drawable_right=0x7f020004;
        public static final int btn_exit_agent=0x7f020005;
        public static final int btn_grey_no_enable=0x7f020006;
        public static final int btn_home_normal=0x7f020007;
        public static final int btn_home_press=0x7f020008;
        public static final int btn_mine_normal=0x7f020009;
        public static final int btn_mine_press=0x7f02000a;
        public static final int btn_order_normal=0x7f02000b;
        public static final int btn_order_press=0x7f02000c;
        public static final int btn_press=0x7f02000d;
        public static final int btn_press_drawable=0x7f020021;
        public static final int btn_product_normal=0x7f02000e;
        public static final int btn_product_press=0x7f02000f;
        public static final int btn_selector=0x7f020010;
        public static final int btn_unpress=0x7f020011;
        public static final int dialog_bg=0x7f020012;
        public static final int ic_launcher=0x7f020013;
        public static final int icon_loading=0x7f020014;
        public static final int item_cart=0x7f020015;
        public static final int item_home=0x7f020016;
        public static final int item_mine=0x7f020017;
        public static final int item_order=0x7f020018;
        public static final int item_product=0x7f020019;
        public static final int progress_bar_circle=0x7f02001a;
        public static final int progress_dialog_bg=0x7f02001b;
        public static final int red_drawable=0x7f02001f;
        public static final int shape_btn_left_press=0x7f02001c;
        public static final int shape_btn_right_press=0x7f02001d;
        public static final int shape_white=0x7f02001e;
        public static final int white_drawable=0x7f020020;
    }
    public static final class id {
        public static final int alertTitle=0x7f080017;
        public static final int btn_divider_middle=0x7f08001f;
        public static final int btn_divider_top=0x7f08001d;
        public static final int button1=0x7f08001e;
        public static final int button2=0x7f080020;
        public static final int contentPanel=0x7f080019;
        public static final int customPanel=0x7f08001c;
        public static final int dialog_et=0x7f08001b;
        public static final int dialog_title_msg=0x7f080011;
        public static final int fadein=0x7f080001;
        public static final int fall=0x7f080007;
        public static final int fliph=0x7f08000a;
        public static final int flipv=0x7f08000b;
        public static final int icon=0x7f080016;
        public static final int iv_cart=0x7f080028;
        public static final int iv_home=0x7f080024;
        public static final int iv_mine=0x7f08002c;
        public static final int iv_order=0x7f08002a;
        public static final int iv_product=0x7f080026;
        public static final int ll_bottom_item=0x7f080022;
        public static final int ll_cart=0x7f080027;
        public static final int ll_home=0x7f080023;
        public static final int ll_mine=0x7f08002b;
        public static final int ll_order=0x7f080029;
        public static final int ll_product=0x7f080025;
        public static final int main=0x7f080012;
        public static final int message=0x7f08001a;
        public static final int newspager=0x7f080006;
        public static final int parentPanel=0x7f080013;
        public static final int pb_loading=0x7f080031;
        public static final int rl_error=0x7f08002e;
        public static final int rl_loading=0x7f080030;
        public static final int rl_main=0x7f080021;
        public static final int rotatebottom=0x7f08000c;
        public static final int rotateleft=0x7f08000d;
        public static final int shake=0x7f080009;
        public static final int sidefall=0x7f080008;
        public static final int slideBottom=0x7f080005;
        public static final int slideleft=0x7f080003;
        public static final int slideright=0x7f080002;
        public static final int slidetop=0x7f080004;
        public static final int slit=0x7f08000e;
        public static final int title=0x7f080000;
        public static final int titleDivider=0x7f080018;
        public static final int title_template=0x7f080015;
        public static final int topPanel=0x7f080014;
        public static final int tv_error_retry=0x7f08002f;
        public static final int tv_splash_ad=0x7f080010;
        public static final int tv_splash_bg=0x7f08000f;
        public static final int webview=0x7f08002d;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_splash=0x7f030001;
        public static final int custom_view=0x7f030002;
        public static final int edit_dialog_layout=0x7f030003;
        public static final int m_dialog_layout=0x7f030004;
        public static final int one_btn_dialog_layout=0x7f030005;
        public static final int standard_dialog_layout=0x7f030006;
        public static final int webview_main=0x7f030007;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int app_network_error=0x7f060005;
        public static final int app_network_loading=0x7f060006;
        public static final int app_title_bar=0x7f060004;
        public static final int costomview=0x7f060003;
        public static final int hello_world=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070020;
        public static final int AppTheme=0x7f070004;
        public static final int AutoMatch=0x7f07000b;
        public static final int AutoMatch_Horizontal=0x7f070019;
        public static final int AutoMatch_Vertical=0x7f070018;
        public static final int AutoWrap=0x7f07000d;
        public static final int AutoWrap_Horizontal=0x7f07001d;
        public static final int AutoWrap_Vertical=0x7f07001c;
        public static final int DialogWindowTitle=0x7f070000;
        public static final int MatchAuto=0x7f07000a;
        public static final int MatchAuto_Horizontal=0x7f070017;
        public static final int MatchAuto_Vertical=0x7f070016;
        public static final int MatchMatch=0x7f070009;
        public static final int MatchMatch_Horizontal=0x7f070015;
        public static final int MatchMatch_Vertical=0x7f070014;
        public static final int MatchOne=0x7f07001e;
        public static final int MatchWrap=0x7f070007;
        public static final int MatchWrap_Horizontal=0x7f070011;
        public static final int MatchWrap_Vertical=0x7f070010;
        public static final int OneMatch=0x7f07001f;
        public static final int WrapAuto=0x7f07000c;
        public static final int WrapAuto_Horizontal=0x7f07001b;
        public static final int WrapAuto_Vertical=0x7f07001a;
        public static final int WrapMatch=0x7f070006;
        public static final int WrapMatch_Horizontal=0x7f07000f;
        public static final int WrapMatch_Vertical=0x7f07000e;
        public static final int WrapWrap=0x7f070008;
        public static final int WrapWrap_Horizontal=0x7f070013;
        public static final int WrapWrap_Vertical=0x7f070012;
        public static final int dialog_btn=0x7f070003;
        public static final int dialog_tran=0x7f070001;
        public static final int dialog_untran=0x7f070002;
        public static final int my_btn=0x7f070005;
    }
}
