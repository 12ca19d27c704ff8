/*
 * Makes the Cancel button report onCancel to the picker's listener, the same callback a dialog
 * cancel produces; with a null listener it does nothing.
 */
package com.bridevan.wallpaper.mainlib.ambilwarna;

import android.content.DialogInterface;

class NegativeClickListener implements android.content.DialogInterface.OnClickListener
{
    final ColorPickerDialog dialog;

    NegativeClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }


        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (this.dialog.listener != null) {
                this.dialog.listener.onCancel(this.dialog);
            }
        }

}
