/*
 * Holds ints passed where Android expects view ids. They are fixed at compile time, so each must
 * equal the value in the packaged resources, or a lookup finds no view or a different one.
 */
package com.bridevan.wallpaper.mainlib;

/**
 * Constant view ids, which must stay equal to the packaged resource values.
 */
public final class IdResources {
	/**
	 * The values increase by one in declaration order.
	 */
	public static final int ImageView01=2131165184;
	public static final int adViewFrame=2131165185;
	public static final int ambilwarna_cursor=2131165186;
	public static final int ambilwarna_pref_widget_kotak=2131165187;
	public static final int ambilwarna_target=2131165188;
	public static final int ambilwarna_viewContainer=2131165189;
	public static final int ambilwarna_viewHue=2131165190;
	public static final int ambilwarna_viewSatBri=2131165191;
	public static final int ambilwarna_warnaBaru=2131165192;
	public static final int ambilwarna_warnaLama=2131165193;
	public static final int dismiss_button=2131165194;
	public static final int editUserText1=2131165195;
	public static final int editUserText2=2131165196;
	public static final int facebook_login_button=2131165197;
	public static final int fragment_container=2131165198;
	public static final int greeting=2131165199;
	public static final int main_ui_container=2131165200;
	public static final int pickFriendsButton=2131165201;
	public static final int postPhotoButton=2131165202;
	public static final int profilePicture=2131165203;
}
