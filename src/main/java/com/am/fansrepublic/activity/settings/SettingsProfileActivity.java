/*
 * Edits the signed-in user's profile. onCreate fills the form from a Profile passed as JSON in the
 * "myProfile" intent extra, starts the country-list request and wires the click handlers. The
 * country label opens a full-screen search dialog, but only after getUserCountries has stored
 * mCountries. Picking a country there sets countryId, which the save handler sends as the country.
 * The date label opens a spinner date picker, and onDateSet writes the chosen date back as
 * yyyy-MM-dd. Save checks email and website locally, then setUserProfile posts all fields with
 * gender, signature and token, and closes the screen on success.
 */
package com.am.fansrepublic.activity.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.Profile;
import com.am.fansrepublic.model.SettingsResponse;
import com.am.fansrepublic.model.UserCountery;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.searchview.SettingsCountriesSearchAdapter;
import com.am.fansrepublic.searchview.Utils;
import com.am.fansrepublic.wissam.Signatures;
import com.google.gson.Gson;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsProfileActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener
{
    /**
     * Built once per activity instance and shared by the countries request and the save request.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    /**
     * Read when the activity object is constructed, then passed unchanged to both network calls.
     */
    String token = SharedPreferenceHelper.getInstance(this).getUserToken();
    @BindView(R.id.profile_name)
    EditText profileName;
    @BindView(R.id.profile_display_name)
    TextView profileDisplayName;
    @BindView(R.id.profile_country)
    TextView profileCountry;
    @BindView(R.id.profile_work)
    EditText profileWork;
    @BindView(R.id.profile_education)
    EditText profileEducation;
    @BindView(R.id.profile_website)
    EditText profileWebsite;
    @BindView(R.id.profile_email)
    EditText profileEmail;
    @BindView(R.id.radio0)
    RadioButton radio0;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    @BindView(R.id.profile_save)
    Button profile_save;
    @BindView(R.id.profile_name_error)
    TextView profileNameError;
    @BindView(R.id.profile_display_name_error)
    TextView profileDisplayNameError;
    @BindView(R.id.profile_email_error)
    TextView emailError;
    @BindView(R.id.profile_website_error)
    TextView websiteError;

    /**
     * Parsed in onCreate. The display-name popup reads its list of names from it on every tap.
     */
    Profile myProfile;
    Gson gson;
    /**
     * These search-dialog views are reassigned on each call to loadToolBarSearch, so they always
     * point at the most recently built dialog.
     */
    Dialog toolbarSearchDialog;
    EditText edtToolSearch;
    LinearLayout parentToolbarSearch;
    ImageView imgToolBack;
    ListView listSearch;
    TextView txtEmpty;


    /**
     * Stays null until a countries response with a body arrives. The country label's click handler
     * checks it, so taps before that do nothing.
     */
    private List<UserCountery> mCountries;
    /**
     * Set only when a country is chosen in the search dialog, as the decimal string of its id.
     * Save sends it as the country, so it is null if no country was picked in this session.
     */
    String countryId;


    /**
     * Created in onCreate with pattern yyyy-MM-dd, so 1 January 2000 becomes "2000-01-01". The
     * locale is fixed, so output does not follow the device language.
     */
    SimpleDateFormat dateFormat;
    @BindView(R.id.profile_dob)
    TextView profileDob;

    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * Same shape as isValidEmail, but uses Android's WEB_URL pattern. The save handler skips this
     * check for a blank field, so an empty website is accepted.
     */
    public static final boolean isValidUrl(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.WEB_URL.matcher(target).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_profile);
        ButterKnife.bind(this);

        // Runs asynchronously right after binding. When it returns, it may replace the country
        // label with the entry the server flags as selected.
        getUserCountries(apiService, Signatures.getUserCountries(), token);

        profileCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountries != null) {
                    loadToolBarSearch();
                }
            }
        });
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);

        profileDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens at 1 January 2000 (month 0 is January in Calendar
                // numbering), not at the dob currently shown.
                showDate(2000, 0, 1, R.style.NumberPickerStyle);

            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        gson = new Gson();
        // The rest of onCreate reads the form values straight from this parsed object.
        String jsonMyProfile = getIntent().getStringExtra("myProfile");
        myProfile = gson.fromJson(jsonMyProfile, Profile.class);

        profileName.setText(myProfile.getFullname());
        profileDisplayName.setText(myProfile.getDisplayName());

        profileWork.setText(myProfile.getWork());
        profileEducation.setText(myProfile.getEducation());
        profileWebsite.setText(myProfile.getWebsite());
        profileEmail.setText(myProfile.getContactEmail());
        profileDob.setText(myProfile.getDob());
        profileCountry.setText(myProfile.getCountry());

        // "m" checks radio0, and any other non-null value checks radio1. A null gender leaves the
        // group as the layout defines it.
        if (myProfile.getGender() != null) {
            if (myProfile.getGender().equals("m")) {
                radio0.setChecked(true);
                radio1.setChecked(false);

            } else {
                radio0.setChecked(false);
                radio1.setChecked(true);
            }
        }

        profile_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the server-side name errors left by the previous attempt before this one.
                profileNameError.setVisibility(View.INVISIBLE);
                profileNameError.setText("");
                profileName.setBackgroundResource(R.drawable.bg_sign_up_edit_text);
                profileDisplayNameError.setVisibility(View.INVISIBLE);
                profileDisplayNameError.setText("");

                //get gender result
                int selectedGender = radioGroup1.getCheckedRadioButtonId();
                // Gender comes from the checked button's label, lowercased: "Male" becomes "m",
                // "Female" becomes "f", and any other label becomes the empty string. The mapping
                // therefore depends on the layout's button texts.
                RadioButton radioButton = findViewById(selectedGender);
                String gender = radioButton.getText().toString().toLowerCase();
                if (gender.equals("male"))
                    gender = "m";
                else if (gender.equals("female"))
                    gender = "f";
                else
                    gender = "";

                //get all profile data
                String fullname = profileName.getText().toString();
                // The display name can only be changed through the popup menu, so this is one of
                // the profile's listed names or the loaded value.
                String display_name = profileDisplayName.getText().toString();
                // Taken from countryId, not from the label text, so the label's visible name is
                // never sent.
                String country = countryId;
                String work = profileWork.getText().toString();
                String education = profileEducation.getText().toString();
                String website = profileWebsite.getText().toString();
                String email = profileEmail.getText().toString();
                String dob = profileDob.getText().toString();

                // Both flags start true. A blank field skips its check, and only a non-blank
                // invalid value blocks the request.
                boolean goEmail = true;
                boolean goWebsite = true;
                // Resets the error text and red backgrounds so that only the current attempt's
                // failures show.
                emailError.setText("");
                websiteError.setText("");
                profileEmail.setBackgroundResource(R.drawable.bg_sign_up_edit_text);
                profileWebsite.setBackgroundResource(R.drawable.bg_sign_up_edit_text);
                // matches("") is true only for an exactly empty string, so a field holding only
                // spaces is still validated.
                if (!email.matches("")) {
                    if (!isValidEmail(email)) {
                        emailError.setText("email address is not valid ");
                        emailError.setVisibility(View.VISIBLE);
                        goEmail = false;
                        profileEmail.setBackgroundResource(R.drawable.bg_sign_up_edit_text_red);
                    }
                }
                if (!website.matches("")) {
                    if (!isValidUrl(website)) {
                        websiteError.setText("website is Not valid");
                        goWebsite = false;
                        profileWebsite.setBackgroundResource(R.drawable.bg_sign_up_edit_text_red);
                        Toast.makeText(SettingsProfileActivity.this, "website is Not valid", Toast.LENGTH_SHORT).show();
                    }

                }
                // The request is sent only when neither field failed. Client-side errors stay
                // visible until the next tap on save.
                if (goEmail == true && goWebsite == true) {
                    Log.d("goo", "onClick() called with: goEmail = [" + goEmail + "]goWebsite = [" + goWebsite + "]");

                    setUserProfile(apiService, fullname, display_name, country, work, education, website, email, dob, gender, Signatures.getUserSettingsProfile(), token);
                }

            }
        });

        // Builds a fresh menu from the profile's display-names list on each tap. The chosen title
        // becomes the label text that save later reads.
        profileDisplayName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(SettingsProfileActivity.this, v);
                for (int i = 0; i < myProfile.getDisplayNamesList().size(); i++) {
                    popup.getMenu().add(myProfile.getDisplayNamesList().get(i));
                }
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        profileDisplayName.setText(item.getTitle());
                        return true;
                    }
                });
            }
        });

    }

    /**
     * Outcomes are as follows. A 401 logs out. isSaved true, or isSaved absent, shows "Saved" and
     * closes the screen. isSaved false shows only the full-name error, and the form stays open.
     * Another status without a body leaves the form open, as a failure does.
     */
    private void setUserProfile(FansRepublicService apiService,
                                String fullname,
                                String display_name,
                                String country,
                                String work,
                                String education,
                                String website,
                                String email,
                                String dob,
                                String gender,
                                String signature,
                                String token) {
        Log.d("ppp", "setUserProfile() called with: apiService = [" + apiService + "], fullname = [" + fullname + "], display_name = [" + display_name + "], country = [" + country + "], profession = [" + work + "], education = [" + education + "], website = [" + website + "], contact_email = [" + email + "], dob = [" + dob + "], gender = [" + gender + "], signature = [" + signature + "]");
        // The request runs asynchronously, so the click handler returns at once and the outcome is
        // handled in the callbacks below.
        Call<SettingsResponse> call = apiService.setUserProfile(fullname, display_name, country, work, education, website, email, dob, gender, signature, token);

        call.enqueue(new Callback<SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                // Every status except 401 that has a body goes through body handling.
                if (response.code() != 401 && response.body() != null) {
                    SettingsResponse data = response.body();
                    Log.d("sss", "onResponse:setUserProfile:" + data);
                    if (data.getIsSaved() != null) {
                        if (data.getIsSaved()) {
                            Toast.makeText(SettingsProfileActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Only the full-name error is shown on the form; no other error from
                            // the response is displayed.
                            if (data.getErrors().getFullname() != null) {
                                profileNameError.setVisibility(View.VISIBLE);
                                profileNameError.setText(data.getErrors().getFullname());
                                profileName.setBackgroundResource(R.drawable.bg_sign_up_edit_text_red);
                                Toast.makeText(SettingsProfileActivity.this, data.getErrors().getFullname(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(SettingsProfileActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else if (response.code() == 401) {
                    logout();
                }
            }

            // A network failure is only logged; the user sees no message and can retry save.
            @Override
            public void onFailure(Call<SettingsResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e("sss", t.toString());
            }
        });

    }


    /**
     * Registers this activity as the callback, so the picked date arrives in onDateSet.
     * monthOfYear is zero-based, as in Calendar.
     */
    @VisibleForTesting
    void showDate(int year, int monthOfYear, int dayOfMonth, int spinnerTheme) {
        new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(spinnerTheme)
                .defaultDate(year, monthOfYear, dayOfMonth)
                .build()
                .show();
    }

    /**
     * The month arrives zero-based, and GregorianCalendar expects the same, so no adjustment is
     * needed. For example, picking 5 March 1990 arrives as (1990, 2, 5) and is shown as
     * "1990-03-05".
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar
                mCalendar;
        mCalendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);

        Log.d("ccc", "onDateSet:" + dateFormat.format(mCalendar.getTime()));

        profileDob.setText(dateFormat.format(mCalendar.getTime()));
        // Switches the label to black once a date has been chosen.
        profileDob.setTextColor(getResources().getColor(R.color.black));
    }


    /**
     * Inflates a new view and builds a new dialog on every call. The dialog cannot be cancelled
     * with back, so it closes only through the back icon, a tap on the parent container, or
     * choosing a country.
     */
    public void loadToolBarSearch() {
        View searchView = getLayoutInflater().inflate(R.layout.view_toolbar_search, null);

        parentToolbarSearch = searchView.findViewById(R.id.parent_toolbar_search);
        imgToolBack = searchView.findViewById(R.id.img_tool_back);
        edtToolSearch = searchView.findViewById(R.id.edt_tool_search);
        listSearch = searchView.findViewById(R.id.list_search);
        txtEmpty = searchView.findViewById(R.id.txt_empty);

        Utils.setListViewHeightBasedOnChildren(listSearch);


        edtToolSearch.setHint("Select Country");
        toolbarSearchDialog = new Dialog(this, R.style.MaterialSearch);
        toolbarSearchDialog.setContentView(searchView);
        toolbarSearchDialog.setCancelable(false);
        toolbarSearchDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        toolbarSearchDialog.getWindow().setGravity(Gravity.BOTTOM);
        toolbarSearchDialog.show();

        parentToolbarSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarSearchDialog.dismiss();
            }
        });

        // Forces the soft keyboard open so the user can type a filter at once.
        toolbarSearchDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        // The adapter starts with the full mCountries list. On a choice it stores the id as a
        // string, so id 12 becomes "12", then updates the label and closes the dialog.
        final SettingsCountriesSearchAdapter countriesSearchAdapter = new SettingsCountriesSearchAdapter(this, mCountries, false, new SettingsCountriesSearchAdapter.IMethodCaller() {


            @Override
            public void getChosenTeamData(UserCountery country) {
                Log.d("ccc", "getChosenTeamData:" + country);

                edtToolSearch.setText(country.getName());
                countryId = country.getId() + "";
                listSearch.setVisibility(View.GONE);
                toolbarSearchDialog.dismiss();
                profileCountry.setText(country.getName());
            }
        });

        listSearch.setVisibility(View.VISIBLE);

        listSearch.setAdapter(countriesSearchAdapter);

        // beforeTextChanged restores the full list on every edit, and onTextChanged then narrows
        // it for the new text.
        edtToolSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listSearch.setVisibility(View.VISIBLE);
                countriesSearchAdapter.updateList(mCountries, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                boolean isMatched = false;
                List<UserCountery> filteredCountries = new ArrayList<>();
                // Filtering is a case-insensitive prefix match on the trimmed text, so " fr"
                // matches "France". The adapter is updated after each match with the list built so
                // far.
                if (s.length() > 0) {
                    for (int itemsListIndex = 0; itemsListIndex < mCountries.size(); itemsListIndex++) {
                        if (mCountries.get(itemsListIndex).getName().toLowerCase().startsWith(s.toString().trim().toLowerCase())) {
                            isMatched = true;
                            filteredCountries.add(mCountries.get(itemsListIndex));
                            listSearch.setVisibility(View.VISIBLE);
                            countriesSearchAdapter.updateList(filteredCountries, true);
                        }
                    }
                    // When nothing matches, the list is hidden and "No data found" is shown;
                    // clearing the text hides both.
                    if (!isMatched) {
                        listSearch.setVisibility(View.GONE);
                        txtEmpty.setVisibility(View.VISIBLE);
                        txtEmpty.setText("No data found");
                    }

                } else {
                    listSearch.setVisibility(View.GONE);
                    txtEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imgToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarSearchDialog.dismiss();
            }
        });


    }

    /**
     * A 401 logs out. Otherwise a list in the body is stored, and the label shows each entry flagged
     * as selected, so the last flagged entry wins. Without a body, or on failure, mCountries stays
     * null and the country picker stays disabled.
     */
    private void getUserCountries(FansRepublicService apiService,
                                  String signature,
                                  final String token) {
        Call<List<UserCountery>> call = apiService.getUserCountries(signature, token);

        call.enqueue(new Callback<List<UserCountery>>() {
            @Override
            public void onResponse(Call<List<UserCountery>> call, Response<List<UserCountery>> response) {
                // Only a non-401 response with a body is used; any other non-401 status is
                // ignored.
                if (response.code() != 401 && response.body() != null) {
                    List<UserCountery> data = response.body();
                    Log.d("sss", "onResponse:getUserCountries:" + data);

                    mCountries = data;
                    for (UserCountery c:
                            mCountries) {
                        // Each flagged entry overwrites the label. This does not set countryId, so
                        // a save without a new pick sends no country id.
                        if (c.getSelected()){
                            profileCountry.setText(c.getName());
                        }
                    }
                } else if (response.code() == 401) {
                    logout();
                }

            }

            @Override
            public void onFailure(Call<List<UserCountery>> call, Throwable t) {
                // Log error here since request failed
                Log.e("sss", t.toString());
            }
        });

    }

    /**
     * Accessors for the country id that the save request sends; setCountryId lets a caller preset
     * it.
     */
    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }


}
