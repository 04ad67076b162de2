package com.sysania.roadmaster;

public final class R {
    public static final class anim {
        public static final int disappear=0x7f040000;
        public static final int grow_from_bottom=0x7f040001;
        public static final int grow_from_bottomleft_to_topright=0x7f040002;
        public static final int grow_from_bottomright_to_topleft=0x7f040003;
        public static final int grow_from_top=0x7f040004;
        public static final int grow_from_topleft_to_bottomright=0x7f040005;
        public static final int grow_from_topright_to_bottomleft=0x7f040006;
        public static final int pump_bottom=0x7f040007;
        public static final int pump_top=0x7f040008;
        public static final int rail=0x7f040009;
        public static final int shrink_from_bottom=0x7f04000a;
        public static final int shrink_from_bottomleft_to_topright=0x7f04000b;
        public static final int shrink_from_bottomright_to_topleft=0x7f04000c;
        public static final int shrink_from_top=0x7f04000d;
        public static final int shrink_from_topleft_to_bottomright=0x7f04000e;
        public static final int shrink_from_topright_to_bottomleft=0x7f04000f;
        public static final int slide_in_right=0x7f040010;
        public static final int slide_out_left=0x7f040011;
    }
    public static final class attr {
        public static final int cameraBearing=0x7f010001;
        public static final int cameraTargetLat=0x7f010002;
        public static final int cameraTargetLng=0x7f010003;
        public static final int cameraTilt=0x7f010004;
        public static final int cameraZoom=0x7f010005;
        public static final int mapType=0x7f010000;
        public static final int uiCompass=0x7f010006;
        public static final int uiRotateGestures=0x7f010007;
        public static final int uiScrollGestures=0x7f010008;
        public static final int uiTiltGestures=0x7f010009;
        public static final int uiZoomControls=0x7f01000a;
        public static final int uiZoomGestures=0x7f01000b;
        public static final int useViewLifecycle=0x7f01000c;
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f060009;
        public static final int common_signin_btn_dark_text_default=0x7f060000;
        public static final int common_signin_btn_dark_text_disabled=0x7f060002;
        public static final int common_signin_btn_dark_text_focused=0x7f060003;
        public static final int common_signin_btn_dark_text_pressed=0x7f060001;
        public static final int common_signin_btn_default_background=0x7f060008;
        public static final int common_signin_btn_light_text_default=0x7f060004;
        public static final int common_signin_btn_light_text_disabled=0x7f060006;
        public static final int common_signin_btn_light_text_focused=0x7f060007;
        public static final int common_signin_btn_light_text_pressed=0x7f060005;
        public static final int common_signin_btn_text_dark=0x7f06000a;
        public static final int common_signin_btn_text_light=0x7f06000b;
    }
    public static final class drawable {
        public static final int action_item_btn=0x7f020000;
        public static final int action_item_selected=0x7f020001;
        public static final int arrow=0x7f020002;
        public static final int arrow_down=0x7f020003;
        public static final int arrow_up=0x7f020004;
        public static final int assistance=0x7f020005;
        public static final int background=0x7f020006;
        public static final int big_red_normal=0x7f020007;
        public static final int big_red_pressed=0x7f020008;
        public static final int bottom_bar=0x7f020009;
        public static final int btn_add=0x7f02000a;
        public static final int btn_arrow_left_active=0x7f02000b;
        public static final int btn_arrow_left_inactive=0x7f02000c;
        public static final int btn_arrow_right_active=0x7f02000d;
        public static final int btn_arrow_right_inactive=0x7f02000e;
        public static final int btn_breakdown=0x7f02000f;
        public static final int btn_call_rm=0x7f020010;
        public static final int btn_directions=0x7f020011;
        public static final int btn_fb=0x7f020012;
        public static final int btn_friends_location=0x7f020013;
        public static final int btn_music=0x7f020014;
        public static final int btn_radio=0x7f020015;
        public static final int btn_register_a_product=0x7f020016;
        public static final int btn_reply=0x7f020017;
        public static final int btn_send=0x7f020018;
        public static final int btn_send_location=0x7f020019;
        public static final int btn_share=0x7f02001a;
        public static final int btn_sos=0x7f02001b;
        public static final int btn_tv=0x7f02001c;
        public static final int btn_view_products=0x7f02001d;
        public static final int btn_youtube=0x7f02001e;
        public static final int button_accept=0x7f02001f;
        public static final int button_decline=0x7f020020;
        public static final int button_end=0x7f020021;
        public static final int button_submit=0x7f020022;
        public static final int change_facebook_account=0x7f020023;
        public static final int checkbox_checked=0x7f020024;
        public static final int checkbox_selector=0x7f020025;
        public static final int checkbox_uncheck=0x7f020026;
        public static final int close=0x7f020027;
        public static final int common_signin_btn_icon_dark=0x7f020028;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020029;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02002a;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02002b;
        public static final int common_signin_btn_icon_disabled_light=0x7f02002c;
        public static final int common_signin_btn_icon_focus_dark=0x7f02002d;
        public static final int common_signin_btn_icon_focus_light=0x7f02002e;
        public static final int common_signin_btn_icon_light=0x7f02002f;
        public static final int common_signin_btn_icon_normal_dark=0x7f020030;
        public static final int common_signin_btn_icon_normal_light=0x7f020031;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020032;
        public static final int common_signin_btn_icon_pressed_light=0x7f020033;
        public static final int common_signin_btn_text_dark=0x7f020034;
        public static final int common_signin_btn_text_disabled_dark=0x7f020035;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020036;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020037;
        public static final int common_signin_btn_text_disabled_light=0x7f020038;
        public static final int common_signin_btn_text_focus_dark=0x7f020039;
        public static final int common_signin_btn_text_focus_light=0x7f02003a;
        public static final int common_signin_btn_text_light=0x7f02003b;
        public static final int common_signin_btn_text_normal_dark=0x7f02003c;
        public static final int common_signin_btn_text_normal_light=0x7f02003d;
        public static final int common_signin_btn_text_pressed_dark=0x7f02003e;
        public static final int common_signin_btn_text_pressed_light=0x7f02003f;
        public static final int compose_message_icon=0x7f020040;
        public static final int delete_icon=0x7f020041;
        public static final int dialog_bg=0x7f020042;
        public static final int entertainment=0x7f020043;
        public static final int fb_profile_icon=0x7f020044;
        public static final int find_friend_bg=0x7f020045;
        public static final int friends=0x7f020046;
        public static final int header=0x7f020047;
        public static final int help_active_icon=0x7f020048;
        public static final int help_icon=0x7f020049;
        public static final int help_icon_small=0x7f02004a;
        public static final int ic_launcher=0x7f02004b;
        public static final int ico_delete=0x7f02004c;
        public static final int icon=0x7f02004d;
        public static final int line=0x7f02004e;
        public static final int list_bg=0x7f02004f;
        public static final int list_highlite=0x7f020050;
        public static final int location_map_icon=0x7f020051;
        public static final int login_bg_tab=0x7f020052;
        public static final int login_button=0x7f020053;
        public static final int login_tab=0x7f020054;
        public static final int logout_button=0x7f020055;
        public static final int music_bg=0x7f020056;
        public static final int myaccount_active_icon=0x7f020057;
        public static final int myaccount_icon=0x7f020058;
        public static final int mymessages=0x7f020059;
        public static final int mymessages_box=0x7f02005a;
        public static final int navigation_icon=0x7f02005b;
        public static final int pin1=0x7f02005c;
        public static final int pin2=0x7f02005d;
        public static final int plus=0x7f02005e;
        public static final int popup=0x7f02005f;
        public static final int product_list_bg=0x7f020060;
        public static final int products=0x7f020061;
        public static final int quavito_call=0x7f020062;
        public static final int register_button=0x7f020063;
        public static final int register_product_tab=0x7f020064;
        public static final int register_tab=0x7f020065;
        public static final int rm_wheel=0x7f020066;
        public static final int select_all=0x7f020067;
        public static final int send=0x7f020068;
        public static final int send_friend_request_icon=0x7f020069;
        public static final int settings_active_icon=0x7f02006a;
        public static final int settings_icon=0x7f02006b;
        public static final int small_green_normal=0x7f02006c;
        public static final int small_green_pressed=0x7f02006d;
        public static final int small_red_normal=0x7f02006e;
        public static final int small_red_pressed=0x7f02006f;
        public static final int small_textfield_bg=0x7f020070;
        public static final int splash_screen=0x7f020071;
        public static final int top_tab=0x7f020072;
        public static final int tracking_bar_bg=0x7f020073;
        public static final int tracking_thumb=0x7f020074;
        public static final int txt_box=0x7f020075;
        public static final int txt_box_black=0x7f020076;
        public static final int txt_box_small=0x7f020077;
        public static final int txt_boxarea_black=0x7f020078;
        public static final int wayan=0x7f020079;
        public static final int wpt_type_car=0x7f02007a;
    }
    public static final class id {
        public static final int CheckBox01=0x7f070043;
        public static final int account_register_iv=0x7f070063;
        public static final int account_username_tv=0x7f070062;
        public static final int answer_button=0x7f070041;
        public static final int app_friends_list_view=0x7f07000d;
        public static final int arrow_down=0x7f070070;
        public static final int arrow_up=0x7f07006f;
        public static final int assistance=0x7f07003d;
        public static final int bottom_panel=0x7f070019;
        public static final int breakdown=0x7f070014;
        public static final int btnDirection=0x7f070009;
        public static final int btnMarker=0x7f07000a;
        public static final int callState=0x7f07001d;
        public static final int call_duration=0x7f07001e;
        public static final int call_rm=0x7f070011;
        public static final int chanel_list_view=0x7f07001f;
        public static final int channel_help_button=0x7f070020;
        public static final int channel_ok=0x7f070022;
        public static final int channel_select_all=0x7f070021;
        public static final int channelname=0x7f07006a;
        public static final int create_see_edittext=0x7f070065;
        public static final int current_list_info=0x7f070056;
        public static final int decline_button=0x7f070042;
        public static final int direction_done_btn=0x7f07002d;
        public static final int direction_edit_text=0x7f07002c;
        public static final int directon=0x7f070090;
        public static final int entertainment=0x7f07003c;
        public static final int fb_list_view=0x7f070032;
        public static final int fb_login_view=0x7f070045;
        public static final int fb_request_send=0x7f070035;
        public static final int fb_select_all=0x7f070034;
        public static final int first_name=0x7f070088;
        public static final int friend_location=0x7f070091;
        public static final int friend_location_map=0x7f070036;
        public static final int friends=0x7f07003b;
        public static final int hangup_button=0x7f07001a;
        public static final int header=0x7f070068;
        public static final int help=0x7f070015;
        public static final int home_logout_iv=0x7f07003f;
        public static final int home_name_tv=0x7f070040;
        public static final int hybrid=0x7f070004;
        public static final int imageView1=0x7f070037;
        public static final int imageView2=0x7f070038;
        public static final int inbox_checkbox=0x7f07004f;
        public static final int inbox_delete_icon=0x7f070051;
        public static final int inbox_help_icon=0x7f070054;
        public static final int inbox_next_btn=0x7f070058;
        public static final int inbox_prev_btn=0x7f070057;
        public static final int inbox_sender_name=0x7f070050;
        public static final int inbox_subject_textview=0x7f070052;
        public static final int include1=0x7f070023;
        public static final int iv_icon=0x7f070005;
        public static final int last_name=0x7f070089;
        public static final int linearLayout1=0x7f070018;
        public static final int linkloc=0x7f070010;
        public static final int linklogo=0x7f07000e;
        public static final int linkname=0x7f07000f;
        public static final int login=0x7f070048;
        public static final int login_email=0x7f070046;
        public static final int login_help_button=0x7f070033;
        public static final int login_password=0x7f070047;
        public static final int login_register_button=0x7f070049;
        public static final int manual_friend_list=0x7f07004e;
        public static final int manual_friend_name=0x7f07004a;
        public static final int manual_friend_request_icon=0x7f07004b;
        public static final int manual_query_submit_btn=0x7f07004d;
        public static final int manual_search_edittext=0x7f07004c;
        public static final int map=0x7f070007;
        public static final int message_compose_edit_txt=0x7f070029;
        public static final int message_content=0x7f07005b;
        public static final int message_help_btn=0x7f07005d;
        public static final int message_help_button=0x7f07002b;
        public static final int message_inbox_list_view=0x7f070055;
        public static final int message_receipient_name=0x7f070024;
        public static final int message_reply_btn=0x7f07005c;
        public static final int message_send_btn=0x7f07002a;
        public static final int message_sender_name=0x7f070059;
        public static final int message_subject=0x7f07005a;
        public static final int message_title_edit_txt=0x7f070028;
        public static final int music=0x7f07002e;
        public static final int music_folder_list_view=0x7f070061;
        public static final int music_help_icon=0x7f070060;
        public static final int music_item_view=0x7f07005e;
        public static final int music_time_view=0x7f07005f;
        public static final int myaccount=0x7f070016;
        public static final int mymessage=0x7f070039;
        public static final int none=0x7f070000;
        public static final int normal=0x7f070001;
        public static final int notification_cancel_button=0x7f070067;
        public static final int notification_join_button=0x7f070066;
        public static final int notification_message_text=0x7f070069;
        public static final int product_category_list_item_text=0x7f070071;
        public static final int product_category_list_view=0x7f070072;
        public static final int product_list_view=0x7f070075;
        public static final int product_name=0x7f070074;
        public static final int product_pic=0x7f070073;
        public static final int product_subcategory_list_view=0x7f070086;
        public static final int product_view_description=0x7f070085;
        public static final int product_view_name=0x7f070084;
        public static final int product_view_pic=0x7f070083;
        public static final int products=0x7f07003a;
        public static final int radio=0x7f070030;
        public static final int radio_channels_listview=0x7f070087;
        public static final int register_button=0x7f07008d;
        public static final int register_confirm_password=0x7f07008c;
        public static final int register_email=0x7f07008a;
        public static final int register_help_button=0x7f07008e;
        public static final int register_password=0x7f07008b;
        public static final int register_product=0x7f070082;
        public static final int register_product_button=0x7f07007f;
        public static final int register_product_day=0x7f07007e;
        public static final int register_product_email_id=0x7f070078;
        public static final int register_product_first_name=0x7f070076;
        public static final int register_product_help_button=0x7f070080;
        public static final int register_product_last_name=0x7f070077;
        public static final int register_product_month=0x7f07007d;
        public static final int register_product_name=0x7f07007a;
        public static final int register_product_purchase_from=0x7f070079;
        public static final int register_product_year=0x7f07007c;
        public static final int register_serial_no=0x7f07007b;
        public static final int relativeLayout1=0x7f070053;
        public static final int remoteUser=0x7f07001c;
        public static final int result_textview=0x7f070064;
        public static final int rowTextView=0x7f070044;
        public static final int satellite=0x7f070002;
        public static final int scroller=0x7f07006d;
        public static final int search_friend_icon=0x7f07000b;
        public static final int send_location=0x7f070013;
        public static final int setting=0x7f070017;
        public static final int sos=0x7f070012;
        public static final int tbMode=0x7f070008;
        public static final int terrain=0x7f070003;
        public static final int textView1=0x7f07000c;
        public static final int textView2=0x7f070027;
        public static final int textView3=0x7f070026;
        public static final int top_panel=0x7f07001b;
        public static final int tracking_switch=0x7f07008f;
        public static final int tracks=0x7f07006e;
        public static final int tv=0x7f07002f;
        public static final int tv_add_btn=0x7f07006b;
        public static final int tv_channels_listview=0x7f07006c;
        public static final int tv_title=0x7f070006;
        public static final int view1=0x7f070025;
        public static final int view_product=0x7f070081;
        public static final int wayan=0x7f07003e;
        public static final int youtube=0x7f070031;
    }
    public static final class layout {
        public static final int action_item_horizontal=0x7f030000;
        public static final int action_item_vertical=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int app_friend_list_screen=0x7f030003;
        public static final int app_friends_list_item=0x7f030004;
        public static final int asistance_screen=0x7f030005;
        public static final int bottom_bar_view=0x7f030006;
        public static final int callscreen=0x7f030007;
        public static final int channel_list_view_screen=0x7f030008;
        public static final int compose_message_screen=0x7f030009;
        public static final int direction_address_scree=0x7f03000a;
        public static final int direction_screen=0x7f03000b;
        public static final int entertainment_screen=0x7f03000c;
        public static final int fb_friends_screen=0x7f03000d;
        public static final int friend_location_screen=0x7f03000e;
        public static final int friends_screen=0x7f03000f;
        public static final int header_view=0x7f030010;
        public static final int help_screen=0x7f030011;
        public static final int home_screen=0x7f030012;
        public static final int horiz_separator=0x7f030013;
        public static final int incoming=0x7f030014;
        public static final int list_view_element=0x7f030015;
        public static final int login_screen=0x7f030016;
        public static final int manual_friend_list_item=0x7f030017;
        public static final int manual_friend_search_screen=0x7f030018;
        public static final int message_inbox_list_item=0x7f030019;
        public static final int message_inbox_screen=0x7f03001a;
        public static final int message_screen=0x7f03001b;
        public static final int music_list_item=0x7f03001c;
        public static final int music_screen=0x7f03001d;
        public static final int myaccount_screen=0x7f03001e;
        public static final int notification_dialog_view=0x7f03001f;
        public static final int notification_screen=0x7f030020;
        public static final int online_tv_items=0x7f030021;
        public static final int online_tv_screen=0x7f030022;
        public static final int popup_horizontal=0x7f030023;
        public static final int popup_vertical=0x7f030024;
        public static final int product_category_list_item=0x7f030025;
        public static final int product_category_screen=0x7f030026;
        public static final int product_list_element=0x7f030027;
        public static final int product_list_screen=0x7f030028;
        public static final int product_register_screen=0x7f030029;
        public static final int product_screen=0x7f03002a;
        public static final int product_view_screen=0x7f03002b;
        public static final int produt_subcategory_screen=0x7f03002c;
        public static final int radio_screen=0x7f03002d;
        public static final int registeration_screen=0x7f03002e;
        public static final int settings_screen=0x7f03002f;
        public static final int simple_list_item=0x7f030030;
        public static final int splash_screen=0x7f030031;
        public static final int wayan_screen=0x7f030032;
    }
    public static final class raw {
        public static final int launch=0x7f050000;
        public static final int phone_loud1=0x7f050001;
        public static final int progress_tone=0x7f050002;
    }
    public static final class string {
        public static final int IO_Exception_getFromLocation=0x7f080034;
        public static final int action_settings=0x7f080028;
        public static final int address=0x7f08002a;
        public static final int address_output_string=0x7f080026;
        public static final int app_name=0x7f080023;
        public static final int auth_client_availability_notification_title=0x7f08000f;
        public static final int auth_client_play_services_err_notification_msg=0x7f080010;
        public static final int auth_client_requested_by_msg=0x7f080011;
        public static final int buffering=0x7f080024;
        public static final int common_google_play_services_enable_button=0x7f080006;
        public static final int common_google_play_services_enable_text=0x7f080005;
        public static final int common_google_play_services_enable_title=0x7f080004;
        public static final int common_google_play_services_install_button=0x7f080003;
        public static final int common_google_play_services_install_text_phone=0x7f080001;
        public static final int common_google_play_services_install_text_tablet=0x7f080002;
        public static final int common_google_play_services_install_title=0x7f080000;
        public static final int common_google_play_services_unknown_issue=0x7f080009;
        public static final int common_google_play_services_unsupported_text=0x7f08000b;
        public static final int common_google_play_services_unsupported_title=0x7f08000a;
        public static final int common_google_play_services_update_button=0x7f08000c;
        public static final int common_google_play_services_update_text=0x7f080008;
        public static final int common_google_play_services_update_title=0x7f080007;
        public static final int common_signin_button_text=0x7f08000d;
        public static final int common_signin_button_text_long=0x7f08000e;
        public static final int connected=0x7f08002b;
        public static final int connection_error_code=0x7f080015;
        public static final int connection_error_code_unknown=0x7f08002c;
        public static final int connection_error_disabled=0x7f080016;
        public static final int connection_error_internal=0x7f080017;
        public static final int connection_error_invalid=0x7f080018;
        public static final int connection_error_invalid_account=0x7f080019;
        public static final int connection_error_license_check_failed=0x7f08001a;
        public static final int connection_error_message=0x7f08001b;
        public static final int connection_error_misconfigured=0x7f08001c;
        public static final int connection_error_missing=0x7f08001d;
        public static final int connection_error_needs_resolution=0x7f08001e;
        public static final int connection_error_network=0x7f08001f;
        public static final int connection_error_outdated=0x7f080020;
        public static final int connection_error_sign_in_required=0x7f080021;
        public static final int connection_error_unknown=0x7f080022;
        public static final int connection_failed=0x7f08002d;
        public static final int disconnected=0x7f08002e;
        public static final int get_address=0x7f08002f;
        public static final int get_location=0x7f080030;
        public static final int illegal_argument_exception=0x7f080031;
        public static final int invalid_action=0x7f080032;
        public static final int invalid_integer_id=0x7f080033;
        public static final int latitude_longitude=0x7f080027;
        public static final int latlng=0x7f080029;
        public static final int location_client_ulr_inactive_age_under_13=0x7f080012;
        public static final int location_client_ulr_inactive_age_unknown=0x7f080013;
        public static final int location_client_ulr_inactive_unknown_restriction=0x7f080014;
        public static final int location_requested=0x7f080035;
        public static final int location_update_error=0x7f080037;
        public static final int location_update_error_detail=0x7f080038;
        public static final int location_update_missing_update=0x7f080039;
        public static final int location_updated=0x7f080036;
        public static final int location_updates_stopped=0x7f08003a;
        public static final int log_new_location=0x7f08003b;
        public static final int no_address_found=0x7f08003c;
        public static final int no_connection=0x7f08003d;
        public static final int no_geocoder_available=0x7f08003e;
        public static final int no_location_available=0x7f08003f;
        public static final int no_resolution=0x7f080041;
        public static final int periodic_update_stop=0x7f080042;
        public static final int play_services_available=0x7f080043;
        public static final int request_location_updates_in_progress=0x7f080044;
        public static final int resolved=0x7f080040;
        public static final int resumingPlayback=0x7f080025;
        public static final int start_updates=0x7f080045;
        public static final int stop_updates=0x7f080046;
        public static final int unknown=0x7f080047;
        public static final int unknown_activity_request_code=0x7f080048;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
        public static final int Animations=0x7f090001;
        public static final int Animations_PopDownMenu=0x7f090002;
        public static final int Animations_PopDownMenu_Center=0x7f090003;
        public static final int Animations_PopDownMenu_Left=0x7f090004;
        public static final int Animations_PopDownMenu_Reflect=0x7f090006;
        public static final int Animations_PopDownMenu_Right=0x7f090005;
        public static final int Animations_PopUpMenu=0x7f090007;
        public static final int Animations_PopUpMenu_Center=0x7f090008;
        public static final int Animations_PopUpMenu_Left=0x7f090009;
        public static final int Animations_PopUpMenu_Reflect=0x7f09000b;
        public static final int Animations_PopUpMenu_Right=0x7f09000a;
    }
    public static final class styleable {
        /** Attributes used to style the map.
         */
        public static final int[] MapAttrs={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraBearing=1;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLat=2;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLng=3;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTilt=4;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraZoom=5;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_mapType=0;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiCompass=6;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiRotateGestures=7;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiScrollGestures=8;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiTiltGestures=9;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomControls=10;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomGestures=11;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_useViewLifecycle=12;
        /**
          <p>This symbol is the offset where the {@link com.sysania.roadmaster.R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_zOrderOnTop=13;
    };
}
