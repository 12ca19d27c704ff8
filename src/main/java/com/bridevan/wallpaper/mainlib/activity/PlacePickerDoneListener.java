/*
 * When the place picker's done button is pressed, passes the stored picker to setupPlacePicker,
 * the same call the selection listener makes.
 */
package com.bridevan.wallpaper.mainlib.activity;

import com.facebook.widget.PickerFragment;
import com.facebook.widget.PlacePickerFragment;

class PlacePickerDoneListener implements PickerFragment.OnDoneButtonClickedListener
{
  private final PlacePickerFragment picker;
  final FacebookShareActivity owner;
  PlacePickerDoneListener(FacebookShareActivity owner, PlacePickerFragment picker)
  {
  	this.owner = owner;
      this.picker = picker;
  }
  @Override
  public void onDoneButtonClicked(PickerFragment<?> fragment)
  {
      // just do the same thing as if the selection has changed
      owner.setupPlacePicker(picker);
  }
}
