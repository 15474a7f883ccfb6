/*
 * Shows the user's current avatar, lets them pick a gallery image as a preview, and uploads
 * whatever bitmap the image view holds. The first image comes from the avatarUrl extra. A gallery
 * pick replaces it through onActivityResult. Tapping upload starts uploadImage, which compresses
 * and Base64-encodes the bitmap off the main thread into the shared base64 field. Its
 * onPostExecute then calls setUserAvatar. That request's callback loads the returned avatar and
 * closes the screen, shows the server message, or logs out on 401.
 */
package com.am.fansrepublic.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.AvatarResoponse;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsAvatarActivity extends BaseActivity {

    /**
     * Holds either the remote avatar or the picked preview; the upload button reads its drawable,
     * so whichever was shown last is what gets sent.
     */
    @BindView(R.id.image)
    CircleImageView imageview;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Created when the activity object is constructed, before onCreate; the token is read at that
     * same moment.
     */
    FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);

    String token= SharedPreferenceHelper.getInstance(this).getUserToken();
    /**
     * Written by uploadImage.doInBackground and read in its onPostExecute, which runs on the main
     * thread only after the encoding has finished.
     */
    String base64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_avatar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Change Avatar");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ButterKnife.bind(SettingsAvatarActivity.this);
        // The avatarUrl extra must be present, since replace is called on it directly. The {SIZE}
        // placeholder becomes 120 and the site root is prefixed, so a path "u/{SIZE}/a.jpg"
        // becomes ".../u/120/a.jpg".
        String img="https://www.sportsapp.example/"+getIntent().getStringExtra("avatarUrl").replace("{SIZE}","120");
        Log.d( "url", "onCreate:url:\t"+img );
        GlideApp.with(this)
                .load(img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageview);



        // Opens the gallery picker; 666 is the request code that onActivityResult checks for.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent( Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
                startActivityForResult( i, 666 );
            }
        });

        findViewById(R.id.upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the view holds a BitmapDrawable. The bitmap sent is either
                // the loaded avatar or the picked preview.
                if (!(imageview.getDrawable() instanceof BitmapDrawable)) {
                    return;
                }
                BitmapDrawable drawable = (BitmapDrawable) imageview.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                new uploadImage( bitmap,"upload.png" ).execute();
                // The response and failure handlers in setUserAvatar hide this dialog.
                setProgressDialogTitle("Uploading Avatar...");
                showProgressDialog();
            }
        });
    }

    /**
     * Sends the encoded photo with the filename, signature and token. Any status but 401 hides the
     * progress dialog. A body with an avatar reloads it and closes the screen, a body with only a
     * message shows that message, and a null body leaves the screen open. A 401 logs the user out.
     */
    private void setUserAvatar(FansRepublicService apiService, String photo, String filename,
                               final String signature, final String authToken) {

        Call<AvatarResoponse> call = apiService
                .setUserAvatar(photo,filename,signature,authToken);
        call.enqueue( new Callback<AvatarResoponse>() {
            @Override
            public void onResponse(Call<AvatarResoponse> call, Response<AvatarResoponse> response) {
                if (response.code( )!=401){
                    AvatarResoponse result = response.body();
                    hideProgressDialog();
                    Log.d( "sss", "onResponse:setUserAvatar:" + result );
                    if (result != null) {
                        if (result.getAvatar() != null) {
                            // The server returns a path, which is prefixed with the same site root
                            // used in onCreate.
                            String img="https://www.sportsapp.example/"+result.getAvatar();
                            GlideApp.with(SettingsAvatarActivity.this)
                                    .load(img)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imageview);
                            // The screen finishes right after the load is started, and the toast
                            // then uses the finishing activity as its context.
                            finish();
                            Toast.makeText( SettingsAvatarActivity.this,"Saved",Toast.LENGTH_SHORT ).show();
                        } else if (result.getMessage() != null) {
                            Toast.makeText( SettingsAvatarActivity.this,result.getMessage(),Toast.LENGTH_SHORT ).show();
                        }
                    }
                }
                else {
                    logout();
                }

            }

            @Override
            public void onFailure(Call<AvatarResoponse> call, Throwable t) {
                Log.e( "sss", t.toString() );
                hideProgressDialog();


            }
        } );
    }

    /**
     * Moves JPEG compression and Base64 encoding off the main thread, then starts the network call
     * from onPostExecute on the main thread.
     */
    private class uploadImage extends AsyncTask<Void, Void, Void> {
        private Bitmap bitmap;
        private String name;
        public uploadImage(Bitmap bitmap,String name) {
            this.bitmap = bitmap;
            this.name=name;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 80 of 100. Base64.DEFAULT wraps the output with line breaks, so the string
            // sent contains newlines.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
            Log.d( "sss", "doInBackground:\t"+ base64 );
            Log.d( "sss", "doInBackground:\t"+ base64.length() );
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // The signature comes from Signatures and the token from the field read at
            // construction.
            setUserAvatar(apiService,base64,"avatar.png", Signatures.getUserSettingsAvatar(),token);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request is handled. A cancelled pick or null data leaves the current
        // image, and so the current upload source, unchanged.
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK && data != null ) {
                // show the picked image as the new avatar preview
                Uri uri = data.getData();
                imageview.setImageURI(uri);
            }
        }
    }
}
