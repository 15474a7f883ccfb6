/*
 * Screen where the user types a post and submits it. A click sends the text with the group fixed
 * to "fanshall", an empty URL, a signature header and the stored user token. The reply decides the
 * outcome. Success shows a toast and closes the screen. A 401 logs out through BaseActivity. Any
 * other status shows a failure toast. A network failure is only logged.
 */
package com.am.fansrepublic.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.AddPostResponse;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewPostActivity extends BaseActivity {

    @BindView(R.id.post_text)
    EditText postText;
    @BindView(R.id.submit_post_btn)
    Button submitPostBtn;
    /**
     * Built when the activity object is created, before onCreate.
     */
    private FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    private SharedPreferenceHelper pref = SharedPreferenceHelper.getInstance(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_post);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        submitPostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time and sent without any check, so empty text is
                // posted as it is.
                addNewPost(apiService, postText.getText().toString(), "fanshall", "",Signatures.getAddPostSignature(), pref.getUserToken());
            }
        });
    }

    /**
     * The arguments go to the service in the same order: content, group, url, signature, token.
     */
    private void addNewPost(FansRepublicService apiService, String content, String group, String url, String signature, String token) {
        apiService.addNewPost(content, group, url, signature, token).enqueue(new Callback<AddPostResponse>() {
            @Override
            public void onResponse(Call<AddPostResponse> call, Response<AddPostResponse> response) {
                // 401 means the server rejected the token, so the user is logged out. A success
                // status shows the toast and closes the screen; another keeps the text and says so.
                if (response.isSuccessful()) {
                    AddPostResponse addPostResponse = response.body();
                    Log.d("sss", "onResponse:" + addPostResponse);
                    Toast.makeText(AddNewPostActivity.this, "Done", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (response.code() == 401) {
                    logout();
                } else {
                    Toast.makeText(AddNewPostActivity.this, R.string.request_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddPostResponse> call, Throwable t) {
                // No toast is shown and the screen stays open with the text, so the user gets no
                // sign the post failed.
                Log.e("xxx", t.toString());
            }
        });
    }

}
