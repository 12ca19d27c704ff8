/*
 * Passes the stored picker to the share activity's setupPlacePicker whenever its selection changes
 * to something non-null; a cleared selection does nothing.
 */
package com.bridevan.wallpaper.mainlib.activity;

import com.facebook.widget.PickerFragment;
import com.facebook.widget.PlacePickerFragment;

class PlacePickerSelectionListener implements PickerFragment.OnSelectionChangedListener
{
  final FacebookShareActivity owner;
  
  private final PlacePickerFragment picker;
  PlacePickerSelectionListener(FacebookShareActivity owner, PlacePickerFragment picker)
  {
  	this.owner = owner;
      this.picker = picker;
  }
  @Override
  public void onSelectionChanged(PickerFragment<?> fragment)
  {
      if (picker.getSelection() != null)
      {
          owner.setupPlacePicker(picker);
      }
  }
}
