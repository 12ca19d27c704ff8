/*
 * Exposes string resource ids as public static final int fields; the class has no methods and no
 * state beyond these values. Most fields get their value at declaration, which makes them
 * compile-time constants that other classes copy into their own compiled code. Seventeen fields
 * are blank finals instead. They are declared without a value and assigned once each in the static
 * block at the end, so other code reads them at run time after the class is initialized. No field
 * reads another, so neither the declaration order nor the order of the assignments changes any
 * value.
 */
package de.norlerix.livewallpaper.spaceworld;

/**
 * Ids of the string resources.
 */
public final class StringResources {
	
	/**
	 * OK and ok (2131099758, declared further down) are distinct fields because Java names are
	 * case-sensitive, and their values differ, so a caller must choose the spelling whose id it
	 * means.
	 */
	public final static int OK = 2131099670;
	/**
	 * Values around 2.13 billion, such as 2131099671 here, still fit below Integer.MAX_VALUE
	 * (2147483647), so they compile as plain int literals without a long suffix.
	 */
	public final static int Status = 2131099671;
	/**
	 * Declared without a value, so it is a blank final: the static block assigns it 2131099722
	 * exactly once, and the compiler rejects the class if that assignment is removed or repeated.
	 */
	public final static int app_name_free;
	/**
	 * Also a blank final, set to 2131099759 in the static block. It is a different field from
	 * Cancel below (2131099687). Because its value is not a compile-time constant, it cannot be
	 * used as a case label in a switch statement or as an annotation value.
	 */
	public final static int cancel;
	
	/**
	 * Ping_to_gcm through Cancel take the consecutive values 2131099672 to 2131099687, one per
	 * field. Each is a constant variable, so a class that reads it embeds the literal when
	 * compiled and keeps the old value until it is recompiled after an edit here.
	 */
	public static final int Ping_to_gcm = 2131099672;
	public static final int Write_a_message = 2131099673;
	public static final int Try_again_later = 2131099674;
	public static final int No_Internet_connection = 2131099675;
	public static final int Connecting_to_server = 2131099676;
	public static final int Checking_GCM_Status = 2131099677;
	public static final int GCM_Ready = 2131099678;
	public static final int GCM_Registering = 2131099679;
	public static final int GCM_Faild = 2131099680;
	public static final int Test_GCM_Ping = 2131099681;
	public static final int Test_GCM_Users = 2131099682;
	public static final int No_user_found_on_device = 2131099683;
	public static final int Select_account_which_will_be_shown_in_list_to_send_GCM = 2131099684;
	public static final int Server_error = 2131099685;
	public static final int Send = 2131099686;
	/**
	 * Cancel and cancel are separate fields with different ids.
	 */
	public static final int Cancel = 2131099687;
	
	// strings regarding extrapromo
	public final static int extrapromo_link_name;
	/**
	 * The ten fields from extrapromo_link_name to fullversion_promo_endtext are all blank finals
	 * whose values come from the static block. There they are listed in a different order, e.g.
	 * extrapromo_post_link is assigned before extrapromo_pre_link, which changes nothing because
	 * no assignment reads another field.
	 */
	public final static int extrapromo_pre_link;
	public final static int extrapromo_post_link;
	public final static int extrapromo_starttext;
	public final static int promo_endtext;
	public final static int free_version_backgrounds_restriction;
	public final static int fullversion_link_name;
	public final static int fullversion_pre_link;
	public final static int fullversion_post_link;
	public final static int fullversion_promo_endtext;
	
	/**
	 * Values here do not follow declaration order: wintersnow_free_package_name (2131099760) is
	 * lower than autumnlake_free_package_name (2131099762), and rivercastle (2131099763) sits
	 * between autumnlake and mountainsummer (2131099764). The position of a field therefore says
	 * nothing about its id.
	 */
	public final static int autumnlake_free_package_name = 2131099762;
	public final static int mountainsummer_free_package_name = 2131099764;
	public final static int rivercastle_free_package_name = 2131099763;
	/**
	 * Blank final set to 2131099923 by the last assignment in the static block; unlike its
	 * neighbours, its value is not inlined into other classes at compile time.
	 */
	public final static int tropicalbeach_free_package_name;
	public final static int wintersnow_free_package_name = 2131099760;
	public final static int wintersnow_full_package_name = 2131099761;
	public final static int springflowers_free_package_name = 2131099765;
	public final static int spaceworld_free_package_name = 2131099921;
	public final static int spaceworld_debug_package_name = 2131099920;
	/**
	 * Blank final assigned 2131099922 in the static block. The three spaceworld ids are debug
	 * 2131099920, free 2131099921 and full 2131099922, and only the first two are fixed at
	 * declaration.
	 */
	public final static int spaceworld_full_package_name;
	public final static int app_name= 2131099648;
	public final static int settime = 2131099757;
	public final static int cancelled = 2131099889;
	public final static int cancelled_details = 2131099890;
	public final static int too_many_user_objects = 2131099888;
	public final static int no_friends_selected = 2131099895;
	public final static int completed_wall_upload = 2131099899;
	public final static int completed_friends_wall_upload = 2131099900;
	public final static int share_picture = 2131099898;
	public final static int post_photo_to_wall = 2131099896;
	public final static int post_photo_to_friends = 2131099897;
	public final static int facebook_link_title = 2131099901;
	public final static int facebook_link_description = 2131099902;
	public final static int facebook_link_caption = 2131099903;
	public final static int facebook_link_album_description = 2131099904;
	public final static int facebook_user_logout_info = 2131099905;
	public final static int facebook_user_no_login_close = 2131099906;
	public final static int wrong_version_useredit = 2131099907;
	public final static int set_objects = 2131099908;
	public final static int set_received_moving_objects = 2131099909;
	public final static int share = 2131099912;
	public final static int no = 2131099915;
	public final static int yes = 2131099914;
	public final static int connecting = 2131099913;
	public final static int reduce_resolution_question = 2131099916;
	public final static int seconds_per_round = 2131099919;
	public final static int enableanalytics = 2131099910;
	public final static int enableanalytics_summary = 2131099911;
	public final static int teaser1start = 2131099917;
	public final static int teaser2start = 2131099918;
	public final static int replacerighttree = 2131099926;
	public final static int editmodebutton = 2131099924;
	public final static int editmodebutton_summary = 2131099925;
	public final static int snowspeed_title = 2131099930;
	public final static int snowspeed_sum = 2131099929;
	public final static int snowspeed_dlg_title = 2131099928;
	public final static int snowspeed_dlg = 2131099927;
	public final static int crispsnow = 2131099931;
	public final static int crispsnow_summary = 2131099932;
	public final static int colorballs = 2131099933;
	public final static int colorballs_summary = 2131099934;
	public final static int snow_none = 2131099935;
	public final static int snow_flurry = 2131099936;
	public final static int snow_dreamy = 2131099937;
	public final static int snow_crisp = 2131099938;
	public final static int bright_title = 2131099939;
	public final static int bright_sum = 2131099940;
	public final static int bright_dlg = 2131099941;
	public final static int bright_dlg_title = 2131099942;
	public final static int facebook_app_id = 2131099943;
	/**
	 * This field and the next two are blank finals assigned 2131099944, 2131099945 and 2131099946
	 * in the static block. Code elsewhere reads them at run time, and the first such read triggers
	 * initialization of this class.
	 */
	public final static int network_location_not_enabled;
	public final static int network_location_not_enabled_explained;
	public final static int open_location_settings;
	/**
	 * From here to the end of the declarations every field gets its value at declaration, so all
	 * of them are compile-time constants.
	 */
	public final static int netlocationprefbutton = 2131099947;
	public final static int netlocationprefbutton_summary = 2131099948;
	public final static int toggle_auto_suntime = 2131099949;
	public final static int toggle_auto_suntime_summary = 2131099950;
	public final static int worldmap_button = 2131099951;
	public final static int worldmap_button_summary = 2131099952;
	public final static int toggle_worldmap = 2131099953;
	public final static int toggle_worldmap_summary = 2131099954;
	public final static int enableclouds = 2131099955;
	public final static int enablesun = 2131099956;
	/**
	 * Entries from about_neg onward are sorted by name, not by value. For example, action_settings
	 * (2131099649) directly follows about_neg (2131099784), so a field must be looked up by name.
	 */
	public final static int about_neg = 2131099784;
	public final static int action_settings = 2131099649;
	public final static int activity_not_found = 2131099786;
	public final static int ad_blocker = 2131099844;
	public final static int ad_nocon = 2131099843;
	public final static int ad_question = 2131099842;
	public final static int ad_thanks_pre = 2131099845;
	public final static int already_registered = 2131099652;
	public final static int app_description = 2131099723;
	public final static int app_name_debug = 2131099720;
	public final static int app_name_full = 2131099721;
	public final static int app_package_full_id = 2131099718;
	public final static int app_package_id = 2131099717;
	public final static int cat_ads = 2131099740;
	public final static int cat_details = 2131099737;
	public final static int cat_info = 2131099739;
	public final static int cat_main = 2131099736;
	public final static int cat_sun = 2131099738;
	public final static int clearpaint = 2131099886;
	public final static int com_facebook_choose_friends = 2131099707;
	public final static int com_facebook_dialogloginactivity_ok_button = 2131099692;
	public final static int com_facebook_internet_permission_error_message = 2131099711;
	public final static int com_facebook_internet_permission_error_title = 2131099710;
	public final static int com_facebook_loading = 2131099709;
	public final static int com_facebook_loginview_cancel_action = 2131099698;
	public final static int com_facebook_loginview_log_in_button = 2131099694;
	public final static int com_facebook_loginview_log_out_action = 2131099697;
	public final static int com_facebook_loginview_log_out_button = 2131099693;
	public final static int com_facebook_loginview_logged_in_as = 2131099695;
	public final static int com_facebook_loginview_logged_in_using_facebook = 2131099696;
	public final static int com_facebook_logo_content_description = 2131099699;
	public final static int com_facebook_nearby = 2131099708;
	public final static int com_facebook_picker_done_button_text = 2131099706;
	public final static int com_facebook_placepicker_subtitle_catetory_only_format = 2131099704;
	public final static int com_facebook_placepicker_subtitle_format = 2131099703;
	public final static int com_facebook_placepicker_subtitle_were_here_only_format = 2131099705;
	public final static int com_facebook_requesterror_password_changed = 2131099714;
	public final static int com_facebook_requesterror_permissions = 2131099716;
	public final static int com_facebook_requesterror_reconnect = 2131099715;
	public final static int com_facebook_requesterror_relogin = 2131099713;
	public final static int com_facebook_requesterror_web_login = 2131099712;
	public final static int com_facebook_usersettingsfragment_log_in_button = 2131099700;
	public final static int com_facebook_usersettingsfragment_logged_in = 2131099701;
	public final static int com_facebook_usersettingsfragment_not_logged_in = 2131099702;
	public final static int daymood_blue1 = 2131099859;
	public final static int daymood_blue2 = 2131099860;
	public final static int daymood_grey = 2131099861;
	public final static int daymood_rainbow = 2131099862;
	public final static int daymood_red1 = 2131099864;
	public final static int daymood_red2 = 2131099865;
	/**
	 * The daymood values run from 2131099858 to 2131099865. daymood_regular holds the lowest of
	 * them yet comes last in the group because the list is alphabetical.
	 */
	public final static int daymood_regular = 2131099858;
	public final static int daymood_thunderstorm = 2131099863;
	public final static int daymoodtype_summary = 2131099857;
	public final static int daymoodtype_title = 2131099856;
	public final static int dismiss_light_alarm = 2131099779;
	public final static int displaytextdialog_title = 2131099820;
	public final static int drawsurface_title = 2131099883;
	public final static int enable_mood_color = 2131099833;
	public final static int enable_mood_color_summary = 2131099834;
	public final static int enableacornbranch = 2131099874;
	public final static int enableanimation = 2131099775;
	public final static int enableantigreen = 2131099852;
	public final static int enableantigreensummary = 2131099853;
	public final static int enablefalling = 2131099813;
	public final static int enablefalling_summary = 2131099814;
	public final static int enablefire = 2131099882;
	public final static int enableflower1 = 2131099828;
	public final static int enableflower2 = 2131099829;
	public final static int enablehuttrees = 2131099880;
	public final static int enablelefttrees = 2131099879;
	public final static int enablelightalarm = 2131099777;
	public final static int enablelightalarm_summary = 2131099778;
	public final static int enableorientation = 2131099877;
	public final static int enableorientation_summary = 2131099878;
	public final static int enablerabbit = 2131099803;
	public final static int enablerabbit_summary = 2131099804;
	public final static int enableraining = 2131099848;
	public final static int enableraining_summary = 2131099849;
	public final static int enableredbush = 2131099875;
	public final static int enablerightbush = 2131099876;
	public final static int enablerighttree = 2131099881;
	public final static int enableshake = 2131099776;
	public final static int enablesign = 2131099854;
	public final static int enabletouch = 2131099815;
	public final static int error = 2131099894;
	public final static int error_config = 2131099651;
	public final static int evillight_settings_summary = 2131099726;
	public final static int evillight_settings_title = 2131099725;
	public final static int exit = 2131099884;
	public final static int fps_dlg = 2131099748;
	public final static int fps_dlg_title = 2131099747;
	public final static int fps_sum = 2131099746;
	public final static int fps_title = 2131099745;
	public final static int gcm_deleted = 2131099658;
	public final static int gcm_error = 2131099656;
	public final static int gcm_message = 2131099655;
	public final static int gcm_recoverable_error = 2131099657;
	public final static int gcm_registered = 2131099653;
	public final static int gcm_unregistered = 2131099654;
	public final static int hello_user = 2131099892;
	public final static int hello_world = 2131099650;
	public final static int help = 2131099792;
	public final static int info_about_btn = 2131099780;
	public final static int info_about_title = 2131099783;
	public final static int info_message = 2131099719;
	public final static int info_message_free = 2131099782;
	public final static int info_message_full = 2131099781;
	public final static int live_wallpaper_feature_no = 2131099798;
	public final static int menu_settings = 2131099668;
	/**
	 * Shares its simple name with RawResources.mountainsummer_settings (2130968578) but holds
	 * 2131099724. If both classes' members are imported statically, the bare name is ambiguous and
	 * fails to compile, so qualify it with the class name.
	 */
	public final static int mountainsummer_settings = 2131099724;
	public final static int no_thanks = 2131099794;
	/**
	 * Lower-case ok (2131099758) is separate from OK (2131099670) at the top of the class.
	 */
	public final static int ok = 2131099758;
	public final static int options_clear = 2131099666;
	public final static int options_exit = 2131099667;
	public final static int options_register = 2131099664;
	public final static int options_unregister = 2131099665;
	public final static int outofmemmsg = 2131099785;
	public final static int permission_not_granted = 2131099891;
	public final static int pull_to_refresh_pull_label = 2131099688;
	public final static int pull_to_refresh_refreshing_label = 2131099690;
	public final static int pull_to_refresh_release_label = 2131099689;
	public final static int pull_to_refresh_tap_label = 2131099691;
	public final static int rate = 2131099791;
	public final static int rate_fullversion = 2131099797;
	public final static int rate_question_post = 2131099796;
	public final static int rate_question_pre = 2131099795;
	public final static int remind_later = 2131099793;
	public final static int resetpaint = 2131099885;
	public final static int resolution_dlg = 2131099802;
	public final static int resolution_dlg_title = 2131099801;
	public final static int resolution_sum = 2131099800;
	public final static int resolution_title = 2131099799;
	public final static int revertpaint = 2131099887;
	public final static int sandtexthint = 2131099827;
	public final static int sendpostcardbutton = 2131099817;
	public final static int sendpostcardbutton_summary = 2131099819;
	public final static int server_register_error = 2131099662;
	public final static int server_registered = 2131099660;
	public final static int server_registering = 2131099659;
	public final static int server_unregister_error = 2131099663;
	public final static int server_unregistered = 2131099661;
	public final static int set_color = 2131099830;
	public final static int set_color_default = 2131099831;
	public final static int set_mood_color = 2131099832;
	public final static int set_wallpaper = 2131099788;
	public final static int shakeintense_dlg = 2131099744;
	public final static int shakeintense_dlg_title = 2131099743;
	public final static int shakeintense_sum = 2131099742;
	public final static int shakeintense_title = 2131099741;
	public final static int sharechoosertitle = 2131099821;
	public final static int sharesubject = 2131099824;
	public final static int sharetext_free = 2131099822;
	public final static int sharetext_full = 2131099823;
	public final static int show_prefs = 2131099789;
	public final static int sosbutton = 2131099850;
	public final static int sosbutton_summary = 2131099851;
	public final static int std_money_sign = 2131099846;
	public final static int success = 2131099893;
	public final static int sunrise_time = 2131099753;
	public final static int sunrise_time_sum = 2131099754;
	public final static int sunset_blue = 2131099735;
	public final static int sunset_continue = 2131099730;
	public final static int sunset_day = 2131099732;
	public final static int sunset_fixedtime = 2131099729;
	public final static int sunset_night = 2131099733;
	public final static int sunset_orange = 2131099731;
	public final static int sunset_red = 2131099734;
	public final static int sunset_time = 2131099756;
	public final static int sunset_time_sum = 2131099755;
	public final static int sunsettype_summary = 2131099728;
	public final static int sunsettype_title = 2131099727;
	public final static int suntime_dlg = 2131099752;
	public final static int suntime_dlg_title = 2131099751;
	public final static int suntime_sum = 2131099750;
	public final static int suntime_title = 2131099749;
	public final static int sway_dlg = 2131099870;
	public final static int sway_dlg_title = 2131099871;
	public final static int sway_sum = 2131099872;
	public final static int sway_title = 2131099873;
	public final static int swipe_auto = 2131099805;
	public final static int swipe_calc = 2131099807;
	public final static int swipe_left = 2131099808;
	public final static int swipe_middle = 2131099809;
	public final static int swipe_right = 2131099810;
	public final static int swipe_system = 2131099806;
	public final static int swipetype_summary = 2131099812;
	public final static int swipetype_title = 2131099811;
	public final static int teasercancel = 2131099841;
	public final static int teaserdialog_edit_title = 2131099836;
	public final static int teaserdialog_facebook_text = 2131099838;
	public final static int teaserdialog_facebook_title = 2131099837;
	public final static int teaserdialog_title = 2131099835;
	public final static int teaserfacebookok = 2131099840;
	public final static int teaserok = 2131099839;
	public final static int thank_you = 2131099847;
	public final static int title_activity_main = 2131099669;
	public final static int userstringinit1 = 2131099825;
	public final static int userstringinit2 = 2131099826;
	public final static int wallpaper_choose = 2131099787;
	public final static int water_dlg = 2131099866;
	public final static int water_dlg_title = 2131099867;
	public final static int water_sum = 2131099868;
	public final static int water_title = 2131099869;
	public final static int welcome = 2131099790;
	public final static int writeonsandbutton = 2131099816;
	public final static int writeonsandbutton_summary = 2131099818;

	static {
		// Runs once, when the class is initialized, before any of these fields can be read from
		// outside. The compiler's definite-assignment check requires each of the seventeen blank
		// finals to be assigned exactly once here. Assigning a field already given a value at its
		// declaration would not compile.
		app_name_free = 2131099722;
		// cancel gets 2131099759 while Cancel keeps 2131099687 from its declaration; the two names
		// touch different fields.
		cancel = 2131099759;
		extrapromo_link_name = 2131099772;
		extrapromo_post_link = 2131099773;
		extrapromo_pre_link = 2131099771;
		extrapromo_starttext = 2131099766;
		free_version_backgrounds_restriction = 2131099855;
		fullversion_link_name = 2131099768;
		fullversion_post_link = 2131099769;
		fullversion_pre_link = 2131099767;
		fullversion_promo_endtext = 2131099770;
		// The three location-related ids are assigned in ascending order, 2131099944 to
		// 2131099946, matching their declaration order.
		network_location_not_enabled = 2131099944;
		network_location_not_enabled_explained = 2131099945;
		open_location_settings = 2131099946;
		promo_endtext = 2131099774;
		// These two are assigned in the reverse of their declaration order
		// (tropicalbeach_free_package_name is declared first). This is allowed because neither
		// assignment reads the other field.
		spaceworld_full_package_name = 2131099922;
		tropicalbeach_free_package_name = 2131099923;
	}
}
