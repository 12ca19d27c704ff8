/*
 * Runs once after the dialog's first layout, when measured sizes are known, to place the hue
 * cursor and the saturation/brightness target. It then unregisters itself so later layouts do not
 * move them again.
 */
package com.bridevan.wallpaper.mainlib.ambilwarna;

import android.view.View;
import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
  private final View view;
    final ColorPickerDialog dialog;

    LayoutListener(ColorPickerDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

        @Override
        public void onGlobalLayout() {
            dialog.updateHueCursor();
            dialog.updateSatBriTarget();
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

}
