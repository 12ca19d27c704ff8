/*
 * Integer ids of string resources, looked up through Context.getString; GcmClient uses one of them
 * for its log message when a send is attempted offline.
 */
package com.bridevan.gcm;

public final class StringIds
{

	/**
	 * getString uses these values as they are. If one does not match a string resource in the app,
	 * getString returns a different text or throws Resources.NotFoundException.
	 */
	public static final int app_name = 0x7f060000;
	public static final int error_config = 0x7f060003;
	public static final int already_registered = 0x7f060004;
	public static final int gcm_registered = 0x7f060005;
	public static final int gcm_unregistered = 0x7f060006;
	public static final int gcm_message = 0x7f060007;
	public static final int gcm_error = 0x7f060008;
	public static final int gcm_recoverable_error = 0x7f060009;
	public static final int gcm_deleted = 0x7f06000a;
	public static final int server_registering = 0x7f06000b;
	public static final int server_registered = 0x7f06000c;
	public static final int server_unregistered = 0x7f06000d;
	public static final int server_register_error = 0x7f06000e;
	public static final int server_unregister_error = 0x7f06000f;
	public static final int options_register = 0x7f060010;
	public static final int options_unregister = 0x7f060011;
	public static final int options_clear = 0x7f060012;
	public static final int options_exit = 0x7f060013;
	public static final int title_activity_main = 0x7f060015;
	public static final int menu_settings = 0x7f060014;
	public static final int OK = 0x7f060016;
	public static final int Status = 0x7f060017;
	public static final int Ping_to_gcm = 0x7f060018;
	public static final int Write_a_message = 0x7f060019;
	public static final int Try_again_later = 0x7f06001a;
	/**
	 * Read by GcmClient.send for the offline log message.
	 */
	public static final int No_Internet_connection = 0x7f06001b;
	public static final int Connecting_to_server = 0x7f06001c;
	public static final int Checking_GCM_Status = 0x7f06001d;
	public static final int GCM_Ready = 0x7f06001e;
	public static final int GCM_Registering = 0x7f06001f;
	public static final int GCM_Faild = 0x7f060020;
	public static final int Test_GCM_Ping = 0x7f060021;
	public static final int Test_GCM_Users = 0x7f060022;
	public static final int No_user_found_on_device = 0x7f060023;
	public static final int Select_account_which_will_be_shown_in_list_to_send_GCM = 0x7f060024;
	public static final int Server_error = 0x7f060025;
	public static final int Send = 0x7f060026;
	public static final int Cancel = 0x7f060027;
	public static final int pull_to_refresh_pull_label = 0x7f060028;
	public static final int pull_to_refresh_release_label = 0x7f060029;
	public static final int pull_to_refresh_refreshing_label = 0x7f06002a;
	public static final int pull_to_refresh_tap_label = 0x7f06002b;

}
