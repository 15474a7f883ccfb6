/*
 * Base for the app's activities: a reusable progress dialog, keyboard hiding, a connectivity check
 * and logout. Logout signs out of the provider named by the stored login type, then clears the
 * stored user token. It then asks the server to delete the Firebase token and opens the login
 * screen in a fresh task. The preference helper, the API service and the user token are read once,
 * when the activity object is constructed.
 */
package com.am.fansrepublic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.VisibleForTesting;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {

    @VisibleForTesting
    public ProgressDialog mProgressDialog;
    private FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    private SharedPreferenceHelper pref = SharedPreferenceHelper.getInstance(this);
    /**
     * Captured once at construction. deleteFirebaseToken sends this value, so clearing the stored
     * token in logout does not change what the server receives.
     */
    private String token = pref.getUserToken();

    public void showProgressDialog() {
        // The dialog is created once; hideProgressDialog dismisses it but keeps the instance, which
        // each later call shows again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * With an existing dialog this sets its message. Otherwise it creates and shows the dialog and
     * sets the title, and the message stays "Loading...".
     */
    public void setProgressDialogTitle(String message) {
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(message);
        } else {
            showProgressDialog();
            mProgressDialog.setTitle(message);
        }

    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop keeps a showing dialog from staying open after the activity leaves
        // the screen.
        hideProgressDialog();
    }

    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Counts a network that is still connecting as online, not only one that is fully
        // connected.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }


    public void logout() {
        // Only the Facebook branch resets the stored type. Any type other than the three names
        // skips provider sign-out but still clears the token and calls the server.
        if (pref.getType().equals("Facebook")) {
            /// logout of facebook
            pref.saveType("");
            LoginManager.getInstance().logOut();
        } else if (pref.getType().equals("Google")) {
            // logout of google
            googleSignOut();
        } else if (pref.getType().equals("Twitter")) {
            // Logout of twitter
            FirebaseAuth.getInstance().signOut();
        }
        // The token is cleared locally before the server request, so the user is logged out on
        // this device even if that request fails.
        pref.saveUserToken("");
        deleteFirebaseToken();
    }

    private void googleSignOut() {
        /// google SignOut
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder().build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        mGoogleSignInClient.signOut();
    }

    private void deleteFirebaseToken() {
        // The header comes from Signatures.getLogin, and the token is the value captured when the
        // activity was built.
        String deleteHeader = Signatures.getLogin();
        apiService.deleteFirebaseToken(deleteHeader, token).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Login opens after any server response, whatever its status, and after a network
                // failure too, since the local token is already cleared. It replaces the whole task,
                // so back does not return to the signed-in screens.
                Log.d("dft", "onResponse:" + response.body());
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e("dft", t.toString());
                startActivity(new Intent(getApplicationContext(), LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }
}
