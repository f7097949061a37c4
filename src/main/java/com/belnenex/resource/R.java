package com.belnenex.resource;

public final class R {
    public static final class anim {
        public static final int picto_fadein=0x7f040000;
        public static final int picto_fadeout=0x7f040001;
    }
    public static final class drawable {
        public static final int picto_banner_border_downtop=0x7f020045;
        public static final int picto_banner_border_topdown=0x7f020046;
        public static final int picto_banner_clip_button_downtop=0x7f020047;
        public static final int picto_banner_clip_button_topdown=0x7f020048;
        public static final int picto_banner_close_button=0x7f020049;
        public static final int picto_checkbox_off_btn=0x7f02004a;
        public static final int picto_checkbox_on_btn=0x7f02004b;
        public static final int picto_custom_checkbox=0x7f02004c;
        public static final int picto_custom_optionbox=0x7f02004d;
        public static final int picto_game_inspection_12age=0x7f02004e;
        public static final int picto_game_inspection_15age=0x7f02004f;
        public static final int picto_game_inspection_crime=0x7f020050;
        public static final int picto_game_inspection_demo=0x7f020051;
        public static final int picto_game_inspection_drugs=0x7f020052;
        public static final int picto_game_inspection_entire=0x7f020053;
        public static final int picto_game_inspection_fear=0x7f020054;
        public static final int picto_game_inspection_gambling=0x7f020055;
        public static final int picto_game_inspection_greed=0x7f020056;
        public static final int picto_game_inspection_swear=0x7f020057;
        public static final int picto_game_inspection_teenage_no=0x7f020058;
        public static final int picto_game_inspection_violence=0x7f020059;
        public static final int picto_logo_landscape=0x7f02005a;
        public static final int picto_logo_portrait=0x7f02005b;
        public static final int picto_mintshop_back_btn=0x7f02005c;
        public static final int picto_mintshop_title=0x7f02005d;
        public static final int picto_mintshop_top=0x7f02005e;
        public static final int picto_notice_close_btn=0x7f02005f;
        public static final int picto_optionbox_off_btn=0x7f020060;
        public static final int picto_optionbox_on_btn=0x7f020061;
        public static final int picto_termsofuse_bg=0x7f020062;
        public static final int picto_termsofuse_brige_line=0x7f020063;
        public static final int picto_termsofuse_detail_btn=0x7f020064;
    }
    public static final class id {
        public static final int picto_banner_borderImg=0x7f0a003a;
        public static final int picto_banner_panelContent=0x7f0a0038;
        public static final int picto_banner_panelHandle=0x7f0a0037;
        public static final int picto_banner_pannelClose=0x7f0a003b;
        public static final int picto_banner_topPanel=0x7f0a0036;
        public static final int picto_banner_webview=0x7f0a0039;
        public static final int picto_game_inspection_layout1=0x7f0a003d;
        public static final int picto_game_inspection_layout2=0x7f0a003e;
        public static final int picto_game_inspection_layout3=0x7f0a003f;
        public static final int picto_game_inspection_text=0x7f0a0040;
        public static final int picto_gcm_date=0x7f0a0043;
        public static final int picto_gcm_icon=0x7f0a0041;
        public static final int picto_gcm_msg=0x7f0a0044;
        public static final int picto_gcm_title=0x7f0a0042;
        public static final int picto_logo_imgview=0x7f0a004b;
        public static final int picto_mintshop_back_btn=0x7f0a004d;
        public static final int picto_mintshop_web=0x7f0a004e;
        public static final int picto_notice_close_btn=0x7f0a0050;
        public static final int picto_notice_web=0x7f0a004f;
        public static final int picto_smspermission_approve=0x7f0a0056;
        public static final int picto_smspermission_detail=0x7f0a0058;
        public static final int picto_smspermission_detail_btn=0x7f0a0057;
        public static final int picto_smspermission_title=0x7f0a0054;
        public static final int picto_smspermission_web=0x7f0a0055;
        public static final int picto_termsofuse_agreement_chk=0x7f0a0047;
        public static final int picto_termsofuse_detail=0x7f0a0049;
        public static final int picto_termsofuse_detail_btn=0x7f0a0048;
        public static final int picto_termsofuse_detail_ok_btn=0x7f0a0053;
        public static final int picto_termsofuse_detail_title=0x7f0a0051;
        public static final int picto_termsofuse_detail_web=0x7f0a0052;
        public static final int picto_termsofuse_ok_btn=0x7f0a004a;
        public static final int picto_termsofuse_title=0x7f0a0045;
        public static final int picto_termsofuse_web=0x7f0a0046;
        public static final int picto_txt_version=0x7f0a004c;
        public static final int picto_usablelevel_imgview=0x7f0a003c;
    }
    public static final class layout {
        public static final int picto_banner_downtop=0x7f030015;
        public static final int picto_banner_topdown=0x7f030016;
        public static final int picto_game_inspection=0x7f030017;
        public static final int picto_gcm_custom_view=0x7f030018;
        public static final int picto_global_termsofuse_dialog=0x7f030019;
        public static final int picto_intro_logo=0x7f03001a;
        public static final int picto_mintshop_activity=0x7f03001b;
        public static final int picto_notice_activity=0x7f03001c;
        public static final int picto_termsofuse_detail_dialog=0x7f03001d;
        public static final int picto_termsofuse_dialog=0x7f03001e;
    }
    public static final class raw {
        public static final int picto_banner_default_en=0x7f06001a;
        public static final int picto_banner_default_img=0x7f06001b;
        public static final int picto_banner_default_kr=0x7f06001c;
        public static final int picto_mintshop_default_en=0x7f06001d;
        public static final int picto_mintshop_default_ja=0x7f06001e;
        public static final int picto_mintshop_default_ko=0x7f06001f;
        public static final int picto_mintshop_default_zh=0x7f060020;
        public static final int picto_mintshop_maintenance_en=0x7f060021;
        public static final int picto_mintshop_maintenance_ja=0x7f060022;
        public static final int picto_mintshop_maintenance_ko=0x7f060023;
        public static final int picto_mintshop_maintenance_zh=0x7f060024;
    }
    public static final class string {
        public static final int picto_game_inspection_12age=0x7f080035;
        public static final int picto_game_inspection_15age=0x7f080036;
        public static final int picto_game_inspection_entire=0x7f080034;
        public static final int picto_game_inspection_teenage_no=0x7f080037;
        public static final int picto_mintshop_get_reward_fail=0x7f080025;
        public static final int picto_mintshop_get_reward_success=0x7f080024;
        public static final int picto_network_err_msg=0x7f08003a;
        public static final int picto_network_err_title=0x7f080039;
        public static final int picto_sdk_ver=0x7f080038;
        public static final int picto_smspermission_approve=0x7f08002d;
        public static final int picto_smspermission_ok=0x7f080026;
        public static final int picto_smspermission_refuse=0x7f08002e;
        public static final int picto_smspermission_title=0x7f08002c;
        public static final int picto_smspermission_title2=0x7f080027;
        public static final int picto_smspermission_title3=0x7f080028;
        public static final int picto_termsofuse_agreement=0x7f08002b;
        public static final int picto_termsofuse_confirm=0x7f08002f;
        public static final int picto_termsofuse_detail=0x7f08002a;
        public static final int picto_termsofuse_quit=0x7f080030;
        public static final int picto_termsofuse_quit_desc=0x7f080031;
        public static final int picto_termsofuse_quit_no=0x7f080033;
        public static final int picto_termsofuse_quit_yes=0x7f080032;
        public static final int picto_termsofuse_title=0x7f080029;
    }
    public static final class style {
        public static final int PictoLoadingWheel=0x7f090003;
        public static final int PictoNoticeDialog=0x7f090002;
        public static final int PictoTermsOfUseDetailDialog=0x7f090001;
        public static final int PictoTermsOfUseDialog=0x7f090000;
    }
}
