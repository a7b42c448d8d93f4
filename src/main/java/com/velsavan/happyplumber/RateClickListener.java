/*
 * Handles the rate dialog's Rate button: it records that the player rated, so Constants.rate stops
 * counting launches and showing the dialog, then opens the store page for this app.
 */
package com.velsavan.happyplumber;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

final class RateClickListener implements DialogInterface.OnClickListener
{
     final Activity thisActivity;
    final SharedPreferences.Editor editor;

    /**
     * The editor comes from Constants.rate, so it writes to the same SETTINGS preferences that
     * rate reads.
     */
    RateClickListener(Activity activity, SharedPreferences.Editor prefsEditor) {thisActivity = activity; editor = prefsEditor;    }

public void onClick(DialogInterface dialog, int whichButton)
{
    editor.putBoolean(Constants.RATED, true);
    editor.commit();
    // The market scheme asks the installed store app to open the listing for this package name.
    thisActivity.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + thisActivity.getPackageName())));
    dialog.dismiss();
    }

}
