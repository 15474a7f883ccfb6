/*
 * Shows one post in full on its own screen. Each time the screen resumes, it fetches the post and
 * its comments, then fills the header, the poster's flags, the media (images, link card or video),
 * the text and the cheer and yellow-card counts. After that it wires the buttons. Cheer and
 * yellow-card clicks change the Post object and the labels at once, then tell the server through
 * cheerPost and unCheerPost. When the user switches sides, unCheerPost chains a cheerPost.
 * Comments live in commentList, which the adapter reads directly. A 401 answer from any request
 * logs the user out.
 */
package com.am.fansrepublic.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.CommentsAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.AddCommentRes;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.model.Comment;
import com.am.fansrepublic.model.FullPost;
import com.am.fansrepublic.model.Image;
import com.am.fansrepublic.model.Post;
import com.am.fansrepublic.model.PostImage;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.slider.SlideshowDialogFragment;
import com.am.fansrepublic.utill.Spanny;
import com.am.fansrepublic.utill.ViewsUtils;
import com.am.fansrepublic.vid.VideoEnabledWebView;
import com.am.fansrepublic.wissam.Signatures;
import com.am.fansrepublic.youtube.FullScreenYoutubePlayer;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for a single post. The bound fields exist only after ButterKnife.bind in onCreate, so
 * nothing may touch them earlier. getFullPost rebuilds the whole view from each server answer, and
 * the click handlers then keep the Post object and the count labels in step with each other.
 */
@SuppressWarnings("ConstantConditions")
public class FullPostActivity extends BaseActivity {


    /**
     * Looked up with findViewById in onCreate rather than bound, so it stays null until that call.
     */
    RecyclerView commentsRv;
    /**
     * Built over commentList itself, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    CommentsAdapter commentsAdapter;
    /**
     * Made visible only once the first getFullPost answer that is not a 401 has been handled.
     */
    @BindView(R.id.conteinar)
    NestedScrollView conteinar;
    @BindView(R.id.post_card)
    ViewGroup postCard;
    @BindView(R.id.post_header)
    ViewGroup header;

    @BindView(R.id.card)
    ViewGroup card;

    @BindView(R.id.original_poster_image)
    CircleImageView originalPosterImage;

    @BindView(R.id.original_poster_username)
    TextView originalPosterUserName;

    @BindView(R.id.original_poster_time)
    TextView originalPosterTime;

    /**
     * Block for the original poster. It is shown only when the post is a share of another post.
     */
    @BindView(R.id.sharedLayout)
    ViewGroup sharedLayout;

    @BindView(R.id.topDetails)
    ViewGroup topDetails;

    @BindView(R.id.post_team_flag)
    ImageView postTeamFlag;

    @BindView(R.id.post_country_flag)
    ImageView postCountryFlag;

    @BindView(R.id.post_user_avatar)
    CircleImageView postUserAvatar;

    @BindView(R.id.post_username)
    TextView postUsername;

    @BindView(R.id.post_time)
    TextView postTime;

    @BindView(R.id.post_more_action)
    ImageButton postMoreAction;

    @BindView(R.id.post_desc)
    TextView postDesc;

    @BindView(R.id.fanhall_comment_input)
    EditText fanhallCommentInput;

    @BindView(R.id.fanhall_post_layout)
    RelativeLayout fanhallPostLayout;

    @BindView(R.id.statsLayout)
    ViewGroup statsLayout;

    @BindView(R.id.card_img)
    ImageView cardImg;

    @BindView(R.id.card_domain)
    TextView cardDomain;

    @BindView(R.id.card_desc)
    TextView cardDesc;

    @BindView(R.id.card_title)
    TextView cardTitle;

    @BindView(R.id.cadLayout)
    RelativeLayout cadLayout;

    @BindView(R.id.webView)
    VideoEnabledWebView webView;

    /**
     * Container for the image views that loadImages builds at run time. It is emptied on each
     * load.
     */
    @BindView(R.id.imgframe)
    FrameLayout frameLayout;

    @BindView(R.id.youtubeLayout)
    ViewGroup youtubeLayout;

    @BindView(R.id.webViewLayout)
    ViewGroup webViewLayout;

    /**
     * Wraps the images, the link card and the video. getFullPost hides it, then any of those three
     * sections can show it again.
     */
    @BindView(R.id.layoutt)
    RelativeLayout mediaLayout;

    @BindView(R.id.post_divider)
    View postDivider;

    @BindView(R.id.post_actions_layout)
    LinearLayout postActionsLayout;

    /**
     * Spinner that loadImages shows over the image while Glide loads it.
     */
    @BindView(R.id.gifLoading)
    ProgressBar gifLoading;

    /**
     * Play overlay for GIF posts. loadImages re-adds it to the image frame.
     */
    @BindView(R.id.gifPlayButton)
    ImageView gifPlayButton;

    @BindView(R.id.show_comments_txt)
    TextView showCommentsTxt;

    /**
     * Comment input row. onCreate hides it when the stored token is empty.
     */
    @BindView(R.id.comment_layout_submit)
    LinearLayout commentInputLayout;

    /**
     * Cheer toggle. Its left drawable shows whether the current user has cheered.
     */
    @BindView(R.id.post_cheer_btn)
    TextView postCheerBtn;
    @BindView(R.id.post_not_cool_btn)
    TextView postNotCoolBtn;
    /**
     * Cheer count label. It is set INVISIBLE rather than GONE at zero, so the layout keeps its
     * place.
     */
    @BindView(R.id.post_ic_cheer)
    TextView postIcCheer;
    @BindView(R.id.post_ic_yellow)
    TextView postIcYellow;
    @BindView(R.id.post_comment_btn)
    TextView postCommentBtn;

    @BindView(R.id.flagsLayout)
    ViewGroup flagsLayout;

    @BindView(R.id.submit)
    Button submitBtn;

    @BindView(R.id.youtubeThumbnail)
    ImageView youtubeThumbnail;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * One service and one preference helper, created when the activity is constructed and shared
     * by every request method below.
     */
    private FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    private SharedPreferenceHelper pref = SharedPreferenceHelper.getInstance(this);
    /**
     * The same list instance stays with the adapter for the activity's life. It is only cleared,
     * filled or prepended to, never replaced.
     */
    private List<Comment> commentList = new ArrayList<>();
    /**
     * Page name sent with the detail request. It falls back to "fanshall" when the extras lack it,
     * but stays null when there are no extras at all.
     */
    String source;
    Context context;
    /**
     * Static flag that deletePost sets to 1 once the delete request gets an answer that is not a
     * 401. Nothing here resets it.
     */
    public static int DELETED;
    /**
     * Starts as "0" and is overwritten by the "postId" extra. getString returns null if that key
     * is absent.
     */
    String postId = "0";
    private Gson gson;
    /**
     * True while the full GIF is showing instead of its preview. It is a field, so its value
     * carries over when loadImages runs again.
     */
    private boolean gifIsPlaying = false;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // The progress dialog stays up until getFullPost gets an answer that is not a 401, or its
        // request fails.
        showProgressDialog();

        setContentView(R.layout.activity_full_post);
        gson = new Gson();
        if(getIntent().getExtras()!=null){
            postId = getIntent().getExtras().getString("postId");
            // A missing "source" extra defaults to "fanshall". A missing extras bundle leaves
            // source null.
            source = (getIntent().getExtras().getString("source")!=null) ? getIntent().getExtras().getString("source") : "fanshall" ;

        }
        // Must come after setContentView, because ButterKnife finds the annotated views in the
        // content view just set.
        ButterKnife.bind(this);

        // Neutral icons to start with. getFullPost swaps the cheer and card icons to match the
        // user's earlier interaction once the post arrives.
        drawableChanger(R.drawable.ic_fanhall_cheer_inactive, postCheerBtn);
        drawableChanger(R.drawable.ic_fanhall_cheer_active, postIcCheer);
        drawableChanger(R.drawable.ic_fanhall_grey_card, postNotCoolBtn);
        drawableChanger(R.drawable.ic_fanhall_yellow_card, postIcYellow);
        drawableChanger(R.drawable.ic_comment, postCommentBtn);

        // The title is blanked. The up arrow is handled in onOptionsItemSelected, which finishes
        // the activity.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        commentsRv = findViewById(R.id.commentsRv);
        commentsRv.setLayoutManager(new LinearLayoutManager(context));
        commentsAdapter = new CommentsAdapter(this, context, commentList, "fanshall");
        commentsRv.setAdapter(commentsAdapter);
        // With no item animator, notifyDataSetChanged redraws the rows without animation.
        commentsRv.setItemAnimator(null);
        // The list sits inside a NestedScrollView. With nested scrolling off, the outer view
        // scrolls the list together with the post.
        ViewCompat.setNestedScrollingEnabled(commentsRv, false);

        // Lets links in the Html.fromHtml text set by getFullPost respond to taps.
        postDesc.setMovementMethod(LinkMovementMethod.getInstance());

        // JavaScript is on so the embedded iframe players can run. Mixed-content mode exists only
        // from Lollipop, hence the version check.
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for an empty string, so input made only of spaces is
                // still sent.
                if (fanhallCommentInput.getText().toString().matches("")) {
                    Toast.makeText(context, "please enter your comment", Toast.LENGTH_SHORT).show();
                } else {

                    // The input is cleared right after the request is queued, not when it answers.
                    // A failed comment is only logged, so its text is gone.
                    addComment(apiService, postId, "fanshall", fanhallCommentInput.getText().toString(), Signatures.getPostCommentsSignature(postId), pref.getUserToken());

                    fanhallCommentInput.setText("");
                }
            }
        });
        // An empty token means no one is logged in, and the input row is hidden. getFullPost
        // applies the same test to the cheer buttons.
        if (pref.getUserToken().matches("")) {
            commentInputLayout.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getFullPost(apiService, postId, source, "", Signatures.getPostDetailSignature(postId), pref.getUserToken());

    }



    /**
     * Puts the drawable on the left of the text at its own size and clears the top, right and
     * bottom drawables.
     */
    private void drawableChanger(int drawableId, TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, drawableId), null, null, null);
    }

    /**
     * Queues the detail request. Retrofit on Android delivers the callback on the main thread,
     * which is why the views can be changed there directly. A 401 logs out. Any other code goes
     * through the fill path, but error codes give a null body, so only the dialog is hidden and
     * the container is shown.
     */
    public void getFullPost(final FansRepublicService apiService, final String postId, final String page, final String nextPage, String signature, final String token) {

        Log.d("xxx", "getFullPost() called with: apiService = [" + apiService + "], postId = [" + postId + "], page = [" + page + "], nextPage = [" + nextPage + "], signature = [" + signature + "]");
        Call<FullPost> call = apiService.getFullPost(postId, page, nextPage, signature, token);
        call.enqueue(new Callback<FullPost>() {
            @SuppressLint("NewApi")
            @Override
            public void onResponse(@NonNull Call<FullPost> call, @NonNull Response<FullPost> response) {


                // Only 401 counts as an authentication failure. Other error statuses reach the
                // body check below.
                if (response.code() != 401) {
                    FullPost fullPost = response.body();
                    Log.d("xxx", "onResponse:" + response.body());
                    if (fullPost != null) {
                        final Post post = fullPost.getPost();

                        // Net effect of these lines: all three media sections start hidden on each
                        // load. The image, link and video branches below then switch on what the
                        // post contains.
                        mediaLayout.setVisibility(View.VISIBLE);

                        frameLayout.setVisibility(View.GONE);
                        cadLayout.setVisibility(View.GONE);
                        mediaLayout.setVisibility(View.GONE);
                        // A shared post gets light-grey outer parts and a white inner block, which
                        // sets the original apart from the sharer's header.
                        if (post.getSharedFrom() != null) {
                            sharedLayout.setVisibility(View.VISIBLE);
                            originalPosterUserName.setText(post.getSharedFrom().getName());
                            originalPosterTime.setText(post.getSharedFrom().getDate());
                            // The server sends paths with a "{SIZE}" placeholder. Here it becomes
                            // "120" and the path is prefixed with the fixed site host.
                            String avatar = "https://www.club-portal.example/" + post.getSharedFrom().getAvatar().replace("{SIZE}", "120");
                            GlideApp.with(context).load(avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(originalPosterImage);
                            postCard.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGrey));
                            topDetails.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            header.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGrey));
                            mediaLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGrey));
                            statsLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGrey));
                        } else {
                            sharedLayout.setVisibility(View.GONE);
                            postCard.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            topDetails.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            header.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            mediaLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            statsLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        }
                        // The stored user id is a string and the poster id is not, so the poster
                        // id is converted before comparing. The viewer's own posts show no cheer
                        // or card buttons.
                        if (pref.getUserId().equals(String.valueOf(post.getPoster().getId()))) {
                            postCheerBtn.setVisibility(View.GONE);
                            postNotCoolBtn.setVisibility(View.GONE);
                        } else {

                            postCheerBtn.setVisibility(View.VISIBLE);
                            postNotCoolBtn.setVisibility(View.VISIBLE);
                        }
                        Log.d("ttt", "onBindViewHolder:Post:" + post);
                        //--------------------------------------------- Setting flags button
                        if (post.getPoster().getTeamLogo() != null) {

                            // Team logos use the 64 size variant. They are hidden when the poster
                            // has no team logo.
                            String teamFlagURL = "https://www.club-portal.example/" + post.getPoster().getTeamLogo().replace("{SIZE}", "64");
                            GlideApp.with(context).load(teamFlagURL).diskCacheStrategy(DiskCacheStrategy.ALL).into(postTeamFlag);
                            postTeamFlag.setVisibility(View.VISIBLE);
                        } else {
                            postTeamFlag.setVisibility(View.GONE);
                        }

                        if (post.getPoster().getNatTeamLogo() != null) {
                            postCountryFlag.setVisibility(View.VISIBLE);
                            String natTeamFlagURL = "https://www.club-portal.example/" + post.getPoster().getNatTeamLogo().replace("{SIZE}", "64");
                            GlideApp.with(context).load(natTeamFlagURL).diskCacheStrategy(DiskCacheStrategy.ALL).into(postCountryFlag);
                        } else {
                            postCountryFlag.setVisibility(View.GONE);
                        }
                        // The flag container is hidden only when both logos are absent. If either
                        // is present, it stays visible.
                        if (post.getPoster().getTeamLogo() == null && post.getPoster().getNatTeamLogo() == null) {
                            flagsLayout.setVisibility(View.GONE);
                        } else {
                            flagsLayout.setVisibility(View.VISIBLE);
                        }


                        //------------------------------------------- Setting user data
                        String userImageUrl = "https://www.club-portal.example/" + post.getPoster().getAvatar().replace("{SIZE}", "120");
                        GlideApp.with(context).load(userImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(postUserAvatar);

                        // Both the avatar and the name open the poster's profile. The id is passed
                        // as a string extra.
                        postUserAvatar.setOnClickListener(getUserProfileActivityListener(post.getPoster().getId() + ""));

                        postUsername.setOnClickListener(getUserProfileActivityListener(post.getPoster().getId() + ""));
                        if (post.getPoster().getName() != null) {
                            postUsername.setVisibility(View.VISIBLE);
                            postUsername.setText(post.getPoster().getName());
                        } else {
                            postUsername.setVisibility(View.GONE);
                        }

                        String postDate = "- " + post.getDate();

                        postTime.setText(postDate);

                        // A zero count makes the label invisible, so no "0" appears next to the
                        // icon.
                        if(post.getCheers() == 0){
                            postIcCheer.setVisibility(View.INVISIBLE);
                        }else {
                            postIcCheer.setVisibility(View.VISIBLE);
                            postIcCheer.setText(String.valueOf(post.getCheers()));
                        }
                        if(post.getYellows() == 0){
                            postIcYellow.setVisibility(View.INVISIBLE);
                        }else {
                            postIcYellow.setVisibility(View.VISIBLE);
                            postIcYellow.setText(String.valueOf(post.getYellows()));
                        }

                        //--------------------------------------- Uploaded Image
                        if (post.getPostImages() != null) {
                            mediaLayout.setVisibility(View.VISIBLE);
                            webViewLayout.setVisibility(View.GONE);
                            youtubeLayout.setVisibility(View.GONE);
                            frameLayout.setVisibility(View.VISIBLE);


                            loadImages(post);


                        }
                        // ---------------------------------------- Shared Link
                        if (post.getLinkCard() != null) {
                            mediaLayout.setVisibility(View.VISIBLE);

                            cadLayout.setVisibility(View.VISIBLE);
                            card.setVisibility(View.VISIBLE);
                            cardDesc.setText(post.getLinkCard().getDescription());
                            cardTitle.setText(post.getLinkCard().getTitle());
                            cardDomain.setText(post.getLinkCard().getDomain());
                            GlideApp.with(context).load(post.getLinkCard().getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(cardImg);

                        } else {
                            cadLayout.setVisibility(View.GONE);
                            card.setVisibility(View.GONE);
                        }

                        // ------------------------------------------- Shared Video
                        if (post.getVideoCard() != null) {
                            mediaLayout.setVisibility(View.VISIBLE);
                            // For YouTube, only the thumbnail is loaded here. A tap starts the
                            // full-screen player with the video id.
                            if (post.getVideoCard().getProvider().equals("youtube")) {
                                webViewLayout.setVisibility(View.GONE);
                                youtubeLayout.setVisibility(View.VISIBLE);

                                //------------------- youtubeVideoLoading
                                final String vidId = post.getVideoCard().getVideoId();
                                GlideApp
                                        .with(context)
                                        .load(post.getVideoCard().getImage())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(youtubeThumbnail);

                                youtubeThumbnail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FullScreenYoutubePlayer.start(FullPostActivity.this, vidId);

                                    }
                                });

                            } else if (post.getVideoCard().getProvider().equals("vimeo")) {
                                webViewLayout.setVisibility(View.VISIBLE);
                                youtubeLayout.setVisibility(View.GONE);
                                // htmlEncode escapes &, <, >, ' and ", so the id cannot end the
                                // src attribute or the iframe tag it is placed in.
                                String vimeoVidId = TextUtils.htmlEncode(post.getVideoCard().getVideoId());
                                //--------------------------- vimeoVideoLoading

                                String vimeoContent =
                                        "<iframe width=\"100%\" height=\"220\" src=\"https://player.vimeo.com/video/"
                                                + vimeoVidId
                                                + "?autoplay=1&loop=1\" frameborder=\"0\" webkitallowfullscreen mozallowfullscreen allowfullscreen></iframe>\n";

                                // Inline HTML is loaded with no base URL, which keeps percent
                                // escapes in the id as written. The embedded player is reached
                                // only through the absolute iframe src.
                                webView.loadDataWithBaseURL(null, vimeoContent, "text/html", "utf-8", null);
                            } else if (post.getVideoCard().getProvider().equals("dailymotion")) {
                                webViewLayout.setVisibility(View.VISIBLE);
                                youtubeLayout.setVisibility(View.GONE);
                                // Same as the Vimeo case, using the Dailymotion embed path with
                                // autoplay on and related and social panels off.
                                String dailyVidId = TextUtils.htmlEncode(post.getVideoCard().getVideoId());
                                //---------------------------- dailymotionVideoLoading

                                String dailyVideoContent = "<iframe width=\"100%\" height=\"220\" src=\"https://www.dailymotion.com/embed/video/" + dailyVidId + "?autoplay=1&related=0&social=0\" frameborder=\"0\" webkitallowfullscreen mozallowfullscreen allowfullscreen\" flashVars=\u201dautoStart=1\"></iframe>\n";
                                webView.loadDataWithBaseURL(null, dailyVideoContent, "text/html", "utf-8", null);
                            } else if (post.getVideoCard().getProvider().equals("streamable")) {
                                webViewLayout.setVisibility(View.VISIBLE);
                                youtubeLayout.setVisibility(View.GONE);
                                // Streamable embed. The id is escaped the same way before it goes
                                // into the iframe src.
                                String streamVid = TextUtils.htmlEncode(post.getVideoCard().getVideoId());
                                String streamableContent = "<iframe width=\"100%\" height=\"220\" src=\"https://streamable.com/" + streamVid
                                        + "?autoplay=1\" frameborder=\"0\" scrolling=\"no\" allowfullscreen></iframe>\n";

                              webView.loadDataWithBaseURL(null, streamableContent,"text/html","utf-8", null);
                            }
                        }
                        //Shared link Click
                        cadLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getLinkCard().getUrl()));
                                view.getContext().startActivity(intent);

                            }
                        });
                        // More actions Menu
                        if (post.getMenuButtons() != null) {
                            postMoreAction.setVisibility(View.VISIBLE);
                            postMoreAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PopupMenu popup = new PopupMenu(context, v);
                                    for (int i = 0; i < post.getMenuButtons().size(); i++) {
                                        popup.getMenu().add(Menu.NONE, i, i, post.getMenuButtons().get(i));

                                    }
                                    //adding click listener
                                    popup.show();
                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem menuItem) {

                                            // Only the titles "Edit" and "Delete" are handled. Any
                                            // other title returns false, so the click is not
                                            // consumed.
                                            switch ((String) menuItem.getTitle()) {
                                                case "Edit":
                                                    // Posts with a video or link card are edited without
                                                    // an image. Otherwise the first image's raw full
                                                    // path, without the host prefix, is passed, or null
                                                    // when there are no images.
                                                    if (post.getVideoCard() != null || post.getLinkCard() != null) {

                                                        if (post.getVideoCard() != null) {
                                                            NewPostActivity.start(FullPostActivity.this, post.getPostId(), post.getPlain_text(), null, "edit");
                                                        } else {
                                                            if (post.getLinkCard() != null) {
                                                                NewPostActivity.start(FullPostActivity.this, post.getPostId(), post.getPlain_text(), null, "edit");
                                                            }
                                                        }

                                                    } else {
                                                        String imgUrl = null;
                                                        if (post.getPostImages() != null) {
                                                            imgUrl = post.getPostImages().get(0).getFull();
                                                        }

                                                        NewPostActivity.start(FullPostActivity.this, post.getPostId(), post.getPlain_text(), imgUrl, "edit");
                                                    }
                                                    return true;
                                                case "Delete":
                                                    // Asks for confirmation first. The request is sent
                                                    // only if the user taps Yes.
                                                    deleteAPost(post);
                                                    return true;
                                                default:
                                                    return false;
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            postMoreAction.setVisibility(View.GONE);
                        }
                        // Html.fromHtml turns raw line breaks into spaces, so each blank-line pair
                        // "\r\n\r\n" becomes "<br> <br>" first. For example "Goal!\r\n\r\nWhat a
                        // game" keeps its paragraph break, while a single "\r\n" still shows as a
                        // space.
                        if (post.getText() != null) {
                            Pattern pattern = Pattern.compile("(\r\n" + "\r\n)");
                            String result = post.getText();
                            Matcher matcher = pattern.matcher(result);
                            if (matcher.find()) {

                                result = matcher.replaceAll("<br> <br>");

                            } else {
                                result = post.getText();

                            }
                            postDesc.setText(Html.fromHtml(result));

                        } else {
                            postDesc.setText("");
                        }
                        postCommentBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        // comments
                        if (fullPost.getComments()!=null) {

                            commentList.clear();
                            commentList.addAll(fullPost.getComments());
                            commentsAdapter.notifyDataSetChanged();
                        }
                        // "c" means the user cheered and "y" means they gave a yellow card. Any
                        // other value is normalised to "", which the click handlers treat as no
                        // interaction. setOriginalCheer records the state as 1, 2 or 0.
                        if (post.getUserInteraction() != null) {

                            switch (post.getUserInteraction()) {
                                case "c":
                                    drawableChanger(R.drawable.ic_fanhall_cheer_active, postCheerBtn);
                                    drawableChanger(R.drawable.ic_fanhall_grey_card, postNotCoolBtn);
                                    post.setOriginalCheer(1);
                                    break;
                                case "y":
                                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive, postCheerBtn);
                                    drawableChanger(R.drawable.ic_fanhall_yellow_card, postNotCoolBtn);
                                    post.setOriginalCheer(2);

                                    break;
                                default:
                                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive, postCheerBtn);
                                    drawableChanger(R.drawable.ic_fanhall_grey_card, postNotCoolBtn);
                                    post.setOriginalCheer(0);
                                    post.setUserInteraction("");
                                    break;
                            }
                        } else {
                            drawableChanger(R.drawable.ic_fanhall_cheer_inactive, postCheerBtn);
                            drawableChanger(R.drawable.ic_fanhall_grey_card, postNotCoolBtn);
                            post.setOriginalCheer(0);
                            post.setUserInteraction("");
                        }

                        float numberOfcheer = post.getCheers();
                        float numberOfyellow = post.getYellows();

                        //user not logged in
                        if (pref.getUserToken().matches("")) {
                            postCheerBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewsUtils.loginDialog(FullPostActivity.this);
                                }
                            });

                            postNotCoolBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewsUtils.loginDialog(FullPostActivity.this);
                                }
                            });
                        } else {
                            //logged in


                            if (numberOfcheer == 0 && numberOfyellow == 0) {
                                zeroZeroListener(post);


                            } else {
                                notZeronotZeroListener(post);

                            }
                        }


                    }
                    // Runs for any status other than 401, even when the body was null, so the
                    // container appears empty in that case.
                    hideProgressDialog();

                    conteinar.setVisibility(View.VISIBLE);
                } else {
                    logout();
                }


            }

            @Override
            public void onFailure(@NonNull Call<FullPost> call, @NonNull Throwable t) {
                // On a network failure, the dialog is hidden but the container is not made
                // visible.
                hideProgressDialog();
                Log.e("xxx", t.toString());


            }
        });
    }

    /**
     * Confirmation dialog. Yes sends the delete request for this post, signed with the same detail
     * signature as the fetch. Cancel only dismisses the dialog.
     */
    private void deleteAPost(final Post post) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete Post").setMessage("Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletePost(apiService, post.getPostId() + "", "fanshall", Signatures.getPostDetailSignature(String.valueOf(post.getPostId())), pref.getUserToken());
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen. Every item, including unknown ones, is reported as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            passDataToRefresh();
        }
        return true;
    }

    private void passDataToRefresh() {
    }

    /**
     * Click handlers for a post that had no cheers and no cards when it loaded, so any count here
     * can only be this user's own. Each handler reads the interaction ("", "c" or "y"), then
     * updates the icons, the Post counts and the labels at once. After that it calls the server
     * and stores the new interaction, without waiting for the answer.
     */
    private void zeroZeroListener(final Post post) {
        //------------------------------ Cheering post
        postCheerBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                String curCheer = post.getUserInteraction();

                // No interaction yet: the cheer goes from 0 to 1, the label shows "1", and a
                // single cheer request is sent.
                if (curCheer.matches("")) {

                    drawableChanger(R.drawable.ic_fanhall_cheer_active, postCheerBtn);
                    int numberOfLikes = post.getCheers();
                    numberOfLikes++;
                    post.setCheers(numberOfLikes);
                    postIcCheer.setText(String.valueOf(numberOfLikes));

                    postIcCheer.setVisibility(View.VISIBLE);
                    cheerPost(apiService, "" + post.getPostId(), "fanshall", "c", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken());
                    post.setUserInteraction("c");

                } else if (curCheer.matches("c")) {
                    // Undoing the only cheer takes the count back to 0 and hides the label. The
                    // "z" action tells unCheerPost not to send a follow-up.
                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive, postCheerBtn);

                    int numberOfLikes = post.getCheers();

                    post.setCheers(0);
                    postIcCheer.setText(String.valueOf(numberOfLikes));
                    postIcCheer.setVisibility(View.INVISIBLE);
                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "c", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "z");
                    post.setUserInteraction("");

                } else if (curCheer.matches("y")) {
                    // Switching from a card to a cheer: the card, the only one, drops to 0 and its
                    // label is hidden, while cheers go up by one. unCheerPost removes the "y" and,
                    // after its answer, sends "c" because of the action argument.
                    drawableChanger(R.drawable.ic_fanhall_cheer_active, postCheerBtn);
                    drawableChanger(R.drawable.ic_fanhall_grey_card, postNotCoolBtn);

                    int numberOfcheer = post.getCheers();

                    numberOfcheer++;

                    postIcCheer.setText(String.valueOf(numberOfcheer));
                    post.setCheers(numberOfcheer);

                    int numberOfYellow = post.getYellows();

                    post.setYellows(0);

                    postIcYellow.setText(String.valueOf(numberOfYellow));
                    postIcCheer.setVisibility(View.VISIBLE);
                    postIcYellow.setVisibility(View.INVISIBLE);

                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "y", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "c");
                    post.setUserInteraction("c");
                }

            }
        });

//------------------------------ UnCool post
        postNotCoolBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                String curCheer = post.getUserInteraction();
                if (curCheer.matches("")) {

                    // First card on a post with no interactions: yellows go from 0 to 1 and a
                    // single "y" request is sent.
                    drawableChanger(R.drawable.ic_fanhall_yellow_card, postNotCoolBtn);
                    int numberOfDislike = post.getYellows();

                    numberOfDislike++;

                    post.setYellows(numberOfDislike);
                    postIcYellow.setText(String.valueOf(numberOfDislike));

                    postIcYellow.setVisibility(View.VISIBLE);
                    cheerPost(apiService, "" + post.getPostId(), "fanshall", "y", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken());
                    post.setUserInteraction("y");

                } else if (curCheer.matches("c")) {

                    // Switching from a cheer to a card: cheers reset to 0 and their label is
                    // hidden, yellows go up by one, and the "c" removal is followed by a "y"
                    // request.
                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive, postCheerBtn);

                    drawableChanger(R.drawable.ic_fanhall_yellow_card, postNotCoolBtn);

                    int numberOfcheers = post.getCheers();

                    postIcCheer.setText(String.valueOf(numberOfcheers));
                    int numberOfDislike = post.getYellows();

                    numberOfDislike++;


                    post.setYellows(numberOfDislike);
                    post.setCheers(0);
                    postIcYellow.setText(String.valueOf(numberOfDislike));
                    postIcCheer.setVisibility(View.INVISIBLE);
                    postIcYellow.setVisibility(View.VISIBLE);

                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "c", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "y");
                    post.setUserInteraction("y");

                } else if (curCheer.matches("y")) {
                    // Taking back the only card resets yellows to 0. The empty action means
                    // unCheerPost sends no follow-up.
                    drawableChanger(R.drawable.ic_fanhall_grey_card, postNotCoolBtn);

                    int numberOfDislike = post.getYellows();

                    post.setYellows(0);
                    postIcYellow.setText(String.valueOf(numberOfDislike));
                    postIcYellow.setVisibility(View.INVISIBLE);


                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "y", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "");
                    post.setUserInteraction("");
                }

            }

        });
    }


    /**
     * Same three-state toggle as zeroZeroListener, but for a post that already had counts. Here
     * the counts go up and down by one instead of being reset, and each label is hidden whenever
     * its count reaches zero.
     */
    private void notZeronotZeroListener(final Post post) {
        if (post.getCheers() == 0) {
            postIcCheer.setVisibility(View.INVISIBLE);
        } else {
            postIcCheer.setVisibility(View.VISIBLE);

        }
        if (post.getYellows() == 0) {
            postIcYellow.setVisibility(View.INVISIBLE);
        } else {
            postIcYellow.setVisibility(View.VISIBLE);

        }
        postCheerBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint( {"NewApi", "SetTextI18n"} )
            @Override
            public void onClick(View v) {
                String curCheer = post.getUserInteraction();

                // Example: 3 cheers and no prior interaction. A tap gives 4, shows "4", sends "c"
                // and stores "c".
                if (curCheer.matches("")) {

                    drawableChanger(R.drawable.ic_fanhall_cheer_active, postCheerBtn);

                    int numberOfLikes = post.getCheers();

                    numberOfLikes++;
                    post.setCheers(numberOfLikes);
                    postIcCheer.setText(numberOfLikes + "");
                    if (numberOfLikes == 0)
                        postIcCheer.setVisibility(View.INVISIBLE);
                    else
                        postIcCheer.setVisibility(View.VISIBLE);

                    cheerPost(apiService, "" + post.getPostId(), "fanshall", "c", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken());
                    post.setUserInteraction("c");

                } else if (curCheer.matches("c")) {
                    // Undo: with 4 cheers the count drops to 3. If it reaches 0, the label is
                    // hidden. The "z" action means no follow-up request.
                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive, postCheerBtn);

                    int numberOfLikes = post.getCheers();

                    numberOfLikes--;
                    post.setCheers(numberOfLikes);
                    postIcCheer.setText(numberOfLikes + "");

                    if (numberOfLikes == 0)
                        postIcCheer.setVisibility(View.INVISIBLE);
                    else
                        postIcCheer.setVisibility(View.VISIBLE);

                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "c", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "z");
                    post.setUserInteraction("");

                } else if (curCheer.matches("y")) {
                    // Switching from a card: with 3 cheers and 1 yellow, the result is 4 and 0.
                    // The yellow label is hidden, and the "y" removal is followed by "c".
                    drawableChanger(R.drawable.ic_fanhall_cheer_active, postCheerBtn);
                    drawableChanger(R.drawable.ic_fanhall_grey_card, postNotCoolBtn);


                    int numberOfcheer = post.getCheers();
                    int numberOfYellow = post.getYellows();

                    numberOfcheer++;
                    numberOfYellow--;

                    post.setCheers(numberOfcheer);
                    post.setYellows(numberOfYellow);

                    postIcCheer.setText(numberOfcheer + "");
                    postIcYellow.setText(numberOfYellow + "");
                    if (numberOfcheer == 0)
                        postIcCheer.setVisibility(View.INVISIBLE);
                    else
                        postIcCheer.setVisibility(View.VISIBLE);
                    if (numberOfYellow == 0)
                        postIcYellow.setVisibility(View.INVISIBLE);
                    else
                        postIcYellow.setVisibility(View.VISIBLE);
                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "y", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "c");
                    post.setUserInteraction("c");
                }

            }
        });
        // notCool
        postNotCoolBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint( {"NewApi", "SetTextI18n"} )
            @Override
            public void onClick(View v) {
                String curCheer = post.getUserInteraction();
                // First card: the yellow count goes up by one and a single "y" request is sent.
                if (curCheer.matches("")) {

                    drawableChanger(R.drawable.ic_fanhall_yellow_card, postNotCoolBtn);


                    int numberOfDislike = post.getYellows();

                    numberOfDislike++;

                    post.setYellows(numberOfDislike);
                    postIcYellow.setText(numberOfDislike + "");
                    if (numberOfDislike == 0)
                        postIcYellow.setVisibility(View.INVISIBLE);
                    else
                        postIcYellow.setVisibility(View.VISIBLE);
                    cheerPost(apiService, "" + post.getPostId(), "fanshall", "y", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken());
                    post.setUserInteraction("y");

                } else if (curCheer.matches("c")) {
                    // Switching from a cheer: with 2 cheers and 5 yellows, the result is 1 and 6.
                    // The "c" removal is followed by a "y" request.
                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive, postCheerBtn);

                    drawableChanger(R.drawable.ic_fanhall_yellow_card, postNotCoolBtn);

                    int numberOfcheers = post.getCheers();
                    int numberOfDislike = post.getYellows();

                    numberOfDislike++;
                    numberOfcheers--;

                    post.setYellows(numberOfDislike);
                    post.setCheers(numberOfcheers);

                    postIcYellow.setText(numberOfDislike + "");
                    postIcCheer.setText(numberOfcheers + "");

                    if (numberOfDislike == 0) {
                        postIcYellow.setVisibility(View.INVISIBLE);
                    } else {
                        postIcYellow.setVisibility(View.VISIBLE);
                    }

                    if (numberOfcheers == 0) {
                        postIcCheer.setVisibility(View.INVISIBLE);
                    } else {
                        postIcCheer.setVisibility(View.VISIBLE);
                    }

                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "c", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "y");
                    post.setUserInteraction("y");

                } else if (curCheer.matches("y")) {
                    // Taking back a card lowers yellows by one. The "z" action means only the
                    // removal is sent.
                    drawableChanger(R.drawable.ic_fanhall_grey_card, postNotCoolBtn);

                    int numberOfDislike = post.getYellows();

                    numberOfDislike--;

                    post.setYellows(numberOfDislike);
                    postIcYellow.setText(numberOfDislike + "");
                    if (numberOfDislike == 0) {
                        postIcYellow.setVisibility(View.INVISIBLE);
                    } else {
                        postIcYellow.setVisibility(View.VISIBLE);
                    }
                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "y", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "z");
                    post.setUserInteraction("");
                }

            }
        });
    }

    /**
     * Builds the thumbnails in frameLayout according to how many images there are. One image gets
     * a full-width view with GIF handling. Two get side-by-side halves. Three or more get a tall
     * left half and two stacked right cells, plus a "+N" label. An empty list adds nothing. The
     * images list keeps each image's raw preview and full paths for the slideshow.
     */
    private void loadImages(final Post post) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();

        display.getSize(point);

        // Pixel width of the default display. Halves use integer division, so on a 1080 px screen
        // each half is 540 px and the right column starts at x = 540. width is the screen width
        // minus 20 and is used only for the "+N" label.
        final int screenWidth = point.x;
        final int width = screenWidth - 20;

        Log.d("Width is", String.valueOf(width));
        Log.d("Width is", String.valueOf(screenWidth));
        List<PostImage> postImages = post.getPostImages();

        int numberOfImages = postImages.size();

        // Clears the views from the previous load, so repeated resumes do not stack thumbnails.
        frameLayout.removeAllViews();
        final List<Image> images = new ArrayList<>();
        for (PostImage postImage : post.getPostImages()) {
            images.add(new Image(postImage.getPreview(), postImage.getFull()));
        }
        if (numberOfImages == 1) {
            // The preview path gets the fixed host prefix. isGif looks at this URL to choose the
            // GIF path.
            final String imgUrl = "https://www.club-portal.example/" + post.getPostImages().get(0).getPreview();
            final ImageView v1 = new ImageView(context);
            v1.setPadding(0, 5, 0, 0);
            v1.setScaleType(ImageView.ScaleType.FIT_CENTER);


            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            v1.setLayoutParams(layoutParams);
            frameLayout.addView(v1);

            if (ViewsUtils.isGif(imgUrl)) {
                gifPlayButton.bringToFront();
                // After removeAllViews, the play button and spinner are added back on top of the
                // image. The spinner shows until the preview GIF is ready.
                frameLayout.addView(gifPlayButton);
                frameLayout.addView(gifLoading);
                gifLoading.setVisibility(View.VISIBLE);
                gifPlayButton.setVisibility(View.GONE);


                // asGif decodes the preview as an animated drawable. DATA caching keeps the
                // downloaded bytes. Returning false from both listener methods lets Glide still
                // put the result into the view.
                GlideApp
                        .with(context)
                        .asGif()
                        .load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                return false;

                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                gifLoading.setVisibility(View.GONE);
                                if (ViewsUtils.isGif(imgUrl)) {
                                    // When the preview is ready, the spinner gives way to the play
                                    // button, which is brought to the front over the image.
                                    gifPlayButton.setVisibility(View.VISIBLE);
                                    gifPlayButton.bringToFront();
                                }
                                return false;
                            }
                        })
                        .into(v1);

            } else {
                // Still images also show the spinner until Glide reports the drawable ready.
                gifLoading.setVisibility(View.VISIBLE);
                gifPlayButton.setVisibility(View.GONE);
                GlideApp
                        .with(context)
                        .load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;

                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                gifLoading.setVisibility(View.GONE);
                                return false;

                            }
                        })
                        .into(v1);

            }


            // The listener sits on the whole frame. For a GIF, each tap switches between the full
            // animation and the preview. For any other image, a tap opens the slideshow at the
            // first image.
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewsUtils.isGif(imgUrl)) {

                        if (!gifIsPlaying) {

                            gifLoading.setVisibility(View.VISIBLE);
                            gifPlayButton.setVisibility(View.GONE);
                            // Loads the full GIF into the same view that holds the preview,
                            // replacing it. The spinner is hidden on both success and failure.
                            final String fullImg = "https://www.club-portal.example/" + post.getPostImages().get(0).getFull();
                            GlideApp
                                    .with(context)
                                    .asGif()
                                    .load(fullImg)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .listener(new RequestListener<GifDrawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                            gifLoading.setVisibility(View.GONE);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                            gifLoading.setVisibility(View.GONE);
                                            return false;
                                        }
                                    })
                                    .into(v1);

                            gifIsPlaying = true;


                        } else {
                            // Back to the preview: the play button shows again and the preview GIF
                            // is reloaded into the view.
                            gifPlayButton.setVisibility(View.VISIBLE);
                            String url = "https://www.club-portal.example/" + post.getPostImages().get(0).getPreview();
                            GlideApp
                                    .with(context)
                                    .asGif()
                                    .load(url)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(v1);

                            gifIsPlaying = false;

                        }


                    } else {
                        Bundle bundle = new Bundle();
                        // images is an ArrayList, so the cast to Serializable succeeds. The
                        // slideshow receives the whole list and a start position.
                        bundle.putSerializable("images", (Serializable) images);
                        bundle.putInt("position", 0);

                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                        newFragment.setArguments(bundle);
                        newFragment.show(ft, "slideshow");
                    }
                }
            });


        } else if (numberOfImages == 2) {
            String url1 = "https://www.club-portal.example/" + post.getPostImages().get(0).getPreview();
            String url2 = "https://www.club-portal.example/" + post.getPostImages().get(1).getPreview();
            ImageView v1 = new ImageView(context);
            v1.setPadding(0, 5, 0, 0);

            v1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Both cells are half the screen wide and 400 px tall. LayoutParams take raw pixels,
            // so the height does not scale with density.
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(screenWidth / 2, 400);
            v1.setLayoutParams(layoutParams1);
            ImageView v2 = new ImageView(context);

            v2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(screenWidth / 2, 400);
            v2.setLayoutParams(layoutParams2);
            // The second view is shifted right by half the screen width. Its 5 px left padding
            // leaves a gap between the two images.
            v2.setX(screenWidth / 2);
            v2.setPadding(5, 5, 0, 0);

            frameLayout.addView(v1);
            frameLayout.addView(v2);
            GlideApp
                    .with(context)
                    .load(url1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(v1);

            GlideApp
                    .with(context)
                    .load(url2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(v2);

            // Each thumbnail opens the slideshow at its own index, 0 or 1.
            v1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", (Serializable) images);
                    bundle.putInt("position", 0);


                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            });
            v2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", (Serializable) images);
                    bundle.putInt("position", 1);


                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            });
        } else if (numberOfImages > 2) {
            // Only the first three previews are shown. Any further images can be reached only
            // through the slideshow.
            String url1 = "https://www.club-portal.example/" + post.getPostImages().get(0).getPreview();
            String url2 = "https://www.club-portal.example/" + post.getPostImages().get(1).getPreview();
            String url3 = "https://www.club-portal.example/" + post.getPostImages().get(2).getPreview();
            ImageView v1 = new ImageView(context);
            v1.setPadding(0, 5, 0, 0);

            v1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(screenWidth / 2, 400);
            v1.setLayoutParams(layoutParams1);
            ImageView v2 = new ImageView(context);

            v2.setX(screenWidth / 2);
            v2.setPadding(5, 5, 0, 0);
            v2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The right column is split into two 200 px cells, with v3 placed at y = 200 under v2.
            // Together they match the 400 px left image.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(screenWidth / 2, 200);
            v2.setLayoutParams(layoutParams2);

            ImageView v3 = new ImageView(context);
            v3.setX(screenWidth / 2);
            v3.setY(200);
            v3.setPadding(5, 5, 0, 0);

            v3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(screenWidth / 2, 200);
            v3.setLayoutParams(layoutParams3);

            frameLayout.addView(v1);
            frameLayout.addView(v2);
            frameLayout.addView(v3);

            GlideApp
                    .with(context)
                    .load(url1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(v1);

            GlideApp
                    .with(context)
                    .load(url2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(v2);
            GlideApp
                    .with(context)
                    .load(url3)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(v3);


            // Shows how many images are hidden. With 5 images the text is "+ 2". On a 1080 px
            // screen the label sits at x = 1060 / 2 − 30 = 500, is 530 px wide and sits at y = 233
            // over the lower right cell.
            final TextView tv = new TextView(context);
            tv.setText(new Spanny("+ " + (numberOfImages - 3)
                    , new ForegroundColorSpan(Color.LTGRAY)));
            tv.setX((width / 2) - 30);

            tv.setTextColor(Color.parseColor("#000000"));
            tv.setTypeface(null, Typeface.BOLD);
            tv.setY(233);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(40);
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(width / 2, 133);

            tv.setLayoutParams(layoutParams4);
            v1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", (Serializable) images);
                    bundle.putInt("position", 0);


                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            });
            v2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", (Serializable) images);
                    bundle.putInt("position", 1);


                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            });
            // The third cell opens the slideshow at index 2. The "+N" label has no listener of its
            // own.
            v3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", (Serializable) images);
                    bundle.putInt("position", 2);


                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            });
            // The label is added only when there are more than three images, and last, so it draws
            // above v3.
            if (numberOfImages - 3 != 0)
                frameLayout.addView(tv);
        }
    }

    /**
     * Builds a listener that opens the given user's profile. The "IntentSource" extra marks the
     * request as coming from posts.
     */
    private View.OnClickListener getUserProfileActivityListener(final String userId) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userProfile = new Intent(context, UserProfileActivity.class);
                userProfile.putExtra("userId", userId);
                userProfile.putExtra("IntentSource", "posts");
                context.startActivity(userProfile);

            }
        };
    }

    /**
     * Sends a new comment. On an answer other than 401 that carries a comment, the comment is put
     * at index 0, so it appears at the top without a refetch. A 401 logs out, and a failure is
     * only logged.
     */
    public void addComment(final FansRepublicService apiService, final String postId, String page, String text, String signature, String token) {
        Log.d("postComment", "addComment() called with: apiService = [" + apiService + "], postId = [" + postId + "], page = [" + page + "], text = [" + text + "], signature = [" + signature + "]");
        Call<AddCommentRes> call = apiService.addPostComment(postId, text, page, signature, token);
        call.enqueue(new Callback<AddCommentRes>() {
            @Override
            public void onResponse(@NonNull Call<AddCommentRes> call, @NonNull Response<AddCommentRes> response) {

                if (response.code() != 401) {
                    AddCommentRes addCommentRes = response.body();
                    Log.d("ccc", "AddCommentRes: " + addCommentRes);
                    if (addCommentRes != null) {


                        if (addCommentRes.getComment() != null) {
                            Comment comment = addCommentRes.getComment();


                            commentList.add(0,comment);

                            commentsAdapter.notifyDataSetChanged();
                        }


                    }

                } else {
                    logout();
                }

            }

            @Override
            public void onFailure(@NonNull Call<AddCommentRes> call, @NonNull Throwable t) {
                Log.e("API_ERROR_matches", t.toString());
            }
        });
    }

    /**
     * Adds one interaction, "c" or "y", to the post. The answer is only logged, because the click
     * handlers have already updated the view. A 401 logs out.
     */
    public void cheerPost(FansRepublicService apiService, final String postId, String page, String interaction,
                          String signature, String token) {
        Log.d("asas", "cheerPost() postId = [" + postId + "], page = [" + page + "], interaction = [" + interaction + "]");
        Call<ButtonResponse> call = apiService.cheerPost(postId, page, interaction, signature, token);
        call.enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(@NonNull Call<ButtonResponse> call, @NonNull Response<ButtonResponse> response) {

                if (response.code() != 401) {
                    ButtonResponse buttonResponse = response.body();
                    Log.d("asas", "cheerPost: " + buttonResponse);
                } else {
                    logout();
                }

            }

            @Override
            public void onFailure(@NonNull Call<ButtonResponse> call, @NonNull Throwable t) {
                Log.e("asas", t.toString());
            }
        });
    }


    /**
     * Removes an interaction. After an answer other than 401, action "c" or "y" sends cheerPost
     * with that value, reusing the same signature and token. Any other action, such as "z" or "",
     * stops there. On a failure, no follow-up is sent.
     */
    public void unCheerPost(final FansRepublicService apiService, final String postId, String page, String interaction,
                            String signature, String token, final String action) {
        Log.d("asas", "unCheerPost() postId = [" + postId + "], page = [" + page + "], interaction = [" + interaction + "], action = [" + action + "]");
        Call<ButtonResponse> call = apiService.unCheerPost(postId, page, interaction, signature, token);
        call.enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(@NonNull Call<ButtonResponse> call, @NonNull Response<ButtonResponse> response) {


                if (response.code() != 401) {
                    ButtonResponse buttonResponse = response.body();
                    Log.d("asas", "unCheerPost: " + buttonResponse);
                    // the new interaction is sent only after the removal has been answered
                    if (action.matches("c")) {
                        cheerPost(apiService, "" + postId, "fanshall", "c", signature, token);
                    } else if (action.matches("y")) {
                        cheerPost(apiService, "" + postId, "fanshall", "y", signature, token);
                    }
                } else {
                    logout();
                }

            }

            @Override
            public void onFailure(@NonNull Call<ButtonResponse> call, @NonNull Throwable t) {
                Log.e("asas", t.toString());
            }
        });
    }
    /**
     * Any answer other than 401, including other error codes, sets DELETED to 1 and closes the
     * screen. A network failure is only logged, and the screen stays open.
     */
    public void deletePost(FansRepublicService apiService, String postId, String page,
                           String signature, String token) {
        Log.d("xxx", "deleteComment() called with: apiService = [" + apiService + "], postId = [" + postId + "], page = [" + page + "], signature = [" + signature + "]");
        final Call<ButtonResponse> call = apiService.deletePost(postId, page, signature, token);
        call.enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(@NonNull Call<ButtonResponse> call, @NonNull Response<ButtonResponse> response) {

                if (response.code() != 401) {
                    DELETED = 1;
                    FullPostActivity.this.finish();
                } else {
                   logout();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ButtonResponse> call, @NonNull Throwable t) {
                Log.e("API_ERROR_matches", t.toString());
            }
        });
    }

}
