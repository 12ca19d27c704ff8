/*
 * When OK is pressed, reports the colour built from the dialog's current hsv values to the
 * listener's onOk; a null listener is skipped.
 */
package com.bridevan.wallpaper.mainlib.ambilwarna;

import android.content.DialogInterface;

class PositiveClickListener implements android.content.DialogInterface.OnClickListener
{
    final ColorPickerDialog dialog;

    PositiveClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }


        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (this.dialog.listener != null) {
                this.dialog.listener.onOk(this.dialog, this.dialog.getColor());
            }
        }

}
