/*
 * Turns a list of Post objects into feed rows built from rc_item_fanhall. Each row shows the
 * poster, text, at most one kind of media (images, a link card or an embedded video), the two
 * counts and up to three comments in a nested CommentsAdapter. onBindViewHolder sets every view's
 * content, visibility and listeners on each bind, and then hands the cheer and yellow-card buttons
 * to one of two listener sets. A tap changes the Post's counts and the shared map on screen
 * straight away, then sends cheerPost or unCheerPost through the Retrofit service. A 401 from any
 * request calls logout on the host activity.
 */
package com.am.fansrepublic.adapter.recycler;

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
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.activity.FullPostActivity;
import com.am.fansrepublic.activity.NewPostActivity;
import com.am.fansrepublic.activity.UserProfileActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.model.Comment;
import com.am.fansrepublic.model.Image;
import com.am.fansrepublic.model.Post;
import com.am.fansrepublic.model.PostImage;
import com.am.fansrepublic.model.Poster;
import com.am.fansrepublic.model.VideoCard;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.slider.SlideshowDialogFragment;
import com.am.fansrepublic.utill.Spanny;
import com.am.fansrepublic.utill.ViewsUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

public class FanHallPostsAdapter extends RecyclerView.Adapter<FanHallPostsAdapter.ViewHolder> {

    /**
     * Retrofit service created once per adapter from the shared client. It is passed into
     * cheerPost, unCheerPost and deletePost, and those reuse it for any chained call.
     */
    private FansRepublicService                  apiService                 = ApiClient.getClient().create(FansRepublicService.class);
    /**
     * The constructors replace this with the caller's list, so the adapter reads from and removes
     * from that same list object. getItemCount and deleteAPost both depend on it.
     */
    private List<Post>                           posts                      = new ArrayList<>();
    /**
     * Maps a post id to the current user's last local choice on that post: 1 for cheer, 2 for
     * yellow card, 0 for cleared. Binds fill it from the server's interaction and tap handlers
     * update it, so a rebound row shows the last local choice.
     */
    private HashMap<Integer, Integer>            map                        = new HashMap<>();
    /**
     * Holds the Context cast to AppCompatActivity, so both constructors throw ClassCastException
     * for any other kind of context. It is used for Glide, intents, dialogs, popup menus and the
     * support fragment manager behind the slideshow.
     */
    private AppCompatActivity                    context;
    /**
     * Second activity reference. It is passed to NewPostActivity, the YouTube player and
     * CommentsAdapter, and is cast to BaseActivity for logout when a request returns 401.
     */
    private Activity                             activity;
    private SharedPreferenceHelper               pref;
    private OnItemClickedListener                onItemClickedListener;
    private OnEditClickedListener                onEditClickedListener;
    /**
     * One flag for the whole adapter, not one per row. It decides whether a tap on a single-GIF
     * post loads the full GIF or goes back to the preview.
     */
    private boolean                              gifIsPlaying               = false;
    private Gson                                 gson;

    /**
     * Builds the adapter without callbacks. Both listener fields stay null, so the click handlers
     * skip the callback and only start their activity or editor.
     */
    public FanHallPostsAdapter(Context context, Activity activity, List<Post> posts) {
        this.context = (AppCompatActivity) context;
        this.pref = SharedPreferenceHelper.getInstance(context);
        this.posts = posts;
        this.activity = activity;
        this.gson = new Gson();
    }

    /**
     * Same setup as the first constructor, plus two callbacks. Each one is called with the row's
     * adapter position before the adapter starts its own screen.
     */
    public FanHallPostsAdapter(Context context, Activity activity, List<Post> posts, OnItemClickedListener onItemClickedListener, OnEditClickedListener onEditClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
        this.onEditClickedListener = onEditClickedListener;
        this.context = (AppCompatActivity) context;
        this.pref = SharedPreferenceHelper.getInstance(context);
        this.posts = posts;
        this.activity = activity;
        this.gson = new Gson();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so the row's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_fanhall,parent,false);

        return new ViewHolder(v);
    }

    /**
     * Holders are recycled, so every view's visibility, text, drawable and listener is set again
     * here. Otherwise values left by the previous post would remain. When posts is null nothing is
     * bound.
     */
    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (posts != null) {
            // map values: 1 = cheer, 2 = yellow card
            drawableChanger(R.drawable.ic_fanhall_cheer_inactive , holder.postCheerBtn);
            // The two count labels always carry the active icons, and only the two buttons change
            // between icons. The buttons start in the neutral state, and later checks switch in
            // the active cheer or yellow card.
            drawableChanger(R.drawable.ic_fanhall_cheer_active , holder.postIcCheer);
            drawableChanger(R.drawable.ic_comment , holder.postCommentBtn);
            drawableChanger(R.drawable.ic_fanhall_grey_card , holder.postNotCoolBtn);
            drawableChanger(R.drawable.ic_fanhall_yellow_card , holder.postIcYellow);
            // Looks up the post for this row by the holder's current adapter position. Every
            // listener set below captures this object.
            final Post post = posts.get(holder.getAdapterPosition());

            if (post != null) {
                // A shared post shows the original poster's name, date and avatar, and gives the
                // card, header, media and stats sections a light grey background. topDetails stays
                // white in both cases. A post that is not shared hides that strip and uses white
                // throughout.
                if (post.getSharedFrom() != null) {
                    holder.sharedLayout.setVisibility(VISIBLE);
                    holder.originalPosterUserName.setText(post.getSharedFrom().getName());
                    holder.originalPosterTime.setText(post.getSharedFrom().getDate());
                    // Server image paths carry a {SIZE} placeholder, which is replaced here with
                    // 120 before the path is appended to the site base. Flag logos further down
                    // use 64 instead.
                    String originalPosterAvt = "https://www.supporterhub.example/" + post.getSharedFrom().getAvatar().replace("{SIZE}", "120");
                    GlideApp.with(context).load(originalPosterAvt).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.originalPosterImage);
                    // backgrounds colors
                    holder.post_card.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGrey));
                    holder.topDetails.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    holder.header.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGrey));
                    holder.mediaLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGrey));
                    holder.statsLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGrey));
                } else {
                    holder.sharedLayout.setVisibility(GONE);
                    holder.post_card.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    holder.topDetails.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    holder.header.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    holder.mediaLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    holder.statsLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }

                    // The text is shown as HTML, which treats raw newlines as spaces. Each CRLF
                    // CRLF pair is therefore turned into two br tags. For example, "Hi\r\n\r\nall"
                    // becomes "Hi<br> <br>all" and shows as two paragraphs.
                    if (post.getText() != null) {
                        String desc;
                        Pattern pattern = Pattern.compile("(\r\n\r\n)");
                        Matcher matcher = pattern.matcher(post.getText());

                        // find only decides whether a replacement is needed. replaceAll resets the
                        // matcher and replaces every pair, including the one find already matched.
                        if (matcher.find())
                            desc = matcher.replaceAll("<br> <br>");
                        else
                            desc = post.getText();

                        holder.postDesc.setText(Html.fromHtml(desc));
                    } else {
                        // Cleared so that a recycled row does not keep the previous post's text.
                        holder.postDesc.setText("");
                    }

                // The poster id is compared with the stored user id as a string, and the user's
                // own posts hide both rating buttons. This line requires the post to have a
                // poster.
                if (pref.getUserId().equals(String.valueOf(post.getPoster().getId()))) {
                    holder.postCheerBtn.setVisibility(GONE);
                    holder.postNotCoolBtn.setVisibility(GONE);
                } else {
                    holder.postCheerBtn.setVisibility(VISIBLE);
                    holder.postNotCoolBtn.setVisibility(VISIBLE);
                }

                // A tap on the text or the whole row first reports the position to the optional
                // listener. It then always opens FullPostActivity with the post id as a string
                // extra named postId.
                holder.postDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (onItemClickedListener != null) {
                            onItemClickedListener.OnItemClicked(holder.getAdapterPosition());
                        }
                            Intent intent = new Intent(context, FullPostActivity.class);
                            intent.putExtra("postId", "" + post.getPostId());
                            context.startActivity(intent);

                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (onItemClickedListener != null) {
                            onItemClickedListener.OnItemClicked(holder.getAdapterPosition());
                        }
                        Intent intent = new Intent(context, FullPostActivity.class);
                        intent.putExtra("postId", "" + post.getPostId());
                        context.startActivity(intent);

                    }
                });

                // All media sections start hidden, and each check below only turns on its own
                // section. When a post carries several kinds, the one handled last wins: video
                // over link card over images.
                holder.mediaLayout.setVisibility(VISIBLE);
                holder.frameLayout.setVisibility(GONE);
                holder.cadLayout.setVisibility(GONE);
                holder.youtubeLayout.setVisibility(GONE);
                holder.mediaLayout.setVisibility(GONE);

                // loadImages clears and rebuilds frameLayout for this post's image count.
                if (post.getPostImages() != null) {
                    // post has attached images
                    holder.mediaLayout.setVisibility(VISIBLE);
                    holder.webViewLayout.setVisibility(GONE);
                    holder.youtubeLayout.setVisibility(GONE);
                    holder.cadLayout.setVisibility(GONE);
                    holder.frameLayout.setVisibility(VISIBLE);
                    loadImages(holder, post);
                }

                // Fills the title, description, domain and image of the link card. The tap that
                // opens the link's URL is attached once in the ViewHolder constructor, not here.
                if (post.getLinkCard() != null) {
                    holder.webViewLayout.setVisibility(GONE);
                    holder.mediaLayout.setVisibility(VISIBLE);
                    holder.cadLayout.setVisibility(VISIBLE);
                    holder.frameLayout.setVisibility(GONE);
                    holder.card.setVisibility(VISIBLE);
                    holder.cardDesc.setText(post.getLinkCard().getDescription());
                    holder.cardTitle.setText(post.getLinkCard().getTitle());
                    holder.cardDomain.setText(post.getLinkCard().getDomain());
                    GlideApp.with(context).load(post.getLinkCard().getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.cardImg);
                } else {
                    holder.cadLayout.setVisibility(GONE);
                    holder.card.setVisibility(GONE);
                }


                // YouTube videos show a thumbnail that opens the full-screen player. Vimeo,
                // Dailymotion and Streamable are embedded as an iframe in the row's WebView. The
                // provider is compared by exact, case-sensitive string.
                if (post.getVideoCard() != null) {
                    holder.cadLayout.setVisibility(GONE);
                    holder.frameLayout.setVisibility(GONE);
                    holder.mediaLayout.setVisibility(VISIBLE);

                    if (post.getVideoCard().getProvider().equals("youtube")) {
                        holder.webViewLayout.setVisibility(GONE);
                        holder.youtubeLayout.setVisibility(VISIBLE);

                        // Captured by the thumbnail listener, so a tap plays the video that was
                        // bound to this row.
                        String videoId = post.getVideoCard().getVideoId();
                        GlideApp.with(context).load(post.getVideoCard().getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.youtubeThumbnail);
                        holder.youtubeThumbnail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                FullScreenYoutubePlayer.start(activity, videoId);
                            }
                        });
                        holder.youtubeTitle.setText(post.getVideoCard().getTitle());
                        holder.youtubeDescription.setText(post.getVideoCard().getDescription());
                        holder.youtubeDomain.setText(post.getVideoCard().getDomain());

                    } else if (post.getVideoCard().getProvider().equals("vimeo")) {
                        holder.webViewLayout.setVisibility(VISIBLE);
                        holder.youtubeLayout.setVisibility(GONE);
                        String videoId = post.getVideoCard().getVideoId();
                        // Uri.encode percent-encodes the video id, so characters such as '/', '?',
                        // '&' or '"' cannot change the iframe's path, query or src attribute. The
                        // markup is loaded as UTF-8 text/html with a base URL, which keeps those
                        // escapes as written, and the player URL asks for autoplay.
                        holder.webView.loadDataWithBaseURL(null, "<iframe width=\"100%\" height=\"220\"" +
                                " src=\"https://player.vimeo.com/video/" + Uri.encode(videoId) + "?autoplay=1&loop=1&showinfo=0\" " +
                                "frameborder=\"0\" webkitallowfullscreen mozallowfullscreen allowfullscreen></iframe>\n", "text/html", "utf-8", null);

                    } else if (post.getVideoCard().getProvider().equals("dailymotion")) {
                        // Embeds the same way as the Vimeo branch, with Dailymotion's embed path
                        // and its own query flags. The id is percent-encoded in the same way.
                        holder.webViewLayout.setVisibility(VISIBLE);
                        holder.youtubeLayout.setVisibility(GONE);
                        String videoId = post.getVideoCard().getVideoId();
                        holder.webView.loadDataWithBaseURL(null, "<iframe width=\"100%\" height=\"220\"" +
                                        " src=\"https://www.dailymotion.com/embed/video/" + Uri.encode(videoId) + "?autoplay=1&related=0&social=0\" " +
                                "frameborder=\"0\" webkitallowfullscreen mozallowfullscreen allowfullscreen\" flashVars=”autoStart=1\">" +
                                "</iframe>\n", "text/html", "utf-8", null);
                    } else if (post.getVideoCard().getProvider().equals("streamable")) {
                        // Streamable embed with autoplay in the query and iframe scrolling turned
                        // off. The id is percent-encoded as in the other branches.
                        holder.webViewLayout.setVisibility(VISIBLE);
                        holder.youtubeLayout.setVisibility(GONE);
                        String videoId = post.getVideoCard().getVideoId();
                        holder.webView.loadDataWithBaseURL(null, "<iframe width=\"100%\" height=\"220\"" +
                                        " src=\"https://streamable.com/" + Uri.encode(videoId) + "?autoplay=1\" " +
                                "frameborder=\"0\" scrolling=\"no\" allowfullscreen></iframe>\n", "text/html", "utf-8", null);
                    }
                }

                // The poster and its avatar path are required. Both are used below without a null
                // check, as the poster already is in the own-post check above.
                Poster poster = post.getPoster();
                // Each flag is shown only when its logo path is present. flagsLayout hides when
                // both are missing, so an empty row of flags takes no space.
                if (poster.getTeamLogo() != null) {
                    holder.postTeamFlag.setVisibility(VISIBLE);
                    String flagUrl = "https://www.supporterhub.example/" + poster.getTeamLogo().replace("{SIZE}", "64");
                    GlideApp.with(context).load(flagUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.postTeamFlag);
                } else
                    holder.postTeamFlag.setVisibility(GONE);

                if (poster.getNatTeamLogo() != null) {
                    holder.postCountryFlag.setVisibility(VISIBLE);
                    String flagUrl = "https://www.supporterhub.example/" + poster.getNatTeamLogo().replace("{SIZE}", "64");
                    GlideApp.with(context).load(flagUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.postCountryFlag);
                } else
                    holder.postCountryFlag.setVisibility(GONE);

                if (poster.getTeamLogo() == null && poster.getNatTeamLogo() == null)
                    holder.flagsLayout.setVisibility(GONE);
                else
                    holder.flagsLayout.setVisibility(VISIBLE);

                String avatar = "https://www.supporterhub.example/" + poster.getAvatar().replace("{SIZE}", "120");
                GlideApp.with(context).load(avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.postUserAvatar);

                // The avatar and the name both open the poster's profile. Each call builds a new
                // listener that captures the poster id as a string.
                holder.postUserAvatar.setOnClickListener(getUserProfileActivityListener("" + poster.getId()));
                holder.postUsername.setOnClickListener(getUserProfileActivityListener("" + poster.getId()));

                if (poster.getName() != null) {
                    holder.postUsername.setText(poster.getName());
                    holder.postUsername.setVisibility(VISIBLE);
                } else
                    holder.postUsername.setVisibility(GONE);

                holder.postTime.setText("- " + post.getDate());

                // A zero count is set INVISIBLE, not GONE, so the stats row keeps its layout. The
                // same rule is applied again further down, after the interaction state is known.
                if (post.getCheers() == 0)
                    holder.postIcCheer.setVisibility(INVISIBLE);
                else {
                    holder.postIcCheer.setVisibility(VISIBLE);
                    holder.postIcCheer.setText("" + post.getCheers());
                }

                if (post.getYellows() == 0) {
                    holder.postIcYellow.setVisibility(INVISIBLE);
                } else {
                    holder.postIcYellow.setVisibility(VISIBLE);
                    holder.postIcYellow.setText("" + post.getYellows());
                }

                // The menu appears only when the server sends button labels. Each label becomes an
                // item whose id and order are its index in the list.
                if (post.getMenuButtons() != null) {
                    holder.postMoreAction.setVisibility(VISIBLE);
                    holder.postMoreAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PopupMenu menu = new PopupMenu(context, view);
                            for (int i = 0; i < post.getMenuButtons().size(); i++)
                                menu.getMenu().add(0, i, i, post.getMenuButtons().get(i));
                            menu.show();
                            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {

                                    // Items are matched by their exact label, so only "Edit" and
                                    // "Delete" do anything. Any other label returns false.
                                    if (item.getTitle().equals("Edit")) {
                                        if (onEditClickedListener != null) {
                                            onEditClickedListener.OnEditClicked(holder.getAdapterPosition());
                                        }

                                        // Opens NewPostActivity in "edit" mode with the post's
                                        // plain text. The first image's full path is passed only
                                        // when the post has neither a video nor a link card and
                                        // does have images. Otherwise null is passed.
                                        VideoCard videoCard = post.getVideoCard();
                                        if ((videoCard != null || post.getLinkCard() != null)) {
                                            if (post.getVideoCard() != null)
                                                NewPostActivity.start(activity, post.getPostId(),
                                                        post.getPlain_text(), null, "edit");
                                            else if (post.getLinkCard() != null)
                                                NewPostActivity.start(activity, post.getPostId(),
                                                        post.getPlain_text(), null, "edit");
                                        } else
                                            NewPostActivity.start(activity, post.getPostId(),
                                                    post.getPlain_text(), post.getPostImages() != null ? post.getPostImages().get(0).getFull() : null, "edit");

                                        return true;

                                    } else if (item.getTitle().equals("Delete")) {
                                        deleteAPost(holder, post);
                                        return true;
                                    } else
                                        return false;
                                }
                            });
                        }
                    });
                } else
                    holder.postMoreAction.setVisibility(GONE);

                // The comment list is emptied and redrawn before it is refilled, so a recycled row
                // never shows the previous post's comments.
                holder.commentList.clear();
                holder.adapter.notifyDataSetChanged();

                if (post.getComments() != null) {

                    // Shows at most the first three comments. For example, with 5 comments,
                    // indices 0 to 2 are shown inline and the "View All Comments" link appears.
                    // With 2 comments, both are shown and the link stays hidden.
                    if (post.getComments().size() == 1)
                        holder.commentList.addAll(post.getComments().subList(0, 1));
                    else if (post.getComments().size() == 2)
                        holder.commentList.addAll(post.getComments().subList(0, 2));
                    else if (post.getComments().size() > 2)
                        holder.commentList.addAll(post.getComments().subList(0, 3));
                    holder.adapter.notifyDataSetChanged();
                }

                if (post.getComments() != null) {

                    // The link only appears when there are more than three comments, since three
                    // already fit inline.
                    holder.showCommentsTxt.setVisibility(post.getComments().size() > 3 ? VISIBLE : GONE);
                    holder.showCommentsTxt.setText("View All Comments");
                    // Reports the position to the optional listener, then opens FullPostActivity
                    // for the post at the holder's current position.
                    holder.showCommentsTxt.setOnClickListener(new View.OnClickListener() {
                        boolean isOpen = false;
                        @Override
                        public void onClick(View v) {

                            if (onItemClickedListener != null) {
                                onItemClickedListener.OnItemClicked(holder.getAdapterPosition());
                            }

                            if (isOpen) {

                                Intent intent = new Intent(context, FullPostActivity.class);
                                intent.putExtra("postId", String.valueOf(posts.get(holder.getAdapterPosition()).getPostId()));
                                context.startActivity(intent);

                                isOpen = false;
                            } else {
                                Intent intent = new Intent(context, FullPostActivity.class);
                                intent.putExtra("postId", String.valueOf(posts.get(holder.getAdapterPosition()).getPostId()));
                                context.startActivity(intent);

                                isOpen = true;
                            }
                        }
                    });

                } else {
                    holder.showCommentsTxt.setVisibility(GONE);
                }

                // The comment button opens the full post, which reads the post at click time by
                // adapter position.
                holder.postCommentBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (onItemClickedListener != null) {
                            onItemClickedListener.OnItemClicked(holder.getAdapterPosition());
                        }

                        Intent intent = new Intent(context, FullPostActivity.class);
                        intent.putExtra("postId", String.valueOf(posts.get(holder.getAdapterPosition()).getPostId()));
                        context.startActivity(intent);
                    }
                });

                // When the map holds 1 or 2 for this post, the buttons are redrawn to that choice.
                // A missing entry or 0 leaves the neutral drawables from the top of the method.
                if (!(map.get(post.getPostId()) == null || map.get(post.getPostId()) == 0)) {
                    if (map.get(post.getPostId()) == 1) {
                        // if original cheer was cool then change a state
                        drawableChanger(R.drawable.ic_fanhall_cheer_active ,holder.postCheerBtn);
                        drawableChanger(R.drawable.ic_fanhall_grey_card ,holder.postNotCoolBtn);

                    } else if (map.get(post.getPostId()) == 2) {
                        // if original cheer was not cool then change a state
                        drawableChanger(R.drawable.ic_fanhall_cheer_inactive ,holder.postCheerBtn);
                        drawableChanger(R.drawable.ic_fanhall_yellow_card ,holder.postNotCoolBtn);
                    }
                }
                // Shows each count label only when its count is non-zero, and writes both counts
                // even when hidden.
                holder.postIcCheer.setVisibility(INVISIBLE);
                holder.postIcYellow.setVisibility(INVISIBLE);

                if (post.getCheers() != 0)
                    holder.postIcCheer.setVisibility(VISIBLE);

                if (post.getYellows() != 0)
                    holder.postIcYellow.setVisibility(VISIBLE);

                holder.postIcCheer.setText("" + post.getCheers());
                holder.postIcYellow.setText("" + post.getYellows());
                // The server's interaction takes priority. "c" or "y" (matched as the whole
                // string) draws that choice, records it as originalCheer 1 or 2 and stores it in
                // the map. Any other value, or none, resets the buttons, sets originalCheer to 0
                // and sets the interaction to "". The tap handlers compare against exactly these
                // three states.
                if (post.getUserInteraction() != null) {
                    String interaction = post.getUserInteraction();
                    if (interaction.matches("c")) {
                        drawableChanger(R.drawable.ic_fanhall_cheer_active ,holder.postCheerBtn);
                        drawableChanger(R.drawable.ic_fanhall_grey_card ,holder.postNotCoolBtn);

                        posts.get(position).setOriginalCheer(1);
                        map.put(post.getPostId(), 1);
                    } else if (interaction.matches("y")) {
                        drawableChanger(R.drawable.ic_fanhall_cheer_inactive ,holder.postCheerBtn);
                        drawableChanger(R.drawable.ic_fanhall_yellow_card ,holder.postNotCoolBtn);

                        posts.get(position).setOriginalCheer(2);
                        map.put(post.getPostId(), 2);
                    } else {
                        drawableChanger(R.drawable.ic_fanhall_cheer_inactive ,holder.postCheerBtn);
                        drawableChanger(R.drawable.ic_fanhall_grey_card ,holder.postNotCoolBtn);

                        posts.get(position).setOriginalCheer(0);
                        post.setUserInteraction("");
                    }
                } else {
                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive ,holder.postCheerBtn);
                    drawableChanger(R.drawable.ic_fanhall_grey_card ,holder.postNotCoolBtn);

                    posts.get(position).setOriginalCheer(0);
                    post.setUserInteraction("");
                }
                // Counts are taken at bind time, before any tap, and choose which listener set is
                // attached below.
                final float DEFAULT_CHEER = post.getCheers();
                final float DEFAULT_YELLOW = post.getYellows();

                // An empty token means no logged-in user, so both rating buttons open the login
                // dialog instead of sending a request.
                if (pref.getUserToken().matches("")) {
                    holder.postCheerBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewsUtils.loginDialog(context);
                        }
                    });
                    holder.postNotCoolBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewsUtils.loginDialog(context);
                        }
                    });
                } else {
                    // A local choice in the map shows the count plus one, unless the server's
                    // count already includes it. For example, with cheers 4 and map value 1,
                    // originalCheer 0 shows "5" and originalCheer 1 shows "4". The interaction is
                    // then set to match, so the next tap toggles from that state.
                    if (map.containsKey(post.getPostId())) {
                        if (map.get(post.getPostId()).equals(1)) {
                            holder.postIcCheer.setText(post.getOriginalCheer() == 1 ? "" + post
                                    .getCheers() : "" + (post.getCheers() + 1));
                            holder.postIcCheer.setVisibility(VISIBLE);
                            post.setUserInteraction("c");
                        } else if (map.get(post.getPostId()).equals(2)) {
                            holder.postIcYellow.setText(post.getOriginalCheer() == 2 ? "" + post
                                    .getYellows() : "" + (post.getYellows() + 1));
                            holder.postIcYellow.setVisibility(VISIBLE);
                            post.setUserInteraction("y");
                        }
                    }
                    // A post with both counts zero gets zeroZeroListener, and any other post gets
                    // notZeronotZeroListener. Both switch on the interaction in the same three
                    // states.
                    if (DEFAULT_CHEER == 0 && DEFAULT_YELLOW == 0) {
                        zeroZeroListener(post, holder);
                    } else {
                        notZeronotZeroListener(post, holder);
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation before deleting. On Yes, the post is removed from the shared list, the
     * delete is sent with page "fanshall" and the post-detail signature, and the row removal is
     * announced. The local removal does not wait for the server's response.
     */
    private void deleteAPost(ViewHolder holder, Post post) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Delete Post").setMessage("Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                posts.remove(holder.getAdapterPosition());
                deletePost(apiService, "" + post.getPostId(), "fanshall", Signatures.getPostDetailSignature(String.valueOf(post.getPostId())), pref.getUserToken());
                notifyItemRemoved(holder.getAdapterPosition());
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sets the drawable on the start side of the text at its own size and clears the other three
     * sides. Every button and label state change in this adapter goes through here.
     */
    private void drawableChanger(int drawableId, TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, drawableId), null, null, null);
    }

    /**
     * Handlers for a post whose counts were both zero at bind time. Each tap reads the interaction
     * ("" for none, "c" for cheered, "y" for yellow), then updates the drawables, counts and
     * labels at once. It then sends the request and records the new state in the post and the map.
     * A switch sends unCheerPost with a follow-up action, and its callback then sends the new
     * choice.
     */
    private void zeroZeroListener(final Post post, final ViewHolder holder) {

        holder.postCheerBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                final String lastState = post.getUserInteraction();

                if (lastState.matches("")) {
                    // no interaction yet: cheer the post
                    drawableChanger(R.drawable.ic_fanhall_cheer_active ,holder.postCheerBtn);
                    // From no interaction a cheer adds one, for example 0 to 1, and the label is
                    // shown.
                    int newCheersValue = post.getCheers() + 1;
                    post.setCheers(newCheersValue);
                    holder.postIcCheer.setText("" + newCheersValue);
                    holder.postIcCheer.setVisibility(VISIBLE);

                    cheerPost(apiService, "" + post.getPostId(), "fanshall", "c", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken());
                    post.setUserInteraction("c");
                    map.put(post.getPostId(), 1);
                } else if (lastState.matches("c")) {
                    // already cheered: remove the cheer
                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive ,holder.postCheerBtn);

                    // Removing the cheer sets the stored count to 0 and hides the label. The
                    // action sent, "z", is neither "c" nor "y", so unCheerPost sends no follow-up.
                    int NEW_CHEER = post.getCheers();
                    post.setCheers(0);
                    holder.postIcCheer.setText("" + NEW_CHEER);
                    holder.postIcCheer.setVisibility(INVISIBLE);

                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "c", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "z");
                    post.setUserInteraction("");
                    map.put(post.getPostId(), 0);

                } else if (lastState.matches("y")) {

                    // Switching from yellow to cheer: the cheer count goes up by one, the yellow
                    // count is set to 0 and its label is hidden.
                    drawableChanger(R.drawable.ic_fanhall_cheer_active ,holder.postCheerBtn);
                    drawableChanger(R.drawable.ic_fanhall_grey_card ,holder.postNotCoolBtn);

                    int newCheersValue = post.getCheers() + 1;
                    holder.postIcCheer.setText("" + newCheersValue);
                    post.setCheers(newCheersValue);

                    int newYellowValue = post.getYellows();
                    post.setYellows(0);
                    holder.postIcYellow.setText("" + newYellowValue);

                    holder.postIcCheer.setVisibility(VISIBLE);
                    holder.postIcYellow.setVisibility(INVISIBLE);

                    // Removes the yellow card with interaction "y". Action "c" makes unCheerPost
                    // send the cheer once that call returns a non-401 response.
                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "y", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "c");
                    post.setUserInteraction("c");
                    map.put(post.getPostId(), 1);
                }
            }
        });


        // Yellow-card button, mirroring the cheer button. From none it adds a card, from "c" it
        // switches, and from "y" it removes the card.
        holder.postNotCoolBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                final String lastState = post.getUserInteraction();
                if (lastState.matches("")) {
                    // no interaction yet: give a yellow card
                    drawableChanger(R.drawable.ic_fanhall_yellow_card ,holder.postNotCoolBtn);

                    int newYellowValue = post.getYellows() + 1;
                    post.setYellows(newYellowValue);
                    holder.postIcYellow.setText("" + newYellowValue);
                    holder.postIcYellow.setVisibility(VISIBLE);


                    cheerPost(apiService, "" + post.getPostId(), "fanshall", "y", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken());
                    post.setUserInteraction("y");
                    map.put(post.getPostId(), 2);
                } else if (lastState.matches("c")) {

                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive ,holder.postCheerBtn);
                    drawableChanger(R.drawable.ic_fanhall_yellow_card ,holder.postNotCoolBtn);

                    // The cheer label keeps the old value as text but is hidden, while the stored
                    // cheer count is set to 0.
                    int cheersValue = post.getCheers();
                    holder.postIcCheer.setText("" + cheersValue);

                    int newYellowValue = post.getYellows() + 1;
                    post.setYellows(newYellowValue);
                    post.setCheers(0);
                    holder.postIcYellow.setText("" + newYellowValue);

                    holder.postIcCheer.setVisibility(INVISIBLE);
                    holder.postIcYellow.setVisibility(VISIBLE);

                    // Removes the cheer with interaction "c". Action "y" then makes unCheerPost
                    // send the yellow card after a non-401 response.
                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "c", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "y");
                    post.setUserInteraction("y");
                    map.put(post.getPostId(), 2);

                } else if (lastState.matches("y")) {

                    drawableChanger(R.drawable.ic_fanhall_grey_card ,holder.postNotCoolBtn);

                    int yellowValue = post.getYellows();
                    post.setYellows(0);
                    holder.postIcYellow.setText("" + yellowValue);
                    holder.postIcYellow.setVisibility(INVISIBLE);

                    // An empty action means only the removal is sent, with no follow-up cheer or
                    // card.
                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "y", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "");
                    post.setUserInteraction("");
                    map.put(post.getPostId(), 0);

                }
            }
        });

    }

    /**
     * Handlers for a post that had at least one cheer or yellow card at bind time. Counts change
     * by exactly one in each direction, and each label hides when its count reaches 0. For
     * example, with cheers 3, yellows 1 and state "y", a cheer tap gives 4 and 0, hides the yellow
     * label, and sends a yellow removal followed by a cheer.
     */
    private void notZeronotZeroListener(final Post post, final ViewHolder holder) {
        // Label visibility is set again from the current counts before any tap: hidden at zero,
        // shown otherwise.
        holder.postIcCheer.setVisibility(post.getCheers() == 0 ? INVISIBLE : VISIBLE);
        holder.postIcYellow.setVisibility(post.getYellows() == 0 ? INVISIBLE : VISIBLE);

        holder.postCheerBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"NewApi","SetTextI18n"})
            @Override
            public void onClick(View v) {

                final String lastState = post.getUserInteraction();

                if (lastState.matches("")) {
                    // no interaction yet: cheer the post
                    drawableChanger(R.drawable.ic_fanhall_cheer_active ,holder.postCheerBtn);

                    int newCheersValue = post.getCheers() + 1;
                    post.setCheers(newCheersValue);
                    holder.postIcCheer.setText("" + newCheersValue);
                    holder.postIcCheer.setVisibility(newCheersValue == 0 ? INVISIBLE : VISIBLE);

                    cheerPost(apiService, "" + post.getPostId(), "fanshall", "c", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken());
                    post.setUserInteraction("c");
                    map.put(post.getPostId(), 1);

                } else if (lastState.matches("c")) {
                    // already cheered: remove the cheer
                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive ,holder.postCheerBtn);

                    // Taking back a cheer lowers the count by one. For example, 3 becomes 2, and 1
                    // becomes 0, which hides the label.
                    int NEW_CHEER = post.getCheers() - 1;
                    post.setCheers(NEW_CHEER);
                    holder.postIcCheer.setText("" + NEW_CHEER);
                    holder.postIcCheer.setVisibility(NEW_CHEER == 0 ? INVISIBLE : VISIBLE);

                    // An empty action leaves unCheerPost with no follow-up request.
                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "c", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "");
                    post.setUserInteraction("");
                    map.put(post.getPostId(), 0);

                } else if (lastState.matches("y")) {
                    // switch from yellow card to cheer

                    drawableChanger(R.drawable.ic_fanhall_cheer_active ,holder.postCheerBtn);
                    drawableChanger(R.drawable.ic_fanhall_grey_card ,holder.postNotCoolBtn);

                    // Switching from yellow to cheer moves one vote between the counts. For
                    // example, cheers 2 and yellows 1 become 3 and 0.
                    int NEW_CHEER = post.getCheers() + 1;
                    int NEW_YELLOW = post.getYellows() - 1;

                    post.setCheers(NEW_CHEER);
                    post.setYellows(NEW_YELLOW);

                    holder.postIcCheer.setText("" + NEW_CHEER);
                    holder.postIcYellow.setText("" + NEW_YELLOW);

                    holder.postIcCheer.setVisibility(NEW_CHEER == 0 ? INVISIBLE : VISIBLE);
                    holder.postIcYellow.setVisibility(NEW_YELLOW == 0 ? INVISIBLE : VISIBLE);

                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "y", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "c");
                    post.setUserInteraction("c");
                    map.put(post.getPostId(), 1);
                }
            }
        });

        holder.postNotCoolBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"NewApi","SetTextI18n"})
            @Override
            public void onClick(View v) {

                final String lastState = post.getUserInteraction();

                if (lastState.matches("")) {
                    // no interaction yet: give a yellow card
                    drawableChanger(R.drawable.ic_fanhall_yellow_card ,holder.postNotCoolBtn);

                    int newYellowValue = post.getYellows() + 1;
                    post.setYellows(newYellowValue);
                    holder.postIcYellow.setText("" + newYellowValue);
                    holder.postIcYellow.setVisibility(newYellowValue == 0 ? INVISIBLE : VISIBLE);

                    cheerPost(apiService, "" + post.getPostId(), "fanshall", "y", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken());
                    post.setUserInteraction("y");
                    map.put(post.getPostId(), 2);

                } else if (lastState.matches("c")) {
                    // navigate cool to not cool
                    drawableChanger(R.drawable.ic_fanhall_yellow_card ,holder.postNotCoolBtn);
                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive ,holder.postCheerBtn);

                    // Switching from cheer to yellow moves one vote the other way. For example,
                    // cheers 1 and yellows 0 become 0 and 1, which hides the cheer label and shows
                    // the yellow one.
                    final int NEW_YELLOW = post.getYellows() + 1;
                    final int NEW_CHEER = post.getCheers() - 1;
                    post.setYellows(NEW_YELLOW);
                    post.setCheers(NEW_CHEER);

                    holder.postIcYellow.setText("" + NEW_YELLOW);
                    holder.postIcCheer.setText("" + NEW_CHEER);

                    holder.postIcYellow.setVisibility(NEW_YELLOW == 0 ? INVISIBLE : VISIBLE);
                    holder.postIcCheer.setVisibility(NEW_CHEER == 0 ? INVISIBLE : VISIBLE);

                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "c", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "y");
                    post.setUserInteraction("y");
                    map.put(post.getPostId(), 2);

                } else if (lastState.matches("y")) {

                    drawableChanger(R.drawable.ic_fanhall_grey_card ,holder.postNotCoolBtn);

                    // Taking back a yellow card lowers the count by one. Action "z" is neither "c"
                    // nor "y", so no follow-up is sent.
                    int newYellowValue = post.getYellows() - 1;
                    post.setYellows(newYellowValue);
                    holder.postIcYellow.setText("" + newYellowValue);
                    holder.postIcYellow.setVisibility(newYellowValue == 0 ? INVISIBLE : VISIBLE);

                    unCheerPost(apiService, "" + post.getPostId(), "fanshall", "y", Signatures.getPostInteractionSignature(String.valueOf(post.getPostId())), pref.getUserToken(), "z");
                    post.setUserInteraction("");
                    map.put(post.getPostId(), 0);

                }

            }
        });
    }

    /**
     * Row count comes from the shared list, so a removal in deleteAPost changes it as soon as the
     * post is removed.
     */
    @Override
    public int getItemCount() {
        if (posts != null)
            return posts.size();
        else
            return 20;
    }

    /**
     * Returns the default type, so every row uses the one rc_item_fanhall layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.cadLayout)
        RelativeLayout cadLayout;
        @BindView(R.id.card)
        ViewGroup card;

        @BindView(R.id.card_desc)
        TextView cardDesc;

        @BindView(R.id.card_domain)
        TextView cardDomain;

        @BindView(R.id.card_img)
        ImageView cardImg;

        @BindView(R.id.card_title)
        TextView cardTitle;

        @BindView(R.id.commentsRv)
        RecyclerView recyclerView;

        @BindView(R.id.flagsLayout)
        ViewGroup flagsLayout;

        @BindView(R.id.imgframe)
        FrameLayout frameLayout;

        @BindView(R.id.gifLoading)
        ProgressBar gifLoading;

        @BindView(R.id.gifPlayButton)
        ImageView gifPlayButton;

        @BindView(R.id.layoutt)
        RelativeLayout mediaLayout;

        @BindView(R.id.post_ic_cheer)
        TextView postIcCheer;

        @BindView(R.id.post_ic_yellow)
        TextView postIcYellow;

        @BindView(R.id.post_cheer_btn)
        TextView postCheerBtn;

        @BindView(R.id.post_comment_btn)
        TextView postCommentBtn;

        @BindView(R.id.post_country_flag)
        ImageView postCountryFlag;

        @BindView(R.id.post_desc)
        TextView postDesc;

        @BindView(R.id.post_more_action)
        ImageButton postMoreAction;

        @BindView(R.id.post_not_cool_btn)
        TextView postNotCoolBtn;

        @BindView(R.id.post_team_flag)
        ImageView postTeamFlag;

        @BindView(R.id.post_time)
        TextView postTime;

        @BindView(R.id.post_user_avatar)
        CircleImageView postUserAvatar;

        @BindView(R.id.post_username)
        TextView postUsername;

        @BindView(R.id.show_comments_txt)
        TextView showCommentsTxt;

        @BindView(R.id.webView)
        WebView webView;

        @BindView(R.id.webViewLayout)
        ViewGroup webViewLayout;

        @BindView(R.id.post_card)
        ViewGroup post_card;

        @BindView(R.id.topDetails)
        ViewGroup topDetails;

        @BindView(R.id.post_header)
        ViewGroup header;

        @BindView(R.id.statsLayout)
        ViewGroup statsLayout;

        @BindView(R.id.youtubeLayout)
        ViewGroup youtubeLayout;

        @BindView(R.id.youtubeThumbnail)
        ImageView youtubeThumbnail;

        @BindView(R.id.youtubeTitle)
        TextView youtubeTitle;

        @BindView(R.id.youtubeDescription)
        TextView youtubeDescription;

        @BindView(R.id.youtubeDomain)
        TextView youtubeDomain;

        @BindView(R.id.sharedLayout)
        ViewGroup sharedLayout;

        @BindView(R.id.original_poster_image)
        CircleImageView originalPosterImage;

        @BindView(R.id.original_poster_username)
        TextView originalPosterUserName;

        @BindView(R.id.original_poster_time)
        TextView originalPosterTime;

        /**
         * Inline comments for the current row. The same list object is handed to CommentsAdapter,
         * so onBindViewHolder refills it in place and notifies that adapter.
         */
        private List<Comment> commentList = new ArrayList<>();


        /**
         * Built once per holder in the constructor and reused on every bind, so the comments list
         * only has its data replaced.
         */
        CommentsAdapter adapter;

        /**
         * Runs once per inflated row. The listeners and settings set here stay on the row through
         * every rebind, while per-post listeners are set in onBindViewHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // Must come first, because every field used below is null until ButterKnife binds it.
            ButterKnife.bind(this,itemView);

            // Opens the link card's URL with ACTION_VIEW. The post is looked up at click time by
            // the current adapter position, so the tap follows whatever post the row now shows.
            cadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(posts.get(getAdapterPosition()).getLinkCard().getUrl()));
                    view.getContext().startActivity(intent);
                }
            });

            // Makes links in the HTML text clickable, and also lets the text view handle the
            // touches on them.
            postDesc.setMovementMethod(LinkMovementMethod.getInstance());
            // JavaScript is on for the embedded video players. Returning false from
            // shouldOverrideUrlLoading keeps any navigation inside this WebView instead of handing
            // it to another app.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                                         @Override
                                         public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                             return false;
                                         }
                                     }
            );
            // The inner list is laid out vertically. Nested scrolling is off so that scrolling
            // over it moves the outer feed.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setNestedScrollingEnabled(false);
            // The comments adapter gets both activities, the shared comment list, and the page
            // name "fanshall".
            adapter = new CommentsAdapter(activity, context, commentList,"fanshall");
            recyclerView.setAdapter(adapter);
        }


    }

    /**
     * Builds a fresh listener that opens the poster's profile with the user id and IntentSource
     * "posts".
     */
    private View.OnClickListener getUserProfileActivityListener(String id) {

        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra("userId", id);
                intent.putExtra("IntentSource", "posts");
                context.startActivity(intent);
            }

        };
    }

    /**
     * Rebuilds the image area from scratch, sized to the screen width in pixels. One image fills
     * the width. Two sit side by side, each width/2 by 400. Three or more show the first three (a
     * tall left image and two stacked right), and a "+ N" label is added when there are more than
     * three.
     */
    private void loadImages(final ViewHolder holder, final Post post) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // width minus margins, used for the "+ N" label
        int innerWidth = width - 20;

            Log.d("Width is", String.valueOf(innerWidth));
            Log.d("Width is", String.valueOf(width));

        int imageCount = post.getPostImages().size();
        // Removes the image views added on earlier binds of this recycled holder before new ones
        // are added.
        holder.frameLayout.removeAllViews();

        // Holds the preview and full path of every image, including those past the third, so the
        // slideshow can page through all of them.
        final ArrayList<Image> images = new ArrayList<>();
        for (PostImage postImage : post.getPostImages()){
            images.add(new Image(postImage.getPreview(),postImage.getFull()));
        }

        if (imageCount == 1) {

            String postImage = "https://www.supporterhub.example/" + post.getPostImages().get(0).getPreview();
            final ImageView imageView = new ImageView(context);
            imageView.setPadding(0, 5, 0, 0);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            holder.frameLayout.addView(imageView);

            // A URL the helper treats as a GIF loads its preview as animated. The spinner shows
            // while loading, and once Glide reports the resource ready, the spinner hides and the
            // play button is brought to the front.
            if(ViewsUtils.isGif(postImage)){

                    holder.gifPlayButton.bringToFront();
                    holder.frameLayout.addView(holder.gifPlayButton);
                    holder.frameLayout.addView(holder.gifLoading);

                holder.gifLoading.setVisibility(VISIBLE);
                    holder.gifPlayButton.setVisibility(GONE);
                    GlideApp.with(context)
                            .asGif()
                            .load(postImage)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide carry on with its normal failure
                                    // handling for the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.gifLoading.setVisibility(GONE);
                                    if(ViewsUtils.isGif(postImage)) {
                                        holder.gifPlayButton.setVisibility(VISIBLE);
                                        holder.gifPlayButton.bringToFront();
                                    }
                                    return false;
                                }
                            })
                            .into(imageView);

                } else {
                holder.gifLoading.setVisibility(VISIBLE);
                    holder.gifPlayButton.setVisibility(GONE);
                    GlideApp.with(context).load(postImage).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.gifLoading.setVisibility(GONE);
                            return false;
                        }
                    }).into(imageView);
                }


            // A tap on a GIF switches between the full animation and the preview, using the
            // adapter-wide gifIsPlaying flag. A tap on a still image opens the slideshow at image
            // 0.
            holder.frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ViewsUtils.isGif(postImage)){
                        if(!gifIsPlaying){
                            holder.gifLoading.setVisibility(VISIBLE);
                            holder.gifPlayButton.setVisibility(GONE);
                            String fullPostImage= "https://www.supporterhub.example/" + post.getPostImages().get(0).getFull();

                            // The full GIF is cached as source data only (DATA), while the first
                            // preview load used ALL.
                            GlideApp.with(context)
                                    .asGif()
                                    .load(fullPostImage)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .listener(new RequestListener<GifDrawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                            holder.gifLoading.setVisibility(GONE);
                                            return false;
                                        }
                                    })
                                    .into(imageView);
                            gifIsPlaying = true;
                        } else {
                            // Going back to the preview shows the play button again and reloads
                            // the preview path into the same view.
                            holder.gifPlayButton.setVisibility(VISIBLE);
                            holder.gifLoading.setVisibility(VISIBLE);
                            String postImage = "https://www.supporterhub.example/" + post.getPostImages().get(0).getPreview();

                            GlideApp.with(context)
                                    .asGif()
                                    .load(postImage)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .listener(new RequestListener<GifDrawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                            holder.gifLoading.setVisibility(GONE);
                                            return false;
                                        }
                                    })
                                    .into(imageView);
                            gifIsPlaying = false;
                        }
                    } else {
                        // The slideshow receives the full image list as "images" and the starting
                        // index as "position".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("images", images);
                        bundle.putInt("position", 0);

                        // show with a transaction adds the dialog fragment under the tag
                        // "slideshow" and commits that transaction itself.
                        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
                        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                        newFragment.setArguments(bundle);
                        newFragment.show(ft, "slideshow");
                    }


                }
            });

        } else if (imageCount == 2) {

            // The play button stays hidden for two or more images, because GIF handling applies
            // only to a single image.
            holder.gifPlayButton.setVisibility(GONE);
            String postImage1 = "https://www.supporterhub.example/" + post.getPostImages().get(0).getPreview();
            String postImage2 = "https://www.supporterhub.example/" + post.getPostImages().get(1).getPreview();

            ImageView imageView = new ImageView(context);
            imageView.setPadding(0, 5, 0, 0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // For example, a width of 1080 gives two tiles of 540 by 400 pixels. The second is
            // moved to x 540 and gets a small left gap from its padding.
            imageView.setLayoutParams(new FrameLayout.LayoutParams(width / 2, 400));

            ImageView imageView1 = new ImageView(context);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView1.setLayoutParams(new FrameLayout.LayoutParams(width / 2, 400));
            imageView1.setX(width / 2);
            imageView1.setPadding(5, 5, 0, 0);

            holder.frameLayout.addView(imageView);
            holder.frameLayout.addView(imageView1);

            GlideApp.with(context).load(postImage1).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            GlideApp.with(context).load(postImage2).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView1);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", images);
                    bundle.putInt("position", 0);

                    FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            });

            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", images);
                    bundle.putInt("position", 1);

                    FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            });
        } else if (imageCount > 2) {
            holder.gifPlayButton.setVisibility(GONE);
            String postImage1 = "https://www.supporterhub.example/" + post.getPostImages().get(0).getPreview();
            String postImage2 = "https://www.supporterhub.example/" + post.getPostImages().get(1).getPreview();
            String postImage3 = "https://www.supporterhub.example/" + post.getPostImages().get(2).getPreview();

            ImageView imageView2 = new ImageView(context);
            imageView2.setPadding(0, 5, 0, 0);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView2.setLayoutParams(new FrameLayout.LayoutParams(width / 2, 400));

            ImageView imageView3 = new ImageView(context);
            imageView3.setX(width / 2);
            imageView3.setPadding(5, 5, 0, 0);
            imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The right column splits 400 pixels into two 200 tiles. For example, at width 1080,
            // image2 is 540×400 at 0,0, image3 is at 540,0 and image4 is at 540,200.
            imageView3.setLayoutParams(new FrameLayout.LayoutParams(width / 2, 200));

            ImageView imageView4 = new ImageView(context);
            imageView4.setX(width / 2);
            imageView4.setY(200);
            imageView4.setPadding(5, 5, 0, 0);
            imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView4.setLayoutParams(new FrameLayout.LayoutParams(width / 2, 200));

            holder.frameLayout.addView(imageView2);
            holder.frameLayout.addView(imageView3);
            holder.frameLayout.addView(imageView4);


            GlideApp.with(context).load(postImage1).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView2);
            GlideApp.with(context).load(postImage2).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView3);
            GlideApp.with(context).load(postImage3).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView4);

            TextView textView = new TextView(context);
            // The label counts the images beyond the third. For example, 5 images give "+ 2". At
            // width 1080 it sits at x 500, y 233, with a size of 530 by 133.
            textView.setText(new Spanny("+ " + (imageCount - 3), new ForegroundColorSpan(Color.LTGRAY)));
            textView.setX((innerWidth / 2)-30);
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setTypeface(null, Typeface.BOLD);
            textView.setY(233);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(40);
            textView.setLayoutParams(new FrameLayout.LayoutParams(innerWidth / 2, 133));

            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", images);
                    bundle.putInt("position", 0);

                    FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            });

            imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", images);
                    bundle.putInt("position", 1);

                    FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            });

            imageView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", images);
                    bundle.putInt("position", 2);

                    FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            });
            // Added last so that it draws over the lower right tile, and only when there are more
            // than three images.
            if (imageCount - 3 != 0)
                holder.frameLayout.addView(textView);

        }
    }

    /**
     * Optional callback that receives the row's adapter position before the adapter opens the full
     * post.
     */
    public interface OnItemClickedListener{
        void OnItemClicked(int position);
    }

    /**
     * Optional callback that receives the row's adapter position before the adapter opens the
     * editor.
     */
    public interface OnEditClickedListener{
        void OnEditClicked(int position);
    }


    /**
     * Sends a cheer ("c") or a yellow card ("y") without blocking. A 401 response logs out through
     * the host activity when one is set, any other code only logs the body, and a network failure
     * is only logged. The counts already changed by the tap handler stay as they are in every
     * case.
     */
    public void cheerPost(FansRepublicService apiService, String postId, String page, String interaction, String signature, String token) {
        Log.d("asas", "cheerPost() postId = [" + postId + "], page = [" + page + "], interaction = [" + interaction + "]");
        apiService.cheerPost(postId, page, interaction, signature, token).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.code() != 401) {
                    Log.d("asas", "cheerPost: " + response.body());
                } else {
                    if (activity != null)
                        ((BaseActivity) activity).logout();
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e("asas", t.toString());
            }
        });

    }

    /**
     * Removes an interaction. On any response other than 401, action "c" or "y" then sends that
     * choice through cheerPost, with the same post id, signature and token. This is how a switch
     * between cheer and yellow is made in two calls.
     */
    public void unCheerPost(FansRepublicService apiService, String postId, String page, String interaction, String signature, String token, String action) {
        Log.d("asas", "unCheerPost() postId = [" + postId + "], page = [" + page + "], interaction = [" + interaction + "], action = [" + action + "]");

        apiService.unCheerPost(postId, page, interaction, signature, token).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.code() != 401) {
                    Log.d("asas", "unCheerPost: " + response.body());
                    // matches is used as an exact comparison here, so "" or "z" sends no second
                    // request.
                    if (action.matches("c")) {
                        cheerPost(apiService, "" + postId, "fanshall", "c", signature, token);
                    } else if (action.matches("y")) {
                        cheerPost(apiService, "" + postId, "fanshall", "y", signature, token);
                    }
                } else {
                    if (activity != null)
                        ((BaseActivity) activity).logout();
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e("asas", t.toString());
            }
        });
    }

    /**
     * Sends the delete request for a post. Only a 401 response has an effect, logging out through
     * the host activity. Other responses and failures are logged, and the row was already removed
     * before this call.
     */
    public void deletePost(FansRepublicService apiService, String postId, String page, String signature, String token) {
        Log.d("xxx", "deleteComment() called with: apiService = [" + apiService + "], postId = [" + postId + "], page = [" + page + "], signature = [" + signature + "]");

        apiService.deletePost(postId, page, signature, token).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.code() != 401) {
                    Log.d("xxx", "deleteComment: " + response.body());
                } else {
                    if (activity != null)
                        ((BaseActivity) activity).logout();
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e("API_ERROR_matches", t.toString());
            }
        });
    }

}
