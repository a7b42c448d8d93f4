/*
 * Closes the dialog it is attached to; the rate dialog uses it for its Later button.
 */
package com.velsavan.happyplumber;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
        public void onClick(DialogInterface dialog, int whichButton)
        {
              dialog.dismiss();
        }
}
