package com.velsavan.happyplumber;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Dialog button handler that holds the calling activity and a preferences editor supplied at
 * construction.
 */
final class RateClickListener implements DialogInterface.OnClickListener
{
     final Activity thisActivity;
    final SharedPreferences.Editor editor;

    RateClickListener(Activity activity, SharedPreferences.Editor prefsEditor) {thisActivity = activity; editor = prefsEditor;    }

public void onClick(DialogInterface dialog, int whichButton)
{
    }

}
