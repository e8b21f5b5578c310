package com.teltetia;

public final class R {
  private R() {}

  public static final class anim {
    public static int anim_slide_in_left = 2130771980;

    public static int anim_slide_out_left = 2130771981;

    public static int fadein = 2130771998;

    public static int fadeout = 2130771999;

    public static int scrollup_filter = 2130772020;

    public static int slide_in_from_right = 2130772021;

    public static int slide_in_from_top = 2130772022;

    public static int slide_out_to_right = 2130772025;

    public static int slide_out_to_top = 2130772026;

    private anim() {}
  }

  public static final class array {
    public static int colorsArray = 2130903040;

    public static int diseases = 2130903041;

    public static int fixtures_emails = 2130903043;

    public static int fixtures_passwords = 2130903044;

    public static int fixtures_titles = 2130903045;

    public static int medications = 2130903046;

    public static int recurrences = 2130903048;

    public static int times_unit = 2130903049;

    private array() {}
  }

  public static final class attr {
    public static int dots_count = 2130969201;

    public static int overlaySurface = 2130969857;

    public static int tint = 2130970275;

    private attr() {}
  }

  public static final class color {
    public static int ExpandableDevider = 2131099648;

    public static int GreyTeltetia = 2131099649;

    public static int Teltetia = 2131099650;

    public static int TeltetiaSeperatorPanier = 2131099651;

    public static int absence = 2131099677;

    public static int absence_day_selector = 2131099678;

    public static int activiteText = 2131099681;

    public static int alertBlue = 2131099682;

    public static int black = 2131099690;

    public static int black_light = 2131099691;

    public static int blue = 2131099692;

    public static int blue_login_btn = 2131099693;

    public static int blue_sign_next = 2131099694;

    public static int bootstrap_brand_primary = 2131099698;

    public static int bootstrap_gray = 2131099706;

    public static int bootstrap_gray_dark = 2131099707;

    public static int bootstrap_gray_light = 2131099708;

    public static int bootstrap_gray_lighter = 2131099709;

    public static int bootstrap_gray_lightest = 2131099710;

    public static int bottom_navigation_view_armonea_selector = 2131099714;

    public static int bottom_navigation_view_selector = 2131099715;

    public static int btn_signup = 2131099722;

    public static int calendarGrey = 2131099725;

    public static int calendar_background = 2131099726;

    public static int calendar_day_not_this_month = 2131099727;

    public static int calendar_dot = 2131099728;

    public static int calendar_event = 2131099729;

    public static int calendar_today = 2131099730;

    public static int choice_calendar_selector = 2131099739;

    public static int choice_poll_background = 2131099740;

    public static int clear = 2131099741;

    public static int code = 2131099742;

    public static int coeur1 = 2131099744;

    public static int coeur2 = 2131099745;

    public static int colorAccent = 2131099746;

    public static int colorPrimaryDark = 2131099748;

    public static int contact_us = 2131099763;

    public static int contractual_day = 2131099764;

    public static int day_out_month = 2131099772;

    public static int default_button_blue = 2131099773;

    public static int default_empty_bg = 2131099774;

    public static int default_news_textcolor = 2131099775;

    public static int default_text_color = 2131099777;

    public static int disable_selection_calendar = 2131099827;

    public static int divider_grey = 2131099828;

    public static int document_bg_stroke = 2131099829;

    public static int emptyCardBackground = 2131099830;

    public static int emptyRedCardBackground = 2131099831;

    public static int event_calendar = 2131099834;

    public static int event_color = 2131099835;

    public static int event_list_title = 2131099836;

    public static int extra_days = 2131099845;

    public static int forgot_password_button = 2131099848;

    public static int gray = 2131099849;

    public static int gray_bdbebe = 2131099850;

    public static int gray_cccccc = 2131099851;

    public static int gray_extra_days = 2131099852;

    public static int grayicon = 2131099853;

    public static int green = 2131099854;

    public static int green_edittext_pressed = 2131099855;

    public static int grey_font = 2131099856;

    public static int ic_launcher_background = 2131099859;

    public static int kidizzred = 2131099861;

    public static int md_blue_50 = 2131100460;

    public static int md_blue_500 = 2131100461;

    public static int md_indigo_500 = 2131100462;

    public static int md_orange_500 = 2131100463;

    public static int md_pink_500 = 2131100464;

    public static int md_red_50 = 2131100465;

    public static int md_teal_500 = 2131100466;

    public static int md_yellow_600 = 2131100467;

    public static int mdtp_accent_color_dark = 2131100469;

    public static int menu_tint = 2131100509;

    public static int my_message = 2131100565;

    public static int news_cell_v3_icon_tint = 2131100566;

    public static int news_tab_active = 2131100567;

    public static int newsfeed_bg = 2131100568;

    public static int primary = 2131100573;

    public static int primary_action_bar = 2131100574;

    public static int primary_active = 2131100575;

    public static int redColor = 2131100584;

    public static int reportColor = 2131100585;

    public static int signUpOneTipsBgNormal = 2131100597;

    public static int sign_up_back_btn = 2131100598;

    public static int splash_bg = 2131100602;

    public static int switch_full_day_tint = 2131100642;

    public static int textdefault = 2131100649;

    public static int transparent = 2131100652;

    public static int view_count = 2131100654;

    public static int white = 2131100672;

    public static int work_day = 2131100678;

    public static int yellow_perso = 2131100679;

    private color() {}
  }

  public static final class dimen {
    public static int avatar = 2131165266;

    public static int avatar_big = 2131165267;

    public static int avatar_medium = 2131165268;

    public static int cal = 2131165319;

    public static int default_edit_text_size = 2131165340;

    public static int design_fab_image_size = 2131165360;

    public static int ecart = 2131165402;

    public static int ecart_login = 2131165403;

    public static int ecart_medium = 2131165404;

    public static int ecart_x2 = 2131165405;

    public static int ecart_x3 = 2131165406;

    public static int ecartplus_x3 = 2131165407;

    public static int event_shadow_margin = 2131165408;

    public static int icon = 2131165458;

    public static int iconx2 = 2131165459;

    public static int item = 2131165468;

    public static int item_small = 2131165469;

    public static int login_logo_margin_bottom = 2131165473;

    public static int login_logo_margin_top = 2131165474;

    public static int mask = 2131165857;

    public static int mdtp_date_picker_header_text_size = 2131165900;

    public static int mdtp_datepicker_selection_text_size = 2131165910;

    public static int mdtp_header_height = 2131165922;

    public static int mdtp_time_label_size = 2131165946;

    public static int mdtp_time_picker_header_text_size = 2131165948;

    public static int medium_icon = 2131165952;

    public static int medium_icon_small = 2131165953;

    public static int name_size = 2131166164;

    public static int preview_height = 2131166187;

    public static int preview_width = 2131166188;

    public static int share_bar = 2131166194;

    public static int small_ecart = 2131166196;

    public static int small_ecart_x40 = 2131166197;

    public static int smallicon = 2131166198;

    public static int text = 2131166256;

    public static int text_big = 2131166257;

    public static int text_big_big = 2131166258;

    public static int text_normal = 2131166259;

    public static int text_normalpluss = 2131166260;

    public static int text_small = 2131166261;

    public static int text_smallpluss = 2131166262;

    public static int text_title = 2131166263;

    public static int video = 2131166273;

    private dimen() {}
  }

  public static final class drawable {
    public static int active_inactive = 2131230840;

    public static int albums = 2131230841;

    public static int anniversaire1 = 2131230842;

    public static int anniversaire2 = 2131230843;

    public static int anniversaire3 = 2131230844;

    public static int arrow_gray = 2131230845;

    public static int arrow_open = 2131230846;

    public static int arrow_right = 2131230847;

    public static int arrows_down = 2131230848;

    public static int avatar_default = 2131230849;

    public static int avatar_default_rounded = 2131230850;

    public static int back_button_arrow = 2131230853;

    public static int back_button_arrow_white = 2131230854;

    public static int back_icon_folder = 2131230855;

    public static int ballons = 2131230856;

    public static int bell_concierge = 2131230857;

    public static int bg_bottom_sheet_dialog_fragment = 2131230859;

    public static int bg_custom_incoming_message = 2131230860;

    public static int bg_new_custom_incoming_message = 2131230861;

    public static int bg_new_custom_outcoming_message = 2131230862;

    public static int block_user = 2131230863;

    public static int blocked_user = 2131230864;

    public static int blue_rounded_10dp = 2131230865;

    public static int boarder_date = 2131230866;

    public static int body = 2131230867;

    public static int bonvoyage = 2131230868;

    public static int bonvoyage1 = 2131230869;

    public static int bonvoyage2 = 2131230870;

    public static int border_light_empty_active = 2131230871;

    public static int border_light_empty_green = 2131230872;

    public static int border_light_empty_red = 2131230873;

    public static int border_light_empty_transmission = 2131230874;

    public static int border_primary_small_rounded = 2131230875;

    public static int border_rounded = 2131230876;

    public static int border_rounded_green = 2131230877;

    public static int border_rounded_primary_empty = 2131230878;

    public static int border_rounded_primary_white = 2131230879;

    public static int bottom_contacts = 2131230880;

    public static int bottom_documents = 2131230881;

    public static int bottom_events = 2131230882;

    public static int bottom_menu = 2131230883;

    public static int bottom_messages = 2131230884;

    public static int bottom_newsfeed = 2131230885;

    public static int bottom_postal_cards = 2131230886;

    public static int bottom_rounded = 2131230887;

    public static int cancel = 2131230899;

    public static int carte_postale = 2131230900;

    public static int cgu = 2131230901;

    public static int change_camera = 2131230902;

    public static int change_language_icon = 2131230903;

    public static int chat_icon_set = 2131230904;

    public static int chatic = 2131230905;

    public static int check = 2131230906;

    public static int chevron = 2131230907;

    public static int choose_video = 2131230908;

    public static int circle_absence = 2131230917;

    public static int circle_absence_cancellation_pending = 2131230918;

    public static int circle_absence_cancellation_pending_smaller = 2131230919;

    public static int circle_absence_cancellation_pending_with_contractual_days_smaller = 2131230920;

    public static int circle_absence_cancellation_rejected = 2131230921;

    public static int circle_absence_cancellation_rejected_smaller = 2131230922;

    public static int circle_absence_cancellation_rejected_with_contractual_day_smaller = 2131230923;

    public static int circle_absence_smaller = 2131230924;

    public static int circle_absence_with_contractual_days = 2131230925;

    public static int circle_active = 2131230926;

    public static int circle_active_empty_border = 2131230927;

    public static int circle_active_smaller = 2131230928;

    public static int circle_blue = 2131230929;

    public static int circle_blue_smaller = 2131230930;

    public static int circle_blue_with_contractual_days = 2131230931;

    public static int circle_check = 2131230932;

    public static int circle_close = 2131230933;

    public static int circle_extra_day_cancelled_but_invoiced = 2131230934;

    public static int circle_extra_day_cancelled_but_invoiced_smaller = 2131230935;

    public static int circle_extra_day_cancelled_but_invoiced_with_contractual_day_smaller = 2131230936;

    public static int circle_extra_day_pending = 2131230937;

    public static int circle_extra_day_pending_smaller = 2131230938;

    public static int circle_extra_day_pending_with_contractual_day_smaller = 2131230939;

    public static int circle_extra_day_refused = 2131230940;

    public static int circle_extra_day_rejected = 2131230941;

    public static int circle_extra_day_rejected_smaller = 2131230942;

    public static int circle_extra_day_rejected_with_contractual_day_smaller = 2131230943;

    public static int circle_extra_days_canceled_smaller = 2131230944;

    public static int circle_extra_days_canceled_with_contractual_day_smaller = 2131230945;

    public static int circle_extra_days_pending = 2131230946;

    public static int circle_extra_days_pending_smaller = 2131230947;

    public static int circle_extra_days_pending_with_contractual_day_smaller = 2131230948;

    public static int circle_extra_days_refused_smaller = 2131230949;

    public static int circle_extra_days_refused_with_contractual_day_smaller = 2131230950;

    public static int circle_extra_days_validate = 2131230951;

    public static int circle_extra_days_validate_smaller = 2131230952;

    public static int circle_extra_days_validate_with_contractual_day_smaller = 2131230953;

    public static int circle_gray = 2131230954;

    public static int circle_light_gray = 2131230955;

    public static int circle_primary = 2131230956;

    public static int clock_solid = 2131230957;

    public static int close_album = 2131230958;

    public static int close_cam = 2131230959;

    public static int close_rate = 2131230960;

    public static int close_white = 2131230961;

    public static int completely_rouded_primary = 2131230981;

    public static int conciergerie_chevron = 2131230982;

    public static int conciergerie_conviviality = 2131230983;

    public static int conciergerie_florajet = 2131230984;

    public static int conciergerie_meal = 2131230985;

    public static int conciergerie_prestation = 2131230986;

    public static int contractual_days = 2131230987;

    public static int convivialite = 2131230988;

    public static int convivialite_icon = 2131230989;

    public static int crop_button = 2131230990;

    public static int current_day = 2131230994;

    public static int daily_angry_icon = 2131230995;

    public static int daily_anxious_icon = 2131230996;

    public static int daily_appointment = 2131230997;

    public static int daily_clock_green = 2131230998;

    public static int daily_happy_icon = 2131230999;

    public static int daily_meal = 2131231000;

    public static int daily_meal_bad_icon = 2131231001;

    public static int daily_meal_good_icon = 2131231002;

    public static int daily_meal_normal_icon = 2131231003;

    public static int daily_medical = 2131231004;

    public static int daily_mood = 2131231005;

    public static int daily_neutral_icon = 2131231006;

    public static int daily_night = 2131231007;

    public static int daily_sad_icon = 2131231008;

    public static int daily_sick_icon = 2131231009;

    public static int daily_sleep_bad_icon = 2131231010;

    public static int daily_sleep_good_icon = 2131231011;

    public static int daily_sleep_normal_icon = 2131231012;

    public static int daily_tired_icon = 2131231013;

    public static int date_resa = 2131231014;

    public static int declare_absence = 2131231015;

    public static int declare_extra_day = 2131231016;

    public static int deconnexion = 2131231017;

    public static int delete_account = 2131231018;

    public static int delete_red = 2131231019;

    public static int delete_rounded = 2131231020;

    public static int delete_smaller = 2131231021;

    public static int dessin = 2131231027;

    public static int doc_aaa = 2131231028;

    public static int doc_excel = 2131231029;

    public static int doc_heart = 2131231030;

    public static int doc_image = 2131231031;

    public static int doc_lunch = 2131231032;

    public static int doc_music = 2131231033;

    public static int doc_ppt = 2131231034;

    public static int doc_star = 2131231035;

    public static int doc_video = 2131231036;

    public static int doc_word = 2131231037;

    public static int documents_add = 2131231038;

    public static int dossier = 2131231039;

    public static int dots = 2131231041;

    public static int doublecheck = 2131231042;

    public static int download_album = 2131231043;

    public static int downloadic = 2131231044;

    public static int edit_black_2022 = 2131231045;

    public static int edit_text_selector = 2131231046;

    public static int edit_user_infos = 2131231047;

    public static int edittext_bg_login = 2131231048;

    public static int edittext_bg_login_normal = 2131231049;

    public static int edittext_bg_login_pressed = 2131231050;

    public static int effect_1 = 2131231051;

    public static int effect_2 = 2131231052;

    public static int effect_3 = 2131231053;

    public static int effect_4 = 2131231054;

    public static int effect_5 = 2131231055;

    public static int effect_6 = 2131231056;

    public static int effect_8 = 2131231057;

    public static int effect_9 = 2131231058;

    public static int email_tablette = 2131231059;

    public static int end_absence = 2131231060;

    public static int end_absence_with_contratual_days = 2131231061;

    public static int end_absence_without = 2131231062;

    public static int envoyer = 2131231063;

    public static int euro_smaller = 2131231064;

    public static int event = 2131231065;

    public static int event_first_day = 2131231066;

    public static int event_last_day = 2131231067;

    public static int event_whole_day = 2131231068;

    public static int exclamation = 2131231069;

    public static int exclamation_2fa = 2131231070;

    public static int extra_days_canceled = 2131231150;

    public static int eye = 2131231151;

    public static int f_ane = 2131231152;

    public static int f_ani = 2131231153;

    public static int f_ne = 2131231154;

    public static int f_pe = 2131231155;

    public static int famille = 2131231156;

    public static int feu = 2131231157;

    public static int fleche = 2131231158;

    public static int fleur = 2131231159;

    public static int fond_signup = 2131231160;

    public static int frame_effect = 2131231161;

    public static int freegames = 2131231162;

    public static int goffline = 2131231164;

    public static int google_review = 2131231165;

    public static int gradiant_droit = 2131231168;

    public static int gradiant_primary = 2131231169;

    public static int gradiant_reverse = 2131231170;

    public static int gradient_album_background = 2131231171;

    public static int gray_rounded = 2131231172;

    public static int green_phone = 2131231173;

    public static int grey_border = 2131231174;

    public static int grey_border_light_empty = 2131231175;

    public static int groupeteam = 2131231176;

    public static int heart = 2131231177;

    public static int heart_big = 2131231178;

    public static int heart_on = 2131231179;

    public static int hide_round = 2131231180;

    public static int ic_about = 2131231181;

    public static int ic_absence = 2131231182;

    public static int ic_absence_details = 2131231183;

    public static int ic_add_album = 2131231184;

    public static int ic_add_cross = 2131231186;

    public static int ic_add_document = 2131231187;

    public static int ic_add_event = 2131231188;

    public static int ic_add_pic = 2131231189;

    public static int ic_add_sondage = 2131231190;

    public static int ic_alert = 2131231191;

    public static int ic_alert_white = 2131231192;

    public static int ic_arrow_down = 2131231196;

    public static int ic_arrow_transmissions = 2131231198;

    public static int ic_badge = 2131231199;

    public static int ic_bells = 2131231200;

    public static int ic_chat_cancel_message = 2131231208;

    public static int ic_check_black_24dp = 2131231209;

    public static int ic_close = 2131231212;

    public static int ic_daily_arrival = 2131231213;

    public static int ic_daily_building = 2131231214;

    public static int ic_daily_cap = 2131231215;

    public static int ic_daily_cences = 2131231216;

    public static int ic_daily_cooking = 2131231217;

    public static int ic_daily_couche = 2131231218;

    public static int ic_daily_cream = 2131231219;

    public static int ic_daily_dance = 2131231220;

    public static int ic_daily_departure = 2131231221;

    public static int ic_daily_doudou = 2131231222;

    public static int ic_daily_drp = 2131231223;

    public static int ic_daily_ears = 2131231224;

    public static int ic_daily_eyes = 2131231225;

    public static int ic_daily_game = 2131231226;

    public static int ic_daily_gigoteuse = 2131231227;

    public static int ic_daily_gobelet = 2131231228;

    public static int ic_daily_histoires = 2131231229;

    public static int ic_daily_laitmater = 2131231230;

    public static int ic_daily_lingette = 2131231231;

    public static int ic_daily_music = 2131231232;

    public static int ic_daily_other = 2131231233;

    public static int ic_daily_outings = 2131231234;

    public static int ic_daily_outside = 2131231235;

    public static int ic_daily_slippers = 2131231236;

    public static int ic_daily_sunglasses = 2131231237;

    public static int ic_daily_tetine = 2131231238;

    public static int ic_delete_black = 2131231239;

    public static int ic_delete_red = 2131231240;

    public static int ic_delete_white = 2131231241;

    public static int ic_edit = 2131231244;

    public static int ic_edit_white = 2131231245;

    public static int ic_edit_white_10dp = 2131231246;

    public static int ic_email_address = 2131231247;

    public static int ic_empty_view_albums = 2131231248;

    public static int ic_empty_view_contacts = 2131231249;

    public static int ic_empty_view_demands = 2131231250;

    public static int ic_empty_view_documents = 2131231251;

    public static int ic_empty_view_events = 2131231252;

    public static int ic_empty_view_messages = 2131231253;

    public static int ic_empty_view_news = 2131231254;

    public static int ic_empty_view_polls = 2131231255;

    public static int ic_empty_view_postal_cards = 2131231256;

    public static int ic_extra_day_details = 2131231258;

    public static int ic_extra_days = 2131231259;

    public static int ic_eye_blue = 2131231260;

    public static int ic_filter = 2131231261;

    public static int ic_filter_remove = 2131231262;

    public static int ic_language_dutch = 2131231265;

    public static int ic_language_english = 2131231266;

    public static int ic_language_french = 2131231267;

    public static int ic_language_german = 2131231268;

    public static int ic_language_italian = 2131231269;

    public static int ic_language_portuguese = 2131231270;

    public static int ic_language_spanish = 2131231271;

    public static int ic_login_email = 2131231272;

    public static int ic_login_password = 2131231273;

    public static int ic_manager_pending = 2131231277;

    public static int ic_menu_absence = 2131231279;

    public static int ic_menu_albums = 2131231280;

    public static int ic_menu_availability = 2131231281;

    public static int ic_menu_contacts = 2131231282;

    public static int ic_menu_extra_day = 2131231283;

    public static int ic_menu_news = 2131231284;

    public static int ic_menu_planning = 2131231285;

    public static int ic_menu_polls = 2131231286;

    public static int ic_menu_requests = 2131231287;

    public static int ic_menu_settings = 2131231288;

    public static int ic_menu_share = 2131231289;

    public static int ic_messages_empty2 = 2131231290;

    public static int ic_messages_readed = 2131231291;

    public static int ic_mic_white_24dp = 2131231292;

    public static int ic_morning_word = 2131231293;

    public static int ic_morning_word_news = 2131231294;

    public static int ic_newsfeed_camera = 2131231300;

    public static int ic_photo_filter = 2131231301;

    public static int ic_postal_card = 2131231303;

    public static int ic_ppw_bg_white = 2131231304;

    public static int ic_reaction_heart = 2131231305;

    public static int ic_reaction_heart_white = 2131231306;

    public static int ic_reaction_laugh = 2131231307;

    public static int ic_reaction_laugh_white = 2131231308;

    public static int ic_reaction_like = 2131231309;

    public static int ic_reaction_like_white = 2131231310;

    public static int ic_reaction_sad = 2131231311;

    public static int ic_reaction_sad_white = 2131231312;

    public static int ic_redo = 2131231313;

    public static int ic_request_canceled = 2131231315;

    public static int ic_shared = 2131231320;

    public static int ic_shop = 2131231321;

    public static int ic_smart_tv = 2131231322;

    public static int ic_sticker = 2131231323;

    public static int ic_text = 2131231324;

    public static int ic_topics_settings = 2131231325;

    public static int ic_transmissions = 2131231326;

    public static int ic_undo = 2131231327;

    public static int ic_video_message = 2131231328;

    public static int ic_visibility_grey_900 = 2131231330;

    public static int ic_visit = 2131231331;

    public static int ic_warning = 2131231332;

    public static int icon_daily_calendar = 2131231333;

    public static int icon_file_doc = 2131231334;

    public static int icon_notification = 2131231339;

    public static int icon_question = 2131231340;

    public static int icon_send = 2131231341;

    public static int image_close_button = 2131231342;

    public static int image_holder = 2131231343;

    public static int image_load = 2131231344;

    public static int image_load_rounded = 2131231345;

    public static int information = 2131231347;

    public static int teltetia_eyes = 2131231348;

    public static int teltetia_wing = 2131231349;

    public static int lateuf = 2131231350;

    public static int light_dark_gray_rounded = 2131231351;

    public static int locate_add = 2131231352;

    public static int logo = 2131231353;

    public static int logo_bottom = 2131231354;

    public static int logo_login = 2131231355;

    public static int logo_welcome = 2131231356;

    public static int maintenance = 2131231368;

    public static int menu_documents = 2131231390;

    public static int menu_newsfeed = 2131231391;

    public static int menu_resa = 2131231392;

    public static int middle_absence = 2131231393;

    public static int middle_absence_with_contractual_days = 2131231394;

    public static int middle_absence_without = 2131231395;

    public static int mot_de_passe = 2131231396;

    public static int new_share = 2131231435;

    public static int new_views = 2131231436;

    public static int news_empty2 = 2131231437;

    public static int news_transmissions = 2131231438;

    public static int no_filter = 2131231439;

    public static int no_vote = 2131231440;

    public static int notez_teltetia = 2131231441;

    public static int notifications = 2131231454;

    public static int nous_ecrire = 2131231456;

    public static int one_day_bg = 2131231457;

    public static int one_day_bg2 = 2131231458;

    public static int password_tablette = 2131231459;

    public static int pencil_edit_small = 2131231460;

    public static int phone_resa = 2131231461;

    public static int photo_add = 2131231462;

    public static int plante = 2131231463;

    public static int play_white = 2131231464;

    public static int plusplus = 2131231465;

    public static int poussin = 2131231466;

    public static int prestation = 2131231468;

    public static int progress_sondage_20 = 2131231469;

    public static int progress_sondage_30 = 2131231470;

    public static int progressbar1 = 2131231471;

    public static int progressbar2 = 2131231472;

    public static int progressbar3 = 2131231473;

    public static int progressbar4 = 2131231474;

    public static int progressbar5 = 2131231475;

    public static int publish_documents = 2131231476;

    public static int publish_post_article = 2131231477;

    public static int reason_check = 2131231479;

    public static int rec_cam = 2131231480;

    public static int rectangle_arrondi_cut = 2131231481;

    public static int red_light_round = 2131231488;

    public static int red_phone = 2131231489;

    public static int referent = 2131231490;

    public static int refused = 2131231491;

    public static int refused_smaller = 2131231492;

    public static int reload = 2131231493;

    public static int remove_button = 2131231494;

    public static int report = 2131231495;

    public static int restaurant = 2131231496;

    public static int right_gray_arrow = 2131231497;

    public static int rocket = 2131231498;

    public static int rotate_left_white = 2131231499;

    public static int round_chevron = 2131231500;

    public static int round_gray = 2131231501;

    public static int round_green_referent = 2131231502;

    public static int round_white = 2131231503;

    public static int rounded_black_alpha = 2131231504;

    public static int rounded_border_big = 2131231505;

    public static int rounded_border_green = 2131231506;

    public static int rounded_border_light = 2131231507;

    public static int rounded_border_light_grey = 2131231508;

    public static int rounded_border_primary = 2131231509;

    public static int rounded_border_primary2 = 2131231510;

    public static int rounded_border_primary_active = 2131231511;

    public static int rounded_border_primary_empty = 2131231512;

    public static int rounded_border_red = 2131231513;

    public static int rounded_border_transmission = 2131231514;

    public static int rounded_canceled = 2131231516;

    public static int rounded_corner = 2131231517;

    public static int rounded_dark_grey = 2131231518;

    public static int rounded_green = 2131231519;

    public static int rounded_green_light = 2131231520;

    public static int rounded_grey = 2131231521;

    public static int rounded_grey_background = 2131231522;

    public static int rounded_light_blue = 2131231523;

    public static int rounded_light_blue_white_border = 2131231524;

    public static int rounded_light_gray = 2131231525;

    public static int rounded_light_gray_white_border = 2131231526;

    public static int rounded_light_white = 2131231527;

    public static int rounded_login = 2131231528;

    public static int rounded_login_active = 2131231529;

    public static int rounded_orange = 2131231530;

    public static int rounded_pending = 2131231531;

    public static int rounded_rectangle = 2131231532;

    public static int rounded_red = 2131231533;

    public static int rounded_refused = 2131231534;

    public static int rounded_search_edit_text = 2131231535;

    public static int rounded_shader = 2131231536;

    public static int rounded_shader_absence = 2131231537;

    public static int rounded_shader_extra_day = 2131231538;

    public static int rounded_shader_extra_day_white = 2131231539;

    public static int rounded_shader_light = 2131231540;

    public static int rounded_shader_shadow = 2131231541;

    public static int rounded_signup = 2131231542;

    public static int rounded_validate = 2131231543;

    public static int rounded_yellow = 2131231544;

    public static int schedule_post_clock = 2131231545;

    public static int scrollbar_thumb = 2131231546;

    public static int selected = 2131231547;

    public static int selected_border = 2131231548;

    public static int selection_day = 2131231549;

    public static int shape_bubble_online = 2131231550;

    public static int shape_bubble_online_blue = 2131231551;

    public static int shape_code_edit_text = 2131231552;

    public static int shopping = 2131231555;

    public static int signal_round = 2131231556;

    public static int signal_triangle = 2131231557;

    public static int signin_key = 2131231558;

    public static int sondage_white = 2131231559;

    public static int star = 2131231562;

    public static int star_grey = 2131231563;

    public static int star_yellow = 2131231564;

    public static int start_absence = 2131231565;

    public static int start_absence_with_contractual_days = 2131231566;

    public static int start_absence_without = 2131231567;

    public static int stop_cam = 2131231568;

    public static int stopplay = 2131231569;

    public static int stripe_secure = 2131231626;

    public static int sunsetjpg = 2131231628;

    public static int take_photo = 2131231631;

    public static int take_video = 2131231632;

    public static int tasse_cafe = 2131231633;

    public static int texture_bois = 2131231635;

    public static int thumb = 2131231636;

    public static int top_rouded_active = 2131231639;

    public static int top_rouded_primary = 2131231640;

    public static int top_rounded = 2131231641;

    public static int top_rounded_absence = 2131231642;

    public static int top_rounded_extra_day = 2131231643;

    public static int top_rounded_extra_day_canceled = 2131231644;

    public static int top_rounded_white = 2131231645;

    public static int top_rounded_ww = 2131231646;

    public static int transmissions = 2131231647;

    public static int tri = 2131231648;

    public static int unselected = 2131231649;

    public static int user_check_false = 2131231650;

    public static int user_check_true = 2131231651;

    public static int validate = 2131231652;

    public static int validate_photo = 2131231653;

    public static int validate_smaller = 2131231654;

    public static int valider = 2131231655;

    public static int video_effect = 2131231656;

    public static int visite_ico = 2131231658;

    public static int voeux = 2131231659;

    public static int vote = 2131231660;

    public static int wait_smaller = 2131231661;

    public static int water = 2131231662;

    public static int white_border = 2131231663;

    public static int white_circle = 2131231664;

    public static int white_circle_border_black = 2131231665;

    public static int white_rounded_10dp = 2131231666;

    public static int white_rounded_20dp = 2131231667;

    public static int white_rounded_5dp = 2131231668;

    private drawable() {}
  }

  public static final class font {
    public static int roboto_black = 2131296256;

    public static int roboto_black_italic = 2131296257;

    public static int roboto_bold = 2131296258;

    public static int roboto_bold_italic = 2131296259;

    public static int roboto_italic = 2131296260;

    public static int roboto_light = 2131296261;

    public static int roboto_light_italic = 2131296262;

    public static int roboto_medium = 2131296263;

    public static int roboto_medium_italic = 2131296264;

    public static int roboto_regular = 2131296266;

    public static int roboto_thin = 2131296267;

    public static int roboto_thin_italic = 2131296268;

    private font() {}
  }

  public static final class id {
    public static int a = 2131361825;

    public static int absenceCardView = 2131361826;

    public static int absenceD1Layout = 2131361827;

    public static int accepted_cgu = 2131361829;

    public static int actiback = 2131361865;

    public static int action3 = 2131361867;

    public static int action4 = 2131361868;

    public static int action5 = 2131361869;

    public static int action_next = 2131361891;

    public static int activateButton = 2131361896;

    public static int activationLayout = 2131361897;

    public static int activeAllLayout = 2131361898;

    public static int activeAllSwitch = 2131361899;

    public static int actualMonthTextView = 2131361901;

    public static int add = 2131361902;

    public static int addAbsenceButton = 2131361903;

    public static int addButton = 2131361904;

    public static int addChildLayout = 2131361905;

    public static int addChildTextView = 2131361906;

    public static int addDiseasesButton = 2131361907;

    public static int addDocumentButton = 2131361908;

    public static int addEventButton = 2131361909;

    public static int addExtraDayButton = 2131361910;

    public static int addImage = 2131361911;

    public static int addMealQuantityButton = 2131361912;

    public static int addMedicationsButton = 2131361913;

    public static int addOption = 2131361914;

    public static int addOptionic = 2131361915;

    public static int addParticipants = 2131361916;

    public static int addToCalendarButton = 2131361917;

    public static int addtocalendar = 2131361921;

    public static int afternoonButton = 2131361924;

    public static int album = 2131361925;

    public static int albumCardView = 2131361926;

    public static int albumDateTextView = 2131361927;

    public static int albumDescriptionTextView = 2131361928;

    public static int albumDetailsTextView = 2131361929;

    public static int albumHeaderImageView = 2131361930;

    public static int albumImageButton = 2131361931;

    public static int albumImageView = 2131361932;

    public static int albumLayout = 2131361933;

    public static int albumRecycler = 2131361934;

    public static int albumTitleEditText = 2131361935;

    public static int albumTitleTextView = 2131361936;

    public static int albumsSwitch = 2131361937;

    public static int alertDialogTextView = 2131361938;

    public static int alertEventLayout = 2131361939;

    public static int alertEventTextView = 2131361940;

    public static int all = 2131361945;

    public static int alllayout = 2131361948;

    public static int allowControlByAdministratorSwitch = 2131361949;

    public static int angryLayout = 2131361958;

    public static int animatedIconView = 2131361961;

    public static int animationView = 2131361962;

    public static int annex_content = 2131361963;

    public static int annex_title = 2131361964;

    public static int ano = 2131361965;

    public static int anxiousLayout = 2131361968;

    public static int appBarLayout = 2131361969;

    public static int appBarLayout_calendar = 2131361970;

    public static int app_bar_search = 2131361971;

    public static int app_version = 2131361972;

    public static int appointmentIcon = 2131361974;

    public static int arrival = 2131361976;

    public static int arrivalButton = 2131361977;

    public static int arrivalLayout = 2131361978;

    public static int arrivalTextView = 2131361979;

    public static int arrowImage = 2131361981;

    public static int arrowImageView = 2131361982;

    public static int audioplayer = 2131361987;

    public static int avatar = 2131361994;

    public static int avatarImageView = 2131361995;

    public static int avatarImageViewsmall = 2131361996;

    public static int avatarView = 2131361997;

    public static int back = 2131361998;

    public static int backButton = 2131361999;

    public static int background = 2131362000;

    public static int badge = 2131362002;

    public static int birth = 2131362012;

    public static int birth2 = 2131362013;

    public static int birthday = 2131362014;

    public static int birthdayImageView = 2131362015;

    public static int birthdayLayout = 2131362016;

    public static int birthdaySwitch = 2131362017;

    public static int birthdayTextView = 2131362018;

    public static int block = 2131362019;

    public static int blockButton = 2131362020;

    public static int blockLayout = 2131362021;

    public static int blockUserTextView = 2131362022;

    public static int body = 2131362024;

    public static int border = 2131362027;

    public static int bottom = 2131362028;

    public static int bottomSheet = 2131362030;

    public static int bottomView = 2131362031;

    public static int bubble = 2131362042;

    public static int button_cancel = 2131362044;

    public static int button_illness = 2131362045;

    public static int button_ok = 2131362046;

    public static int button_others = 2131362047;

    public static int button_status = 2131362048;

    public static int button_vacation = 2131362049;

    public static int buttons = 2131362050;

    public static int buttonsContainer = 2131362051;

    public static int calendarChoiceLayout = 2131362061;

    public static int calendarDayText = 2131362062;

    public static int calendarImage = 2131362063;

    public static int calendarLayout = 2131362064;

    public static int calendarMaterialButtonGroup = 2131362065;

    public static int calendarRecyclerView = 2131362066;

    public static int calendarView = 2131362067;

    public static int calendarView_absence = 2131362068;

    public static int cam = 2131362070;

    public static int camera = 2131362071;

    public static int cameraLayout = 2131362074;

    public static int cancelSondageTextView = 2131362075;

    public static int cancel_btn = 2131362077;

    public static int canceledit = 2131362079;

    public static int cancellationWarningTextView = 2131362080;

    public static int cancellayout = 2131362081;

    public static int card = 2131362082;

    public static int cardLayout = 2131362083;

    public static int cardView = 2131362084;

    public static int cardView_absence = 2131362085;

    public static int cardView_extra_day = 2131362086;

    public static int card_input_widget = 2131362088;

    public static int cardview = 2131362093;

    public static int categ1text = 2131362095;

    public static int cellitem = 2131362096;

    public static int center = 2131362097;

    public static int cguPdfTextView = 2131362102;

    public static int cguProLayout = 2131362103;

    public static int cguSwitch = 2131362104;

    public static int cgu_row = 2131362105;

    public static int cgupdf2 = 2131362106;

    public static int change = 2131362110;

    public static int changeEmailBar = 2131362111;

    public static int changeLanguageBar = 2131362112;

    public static int changeLanguageImageView = 2131362113;

    public static int changePasswordBar = 2131362114;

    public static int changePasswordImageView = 2131362115;

    public static int changeProfileBar = 2131362116;

    public static int changeProfileImageView = 2131362117;

    public static int check1 = 2131362118;

    public static int check2 = 2131362119;

    public static int checkAllDay = 2131362120;

    public static int checkBox1 = 2131362121;

    public static int checkBox2 = 2131362122;

    public static int checkBox3 = 2131362123;

    public static int checkBox4 = 2131362124;

    public static int checkBox5 = 2131362125;

    public static int checkImageview = 2131362126;

    public static int checkInLayout = 2131362127;

    public static int checkLayout = 2131362128;

    public static int checkbox = 2131362130;

    public static int chevron = 2131362132;

    public static int chicken = 2131362133;

    public static int chicken2 = 2131362134;

    public static int child = 2131362135;

    public static int child2 = 2131362136;

    public static int childArrowImageView = 2131362137;

    public static int childAvatarImageView = 2131362138;

    public static int childGridView = 2131362139;

    public static int childLayout = 2131362140;

    public static int childNameTextView = 2131362141;

    public static int childRelativeLayout = 2131362142;

    public static int childTitleTextView = 2131362143;

    public static int child_avatar = 2131362144;

    public static int child_avatar2 = 2131362145;

    public static int child_choice = 2131362146;

    public static int child_count = 2131362147;

    public static int child_switch = 2131362148;

    public static int child_switch_icon = 2131362149;

    public static int child_switch_layout = 2131362150;

    public static int child_switch_text = 2131362151;

    public static int childavatar = 2131362152;

    public static int childbutton = 2131362153;

    public static int childbutton2 = 2131362154;

    public static int childlayout = 2131362155;

    public static int childname = 2131362156;

    public static int childname2 = 2131362157;

    public static int childrenNameTextView = 2131362158;

    public static int choice_1 = 2131362159;

    public static int choice_2 = 2131362160;

    public static int choice_3 = 2131362161;

    public static int choice_4 = 2131362162;

    public static int choice_5 = 2131362163;

    public static int choice_progress_bar = 2131362164;

    public static int choice_recycler_view = 2131362165;

    public static int choice_row = 2131362166;

    public static int choice_value = 2131362167;

    public static int clearBright = 2131362171;

    public static int clearContrast = 2131362172;

    public static int clearSatu = 2131362173;

    public static int clockImage = 2131362177;

    public static int close = 2131362179;

    public static int closeButton = 2131362180;

    public static int closeView = 2131362181;

    public static int closel = 2131362182;

    public static int codeEditText = 2131362185;

    public static int codeTextInputEditText = 2131362186;

    public static int codeTextInputLayout = 2131362187;

    public static int comment = 2131362192;

    public static int commentButton = 2131362193;

    public static int commentEditText = 2131362194;

    public static int commentTextInputEditText = 2131362195;

    public static int commentTextView = 2131362196;

    public static int commentTextview = 2131362197;

    public static int commentaire = 2131362198;

    public static int communAction = 2131362199;

    public static int communicationMaterialButton = 2131362200;

    public static int compt1 = 2131362203;

    public static int compt2 = 2131362204;

    public static int compt3 = 2131362205;

    public static int compt4 = 2131362206;

    public static int compt5 = 2131362207;

    public static int conciergerieImageView = 2131362208;

    public static int conciergerieTextView = 2131362209;

    public static int conditionSwitch = 2131362210;

    public static int confirm = 2131362211;

    public static int confirmButton = 2131362212;

    public static int constraintLayout = 2131362217;

    public static int constraintLayout2 = 2131362218;

    public static int contacts = 2131362219;

    public static int container = 2131362220;

    public static int content = 2131362221;

    public static int contentEditText = 2131362222;

    public static int contentField = 2131362223;

    public static int contentTextView = 2131362225;

    public static int contentView = 2131362226;

    public static int contractTextView = 2131362230;

    public static int convivialityCardView = 2131362231;

    public static int countNumberTextView = 2131362234;

    public static int counter = 2131362235;

    public static int createAlbumButton = 2131362243;

    public static int createdDateTextview = 2131362244;

    public static int crop = 2131362245;

    public static int cropImageView = 2131362246;

    public static int currentMonthButton = 2131362253;

    public static int currentTime = 2131362255;

    public static int currentWeekButton = 2131362256;

    public static int date = 2131362273;

    public static int dateButton = 2131362274;

    public static int dateEndButton = 2131362275;

    public static int dateEndFullDaySeparatorView = 2131362276;

    public static int dateEndFullDaySwitch = 2131362277;

    public static int dateEndSeparatorView = 2131362278;

    public static int dateFromButton = 2131362279;

    public static int dateFullDaySwitch = 2131362280;

    public static int datePicker1 = 2131362281;

    public static int dateRelativeLayout = 2131362282;

    public static int dateSeparatorView = 2131362283;

    public static int dateStartButton = 2131362284;

    public static int dateStartFullDaySwitch = 2131362285;

    public static int dateStartSeparatorView = 2131362286;

    public static int dateTextView = 2131362287;

    public static int dateToButton = 2131362288;

    public static int day = 2131362290;

    public static int dayEndCardView = 2131362291;

    public static int dayEndTextView = 2131362292;

    public static int dayStartCardView = 2131362293;

    public static int dayStartTextView = 2131362294;

    public static int dayTextView = 2131362295;

    public static int debugSpinner = 2131362297;

    public static int delete = 2131362304;

    public static int deleteAccountSettingsBar = 2131362305;

    public static int deleteAccountSettingsImageView = 2131362306;

    public static int deleteAlertButton = 2131362307;

    public static int deleteButton = 2131362308;

    public static int deleteFiltersButton = 2131362309;

    public static int deleteTextView = 2131362310;

    public static int delete_account_btn = 2131362311;

    public static int delete_topic = 2131362312;

    public static int delivery_date = 2131362313;

    public static int delivery_fee = 2131362314;

    public static int demandsEmptyView = 2131362316;

    public static int demandsRecyclerView = 2131362317;

    public static int demandsSwipeRefresh = 2131362318;

    public static int departure = 2131362319;

    public static int departureButton = 2131362320;

    public static int departureLayout = 2131362321;

    public static int departureTextView = 2131362322;

    public static int description = 2131362324;

    public static int descriptionTextView = 2131362325;

    public static int details = 2131362331;

    public static int dialogAvatar = 2131362333;

    // Not given an id by the first commit: the next free one of the id type.
    public static int dialogIcon = 2131365754;

    public static int dialogRootLayout = 2131362341;

    public static int dialogUnreadBubble = 2131362342;

    public static int director = 2131362346;

    public static int discoverButton = 2131362352;

    public static int dividerBlockUser = 2131362355;

    public static int dividerDelete = 2131362356;

    public static int dividerHidePost = 2131362357;

    public static int dividerReportPost = 2131362358;

    public static int dividerReportUser = 2131362359;

    public static int docadd = 2131362360;

    public static int document = 2131362361;

    public static int documentImageButton = 2131362362;

    public static int documentNameTextView = 2131362363;

    public static int documentTypeTextView = 2131362364;

    public static int documentView = 2131362365;

    public static int documentlayout = 2131362366;

    public static int documents = 2131362367;

    public static int documentsListLinearLayout = 2131362368;

    public static int documentsSwitch = 2131362369;

    public static int documentsTextView = 2131362370;

    public static int dotsIndicator = 2131362374;

    public static int download = 2131362376;

    public static int downloadButton = 2131362377;

    public static int downloadLayout = 2131362378;

    public static int downloadic = 2131362379;

    public static int durationLayout = 2131362392;

    public static int durationSeparatorView = 2131362393;

    public static int durationTextView = 2131362394;

    public static int durationTitleTextView = 2131362395;

    public static int edit = 2131362401;

    public static int editButton = 2131362402;

    public static int editImage = 2131362404;

    public static int editImageButton = 2131362405;

    public static int editLayout = 2131362406;

    public static int edittext = 2131362409;

    public static int edittext2 = 2131362410;

    public static int email = 2131362412;

    public static int email2faButton = 2131362413;

    public static int email2faSwitch = 2131362414;

    public static int email2faTextView = 2131362415;

    public static int emailEditText = 2131362416;

    public static int emailField = 2131362417;

    public static int emailImageView = 2131362418;

    public static int emailTextInputEditText = 2131362419;

    public static int emailTextInputLayout = 2131362420;

    public static int emailTitle = 2131362421;

    public static int emailVerifiedLabelTextView = 2131362422;

    public static int emailVerifiedTextView = 2131362423;

    public static int emailil = 2131362426;

    public static int emoji = 2131362428;

    public static int empty = 2131362429;

    public static int emptyImageView = 2131362430;

    public static int emptyStateLayout = 2131362431;

    public static int emptyTextView = 2131362432;

    public static int emptyView = 2131362433;

    public static int emptyViewcptext = 2131362434;

    public static int enableChatLayout = 2131362436;

    public static int endDateButton = 2131362439;

    public static int endDay = 2131362440;

    public static int endEveningButton = 2131362441;

    public static int endHourButton = 2131362442;

    public static int endHourLayout = 2131362443;

    public static int endHourTextView = 2131362444;

    public static int endMorningButton = 2131362445;

    public static int endTime = 2131362448;

    public static int endToggleGroup = 2131362450;

    public static int envoyer = 2131362454;

    public static int erase = 2131362455;

    public static int error = 2131362456;

    public static int etat = 2131362468;

    public static int eventArrowImageView = 2131362469;

    public static int eventD2Layout = 2131362470;

    public static int eventDate1DayTextView = 2131362471;

    public static int eventDate1MonthTextView = 2131362472;

    public static int eventDate1NumberTextView = 2131362473;

    public static int eventDate2DayTextView = 2131362474;

    public static int eventDate2MonthTextView = 2131362475;

    public static int eventDate2NumberTextView = 2131362476;

    public static int eventDescriptionTextView = 2131362477;

    public static int eventMaterialButton = 2131362478;

    public static int eventPageBg = 2131362479;

    public static int eventTitleTextView = 2131362480;

    public static int event_date1 = 2131362481;

    public static int event_day1 = 2131362482;

    public static int event_day_text = 2131362483;

    public static int events = 2131362484;

    public static int extensionTextView = 2131362545;

    public static int extention = 2131362546;

    public static int extraDayCardView = 2131362547;

    public static int extraDayTitleTextView = 2131362548;

    public static int fade = 2131363242;

    public static int famille = 2131363243;

    public static int fileIconImageView = 2131363244;

    public static int file_iv = 2131363245;

    public static int file_name_tv = 2131363246;

    public static int file_size_tv = 2131363247;

    public static int file_type_tv = 2131363248;

    public static int filename = 2131363249;

    public static int filter = 2131363254;

    public static int filter_selector = 2131363257;

    public static int filters = 2131363258;

    public static int filters2 = 2131363259;

    public static int filtreTitle = 2131363260;

    public static int firstNameField = 2131363262;

    public static int first_parent_choice = 2131363263;

    public static int first_parent_layout = 2131363264;

    public static int firstname = 2131363265;

    public static int firstnameEditText = 2131363266;

    public static int firstnameTextView = 2131363267;

    public static int firstnameil = 2131363268;

    public static int food = 2131363287;

    public static int foodQuantityEditText = 2131363288;

    public static int foodQuantityInputLayout = 2131363289;

    public static int foodTextView = 2131363290;

    public static int forgetPassword = 2131363293;

    public static int forgot = 2131363294;

    public static int frame = 2131363298;

    public static int fromTextView = 2131363301;

    public static int giftRecycler = 2131363307;

    public static int gotIdeaButton = 2131363317;

    public static int greenBackgroundView = 2131363321;

    public static int grid = 2131363322;

    public static int grud = 2131363326;

    public static int guardianEmail = 2131363327;

    public static int guardianName = 2131363328;

    public static int guardianRelation = 2131363329;

    public static int guardian_switch = 2131363330;

    public static int guardian_switch_icon = 2131363331;

    public static int guardian_switch_layout = 2131363332;

    public static int guardian_switch_text = 2131363333;

    public static int guardians_count = 2131363334;

    public static int guideline = 2131363335;

    public static int happyLayout = 2131363344;

    public static int header = 2131363346;

    public static int headerLayout = 2131363347;

    public static int headerRelativeLayout = 2131363348;

    public static int headerTextView = 2131363349;

    public static int heartIcon = 2131363351;

    public static int heartImageView = 2131363352;

    public static int heartSparkButton = 2131363353;

    public static int helpButton = 2131363354;

    public static int help_rate = 2131363355;

    public static int hidePostTextView = 2131363357;

    public static int hour = 2131363368;

    public static int hoursTextView = 2131363369;

    public static int icon = 2131363372;

    public static int iconCalendar = 2131363373;

    public static int iconImageView = 2131363374;

    public static int iconmood = 2131363378;

    public static int iconnight = 2131363379;

    public static int identity_image = 2131363380;

    public static int image = 2131363384;

    public static int imageModifiyMdp = 2131363385;

    public static int imageModifyEmail = 2131363386;

    public static int imageModifyIdentity = 2131363387;

    public static int imageModifyNotifs = 2131363388;

    public static int imageView = 2131363390;

    public static int imageView1 = 2131363391;

    public static int imageView114 = 2131363392;

    public static int imageView115 = 2131363393;

    public static int imageView2 = 2131363394;

    public static int imageView25 = 2131363395;

    public static int imageView26 = 2131363396;

    public static int imageView27 = 2131363397;

    public static int imageView28 = 2131363398;

    public static int imageView30 = 2131363399;

    public static int imageView37 = 2131363400;

    public static int imageView4 = 2131363401;

    public static int imageView5 = 2131363402;

    public static int imageView59 = 2131363403;

    public static int imageView61 = 2131363404;

    public static int imageView62 = 2131363405;

    public static int imageView67 = 2131363406;

    public static int imageView83 = 2131363407;

    public static int imageView85 = 2131363408;

    public static int imageView89 = 2131363409;

    public static int imageView94 = 2131363410;

    public static int imageViewArrow = 2131363411;

    public static int imageView_next_month = 2131363412;

    public static int imageView_previous_month = 2131363413;

    public static int imageViewerView = 2131363414;

    public static int imagesLayout = 2131363415;

    public static int include = 2131363421;

    public static int include2 = 2131363422;

    public static int include3 = 2131363423;

    public static int includeHeader = 2131363424;

    public static int info = 2131363427;

    public static int infored = 2131363428;

    public static int input = 2131363429;

    public static int inviteButton = 2131363432;

    public static int item = 2131363437;

    public static int item_icon = 2131363438;

    public static int item_text = 2131363439;

    public static int ivFileIcon = 2131363441;

    public static int jobEditText = 2131363444;

    public static int jobTextView = 2131363445;

    public static int jobTitleField = 2131363446;

    public static int keyLayout = 2131363449;

    public static int keyTextView = 2131363450;

    public static int teltetiaBackgroundLayout = 2131363451;

    public static int languageFlag = 2131363454;

    public static int languageName = 2131363455;

    public static int languagesRecyclerView = 2131363456;

    public static int lastMealTimeButton = 2131363457;

    public static int lastNameField = 2131363458;

    public static int lastname = 2131363459;

    public static int lastnameEditText = 2131363460;

    public static int lastnameTextView = 2131363461;

    public static int lastnameil = 2131363462;

    public static int laughIcon = 2131363463;

    public static int laughImageView = 2131363464;

    public static int laughSparkButton = 2131363465;

    public static int layout = 2131363466;

    public static int left = 2131363467;

    public static int legendLayout = 2131363470;

    public static int less = 2131363471;

    public static int likeCountTextView = 2131363474;

    public static int likeIcon = 2131363475;

    public static int likeImageView = 2131363476;

    public static int likeSparkButton = 2131363477;

    public static int likecount = 2131363478;

    public static int liketext = 2131363479;

    public static int linear = 2131363482;

    public static int linearLayout = 2131363483;

    public static int linearLayout2 = 2131363484;

    public static int linearLayout6 = 2131363485;

    public static int linearheader = 2131363488;

    public static int listImageView = 2131363489;

    public static int listRecyclerView = 2131363491;

    public static int listTextView = 2131363492;

    public static int loader = 2131363495;

    public static int loadmoreprogress = 2131363497;

    public static int loadmoreprogressCP = 2131363498;

    public static int localServerChangeLayout = 2131363499;

    public static int loginButton = 2131363502;

    public static int logo = 2131363503;

    public static int logoBottom = 2131363504;

    public static int logoImageView = 2131363505;

    public static int loveTextView = 2131363508;

    public static int love_teltetia = 2131363509;

    public static int mailNotificationsSettingsBar = 2131363512;

    public static int mailNotificationsSettingsImageView = 2131363513;

    public static int mainImage = 2131363514;

    public static int mainLayout = 2131363515;

    public static int maintenanceImageView = 2131363516;

    public static int majorTools = 2131363517;

    public static int manageAlertButton = 2131363518;

    public static int mapImageButton = 2131363521;

    public static int materialTextView2 = 2131363528;

    public static int mealBadLayout = 2131364514;

    public static int mealCardView = 2131364515;

    public static int mealGoodLayout = 2131364516;

    public static int mealNormalLayout = 2131364517;

    public static int mediaAttachment = 2131364518;

    public static int medicalCheckBox = 2131364521;

    public static int menu = 2131364522;

    public static int menuButton = 2131364523;

    public static int menuMaterialButtonGroup = 2131364524;

    public static int menuRecyclerView = 2131364525;

    public static int menuTextView = 2131364526;

    public static int messageEditText = 2131364528;

    public static int messagePageBg = 2131364530;

    public static int messageTextView = 2131364533;

    public static int messageTime = 2131364534;

    public static int messageTools = 2131364535;

    public static int messageUserAvatar = 2131364536;

    public static int messages = 2131364537;

    public static int messagingSwitch = 2131364538;

    public static int moderationLayout = 2131364541;

    public static int moderationSwitch = 2131364542;

    public static int modifyTextView = 2131364543;

    public static int mood = 2131364554;

    public static int moodObservationEditText = 2131364555;

    public static int moodStatusLayout = 2131364556;

    public static int moodTextView = 2131364557;

    public static int moreAboutTeltetiaTextView = 2131364558;

    public static int morningButton = 2131364559;

    public static int morningIconImageView = 2131364560;

    public static int morningWord = 2131364561;

    public static int morningWordStatusLayout = 2131364562;

    public static int name = 2131364590;

    public static int nameField = 2131364591;

    public static int nameLayout = 2131364592;

    public static int nameTextView = 2131364593;

    public static int navigationBar = 2131364598;

    public static int nbparticipant = 2131364606;

    public static int nbphoto = 2131364607;

    public static int nbrnote = 2131364608;

    public static int nbvote = 2131364609;

    public static int neutralLayout = 2131364610;

    public static int newGuardianOnReferentChildLayout = 2131364614;

    public static int newGuardianOnReferentChildSwitch = 2131364615;

    public static int newPostButton = 2131364616;

    public static int newRequestFAB = 2131364617;

    public static int newTopic = 2131364618;

    public static int newsfeed = 2131364619;

    public static int nextButton = 2131364620;

    public static int nextMonthTextView = 2131364621;

    public static int night = 2131364622;

    public static int noInternet = 2131364623;

    public static int noOptions = 2131364624;

    public static int noSleepTextView = 2131364626;

    public static int nonconcerne = 2131364628;

    public static int normal = 2131364630;

    public static int normalLayout = 2131364631;

    public static int notation = 2131364633;

    public static int notificationSubtitleTextView = 2131364634;

    public static int notificationSwitch = 2131364635;

    public static int notificationTitleTextView = 2131364636;

    public static int notification_img = 2131364638;

    public static int notificationsBar = 2131364641;

    public static int notificationsImageView = 2131364642;

    public static int number = 2131364644;

    public static int numberEditText = 2131364645;

    public static int numberTextView = 2131364646;

    public static int observation = 2131364647;

    public static int offline = 2131364649;

    public static int offlineTitle = 2131364650;

    public static int offlineheader = 2131364651;

    public static int oldPasswordEditText = 2131364652;

    public static int ombre = 2131364653;

    public static int opensubtitle = 2131364672;

    public static int opentitle = 2131364673;

    public static int option1 = 2131364674;

    public static int option2 = 2131364675;

    public static int option2p = 2131364676;

    public static int option3 = 2131364677;

    public static int option3Layout = 2131364678;

    public static int option3layout = 2131364679;

    public static int option3p = 2131364680;

    public static int option4 = 2131364681;

    public static int option44 = 2131364682;

    public static int option4Layout = 2131364683;

    public static int option4layout = 2131364684;

    public static int option5 = 2131364685;

    public static int option5Layout = 2131364686;

    public static int option5layout = 2131364687;

    public static int optionalTextView = 2131364688;

    public static int optionlayout = 2131364689;

    public static int order = 2131364690;

    public static int orderButton = 2131364691;

    public static int orderlayout = 2131364692;

    public static int other = 2131364693;

    public static int outcomming = 2131364696;

    public static int outsideLayout = 2131364698;

    public static int ouverte = 2131364700;

    public static int over = 2131364702;

    public static int palette = 2131364706;

    public static int parent = 2131364708;

    public static int parent_avatar = 2131364711;

    public static int parent_card_choice_1 = 2131364712;

    public static int parent_card_choice_2 = 2131364713;

    public static int parent_card_choice_3 = 2131364714;

    public static int parent_card_choice_4 = 2131364715;

    public static int parent_card_choice_5 = 2131364716;

    public static int parent_choice = 2131364717;

    public static int parent_name = 2131364720;

    public static int parent_response = 2131364721;

    public static int parentalSwitch = 2131364722;

    public static int parentlayout = 2131364723;

    public static int participantnb = 2131364724;

    public static int passwordConfirmEditText = 2131364725;

    public static int passwordConfirmEyeImageView = 2131364726;

    public static int passwordConfirmTextInputEditText = 2131364727;

    public static int passwordConfirmTextInputLayout = 2131364728;

    public static int passwordEditText = 2131364729;

    public static int passwordEyeImageView = 2131364730;

    public static int passwordField = 2131364731;

    public static int passwordRulesMaj = 2131364732;

    public static int passwordRulesMin = 2131364733;

    public static int passwordRulesNumber = 2131364734;

    public static int passwordRulesSize = 2131364735;

    public static int passwordRulesSpecial = 2131364736;

    public static int passwordRulesTitle = 2131364737;

    public static int passwordTextInputEditText = 2131364738;

    public static int passwordTextInputLayout = 2131364739;

    public static int pastilleLayout = 2131364741;

    public static int pdf_text_view = 2131364745;

    public static int phone = 2131364748;

    public static int phoneEditText = 2131364749;

    public static int phoneErrorTextView = 2131364750;

    public static int phoneImageView = 2131364751;

    public static int phoneNumberField = 2131364752;

    public static int phoneText = 2131364753;

    public static int phoneil = 2131364754;

    public static int photoEditorView = 2131364755;

    public static int photoImageButton = 2131364756;

    public static int photoImageView = 2131364757;

    public static int photosAdded = 2131364758;

    public static int play = 2131364762;

    public static int play_pause_button = 2131364763;

    public static int playit = 2131364764;

    public static int plus = 2131364765;

    public static int pointage = 2131364766;

    public static int pollLayout = 2131364767;

    public static int pollTitleTextView = 2131364768;

    public static int poll_detail = 2131364769;

    public static int pollsSwitch = 2131364770;

    public static int position = 2131364772;

    public static int postalCardCardView = 2131364774;

    public static int postalCardEmptyView = 2131364775;

    public static int postalCardImageView = 2131364776;

    public static int postalCardLayout = 2131364777;

    public static int postalCardSwitch = 2131364778;

    public static int postalCardTextView = 2131364779;

    public static int postalCards = 2131364780;

    public static int postalCardsRecyclerView = 2131364781;

    public static int postalCardsSwipeRefresh = 2131364782;

    public static int pourcent1 = 2131364786;

    public static int pourcent2 = 2131364787;

    public static int pourcent3 = 2131364788;

    public static int pourcent4 = 2131364789;

    public static int pourcent5 = 2131364790;

    public static int pourcent_choice = 2131364791;

    public static int prestationCardView = 2131364796;

    public static int prestationSpinner = 2131364797;

    public static int preview = 2131364798;

    public static int previewDocLayout = 2131364799;

    public static int previewSquareImageView = 2131364800;

    public static int previewVideo = 2131364801;

    public static int previewVideoImage = 2131364802;

    public static int previousMonthTextView = 2131364803;

    public static int price = 2131364804;

    public static int privateMessageLayout = 2131364806;

    public static int privateMessageSwitch = 2131364807;

    public static int pro = 2131364808;

    public static int pro_card_choice_1 = 2131364809;

    public static int pro_card_choice_2 = 2131364810;

    public static int pro_card_choice_3 = 2131364811;

    public static int pro_card_choice_4 = 2131364812;

    public static int pro_card_choice_5 = 2131364813;

    public static int probadge = 2131364814;

    public static int programmedNewsSwitch = 2131364816;

    public static int programmedView = 2131364817;

    public static int progresBar = 2131364818;

    public static int progress = 2131364819;

    public static int progress1 = 2131364820;

    public static int progressBar = 2131364821;

    public static int progressBar1 = 2131364822;

    public static int progressBar11 = 2131364823;

    public static int progressBar14 = 2131364824;

    public static int progressBar16 = 2131364825;

    public static int progressBar18 = 2131364826;

    public static int progressBar2 = 2131364827;

    public static int progressBar3 = 2131364828;

    public static int progressBar4 = 2131364829;

    public static int progressBar5 = 2131364830;

    public static int progressSending = 2131364831;

    public static int progressText = 2131364832;

    public static int progressbar14 = 2131364836;

    public static int prop1 = 2131364837;

    public static int prop2 = 2131364838;

    public static int prop3 = 2131364839;

    public static int prop4 = 2131364840;

    public static int prop5 = 2131364841;

    public static int publicationsSwitch = 2131364842;

    public static int publishingLayout = 2131364843;

    public static int pwd = 2131364844;

    public static int question = 2131364845;

    public static int questionImageView = 2131364846;

    public static int radioButton1 = 2131364848;

    public static int radioButton2 = 2131364849;

    public static int radioButton3 = 2131364850;

    public static int radioButton4 = 2131364851;

    public static int radioButton5 = 2131364852;

    public static int radioButton6 = 2131364853;

    public static int rate = 2131364854;

    public static int rateClassHeaderLayout = 2131364855;

    public static int rateLaterButton = 2131364856;

    public static int rateTextView = 2131364857;

    public static int rate_idea = 2131364858;

    public static int rate_teltetia = 2131364859;

    public static int rate_star = 2131364860;

    public static int rateclassbody = 2131364861;

    public static int rateclassheader = 2131364862;

    public static int ratingBar = 2131364863;

    public static int reactButton = 2131364865;

    public static int reaction = 2131364866;

    public static int reactionSparkButton = 2131364867;

    public static int reactionsButtonsLayout = 2131364868;

    public static int reactionsLayout = 2131364869;

    public static int reactlayout = 2131364870;

    public static int reason = 2131364871;

    public static int reasonButton = 2131364872;

    public static int reasonRecyclerView = 2131364873;

    public static int reasonRelativeLayout = 2131364874;

    public static int reasonSeparatorView = 2131364875;

    public static int reasonTextView = 2131364876;

    public static int reasonTitleTextView = 2131364877;

    public static int record = 2131364878;

    public static int record_button = 2131364879;

    public static int record_view = 2131364880;

    public static int recycler = 2131364883;

    public static int recyclerView = 2131364884;

    public static int recyclerView2 = 2131364885;

    public static int recyclerViewCP = 2131364886;

    public static int recyclercontainer = 2131364888;

    public static int recyclerview = 2131364889;

    public static int recyclerviewtopic = 2131364890;

    public static int redClockImage = 2131364891;

    public static int redo = 2131364892;

    public static int referentLayout = 2131364893;

    public static int referentTextView = 2131364894;

    public static int refreshButton = 2131364895;

    public static int relationSpinner = 2131364897;

    public static int relativeLayout2 = 2131364898;

    public static int relativeLayout8 = 2131364899;

    public static int relative_layout = 2131364900;

    public static int relative_layout_date = 2131364901;

    public static int relative_layout_illness = 2131364902;

    public static int relative_layout_top_calendar = 2131364903;

    public static int relative_layout_vacation = 2131364904;

    public static int relative_layout_validate = 2131364905;

    public static int reload = 2131364906;

    public static int reloadlayout = 2131364907;

    public static int remove = 2131364908;

    public static int removeButton = 2131364909;

    public static int removePreviewButton = 2131364910;

    public static int removeScheduleButton = 2131364911;

    public static int removeheader = 2131364912;

    public static int report = 2131364913;

    public static int reportButton = 2131364914;

    public static int reportPostTextView = 2131364915;

    public static int reportUserTextView = 2131364916;

    public static int requestButton = 2131364918;

    public static int requestMaterialButton = 2131364919;

    public static int resendCodeButton = 2131364920;

    public static int right = 2131364924;

    public static int rightArrowImageView = 2131364925;

    public static int rightIcon = 2131364926;

    public static int rotate = 2131364932;

    public static int roundedImageView = 2131364934;

    public static int sadIcon = 2131364939;

    public static int sadImageView = 2131364940;

    public static int sadLayout = 2131364941;

    public static int sadSparkButton = 2131364942;

    public static int save = 2131364946;

    public static int scan = 2131364952;

    public static int scanQrCodeButton = 2131364953;

    public static int scheduleButton = 2131364954;

    public static int scheduleLayout = 2131364955;

    public static int scheduleTextView = 2131364956;

    public static int school = 2131364957;

    public static int school2 = 2131364958;

    public static int school_name = 2131364959;

    public static int schoolsRecyclerView = 2131364960;

    public static int scrollView = 2131364965;

    public static int scrollView_comment = 2131364966;

    public static int scrool = 2131364968;

    public static int searchEditText = 2131364970;

    public static int second_parent_avatar = 2131364981;

    public static int second_parent_choice = 2131364982;

    public static int second_parent_layout = 2131364983;

    public static int section = 2131364986;

    public static int seek = 2131364987;

    public static int seekBar = 2131364988;

    public static int seekbar = 2131364989;

    public static int seekbar_brightness = 2131364990;

    public static int seekbar_contrast = 2131364991;

    public static int seekbar_saturation = 2131364992;

    public static int seen = 2131364994;

    public static int seenby = 2131364995;

    public static int seentext = 2131364996;

    public static int selectDate = 2131364997;

    public static int selectVideoLayout = 2131364998;

    public static int selectedDateLayout = 2131365003;

    public static int selectedMonthTextView = 2131365004;

    public static int selected_date = 2131365005;

    public static int selection = 2131365007;

    public static int selectiondirector = 2131365010;

    public static int selectionfamille = 2131365011;

    public static int selectionnormal = 2131365012;

    public static int selectionpro = 2131365013;

    public static int selectionspectial = 2131365014;

    public static int selectionteam = 2131365015;

    public static int selectiontous = 2131365016;

    public static int selectorlayout = 2131365017;

    public static int send = 2131365018;

    public static int sendBackButton = 2131365019;

    public static int sendButton = 2131365020;

    public static int sendCardButton = 2131365022;

    public static int sendMessage = 2131365023;

    public static int send_feedback = 2131365024;

    public static int separatorView = 2131365025;

    public static int separatorView2 = 2131365026;

    public static int separatorView3 = 2131365027;

    public static int shader = 2131365028;

    public static int shaderImageView = 2131365029;

    public static int share = 2131365030;

    public static int shareButton = 2131365031;

    public static int shareDetails = 2131365032;

    public static int shareWithAllCheckBox = 2131365033;

    public static int shareWithAllLayout = 2131365034;

    public static int sharedListBar = 2131365035;

    public static int showPhoneNumberSwitch = 2131365045;

    public static int sickImageView = 2131365047;

    public static int sickLayout = 2131365048;

    public static int signUpButton = 2131365049;

    public static int size = 2131365051;

    public static int sleepBadLayout = 2131365054;

    public static int sleepGoodLayout = 2131365055;

    public static int sleepNormalLayout = 2131365056;

    public static int sleepTextView = 2131365057;

    public static int sliding_layout = 2131365060;

    public static int slotRecyclerView = 2131365063;

    public static int sondage = 2131365070;

    public static int sondageHeader = 2131365071;

    public static int sondageImageButton = 2131365072;

    public static int sondageheader = 2131365073;

    public static int sondageic = 2131365074;

    public static int sondageparent = 2131365075;

    public static int sondagepro = 2131365076;

    public static int special = 2131365082;

    public static int specialLayout = 2131365083;

    public static int spinnerCardView = 2131365087;

    public static int spinnerRecurrence = 2131365088;

    public static int spinnerTimeUnit = 2131365089;

    public static int standardBottomSheet = 2131365101;

    public static int star1 = 2131365102;

    public static int star2 = 2131365103;

    public static int star3 = 2131365104;

    public static int star4 = 2131365105;

    public static int star5 = 2131365106;

    public static int start = 2131365107;

    public static int startAfternoonButton = 2131365108;

    public static int startDateButton = 2131365109;

    public static int startDay = 2131365110;

    public static int startHourButton = 2131365112;

    public static int startHourLayout = 2131365113;

    public static int startHourTextView = 2131365114;

    public static int startMorningButton = 2131365115;

    public static int startTime = 2131365116;

    public static int startToggleGroup = 2131365118;

    public static int status = 2131365122;

    public static int statusImageView = 2131365123;

    public static int statusLayout = 2131365124;

    public static int statusTextView = 2131365125;

    public static int stringValue = 2131365131;

    public static int stripeFeeLayout = 2131365132;

    public static int stripefee = 2131365140;

    public static int subTitle = 2131365141;

    public static int submit = 2131365143;

    public static int subnameTextView = 2131365145;

    public static int subtitleTextView = 2131365146;

    public static int success = 2131365147;

    public static int swich = 2131365153;

    public static int swipeRefresh = 2131365154;

    public static int swipeRefreshLayout = 2131365155;

    public static int swipeRefreshLayoutCP = 2131365156;

    public static int switch1 = 2131365157;

    public static int switch2 = 2131365158;

    public static int switchlayout = 2131365160;

    public static int tabLayout = 2131365161;

    public static int takeVideo = 2131365178;

    public static int takeVideoLayout = 2131365179;

    public static int team = 2131365180;

    public static int teamAvatar = 2131365181;

    public static int temperatureTextInputEditText = 2131365182;

    public static int temperatureTextInputLayout = 2131365183;

    public static int temperatureTextView = 2131365184;

    public static int test = 2131365186;

    public static int text = 2131365187;

    public static int textView1 = 2131365195;

    public static int textView100 = 2131365196;

    public static int textView102 = 2131365197;

    public static int textView114 = 2131365198;

    public static int textView19 = 2131365199;

    public static int textView2 = 2131365200;

    public static int textView23 = 2131365201;

    public static int textView3 = 2131365202;

    public static int textView4 = 2131365203;

    public static int textView5 = 2131365204;

    public static int textView50 = 2131365205;

    public static int textView54 = 2131365206;

    public static int textView67 = 2131365207;

    public static int textView68 = 2131365208;

    public static int textView69 = 2131365209;

    public static int textView71 = 2131365210;

    public static int textView77 = 2131365211;

    public static int textView78 = 2131365212;

    public static int textView80 = 2131365213;

    public static int textView84 = 2131365214;

    public static int textView85 = 2131365215;

    public static int textView86 = 2131365216;

    public static int textView87 = 2131365217;

    public static int textView88 = 2131365218;

    public static int textView89 = 2131365219;

    public static int textView90 = 2131365220;

    public static int textView91 = 2131365221;

    public static int textView92 = 2131365222;

    public static int textView93 = 2131365223;

    public static int textView94 = 2131365224;

    public static int textView95 = 2131365225;

    public static int textView96 = 2131365226;

    public static int textView97 = 2131365227;

    public static int textView98 = 2131365228;

    public static int textView99 = 2131365229;

    public static int textView_billing = 2131365230;

    public static int textView_comment = 2131365231;

    public static int textView_date = 2131365232;

    public static int textView_date_month = 2131365233;

    public static int textView_date_registered = 2131365234;

    public static int textView_date_today = 2131365235;

    public static int textView_day = 2131365236;

    public static int textView_friday = 2131365237;

    public static int textView_monday = 2131365238;

    public static int textView_name_children = 2131365239;

    public static int textView_reason = 2131365240;

    public static int textView_saturday = 2131365241;

    public static int textView_sunday = 2131365242;

    public static int textView_thursday = 2131365243;

    public static int textView_title_absence = 2131365244;

    public static int textView_title_extraDay = 2131365245;

    public static int textView_title_extra_day = 2131365246;

    public static int textView_title_reason = 2131365247;

    public static int textView_tuesday = 2131365248;

    public static int textView_wednesday = 2131365249;

    public static int textView_year = 2131365250;

    public static int text_dialog = 2131365251;

    public static int textview77 = 2131365267;

    public static int third_parent_avatar = 2131365268;

    public static int third_parent_layout = 2131365269;

    public static int time = 2131365271;

    public static int timeButton = 2131365272;

    public static int timeLayout = 2131365273;

    public static int timePicker = 2131365274;

    public static int timeTextView = 2131365275;

    public static int timeTitle = 2131365276;

    public static int timer = 2131365277;

    public static int tiredLayout = 2131365278;

    public static int title = 2131365279;

    public static int titleBlockTextView = 2131365280;

    public static int titleField = 2131365282;

    public static int titleQuestion = 2131365283;

    public static int titleTextView = 2131365284;

    public static int titlecount = 2131365286;

    public static int titlep = 2131365287;

    public static int to = 2131365299;

    public static int toTextView = 2131365300;

    public static int toolbar = 2131365302;

    public static int tools = 2131365303;

    public static int top = 2131365304;

    public static int topa = 2131365306;

    public static int total = 2131365308;

    public static int totalDuration = 2131365309;

    public static int totalprice = 2131365310;

    public static int tous = 2131365312;

    public static int transmissionHeader = 2131365322;

    public static int transmissionTextView = 2131365323;

    public static int transmissionsSwitch = 2131365324;

    public static int transmissionsView = 2131365325;

    public static int transportfee = 2131365327;

    public static int triIndicator = 2131365328;

    public static int triangle = 2131365329;

    public static int tvCode = 2131365331;

    public static int tvDocumentName = 2131365332;

    public static int tvSendTo = 2131365334;

    public static int tv_delete = 2131365335;

    public static int tv_modify = 2131365336;

    public static int tv_share_to = 2131365337;

    public static int tv_view_count = 2131365338;

    public static int twoimageLayout = 2131365339;

    public static int typeTextView = 2131365676;

    public static int underline = 2131365678;

    public static int undo = 2131365679;

    public static int uploadLayout = 2131365683;

    public static int uploadProgressBar = 2131365684;

    public static int uploadprogress = 2131365685;

    public static int urlField = 2131365686;

    public static int userName = 2131365688;

    public static int userNameTextView = 2131365689;

    public static int userTypeTextView = 2131365690;

    public static int usernameTextView = 2131365691;

    public static int validate = 2131365694;

    public static int validateBodyLayout = 2131365695;

    public static int validateButton = 2131365696;

    public static int validateRequestImageView = 2131365697;

    public static int validationHeaderLayout = 2131365698;

    public static int validationRecyclerView = 2131365699;

    public static int valide = 2131365700;

    public static int value1 = 2131365701;

    public static int value2 = 2131365702;

    public static int value3 = 2131365703;

    public static int verifiedEmailLayout = 2131365704;

    public static int verifyEmailLayout = 2131365705;

    public static int video = 2131365708;

    public static int videoImageButton = 2131365709;

    public static int videoMessageCardView = 2131365710;

    public static int videoPlayer = 2131365711;

    public static int videoView = 2131365712;

    public static int view = 2131365715;

    public static int view2 = 2131365716;

    public static int view3 = 2131365717;

    public static int viewP = 2131365718;

    public static int view_pager = 2131365721;

    public static int viewlayout = 2131365728;

    public static int visibilitySwitch = 2131365729;

    public static int visitCardView = 2131365732;

    public static int wakeUpTimeButton = 2131365733;

    public static int warningTextView = 2131365735;

    public static int webView = 2131365737;

    public static int weekOfTextView = 2131365742;

    public static int weeklyLayout = 2131365743;

    public static int weeklySwitch = 2131365744;

    public static int welcomeMainPage = 2131365745;

    public static int wideSeparatorView = 2131365753;

    private id() {}
  }

  public static final class layout {
    public static int absence_cell = 2131558428;

    public static int activity_about_us = 2131558429;

    public static int activity_absence_details = 2131558430;

    public static int activity_album = 2131558431;

    public static int activity_answer_main = 2131558432;

    public static int activity_change_language = 2131558433;

    public static int activity_change_mail_notification_settings = 2131558434;

    public static int activity_change_notification_settings = 2131558435;

    public static int activity_change_password = 2131558436;

    public static int activity_change_profile = 2131558437;

    public static int activity_conciergerie = 2131558438;

    public static int activity_contractual_planning = 2131558439;

    public static int activity_conviviality = 2131558440;

    public static int activity_create_absence = 2131558441;

    public static int activity_create_extra_day = 2131558442;

    public static int activity_create_postal_card = 2131558443;

    public static int activity_create_topic = 2131558444;

    public static int activity_declare_absence = 2131558445;

    public static int activity_declare_extra_day = 2131558446;

    public static int activity_document_view = 2131558447;

    public static int activity_edit_absence = 2131558448;

    public static int activity_edit_event = 2131558449;

    public static int activity_edit_extra_day = 2131558450;

    public static int activity_email_settings = 2131558451;

    public static int activity_event = 2131558452;

    public static int activity_extra_day_details = 2131558453;

    public static int activity_flowers_detail = 2131558455;

    public static int activity_flowers_recap = 2131558456;

    public static int activity_forgot_password = 2131558457;

    public static int activity_gift_shop = 2131558458;

    public static int activity_image_edition = 2131558459;

    public static int activity_invite = 2131558460;

    public static int activity_login = 2131558461;

    public static int activity_main = 2131558462;

    public static int activity_maintenance = 2131558463;

    public static int activity_manage_alert = 2131558464;

    public static int activity_meal = 2131558465;

    public static int activity_messages_new = 2131558467;

    public static int activity_morning_word = 2131558468;

    public static int activity_new_post = 2131558469;

    public static int activity_other_guardians_list = 2131558470;

    public static int activity_photo_grid = 2131558472;

    public static int activity_prestation = 2131558473;

    public static int activity_preview_postal_card = 2131558474;

    public static int activity_profile = 2131558475;

    public static int activity_rate_application = 2131558476;

    public static int activity_requests_calendar = 2131558477;

    public static int activity_reset_password = 2131558478;

    public static int activity_school_list = 2131558479;

    public static int activity_settings = 2131558480;

    public static int activity_sharings = 2131558481;

    public static int activity_show_postal_card = 2131558482;

    public static int activity_sign_up = 2131558483;

    public static int activity_smart_tv = 2131558484;

    public static int activity_sondage_list = 2131558485;

    public static int activity_suggested_extra_days = 2131558486;

    public static int activity_terms_and_conditions = 2131558487;

    public static int activity_topic_blocked_users = 2131558488;

    public static int activity_transmission = 2131558489;

    public static int activity_two_factor_auth = 2131558490;

    public static int activity_user_shop_info = 2131558491;

    public static int activity_user_shop_payement = 2131558492;

    public static int activity_video = 2131558493;

    public static int activity_view_postal_card = 2131558494;

    public static int answer_item = 2131558499;

    public static int bottom_cell_v3 = 2131558501;

    public static int calendar_day_layout = 2131558502;

    public static int calendar_day_legend = 2131558503;

    public static int calendar_header = 2131558504;

    public static int calendar_picker = 2131558505;

    public static int category_item = 2131558516;

    public static int child = 2131558517;

    public static int child_item = 2131558518;

    public static int choose_document_type = 2131558519;

    public static int choose_filter = 2131558520;

    public static int contact_cell = 2131558521;

    public static int cp_list_item_pro = 2131558524;

    public static int cppreview = 2131558525;

    public static int custom_progress_layout = 2131558529;

    public static int custom_report_block_user_view = 2131558530;

    public static int customtoast = 2131558531;

    public static int daily_audio_layout = 2131558532;

    public static int date_picker_bottom = 2131558533;

    public static int day_item = 2131558534;

    public static int demande_item = 2131558535;

    public static int dialog_confirmation_delete_account = 2131558551;

    public static int dialog_delete_account = 2131558552;

    public static int dialog_item = 2131558553;

    public static int document_cell = 2131558554;

    public static int event_cell = 2131558556;

    public static int extra_days_cell = 2131558568;

    public static int filter_item = 2131558569;

    public static int fragment_contacts = 2131558572;

    public static int fragment_documents = 2131558574;

    public static int fragment_events = 2131558575;

    public static int fragment_menu = 2131558578;

    public static int fragment_news = 2131558579;

    public static int fragment_relative = 2131558584;

    public static int fragment_sign_up_account_exist = 2131558585;

    public static int fragment_sign_up_code = 2131558586;

    public static int fragment_sign_up_email = 2131558587;

    public static int fragment_sign_up_email_2fa = 2131558588;

    public static int fragment_sign_up_password = 2131558589;

    public static int fragment_sign_up_profile = 2131558590;

    public static int fragment_sign_up_relative_found = 2131558591;

    public static int fragment_sign_up_relatives = 2131558592;

    public static int fragment_topics = 2131558593;

    public static int frame_filter = 2131558594;

    public static int guardian_item = 2131558596;

    public static int image_daily_layout = 2131558597;

    public static int image_delete_overlay = 2131558598;

    public static int image_full_screen_overlay = 2131558600;

    public static int image_viewer_activity = 2131558601;

    public static int incident_daily_layout = 2131558604;

    public static int item_answer_pager = 2131558605;

    public static int item_code_edit_text = 2131558606;

    public static int item_conciergerie = 2131558607;

    public static int item_contractual_planning = 2131558608;

    public static int item_divider = 2131558611;

    public static int item_doc_layout = 2131558612;

    public static int item_document = 2131558613;

    public static int item_eboost_pager = 2131558614;

    public static int item_gallery_layout = 2131558616;

    public static int item_gift_layout = 2131558617;

    public static int item_hour = 2131558618;

    public static int item_incoming_message = 2131558620;

    public static int item_language = 2131558622;

    public static int item_menu = 2131558623;

    public static int item_menu_school = 2131558624;

    public static int item_outcoming_message = 2131558626;

    public static int item_photo_grid = 2131558628;

    public static int item_poll_choice = 2131558630;

    public static int item_rating_school = 2131558631;

    public static int item_reason = 2131558632;

    public static int item_suggested_extra_day = 2131558633;

    public static int item_validation_swipe = 2131558634;

    public static int item_viewer = 2131558635;

    public static int teltetia_splash_background = 2131558636;

    public static int list_daily_layout = 2131558642;

    public static int list_item_daily_layout = 2131558643;

    public static int manager_absence_cell = 2131558649;

    public static int manager_extra_day_cell = 2131558650;

    public static int menu_picker_bottom = 2131558683;

    public static int modal_bottom_sheet_reason = 2131558684;

    public static int nap_daily_layout = 2131558718;

    public static int new_filter_cell = 2131558719;

    public static int new_filter_cell2 = 2131558720;

    public static int new_post_photo_cell = 2131558721;

    public static int news_albums_holder = 2131558722;

    public static int news_document_holder = 2131558723;

    public static int news_header_holder = 2131558724;

    public static int news_post_holder = 2131558725;

    public static int news_processing_holder = 2131558726;

    public static int news_schedule_header = 2131558727;

    public static int news_sondage_holder = 2131558728;

    public static int news_sondage_holder_pro = 2131558729;

    public static int news_sondage_item_parent = 2131558730;

    public static int news_transmission_holder = 2131558731;

    public static int news_video_holder = 2131558732;

    public static int pop_up_validate = 2131558752;

    public static int popup_child_view = 2131558753;

    public static int popup_do_requests = 2131558754;

    public static int popup_filter_newsfeed = 2131558755;

    public static int popup_login_daily = 2131558756;

    public static int popup_manager_requests = 2131558757;

    public static int popup_menu_layout = 2131558758;

    public static int popup_reason = 2131558759;

    public static int popup_relative = 2131558760;

    public static int popup_technical_help = 2131558761;

    public static int ppw_edit_demand = 2131558762;

    public static int ppw_edit_newsfeed = 2131558763;

    public static int ppw_edit_sondage = 2131558764;

    public static int ppw_viewer = 2131558765;

    public static int push_notification_setting_cell = 2131558782;

    public static int rate_application = 2131558783;

    public static int rateclassbody = 2131558784;

    public static int rateclassheader = 2131558785;

    public static int rating_comment = 2131558786;

    public static int regular_daily_layout = 2131558788;

    public static int school_cell = 2131558789;

    public static int sharing_adapter_cell = 2131558793;

    public static int sharing_adapter_cell_header = 2131558794;

    public static int sharing_adapter_cell_plus = 2131558795;

    public static int shimmer_layout_doc = 2131558796;

    public static int shimmer_layout_msg = 2131558797;

    public static int shimmer_layout_nf = 2131558798;

    public static int simple_spinner_item = 2131558803;

    public static int small_child_item = 2131558804;

    public static int sondage_answer_activity = 2131558805;

    public static int sondage_detail_activity = 2131558806;

    public static int sondage_item_list = 2131558807;

    public static int sondage_result_item = 2131558808;

    public static int temperature_daily_layout = 2131558826;

    public static int time_picker = 2131558827;

    public static int time_picker_hour = 2131558828;

    public static int took_child = 2131558829;

    public static int topic_setting_activity = 2131558830;

    public static int update_dialog = 2131558831;

    public static int user_block_item = 2131558832;

    public static int validate_request_dialog = 2131558833;

    public static int video_planification_activity = 2131558834;

    public static int view_expanded_notification = 2131558835;

    public static int welcome_page = 2131558842;

    private layout() {}
  }

  public static final class menu {
    public static int activity_edit_post_actions = 2131689472;

    public static int activity_new_post_actions = 2131689473;

    public static int activity_send_actions = 2131689474;

    public static int confirm = 2131689476;

    public static int event_detail = 2131689479;

    public static int menu = 2131689481;

    public static int menu_delete = 2131689482;

    public static int menu_manager_details = 2131689483;

    public static int menu_send_postal_card = 2131689484;

    public static int message_detail_menu = 2131689485;

    public static int news_fragment_menu = 2131689486;

    public static int search_menu = 2131689489;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131755008;

    public static int ic_launcher_foreground = 2131755009;

    public static int ic_launcher_round = 2131755010;

    private mipmap() {}
  }

  public static final class raw {
    public static int heart_soud = 2131886081;

    private raw() {}
  }

  public static final class string {
    public static int Daughterof = 2131951616;

    public static int about = 2131951644;

    public static int account_activate2FA = 2131951652;

    public static int account_emailSettingsTitle = 2131951653;

    public static int account_emailValidationSent = 2131951654;

    public static int account_emailValidationWait = 2131951655;

    public static int account_emailVerified = 2131951656;

    public static int account_securitySettingsText = 2131951657;

    public static int account_twoFactorAuthDisabled = 2131951658;

    public static int account_twoFactorAuthEnabled = 2131951659;

    public static int activate_all_notification = 2131951661;

    public static int add = 2131951662;

    public static int add_a_text = 2131951663;

    public static int add_child = 2131951665;

    public static int add_commentary = 2131951666;

    public static int add_documents = 2131951667;

    public static int add_message = 2131951668;

    public static int add_picture = 2131951669;

    public static int add_post = 2131951670;

    public static int add_recipients = 2131951671;

    public static int add_resident = 2131951672;

    public static int add_title = 2131951673;

    public static int add_to_calendar = 2131951674;

    public static int add_to_calendar_title_extra_day = 2131951675;

    public static int add_two_choices = 2131951676;

    public static int advisor_average_parent_rating_for = 2131951724;

    public static int advisor_notations = 2131951725;

    public static int advisor_number_of_notes = 2131951726;

    public static int advisor_number_of_reviews = 2131951727;

    public static int advisor_review = 2131951728;

    public static int advisor_reviews_history = 2131951729;

    public static int afternoon = 2131951730;

    public static int afternoon_absence = 2131951731;

    public static int ahourago = 2131951732;

    public static int album = 2131951733;

    public static int album_cover = 2131951734;

    public static int album_title = 2131951735;

    public static int albums = 2131951736;

    public static int alert = 2131951737;

    public static int alert_event_title = 2131951738;

    public static int all = 2131951739;

    public static int allow = 2131951744;

    public static int allowControlByAdministrator = 2131951745;

    public static int allow_camera_permission = 2131951746;

    public static int allow_sd_permission = 2131951747;

    public static int already_added = 2131951748;

    public static int aminuteago = 2131951750;

    public static int annuel = 2131951753;

    public static int ano = 2131951754;

    public static int app_name = 2131951755;

    public static int app_version = 2131951756;

    public static int apply_filters = 2131951758;

    public static int approve = 2131951759;

    public static int arrow_image_view = 2131951761;

    public static int at_s = 2131951762;

    public static int aucune = 2131951765;

    public static int audio = 2131951766;

    public static int automatic_daily_transmission_published_notification_settings_subtitle = 2131951768;

    public static int automatic_daily_transmission_published_notification_settings_title = 2131951769;

    public static int avatar_image_view = 2131951770;

    public static int average = 2131951771;

    public static int ayi = 2131951772;

    public static int back = 2131951773;

    public static int before_event = 2131951786;

    public static int birthday_holder = 2131951787;

    public static int birthday_icon_image_view = 2131951788;

    public static int birthday_notifications = 2131951789;

    public static int birthday_of = 2131951790;

    public static int block = 2131951791;

    public static int block_user = 2131951792;

    public static int block_user_confirm = 2131951793;

    public static int block_user_confirm_toast = 2131951794;

    public static int block_user_message = 2131951795;

    public static int bloquedcontacts = 2131951796;

    public static int book_conviviality = 2131951798;

    public static int book_meal = 2131951799;

    public static int book_prestation = 2131951800;

    public static int book_reservation_here = 2131951801;

    public static int book_visit = 2131951802;

    public static int bottom_post_card = 2131951803;

    public static int boutique_cadeau = 2131951810;

    public static int brightness = 2131951811;

    public static int buttons_sendBack = 2131951812;

    public static int buttons_verify = 2131951813;

    public static int canbecontacted = 2131951845;

    public static int cancel = 2131951846;

    public static int cancelDemand = 2131951847;

    public static int cantbecontacted = 2131951848;

    public static int card_from = 2131951850;

    public static int card_send_to = 2131951852;

    public static int catastrophic = 2131951853;

    public static int cgu_annex = 2131951854;

    public static int cgu_child = 2131951855;

    public static int cgu_description = 2131951856;

    public static int cgu_link = 2131951857;

    public static int cgu_reminder = 2131951858;

    public static int cgu_terms_and_conditions_accepted_at = 2131951859;

    public static int cgulink = 2131951860;

    public static int change_email_successfully = 2131951861;

    public static int change_identity_successfully = 2131951862;

    public static int change_password = 2131951863;

    public static int change_password_successfully = 2131951864;

    public static int chat_activation = 2131951868;

    public static int chat_cant_be_contacted_or_contact = 2131951869;

    public static int chat_cant_create_new_topic = 2131951870;

    public static int chat_disabled = 2131951871;

    public static int chat_enable = 2131951872;

    public static int chat_enable_or_disable = 2131951873;

    public static int chat_message_notification_settings_subtitle = 2131951874;

    public static int chat_message_notification_settings_title = 2131951875;

    public static int chat_users_cant_contact_you = 2131951876;

    public static int chat_wait_for_loading = 2131951877;

    public static int child_added = 2131951878;

    public static int child_added_success = 2131951879;

    public static int child_poll_count_1_familizz = 2131951880;

    public static int child_poll_count_2_familizz = 2131951881;

    public static int child_vote_permissions = 2131951882;

    public static int children = 2131951883;

    public static int choice_afternoon = 2131951884;

    public static int choice_morning_extra_day = 2131951885;

    public static int choose_existing = 2131951886;

    public static int close = 2131951889;

    public static int close_button_description = 2131951890;

    public static int close_sub_title = 2131951893;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951894;

    public static int comment = 2131951895;

    public static int conciergerie = 2131951914;

    public static int confirm = 2131951915;

    public static int confirm_delete_con_delete = 2131951916;

    public static int confirm_delete_message = 2131951917;

    public static int confirm_logout = 2131951918;

    public static int confirm_password = 2131951919;

    public static int congrats = 2131951920;

    public static int contactUs = 2131951921;

    public static int contacts = 2131951922;

    public static int contractual_days = 2131951923;

    public static int contrast = 2131951924;

    public static int conversation_mise_a_jour = 2131951925;

    public static int conviviality_add_comment = 2131951926;

    public static int conviviality_alert_before_notification_settings_subtitle = 2131951927;

    public static int conviviality_item_title = 2131951928;

    public static int conviviality_notification_settings_title = 2131951929;

    public static int conviviality_reservation_confirmed_notification_settings_subtitle = 2131951930;

    public static int conviviality_reservation_denied_notification_settings_subtitle = 2131951931;

    public static int conviviality_space = 2131951932;

    public static int coordinator = 2131951933;

    public static int courrier = 2131951935;

    public static int courrierenvoyer = 2131951936;

    public static int courrierf = 2131951937;

    public static int covid_error_reservation = 2131951938;

    public static int cpnoprivacy = 2131951939;

    public static int cpprivacy = 2131951940;

    public static int create_topic = 2131951941;

    public static int created_by = 2131951942;

    public static int credit_card = 2131951943;

    public static int daily_Sighting = 2131951957;

    public static int daily_Transmission = 2131951958;

    public static int daily_activities_Building = 2131951959;

    public static int daily_activities_Cooking = 2131951960;

    public static int daily_activities_Dance = 2131951961;

    public static int daily_activities_Drawing = 2131951962;

    public static int daily_activities_FreeGames = 2131951963;

    public static int daily_activities_Motricity = 2131951964;

    public static int daily_activities_Music = 2131951965;

    public static int daily_activities_Other = 2131951966;

    public static int daily_activities_Outings = 2131951967;

    public static int daily_activities_OutsideGames = 2131951968;

    public static int daily_activities_Stories = 2131951969;

    public static int daily_activities_Transvasement = 2131951970;

    public static int daily_activities_WaterGames = 2131951971;

    public static int daily_arrival = 2131951972;

    public static int daily_bottle_MaternalMilk = 2131951973;

    public static int daily_bottle_Milk = 2131951974;

    public static int daily_bottle_MilkAndCereal = 2131951975;

    public static int daily_bottle_Water = 2131951976;

    public static int daily_bottle_quantityTitle = 2131951977;

    public static int daily_childTitle = 2131951978;

    public static int daily_dailyTransmission = 2131951979;

    public static int daily_dailyTransmission_childTitle = 2131951980;

    public static int daily_departure = 2131951981;

    public static int daily_diaper = 2131951982;

    public static int daily_dryDiaper = 2131951983;

    public static int daily_faeces_Liquid = 2131951984;

    public static int daily_faeces_None = 2131951985;

    public static int daily_faeces_Normal = 2131951986;

    public static int daily_faeces_Overflowing = 2131951987;

    public static int daily_faeces_Soft = 2131951988;

    public static int daily_faeces_Tough = 2131951989;

    public static int daily_heals_Cream = 2131951990;

    public static int daily_heals_Drp = 2131951991;

    public static int daily_heals_Ears = 2131951992;

    public static int daily_heals_Eyes = 2131951993;

    public static int daily_incident_actionsTitle = 2131951994;

    public static int daily_incident_callToParents = 2131951995;

    public static int daily_incident_natureTitle = 2131951996;

    public static int daily_incident_noCallNeeded = 2131951997;

    public static int daily_meal_breakfast = 2131951998;

    public static int daily_meal_dinner = 2131951999;

    public static int daily_meal_lunch = 2131952000;

    public static int daily_meal_snack = 2131952001;

    public static int daily_morningWord_arrival = 2131952002;

    public static int daily_morningWord_commentHint = 2131952003;

    public static int daily_morningWord_departure = 2131952004;

    public static int daily_morningWord_diseases = 2131952005;

    public static int daily_morningWord_foodPickerTitle = 2131952009;

    public static int daily_morningWord_foodStatus_bad = 2131952010;

    public static int daily_morningWord_foodStatus_good = 2131952011;

    public static int daily_morningWord_foodStatus_medium = 2131952012;

    public static int daily_morningWord_food_cancelQuantityTitle = 2131952006;

    public static int daily_morningWord_food_lastMeal = 2131952007;

    public static int daily_morningWord_food_quantityTitle = 2131952008;

    public static int daily_morningWord_formSubtitle = 2131952013;

    public static int daily_morningWord_hasMedicalTitle = 2131952014;

    public static int daily_morningWord_medicalInfo = 2131952015;

    public static int daily_morningWord_medications = 2131952016;

    public static int daily_morningWord_moodPickerTitle = 2131952017;

    public static int daily_morningWord_moodStatus_angry = 2131952018;

    public static int daily_morningWord_moodStatus_anxious = 2131952019;

    public static int daily_morningWord_moodStatus_joyful = 2131952020;

    public static int daily_morningWord_moodStatus_neutral = 2131952021;

    public static int daily_morningWord_moodStatus_sad = 2131952022;

    public static int daily_morningWord_moodStatus_sick = 2131952023;

    public static int daily_morningWord_moodStatus_sleepy = 2131952024;

    public static int daily_morningWord_noArrival = 2131952025;

    public static int daily_morningWord_selectDiseases = 2131952026;

    public static int daily_morningWord_selectMedications = 2131952027;

    public static int daily_morningWord_sleepPickerTitle = 2131952029;

    public static int daily_morningWord_sleepStatus_bad = 2131952030;

    public static int daily_morningWord_sleepStatus_good = 2131952031;

    public static int daily_morningWord_sleepStatus_medium = 2131952032;

    public static int daily_morningWord_sleepTitle_bad = 2131952033;

    public static int daily_morningWord_sleepTitle_good = 2131952034;

    public static int daily_morningWord_sleepTitle_medium = 2131952035;

    public static int daily_morningWord_sleep_wakeUp = 2131952028;

    public static int daily_morningWord_submitFormSuccessfully = 2131952036;

    public static int daily_morningWord_timeTitle = 2131952037;

    public static int daily_morningWord_title = 2131952038;

    public static int daily_nap_duration = 2131952039;

    public static int daily_nap_noSleep = 2131952040;

    public static int daily_nap_start = 2131952041;

    public static int daily_noSightings = 2131952042;

    public static int daily_noTransmission = 2131952043;

    public static int daily_notSupported = 2131952044;

    public static int daily_selectDate = 2131952045;

    public static int daily_temperature_title = 2131952046;

    public static int daily_toBring_Blankie = 2131952047;

    public static int daily_toBring_CareProducts = 2131952048;

    public static int daily_toBring_Clothing = 2131952049;

    public static int daily_toBring_Cup = 2131952050;

    public static int daily_toBring_Diapers = 2131952051;

    public static int daily_toBring_Hat = 2131952052;

    public static int daily_toBring_Milk = 2131952053;

    public static int daily_toBring_Nipple = 2131952054;

    public static int daily_toBring_Other = 2131952055;

    public static int daily_toBring_SleepingBag = 2131952056;

    public static int daily_toBring_Slippers = 2131952057;

    public static int daily_toBring_Sunglasses = 2131952058;

    public static int daily_toBring_Wipes = 2131952059;

    public static int daily_today = 2131952060;

    public static int daily_toilets = 2131952061;

    public static int daily_type_activities = 2131952062;

    public static int daily_type_audioMessage = 2131952063;

    public static int daily_type_bottle = 2131952064;

    public static int daily_type_heals = 2131952065;

    public static int daily_type_incident = 2131952066;

    public static int daily_type_meal = 2131952067;

    public static int daily_type_medical = 2131952068;

    public static int daily_type_mood = 2131952069;

    public static int daily_type_nap = 2131952070;

    public static int daily_type_note = 2131952071;

    public static int daily_type_onThePotty = 2131952072;

    public static int daily_type_soup = 2131952073;

    public static int daily_type_temperature = 2131952074;

    public static int daily_type_toBring = 2131952075;

    public static int daily_type_toilets = 2131952076;

    public static int daily_urines = 2131952077;

    public static int daily_transmission_for_child_notification_settings_subtitle = 2131952078;

    public static int daily_transmission_for_child_notification_settings_title = 2131952079;

    public static int date_format = 2131952080;

    public static int date_registered = 2131952081;

    public static int daughter = 2131952082;

    public static int day_impacted = 2131952083;

    public static int days_impacted = 2131952084;

    public static int daysago = 2131952085;

    public static int default_notification_channel_id = 2131952087;

    public static int default_web_client_id = 2131952088;

    public static int delete = 2131952089;

    public static int delete_account = 2131952090;

    public static int delete_account_cancel_btn = 2131952091;

    public static int delete_account_confirmation = 2131952092;

    public static int delete_account_confirme_btn = 2131952093;

    public static int delete_all_occurence_or_this_one = 2131952094;

    public static int delete_demand = 2131952095;

    public static int delete_event = 2131952096;

    public static int delete_filters = 2131952097;

    public static int delete_newsfeed = 2131952098;

    public static int delete_occurences = 2131952099;

    public static int delete_only_this_occurence = 2131952100;

    public static int delete_second = 2131952103;

    public static int delete_success = 2131952104;

    public static int delete_topic = 2131952105;

    public static int deleted_failed = 2131952106;

    public static int deleting_event = 2131952107;

    public static int deleting_messages = 2131952108;

    public static int demande = 2131952109;

    public static int description = 2131952110;

    public static int destinataire = 2131952112;

    public static int dialog = 2131952113;

    public static int director = 2131952114;

    public static int discover = 2131952115;

    public static int discussion_close = 2131952116;

    public static int discussion_ouverte = 2131952117;

    public static int dismiss = 2131952118;

    public static int dissatisfied = 2131952119;

    public static int document_download = 2131952120;

    public static int document_download_success = 2131952121;

    public static int document_downloading = 2131952122;

    public static int document_empty = 2131952123;

    public static int documents = 2131952124;

    public static int documents_et_fichiers = 2131952125;

    public static int download_album = 2131952127;

    public static int edit_event = 2131952128;

    public static int edit_image = 2131952129;

    public static int edit_language = 2131952130;

    public static int edit_language_description = 2131952131;

    public static int edit_my_email = 2131952132;

    public static int edit_my_password = 2131952133;

    public static int edit_my_profile = 2131952134;

    public static int email_address = 2131952135;

    public static int email_placehold = 2131952136;

    public static int email_update = 2131952137;

    public static int empty_album = 2131952138;

    public static int end_date_cannot_before_start_date = 2131952139;

    public static int erase = 2131952140;

    public static int error = 2131952141;

    public static int error_E100 = 2131952142;

    public static int error_E122 = 2131952143;

    public static int error_E123 = 2131952144;

    public static int error_E125 = 2131952145;

    public static int error_E222 = 2131952146;

    public static int error_E450 = 2131952147;

    public static int error_E500 = 2131952148;

    public static int error_S100 = 2131952149;

    public static int error_S222 = 2131952150;

    public static int error_S401 = 2131952151;

    public static int error_S404 = 2131952152;

    public static int error_S423 = 2131952153;

    public static int error_S424 = 2131952154;

    public static int error_S500 = 2131952155;

    public static int error_apiMessages_ATTACHMENT_TOO_BIG = 2131952157;

    public static int error_apiMessages_DIRECTORY_NOT_ACCESSIBLE = 2131952158;

    public static int error_apiMessages_DIRECTORY_NOT_FOUND = 2131952159;

    public static int error_apiMessages_DIRECTORY_NOT_REMOVABLE = 2131952160;

    public static int error_apiMessages_EMPTY_SHARINGS_SCOPE = 2131952161;

    public static int error_apiMessages_FORBIDDEN = 2131952162;

    public static int error_apiMessages_INVALID_SCOPE = 2131952163;

    public static int error_apiMessages_MISSING_ATTACHMENTS = 2131952164;

    public static int error_apiMessages_NEWS_NOT_MODERABLE = 2131952165;

    public static int error_apiMessages_NOT_EDITABLE = 2131952166;

    public static int error_apiMessages_NOT_FOUND = 2131952167;

    public static int error_apiMessages_NOT_REMOVABLE = 2131952168;

    public static int error_apiMessages_PUBLICATION_DATE_INVALID = 2131952169;

    public static int error_apiMessages_RESOURCE_ATTACHMENT_NOT_FOUND = 2131952170;

    public static int error_apiMessages_RESOURCE_ATTACHMENT_NOT_UPLOADED = 2131952171;

    public static int error_apiMessages_SHARINGS_MISMATCHED = 2131952172;

    public static int error_apiMessages_UID_NOT_AVAILABLE = 2131952173;

    public static int error_apiMessages_UNAUTHORIZED_RESOURCE_ATTACHMENT = 2131952174;

    public static int error_apiMessages_UNAUTHORIZED_RESOURCE_REACTION = 2131952175;

    public static int error_apiMessages_VISIBLE_NEWS_CANNOT_BE_REFUSED = 2131952176;

    public static int error_child_code_already_added = 2131952177;

    public static int error_email_blank = 2131952178;

    public static int error_invalid_email = 2131952180;

    public static int error_invalid_password = 2131952181;

    public static int error_invalid_password_login = 2131952182;

    public static int error_login_teltetia_daily_pro = 2131952183;

    public static int error_network = 2131952184;

    public static int error_not_authorized = 2131952185;

    public static int error_password_blank = 2131952186;

    public static int error_password_not_identical = 2131952187;

    public static int error_password_not_match = 2131952188;

    public static int error_phone_number = 2131952189;

    public static int error_try_again = 2131952190;

    public static int error_upload_failed = 2131952191;

    public static int establishments = 2131952192;

    public static int euro_placeholder = 2131952193;

    public static int evening = 2131952194;

    public static int event_name = 2131952195;

    public static int event_notification_settings_title = 2131952196;

    public static int event_reminder_notification_settings_subtitle = 2131952197;

    public static int events = 2131952198;

    public static int excellent_well_done = 2131952200;

    public static int extra_day_status_accepted = 2131952258;

    public static int extra_day_status_canceled = 2131952259;

    public static int extra_day_status_pending = 2131952260;

    public static int extra_day_status_refused = 2131952261;

    public static int extra_days_notification_settings_title = 2131952262;

    public static int extra_days_state_accepted_notification_settings_subtitle = 2131952263;

    public static int extra_days_state_refused_notification_settings_subtitle = 2131952264;

    public static int familiescantcontactme = 2131952267;

    public static int familles = 2131952268;

    public static int familycancontact = 2131952269;

    public static int father = 2131952270;

    public static int fatherof = 2131952271;

    public static int fichier = 2131952273;

    public static int fichiers = 2131952274;

    public static int file_type_mp3 = 2131952275;

    public static int file_type_pdf = 2131952276;

    public static int file_type_ppt = 2131952277;

    public static int file_type_txt = 2131952278;

    public static int file_type_word = 2131952279;

    public static int file_type_xls = 2131952280;

    public static int filter = 2131952281;

    public static int filter_by_date = 2131952282;

    public static int finish = 2131952283;

    public static int firebase_database_url = 2131952284;

    public static int first_name = 2131952285;

    public static int florajet_add_message = 2131952286;

    public static int florajet_as_soon_as_possible = 2131952287;

    public static int florajet_back_to_newsfeed = 2131952288;

    public static int florajet_delivery = 2131952289;

    public static int florajet_delivery_today = 2131952290;

    public static int florajet_item_title = 2131952291;

    public static int florajet_my_delivery = 2131952292;

    public static int florajet_order_confirmation_email = 2131952293;

    public static int florajet_order_failed_please_verify = 2131952294;

    public static int florajet_order_validated = 2131952295;

    public static int florajet_payment_security_text = 2131952296;

    public static int florajet_scan_card = 2131952297;

    public static int florajet_shipping_costs = 2131952298;

    public static int florajet_summary = 2131952299;

    public static int florajet_total = 2131952300;

    public static int florajet_transport = 2131952301;

    public static int florajet_wait_message = 2131952302;

    public static int florajet_your_infos = 2131952303;

    public static int for_child = 2131952305;

    public static int forget_password = 2131952306;

    public static int forget_password_info = 2131952307;

    public static int from = 2131952309;

    public static int from_s = 2131952310;

    public static int gcm_defaultSenderId = 2131952311;

    public static int glisse_pour_annuler = 2131952312;

    public static int google_api_key = 2131952313;

    public static int google_app_id = 2131952314;

    public static int google_crash_reporting_api_key = 2131952315;

    public static int google_storage_bucket = 2131952317;

    public static int got_idea = 2131952318;

    public static int granddaughter = 2131952319;

    public static int grandfather = 2131952320;

    public static int grandmother = 2131952321;

    public static int grandson = 2131952322;

    public static int great = 2131952323;

    public static int groupement = 2131952324;

    public static int groups = 2131952325;

    public static int guardian = 2131952326;

    public static int guardian_registration_level_notification_settings_subtitle = 2131952327;

    public static int guardian_registration_level_notification_settings_title = 2131952328;

    public static int guardians_poll_count_1 = 2131952329;

    public static int guardians_poll_count_1_familizz = 2131952330;

    public static int guardians_poll_count_2 = 2131952331;

    public static int guardians_poll_count_2_familizz = 2131952332;

    public static int guardians_vote_permissions = 2131952333;

    public static int hebdomadaire = 2131952335;

    public static int hello = 2131952336;

    public static int help_rate = 2131952338;

    public static int hide_post = 2131952340;

    public static int hide_post_confirm_toast = 2131952341;

    public static int hide_text = 2131952342;

    public static int hoursago = 2131952343;

    public static int husband = 2131952344;

    public static int i_dont_share_my_experience = 2131952345;

    public static int ic_list = 2131952346;

    public static int improvement_idea = 2131952349;

    public static int improvment_idea = 2131952350;

    public static int included = 2131952352;

    public static int inscription_account_exist = 2131952354;

    public static int inscription_email = 2131952355;

    public static int inscription_email_error = 2131952356;

    public static int inscription_email_error_pro = 2131952357;

    public static int inscription_first = 2131952358;

    public static int inscription_first_error = 2131952359;

    public static int inscription_first_error_familizz = 2131952360;

    public static int inscription_mdp = 2131952361;

    public static int inscription_mdp_err1 = 2131952362;

    public static int inscription_mdp_err2 = 2131952363;

    public static int inscription_mdp_err3 = 2131952364;

    public static int inscription_mdp_err4 = 2131952365;

    public static int inscription_mdp_err5 = 2131952366;

    public static int inscription_mdp_int = 2131952367;

    public static int inscription_profil = 2131952368;

    public static int inscription_profil_err1 = 2131952369;

    public static int inscription_profil_err2 = 2131952370;

    public static int inscription_profil_error_relation = 2131952371;

    public static int inscription_pwd_back = 2131952372;

    public static int inscription_relative = 2131952373;

    public static int inscription_relative_err1 = 2131952374;

    public static int inscription_relative_err2 = 2131952375;

    public static int inscription_relative_familizz = 2131952376;

    public static int inscription_relative_finded = 2131952377;

    public static int inscription_relative_finded_familly = 2131952378;

    public static int inscription_relative_finded_hint = 2131952379;

    public static int inscription_relative_finded_hint_familly = 2131952380;

    public static int invalid_credentials = 2131952382;

    public static int invalid_or_expired_token = 2131952386;

    public static int invisiblefromfamilizz = 2131952389;

    public static int invite = 2131952390;

    public static int invite_cgu_list = 2131952391;

    public static int is_first_in = 2131952392;

    public static int job_title = 2131952394;

    public static int journalier = 2131952395;

    public static int justnow = 2131952396;

    public static int key_icon_image_view = 2131952397;

    public static int key_sharing_txt = 2131952398;

    public static int key_sharing_txt_no_name = 2131952399;

    public static int language = 2131952400;

    public static int last_name = 2131952401;

    public static int last_next = 2131952402;

    public static int list_des_contacts_que_vous_avez_bloqu_s = 2131952405;

    public static int loading = 2131952406;

    public static int logOut = 2131952407;

    public static int login = 2131952408;

    public static int login_2FAText = 2131952409;

    public static int login_2FATitle = 2131952410;

    public static int login_codePlaceholder = 2131952411;

    public static int login_email = 2131952412;

    public static int login_invalid2faCode = 2131952413;

    public static int login_invalid2faSession = 2131952414;

    public static int login_logo = 2131952415;

    public static int login_noCodeReceived = 2131952416;

    public static int login_page = 2131952417;

    public static int login_password = 2131952418;

    public static int login_unexpected2faMethod = 2131952419;

    public static int logo_title = 2131952420;

    public static int love_teltetia = 2131952421;

    public static int mail_already_use = 2131952438;

    public static int mail_notifications_settings = 2131952439;

    public static int mail_notifications_subtitle = 2131952440;

    public static int main_menu = 2131952441;

    public static int maintenance_subtitle = 2131952442;

    public static int maintenance_title = 2131952443;

    public static int manager_absence_already_started = 2131952444;

    public static int manager_absence_bad_type = 2131952445;

    public static int manager_absence_cancellation_pending = 2131952446;

    public static int manager_absence_cancellation_warning = 2131952447;

    public static int manager_absence_created_after_threshold = 2131952448;

    public static int manager_absence_invalid_scope = 2131952449;

    public static int manager_absence_not_in_school_opening = 2131952450;

    public static int manager_absence_select_end_date = 2131952451;

    public static int manager_absence_select_reason = 2131952452;

    public static int manager_absence_select_start_date = 2131952453;

    public static int manager_absence_too_long = 2131952454;

    public static int manager_afternoon = 2131952455;

    public static int manager_alert_delete = 2131952456;

    public static int manager_alert_from = 2131952457;

    public static int manager_alert_invalid_scope = 2131952458;

    public static int manager_alert_not_in_school_opening = 2131952459;

    public static int manager_alert_subtitle = 2131952460;

    public static int manager_alert_title = 2131952461;

    public static int manager_alert_title_edit = 2131952462;

    public static int manager_alert_to = 2131952463;

    public static int manager_cancellation_impossible = 2131952464;

    public static int manager_cancellation_pending = 2131952465;

    public static int manager_cancellation_rejected = 2131952466;

    public static int manager_child_have_no_contract_this_day = 2131952467;

    public static int manager_closed = 2131952468;

    public static int manager_contractual_planning = 2131952469;

    public static int manager_created_at = 2131952470;

    public static int manager_date = 2131952471;

    public static int manager_end_date = 2131952472;

    public static int manager_error_school_closed = 2131952473;

    public static int manager_extra_day_already_started = 2131952474;

    public static int manager_extra_day_bad_request = 2131952475;

    public static int manager_extra_day_cancellation_pending = 2131952476;

    public static int manager_extra_day_cancellation_warning = 2131952477;

    public static int manager_extra_day_created_after_threshold = 2131952478;

    public static int manager_extra_day_desired_date = 2131952479;

    public static int manager_extra_day_for = 2131952480;

    public static int manager_extra_day_invalid_scope = 2131952481;

    public static int manager_extra_day_not_in_school_opening = 2131952482;

    public static int manager_extra_day_status_canceled_but_invoiced = 2131952483;

    public static int manager_extra_day_title = 2131952484;

    public static int manager_extra_days_available = 2131952485;

    public static int manager_feature_not_activated = 2131952486;

    public static int manager_max_attachments = 2131952487;

    public static int manager_missing_contract = 2131952488;

    public static int manager_morning = 2131952489;

    public static int manager_notification_absence_cancelled = 2131952490;

    public static int manager_notification_absence_cancelled_one_day = 2131952491;

    public static int manager_notification_extra_day_cancelled = 2131952492;

    public static int manager_notification_extra_day_status_change = 2131952493;

    public static int manager_notification_new_absence = 2131952494;

    public static int manager_notification_new_absence_one_day = 2131952495;

    public static int manager_notification_new_extra_day = 2131952496;

    public static int manager_notification_new_suggestion = 2131952497;

    public static int manager_notification_see_request = 2131952498;

    public static int manager_notification_see_suggestion = 2131952499;

    public static int manager_notification_subtitle_absence_cancelled = 2131952500;

    public static int manager_notification_subtitle_extra_day_cancelled = 2131952501;

    public static int manager_notification_subtitle_extra_day_status_change = 2131952502;

    public static int manager_notification_subtitle_new_absence = 2131952503;

    public static int manager_notification_subtitle_new_extra_day = 2131952504;

    public static int manager_notification_subtitle_new_suggestion = 2131952505;

    public static int manager_notification_title_absence_cancelled = 2131952506;

    public static int manager_notification_title_extra_day_cancelled = 2131952507;

    public static int manager_notification_title_extra_day_status_change = 2131952508;

    public static int manager_notification_title_new_absence = 2131952509;

    public static int manager_notification_title_new_extra_day = 2131952510;

    public static int manager_notification_title_new_suggestion = 2131952511;

    public static int manager_overlapping = 2131952512;

    public static int manager_request_too_short = 2131952513;

    public static int manager_select_week = 2131952514;

    public static int manager_selected_month = 2131952515;

    public static int manager_start_date = 2131952516;

    public static int manager_suggested_extra_days_empty = 2131952517;

    public static int manager_time = 2131952518;

    public static int manager_title_communication = 2131952519;

    public static int manager_verify_informations = 2131952520;

    public static int manager_week_of = 2131952521;

    public static int meal_callback_reservation = 2131952585;

    public static int meal_choose_formula = 2131952586;

    public static int meal_confirm_title = 2131952587;

    public static int meal_confirmation_mail = 2131952588;

    public static int meal_daily_menu = 2131952589;

    public static int meal_date_question = 2131952590;

    public static int meal_item_title = 2131952591;

    public static int meal_number_question = 2131952592;

    public static int meal_special_menu = 2131952593;

    public static int mensuel = 2131952594;

    public static int menu = 2131952595;

    public static int message = 2131952596;

    public static int messageHint = 2131952597;

    public static int message_empty = 2131952598;

    public static int message_readed = 2131952599;

    public static int messages = 2131952600;

    public static int minutesago = 2131952602;

    public static int moderately_satisfied = 2131952603;

    public static int moderation_mail_notifications = 2131952604;

    public static int modify_newsfeed = 2131952605;

    public static int more_information_about_teltetia = 2131952606;

    public static int morning = 2131952607;

    public static int morning_absence = 2131952608;

    public static int mother = 2131952609;

    public static int motherof = 2131952610;

    public static int must_choose_a_time = 2131952673;

    public static int my_children = 2131952674;

    public static int my_children_subtitle = 2131952675;

    public static int my_residents = 2131952676;

    public static int my_residents_subtitle = 2131952677;

    public static int nany = 2131952678;

    public static int navigation_bar = 2131952681;

    public static int navigation_bar_document = 2131952682;

    public static int navigation_bar_event = 2131952683;

    public static int navigation_bar_menu = 2131952684;

    public static int navigation_bar_message = 2131952685;

    public static int navigation_bar_newsfeed = 2131952686;

    public static int nbpersonne = 2131952688;

    public static int need_help = 2131952689;

    public static int new_album = 2131952690;

    public static int new_event = 2131952691;

    public static int new_event_notification_settings_subtitle = 2131952692;

    public static int new_guardian_on_referent_child_notifications = 2131952693;

    public static int new_password = 2131952694;

    public static int new_post = 2131952695;

    public static int new_post_content_hint = 2131952696;

    public static int new_post_form_add_document = 2131952697;

    public static int new_post_form_add_gallery = 2131952698;

    public static int new_post_form_add_image = 2131952699;

    public static int new_post_form_add_poll = 2131952700;

    public static int new_post_form_add_video = 2131952701;

    public static int new_post_layout = 2131952702;

    public static int new_post_publish = 2131952703;

    public static int new_postal_card_notifications_familizz = 2131952704;

    public static int new_postal_card_notifications_teltetia = 2131952705;

    public static int newfeed_post_content = 2131952706;

    public static int newfeed_post_layout = 2131952707;

    public static int newfeed_post_second_image_view = 2131952708;

    public static int news = 2131952709;

    public static int news_feed_empty = 2131952710;

    public static int news_notification_settings_subtitle = 2131952711;

    public static int news_notification_settings_title = 2131952712;

    public static int news_pending_moderation_notification_settings_subtitle = 2131952713;

    public static int news_pending_moderation_notification_settings_title = 2131952714;

    public static int news_reaction_level_notification_settings_subtitle = 2131952715;

    public static int news_reaction_level_notification_settings_title = 2131952716;

    public static int news_to_validate = 2131952717;

    public static int newsfeed_layout = 2131952718;

    public static int next = 2131952719;

    public static int no_album = 2131952720;

    public static int no_card = 2131952722;

    public static int no_child_vote_permissions = 2131952723;

    public static int no_comment = 2131952724;

    public static int no_contact_found = 2131952725;

    public static int no_dates_selected = 2131952726;

    public static int no_demands = 2131952727;

    public static int no_event = 2131952728;

    public static int no_guardians_vote_permissions = 2131952730;

    public static int no_internet_connection = 2131952731;

    public static int no_internet_connection_publish = 2131952732;

    public static int no_postal_card = 2131952734;

    public static int no_relative_connected = 2131952735;

    public static int no_shop = 2131952736;

    public static int no_transmission = 2131952737;

    public static int non_concern = 2131952738;

    public static int nonebloqued = 2131952739;

    public static int noon = 2131952740;

    public static int not_great = 2131952741;

    public static int notif_automatic_daily_transmission_published_title = 2131952744;

    public static int notif_conviviality_alert_before_title = 2131952745;

    public static int notif_conviviality_reservation_cancelled_title = 2131952746;

    public static int notif_conviviality_reservation_confirmed_title = 2131952747;

    public static int notif_conviviality_reservation_denied_title = 2131952748;

    public static int notif_daily_transmission_for_child_title = 2131952749;

    public static int notif_event_reminder_title = 2131952750;

    public static int notif_extra_days_state_accepted_title = 2131952751;

    public static int notif_extra_days_state_refused_title = 2131952752;

    public static int notif_message_title = 2131952753;

    public static int notif_new_event_title = 2131952754;

    public static int notif_news_pending_moderation_subtitle = 2131952755;

    public static int notif_news_pending_moderation_title = 2131952756;

    public static int notif_news_reaction_step_1_title = 2131952757;

    public static int notif_news_reaction_step_2_familizz_title = 2131952758;

    public static int notif_news_reaction_step_2_teltetia_title = 2131952759;

    public static int notif_news_reaction_step_3_title = 2131952760;

    public static int notif_news_reaction_step_4_title = 2131952761;

    public static int notif_news_reaction_step_5_title = 2131952762;

    public static int notif_news_reaction_step_6_familizz_title = 2131952763;

    public static int notif_news_reaction_step_6_teltetia_title = 2131952764;

    public static int notif_news_reaction_step_7_title = 2131952765;

    public static int notif_news_reaction_step_8_title = 2131952766;

    public static int notif_news_title = 2131952767;

    public static int notif_registration_level_100_familizz_title = 2131952768;

    public static int notif_registration_level_100_teltetia_title = 2131952769;

    public static int notif_registration_level_15_familizz_title = 2131952770;

    public static int notif_registration_level_15_teltetia_title = 2131952771;

    public static int notif_registration_level_30_familizz_title = 2131952772;

    public static int notif_registration_level_30_teltetia_title = 2131952773;

    public static int notif_registration_level_50_familizz_title = 2131952774;

    public static int notif_registration_level_50_teltetia_title = 2131952775;

    public static int notif_registration_level_5_familizz_title = 2131952776;

    public static int notif_registration_level_5_teltetia_title = 2131952777;

    public static int notif_registration_level_70_familizz_title = 2131952778;

    public static int notif_registration_level_70_teltetia_title = 2131952779;

    public static int notif_registration_level_80_familizz_title = 2131952780;

    public static int notif_registration_level_80_teltetia_title = 2131952781;

    public static int notif_registration_level_90_familizz_title = 2131952782;

    public static int notif_registration_level_90_teltetia_title = 2131952783;

    public static int notif_see = 2131952784;

    public static int notif_see_reason = 2131952785;

    public static int notif_visitation_alert_before_title = 2131952786;

    public static int notif_visitation_reservation_cancelled_title = 2131952787;

    public static int notif_visitation_reservation_confirmed_title = 2131952788;

    public static int notif_visitation_reservation_denied_title = 2131952789;

    public static int notifications = 2131952790;

    public static int ok = 2131952792;

    public static int old_password = 2131952793;

    public static int old_password_incorrect = 2131952794;

    public static int open_gallery = 2131952797;

    public static int open_with = 2131952798;

    public static int opinion_benefits_list = 2131952799;

    public static int order = 2131952800;

    public static int oups = 2131952801;

    public static int parents_authority = 2131952802;

    public static int parents_image_right = 2131952803;

    public static int parents_opinion = 2131952804;

    public static int participants = 2131952805;

    public static int password = 2131952806;

    public static int passwords_must_match = 2131952808;

    public static int pencil_edit_image_view = 2131952817;

    public static int period_end_absence = 2131952818;

    public static int period_start_absence = 2131952819;

    public static int personne = 2131952821;

    public static int phone_number = 2131952822;

    public static int phone_number_visible_to_relatives = 2131952823;

    public static int photo = 2131952824;

    public static int photos = 2131952825;

    public static int photos_added = 2131952826;

    public static int poll = 2131952828;

    public static int poll_c1 = 2131952829;

    public static int poll_c2 = 2131952830;

    public static int poll_c3 = 2131952831;

    public static int poll_c4 = 2131952832;

    public static int poll_c5 = 2131952833;

    public static int poll_choice_number = 2131952834;

    public static int poll_thanks = 2131952835;

    public static int polls = 2131952836;

    public static int pool_active = 2131952837;

    public static int pool_add_choice = 2131952838;

    public static int pool_add_question = 2131952839;

    public static int pool_add_switch = 2131952840;

    public static int pool_inactive = 2131952841;

    public static int pool_no_pool = 2131952842;

    public static int pool_no_votes = 2131952843;

    public static int pool_question = 2131952844;

    public static int pool_vote_1 = 2131952845;

    public static int pool_vote_2 = 2131952846;

    public static int pool_votes = 2131952847;

    public static int pop_up_cancel_extra_day_error_message = 2131952848;

    public static int pop_up_cancel_extra_day_error_title = 2131952849;

    public static int pop_up_cancel_extra_day_title = 2131952850;

    public static int pop_up_declare_absence_error_title = 2131952851;

    public static int pop_up_declare_absence_extra_day_validate_message = 2131952852;

    public static int pop_up_declare_absence_extra_day_validate_with_billing_message = 2131952853;

    public static int pop_up_declare_absence_more_2_month_error_message = 2131952854;

    public static int pop_up_declare_absence_no_reason_error_message = 2131952855;

    public static int pop_up_declare_absence_title = 2131952856;

    public static int pop_up_declare_extra_day_error_title = 2131952857;

    public static int pop_up_delete_absence_days_before_message = 2131952858;

    public static int pop_up_delete_absence_error_title = 2131952859;

    public static int pop_up_delete_absence_message = 2131952860;

    public static int pop_up_delete_absence_past_message = 2131952861;

    public static int pop_up_delete_absence_title = 2131952862;

    public static int pop_up_delete_extra_day_billing_message = 2131952863;

    public static int pop_up_delete_extra_day_message = 2131952864;

    public static int pop_up_delete_extra_day_past_message = 2131952865;

    public static int pop_up_delete_validate = 2131952866;

    public static int post_card_edit_btn = 2131952867;

    public static int post_card_preview_btn_send = 2131952868;

    public static int post_publication_pending = 2131952869;

    public static int postalCards = 2131952870;

    public static int postal_card_select_one_recipient = 2131952871;

    public static int posts_sending_in_progress = 2131952872;

    public static int pour = 2131952873;

    public static int preference_file_key = 2131952876;

    public static int press_back_again_to_exit = 2131952877;

    public static int prestation_book_confirm = 2131952878;

    public static int prestation_booking_failed = 2131952879;

    public static int prestation_callback = 2131952880;

    public static int prestation_date_question = 2131952881;

    public static int prestation_description_question = 2131952882;

    public static int prestation_item_title = 2131952883;

    public static int prestation_none_found = 2131952884;

    public static int prestation_school_without_open_details = 2131952885;

    public static int prestation_time_question = 2131952886;

    public static int prestation_type_question = 2131952887;

    public static int private_message_mail_notifications = 2131952890;

    public static int profile = 2131952891;

    public static int profile_first_name = 2131952892;

    public static int profile_last_name = 2131952893;

    public static int profile_update = 2131952894;

    public static int programmed_news_only = 2131952895;

    public static int project_id = 2131952896;

    public static int promise_this_will_take_you_a_few_seconds = 2131952897;

    public static int publications = 2131952898;

    public static int publish = 2131952899;

    public static int rate = 2131952900;

    public static int rate_teltetia = 2131952901;

    public static int rate_later = 2131952902;

    public static int rate_later2 = 2131952903;

    public static int rate_star_image_description = 2131952904;

    public static int rate_thanks = 2131952905;

    public static int rate_the_app = 2131952906;

    public static int reaction_heart = 2131952907;

    public static int reaction_laugh = 2131952908;

    public static int reaction_like = 2131952909;

    public static int reaction_sad = 2131952910;

    public static int reaction_sent = 2131952911;

    public static int reason_absence = 2131952912;

    public static int reason_absence_illness = 2131952913;

    public static int reason_absence_others = 2131952914;

    public static int reason_absence_vacation = 2131952915;

    public static int reason_declare_absence_illness = 2131952916;

    public static int reason_declare_absence_others = 2131952917;

    public static int reason_declare_absence_vacation = 2131952918;

    public static int recurence = 2131952919;

    public static int referent = 2131952920;

    public static int referent_familizz = 2131952921;

    public static int referent_icon_image_view = 2131952922;

    public static int referent_title = 2131952923;

    public static int referent_title_coma = 2131952924;

    public static int refresh = 2131952925;

    public static int refuse = 2131952926;

    public static int register_emailAddressValidationSent = 2131952927;

    public static int register_emailValidationIsOptional = 2131952928;

    public static int register_new_relation = 2131952929;

    public static int relation_legal_guardians = 2131952930;

    public static int relation_other = 2131952931;

    public static int relation_spinner = 2131952932;

    public static int relation_title = 2131952933;

    public static int reload_sondage = 2131952934;

    public static int remember_billing = 2131952935;

    public static int report = 2131952937;

    public static int report_post = 2131952938;

    public static int report_post_confirm = 2131952939;

    public static int report_user = 2131952940;

    public static int report_user_confirm = 2131952941;

    public static int report_user_message = 2131952942;

    public static int request_from = 2131952943;

    public static int reservation_book_confirm = 2131952944;

    public static int reservation_disabled = 2131952945;

    public static int reset_password = 2131952946;

    public static int reset_password_title = 2131952947;

    public static int resident_added = 2131952948;

    public static int resident_added_success = 2131952949;

    public static int s_document = 2131952951;

    public static int s_documents = 2131952952;

    public static int satisfied = 2131952953;

    public static int saturation = 2131952954;

    public static int scheduling_schedule = 2131952955;

    public static int scheduling_scheduledFor = 2131952956;

    public static int schools = 2131952957;

    public static int search = 2131952958;

    public static int sections = 2131952963;

    public static int see_comment = 2131952965;

    public static int see_document = 2131952966;

    public static int see_poll_details = 2131952967;

    public static int select_photo = 2131952969;

    public static int select_video = 2131952971;

    public static int selected_dates = 2131952973;

    public static int send = 2131952974;

    public static int send_feedback = 2131952975;

    public static int send_my_request = 2131952976;

    public static int send_post_card = 2131952977;

    public static int send_post_card_video = 2131952978;

    public static int send_reaction_to_family = 2131952979;

    public static int sending = 2131952980;

    public static int setting_activate_mail = 2131952981;

    public static int settings = 2131952982;

    public static int share_key = 2131952983;

    public static int share_my_experience = 2131952984;

    public static int share_with = 2131952985;

    public static int share_with_all = 2131952986;

    public static int sign_up = 2131952989;

    public static int sign_up_more_than_one_child = 2131952990;

    public static int single_period_date = 2131952991;

    public static int smart_tv_error_reading_qr_code = 2131952992;

    public static int smart_tv_error_validating_token = 2131952993;

    public static int smart_tv_scan_qr_code = 2131952994;

    public static int smart_tv_subtitle = 2131952995;

    public static int smart_tv_success = 2131952996;

    public static int smart_tv_title = 2131952997;

    public static int son = 2131952998;

    public static int sonof = 2131952999;

    public static int sponsor = 2131953000;

    public static int sponsorNews = 2131953001;

    public static int sponsorNewsTeltetia = 2131953002;

    public static int ss_to_ss = 2131953003;

    public static int start = 2131953005;

    public static int status1 = 2131953006;

    public static int status2 = 2131953007;

    public static int status3 = 2131953008;

    public static int status4 = 2131953009;

    public static int status5 = 2131953010;

    public static int status_in_progress = 2131953012;

    public static int stepfather = 2131953013;

    public static int stepmdaughter = 2131953014;

    public static int stepmother = 2131953015;

    public static int stepson = 2131953016;

    public static int success = 2131953043;

    public static int sujet_du_groupe = 2131953044;

    public static int sure_to_delete_news = 2131953046;

    public static int take_or_choose_message = 2131953048;

    public static int take_or_choose_video_message = 2131953049;

    public static int take_photo = 2131953050;

    public static int take_video = 2131953051;

    public static int teacher = 2131953052;

    public static int technical_help_message = 2131953053;

    public static int thanks_for_completing_survey = 2131953055;

    public static int the_s = 2131953056;

    public static int thirdparty = 2131953057;

    public static int thirdparty_right = 2131953058;

    public static int time_placeholder = 2131953059;

    public static int title_absence_cell = 2131953060;

    public static int title_absence_day = 2131953061;

    public static int title_button_request = 2131953065;

    public static int title_choice_absence_extra_day = 2131953066;

    public static int title_date_from_absence = 2131953067;

    public static int title_date_from_extra_day = 2131953068;

    public static int title_date_to_absence = 2131953069;

    public static int title_declare_extra_day = 2131953070;

    public static int title_details = 2131953071;

    public static int title_extra_day_cell = 2131953072;

    public static int title_extra_day_cell_afternoon = 2131953073;

    public static int title_extra_day_cell_full_day = 2131953074;

    public static int title_extra_day_cell_morning = 2131953075;

    public static int title_full_day = 2131953076;

    public static int title_not_null = 2131953077;

    public static int title_question = 2131953079;

    public static int title_request = 2131953080;

    public static int title_request_absence = 2131953081;

    public static int title_request_extra_day = 2131953082;

    public static int title_request_no_contract_holder = 2131953083;

    public static int title_request_registered = 2131953084;

    public static int to_share_with_all = 2131953086;

    public static int topic_deleted = 2131953087;

    public static int topicactivated = 2131953088;

    public static int topicparam = 2131953089;

    public static int tout_les_participants_voient_les_r_ponses = 2131953090;

    public static int tri = 2131953091;

    public static int trier_les_participants = 2131953092;

    public static int try_again = 2131953093;

    public static int tuteur = 2131953094;

    public static int twelve_chars_minimum = 2131953095;

    public static int unauthorized_account_type = 2131953097;

    public static int unexpected_error_format = 2131953098;

    public static int until = 2131953099;

    public static int update = 2131953100;

    public static int update_first = 2131953101;

    public static int update_second = 2131953102;

    public static int update_third = 2131953103;

    public static int updating = 2131953104;

    public static int upload_in_progress = 2131953105;

    public static int upload_notification_body = 2131953106;

    public static int upload_notification_body_familizz = 2131953107;

    public static int upload_notification_body_moderated = 2131953108;

    public static int upload_notification_body_programmed = 2131953109;

    public static int upload_notification_header = 2131953110;

    public static int upload_notification_header_moderated = 2131953111;

    public static int upload_notification_header_programmed = 2131953112;

    public static int upload_waiting = 2131953113;

    public static int url_scheme = 2131953114;

    public static int validate = 2131953117;

    public static int validation_failed = 2131953118;

    public static int very_dissatisfied = 2131953119;

    public static int very_satisfied = 2131953120;

    public static int veuillez_ajouter_le_sujet_du_groupe = 2131953121;

    public static int video = 2131953122;

    public static int view_count = 2131953124;

    public static int visiblefromfamilies = 2131953125;

    public static int visitation_alert_before_notification_settings_subtitle = 2131953126;

    public static int visitation_notification_settings_title = 2131953127;

    public static int visitation_reservation_confirmed_notification_settings_subtitle = 2131953128;

    public static int visitation_reservation_denied_notification_settings_subtitle = 2131953129;

    public static int visite = 2131953130;

    public static int voirledocument = 2131953131;

    public static int wait_for_traitement = 2131953132;

    public static int wait_message = 2131953133;

    public static int warning_limits = 2131953135;

    public static int warning_limits_title = 2131953136;

    public static int weekly_notifications = 2131953137;

    public static int whole_day = 2131953139;

    public static int wife = 2131953140;

    public static int wish_delete_topic = 2131953141;

    public static int with_one_digit = 2131953142;

    public static int with_one_maj_letter = 2131953143;

    public static int with_one_min_letter = 2131953144;

    public static int with_one_special_char = 2131953145;

    public static int working = 2131953147;

    public static int wrong_password = 2131953148;

    public static int yes = 2131953149;

    public static int yesterday = 2131953150;

    public static int your_opinion_count = 2131953151;

    public static int your_password_must_contains = 2131953152;

    public static int your_phone_number = 2131953153;

    private string() {}
  }

  public static final class style {
    public static int Animation = 2132017155;

    public static int AnimationFromRight = 2132017165;

    public static int AppTheme = 2132017166;

    public static int AppTheme_LauncherTheme = 2132017167;

    public static int AppTheme_NoActionBar = 2132017168;

    public static int AppTheme_NoActionBar2 = 2132017169;

    public static int AppTheme_NoActionBarMenu = 2132017170;

    public static int AppTheme_NoActionBarMenuTransparent = 2132017171;

    public static int AppTheme_NoActionBarSystem = 2132017172;

    public static int AppTheme_ToolbarActivity = 2132017173;

    public static int Badge_Text = 2132017174;

    public static int BaseBottomSheetDialog = 2132017451;

    public static int BottomSheet = 2132017456;

    public static int BottomSheetDialogTheme = 2132017457;

    public static int DialogTheme = 2132017470;

    public static int GreenSwitch = 2132017504;

    public static int IconEditText = 2132017505;

    public static int LinkizzSwitch = 2132017511;

    public static int MainToolbarTextAppearance = 2132017512;

    public static int ManagerDetails = 2132017513;

    public static int MaterialButtonStyle = 2132017534;

    public static int MyTabLayoutTextAppearance = 2132017535;

    public static int MyTheme_ActionBar_TitleTextStyle = 2132017536;

    public static int PendingPostPopup = 2132017537;

    public static int RedSwitch = 2132017585;

    public static int RoundShapeAppearance = 2132017586;

    public static int SmoothCheckBoxStyle = 2132017666;

    public static int Text17spToolbarTextAppearance = 2132017707;

    public static int ThemeOverlay_App_FloatingActionButton = 2132017938;

    public static int ThemeOverlay_App_TabLayout = 2132017939;

    public static int ToggleButton_Rounded = 2132018056;

    public static int ToolbarBlackIcon = 2132018060;

    public static int ToolbarWhiteIcon = 2132018063;

    public static int Toolbar_SubtitleText = 2132018057;

    public static int Toolbar_TitleText = 2132018058;

    public static int Toolbar_TitleText_PostalCard = 2132018059;

    public static int Widget_App_FloatingActionButton = 2132018068;

    public static int Widget_App_TabLayout = 2132018069;

    public static int button_choice_calendar = 2132018447;

    public static int button_day = 2132018448;

    public static int circleImageView = 2132018449;

    public static int postalCardRoundedImageView = 2132018458;

    public static int text_button = 2132018459;

    public static int toolbar_absence = 2132018460;

    private style() {}
  }

  public static final class styleable {
    public static int TintableImageView_tint;

    public static int ViewPagerDots_dots_count;

    public static int[] TintableImageView = new int[] {2130970275};

    public static int[] ViewPagerDots = new int[] {2130969201};

    private styleable() {}
  }

  public static final class xml {
    public static int provider_paths = 2132148224;

    private xml() {}
  }
}
