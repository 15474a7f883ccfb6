/*
 * Lets the user edit the account's username, email and time zone, then saves them through the
 * settings API. onCreate reads the account from the "account" extra, which holds JSON, fills the
 * form, starts loading the time zone list and wires the save button. Tapping the time zone opens
 * loadToolBarSearch's dialog once getTimeZones has stored the list in mTimeZones. Picking a zone
 * writes its name into newTimezone. Save hands the fields and newTimezone to setAccountSettings,
 * which either closes the screen or shows the server's errors for each field, and a 401 from
 * either request logs out.
 */
package com.am.fansrepublic.activity.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.Account;
import com.am.fansrepublic.model.SettingsResponse;
import com.am.fansrepublic.model.TimeZone;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.searchview.TimeZoneSearchAdapter;
import com.am.fansrepublic.searchview.Utils;
import com.am.fansrepublic.wissam.Signatures;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsAccountActivity extends BaseActivity {

    Dialog toolbarSearchDialog;
    LinearLayout parentToolbarSearch;
    ImageView imgToolBack;
    EditText edtToolSearch;
    ListView listSearch;
    TextView txtEmpty;
    /**
     * Set only by the getTimeZones callback, so it is null until then, and a reply without a body
     * sets it back to null.
     */
    private List<TimeZone> mTimeZones;
    /**
     * Parsed in onCreate from the "account" extra, whose JSON SettingsActivityy builds from its
     * loaded settings; it only seeds the form and is not updated on save.
     */
    Account account;
    @BindView(R.id.settings_username_txt)
    EditText settingsUsernameTxt;
    @BindView(R.id.settings_email_txt)
    EditText settingsEmailTxt;
    @BindView(R.id.emailLayout)
    ViewGroup emailLayout;
    @BindView(R.id.settings_timezone_txt)
    TextView settingsTimezoneTxt;
    @BindView(R.id.account_save_btn)
    Button accountSaveBtn;
    @BindView(R.id.settings_username_error)
    TextView settingsUsernameError;
    @BindView(R.id.settings_email_error)
    TextView settingsEmailError;

    /**
     * Server-side name of the chosen time zone. It stays null until the user picks one in the
     * dialog, so a save before that passes null as the timezone.
     */
    String newTimezone;


    /**
     * Built once for each activity instance, when the object is constructed, and shared by both
     * requests.
     */
    FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);

    /**
     * Read once when the activity object is constructed, so this screen keeps using that token for
     * both requests.
     */
    String token = SharedPreferenceHelper.getInstance(SettingsAccountActivity.this).getUserToken();
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_account);

        // Binds the annotated fields through SettingsAccountActivity_ViewBinding; every use of
        // those views below must come after this call.
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Account");

        gson = new Gson();

        // The extra must hold Account JSON, since the form fields below are filled straight from
        // the parsed object.
        account = gson.fromJson(getIntent().getStringExtra("account"), Account.class);

        settingsUsernameTxt.setText(account.getUsername());

        //check login type
        if (SharedPreferenceHelper.getInstance(SettingsAccountActivity.this).getType().equals("default"))
            emailLayout.setVisibility(View.VISIBLE);
        else
            emailLayout.setVisibility(View.GONE);

        // The email field is filled even when its layout is hidden for logins that are not
        // "default", and save still sends whatever text it holds.
        settingsEmailTxt.setText(account.getEmail());

        // Shows the stored time zone as text only; newTimezone is not set from it, so it is not
        // resent unless the user picks again.
        settingsTimezoneTxt.setText(account.getTimezone());

        accountSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String username = settingsUsernameTxt.getText().toString();
                String email = settingsEmailTxt.getText().toString();

                // Clears the error texts and red backgrounds from the previous attempt before
                // sending, so only errors from this reply end up shown.
                settingsUsernameError.setVisibility(View.INVISIBLE);
                settingsEmailError.setVisibility(View.INVISIBLE);
                settingsUsernameError.setText("");
                settingsEmailError.setText("");
                settingsEmailTxt.setBackgroundResource(R.drawable.bg_sign_up_edit_text);
                settingsUsernameTxt.setBackgroundResource(R.drawable.bg_sign_up_edit_text);

                // A fresh signature is taken for each save and sent along with the stored token.
                String sign = Signatures.getAccountSettings();
                setAccountSettings(apiService, username, email, newTimezone, sign, token);
            }
        });

         /*
          get Timezones
          * */
        getTimeZones(apiService, Signatures.getTimezones(), token);

        settingsTimezoneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the time zone list has arrived; if that request failed
                // they stay ignored, as nothing here sends it again.
                if (mTimeZones != null) {
                    loadToolBarSearch();
                }
            }
        });

    }

    /**
     * Builds a new full-screen dialog on each call and points the shared view fields at its views,
     * so they always refer to the dialog shown last. The dialog can't be cancelled with back; it
     * closes when the user taps its root layout or back icon, or picks a time zone.
     */
    public void loadToolBarSearch() {
        View viewDialog = getLayoutInflater().inflate(R.layout.view_toolbar_search, null);
        parentToolbarSearch = viewDialog.findViewById(R.id.parent_toolbar_search);
        imgToolBack =  viewDialog.findViewById(R.id.img_tool_back);
        edtToolSearch = viewDialog.findViewById(R.id.edt_tool_search);
        listSearch = viewDialog.findViewById(R.id.list_search);
        txtEmpty  = viewDialog.findViewById(R.id.txt_empty);
        Utils.setListViewHeightBasedOnChildren(listSearch);
        edtToolSearch.setHint("Select Time Zone");

        toolbarSearchDialog = new Dialog(SettingsAccountActivity.this, R.style.MaterialSearch);
        toolbarSearchDialog.setContentView(viewDialog);
        toolbarSearchDialog.setCancelable(false);
        toolbarSearchDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toolbarSearchDialog.getWindow().setGravity(Gravity.BOTTOM);
        toolbarSearchDialog.show();

        parentToolbarSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarSearchDialog.dismiss();
            }
        });
        // Asks for the keyboard to be shown with the dialog so the user can start typing a filter
        // at once.
        toolbarSearchDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The adapter starts with the full list. Filtering builds new lists and never changes
        // mTimeZones itself.
        final TimeZoneSearchAdapter timeZoneSearchAdapter = new TimeZoneSearchAdapter(
                SettingsAccountActivity.this, mTimeZones, false, new TimeZoneSearchAdapter.IMethodCaller() {

            @Override
            public void getChosenTeamData(TimeZone timeZone) {
                Log.d("ccc", "getChosenTeamData:" + timeZone);
                listSearch.setVisibility(View.GONE);
                toolbarSearchDialog.dismiss();
                // The name is kept for the save request while the description is what the field
                // shows, so the displayed and the sent values differ.
                newTimezone = timeZone.getName();
                settingsTimezoneTxt.setText(timeZone.getDescription());
                settingsTimezoneTxt.setTextColor(getResources().
                        getColor(R.color.black));
            }
        });

        listSearch.setVisibility(View.VISIBLE);
        listSearch.setAdapter(timeZoneSearchAdapter);

        edtToolSearch.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before each edit the adapter is reset to the full list; onTextChanged then
                // narrows it to the matches for the new text.
                listSearch.setVisibility(View.VISIBLE);
                timeZoneSearchAdapter.updateList(mTimeZones, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<TimeZone> filteredTimeZones = new ArrayList<>();
                boolean isMatch = false;
                if (s.length() > 0) {

                    // Each match is added to filteredTimeZones and the grown list is handed to the
                    // adapter, so after the loop the adapter holds every match in mTimeZones
                    // order.
                    for (int i = 0; i < mTimeZones.size(); i++) {
                        // Case-insensitive prefix match on the description. The query is trimmed
                        // but descriptions are not, so typing " Lon" searches for "lon" and keeps
                        // every zone whose lowercased description starts with it.
                        if (mTimeZones.get(i).getDescription().toLowerCase().startsWith(s.toString().trim().toLowerCase())) {
                            filteredTimeZones.add(mTimeZones.get(i));
                            isMatch = true;
                            listSearch.setVisibility(View.VISIBLE);
                            timeZoneSearchAdapter.updateList(filteredTimeZones, true);
                        }
                    }
                    // Nothing matched, so the list is hidden and the empty text is shown in its
                    // place.
                    if (!isMatch) {
                        listSearch.setVisibility(View.GONE);
                        txtEmpty.setVisibility(View.VISIBLE);
                        txtEmpty.setText("No data found");
                    }
                } else {
                    // An empty query hides both the list and the empty text, so nothing is listed
                    // until the user types again.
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

    /*
     get Timezones
     * */
    private void getTimeZones(FansRepublicService fansRepublicService, String sign, String token) {

        // The call is asynchronous and its callback runs later on the main thread, so mTimeZones
        // stays null until then and the time zone tap does nothing.
        Call<List<TimeZone>> call = fansRepublicService.getTimeZones(sign, token);
        call.enqueue(new Callback<List<TimeZone>>() {
            @Override
            public void onResponse(Call<List<TimeZone>> call, Response<List<TimeZone>> response) {

                // Any status but 401 stores the body as it is, including a null body from an error
                // reply.
                if (response.code() != 401) {
                    List<TimeZone> timeZones = response.body();
                    Log.d("time", "onResponse:timeZones:" + timeZones);
                    mTimeZones = timeZones;

                } else {
                    logout();
                }
            }

            @Override
            public void onFailure(Call<List<TimeZone>> call, Throwable t) {
                // A network failure is only logged, and mTimeZones keeps its previous value.
                Log.e("API_ERROR_CompMenu", t.toString());
            }
        });
    }

    /*
     Set Account Settings
        * */
    private void setAccountSettings(FansRepublicService fansRepublicService,
                                    String username,
                                    String email,
                                    String timezone,
                                    final String sign, String token) {

        // timezone is newTimezone, the name picked in the dialog, not the description shown in the
        // field.
        Call<SettingsResponse> call = fansRepublicService.setAccountSettings(username,
                email,
                timezone,
                sign, token);
        call.enqueue(new Callback<SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {

                // A 401 logs out. Any other status with a body is handled from it; one without a
                // body, like a failure, leaves the form as it is.
                if (response.code() != 401 && response.body() != null) {

                    SettingsResponse settingsResponse = response.body();

                    Log.d("sss", "onResponse:settingsResponse:" + settingsResponse);
                    // A missing isSaved flag is treated like true: the screen shows "Saved" and
                    // closes.
                    if (settingsResponse.getIsSaved() != null) {
                        if (settingsResponse.getIsSaved()) {

                            Toast.makeText(SettingsAccountActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                            // Closing returns to the screen that started this one;
                            // SettingsActivityy, which starts it, reloads the settings in
                            // onResume.
                            finish();

                        } else {

                            // Only the fields that have an error message get the red background
                            // and visible text; the other field keeps the cleared state set before
                            // sending.
                            if (settingsResponse.getErrors().getUsername() != null) {
                                settingsUsernameError.setVisibility(View.VISIBLE);
                                settingsUsernameError.setText(settingsResponse.getErrors().getUsername());
                                settingsUsernameTxt.setBackgroundResource(R.drawable.bg_sign_up_edit_text_red);
                            }

                            if (settingsResponse.getErrors().getEmail() != null) {
                                settingsEmailError.setVisibility(View.VISIBLE);
                                settingsEmailError.setText(settingsResponse.getErrors().getEmail());
                                settingsEmailTxt.setBackgroundResource(R.drawable.bg_sign_up_edit_text_red);

                            }

                        }
                    } else {
                        Toast.makeText(SettingsAccountActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                        finish();


                    }
                } else if (response.code() == 401) {
                    // A 401 logs out whether or not the reply has a body.
                    logout();
                }

            }

            @Override
            public void onFailure(Call<SettingsResponse> call, Throwable t) {
                // On a network failure only the log is written; the form keeps its values and the
                // user can press save again.
                Log.e("sss", t.toString());

            }
        });
    }

    public String getNewTimezone() {
        return newTimezone;
    }

    public void setNewTimezone(String newTimezone) {
        this.newTimezone = newTimezone;
    }
}
