/*
 * Runs the screen for writing a new post or editing an existing one, choosing the mode from the
 * "type" extra. In create mode the user types text and may pick a gallery image; the image path
 * hands the picked Bitmap to the uploadImage task, which compresses and Base64-encodes it off the
 * main thread and then calls addNewPost, while a text-only post calls addNewPost directly. In edit
 * mode the post's existing image is shown through Glide, the description is loaded with its tags
 * stripped, and saving sends the new text with the post id through editPost. The imageAvailable
 * flag ties the picker result, the text watcher and publishAPost together. A successful request
 * sets the static CREATED or EDITED flag and finishes the screen.
 */
package com.am.fansrepublic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.AddPostResponse;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.utill.Helper;
import com.am.fansrepublic.utill.ViewsUtils;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPostActivity extends BaseActivity {

    @BindView(R.id.editLayout)
    ViewGroup editLayout;
    @BindView(R.id.postText)
    EditText postText;
    @BindView(R.id.image_to_upload)
    ImageView imageToUpload;
    @BindView(R.id.uploadImage)
    ImageView uploadImage;
    @BindView(R.id.post)
    Button post;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgframe)
    FrameLayout frameLayout;
    @BindView(R.id.gifPlayButton)
    ImageView gifPlayButton;
    @BindView(R.id.gifLoading)
    ProgressBar gifLoading;

    /**
     * Read once, when the activity object is built. publishAPost and _editPost treat an empty
     * token (matching the empty pattern succeeds only for "") as not logged in and open the login
     * dialog instead of calling the server.
     */
    private String token = SharedPreferenceHelper.getInstance(this).getUserToken();
    private FansRepublicService api;
    /**
     * Set true by onActivityResult once an image is picked, and set back to false by publishAPost.
     * While it is true, the create-mode text watcher leaves the button enabled even with no text,
     * and publishAPost takes the image upload path.
     */
    private boolean imageAvailable = false;
    private boolean isImagePicked = false;
    /**
     * Written by the background task in doInBackground and read in onPostExecute, to tell whether
     * there was a bitmap to encode.
     */
    boolean loaded = false;
    /**
     * Set true just before finish after a successful create; nothing in this class sets it back to
     * false.
     */
    public static boolean CREATED;
    /**
     * Set true just before finish after a successful edit; nothing in this class sets it back to
     * false.
     */
    public static boolean EDITED;
    private Bitmap bitmap;
    /**
     * Filled in doInBackground and sent as the image field in onPostExecute.
     */
    private String base64;
    private String postId;
    private String postDesc;
    private String imageUrl;
    /**
     * "edit" selects edit mode in onCreate. The click handler sends "new" to publishAPost and any
     * other value to _editPost.
     */
    private String type;

    /**
     * Opens the screen with only a type, so no post id, description or image is passed.
     */
    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, NewPostActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * The id is stored as a String because onCreate reads it back with getString and editPost
     * takes a String id.
     */
    public static void start(Activity activity, int id, String desc, String imageUrl, String type) {
        Intent intent = new Intent(activity, NewPostActivity.class);
        intent.putExtra("postId", String.valueOf(id));
        intent.putExtra("postDesc", desc);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_post);
        ButterKnife.bind(this);

        api = ApiClient.getClient().create(FansRepublicService.class);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Post");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // With no extras at all, type stays null and neither mode's setup runs, so the views keep
        // their layout defaults.
        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("type");
            // Edit mode shows editLayout, renames the button to save and hides the image picker.
            if (type != null && type.equals("edit")) {
                editLayout.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                post.setText(R.string.save);
                postDesc = getIntent().getExtras().getString("postDesc");
                postId = getIntent().getExtras().getString("postId");
                imageUrl = getIntent().getExtras().getString("imageUrl");
                // show the post's existing image, with a play button for gifs
                if (imageUrl != null) {
                    gifPlayButton.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                    final String imgUrl = "https://www.app.example/" + imageUrl;
                    // For a gif the play button and spinner are brought to the front, so they draw
                    // above the image view in the FrameLayout.
                    final ImageView imageView = new ImageView(getApplicationContext());
                    imageView.setPadding(0, 5, 0, 0);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    frameLayout.addView(imageView);
                    // Gifs load with asGif and cache everything on disk, so the play button can be
                    // shown once the animation is ready. Other images cache only the source data.
                    if (ViewsUtils.isGif(imgUrl)) {
                        gifPlayButton.bringToFront();
                        gifLoading.bringToFront();
                        gifLoading.setVisibility(View.VISIBLE);
                        gifPlayButton.setVisibility(View.GONE);
                        GlideApp
                                .with(getApplicationContext())
                                .asGif()
                                .load(imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<GifDrawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                        // Returning false lets Glide go on with its normal failure
                                        // handling for the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                        gifLoading.setVisibility(View.GONE);
                                        if (ViewsUtils.isGif(imgUrl)) {
                                            gifPlayButton.setVisibility(View.VISIBLE);
                                            gifPlayButton.bringToFront();
                                        }
                                        return false;
                                    }
                                })
                                .into(imageView);
                    } else {
                        gifLoading.setVisibility(View.VISIBLE);
                        gifPlayButton.setVisibility(View.GONE);
                        GlideApp.with(getApplicationContext())
                                .load(imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // Returning false leaves the normal failure handling to
                                        // Glide.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        gifLoading.setVisibility(View.GONE);
                                        // Returning false lets Glide set the drawable into
                                        // imageView as usual.
                                        return false;
                                    }
                                })
                                .into(imageView);
                    }
                    // An edit with an existing image starts with the button enabled. Without an
                    // image, the button waits for the text watcher.
                    post.setEnabled(true);
                    post.setBackgroundResource(R.drawable.bg_post_btn);
                } else {
                    frameLayout.setVisibility(View.GONE);
                }

                if (postDesc != null) {
                    // Removes every run from "<" to the next ">". For example, "<p>Hi
                    // <b>all</b></p>" becomes "Hi all".
                    String finalPostDesc = postDesc.replaceAll("<[^>]*>", "");
                    postText.setText(finalPostDesc);
                }
                // The image cannot be changed while editing; only the text is sent.
                uploadImage.setVisibility(View.GONE);
            } else {
                // Create mode starts disabled until text is typed or an image is picked.
                post.setEnabled(false);
                post.setBackgroundResource(R.drawable.bg_disabled_btn);
                editLayout.setVisibility(View.GONE);
                post.setText(R.string.post);
                uploadImage.setVisibility(View.VISIBLE);
            }
        }

        postText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each change. In edit mode any keystroke enables the button. In
                // create mode with no image it disables the button first, and onTextChanged then
                // re-enables it if text remains.
                if (type != null) {
                    if (type.equals("edit")) {
                        post.setEnabled(true);
                        post.setBackgroundResource(R.drawable.bg_follow_btn);
                    } else {
                        if (!imageAvailable) {
                            post.setEnabled(false);
                            post.setBackgroundResource(R.drawable.bg_disabled_btn);
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "a" into an empty box gives length 1, so the button is enabled. Deleting
                // back to empty gives length 0, so it stays disabled. Once an image is picked,
                // this block is skipped.
                if (type != null && type.equals("new")) {
                    if (!imageAvailable) {
                        if (s.toString().length() > 0) {
                            post.setEnabled(true);
                            post.setBackgroundResource(R.drawable.bg_follow_btn);
                        } else {
                            post.setEnabled(false);
                            post.setBackgroundResource(R.drawable.bg_disabled_btn);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anything other than "new" is treated as an edit.
                if (type.equals("new")) {
                    publishAPost();
                } else {
                    _editPost();
                }
            }
        });

        uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery picker. Request code 666 is matched in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 666);
            }
        });
    }

    /**
     * Sends the post either with an image or with text only. imageAvailable is reset on both
     * paths, so pressing again without re-picking an image sends text only.
     */
    private void publishAPost() {
        if (token != null && token.matches("")) {
            ViewsUtils.loginDialog(this);
            return;
        }

        showProgressDialog();
        if (imageAvailable) {
            // execute returns at once and the encoding runs in the background. The dialog title
            // set next stays visible until onPostExecute calls addNewPost, which changes it to
            // "Loading...".
            new uploadImage(bitmap, Helper.randomString(30) + ".png").execute();
            setProgressDialogTitle("Uploading Avatar...");
            showProgressDialog();
            imageAvailable = false;
        } else {
            // A text-only post sends an empty image string.
            addNewPost(api, postText.getText().toString(), "fanshall", "", Signatures.getAddPostSignature(), token);
            imageAvailable = false;
        }
    }

    private void _editPost() {

        if (token != null && token.matches("")) {
            ViewsUtils.loginDialog(this);
            return;
        }
        // The edit signature is built from the post id, unlike the create signature, which takes
        // no arguments.
        editPost(api, postId, postText.getText().toString(), "fanshall", Signatures.getPostDetailSignature(postId), token);
    }

    /**
     * Handles only the picker's request code 666, and only when it returns OK with data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("xxx", "onActivityResult:" + data);
        if (requestCode == 666) {
            if (resultCode == RESULT_OK && data != null) {
                Uri imageUri = data.getData();
                // Shows the picked image and enables the button even if the post text is empty.
                if (imageToUpload != null) {
                    imageToUpload.setVisibility(View.VISIBLE);
                    imageToUpload.setImageURI(imageUri);
                    post.setEnabled(true);
                    post.setBackgroundResource(R.drawable.bg_follow_btn);
                }
                imageAvailable = true;
                try {
                    // If decoding throws, bitmap keeps its earlier value. While that value is
                    // null, the upload task reports "Unable to select the image" instead of
                    // posting.
                    bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Encodes a bitmap on a background thread and then posts it on the main thread. It writes the
     * activity's loaded and base64 fields, which onPostExecute reads back.
     */
    private class uploadImage extends AsyncTask<Void, Void, Void> {

        private Bitmap bitmap;
        private String name;

        public uploadImage(Bitmap bitmap, String name) {
            this.bitmap = bitmap;
            this.name = name;
        }


        @Override
        protected Void doInBackground(Void... params) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (bitmap != null) {
                loaded = true;
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                // The DEFAULT flag wraps the encoded output into lines.
                base64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
                Log.d("sss", "doInBackground:\t" + base64);
                Log.d("sss", "doInBackground:\t" + base64.length());
            } else {
                loaded = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so it can read postText and start the
            // request.
            if (loaded) {
                addNewPost(api, postText.getText().toString(), "fanshall", base64, Signatures.getAddPostSignature(), token);
            } else {
                Toast.makeText(getApplicationContext(), "Unable to select the image, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A success status finishes the screen with CREATED set. A 401 logs out. Another error status
     * or a network failure hides the dialog, shows an error and keeps the screen open.
     */
    private void addNewPost(final FansRepublicService fansRepublicService, String postText,
                            String post_to, String image, String sign, String token) {
        postText = postText.isEmpty() ? "" : postText;

        // Replaces the "Uploading Avatar..." title that the image path set earlier.
        setProgressDialogTitle("Loading...");
        showProgressDialog();
        // The call runs asynchronously, and Retrofit delivers these callbacks on the Android main
        // thread.
        fansRepublicService.addNewPost(postText, post_to, image, sign, token).enqueue(new Callback<AddPostResponse>() {
            @Override
            public void onResponse(Call<AddPostResponse> call, Response<AddPostResponse> response) {

                if (response.isSuccessful()) {
                    CREATED = true;
                    finish();
                } else if (response.code() == 401) {
                    // A 401 leaves the progress dialog to logout instead of hiding it here.
                    logout();
                } else {
                    hideProgressDialog();
                    Toast.makeText(getApplicationContext(), R.string.request_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddPostResponse> call, Throwable t) {
                Log.e("xxx", t.toString());
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), R.string.request_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen. True is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * A success status counts as saved; another error status or a network failure shows an error
     * and keeps the screen open. The response body is not used.
     */
    public void editPost(final FansRepublicService apiService, String postId, final String newText,
                         String page, final String signature, final String token) {

        Log.d("xxx", "editComment() called with: apiService = [" + apiService + "], " +
                "postId = [" + postId + "], newText = [" + newText + "], " +
                "page = [" + page + "], signature = [" + signature + "]");

        // Like addNewPost, this treats a 401 as a lost session and logs out.
        apiService.editPost(postId, newText, page, signature, token).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.isSuccessful()) {
                    EDITED = true;
                    finish();
                } else if (response.code() == 401) {
                    logout();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.request_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e("xxx", t.toString());
                Toast.makeText(getApplicationContext(), R.string.request_failed, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
