/*
 * Lets a user sign in by email and password or through a social provider, then sends the server's
 * reply down one of three paths. onCreate binds the views and wires each button; emailLogin and
 * socialLogin check input, show the progress dialog and post a Retrofit call whose callback hides
 * it. A token in the reply goes to openMain, which stores it with the login type in the shared
 * SharedPreferenceHelper and replaces this screen with MainActivity. Without a token, email login
 * shows a refusal, while social login hands the profile details to SocialLoginSignUp.
 */
package com.am.fansrepublic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.am.fansrepublic.R;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.LoginResponse;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Login;
import com.am.fansrepublic.wissam.Signatures;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import butterknife.BindView;
import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in with email and password or with a Facebook, Google or Twitter account. A token in the
 * reply is stored with the account type and opens the main screen; a social account the server
 * does not know yet goes on to SocialLoginSignUp.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Built when the activity object is constructed; every request in this class goes through this
     * one service.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    /**
     * Also built during construction, before onCreate; getInstance uses the passed context only
     * when no helper exists yet, and then switches to the application context.
     */
    SharedPreferenceHelper pref = SharedPreferenceHelper.getInstance(this);

    @BindView(R.id.login_email)
    EditText loginEmail;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_facebook_btn)
    Button loginFacebookBtn;
    @BindView(R.id.login_google_btn)
    Button loginGoogleBtn;
    @BindView(R.id.login_twitter_btn)
    Button loginTwitterBtn;
    @BindView(R.id.login_register_btn)
    Button loginRegisterBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView, since binding looks the ids up in the inflated layout and
        // throws if any is missing.
        ButterKnife.bind(this);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailLogin();
            }
        });
        loginFacebookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Profile profile = LoginManager.getInstance().logIn();
                // A null result means the provider gave no account, so only a toast is shown and
                // no request is sent.
                if (profile == null) {
                    socialSignInFailed();
                } else {
                    socialLogin("Facebook", profile.getId(), profile.getName(), profile.getEmail());
                }
            }
        });
        loginGoogleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder().build();
                GoogleSignInAccount account = GoogleSignIn.getClient(LoginActivity.this, gso).signIn();
                if (account == null) {
                    socialSignInFailed();
                } else {
                    socialLogin("Google", account.getId(), account.getDisplayName(), account.getEmail());
                }
            }
        });
        loginTwitterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Twitter goes through Firebase, which is also where logout signs it out.
                FirebaseUser user = FirebaseAuth.getInstance().signInWithTwitter();
                if (user == null) {
                    socialSignInFailed();
                } else {
                    socialLogin("Twitter", user.getUid(), user.getDisplayName(), user.getEmail());
                }
            }
        });
        loginRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The register screen's back navigation starts a new login screen.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                finish();
            }
        });
    }

    private void emailLogin() {
        String email = loginEmail.getText().toString();
        String password = loginPassword.getText().toString();
        // Both fields are checked before returning, so an empty email and an empty password each
        // get their error at the same time.
        if (email.isEmpty()) {
            loginEmail.setError(getString(R.string.login_field_required));
        }
        if (password.isEmpty()) {
            loginPassword.setError(getString(R.string.login_field_required));
        }
        if (email.isEmpty() || password.isEmpty()) {
            return;
        }

        showProgressDialog();
        // Retrofit runs the call in the background and delivers onResponse or onFailure on the
        // main thread, so the callbacks may touch views and start activities.
        apiService.getClientSecret(Login.getClientSecret(email, password), Signatures.getLogin())
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        hideProgressDialog();
                        // body() is null for an error status, so a 4xx or 5xx reply ends in the
                        // same refusal toast as a successful reply without a token.
                        LoginResponse loginResponse = response.body();
                        Log.d("login", "onResponse:" + loginResponse);
                        if (loginResponse != null && loginResponse.getToken() != null) {
                            // Email accounts are stored with the type "default", so the saved type
                            // tells them apart from the three provider names.
                            openMain(loginResponse.getToken(), "default");
                        } else {
                            Toast.makeText(LoginActivity.this, R.string.login_refused, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        Log.e("login", t.toString());
                        hideProgressDialog();
                        // The failure text is the throwable's own toString, for example a network
                        // or parsing exception.
                        Toast.makeText(LoginActivity.this, t.toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * provider is sent as is and saved as the account type, so it must be exactly "Facebook",
     * "Google" or "Twitter".
     */
    private void socialLogin(final String provider, final String socialId, final String fullName, final String email) {
        showProgressDialog();
        // The request sends only the provider and the social id; name and email are kept for the
        // sign-up screen in case the server knows no such account.
        apiService.socialLogin(provider, socialId, Signatures.getSocialLoginSignature())
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        hideProgressDialog();
                        LoginResponse loginResponse = response.body();
                        Log.d("login", "onResponse:" + loginResponse);
                        if (loginResponse != null && loginResponse.getToken() != null) {
                            openMain(loginResponse.getToken(), provider);
                        } else {
                            // No account yet: the suggested username is the name without spaces.
                            SocialLoginSignUp.start(LoginActivity.this, fullName.replace(" ", ""),
                                    email, socialId, fullName, provider);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        Log.e("login", t.toString());
                        hideProgressDialog();
                        Toast.makeText(LoginActivity.this, t.toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void socialSignInFailed() {
        Toast.makeText(this, R.string.login_social_failed, Toast.LENGTH_LONG).show();
    }

    private void openMain(String token, String type) {
        // Token and type are written before the new screen starts; apply updates the in-memory
        // preferences at once, so MainActivity reads them even if the disk write is still pending.
        pref.saveUserToken(token);
        pref.saveType(type);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack, so Back from the main screen
        // does not return here.
        finish();
    }
}
