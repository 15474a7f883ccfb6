/*
 * Lets the user change their password through a form with current, new and confirm fields, each
 * with an error label under it. A save click hides every error label, resets every field
 * background, and sends the three texts to setUserPassword with a signature from Signatures and
 * the stored token. That method enqueues the Retrofit call. If isSaved in the reply is true or
 * absent, it shows "Saved" and closes the screen. If it is false, it shows each field error the
 * server returned and turns that field red, and on a 401 it logs the user out.
 */
package com.am.fansrepublic.activity.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.SettingsResponse;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsPasswordActivity extends BaseActivity  {
    @BindView(R.id.password_current_password)
    EditText passwordCurrentPassword;
    @BindView(R.id.password_new_password)
    EditText passwordNewPassword;
    @BindView(R.id.password_confirm_new_password)
    EditText passwordConfirmNewPassword;
    @BindView(R.id.password_save_btn)
    Button password_save_btn;
    @BindView(R.id.password_current_password_error)
    TextView passwordCurrentPasswordError;
    @BindView(R.id.password_new_password_error)
    TextView passwordNewPasswordError;
    @BindView(R.id.password_confirm_new_password_error)
    TextView passwordConfirmNewPasswordError;
    /**
     * Built once per activity instance and reused by every save click.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    /**
     * Read when the activity object is constructed, before onCreate runs, so every request from
     * this screen sends that one value.
     */
    String token = SharedPreferenceHelper.getInstance(this).getUserToken();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_password);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Password");

       password_save_btn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Resets the form before each request so that labels and red backgrounds from an
               // earlier attempt do not linger. INVISIBLE keeps the labels' space, so the layout
               // does not shift when errors appear.
               passwordCurrentPasswordError.setVisibility(View.INVISIBLE);
               passwordNewPasswordError.setVisibility(View.INVISIBLE);
               passwordConfirmNewPasswordError.setVisibility(View.INVISIBLE);
               passwordCurrentPasswordError.setText("");
               passwordNewPasswordError.setText("");
               passwordConfirmNewPasswordError.setText("");
               passwordCurrentPassword.setBackgroundResource(R.drawable.bg_sign_up_edit_text);
               passwordNewPassword.setBackgroundResource(R.drawable.bg_sign_up_edit_text);
               passwordConfirmNewPassword.setBackgroundResource(R.drawable.bg_sign_up_edit_text);
               // No check is done here. Empty or differing entries are sent as they are, and any
               // complaint comes back in the response's errors.
               String old_pass=passwordCurrentPassword.getText().toString();
               String new_pass=passwordNewPassword.getText().toString();
               String pass_confirm=passwordConfirmNewPassword.getText().toString();
               setUserPassword(apiService,old_pass,new_pass,pass_confirm, Signatures.getAccountPassword(), token);
           }
       });
    }

    /**
     * Passes its arguments unchanged to setNewPassword and enqueues the call. The callbacks run on
     * the main thread, where the views, Toast and finish may be touched.
     */
    private void setUserPassword(FansRepublicService fansRepublicService, String old_pass, String new_pass, String pass_confirm, String signature, String userToken) {
        fansRepublicService.setNewPassword(old_pass, new_pass, pass_confirm, signature, userToken).enqueue(new Callback<SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                // A 401 logs the user out. Any other status with a body goes on to read it; one
                // without a body, like a failure, leaves the form as it is.
                if(response.code()!=401 && response.body()!=null){                SettingsResponse settingsResponse=response.body();
                    Log.d("sss", "onResponse:password:" + settingsResponse);
                    // isSaved is a nullable Boolean with three outcomes: true saves, false shows
                    // the errors, and null is treated like true below.
                    if(settingsResponse.getIsSaved()!=null){
                        if(settingsResponse.getIsSaved()){
                            Toast.makeText(SettingsPasswordActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            // Each of the three errors is shown only when present, so one reply
                            // can mark any subset of the fields. For example, errors with only
                            // new_pass set turn just the new-password field red and leave the
                            // other two labels hidden.
                            if(settingsResponse.getErrors().getOld_pass()!=null) {
                                passwordCurrentPasswordError.setVisibility(View.VISIBLE);
                                passwordCurrentPasswordError.setText(settingsResponse.getErrors().getOld_pass());
                                passwordCurrentPassword.setBackgroundResource(R.drawable.bg_sign_up_edit_text_red);
                            }
                            if(settingsResponse.getErrors().getNew_pass()!=null) {
                                passwordNewPasswordError.setVisibility(View.VISIBLE);
                                passwordNewPasswordError.setText(settingsResponse.getErrors().getNew_pass());
                                passwordNewPassword.setBackgroundResource(R.drawable.bg_sign_up_edit_text_red);
                            }
                            if(settingsResponse.getErrors().getPass_confirm()!=null) {
                                passwordConfirmNewPasswordError.setVisibility(View.VISIBLE);
                                passwordConfirmNewPasswordError.setText(settingsResponse.getErrors().getPass_confirm());
                                passwordConfirmNewPassword.setBackgroundResource(R.drawable.bg_sign_up_edit_text_red);
                            }
                        }
                    }else{
                        // A body without isSaved counts as success, the same as true above.
                        Toast.makeText(SettingsPasswordActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }else if(response.code()==401){
                    logout();
                }
            }

            @Override
            public void onFailure(Call<SettingsResponse> call, Throwable t) {
                // A failed call is only logged. The form stays as the click left it, with all
                // error labels hidden and all backgrounds reset.
                Log.e("sss", t.toString());

            }
        });
    }
}
