package com.am.fansrepublic.utill;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.LoginActivity;

public class ViewsUtils {

    /**
     * Asks a guest to sign in. The positive button opens the login screen; the other one only
     * closes the dialog.
     */
    public static void loginDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.login_dialog_title)
                .setMessage(R.string.login_dialog_message)
                .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                })
                .setNegativeButton(R.string.login_dialog_cancel, null)
                .show();
    }

    /**
     * True when the url ends with ".gif", in any letter case.
     */
    public static boolean isGif(String url) {
        return url.toLowerCase().endsWith(".gif");
    }
}
