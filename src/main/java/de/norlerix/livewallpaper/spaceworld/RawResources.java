/*
 * Holds three raw resource ids as int constants; two are fixed at declaration, one at class
 * initialization.
 */
package de.norlerix.livewallpaper.spaceworld;

/**
 * Ids of the raw resources.
 */
public final class RawResources {

	public static final int mainlib = 2130968576;
	public final static int mountainsummer = 2130968577;
	public static final int mountainsummer_settings;

	static {
		mountainsummer_settings = 2130968578;
	}
	
}
