/*
 * Forwards a cancel of the underlying AlertDialog to the picker's OnAmbilWarnaListener as
 * onCancel; when no listener was given it does nothing.
 */
package com.bridevan.wallpaper.mainlib.ambilwarna;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnCancelListener
{
    final ColorPickerDialog dialog;


    CancelClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (this.dialog.listener != null) {
                this.dialog.listener.onCancel(this.dialog);
            }
        }

}
