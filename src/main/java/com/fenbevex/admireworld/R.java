package com.fenbevex.admireworld;

public final class R {
    public static final class anim {
        public static final int in_bottomtop=0x7f040000;
        public static final int in_topbottom=0x7f040001;
        public static final int out_bottomtop=0x7f040002;
        public static final int out_topbottom=0x7f040003;
        /**  从右边滑入  */
        public static final int push_in=0x7f040004;
        /**  从左边滑入  */
        public static final int push_left_in=0x7f040005;
        public static final int push_left_out=0x7f040006;
        /**  从右边滑出  */
        public static final int push_out=0x7f040007;
        public static final int push_right_in=0x7f040008;
        public static final int push_right_out=0x7f040009;
        public static final int slide_in_from_bottom=0x7f04000a;
        public static final int slide_in_from_top=0x7f04000b;
        public static final int slide_in_left=0x7f04000c;
        public static final int slide_in_right=0x7f04000d;
        public static final int slide_out_left=0x7f04000e;
        public static final int slide_out_right=0x7f04000f;
        public static final int slide_out_to_bottom=0x7f040010;
        public static final int slide_out_to_top=0x7f040011;
    }
    public static final class array {
        public static final int WheelArrayDefault=0x7f070000;
        public static final int WheelArrayWeek=0x7f070001;
    }
    public static final class attr {
        public static final int borderRadius=0x7f010008;
        public static final int circleColor=0x7f01000d;
        public static final int max=0x7f010005;
        public static final int pivBorderColor=0x7f010022;
        public static final int pivBorderRadius=0x7f010024;
        public static final int pivBorderWidth=0x7f010023;
        public static final int pivPasswordColor=0x7f010025;
        public static final int pivPasswordLength=0x7f010028;
        public static final int pivPasswordRadius=0x7f010027;
        public static final int pivPasswordWidth=0x7f010026;
        public static final int radius=0x7f01000b;
        public static final int right_width=0x7f01000a;
        public static final int ringColor=0x7f01000e;
        public static final int roundColor=0x7f010000;
        public static final int roundProgressColor=0x7f010001;
        public static final int roundWidth=0x7f010002;
        public static final int strokeWidth=0x7f01000c;
        public static final int style=0x7f010007;
        public static final int textColor=0x7f010003;
        public static final int textIsDisplayable=0x7f010006;
        public static final int textSize=0x7f010004;
        public static final int type=0x7f010009;
        public static final int wheel_atmospheric=0x7f01001f;
        public static final int wheel_curtain=0x7f01001d;
        public static final int wheel_curtain_color=0x7f01001e;
        public static final int wheel_curved=0x7f010020;
        public static final int wheel_cyclic=0x7f010019;
        public static final int wheel_indicator=0x7f01001a;
        public static final int wheel_indicator_color=0x7f01001b;
        public static final int wheel_indicator_size=0x7f01001c;
        public static final int wheel_item_align=0x7f010021;
        public static final int wheel_item_space=0x7f010018;
        public static final int wheel_item_text_color=0x7f010012;
        public static final int wheel_item_text_size=0x7f010011;
        public static final int wheel_maximum_width_text=0x7f010015;
        public static final int wheel_maximum_width_text_position=0x7f010016;
        public static final int wheel_same_width=0x7f010014;
        public static final int wheel_selected_item_position=0x7f010010;
        public static final int wheel_selected_item_text_color=0x7f010013;
        public static final int wheel_visible_item_count=0x7f010017;
        public static final int wheel_data=0x7f01000f;
    }
    public static final class color {
        public static final int bg_bank=0x7f08001e;
        public static final int bg_black=0x7f080020;
        public static final int bg_blue=0x7f080027;
        public static final int bg_btn_6b=0x7f080052;
        public static final int bg_cicle=0x7f080018;
        public static final int bg_deep_gray=0x7f08001f;
        public static final int bg_gray=0x7f08001b;
        public static final int bg_green=0x7f080026;
        public static final int bg_head=0x7f080003;
        public static final int bg_light_gray=0x7f080029;
        public static final int bg_page=0x7f080002;
        public static final int bg_preview=0x7f080023;
        public static final int bg_reput=0x7f080017;
        public static final int bg_rili=0x7f080051;
        public static final int bg_seach=0x7f08001d;
        public static final int bg_shi_yellow=0x7f080025;
        public static final int bg_shop=0x7f08001c;
        public static final int bg_top=0x7f080021;
        public static final int bg_yellow=0x7f080024;
        public static final int text_city_yellow=0x7f080022;
        public static final int black=0x7f08003b;
        public static final int half_transparency=0x7f080007;
        public static final int orange=0x7f08003d;
        public static final int tab_indicator_text_selected=0x7f08002f;
        public static final int tab_indicator_text_unselected=0x7f080030;
        public static final int transparency=0x7f080006;
        public static final int white=0x7f08003a;
        public static final int xiahuaxin=0x7f080045;
        public static final int black_overlay=0x7f080031;
        public static final int bule_overlay=0x7f080033;
        public static final int none_color=0x7f080032;
        public static final int fill_color=0x7f080034;
        public static final int rl_head=0x7f080035;
        public static final int title_txt_color=0x7f080049;
        public static final int text_information=0x7f080036;
        public static final int next_color=0x7f080038;
        public static final int button_text_color=0x7f080039;
        public static final int main_color=0x7f080000;
        public static final int province_line_border=0x7f080001;
        public static final int date_normal=0x7f08002b;
        public static final int gold=0x7f08002c;
        public static final int canvas=0x7f08002d;
        public static final int tab_bg=0x7f08002e;
        public static final int red=0x7f08003c;
        public static final int text_has_attestation=0x7f080012;
        public static final int enroll=0x7f080008;
        public static final int splite_line_color=0x7f080005;
        public static final int publising=0x7f080028;
        public static final int pull_refresh_textview=0x7f08002a;
        public static final int circle_color=0x7f08004a;
        public static final int ring_color=0x7f08004b;
        public static final int viewfinder_mask=0x7f08004e;
        public static final int result_view=0x7f08004d;
        public static final int possible_result_points=0x7f08004f;
        public static final int text_gray=0x7f080014;
        public static final int text_red=0x7f080016;
        public static final int line_color=0x7f080004;
        public static final int text_yellow=0x7f080010;
        public static final int bk_gray=0x7f080046;
        public static final int button_bg=0x7f080041;
        public static final int button_gray=0x7f080042;
        public static final int color_f9=0x7f08000d;
        public static final int deep_gray=0x7f08003f;
        public static final int dialog_text=0x7f08000e;
        public static final int gray=0x7f08003e;
        public static final int header_bg_common=0x7f080048;
        public static final int information_text=0x7f080037;
        public static final int line=0x7f080009;
        public static final int pay_state1_text=0x7f080047;
        public static final int send_code=0x7f08001a;
        public static final int shop_class_price=0x7f080050;
        public static final int task_content_text=0x7f080054;
        public static final int task_title_text=0x7f080053;
        public static final int text_66=0x7f080013;
        public static final int text_bid_first=0x7f08000a;
        public static final int text_bid_second=0x7f08000b;
        public static final int text_bid_third=0x7f08000c;
        public static final int text_black=0x7f080043;
        public static final int text_blue=0x7f080044;
        public static final int text_green=0x7f08000f;
        public static final int text_hint=0x7f080011;
        public static final int text_main=0x7f080015;
        public static final int text_money=0x7f080019;
        public static final int tv_ring=0x7f08004c;
        public static final int work=0x7f080040;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
        public static final int WheelItemTextSize=0x7f090002;
        public static final int WheelItemSpace=0x7f090003;
        public static final int WheelIndicatorSize=0x7f090004;
        public static final int rdo1=0x7f090005;
        public static final int rdo2=0x7f090006;
        public static final int rdo3=0x7f090007;
        public static final int rdo4=0x7f090008;
        public static final int rdo5=0x7f090009;
        public static final int rdo6=0x7f09000a;
        public static final int text_22px=0x7f09000b;
        public static final int text_24px=0x7f09000c;
        public static final int text_26px=0x7f09000d;
        public static final int text_28px=0x7f09000e;
        public static final int text_30px=0x7f09000f;
        public static final int text_32px=0x7f090010;
        public static final int text_34px=0x7f090011;
        public static final int text_38px=0x7f090012;
        public static final int text_42px=0x7f090013;
        public static final int text_44px=0x7f090014;
        public static final int text_60px=0x7f090015;
        public static final int text_78px=0x7f090016;
    }
    public static final class drawable {
        public static final int add_faceback=0x7f020000;
        public static final int add_view=0x7f020001;
        public static final int addbank=0x7f020002;
        public static final int address_delete_btn=0x7f020003;
        public static final int albm_not_select=0x7f020004;
        public static final int albm_select=0x7f020005;
        public static final int album_sure=0x7f020006;
        public static final int app_list_corner_round=0x7f020007;
        public static final int app_list_corner_round_10=0x7f020008;
        public static final int app_list_corner_round_5=0x7f020009;
        public static final int app_list_corner_round_bottom=0x7f02000a;
        public static final int app_list_corner_round_top=0x7f02000b;
        public static final int bankcard=0x7f02000c;
        public static final int bankicon=0x7f02000d;
        public static final int banner=0x7f02000e;
        public static final int beijing=0x7f02000f;
        public static final int bg_button=0x7f020010;
        public static final int bg_buy_title_down=0x7f020011;
        public static final int bg_buy_title_up=0x7f020012;
        public static final int bg_checkbox=0x7f020013;
        public static final int bg_gray_win_bid_rank_time=0x7f020014;
        public static final int bg_label_gray=0x7f020015;
        public static final int bg_progressbar_style=0x7f020016;
        public static final int bg_red_circle=0x7f020017;
        public static final int bg_sale_title_down=0x7f020018;
        public static final int bg_sale_title_up=0x7f020019;
        public static final int bg_search=0x7f02001a;
        public static final int bg_seekbar=0x7f02001b;
        public static final int bg_stroke_gray=0x7f02001c;
        public static final int bg_vote=0x7f02001d;
        public static final int bg_vote_gray=0x7f02001e;
        public static final int bg_win_bid_rank_time=0x7f02001f;
        public static final int biaoqian=0x7f020020;
        public static final int bt_extends=0x7f020021;
        public static final int calendar_item_bg1=0x7f020022;
        public static final int calendar_item_bg2=0x7f020023;
        public static final int cb_confirm=0x7f020024;
        public static final int chair=0x7f020025;
        public static final int changan=0x7f020026;
        public static final int chanpan=0x7f020027;
        public static final int chenghao=0x7f020028;
        public static final int chenghao1=0x7f020029;
        public static final int chenghao22=0x7f02002a;
        public static final int cjhenghao33=0x7f02002b;
        public static final int corners_bg=0x7f02002c;
        public static final int delete_white1=0x7f02002d;
        public static final int denglu=0x7f02002e;
        public static final int denglumima=0x7f02002f;
        public static final int denglushoujihao=0x7f020030;
        public static final int dianjishangchuan=0x7f020031;
        public static final int discuss=0x7f020032;
        public static final int dot_bg1=0x7f020033;
        public static final int dot_bg2=0x7f020034;
        public static final int dot_focused=0x7f020035;
        public static final int dot_normal=0x7f020036;
        public static final int et_label_bg=0x7f020037;
        public static final int fanhui=0x7f020038;
        public static final int faxian=0x7f020039;
        public static final int guanzhu=0x7f02003a;
        public static final int head_image=0x7f02003b;
        public static final int home_logo=0x7f02003c;
        public static final int homepage=0x7f02003d;
        public static final int homepage_logo=0x7f02003e;
        public static final int homepage_search_bg=0x7f02003f;
        public static final int huikuang=0x7f020040;
        public static final int huoquyanzhengma=0x7f020041;
        public static final int huoquyanzhengma_kedianji=0x7f020042;
        public static final int ic_cancle=0x7f020043;
        public static final int ic_launcher=0x7f020044;
        public static final int icon_green_arrow_down=0x7f020045;
        public static final int icon_green_arrow_up=0x7f020046;
        public static final int image_error=0x7f020047;
        public static final int image_no=0x7f020048;
        public static final int img_arrow_down=0x7f020049;
        public static final int img_arrow_right=0x7f02004a;
        public static final int img_arrow_up=0x7f02004b;
        public static final int img_balance=0x7f02004c;
        public static final int img_checked=0x7f02004d;
        public static final int img_clock=0x7f02004e;
        public static final int img_default=0x7f02004f;
        public static final int img_delete=0x7f020050;
        public static final int img_delete_task=0x7f020051;
        public static final int img_edit=0x7f020052;
        public static final int img_find=0x7f020053;
        public static final int img_find2=0x7f020054;
        public static final int img_hidden=0x7f020055;
        public static final int img_homepage=0x7f020056;
        public static final int img_homepage2=0x7f020057;
        public static final int img_homepage3=0x7f020058;
        public static final int img_industry1=0x7f020059;
        public static final int img_industry2=0x7f02005a;
        public static final int img_interest1=0x7f02005b;
        public static final int img_interest2=0x7f02005c;
        public static final int img_isfree=0x7f02005d;
        public static final int img_ispay=0x7f02005e;
        public static final int img_login_logo=0x7f02005f;
        public static final int img_logo=0x7f020060;
        public static final int img_mine=0x7f020061;
        public static final int img_mine2=0x7f020062;
        public static final int img_open=0x7f020063;
        public static final int img_plan_num=0x7f020064;
        public static final int img_plat=0x7f020065;
        public static final int img_plat2=0x7f020066;
        public static final int img_refresh=0x7f020067;
        public static final int img_show=0x7f020068;
        public static final int img_shrink=0x7f020069;
        public static final int img_star1=0x7f02006a;
        public static final int img_star2=0x7f02006b;
        public static final int img_task_share=0x7f02006c;
        public static final int img_unchecked=0x7f02006d;
        public static final int img_vote_num=0x7f02006e;
        public static final int img_wecat_pay=0x7f02006f;
        public static final int iv_like_bg=0x7f020070;
        public static final int jinru=0x7f020071;
        public static final int jizhumima=0x7f020072;
        public static final int jubao=0x7f020073;
        public static final int jubao_weixuanz=0x7f020074;
        public static final int label_shareholder=0x7f020075;
        public static final int lankuang=0x7f020076;
        public static final int like=0x7f020077;
        public static final int list_null=0x7f020078;
        public static final int listview_diver=0x7f020079;
        public static final int loading_01=0x7f02007a;
        public static final int loading_02=0x7f02007b;
        public static final int loading_03=0x7f02007c;
        public static final int loading_04=0x7f02007d;
        public static final int loading_05=0x7f02007e;
        public static final int loading_06=0x7f02007f;
        public static final int loading_07=0x7f020080;
        public static final int loading_08=0x7f020081;
        public static final int loading_09=0x7f020082;
        public static final int loading_10=0x7f020083;
        public static final int loading_11=0x7f020084;
        public static final int loading_12=0x7f020085;
        public static final int loading_13=0x7f020086;
        public static final int loading_14=0x7f020087;
        public static final int loading_15=0x7f020088;
        public static final int loading_16=0x7f020089;
        public static final int loading_17=0x7f02008a;
        public static final int loading_18=0x7f02008b;
        public static final int login_button_bg1=0x7f02008c;
        public static final int login_button_bg2=0x7f02008d;
        public static final int login_image=0x7f02008e;
        public static final int man_img=0x7f02008f;
        public static final int many_label=0x7f020090;
        public static final int mine=0x7f020091;
        public static final int mine_background=0x7f020092;
        public static final int most_votes_reward=0x7f020093;
        public static final int my_attend=0x7f020094;
        public static final int my_drafts=0x7f020095;
        public static final int my_message=0x7f020096;
        public static final int my_setting=0x7f020097;
        public static final int my_share=0x7f020098;
        public static final int my_shares=0x7f020099;
        public static final int my_title=0x7f02009a;
        public static final int my_wallet=0x7f02009b;
        public static final int nicheng=0x7f02009c;
        public static final int opposition=0x7f02009d;
        public static final int oppositioned=0x7f02009e;
        public static final int pay_state1=0x7f02009f;
        public static final int pay_state2=0x7f0200a0;
        public static final int pay_state_button_bg1=0x7f0200a1;
        public static final int pay_state_button_bg2=0x7f0200a2;
        public static final int pengyouquan=0x7f0200a3;
        public static final int performance_value=0x7f0200a4;
        public static final int pic_choose_selector=0x7f0200a5;
        public static final int pinglun=0x7f0200a6;
        public static final int pingtai=0x7f0200a7;
        public static final int plugin_camera_choosed=0x7f0200a8;
        public static final int popup=0x7f0200a9;
        public static final int progress_circular=0x7f0200aa;
        public static final int publish=0x7f0200ab;
        public static final int push=0x7f0200ac;
        public static final int qidongye=0x7f0200ad;
        public static final int qq=0x7f0200ae;
        public static final int quedenmima=0x7f0200af;
        public static final int quedenxinmima=0x7f0200b0;
        public static final int radiobtn_bg=0x7f0200b1;
        public static final int radiobtn_selector=0x7f0200b2;
        public static final int radiobutton_bk1=0x7f0200b3;
        public static final int radiobutton_bk2=0x7f0200b4;
        public static final int radiobutton_bk3=0x7f0200b5;
        public static final int radiobutton_bk4=0x7f0200b6;
        public static final int radiobutton_bk5=0x7f0200b7;
        public static final int radiobutton_bk6=0x7f0200b8;
        public static final int recommendation_code=0x7f0200b9;
        public static final int registration_code=0x7f0200ba;
        public static final int riliyou=0x7f0200bb;
        public static final int rilizuo=0x7f0200bc;
        public static final int search_09=0x7f0200bd;
        public static final int search_label=0x7f0200be;
        public static final int shareholder_label=0x7f0200bf;
        public static final int shengyutianshu1=0x7f0200c0;
        public static final int small_img_del=0x7f0200c1;
        public static final int ssdk_auth_title_back=0x7f0200c2;
        public static final int ssdk_back_arr=0x7f0200c3;
        public static final int ssdk_logo=0x7f0200c4;
        public static final int ssdk_oks_classic_platform_cell_back=0x7f0200c5;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor=0x7f0200f8;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel=0x7f0200f9;
        public static final int ssdk_oks_classic_progressbar=0x7f0200c6;
        public static final int ssdk_oks_ptr_ptr=0x7f0200c7;
        public static final int ssdk_title_div=0x7f0200c8;
        public static final int start_up_img=0x7f0200c9;
        public static final int support=0x7f0200ca;
        public static final int supported=0x7f0200cb;
        public static final int task_category1=0x7f0200cc;
        public static final int task_category2=0x7f0200cd;
        public static final int task_category3=0x7f0200ce;
        public static final int task_category4=0x7f0200cf;
        public static final int task_category5=0x7f0200d0;
        public static final int task_category6=0x7f0200d1;
        public static final int task_category7=0x7f0200d2;
        public static final int task_category8=0x7f0200d3;
        public static final int task_category9=0x7f0200d4;
        public static final int task_more=0x7f0200d5;
        public static final int tasks_label=0x7f0200d6;
        public static final int tongyiyuedu=0x7f0200d7;
        public static final int tuijianm=0x7f0200d8;
        public static final int tuijianma=0x7f0200d9;
        public static final int un_mine=0x7f0200da;
        public static final int unfaxian=0x7f0200db;
        public static final int unhomepage=0x7f0200dc;
        public static final int unjizhumima=0x7f0200dd;
        public static final int unpingtai=0x7f0200de;
        public static final int unpublish=0x7f0200df;
        public static final int untongyiyuedu=0x7f0200e0;
        public static final int userinfo_bg=0x7f0200e1;
        public static final int vote_text_bg_gray=0x7f0200e2;
        public static final int walletbound=0x7f0200e3;
        public static final int walletdelete=0x7f0200e4;
        public static final int walletreflect=0x7f0200e5;
        public static final int walletshare=0x7f0200e6;
        public static final int weiguanz=0x7f0200e7;
        public static final int weixin=0x7f0200e8;
        public static final int welcome1=0x7f0200e9;
        public static final int welcome2=0x7f0200ea;
        public static final int welcome3=0x7f0200eb;
        public static final int welcome4=0x7f0200ec;
        public static final int woman_img=0x7f0200ed;
        public static final int xialaxuanz=0x7f0200ee;
        public static final int xiangshangla=0x7f0200ef;
        public static final int xinlang=0x7f0200f0;
        public static final int yanzhengma=0x7f0200f1;
        public static final int yihangka=0x7f0200f2;
        public static final int yuanmima=0x7f0200f3;
        public static final int zan_gray=0x7f0200f4;
        public static final int zan_white=0x7f0200f5;
        public static final int zhifubao=0x7f0200f6;
        public static final int zuigaotoupiaojianghuojiangli=0x7f0200f7;
    }
    public static final class id {
        public static final int FILL=0x7f0d0000;
        public static final int STROKE=0x7f0d0001;
        public static final int ablv_homepage=0x7f0d0170;
        public static final int ablv_myconsultation=0x7f0d0098;
        public static final int action_settings=0x7f0d0259;
        public static final int bottom_layout=0x7f0d000b;
        public static final int bottom_lineDots=0x7f0d022c;
        public static final int bottom_myviewPager=0x7f0d022b;
        public static final int bt_add=0x7f0d0123;
        public static final int bt_complete=0x7f0d0105;
        public static final int bt_confirm=0x7f0d0035;
        public static final int bt_get_code=0x7f0d005b;
        public static final int bt_login=0x7f0d006a;
        public static final int bt_logout=0x7f0d012b;
        public static final int bt_next=0x7f0d0022;
        public static final int bt_pay=0x7f0d00f1;
        public static final int bt_reflect=0x7f0d00fd;
        public static final int bt_save=0x7f0d0041;
        public static final int bt_send=0x7f0d004d;
        public static final int bt_submit=0x7f0d0031;
        public static final int bt_to_homepage=0x7f0d00f4;
        public static final int bt_validation=0x7f0d0147;
        public static final int btn_cancel=0x7f0d015f;
        public static final int btn_next=0x7f0d0103;
        public static final int btn_send=0x7f0d0104;
        public static final int btn_sure=0x7f0d0160;
        public static final int cancel=0x7f0d0159;
        public static final int cb_confirm=0x7f0d0100;
        public static final int cb_remember_pass=0x7f0d0068;
        public static final int center=0x7f0d0004;
        public static final int choosedbt=0x7f0d011a;
        public static final int circle=0x7f0d0002;
        public static final int clv_Interest=0x7f0d0146;
        public static final int clv_historylabel=0x7f0d0122;
        public static final int clv_industry=0x7f0d0144;
        public static final int clv_mylabel=0x7f0d00de;
        public static final int clv_titles=0x7f0d0141;
        public static final int content=0x7f0d014a;
        public static final int empty_view=0x7f0d0018;
        public static final int et_amount=0x7f0d00ee;
        public static final int et_bank=0x7f0d001f;
        public static final int et_bank_card=0x7f0d001c;
        public static final int et_content=0x7f0d0045;
        public static final int et_duration=0x7f0d00e7;
        public static final int et_faceback=0x7f0d004a;
        public static final int et_identifying_code=0x7f0d005a;
        public static final int et_input=0x7f0d0023;
        public static final int et_label=0x7f0d0155;
        public static final int et_lianhanghao=0x7f0d0021;
        public static final int et_name=0x7f0d001b;
        public static final int et_nickname=0x7f0d0030;
        public static final int et_number=0x7f0d00f9;
        public static final int et_password=0x7f0d0066;
        public static final int et_password1=0x7f0d0032;
        public static final int et_password2=0x7f0d0033;
        public static final int et_password3=0x7f0d0034;
        public static final int et_persons=0x7f0d00e9;
        public static final int et_phone=0x7f0d0057;
        public static final int et_referral_code=0x7f0d00fe;
        public static final int et_search=0x7f0d0010;
        public static final int et_sum=0x7f0d00e4;
        public static final int et_sum1=0x7f0d019a;
        public static final int et_title=0x7f0d00d4;
        public static final int expand_collapse=0x7f0d01eb;
        public static final int expandable_text=0x7f0d01ea;
        public static final int find_viewpager=0x7f0d016e;
        public static final int fl_right=0x7f0d0053;
        public static final int fl_tags=0x7f0d01fa;
        public static final int fl_titles=0x7f0d0085;
        public static final int flipper=0x7f0d0193;
        public static final int fragement_five=0x7f0d0070;
        public static final int fragement_four=0x7f0d006f;
        public static final int fragement_list=0x7f0d0190;
        public static final int fragement_one=0x7f0d006d;
        public static final int fragement_profit=0x7f0d018f;
        public static final int fragement_two=0x7f0d006e;
        public static final int getui_big_bigtext_defaultView=0x7f0d01cd;
        public static final int getui_big_bigview_defaultView=0x7f0d01cc;
        public static final int getui_big_defaultView=0x7f0d01c4;
        public static final int getui_big_default_Content=0x7f0d01c3;
        public static final int getui_big_imageView_headsup=0x7f0d01c1;
        public static final int getui_big_imageView_headsup2=0x7f0d01bc;
        public static final int getui_big_notification=0x7f0d01c8;
        public static final int getui_big_notification_content=0x7f0d01cb;
        public static final int getui_big_notification_date=0x7f0d01c6;
        public static final int getui_big_notification_icon=0x7f0d01c5;
        public static final int getui_big_notification_icon2=0x7f0d01c7;
        public static final int getui_big_notification_title=0x7f0d01c9;
        public static final int getui_big_notification_title_center=0x7f0d01ca;
        public static final int getui_big_text_headsup=0x7f0d01c2;
        public static final int getui_bigview_banner=0x7f0d01b9;
        public static final int getui_bigview_expanded=0x7f0d01b8;
        public static final int getui_headsup_banner=0x7f0d01bb;
        public static final int getui_icon_headsup=0x7f0d01bd;
        public static final int getui_message_headsup=0x7f0d01c0;
        public static final int getui_notification_L=0x7f0d01d6;
        public static final int getui_notification_L_context=0x7f0d01db;
        public static final int getui_notification_L_icon=0x7f0d01cf;
        public static final int getui_notification_L_line1=0x7f0d01d3;
        public static final int getui_notification_L_line2=0x7f0d01d7;
        public static final int getui_notification_L_line3=0x7f0d01da;
        public static final int getui_notification_L_right_icon=0x7f0d01dc;
        public static final int getui_notification_L_time=0x7f0d01d9;
        public static final int getui_notification__style2_title=0x7f0d01b2;
        public static final int getui_notification_bg=0x7f0d01aa;
        public static final int getui_notification_date=0x7f0d01ac;
        public static final int getui_notification_download_L=0x7f0d01d0;
        public static final int getui_notification_download_content=0x7f0d01b6;
        public static final int getui_notification_download_content_L=0x7f0d01d4;
        public static final int getui_notification_download_info_L=0x7f0d01d5;
        public static final int getui_notification_download_progressBar_L=0x7f0d01d2;
        public static final int getui_notification_download_progressbar=0x7f0d01b7;
        public static final int getui_notification_download_title_L=0x7f0d01d1;
        public static final int getui_notification_headsup=0x7f0d01ba;
        public static final int getui_notification_icon=0x7f0d01ab;
        public static final int getui_notification_icon2=0x7f0d01ad;
        public static final int getui_notification_l_layout=0x7f0d01ce;
        public static final int getui_notification_style1=0x7f0d01ae;
        public static final int getui_notification_style1_content=0x7f0d01b0;
        public static final int getui_notification_style1_title=0x7f0d01af;
        public static final int getui_notification_style2=0x7f0d01b1;
        public static final int getui_notification_style3=0x7f0d01b3;
        public static final int getui_notification_style3_content=0x7f0d01b4;
        public static final int getui_notification_style4=0x7f0d01b5;
        public static final int getui_notification_title_L=0x7f0d01d8;
        public static final int getui_root_view=0x7f0d01a9;
        public static final int getui_time_headsup=0x7f0d01bf;
        public static final int getui_title_headsup=0x7f0d01be;
        public static final int gv_add_image=0x7f0d0049;
        public static final int gv_category=0x7f0d0089;
        public static final int gv_images=0x7f0d021a;
        public static final int gv_plan_images=0x7f0d01e9;
        public static final int gv_post_images=0x7f0d01f9;
        public static final int gv_task_images=0x7f0d0219;
        public static final int homepage_notice=0x7f0d0172;
        public static final int homepage_notice_vf=0x7f0d022d;
        public static final int horizontalScrollView=0x7f0d008c;
        public static final int hsv_category=0x7f0d0088;
        public static final int image_view=0x7f0d0117;
        public static final int img1=0x7f0d008f;
        public static final int img_alipay=0x7f0d011c;
        public static final int img_balance=0x7f0d011e;
        public static final int img_label=0x7f0d0084;
        public static final int img_wechat=0x7f0d011d;
        public static final int item_left=0x7f0d0212;
        public static final int item_right=0x7f0d0215;
        public static final int item_right_delete=0x7f0d0216;
        public static final int iv_=0x7f0d010b;
        public static final int iv_Remember=0x7f0d0233;
        public static final int iv_SinaWeibo=0x7f0d012f;
        public static final int iv_WechatMoments=0x7f0d0132;
        public static final int iv_arrow=0x7f0d0195;
        public static final int iv_back=0x7f0d003b;
        public static final int iv_bank=0x7f0d01ec;
        public static final int iv_bole=0x7f0d0234;
        public static final int iv_chidao=0x7f0d014e;
        public static final int iv_del=0x7f0d021f;
        public static final int iv_extends=0x7f0d021b;
        public static final int iv_extends1=0x7f0d00aa;
        public static final int iv_extends2=0x7f0d00ad;
        public static final int iv_extends3=0x7f0d00b0;
        public static final int iv_extends4=0x7f0d00b3;
        public static final int iv_follow=0x7f0d023b;
        public static final int iv_friends=0x7f0d012d;
        public static final int iv_governors=0x7f0d0235;
        public static final int iv_guide_imgage=0x7f0d014c;
        public static final int iv_happy=0x7f0d0232;
        public static final int iv_head_img=0x7f0d009b;
        public static final int iv_head_right=0x7f0d0054;
        public static final int iv_image=0x7f0d0209;
        public static final int iv_img=0x7f0d020a;
        public static final int iv_imgLabel=0x7f0d0228;
        public static final int iv_innovation=0x7f0d0236;
        public static final int iv_item_img=0x7f0d020f;
        public static final int iv_logo1=0x7f0d0016;
        public static final int iv_model=0x7f0d0231;
        public static final int iv_null_img=0x7f0d00bb;
        public static final int iv_page=0x7f0d016f;
        public static final int iv_pay_state=0x7f0d013b;
        public static final int iv_positive_energy=0x7f0d0237;
        public static final int iv_pull=0x7f0d0246;
        public static final int iv_qingjia=0x7f0d0150;
        public static final int iv_report=0x7f0d022e;
        public static final int iv_search=0x7f0d0012;
        public static final int iv_set_nodisturb=0x7f0d0126;
        public static final int iv_sex=0x7f0d0223;
        public static final int iv_showers=0x7f0d0230;
        public static final int iv_title=0x7f0d01ed;
        public static final int iv_type1=0x7f0d022f;
        public static final int iv_wechat=0x7f0d0130;
        public static final int iv_zhaotui=0x7f0d014f;
        public static final int lay=0x7f0d008e;
        public static final int left=0x7f0d0005;
        public static final int line=0x7f0d020d;
        public static final int lineDots=0x7f0d022a;
        public static final int listViewItem=0x7f0d021c;
        public static final int ll_add_view1=0x7f0d00da;
        public static final int ll_add_view2=0x7f0d00dc;
        public static final int ll_agree_provision=0x7f0d00ff;
        public static final int ll_bank=0x7f0d0217;
        public static final int ll_content=0x7f0d0044;
        public static final int ll_count_down=0x7f0d0205;
        public static final int ll_datas=0x7f0d019d;
        public static final int ll_date=0x7f0d0151;
        public static final int ll_discuss=0x7f0d01fe;
        public static final int ll_financial_data=0x7f0d0194;
        public static final int ll_foot=0x7f0d015e;
        public static final int ll_head_image=0x7f0d0080;
        public static final int ll_history=0x7f0d010c;
        public static final int ll_homepage_head=0x7f0d01dd;
        public static final int ll_images=0x7f0d0048;
        public static final int ll_industry=0x7f0d0143;
        public static final int ll_interest=0x7f0d0145;
        public static final int ll_ishidden=0x7f0d00d1;
        public static final int ll_item=0x7f0d01ef;
        public static final int ll_jizhumima=0x7f0d0067;
        public static final int ll_label=0x7f0d014d;
        public static final int ll_labels1=0x7f0d0120;
        public static final int ll_left=0x7f0d01fc;
        public static final int ll_lineDots=0x7f0d005e;
        public static final int ll_man=0x7f0d009e;
        public static final int ll_material=0x7f0d021e;
        public static final int ll_next=0x7f0d005c;
        public static final int ll_num_limit1=0x7f0d00d5;
        public static final int ll_num_limit2=0x7f0d00d0;
        public static final int ll_pages_number=0x7f0d0062;
        public static final int ll_pay_money=0x7f0d013d;
        public static final int ll_pay_state=0x7f0d013a;
        public static final int ll_plan_reply=0x7f0d0225;
        public static final int ll_pre=0x7f0d0056;
        public static final int ll_programmes=0x7f0d00db;
        public static final int ll_publish_head=0x7f0d0043;
        public static final int ll_publish_next=0x7f0d00d8;
        public static final int ll_received1=0x7f0d00a9;
        public static final int ll_received2=0x7f0d00ac;
        public static final int ll_right=0x7f0d01e2;
        public static final int ll_root_reTitle=0x7f0d00eb;
        public static final int ll_search=0x7f0d016b;
        public static final int ll_send=0x7f0d004e;
        public static final int ll_setfree=0x7f0d00df;
        public static final int ll_share=0x7f0d0200;
        public static final int ll_show_result=0x7f0d024e;
        public static final int ll_single_price=0x7f0d024b;
        public static final int ll_states=0x7f0d0213;
        public static final int ll_tabel=0x7f0d00dd;
        public static final int ll_task_price1=0x7f0d01f2;
        public static final int ll_task_price2=0x7f0d01f6;
        public static final int ll_task_result=0x7f0d024d;
        public static final int ll_task_result1=0x7f0d0250;
        public static final int ll_task_result2=0x7f0d0253;
        public static final int ll_tasks=0x7f0d00ea;
        public static final int ll_title=0x7f0d0037;
        public static final int ll_title_top=0x7f0d0149;
        public static final int ll_total_task=0x7f0d008b;
        public static final int ll_two=0x7f0d024f;
        public static final int ll_type2=0x7f0d0187;
        public static final int ll_unreceived1=0x7f0d00af;
        public static final int ll_unreceived2=0x7f0d00b2;
        public static final int ll_userinfo=0x7f0d0240;
        public static final int ll_userinfo_head=0x7f0d0239;
        public static final int ll_view_more=0x7f0d0203;
        public static final int ll_woman=0x7f0d00a0;
        public static final int ll_zishu=0x7f0d004b;
        public static final int lllayout=0x7f0d0092;
        public static final int load_progressBar=0x7f0d0165;
        public static final int ls_programmes=0x7f0d008a;
        public static final int ls_reply=0x7f0d0148;
        public static final int ls_results=0x7f0d0254;
        public static final int lv_allres=0x7f0d003f;
        public static final int lv_bank=0x7f0d0014;
        public static final int lv_choosed=0x7f0d0040;
        public static final int lv_history=0x7f0d0061;
        public static final int lv_hostory=0x7f0d010e;
        public static final int lv_imageFolders=0x7f0d00cf;
        public static final int lv_industry=0x7f0d0038;
        public static final int lv_reflect=0x7f0d0097;
        public static final int lv_res=0x7f0d0163;
        public static final int lv_titles=0x7f0d0039;
        public static final int lv_titles1=0x7f0d00ab;
        public static final int lv_titles2=0x7f0d00ae;
        public static final int lv_titles3=0x7f0d00b1;
        public static final int lv_titles4=0x7f0d00b4;
        public static final int mablv_report=0x7f0d0102;
        public static final int main_bottom=0x7f0d0072;
        public static final int main_line=0x7f0d0071;
        public static final int main_radio_five=0x7f0d007f;
        public static final int main_radio_four=0x7f0d007c;
        public static final int main_radio_four_count=0x7f0d007d;
        public static final int main_radio_one=0x7f0d0074;
        public static final int main_radio_one_count=0x7f0d0075;
        public static final int main_radio_three=0x7f0d007a;
        public static final int main_radio_two=0x7f0d0077;
        public static final int main_radio_two_count=0x7f0d0078;
        public static final int mlv_pay_method=0x7f0d011b;
        public static final int myGrid=0x7f0d000e;
        public static final int my_calss_list=0x7f0d0042;
        public static final int my_faceback_list=0x7f0d0164;
        public static final int my_message_list=0x7f0d0091;
        public static final int my_notice_list=0x7f0d00b9;
        public static final int my_programme_list=0x7f0d018a;
        public static final int my_publish_list=0x7f0d018b;
        public static final int my_ranking_list1=0x7f0d0199;
        public static final int my_ranking_list2=0x7f0d016a;
        public static final int my_ranking_list3=0x7f0d0168;
        public static final int my_recommendation_code=0x7f0d017f;
        public static final int my_reward_list=0x7f0d0109;
        public static final int my_setting=0x7f0d0183;
        public static final int my_value_list=0x7f0d00ce;
        public static final int my_votes_list=0x7f0d018d;
        public static final int mydrafts_list1=0x7f0d018c;
        public static final int mydrafts_list2=0x7f0d0186;
        public static final int myviewPager=0x7f0d0229;
        public static final int notice_tv=0x7f0d0238;
        public static final int null_text=0x7f0d00bc;
        public static final int ok_button=0x7f0d0009;
        public static final int passwordInputView=0x7f0d015c;
        public static final int pb_listview_header=0x7f0d0247;
        public static final int progressbar=0x7f0d000f;
        public static final int reply_list=0x7f0d0051;
        public static final int right=0x7f0d0006;
        public static final int rl_SinaWeibo=0x7f0d012e;
        public static final int rl_WechatMoments=0x7f0d0131;
        public static final int rl_about=0x7f0d0129;
        public static final int rl_activity_head=0x7f0d003a;
        public static final int rl_alipay=0x7f0d0024;
        public static final int rl_balance=0x7f0d002b;
        public static final int rl_bank=0x7f0d00f5;
        public static final int rl_birthday=0x7f0d00a2;
        public static final int rl_bound=0x7f0d00b8;
        public static final int rl_cancel=0x7f0d0157;
        public static final int rl_change=0x7f0d00c1;
        public static final int rl_change_password=0x7f0d0124;
        public static final int rl_choose=0x7f0d001d;
        public static final int rl_clear_cache=0x7f0d0127;
        public static final int rl_content=0x7f0d015d;
        public static final int rl_cumulative=0x7f0d00bd;
        public static final int rl_duration=0x7f0d00e6;
        public static final int rl_feedback=0x7f0d012a;
        public static final int rl_forget=0x7f0d00c2;
        public static final int rl_history=0x7f0d00bf;
        public static final int rl_industry=0x7f0d00a5;
        public static final int rl_interest=0x7f0d00a7;
        public static final int rl_item=0x7f0d01e0;
        public static final int rl_item_ranking=0x7f0d0222;
        public static final int rl_keyboard=0x7f0d006c;
        public static final int rl_list=0x7f0d0185;
        public static final int rl_my_attend=0x7f0d0173;
        public static final int rl_my_drafts=0x7f0d017b;
        public static final int rl_my_message=0x7f0d0181;
        public static final int rl_my_performance_value=0x7f0d0177;
        public static final int rl_my_share=0x7f0d017d;
        public static final int rl_my_shares=0x7f0d0175;
        public static final int rl_my_title=0x7f0d0179;
        public static final int rl_my_wallet=0x7f0d0174;
        public static final int rl_nickname=0x7f0d009c;
        public static final int rl_outbonus=0x7f0d00b6;
        public static final int rl_pay_password=0x7f0d0125;
        public static final int rl_persons=0x7f0d00e8;
        public static final int rl_platform_money=0x7f0d00c9;
        public static final int rl_programme_pattern=0x7f0d0188;
        public static final int rl_programmes=0x7f0d00d9;
        public static final int rl_public_top=0x7f0d0245;
        public static final int rl_qq_friends=0x7f0d012c;
        public static final int rl_radio_five=0x7f0d007e;
        public static final int rl_radio_four=0x7f0d007b;
        public static final int rl_radio_one=0x7f0d0073;
        public static final int rl_radio_three=0x7f0d0079;
        public static final int rl_radio_two=0x7f0d0076;
        public static final int rl_recommend_code=0x7f0d00f2;
        public static final int rl_reflect=0x7f0d00b7;
        public static final int rl_reward_money=0x7f0d00c7;
        public static final int rl_reward_sum=0x7f0d00e3;
        public static final int rl_reward_type=0x7f0d00e1;
        public static final int rl_search=0x7f0d0011;
        public static final int rl_select_interest=0x7f0d00e5;
        public static final int rl_set=0x7f0d00c0;
        public static final int rl_sure=0x7f0d015a;
        public static final int rl_task_middle=0x7f0d01fb;
        public static final int rl_task_number=0x7f0d00c5;
        public static final int rl_title=0x7f0d023a;
        public static final int rl_votes_pattern=0x7f0d0189;
        public static final int rl_wechat=0x7f0d0027;
        public static final int rmv_headImg=0x7f0d01f0;
        public static final int root_layout=0x7f0d00d3;
        public static final int round=0x7f0d0003;
        public static final int scrollview=0x7f0d000c;
        public static final int selected_image_layout=0x7f0d000d;
        public static final int sure=0x7f0d015b;
        public static final int sv_top=0x7f0d019b;
        public static final int swipe_container=0x7f0d0171;
        public static final int task_detail_head=0x7f0d024a;
        public static final int task_list=0x7f0d019c;
        public static final int task_results=0x7f0d0140;
        public static final int task_time=0x7f0d0206;
        public static final int textView1=0x7f0d0166;
        public static final int theme_pager=0x7f0d0017;
        public static final int title_lay=0x7f0d008d;
        public static final int toggle=0x7f0d0118;
        public static final int toggle_button=0x7f0d0119;
        public static final int top_layout=0x7f0d0007;
        public static final int tv_abonus=0x7f0d0198;
        public static final int tv_activity_title=0x7f0d000a;
        public static final int tv_alumb=0x7f0d0116;
        public static final int tv_amount=0x7f0d00b5;
        public static final int tv_answer=0x7f0d01de;
        public static final int tv_applicant=0x7f0d0201;
        public static final int tv_arrow=0x7f0d00a4;
        public static final int tv_arrow1=0x7f0d0020;
        public static final int tv_arrow2=0x7f0d002a;
        public static final int tv_arrow3=0x7f0d002f;
        public static final int tv_balance=0x7f0d00fb;
        public static final int tv_bank=0x7f0d001e;
        public static final int tv_bankcard=0x7f0d00f7;
        public static final int tv_bid=0x7f0d0197;
        public static final int tv_birthday=0x7f0d00a3;
        public static final int tv_cache_size=0x7f0d0128;
        public static final int tv_cancel=0x7f0d0110;
        public static final int tv_cancle=0x7f0d0008;
        public static final int tv_cardnum=0x7f0d002e;
        public static final int tv_checked=0x7f0d020c;
        public static final int tv_clase_name=0x7f0d0162;
        public static final int tv_classification=0x7f0d018e;
        public static final int tv_clear_history=0x7f0d010f;
        public static final int tv_comment=0x7f0d01e6;
        public static final int tv_comment1=0x7f0d01e7;
        public static final int tv_concel=0x7f0d0133;
        public static final int tv_content=0x7f0d0065;
        public static final int tv_current_index=0x7f0d0063;
        public static final int tv_date=0x7f0d00ba;
        public static final int tv_date1=0x7f0d0152;
        public static final int tv_date2=0x7f0d0153;
        public static final int tv_delete=0x7f0d00fa;
        public static final int tv_desc=0x7f0d0244;
        public static final int tv_discuss=0x7f0d0226;
        public static final int tv_discuss_count=0x7f0d01ff;
        public static final int tv_diver=0x7f0d01ee;
        public static final int tv_edit=0x7f0d011f;
        public static final int tv_end_text=0x7f0d0207;
        public static final int tv_ensure=0x7f0d0111;
        public static final int tv_enter=0x7f0d005f;
        public static final int tv_expenditure=0x7f0d019f;
        public static final int tv_explain=0x7f0d0134;
        public static final int tv_extend=0x7f0d0135;
        public static final int tv_find_line=0x7f0d016d;
        public static final int tv_head_left=0x7f0d0052;
        public static final int tv_head_right=0x7f0d0055;
        public static final int tv_history=0x7f0d020e;
        public static final int tv_history_title=0x7f0d010d;
        public static final int tv_hour1=0x7f0d0255;
        public static final int tv_image=0x7f0d00f6;
        public static final int tv_image1=0x7f0d0025;
        public static final int tv_image10=0x7f0d0184;
        public static final int tv_image2=0x7f0d0028;
        public static final int tv_image3=0x7f0d002c;
        public static final int tv_image4=0x7f0d0178;
        public static final int tv_image5=0x7f0d017a;
        public static final int tv_image6=0x7f0d017c;
        public static final int tv_image7=0x7f0d017e;
        public static final int tv_image8=0x7f0d0180;
        public static final int tv_image9=0x7f0d0182;
        public static final int tv_income=0x7f0d019e;
        public static final int tv_industry=0x7f0d00a6;
        public static final int tv_interest=0x7f0d00a8;
        public static final int tv_investment_scheme=0x7f0d024c;
        public static final int tv_label=0x7f0d002d;
        public static final int tv_label1=0x7f0d003d;
        public static final int tv_label2=0x7f0d003e;
        public static final int tv_label_name=0x7f0d0211;
        public static final int tv_label_sex=0x7f0d0241;
        public static final int tv_label_shareholder=0x7f0d0242;
        public static final int tv_labels2=0x7f0d0121;
        public static final int tv_last_month=0x7f0d0191;
        public static final int tv_like=0x7f0d01e3;
        public static final int tv_line=0x7f0d0096;
        public static final int tv_listview_header_last_update_time=0x7f0d0249;
        public static final int tv_listview_header_state=0x7f0d0248;
        public static final int tv_loading=0x7f0d0161;
        public static final int tv_loadmore=0x7f0d0167;
        public static final int tv_man=0x7f0d009f;
        public static final int tv_many=0x7f0d009a;
        public static final int tv_manytasks=0x7f0d0208;
        public static final int tv_message=0x7f0d0154;
        public static final int tv_minute1=0x7f0d0256;
        public static final int tv_money=0x7f0d00be;
        public static final int tv_money1=0x7f0d0252;
        public static final int tv_monthly_dividend=0x7f0d01a1;
        public static final int tv_monthly_expenses=0x7f0d01a3;
        public static final int tv_monthly_income=0x7f0d01a4;
        public static final int tv_monthly_profit=0x7f0d01a2;
        public static final int tv_most_name=0x7f0d0251;
        public static final int tv_motice=0x7f0d010a;
        public static final int tv_myprogramme=0x7f0d0094;
        public static final int tv_mypublish=0x7f0d0093;
        public static final int tv_myvotes=0x7f0d0095;
        public static final int tv_name=0x7f0d01e1;
        public static final int tv_next_month=0x7f0d0192;
        public static final int tv_nickname=0x7f0d009d;
        public static final int tv_notice1=0x7f0d0136;
        public static final int tv_offline=0x7f0d001a;
        public static final int tv_online=0x7f0d0019;
        public static final int tv_opposition=0x7f0d0108;
        public static final int tv_path=0x7f0d0210;
        public static final int tv_pay=0x7f0d00cc;
        public static final int tv_pay_count=0x7f0d013e;
        public static final int tv_pay_state=0x7f0d013c;
        public static final int tv_pay_text_state=0x7f0d013f;
        public static final int tv_performance_value=0x7f0d0214;
        public static final int tv_plan1=0x7f0d0220;
        public static final int tv_plan2=0x7f0d0221;
        public static final int tv_platform_money=0x7f0d00ca;
        public static final int tv_popup=0x7f0d0258;
        public static final int tv_price1=0x7f0d01f3;
        public static final int tv_price2=0x7f0d01f4;
        public static final int tv_price3=0x7f0d01f7;
        public static final int tv_price4=0x7f0d01f8;
        public static final int tv_profit=0x7f0d01a0;
        public static final int tv_programme=0x7f0d023e;
        public static final int tv_prompt=0x7f0d0036;
        public static final int tv_provision=0x7f0d0101;
        public static final int tv_ranking=0x7f0d0224;
        public static final int tv_recommend=0x7f0d0196;
        public static final int tv_recommend_code=0x7f0d00f3;
        public static final int tv_reflect=0x7f0d00fc;
        public static final int tv_register=0x7f0d006b;
        public static final int tv_reply=0x7f0d01df;
        public static final int tv_report=0x7f0d0227;
        public static final int tv_report_name=0x7f0d020b;
        public static final int tv_resName=0x7f0d01e5;
        public static final int tv_reward_money=0x7f0d00c8;
        public static final int tv_reward_type=0x7f0d00e2;
        public static final int tv_rmb=0x7f0d00f8;
        public static final int tv_screen=0x7f0d016c;
        public static final int tv_search=0x7f0d0013;
        public static final int tv_second1=0x7f0d0257;
        public static final int tv_send=0x7f0d0050;
        public static final int tv_serial_number=0x7f0d0142;
        public static final int tv_setfree=0x7f0d00e0;
        public static final int tv_sex=0x7f0d0083;
        public static final int tv_share=0x7f0d0106;
        public static final int tv_shares=0x7f0d0176;
        public static final int tv_single=0x7f0d0099;
        public static final int tv_sort1=0x7f0d0137;
        public static final int tv_sort2=0x7f0d0138;
        public static final int tv_sort3=0x7f0d0139;
        public static final int tv_state=0x7f0d00d2;
        public static final int tv_sum=0x7f0d00cd;
        public static final int tv_sum_index=0x7f0d0064;
        public static final int tv_support=0x7f0d0107;
        public static final int tv_take_capture=0x7f0d0115;
        public static final int tv_task_content=0x7f0d00c4;
        public static final int tv_task_edit=0x7f0d00d7;
        public static final int tv_task_more=0x7f0d0060;
        public static final int tv_task_number=0x7f0d00c6;
        public static final int tv_task_title=0x7f0d00c3;
        public static final int tv_task_type=0x7f0d0218;
        public static final int tv_time=0x7f0d00ef;
        public static final int tv_time1=0x7f0d004f;
        public static final int tv_times=0x7f0d0169;
        public static final int tv_times1=0x7f0d023c;
        public static final int tv_times2=0x7f0d023d;
        public static final int tv_times3=0x7f0d023f;
        public static final int tv_title=0x7f0d003c;
        public static final int tv_titleName=0x7f0d00ec;
        public static final int tv_total_content=0x7f0d0087;
        public static final int tv_total_dividend=0x7f0d01a5;
        public static final int tv_total_expenses=0x7f0d01a7;
        public static final int tv_total_income=0x7f0d01a8;
        public static final int tv_total_price=0x7f0d00cb;
        public static final int tv_total_profit=0x7f0d01a6;
        public static final int tv_total_title=0x7f0d0086;
        public static final int tv_type=0x7f0d021d;
        public static final int tv_typename1=0x7f0d01f5;
        public static final int tv_typename2=0x7f0d01f1;
        public static final int tv_userName=0x7f0d00ed;
        public static final int tv_user_label=0x7f0d0243;
        public static final int tv_username=0x7f0d0082;
        public static final int tv_value=0x7f0d01e4;
        public static final int tv_view_more=0x7f0d0204;
        public static final int tv_vote=0x7f0d0202;
        public static final int tv_vote_count=0x7f0d01fd;
        public static final int tv_votes=0x7f0d00f0;
        public static final int tv_wangjimima=0x7f0d0069;
        public static final int tv_woman=0x7f0d00a1;
        public static final int tv_yetbound1=0x7f0d0026;
        public static final int tv_yetbound2=0x7f0d0029;
        public static final int tv_zishu=0x7f0d004c;
        public static final int tv_zishu1=0x7f0d00d6;
        public static final int tv_zishu2=0x7f0d0046;
        public static final int user_head_image=0x7f0d0081;
        public static final int v_line1=0x7f0d0058;
        public static final int v_line2=0x7f0d0059;
        public static final int vertical_bar=0x7f0d0158;
        public static final int view=0x7f0d0156;
        public static final int view_diver=0x7f0d01e8;
        public static final int view_line=0x7f0d0047;
        public static final int view_null=0x7f0d0015;
        public static final int viewpager_content=0x7f0d005d;
        public static final int vp_taskdetail=0x7f0d0090;
        public static final int webView=0x7f0d014b;
        public static final int wv_content1=0x7f0d0112;
        public static final int wv_content2=0x7f0d0113;
        public static final int wv_content3=0x7f0d0114;
    }
    public static final class layout {
        public static final int activity_album=0x7f030000;
        public static final int activity_bank=0x7f030001;
        public static final int activity_big_image=0x7f030002;
        public static final int activity_bottom_dialog=0x7f030003;
        /**绑定号码*/
        public static final int activity_bound_bank=0x7f030004;
        public static final int activity_bound_validation=0x7f030005;
        /** 我的银行卡*/
        public static final int activity_boundcard=0x7f030006;
        /**修改昵称*/
        public static final int activity_change_nickname=0x7f030007;
        public static final int activity_changepassword=0x7f030008;
        public static final int activity_choose_imageview=0x7f030009;
        public static final int activity_chooseindustry=0x7f03000a;
        /**选择销售方式界面*/
        public static final int activity_chooseres=0x7f03000b;
        public static final int activity_classfication=0x7f03000c;
        public static final int activity_editprogramme=0x7f03000d;
        public static final int activity_faceback=0x7f03000e;
        /**意见反馈提交界面*/
        public static final int activity_faceback_detail=0x7f03000f;
        public static final int activity_for_head=0x7f030010;
        /**忘记密码第一步*/
        public static final int activity_forgetpassword=0x7f030011;
        public static final int activity_guidepage=0x7f030012;
        public static final int activity_head=0x7f030013;
        /** 历史输入框金额*/
        public static final int activity_historyamount=0x7f030014;
        public static final int activity_image_browse=0x7f030015;
        public static final int activity_login=0x7f030016;
        public static final int activity_main=0x7f030017;
        /**竞价任务详情*/
        public static final int activity_manytaskdetail=0x7f030018;
        /**销售类任务详情*/
        public static final int activity_manytaskdetails1=0x7f030019;
        /**消息*/
        public static final int activity_message=0x7f03001a;
        /** 我关注的任务*/
        public static final int activity_myattend=0x7f03001b;
        /** 我的银行卡*/
        public static final int activity_mybank_card=0x7f03001c;
        /**我的咨询*/
        public static final int activity_myconsultation=0x7f03001d;
        /** 我的草稿箱*/
        public static final int activity_mydrafts=0x7f03001e;
        /**我的信息*/
        public static final int activity_myinfo=0x7f03001f;
        /**我的头衔*/
        public static final int activity_mytitle=0x7f030020;
        /**我的钱包*/
        public static final int activity_mywallet=0x7f030021;
        public static final int activity_notice=0x7f030022;
        public static final int activity_notice_detail=0x7f030023;
        public static final int activity_null=0x7f030024;
        /**选择银行卡*/
        public static final int activity_outbound=0x7f030025;
        /**支付密码*/
        public static final int activity_paypassword=0x7f030026;
        /**付款界面*/
        public static final int activity_paytask=0x7f030027;
        /**平台绩效值*/
        public static final int activity_performance_value=0x7f030028;
        /**文件夹*/
        public static final int activity_picturefolder=0x7f030029;
        /** 设置方案界面*/
        public static final int activity_providescheme=0x7f03002a;
        /**发布单次任务第一步*/
        public static final int activity_publishsingletask1=0x7f03002b;
        /**发布单次任务第二步*/
        public static final int activity_publishsingletask2=0x7f03002c;
        /**领取称号*/
        public static final int activity_receive_title=0x7f03002d;
        /**推荐码页面*/
        public static final int activity_recommend_code=0x7f03002e;
        /**提现*/
        public static final int activity_reflect=0x7f03002f;
        /** 提现记录*/
        public static final int activity_reflect_record=0x7f030030;
        /**注册*/
        public static final int activity_register=0x7f030031;
        /**填写个人资料*/
        public static final int activity_register_next=0x7f030032;
        /**举报*/
        public static final int activity_report=0x7f030033;
        /**举报多任务界面*/
        public static final int activity_report2=0x7f030034;
        /**重新设置密码*/
        public static final int activity_resetting_password=0x7f030035;
        /**悬赏金额*/
        public static final int activity_reward_detail=0x7f030036;
        /**悬赏头衔*/
        public static final int activity_reward_title=0x7f030037;
        /** 发布规则*/
        public static final int activity_rules_notice=0x7f030038;
        /**筛选界面*/
        public static final int activity_screen=0x7f030039;
        /**搜索界面*/
        public static final int activity_search=0x7f03003a;
        /**选择出生日期*/
        public static final int activity_select_brithday=0x7f03003b;
        public static final int activity_select_image=0x7f03003c;
        /**商品图片*/
        public static final int activity_select_imageview=0x7f03003d;
        public static final int activity_select_payway=0x7f03003e;
        public static final int activity_selectlabel=0x7f03003f;
        /**选择悬赏方式*/
        public static final int activity_selectrewardtype=0x7f030040;
        /** 设置*/
        public static final int activity_setting=0x7f030041;
        /** 发布成功*/
        public static final int activity_share=0x7f030042;
        /**选择悬赏*/
        public static final int activity_showreward=0x7f030043;
        /**单次任务详情*/
        public static final int activity_singletask1_detail=0x7f030044;
        /**方案排序界面*/
        public static final int activity_sorttask=0x7f030045;
        /**发布结果页面*/
        public static final int activity_state_success=0x7f030046;
        /**我的任务结果界面*/
        public static final int activity_taskresult=0x7f030047;
        /**查看个人信息*/
        public static final int activity_userinfo=0x7f030048;
        /**设置密码验证*/
        public static final int activity_validation=0x7f030049;
        /**查看更多*/
        public static final int activity_view_more=0x7f03004a;
        /**web界面*/
        public static final int activity_webview=0x7f03004b;
        /**欢迎界面*/
        public static final int activity_welcome=0x7f03004c;
        /**日历控件*/
        public static final int calendar_item=0x7f03004d;
        /**任务添加标签*/
        public static final int dialog_add_label=0x7f03004e;
        /**余额支付*/
        public static final int dialog_balance_pay=0x7f03004f;
        public static final int dialog_for_delete=0x7f030050;
        public static final int dialog_for_logoin=0x7f030051;
        /**发布任务保存*/
        public static final int dialog_for_upload=0x7f030052;
        /** 悬赏任务*/
        public static final int dialog_hint_two=0x7f030053;
        public static final int dialog_loading=0x7f030054;
        public static final int dialog_thirdlist=0x7f030055;
        public static final int dialog_verification=0x7f030056;
        /**意见反馈列表项*/
        public static final int facebackmsg_activity=0x7f030057;
        public static final int foot_view=0x7f030058;
        /**平台绩效值fragment*/
        public static final int fragment_abonusranking=0x7f030059;
        /**投标排行*/
        public static final int fragment_bidranking=0x7f03005a;
        public static final int fragment_find=0x7f03005b;
        /** 引导页*/
        public static final int fragment_guidepage=0x7f03005c;
        /** 引导页*/
        public static final int fragment_guidepage_two=0x7f03005d;
        public static final int fragment_homepage=0x7f03005e;
        public static final int fragment_homepage1=0x7f03005f;
        public static final int fragment_manytaskdetails=0x7f030060;
        public static final int fragment_mine=0x7f030061;
        /**多任务界面*/
        public static final int fragment_mymanytask=0x7f030062;
        /** 我的定制方案界面*/
        public static final int fragment_myprogramme=0x7f030063;
        /** 我的发布*/
        public static final int fragment_mypublish=0x7f030064;
        /** 单次任务*/
        public static final int fragment_mysingletask=0x7f030065;
        /** 我的投标*/
        public static final int fragment_myvotes=0x7f030066;
        /** 平台收益*/
        public static final int fragment_platform=0x7f030067;
        /** 利润详情*/
        public static final int fragment_profit=0x7f030068;
        public static final int fragment_publish=0x7f030069;
        /** 悬赏排行*/
        public static final int fragment_rankinglist=0x7f03006a;
        /**推荐人排行*/
        public static final int fragment_recranking=0x7f03006b;
        /**悬赏*/
        public static final int fragment_reward=0x7f03006c;
        /**出售界面*/
        public static final int fragment_reward1=0x7f03006d;
        /**多任务排序界面*/
        public static final int fragment_sorttask=0x7f03006e;
        /**利润详情*/
        public static final int fragmetprofit_part=0x7f03006f;
        public static final int getui_notification=0x7f030070;
        public static final int head_permance_value=0x7f030071;
        public static final int header_for_homepage_listview=0x7f030072;
        /** 制作方案金额，天数等弹窗*/
        public static final int item_back=0x7f030073;
        public static final int item_categoriechild=0x7f030074;
        /**水平滑动的标签*/
        public static final int item_childadapter=0x7f030075;
        public static final int item_choosed=0x7f030076;
        /**发布任务的方案*/
        public static final int item_edit_plan=0x7f030077;
        public static final int item_expand_collapse=0x7f030078;
        public static final int item_faceback=0x7f030079;
        public static final int item_for_bank=0x7f03007a;
        /**类别*/
        public static final int item_for_category_grid=0x7f03007b;
        public static final int item_for_filter_price=0x7f03007c;
        /**历史输入金额*/
        public static final int item_for_history=0x7f03007d;
        /**首页方案列表*/
        public static final int item_for_homepageplan=0x7f03007e;
        /**招标界面标签*/
        public static final int item_for_lables=0x7f03007f;
        /**支付方式*/
        public static final int item_for_pay_method=0x7f030080;
        /**popwindowitem*/
        public static final int item_for_popup=0x7f030081;
        public static final int item_for_price=0x7f030082;
        public static final int item_for_report=0x7f030083;
        /**发布单次任务添加的图片*/
        public static final int item_for_single_img=0x7f030084;
        /**适用领域*/
        public static final int item_for_textview=0x7f030085;
        public static final int item_gridview_img=0x7f030086;
        public static final int item_image=0x7f030087;
        public static final int item_imagefolder=0x7f030088;
        public static final int item_label=0x7f030089;
        public static final int item_message=0x7f03008a;
        /** 银行卡内容*/
        public static final int item_mybank_cark=0x7f03008b;
        /** 我的草稿箱*/
        public static final int item_mydrafts=0x7f03008c;
        public static final int item_myprogramme=0x7f03008d;
        public static final int item_myvotes=0x7f03008e;
        /**没有数据时出现的布局*/
        public static final int item_nodata=0x7f03008f;
        /**消息列表项*/
        public static final int item_notice=0x7f030090;
        /**一级列表*/
        public static final int item_parentadapter=0x7f030091;
        /** 平台绩效值*/
        public static final int item_permance_value=0x7f030092;
        /** 图片加载item*/
        public static final int item_piece_image=0x7f030093;
        /** 我的任务方案*/
        public static final int item_plan=0x7f030094;
        /**悬赏排行接口*/
        public static final int item_ranking=0x7f030095;
        /**提现记录*/
        public static final int item_reflect_record=0x7f030096;
        /** 任务回复*/
        public static final int item_reply=0x7f030097;
        public static final int item_result=0x7f030098;
        /**悬赏金额选择项*/
        public static final int item_reward=0x7f030099;
        /**任务标签*/
        public static final int item_title=0x7f03009a;
        /**轮播图*/
        public static final int layout_carousel_figure=0x7f03009b;
        /** 首页轮播图*/
        public static final int layout_homepage_carousel_figure=0x7f03009c;
        /** 公告*/
        public static final int layout_notice=0x7f03009d;
        /**popwindow*/
        public static final int layout_pup_window=0x7f03009e;
        public static final int layouy_homepage_nine_image=0x7f03009f;
        /** 查看更多公告item*/
        public static final int notice_item=0x7f0300a0;
        /** 我的*/
        public static final int part_of_mine1=0x7f0300a1;
        /** 确定支付密码popwindow*/
        public static final int popwin=0x7f0300a2;
        /** 发布多任务第一步*/
        public static final int publish_head=0x7f0300a3;
        public static final int pull_to_refresh_header=0x7f0300a4;
        /**我的任务落榜*/
        public static final int task_detail_part=0x7f0300a5;
        /**我的任务夺榜*/
        public static final int task_detail_part2=0x7f0300a6;
        /**倒计时*/
        public static final int time_down=0x7f0300a7;
        /** 预览价格*/
        public static final int view_popup=0x7f0300a8;
        /** 中标进度布局*/
        public static final int view_result=0x7f0300a9;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class raw {
        public static final int keep=0x7f060000;
    }
    public static final class string {
        public static final int action_settings=0x7f0a0058;
        public static final int app_name=0x7f0a0056;
        /**修改密码请输入新密码*/
        public static final int change_password_hint1=0x7f0a0073;
        /**修改密码重新输入新密码*/
        public static final int change_password_hint2=0x7f0a0075;
        /**修改密码原始密码*/
        public static final int change_password_label1=0x7f0a0072;
        /**修改密码新密码*/
        public static final int change_password_label2=0x7f0a0074;
        /**修改密码重新输入新密码*/
        public static final int change_password_label3=0x7f0a0076;
        public static final int edittext_forgetpassword_hint1=0x7f0a005e;
        public static final int edittext_forgetpassword_hint2=0x7f0a005f;
        /** 新密码hint*/
        public static final int edittext_newpassword_hint1=0x7f0a0061;
        public static final int edittext_newpassword_hint2=0x7f0a0062;
        public static final int faceback_send_string=0x7f0a0071;
        /**意见反馈*/
        public static final int faceback_text_hint1=0x7f0a0070;
        public static final int hello_world=0x7f0a0057;
        public static final int jizhumima=0x7f0a005b;
        /** 登录*/
        public static final int login=0x7f0a005d;
        public static final int login_text_hint1=0x7f0a0059;
        public static final int login_text_hint2=0x7f0a005a;
        public static final int manytask_string=0x7f0a0080;
        public static final int message_string=0x7f0a007c;
        /** 我的相册*/
        public static final int my_albums=0x7f0a0096;
        public static final int myattend_string1=0x7f0a0081;
        public static final int myattend_string2=0x7f0a0082;
        public static final int myattend_string3=0x7f0a0083;
        public static final int paypassword_edit_hint1=0x7f0a007a;
        public static final int paypassword_edit_hint2=0x7f0a007b;
        public static final int paypassword_string1=0x7f0a0077;
        public static final int paypassword_string2=0x7f0a0078;
        /** 支付密码*/
        public static final int paypassword_string3=0x7f0a0079;
        public static final int platform_string1=0x7f0a0087;
        public static final int platform_string2=0x7f0a0088;
        public static final int platform_string3=0x7f0a0089;
        public static final int publish_task_hint1=0x7f0a0084;
        public static final int publish_task_hint2=0x7f0a0085;
        public static final int publish_task_pay_prompt=0x7f0a0086;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f0a0090;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0a0092;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f0a0091;
        public static final int register_text_hint1=0x7f0a0063;
        public static final int register_text_hint2=0x7f0a0064;
        public static final int register_text_hint3=0x7f0a0065;
        public static final int register_text_hint4=0x7f0a0066;
        public static final int singletask_string=0x7f0a007f;
        public static final int ssdk_alipay=0x7f0a004b;
        public static final int ssdk_alipay_client_inavailable=0x7f0a001b;
        public static final int ssdk_alipaymoments=0x7f0a004c;
        public static final int ssdk_bluetooth=0x7f0a003f;
        public static final int ssdk_douban=0x7f0a002c;
        public static final int ssdk_dropbox=0x7f0a0036;
        public static final int ssdk_email=0x7f0a0027;
        public static final int ssdk_evernote=0x7f0a002e;
        public static final int ssdk_facebook=0x7f0a0023;
        public static final int ssdk_facebookmessenger=0x7f0a0048;
        public static final int ssdk_facebookmessenger_client_inavailable=0x7f0a001c;
        public static final int ssdk_flickr=0x7f0a0034;
        public static final int ssdk_foursquare=0x7f0a0031;
        public static final int ssdk_google_plus_client_inavailable=0x7f0a0011;
        public static final int ssdk_googleplus=0x7f0a0030;
        public static final int ssdk_instagram=0x7f0a0038;
        public static final int ssdk_instagram_client_inavailable=0x7f0a0014;
        public static final int ssdk_instapager_email_or_password_incorrect=0x7f0a0047;
        public static final int ssdk_instapager_login_html=0x7f0a0000;
        public static final int ssdk_instapaper=0x7f0a0042;
        public static final int ssdk_instapaper_email=0x7f0a0043;
        public static final int ssdk_instapaper_login=0x7f0a0045;
        public static final int ssdk_instapaper_logining=0x7f0a0046;
        public static final int ssdk_instapaper_pwd=0x7f0a0044;
        public static final int ssdk_kaixin=0x7f0a0026;
        public static final int ssdk_kakaostory=0x7f0a003d;
        public static final int ssdk_kakaostory_client_inavailable=0x7f0a0018;
        public static final int ssdk_kakaotalk=0x7f0a003c;
        public static final int ssdk_kakaotalk_client_inavailable=0x7f0a0017;
        public static final int ssdk_laiwang=0x7f0a0049;
        public static final int ssdk_laiwang_client_inavailable=0x7f0a001a;
        public static final int ssdk_laiwangmoments=0x7f0a004a;
        public static final int ssdk_line=0x7f0a003e;
        public static final int ssdk_line_client_inavailable=0x7f0a0016;
        public static final int ssdk_linkedin=0x7f0a002f;
        public static final int ssdk_mingdao=0x7f0a003b;
        public static final int ssdk_mingdao_share_content=0x7f0a0051;
        public static final int ssdk_neteasemicroblog=0x7f0a002b;
        public static final int ssdk_oks_cancel=0x7f0a0006;
        public static final int ssdk_oks_confirm=0x7f0a0008;
        public static final int ssdk_oks_contacts=0x7f0a0009;
        public static final int ssdk_oks_multi_share=0x7f0a0007;
        public static final int ssdk_oks_pull_to_refresh=0x7f0a000a;
        public static final int ssdk_oks_refreshing=0x7f0a000c;
        public static final int ssdk_oks_release_to_refresh=0x7f0a000b;
        public static final int ssdk_oks_share=0x7f0a0001;
        public static final int ssdk_oks_share_canceled=0x7f0a0005;
        public static final int ssdk_oks_share_completed=0x7f0a0004;
        public static final int ssdk_oks_share_failed=0x7f0a0003;
        public static final int ssdk_oks_sharing=0x7f0a0002;
        public static final int ssdk_pinterest=0x7f0a0033;
        public static final int ssdk_pinterest_client_inavailable=0x7f0a0013;
        public static final int ssdk_plurk=0x7f0a004d;
        public static final int ssdk_pocket=0x7f0a0041;
        public static final int ssdk_qq=0x7f0a0032;
        public static final int ssdk_qq_client_inavailable=0x7f0a0012;
        public static final int ssdk_qzone=0x7f0a001f;
        public static final int ssdk_renren=0x7f0a0025;
        public static final int ssdk_share_to_facebook=0x7f0a0050;
        public static final int ssdk_share_to_googleplus=0x7f0a0053;
        public static final int ssdk_share_to_mingdao=0x7f0a0052;
        public static final int ssdk_share_to_qq=0x7f0a004f;
        public static final int ssdk_share_to_qzone=0x7f0a004e;
        public static final int ssdk_share_to_qzone_default=0x7f0a0054;
        public static final int ssdk_shortmessage=0x7f0a0028;
        public static final int ssdk_sinaweibo=0x7f0a001d;
        public static final int ssdk_sohumicroblog=0x7f0a0029;
        public static final int ssdk_sohusuishenkan=0x7f0a002a;
        public static final int ssdk_tencentweibo=0x7f0a001e;
        public static final int ssdk_tumblr=0x7f0a0035;
        public static final int ssdk_twitter=0x7f0a0024;
        public static final int ssdk_use_login_button=0x7f0a0055;
        public static final int ssdk_vkontakte=0x7f0a0037;
        public static final int ssdk_website=0x7f0a000e;
        public static final int ssdk_wechat=0x7f0a0020;
        public static final int ssdk_wechat_client_inavailable=0x7f0a0010;
        public static final int ssdk_wechatfavorite=0x7f0a0022;
        public static final int ssdk_wechatmoments=0x7f0a0021;
        public static final int ssdk_weibo_oauth_regiseter=0x7f0a000d;
        public static final int ssdk_weibo_upload_content=0x7f0a000f;
        public static final int ssdk_whatsapp=0x7f0a0040;
        public static final int ssdk_whatsapp_client_inavailable=0x7f0a0019;
        public static final int ssdk_yixin=0x7f0a0039;
        public static final int ssdk_yixin_client_inavailable=0x7f0a0015;
        public static final int ssdk_yixinmoments=0x7f0a003a;
        public static final int ssdk_youdao=0x7f0a002d;
        public static final int str_app_description=0x7f0a006d;
        /**修改昵称提示*/
        public static final int str_change_nickname_hint=0x7f0a007e;
        /**修改昵称提示*/
        public static final int str_change_nickname_prompt=0x7f0a007d;
        public static final int str_clear_search_history=0x7f0a009a;
        public static final int str_last_updated=0x7f0a008d;
        public static final int str_load_more=0x7f0a008f;
        public static final int str_money=0x7f0a00a1;
        public static final int str_next=0x7f0a009b;
        public static final int str_no_more_data=0x7f0a0094;
        /**任务参与者，剩余多少个名额*/
        public static final int str_plan_hint=0x7f0a009f;
        public static final int str_pull_to_refresh=0x7f0a008a;
        public static final int str_recent_search_hint=0x7f0a0099;
        public static final int str_refreshing=0x7f0a008e;
        public static final int str_release_to_refresh=0x7f0a008b;
        public static final int str_report_hint=0x7f0a009c;
        public static final int str_report_title=0x7f0a009d;
        public static final int str_sdcart_null_exsit=0x7f0a0095;
        public static final int str_search=0x7f0a0097;
        public static final int str_search_hint=0x7f0a0098;
        public static final int str_send=0x7f0a009e;
        public static final int str_share=0x7f0a006f;
        public static final int str_times=0x7f0a00a0;
        public static final int str_updated=0x7f0a008c;
        public static final int str_vote=0x7f0a006e;
        public static final int string_get_identifying_code=0x7f0a0060;
        /**绑定新行业提示*/
        public static final int string_industry_prompt=0x7f0a0069;
        public static final int string_interest_prompt=0x7f0a0068;
        public static final int string_next=0x7f0a0067;
        public static final int string_recommend_code_hint1=0x7f0a006a;
        public static final int string_recommend_code_hint2=0x7f0a006b;
        public static final int string_to_homepage=0x7f0a006c;
        public static final int toast_load_more_message1=0x7f0a0093;
        public static final int wangjimima=0x7f0a005c;
    }
    public static final class style {
        public static final int AnimBottom=0x7f0b000a;
        public static final int AnimTools=0x7f0b0002;
        public static final int Animation_Activity_RightInRightOut=0x7f0b0005;
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int DialogStyleBottom=0x7f0b0009;
        public static final int Theme_Animation_Activity_RightInRightOut=0x7f0b0006;
        public static final int Theme_BackgroundTranslucent=0x7f0b000e;
        public static final int btnStyle=0x7f0b000b;
        public static final int line_view=0x7f0b0007;
        public static final int main_layout_bottom=0x7f0b0004;
        public static final int main_tab_bottom=0x7f0b0003;
        public static final int paddingStyle=0x7f0b0008;
        public static final int style0=0x7f0b000c;
        public static final int style1=0x7f0b000d;
    }
    public static final class styleable {
        public static final int[] PasswordInputView={
        0x7f010022, 0x7f010023, 0x7f010024,
        0x7f010025, 0x7f010026, 0x7f010027,
        0x7f010028
        };
        /**
          <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #PasswordInputView_pivBorderColor com.fenbevex.admireworld:pivBorderColor}</code></td><td></td></tr>
          <tr><td><code>{@link #PasswordInputView_pivBorderRadius com.fenbevex.admireworld:pivBorderRadius}</code></td><td></td></tr>
          <tr><td><code>{@link #PasswordInputView_pivBorderWidth com.fenbevex.admireworld:pivBorderWidth}</code></td><td></td></tr>
          <tr><td><code>{@link #PasswordInputView_pivPasswordColor com.fenbevex.admireworld:pivPasswordColor}</code></td><td></td></tr>
          <tr><td><code>{@link #PasswordInputView_pivPasswordLength com.fenbevex.admireworld:pivPasswordLength}</code></td><td></td></tr>
          <tr><td><code>{@link #PasswordInputView_pivPasswordRadius com.fenbevex.admireworld:pivPasswordRadius}</code></td><td></td></tr>
          <tr><td><code>{@link #PasswordInputView_pivPasswordWidth com.fenbevex.admireworld:pivPasswordWidth}</code></td><td></td></tr>
          </table>
          @see #PasswordInputView_pivBorderColor
          @see #PasswordInputView_pivBorderRadius
          @see #PasswordInputView_pivBorderWidth
          @see #PasswordInputView_pivPasswordColor
          @see #PasswordInputView_pivPasswordLength
          @see #PasswordInputView_pivPasswordRadius
          @see #PasswordInputView_pivPasswordWidth
         */
        public static final int PasswordInputView_pivBorderColor=0;
        public static final int PasswordInputView_pivBorderRadius=2;
        public static final int PasswordInputView_pivBorderWidth=1;
        public static final int PasswordInputView_pivPasswordColor=3;
        public static final int PasswordInputView_pivPasswordLength=6;
        public static final int PasswordInputView_pivPasswordRadius=5;
        public static final int PasswordInputView_pivPasswordWidth=4;
        public static final int[] RoundImageView={
        0x7f010008, 0x7f010009
        };
        /**
          <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #RoundImageView_borderRadius com.fenbevex.admireworld:borderRadius}</code></td><td></td></tr>
          <tr><td><code>{@link #RoundImageView_type com.fenbevex.admireworld:type}</code></td><td></td></tr>
          </table>
          @see #RoundImageView_borderRadius
          @see #RoundImageView_type
         */
        public static final int RoundImageView_borderRadius=0;
        public static final int RoundImageView_type=1;
        public static final int[] RoundProgressBar={
        0x7f010000, 0x7f010001, 0x7f010002,
        0x7f010003, 0x7f010004, 0x7f010005,
        0x7f010006, 0x7f010007
        };
        /**
          <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #RoundProgressBar_max com.fenbevex.admireworld:max}</code></td><td></td></tr>
          <tr><td><code>{@link #RoundProgressBar_roundColor com.fenbevex.admireworld:roundColor}</code></td><td></td></tr>
          <tr><td><code>{@link #RoundProgressBar_roundProgressColor com.fenbevex.admireworld:roundProgressColor}</code></td><td></td></tr>
          <tr><td><code>{@link #RoundProgressBar_roundWidth com.fenbevex.admireworld:roundWidth}</code></td><td></td></tr>
          <tr><td><code>{@link #RoundProgressBar_style com.fenbevex.admireworld:style}</code></td><td></td></tr>
          <tr><td><code>{@link #RoundProgressBar_textColor com.fenbevex.admireworld:textColor}</code></td><td></td></tr>
          <tr><td><code>{@link #RoundProgressBar_textIsDisplayable com.fenbevex.admireworld:textIsDisplayable}</code></td><td></td></tr>
          <tr><td><code>{@link #RoundProgressBar_textSize com.fenbevex.admireworld:textSize}</code></td><td></td></tr>
          </table>
          @see #RoundProgressBar_max
          @see #RoundProgressBar_roundColor
          @see #RoundProgressBar_roundProgressColor
          @see #RoundProgressBar_roundWidth
          @see #RoundProgressBar_style
          @see #RoundProgressBar_textColor
          @see #RoundProgressBar_textIsDisplayable
          @see #RoundProgressBar_textSize
         */
        public static final int RoundProgressBar_max=5;
        /**<p>圆环的颜色
<p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>This is a private symbol.
*/
        public static final int RoundProgressBar_roundColor=0;
        /**<p>圆环进度的颜色
<p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>This is a private symbol.
*/
        public static final int RoundProgressBar_roundProgressColor=1;
        public static final int RoundProgressBar_roundWidth=2;
        public static final int RoundProgressBar_style=7;
        public static final int RoundProgressBar_textColor=3;
        public static final int RoundProgressBar_textIsDisplayable=6;
        public static final int RoundProgressBar_textSize=4;
        public static final int[] TasksCompletedView={
        0x7f01000b, 0x7f01000c, 0x7f01000d,
        0x7f01000e
        };
        /**
          <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #TasksCompletedView_circleColor com.fenbevex.admireworld:circleColor}</code></td><td></td></tr>
          <tr><td><code>{@link #TasksCompletedView_radius com.fenbevex.admireworld:radius}</code></td><td></td></tr>
          <tr><td><code>{@link #TasksCompletedView_ringColor com.fenbevex.admireworld:ringColor}</code></td><td></td></tr>
          <tr><td><code>{@link #TasksCompletedView_strokeWidth com.fenbevex.admireworld:strokeWidth}</code></td><td></td></tr>
          </table>
          @see #TasksCompletedView_circleColor
          @see #TasksCompletedView_radius
          @see #TasksCompletedView_ringColor
          @see #TasksCompletedView_strokeWidth
         */
        public static final int TasksCompletedView_circleColor=2;
        public static final int TasksCompletedView_radius=0;
        public static final int TasksCompletedView_ringColor=3;
        public static final int TasksCompletedView_strokeWidth=1;
        public static final int[] WheelPicker={
        0x7f01000f, 0x7f010010, 0x7f010011,
        0x7f010012, 0x7f010013, 0x7f010014,
        0x7f010015, 0x7f010016, 0x7f010017,
        0x7f010018, 0x7f010019, 0x7f01001a,
        0x7f01001b, 0x7f01001c, 0x7f01001d,
        0x7f01001e, 0x7f01001f, 0x7f010020,
        0x7f010021
        };
        /**
          <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #WheelPicker_wheel_atmospheric com.fenbevex.admireworld:wheel_atmospheric}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_curtain com.fenbevex.admireworld:wheel_curtain}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_curtain_color com.fenbevex.admireworld:wheel_curtain_color}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_curved com.fenbevex.admireworld:wheel_curved}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_cyclic com.fenbevex.admireworld:wheel_cyclic}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_data com.fenbevex.admireworld:wheel_data}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_indicator com.fenbevex.admireworld:wheel_indicator}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_indicator_color com.fenbevex.admireworld:wheel_indicator_color}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_indicator_size com.fenbevex.admireworld:wheel_indicator_size}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_item_align com.fenbevex.admireworld:wheel_item_align}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_item_space com.fenbevex.admireworld:wheel_item_space}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_item_text_color com.fenbevex.admireworld:wheel_item_text_color}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_item_text_size com.fenbevex.admireworld:wheel_item_text_size}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_maximum_width_text com.fenbevex.admireworld:wheel_maximum_width_text}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_maximum_width_text_position com.fenbevex.admireworld:wheel_maximum_width_text_position}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_same_width com.fenbevex.admireworld:wheel_same_width}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_selected_item_position com.fenbevex.admireworld:wheel_selected_item_position}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_selected_item_text_color com.fenbevex.admireworld:wheel_selected_item_text_color}</code></td><td></td></tr>
          <tr><td><code>{@link #WheelPicker_wheel_visible_item_count com.fenbevex.admireworld:wheel_visible_item_count}</code></td><td></td></tr>
          </table>
          @see #WheelPicker_wheel_atmospheric
          @see #WheelPicker_wheel_curtain
          @see #WheelPicker_wheel_curtain_color
          @see #WheelPicker_wheel_curved
          @see #WheelPicker_wheel_cyclic
          @see #WheelPicker_wheel_data
          @see #WheelPicker_wheel_indicator
          @see #WheelPicker_wheel_indicator_color
          @see #WheelPicker_wheel_indicator_size
          @see #WheelPicker_wheel_item_align
          @see #WheelPicker_wheel_item_space
          @see #WheelPicker_wheel_item_text_color
          @see #WheelPicker_wheel_item_text_size
          @see #WheelPicker_wheel_maximum_width_text
          @see #WheelPicker_wheel_maximum_width_text_position
          @see #WheelPicker_wheel_same_width
          @see #WheelPicker_wheel_selected_item_position
          @see #WheelPicker_wheel_selected_item_text_color
          @see #WheelPicker_wheel_visible_item_count
         */
        public static final int WheelPicker_wheel_atmospheric=16;
        public static final int WheelPicker_wheel_curtain=14;
        public static final int WheelPicker_wheel_curtain_color=15;
        public static final int WheelPicker_wheel_curved=17;
        public static final int WheelPicker_wheel_cyclic=10;
        public static final int WheelPicker_wheel_data=0;
        public static final int WheelPicker_wheel_indicator=11;
        public static final int WheelPicker_wheel_indicator_color=12;
        public static final int WheelPicker_wheel_indicator_size=13;
        public static final int WheelPicker_wheel_item_align=18;
        public static final int WheelPicker_wheel_item_space=9;
        public static final int WheelPicker_wheel_item_text_color=3;
        public static final int WheelPicker_wheel_item_text_size=2;
        public static final int WheelPicker_wheel_maximum_width_text=6;
        public static final int WheelPicker_wheel_maximum_width_text_position=7;
        public static final int WheelPicker_wheel_same_width=5;
        public static final int WheelPicker_wheel_selected_item_position=1;
        public static final int WheelPicker_wheel_selected_item_text_color=4;
        public static final int WheelPicker_wheel_visible_item_count=8;
        public static final int[] swipelistviewstyle={
        0x7f01000a
        };
        /**
          <p>Includes the following attributes:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #swipelistviewstyle_right_width com.fenbevex.admireworld:right_width}</code></td><td></td></tr>
          </table>
          @see #swipelistviewstyle_right_width
         */
        public static final int swipelistviewstyle_right_width=0;
    }
    public static final class xml {
        public static final int provider_paths=0x7f050000;
    }
}
