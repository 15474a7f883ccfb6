/*
 * Runs the first sign-up step. It collects a name, username, email and password, plus a country
 * picked from a searchable dialog, and asks the server to validate the four text fields. When all
 * four pass, it passes the data on to the next registration screen. onCreate binds the views,
 * restores a user passed in as JSON in the "newUserInfo" extra, and starts an asynchronous request
 * for sign-up data. That data's countries feed the picker, and its national teams and clubs are
 * forwarded later. The callbacks and click handlers share signupData, mCountries and newUser, so
 * the picker and submit handlers request the data again while signupData is still null.
 */
package com.am.fansrepublic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.model.NewUser;
import com.am.fansrepublic.model.SignupCountry;
import com.am.fansrepublic.model.SignupData;
import com.am.fansrepublic.model.ValidationEntity;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.searchview.RegisterSearchAdapter;
import com.am.fansrepublic.searchview.Utils;
import com.am.fansrepublic.wissam.Signatures;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    /**
     * Created once per activity instance and reused by every request this screen makes.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);

    @BindView(R.id.sign_up_name)
    EditText signUpName;

    @BindView(R.id.sign_up_user_username)
    EditText signUpUserUsername;
    @BindView(R.id.sign_up_user_email)
    EditText signUpUserEmail;
    @BindView(R.id.sign_up_user_password)
    EditText signUpUserPassword;

    @BindView(R.id.sign_up_user_country)
    TextView countryTextView;

    String chosenCountry = "";

    @BindView(R.id.sign_up_name_error)
    TextView signUpNameError;
    @BindView(R.id.sign_up_user_username_error)
    TextView signUpUserUsernameError;
    @BindView(R.id.sign_up_user_email_error)
    TextView signUpUserEmailError;
    @BindView(R.id.sign_up_user_password_error)
    TextView signUpUserPasswordError;


    @BindView(R.id.sign_up_name_verified_img)
    ImageView signUpNameVerifiedImg;
    @BindView(R.id.sign_up_username_verified_img)
    ImageView signUpUsernameVerifiedImg;
    @BindView(R.id.sign_up_email_verified_img)
    ImageView signUpEmailVerifiedImg;
    @BindView(R.id.sign_up_password_verified_img)
    ImageView signUpPasswordVerifiedImg;
    @BindView(R.id.sign_up_back_arrow) ImageView signUpBackArrow;

    /**
     * Stays null until a sign-up data response arrives with a body. The picker's adapter and its
     * text filter both read it.
     */
    private List<SignupCountry> mCountries;

    /**
     * Holds the user being built. The picker sets the country, a fully valid response sets the
     * four text fields, and onCreate may swap in a restored user.
     */
    NewUser newUser = new NewUser();
    /**
     * onCreate overwrites this with the parsed extra, which is null when the extra is absent.
     */
    NewUser savedUser = new NewUser();
    /**
     * Null until a successful response arrives; moving to the next screen needs it to be non-null.
     */
    SignupData signupData;

    /**
     * These dialog views are looked up again each time loadToolBarSearch builds a new dialog.
     */
    Dialog toolbarSearchDialog;
    LinearLayout parentToolbarSearch;
    ImageView imgToolBack;
    EditText edtToolSearch;
    ListView listSearch;
    TextView txtEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_home);

        // Binding must follow setContentView and come before any bound view is used below.
        ButterKnife.bind(this);
        Gson gson = new Gson();


        //back Arrow Click Listener
        signUpBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login screen and finishes this one, so it is not left on the back
                // stack.
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });


        // restore previously entered data passed back from the next step
        savedUser = gson.fromJson(getIntent().getStringExtra("newUserInfo"), NewUser.class);
        // An extra without a full name is ignored, leaving newUser as the fresh empty object; the
        // country text is restored together with the four fields.
        if (savedUser != null && savedUser.getFullName() != null) {
            newUser = savedUser;
            signUpName.setText(savedUser.getFullName());
            signUpUserUsername.setText(savedUser.getUserName());
            signUpUserEmail.setText(savedUser.getEmail());
            signUpUserPassword.setText(savedUser.getPassword());
            countryTextView.setText(savedUser.getCountryName());
            Log.d("ddd", "onCreate:"+savedUser);
        }


        //get Data
        getSignupData(apiService, Signatures.getSignupDataSignature());

        //on submit button click
        findViewById(R.id.sign_up_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //UnBorder
                signUpName.setBackgroundResource(R.drawable.bg_sign_up_edit_text);
                signUpUserUsername.setBackgroundResource(R.drawable.bg_sign_up_edit_text);
                signUpUserEmail.setBackgroundResource(R.drawable.bg_sign_up_edit_text);
                signUpUserPassword.setBackgroundResource(R.drawable.bg_sign_up_edit_text);

                //hide errors
                signUpNameError.setVisibility(View.INVISIBLE);
                signUpNameError.setText("");
                signUpUserUsernameError.setVisibility(View.INVISIBLE);
                signUpUserUsernameError.setText("");
                signUpUserEmailError.setVisibility(View.INVISIBLE);
                signUpUserEmailError.setText("");
                signUpUserPasswordError.setVisibility(View.INVISIBLE);
                signUpUserPasswordError.setText("");

                //hide verified
                signUpNameVerifiedImg.setVisibility(View.INVISIBLE);
                signUpUsernameVerifiedImg.setVisibility(View.INVISIBLE);
                signUpEmailVerifiedImg.setVisibility(View.INVISIBLE);
                signUpPasswordVerifiedImg.setVisibility(View.INVISIBLE);

                // The retry is asynchronous and will not finish before validate runs. If
                // validation passes while signupData is still null, the screen does not move on
                // and the user must submit again.
                if (signupData == null) getSignupData(apiService, Signatures.getSignupDataSignature());
                // The fields are sent exactly as typed, with no trimming or local checks; all
                // checking happens on the server.
                validate(apiService, signUpName.getText().toString(), signUpUserUsername.getText().toString(), signUpUserEmail.getText().toString(), signUpUserPassword.getText().toString());

            }
        });


        // Sets the four text fields again from newUser when it carries a favourite team ID; the
        // country text is left untouched here.
        if (newUser != null && newUser.getFavTeamID() != null) {
            signUpName.setText(newUser.getFullName());
            signUpUserUsername.setText(newUser.getUserName());
            signUpUserEmail.setText(newUser.getEmail());
            signUpUserPassword.setText(newUser.getPassword());
        }

        // choosing a country
        countryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // The picker opens at once with whatever mCountries holds. A fetch started here may
             // finish later, and because the filter reads mCountries on every edit, later typing
             // sees the loaded list.
             if (signupData == null) getSignupData(apiService, Signatures.getSignupDataSignature());
             loadToolBarSearch();
            }
        });

    }


    /**
     * Fetches the sign-up lists with the given signature and stores the body in signupData.
     * Countries are copied to mCountries only when a body is present.
     */
    private void getSignupData(FansRepublicService apiService, String signature) {
        apiService.getSignupData(signature).enqueue(new Callback<SignupData>() {
            @Override
            public void onResponse(Call<SignupData> call, Response<SignupData> response) {
                // body() is null for a non-success response. signupData then stays null until the
                // country picker or the submit button asks for it again.
                signupData = response.body();
                Log.d("ttt", "onResponse:SignupData:" + signupData);
                if (signupData != null) {
                    mCountries = signupData.getCountries();
                }
            }

            @Override
            public void onFailure(Call<SignupData> call, Throwable t) {
                // On a network failure signupData keeps its previous value and the user gets a
                // toast.
                Log.e("API_ERROR_CompMenu", t.toString());
                Toast.makeText(getApplicationContext(), R.string.request_failed, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Builds a new full-screen country search dialog on every call, so each field below points at
     * the views of the latest dialog.
     */
    public void loadToolBarSearch() {
        View dialogView = getLayoutInflater().inflate(R.layout.view_toolbar_search, null);

        parentToolbarSearch = dialogView.findViewById(R.id.parent_toolbar_search);
        imgToolBack = dialogView.findViewById(R.id.img_tool_back);
        edtToolSearch = dialogView.findViewById(R.id.edt_tool_search);
        listSearch = dialogView.findViewById(R.id.list_search);
        txtEmpty = dialogView.findViewById(R.id.txt_empty);
        Utils.setListViewHeightBasedOnChildren(listSearch);
        edtToolSearch.setHint("Select Country");
        toolbarSearchDialog = new Dialog(this, R.style.MaterialSearch);
        toolbarSearchDialog.setContentView(dialogView);
        // Back and outside touches do not close the dialog. It closes only on a tap on the parent
        // container, on the back image, or when a country is chosen.
        toolbarSearchDialog.setCancelable(false);
        // Fills the whole window and anchors to the bottom, so the search bar and list cover the
        // register form.
        toolbarSearchDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toolbarSearchDialog.getWindow().setGravity(Gravity.BOTTOM);
        toolbarSearchDialog.show();

        parentToolbarSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toolbarSearchDialog.dismiss();
            }
        });
        // Keeps the soft keyboard showing while the dialog is open, ready for typing a filter.
        toolbarSearchDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        // Starts with the current mCountries, which may still be null if the data request has not
        // returned.
        final RegisterSearchAdapter countrySearchAdapter = new RegisterSearchAdapter(this, mCountries, false, new RegisterSearchAdapter.OnCountryClickListener() {
            @Override
            public void onClick(SignupCountry country) {
                Log.d("ccc", "getChosenTeamData:" + country);
                //set country name in edit view
                edtToolSearch.setText(country.getName());
                chosenCountry = country.getName();
                // setText above fires the text watcher, which shows and filters the list again.
                // Hiding the list must come after it, or the list would stay visible while the
                // dialog closes.
                listSearch.setVisibility(View.GONE);

                //disappear dilog
                toolbarSearchDialog.dismiss();
                //set the country name to the TextView
                countryTextView.setText(country.getName());
                countryTextView.setTextColor(getResources().getColor(R.color.black));
                //set the selected country object to newUser Object
                newUser.setCountryId(""+(country.getId()));
                newUser.setCountryName(country.getName());

            }
        });
        // The list is shown with the full country set before any typing.
        listSearch.setVisibility(View.VISIBLE);
        listSearch.setAdapter(countrySearchAdapter);

        edtToolSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // On each edit the adapter is first reset to every country; onTextChanged then
                // narrows it for the new text.
                listSearch.setVisibility(View.VISIBLE);

                countrySearchAdapter.updateList(mCountries, true);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps countries whose lower-cased name starts with the trimmed, lower-cased
                // query. For example, " Fr" becomes "fr", which matches France but not Africa. The
                // adapter receives the growing result list after each match.
                List<SignupCountry> result = new ArrayList<>();
                boolean found = false;
                if (s.length() > 0) {

                    if (mCountries != null) {
                        for (int i = 0; i < mCountries.size(); i++) {

                            if (mCountries.get(i).getName().toLowerCase().startsWith(s.toString().trim().toLowerCase())) {
                                result.add(mCountries.get(i));
                                listSearch.setVisibility(View.VISIBLE);
                                countrySearchAdapter.updateList(result, true);
                                found = true;
                            }
                        }

                    }
                    // Reached when nothing matches, and also when mCountries is still null; the
                    // list is hidden and the empty message is shown instead.
                    if (!found) {
                        listSearch.setVisibility(View.GONE);
                        txtEmpty.setVisibility(View.VISIBLE);
                        txtEmpty.setText("No data found");
                    }


                } else {
                    // An empty query hides both the list and the empty message.
                    listSearch.setVisibility(View.GONE);
                    txtEmpty.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The back image only dismisses the dialog; any country already chosen stays set.
        imgToolBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toolbarSearchDialog.dismiss();
            }
        });
    }


    /**
     * fullName receives the full-name field, which is sent as the name to validate.
     */
    private void validate(FansRepublicService apiService, String fullName, String username, String email, String password) {
        // Sends all four values with a validation signature. The response carries a separate valid
        // flag and error text for each field.
        apiService.validateName(fullName,username, email,password, Signatures.getValidationSignature()).enqueue(new Callback<ValidationEntity>() {
            @Override
            public void onResponse(Call<ValidationEntity> call, Response<ValidationEntity> response) {
                ValidationEntity validationEntity;
                validationEntity = response.body();
                Log.d("vvv", "onResponse:validationEntity:"+ validationEntity);
                // A null body, as on a non-success response, leaves the form exactly as the submit
                // handler reset it, with no message shown.
                if (validationEntity != null) {

                    // Each field is handled on its own. A missing entry shows neither an error nor
                    // the verified image, and it also blocks moving on below.
                    if (validationEntity.getFullname() != null){
                        if (!validationEntity.getFullname().getIsValid()) {
                            signUpNameError.setVisibility(View.VISIBLE);
                            signUpNameError.setText(validationEntity.getFullname().getError());
                            //make border
                            signUpName.setBackgroundResource(R.drawable.bg_sign_up_edit_text_red);

                        }else {
                            signUpNameVerifiedImg.setVisibility(View.VISIBLE);
                        }
                    }
                    if (validationEntity.getUsername() != null){
                        if (!validationEntity.getUsername().getIsValid()) {
                            signUpUserUsernameError.setVisibility(View.VISIBLE);
                            signUpUserUsernameError.setText(validationEntity.getUsername().getError());
                            //make border
                            signUpUserUsername.setBackgroundResource(R.drawable.bg_sign_up_edit_text_red);

                        }else {
                            signUpUsernameVerifiedImg.setVisibility(View.VISIBLE);
                        }
                    }
                    if (validationEntity.getEmail() != null){
                        if (!validationEntity.getEmail().getIsValid()) {
                            signUpUserEmailError.setVisibility(View.VISIBLE);
                            signUpUserEmailError.setText(validationEntity.getEmail().getError());
                            //make border
                            signUpUserEmail.setBackgroundResource(R.drawable.bg_sign_up_edit_text_red);
                        }else {
                            signUpEmailVerifiedImg.setVisibility(View.VISIBLE);
                        }
                    }
                    if (validationEntity.getPassword() != null){
                        if (!validationEntity.getPassword().getIsValid()) {
                            signUpUserPasswordError.setVisibility(View.VISIBLE);
                            signUpUserPasswordError.setText(validationEntity.getPassword().getError());
                            //make border
                            signUpUserPassword.setBackgroundResource(R.drawable.bg_sign_up_edit_text_red);
                        }else {
                            signUpPasswordVerifiedImg.setVisibility(View.VISIBLE);
                        }
                    }
                    // Moves on only when all four fields are present and valid. The values are read
                    // from the fields when the response arrives, not when the form was submitted.
                    if (validationEntity.getFullname() != null && validationEntity.getFullname().getIsValid()
                            && validationEntity.getUsername() != null && validationEntity.getUsername().getIsValid()
                            && validationEntity.getEmail() != null && validationEntity.getEmail().getIsValid()
                            && validationEntity.getPassword() != null && validationEntity.getPassword().getIsValid()){
                        // Only the text fields are copied here. The country stays as the picker or
                        // a restored user set it, and it is not checked before moving on.
                        newUser.setFullName(signUpName.getText().toString());
                        newUser.setUserName(signUpUserUsername.getText().toString());
                        newUser.setEmail(signUpUserEmail.getText().toString());
                        newUser.setPassword(signUpUserPassword.getText().toString());

                        // The next screen gets the national teams, clubs and user as JSON strings,
                        // plus a provider marker.
                        Intent intent = new Intent(RegisterActivity.this, RegisterActivity2.class);
                        Gson gson = new Gson();
                        // Without loaded sign-up data nothing happens, even though every field was
                        // marked verified.
                        if (signupData != null) {
                            String natTeams = gson.toJson(signupData.getNatTeams());
                            String clubs = gson.toJson(signupData.getClubs());
                            String newUserInfo = gson.toJson(newUser);
                            intent.putExtra("natTeams", natTeams);
                            intent.putExtra("popClubs", clubs);
                            intent.putExtra("newUserInfo", newUserInfo);
                            // The provider marker is the fixed string "default".
                            intent.putExtra("provider", "default");
                            startActivity(intent);
                            // Closes this screen, so the entered values travel on only inside the
                            // intent extras.
                            finish();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ValidationEntity> call, Throwable t) {
                // A failed validation request is only logged, so the form stays unchanged and the
                // user sees no message.
                Log.e("vvv", t.toString());

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Starts the login screen without calling super or finish, so this screen stays on the
        // back stack beneath it.
        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
    }
}
