package com.bridevan.wallpaper.mainlib.activity;

import android.app.Activity;
import android.os.Bundle;

import de.norlerix.livewallpaper.spaceworld.LayoutIds;

/**
 * Draw surface screen, named by the config's drawSurfaceActivity(); it only shows its frame.
 */
public class DrawSurfaceMultiActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.draw_surface_multi_frame);
	}
}
