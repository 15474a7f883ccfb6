/*
 * Completes a sign-up that began through a social login provider, then hands off to
 * RegisterActivity2. The launcher passes username, email, id, full name and provider as intent
 * extras; the first two prefill the input fields and the rest are passed on unchanged. On creation
 * it asynchronously fetches signup data (national teams and clubs) into a shared field. Continue
 * either forwards at once, when neither field was edited, or first sends the values to the
 * server's validation endpoint, whose callback marks field errors and forwards only when the
 * shared flag is set. Forwarding serializes the teams, clubs and NewUser to JSON with Gson.
 */
package com.am.fansrepublic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.model.NewUser;
import com.am.fansrepublic.model.SignupData;
import com.am.fansrepublic.model.ValidationEntity;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialLoginSignUp extends BaseActivity {

    /**
     * Built once per activity instance and shared by the initial signup-data fetch, the retry on
     * continue and every validation call.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    private SignupData signupData;

    private String id;
    private String fullName;
    private String provider;

    private String _email;
    private String _userName;
    /**
     * Set only from a server reply: the username result sets it and an invalid email clears it.
     */
    private boolean successfullyValidated = false;
    /**
     * Set by the text watchers and never reset, so after the first edit every continue goes
     * through validate.
     */
    private boolean isEmailChanged = false;
    private boolean isNameChanged = false;

    @BindView(R.id.userNameTextInput)
    TextInputLayout userNameTextInput;
    @BindView(R.id.userNameEditText)
    EditText userNameEditText;
    @BindView(R.id.emailTextInput)
    TextInputLayout emailTextInput;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.continueButton)
    Button continueButton;
    @BindView(R.id.userNameVerifiedImage)
    ImageView userNameVerifiedImage;
    @BindView(R.id.emailVerifiedImage)
    ImageView emailVerifiedImage;
    @BindView(R.id.emailLayout)
    ViewGroup emailLayout;

    private NewUser newUser = new NewUser();

    /**
     * Puts the five values under the keys that onCreate reads back, then finishes the caller so
     * Back does not return to it.
     */
    public static void start(Activity currentActivity, String userName,
                             String email,
                             String id,
                             String name,
                             String provider) {
        Intent intent = new Intent(currentActivity, SocialLoginSignUp.class);
        intent.putExtra("userName", userName);
        intent.putExtra("email", email);
        intent.putExtra("id", id);
        intent.putExtra("fullName", name);
        intent.putExtra("provider", provider);
        currentActivity.startActivity(intent);
        currentActivity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_login_sign_up);

        // With no extras, all five fields stay null; id, fullName and provider are still forwarded
        // to RegisterActivity2 as null.
        if (getIntent().getExtras() != null) {
            _userName = getIntent().getExtras().getString("userName");
            _email = getIntent().getExtras().getString("email");
            id = getIntent().getExtras().getString("id");
            fullName = getIntent().getExtras().getString("fullName");
            provider = getIntent().getExtras().getString("provider");
        }
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ButterKnife.bind(this);

        userNameEditText.setText(_userName);
        emailEditText.setText(_email);

        // Runs in the background; until it succeeds, signupData stays null, continue cannot move
        // on and asks for it again.
        getSignupData(apiService,
                Signatures.getSignupDataSignature());

        // A prefilled username is marked verified without any server check; it is only validated
        // if the user edits it.
        if (userNameEditText.getText().toString().isEmpty()) {
            userNameVerifiedImage.setVisibility(View.INVISIBLE);
        } else {
            userNameTextInput.setErrorEnabled(false);
            userNameTextInput.setError("");
            userNameVerifiedImage.setVisibility(View.VISIBLE);
        }
        // A missing email shows the required error and leaves the section editable. A provider
        // email hides the whole email section and disables the field, so it cannot be changed.
        if (emailEditText.getText().toString().isEmpty()) {
            emailTextInput.setError("This field is required");
            emailVerifiedImage.setVisibility(View.INVISIBLE);
            emailEditText.setEnabled(true);
            emailLayout.setVisibility(View.VISIBLE);
        } else {
            emailLayout.setVisibility(View.GONE);
            emailTextInput.setErrorEnabled(false);
            emailTextInput.setError("");
            emailVerifiedImage.setVisibility(View.VISIBLE);
            emailEditText.setEnabled(false);
        }

        final Gson gson = new Gson();
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (signupData == null) getSignupData(apiService, Signatures.getSignupDataSignature());

                // Both fields must be non-empty; otherwise only the error messages below are
                // updated and nothing is sent.
                if (!userNameEditText.getText().toString().isEmpty() && !emailEditText.getText().toString().isEmpty()) {

                    // Edited values must be checked by the server before continuing
                    if (isNameChanged || isEmailChanged) {

                        // Sends null as the email only when the username alone was edited. For
                        // example, an edit to the email alone takes the else branch and sends both
                        // values.
                        if (isNameChanged && !isEmailChanged) {
                            validate(apiService, userNameEditText.getText().toString(), null);
                        } else {
                            validate(apiService, userNameEditText.getText().toString(),
                                    emailEditText.getText().toString());
                        }
                    } else {
                        // With neither field edited, the shown values go into newUser as they are,
                        // with no server check.
                        newUser.setUserName(userNameEditText.getText().toString());
                        newUser.setEmail(emailEditText.getText().toString());

                        // A press before the signup data has arrived, or after it failed, only
                        // asks for it again above.
                        if (signupData != null) {
                            // The three JSON strings and the five plain values are passed in the
                            // order RegisterActivity2.start expects; the same sequence is repeated
                            // in validate's callback.
                            String natTeamsJson = gson.toJson(
                                    signupData.getNatTeams());
                            String clubsJson = gson.toJson(
                                    signupData.getClubs());
                            String newUserJson = gson.toJson(
                                    newUser);
                            RegisterActivity2.start(SocialLoginSignUp.this,
                                    userNameEditText.getText().toString(),
                                    emailEditText.getText().toString(),
                                    id,
                                    fullName,
                                    provider,
                                    natTeamsJson, clubsJson, newUserJson);
                        }
                    }
                } else {
                    // Each field's error is set or cleared on its own, so one empty field does not
                    // leave a stale error on the other.
                    if (userNameEditText.getText().toString().isEmpty()) {

                        userNameTextInput.setError("This field is required");
                    } else {
                        userNameTextInput.setErrorEnabled(false);
                        userNameTextInput.setError("");
                    }
                    if (emailEditText.getText().toString().isEmpty()) {

                        emailTextInput.setError("This field is required");
                    } else {
                        emailTextInput.setErrorEnabled(false);
                        emailTextInput.setError("");
                    }

                }
            }
        });

        userNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Typing clears the required error as soon as the field has text; erasing it does
                // not bring the error back until continue is pressed.
                if (charSequence.toString().length() > 0) {
                    userNameTextInput.setErrorEnabled(false);
                    userNameTextInput.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Any change sets the flag, even one that restores the original text.
                isNameChanged = true;

            }
        });
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().length() > 0) {
                    emailTextInput.setErrorEnabled(false);
                    emailTextInput.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                isEmailChanged = true;
            }
        });


    }

    /**
     * Sends the values to the server and forwards to RegisterActivity2 from the reply, not from
     * this call, so the method returns before any outcome is known. Retrofit runs the callback on
     * the main thread, which is why it can touch the views directly.
     */
    private void validate(FansRepublicService apiService,
                          String username, String email) {

        apiService.validateSocialValues(username, email,
                Signatures.getValidationSignature()).enqueue(new Callback<ValidationEntity>() {
            @Override
            public void onResponse(Call<ValidationEntity> call, Response<ValidationEntity> response) {
                // Retrofit gives a null body for a non-success HTTP status, and then nothing in
                // the screen changes.
                ValidationEntity validationEntity = response.body();
                Log.d("vvv", "onResponse:validationEntity:" + validationEntity);
                if (validationEntity != null) {

                    // If the reply has no username part, the flag keeps its value from an earlier
                    // reply.
                    if (validationEntity.getUsername() != null) {
                        if (validationEntity.getUsername().getIsValid()) {
                            userNameVerifiedImage.setVisibility(View.VISIBLE);
                            userNameTextInput.setErrorEnabled(false);
                            successfullyValidated = true;
                        }
                        else {
                            userNameVerifiedImage.setVisibility(View.INVISIBLE);
                            userNameTextInput.setErrorEnabled(true);
                            userNameTextInput.setError(validationEntity.getUsername().getError());
                            successfullyValidated = false;
                        }
                    }

                    // A valid email locks and hides the email section in the same way a provider
                    // email does in onCreate.
                    if (validationEntity.getEmail() != null) {
                        if (validationEntity.getEmail().getIsValid()) {
                            emailVerifiedImage.setVisibility(View.VISIBLE);
                            emailTextInput.setErrorEnabled(false);
                            emailEditText.setEnabled(false);
                            emailLayout.setVisibility(View.GONE);

                        } else {
                            emailVerifiedImage.setVisibility(View.INVISIBLE);
                            emailTextInput.setErrorEnabled(true);
                            emailTextInput.setError(validationEntity.getEmail().getError());
                            emailEditText.setEnabled(true);
                            successfullyValidated = false;
                            emailLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // Username is checked before email so that an invalid email clears a flag the
                    // username just set. For example, valid username with invalid email gives
                    // false, and nothing is forwarded.
                    if (successfullyValidated) {
                        newUser.setUserName(userNameEditText.getText().toString());
                        newUser.setEmail(emailEditText.getText().toString());

                        Gson gson = new Gson();
                        // If signup data has not arrived yet, a valid reply leads nowhere and the
                        // user must press continue again, which repeats the validation.
                        if (signupData != null) {
                            String natTeamsJson = gson.toJson(
                                    signupData.getNatTeams());
                            String clubsJson = gson.toJson(
                                    signupData.getClubs());
                            String newUserJson = gson.toJson(
                                    newUser);
                            RegisterActivity2.start(SocialLoginSignUp.this,
                                    userNameEditText.getText().toString(),
                                    emailEditText.getText().toString(),
                                    id,
                                    fullName,
                                    provider,
                                    natTeamsJson, clubsJson, newUserJson);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ValidationEntity> call, Throwable t) {
                // Network failures are only logged; the user gets no message and the fields keep
                // their previous state.
                Log.e("vvv", t.toString());

            }
        });
    }

    /**
     * Overwrites the shared signupData on every reply, so an error reply, whose body is null,
     * clears data from an earlier success.
     */
    private void getSignupData(FansRepublicService apiService, String signupDataSignature) {
        apiService.getSignupData(signupDataSignature).enqueue(new Callback<SignupData>() {
            @Override
            public void onResponse(Call<SignupData> call, Response<SignupData> response) {

                signupData = response.body();

            }

            @Override
            public void onFailure(Call<SignupData> call, Throwable t) {
                // Log error here since request failed
                Log.e("API_ERROR_CompMenu", t.toString());
                // Only transport failures show the toast; an error HTTP reply just leaves
                // signupData null, with no message.
                Toast.makeText(getApplicationContext(), R.string.request_failed, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * The Up arrow closes this screen instead of navigating to a parent activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
