/*
 * Shows a list of notifications in a RecyclerView, with one row layout per notification kind.
 * getItemViewType turns each item's notifType string, plus the follower count for follows, into a
 * number, and onCreateViewHolder inflates the matching layout and holder for that number.
 * onBindViewHolder picks its branch by the holder's class, fills the views, loads avatars or team
 * logos with Glide and sets a click listener that opens a match, a post, a profile or the main
 * screen. Items are only ever appended through add or addAll, and each insertion is announced. The
 * numbers in getItemViewType and onCreateViewHolder must stay in step, or rows fall back to a
 * placeholder holder that is never filled.
 */
package com.am.fansrepublic.adapter.recycler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.CONST;
import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.FullPostActivity;
import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.activity.UserProfileActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.notifcations.Follower;
import com.am.fansrepublic.model.notifcations.Notification;
import com.am.fansrepublic.model.notifcations.User;
import com.am.fansrepublic.utill.Spanny;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, to scope Glide requests, to build ImageSpans and to start activities
     * from the click listeners.
     */
    final private Context context;
    /**
     * Backing list; an adapter position is simply an index into it. It is assigned once in the
     * constructor and only grows.
     */
    private List<Notification> notificationList;
    /**
     * Supplies the user id that the follow rows put into the profile intent.
     */
    private SharedPreferenceHelper pref;

    /**
     * The list starts empty, so nothing is shown until add or addAll is called.
     */
    public NotificationsAdapter(Context context) {
        this.context = context;
        this.pref = SharedPreferenceHelper.getInstance(context);
        notificationList = new ArrayList<>();
    }

    /**
     * Log tag for the bind trace below; the click listeners log under their own literal tags.
     */
    private static final String TAG = "ttt";

    /**
     * Appends and announces only the new position. For example, with 3 items the new one lands at
     * index 3 and notifyItemInserted(3) binds just that row instead of refreshing the whole list.
     */
    public void add(Notification notification) {
        notificationList.add(notification);
        notifyItemInserted(notificationList.size() - 1);
    }

    /**
     * Delegates to add, so N items cause N separate insert notifications; a null list throws
     * NullPointerException in the for-each.
     */
    public void addAll(List<Notification> notifications) {
        for (Notification notification : notifications) {
            add(notification);
        }
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }


    /**
     * viewType is the number getItemViewType produced for this row. 22 is the several-followers
     * case of "follow", and any other value, including the 0 from the super fallback, inflates
     * R.layout.view into a ViewViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new MatchHolder(LayoutInflater.from(context).inflate(R.layout.rc_notification_match, parent, false));
            case 2:
                return new FollowHolder(LayoutInflater.from(context).inflate(R.layout.rc_notification_follow_one, parent, false));
            case 22:
                return new MultipleHolder(LayoutInflater.from(context).inflate(R.layout.rc_notification_follow_multiple, parent, false));
            case 3:
                return new MatchCommentHolder(LayoutInflater.from(context).inflate(R.layout.rc_notification_match_comment, parent, false));
            case 4:
                return new PostCommentHolder(LayoutInflater.from(context).inflate(R.layout.rc_notification_post_comment, parent, false));
            case 5:
                // Interaction rows reuse the user_profile_interaction layout, which must carry the
                // notify_interaction_* and notify_time ids that interactionHolder binds.
                return new interactionHolder(LayoutInflater.from(context).inflate(R.layout.user_profile_interaction, parent, false));
            case 6:
                return new ShareHolder(LayoutInflater.from(context).inflate(R.layout.rc_notification_share, parent, false));
            case 7:
                return new WelcomeHolder(LayoutInflater.from(context).inflate(R.layout.rc_notification_welcome, parent, false));
        }
        // Reached only when no case above matched; onBindViewHolder has no branch for
        // ViewViewHolder, so this row stays as the layout defines it and gets no click listener.
        return new ViewViewHolder(LayoutInflater.from(context).inflate(R.layout.view, parent, false));

    }

    /**
     * Dispatches on the holder's runtime class rather than on viewType. Every branch first sets
     * the background from getIsNew and then installs a fresh click listener, because a recycled
     * holder would otherwise keep the tint and listener of the item it showed before. Each
     * listener captures the final notification, so a click acts on the item bound most recently.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (notificationList != null) {
            final Notification notification = notificationList.get(position);
            Log.d(TAG, "onBindViewHolder: " + notification);
            if (holder instanceof MatchHolder) {
                MatchHolder notificationViewHolder = (MatchHolder) holder;
                // New notifications get a tinted background and read ones get white; both cases
                // must be set because holders are reused.
                if (notification.getIsNew()) {
                    notificationViewHolder.itemView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                } else {
                    notificationViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                }
                notificationViewHolder.notifyMatchTime.setText(notification.getDate());
                notificationViewHolder.notifyMatchTeamOneName.setText(notification.getTeam1());
                notificationViewHolder.notifyMatchTeamTwoName.setText(notification.getTeam2());
                notificationViewHolder.notifyMatchScore.setText(notification.getScore());
                notificationViewHolder.notifyMatchCompatName.setText(notification.getCompName());

                // The logo path holds a {SIZE} placeholder that is replaced with 64 and prefixed
                // with the site's base URL; for example "logos/{SIZE}/a.png" becomes the base URL
                // plus "logos/64/a.png". A null logo path throws NullPointerException.
                String logo1 = "https://www.app-host.example/" + notification.getLogo1().replace("{SIZE}", "64");
                String logo2 = "https://www.app-host.example/" + notification.getLogo2().replace("{SIZE}", "64");
                // Glide's into on an ImageView cancels any earlier request for that view, so a
                // recycled row does not end up showing the previous item's logo once the slower
                // load finishes. DiskCacheStrategy.ALL keeps both the source and the resized image
                // on disk.
                GlideApp.with(context)
                        .load(logo1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(notificationViewHolder.notifyMatchTeamOneLogo);
                GlideApp.with(context)
                        .load(logo2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(notificationViewHolder.notifyMatchTeamTwoLogo);

                // A final copy lets the anonymous listener reach the holder's itemView and take
                // its Context for the intent.
                final RecyclerView.ViewHolder finalHolder = notificationViewHolder;
                notificationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("ttt", "onBindViewHolder: " + notification);
                        Intent intent = new Intent(finalHolder.itemView.getContext(), MatchDetailsActivity.class);
                        Log.d("xxx", "onClick:matchId:" + notification.getMatchId());
                        // The match screen receives the match id and IntentSource "details"; the
                        // match-comment branch sends the same id with "comments" instead.
                        intent.putExtra("matchId", notification.getMatchId());
                        intent.putExtra("IntentSource", "details");
                        finalHolder.itemView.getContext().startActivity(intent);
                    }
                });

            } else if (holder instanceof FollowHolder) {
                FollowHolder notificationViewHolder = (FollowHolder) holder;
                if (notification.getIsNew()) {
                    notificationViewHolder.itemView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                } else {
                    notificationViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                }

                // Single-follow rows come from getItemViewType returning 2 whenever
                // followers.size() is at most 1, so an empty list also reaches this line, and
                // get(0) then throws IndexOutOfBoundsException.
                Follower follower = notification.getFollowers().get(0);
                notificationViewHolder.notifyTime.setText(notification.getDate());
                notificationViewHolder.notifyFollowOneFollowerName.setText(follower.getName());
                // Avatars use size 120 in the {SIZE} placeholder, while team logos use 64.
                String usrImgUrl = "https://www.app-host.example/" + follower.getAvatar().replace("{SIZE}", "120");

                GlideApp.with(context)
                        .load(usrImgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(notificationViewHolder.notifyFollowOneImg);

                // Opens the profile screen for the id held in SharedPreferenceHelper, not the
                // follower's id, with IntentSource "followers"; the several-followers branch sends
                // the same extras.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("ttt", "onBindViewHolder: " + notification);

                        Intent profileIntent = new Intent(context, UserProfileActivity.class);
                        profileIntent.putExtra("userId", pref.getUserId());
                        profileIntent.putExtra("IntentSource", "followers");
                        context.startActivity(profileIntent);
                    }
                });

            } else if (holder instanceof MultipleHolder) {

                MultipleHolder multipleHolder = (MultipleHolder) holder;

                if (notification.getIsNew()) {
                    multipleHolder.itemView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                } else {
                    multipleHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                }
                multipleHolder.notifyTime.setText(notification.getDate());
                List<Follower> followers = notification.getFollowers();
                // The count comes from the list itself; for example, 3 followers give "You have 3
                // new Followers".
                multipleHolder.notifyFollowMultipleTitle.setText("You have " + followers.size() + " new Followers");

                // A recycled holder still holds the previous item's avatars, so without this clear
                // the images would pile up across binds.
                multipleHolder.notifyFollowMultipleImgsLayout.removeAllViews();

                // Adds one CircleImageView per follower with no upper limit, each loaded
                // independently through Glide.
                for (Follower follower : followers) {

                    CircleImageView image = new CircleImageView(context);
                    String usrImgUrl = "https://www.app-host.example/" + follower.getAvatar().replace("{SIZE}", "120");

                    GlideApp.with(context)
                            .load(usrImgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(image);

                    // 36 by 36 and an end margin of 8 are passed through CONST.dpToPx before use
                    // as pixel sizes.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CONST.dpToPx(36), CONST.dpToPx(36));
                    params.setMarginEnd(CONST.dpToPx(8));

                    image.setLayoutParams(params);

                    multipleHolder.notifyFollowMultipleImgsLayout.addView(image);
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("ttt", "onBindViewHolder: " + notification);

                        Intent profileIntent = new Intent(context, UserProfileActivity.class);
                        profileIntent.putExtra("userId", pref.getUserId());
                        profileIntent.putExtra("IntentSource", "followers");
                        context.startActivity(profileIntent);
                    }
                });


            } else if (holder instanceof MatchCommentHolder) {
                MatchCommentHolder notificationViewHolder = (MatchCommentHolder) holder;
                if (notification.getIsNew()) {
                    notificationViewHolder.itemView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                } else {
                    notificationViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                }
                // getUser must be non-null here, since its name and avatar are read
                // unconditionally below.
                final User notificationUser = notification.getUser();
                // The names are wrapped in font tags so that Html.fromHtml below turns them into
                // coloured spans inside one TextView.
                String userName = "<font color=\"" + "#2280A7" + "\">" + notificationUser.getName() + "</font>";
                String usersSecond = "";
                if (notificationUser.getOthers() != null) {
                    usersSecond = "<font color=\"" + "#2280A7" + "\">" + notificationUser.getOthers() + "</font>";
                }
                String messageValue = notification.getMessage();

                String main;
                // getOthers decides the wording. For example, name "user1", others "2 others" and
                // message "commented" give "user1 and 2 others commented"; with no others the
                // result is "user1 commented".
                if (notificationUser.getOthers() == null) {
                    main = userName + " " + messageValue;
                } else {
                    main = userName + " and " + usersSecond + " " + messageValue;
                }

                notificationViewHolder.notifyMatchCommentName.setText(Html.fromHtml(main));
                notificationViewHolder.notifyTime.setText(notification.getDate());

                // The same {SIZE}-to-120 substitution and base-URL prefix as the follow avatars.
                String userImg = notificationUser.getAvatar().replace("{SIZE}", "120");
                String usrImgUrl = "https://www.app-host.example/" + userImg;
                GlideApp.with(context)
                        .load(usrImgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(notificationViewHolder.notifyMatchCommentImg);

                final RecyclerView.ViewHolder finalHolder = notificationViewHolder;
                notificationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Log.d("ttt", "onBindViewHolder: " + notification);
                        Intent intent = new Intent(finalHolder.itemView.getContext(), MatchDetailsActivity.class);
                        Log.d("xxx", "onClick:matchId:" + notification.getMatchId());
                        intent.putExtra("matchId", notification.getMatchId());
                        // Same target and match id as a match row, but IntentSource "comments"
                        // tells the match screen which view to start on.
                        intent.putExtra("IntentSource", "comments");
                        finalHolder.itemView.getContext().startActivity(intent);
                    }
                });

            } else if (holder instanceof PostCommentHolder) {

                PostCommentHolder notificationViewHolder = (PostCommentHolder) holder;
                if (notification.getIsNew()) {
                    notificationViewHolder.itemView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                } else {
                    notificationViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                }
                final User notificationUser = notification.getUser();
                notificationViewHolder.notifyTime.setText(notification.getDate());

                String usr1 = "<font color=\"" + "#2280A7" + "\">" + notificationUser.getName() + "</font>";
                String usr2 = "";
                if (notificationUser.getOthers() != null) {
                    usr2 = "<font color=\"" + "#2280A7" + "\">" + notificationUser.getOthers() + "</font>";
                }
                String message = notification.getMessage();
                // The object text gets a second colour so it stands apart from the coloured user
                // names.
                String objText = "<font color=\"" + "#808080" + "\">" + notification.getObjectText() + "</font>";
                String fullText;

                if (notificationUser.getOthers() == null) {
                    fullText = usr1 + " " + message + " " + objText;
                } else {
                    fullText = usr1 + " and  " + usr2 + " " + message + " " + objText;
                }

                notificationViewHolder.notifyPostCommentTxt.setText(Html.fromHtml(fullText));

                String userImg = notificationUser.getAvatar().replace("{SIZE}", "120");
                String usrImgUrl = "https://www.app-host.example/" + userImg;
                GlideApp.with(context)
                        .load(usrImgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(notificationViewHolder.notifyPostCommentImg);

                // The post id is passed as a string through concatenation. A source extra is added
                // only when getPage is exactly "fanshall" or "myteam"; String.matches uses a
                // regex, but these plain words match only the whole word. Any other page sends no
                // source, and a null page throws NullPointerException.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("ttt", "onBindViewHolder:pOSTcOMMENT " + notification);
                        Intent fullPostIntent = new Intent(context, FullPostActivity.class);
                        fullPostIntent.putExtra("postId", "" + notification.getPostId());
                        if (notification.getPage().matches("fanshall")) {
                            fullPostIntent.putExtra("source", "" + notification.getPage());
                        } else if (notification.getPage().matches("myteam")) {
                            fullPostIntent.putExtra("source", "" + notification.getPage());
                        }
                        context.startActivity(fullPostIntent);
                    }
                });

            } else if (holder instanceof interactionHolder) {

                // Interaction text is built with Spanny spans instead of HTML, because it has to
                // hold a drawable as well as coloured names.
                interactionHolder notificationViewHolder = (interactionHolder) holder;
                if (notification.getIsNew()) {
                    notificationViewHolder.itemView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                } else {
                    notificationViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                }
                final User notificationUser = notification.getUser();
                notificationViewHolder.notifyTime.setText(notification.getDate());
                String userImg = notificationUser.getAvatar().replace("{SIZE}", "120");

                String usrImgUrl = "https://www.app-host.example/" + userImg;

                GlideApp.with(context)
                        .load(usrImgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(notificationViewHolder.notifyInteractionImg);

                // name2 stays empty when there are no others, and it is read only in the others
                // branch below.
                String name = notificationUser.getName();
                String name2 = "";
                if (notificationUser.getOthers() != null) {
                    name2 = notificationUser.getOthers();
                }
                String msg = notification.getMessage();
                // The message gets one leading space and the object text two, and the object text
                // is left out entirely when null. For example, name "user1", interaction "c",
                // message "on your post" and object "Goal" become "user1 Cheered ", the icon span,
                // " on your post" and "  Goal".
                msg = " " + msg;
                String last = "";

                if (notification.getObjectText() != null) {
                    last = notification.getObjectText();
                    last = "  " + last;
                }

                if (notificationUser.getOthers() != null) {

                    String action;

                    // Only the exact value "c" counts as a cheer; every other value is treated as
                    // a yellow card, and a null interaction throws NullPointerException.
                    if (notification.getInteraction().equals("c")) {
                        action = " Cheered ";
                    } else {
                        action = " gave ";
                    }

                    Spanny spanny = new Spanny();
                    // Only in this branch is the first name passed through makeLtr, which wraps a
                    // name starting with a Hebrew or Arabic character in direction marks so that
                    // the neutral " and " after it is laid out left-to-right.
                    spanny.append(makeLtr(name), new ForegroundColorSpan(Color.parseColor("#2280A7")));
                    spanny.append(" and ");
                    spanny.append(name2, new ForegroundColorSpan(Color.parseColor("#2280A7")));
                    spanny.append(action);

                    if (notification.getInteraction().equals("c")) {
                        // The drawable is attached as an ImageSpan to an empty string, chosen by
                        // the same "c" test as the action word.
                        spanny.append("", new ImageSpan(context, R.drawable.ic_fanhall_cheer_active));
                    } else {
                        spanny.append("", new ImageSpan(context, R.drawable.ic_fanhall_yellow_card));
                    }

                    spanny.append(msg);
                    spanny.append(last);

                    notificationViewHolder.notifyInteractionTxt.setText(spanny);

                } else {
                    // With a single user, the name is appended without makeLtr; apart from that,
                    // the text is built the same way as in the branch above.
                    String action;

                    if (notification.getInteraction().equals("c")) {
                        action = " Cheered ";
                    } else {
                        action = " gave ";
                    }

                    Spanny spanny = new Spanny();
                    spanny.append(name, new ForegroundColorSpan(Color.parseColor("#2280A7")));
                    spanny.append(action);

                    if (notification.getInteraction().equals("c")) {
                        spanny.append("", new ImageSpan(context, R.drawable.ic_fanhall_cheer_active));
                    } else {
                        spanny.append("", new ImageSpan(context, R.drawable.ic_fanhall_yellow_card));
                    }

                    spanny.append(msg);
                    spanny.append(last);

                    notificationViewHolder.notifyInteractionTxt.setText(spanny);
                }
                // Routes by getLink().getPage(): "match" opens the match screen with the link's
                // object id, "fanshall" and "myteam" open the full post with that id as postId and
                // the page as source, and any other page does nothing. A null link or page throws
                // NullPointerException.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("ttt", "onBindViewHolder: " + notification);
                        if (notification.getLink().getPage().matches("match")) {

                            Intent intent = new Intent(view.getContext(), MatchDetailsActivity.class);
                            intent.putExtra("matchId", notification.getLink().getObjectId());
                            intent.putExtra("IntentSource", "details");
                            view.getContext().startActivity(intent);
                        } else if (notification.getLink().getPage().matches("fanshall")) {

                            Intent fullPostIntent = new Intent(view.getContext(), FullPostActivity.class);
                            fullPostIntent.putExtra("postId", "" + notification.getLink().getObjectId());
                            fullPostIntent.putExtra("source", "" + notification.getLink().getPage());
                            context.startActivity(fullPostIntent);
                        } else if (notification.getLink().getPage().matches("myteam")) {

                            Intent fullPostIntent = new Intent(view.getContext(), FullPostActivity.class);
                            fullPostIntent.putExtra("postId", "" + notification.getLink().getObjectId());
                            fullPostIntent.putExtra("source", "" + notification.getLink().getPage());
                            context.startActivity(fullPostIntent);
                        }
                    }
                });

            } else if (holder instanceof ShareHolder) {

                // Built like the match-comment text: coloured names, "and" plus the others when
                // present, then the message.
                ShareHolder shareHolder = (ShareHolder) holder;
                if (notification.getIsNew()) {
                    shareHolder.itemView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                } else {
                    shareHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                }
                final User notificationUser = notification.getUser();
                shareHolder.notifyTime.setText(notification.getDate());
                String userImg = notificationUser.getAvatar().replace("{SIZE}", "120");

                String usrImgUrl = "https://www.app-host.example/" + userImg;

                GlideApp.with(context)
                        .load(usrImgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(shareHolder.notifyShareImg);

                String name = "<font color=\"" + "#2280A7" + "\">" + notificationUser.getName() + "</font>";
                String name2 = "";
                if (notificationUser.getOthers() != null) {
                    name2 = "<font color=\"" + "#2280A7" + "\">" + notificationUser.getOthers() + "</font>";
                }
                String msg = notification.getMessage();
                String fullText;
                if (notificationUser.getOthers() == null) {
                    fullText = name + " " + msg;
                } else {
                    fullText = name + " and " + name2 + " " + msg;
                }


                shareHolder.notifyShareTxt.setText(Html.fromHtml(fullText));

                // Opens the full post with only a postId; unlike the post-comment rows, no source
                // extra is sent.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("ttt", "onBindViewHolder: " + notification);

                        Intent fullPostIntent = new Intent(context, FullPostActivity.class);
                        fullPostIntent.putExtra("postId", "" + notification.getPostId());
                        context.startActivity(fullPostIntent);
                    }
                });

            } else if (holder instanceof WelcomeHolder) {

                // Welcome rows set only the background and the time; the logo and title keep what
                // the layout defines.
                WelcomeHolder welcomeHolder = (WelcomeHolder) holder;
                if (notification.getIsNew()) {
                    welcomeHolder.itemView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                } else {
                    welcomeHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                }
                welcomeHolder.notifyTime.setText(notification.getDate());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the main screen through the adapter's context, with no extras.
                        Intent mainIntent = new Intent(context, MainActivity.class);
                        context.startActivity(mainIntent);
                    }
                });

            }
        }
    }

    /**
     * Make the string Left-To-Right.
     * If string is not start with RTL char, then return input.
     *
     * @param text is maybe RTL
     * @return text wrapped in direction marks if it starts with an RTL char, otherwise input text
     */
    // LRM (LEFT-TO-RIGHT MARK) \u200E
    // RLM (RIGHT-TO-LEFT MARK) \u200F
    public static String makeLtr(String text) {
        // Wraps the text in the marks from the comment above when it starts with a right-to-left
        // character. For example, text starting with U+0627 is wrapped, while text starting with
        // 'A' (0x41) is returned unchanged.
        if (checkRtl(text)) {
            return "\u200E\u200F" + text + "\u200E";
        } else {
            return text;
        }
    }

    /**
     * Check string content is RTL or not.
     *
     * @param text is maybe RTL
     * @return true if text is RTL, otherwise false.
     */
    public static boolean checkRtl(String text) {
        // Null or empty text counts as not right-to-left, so makeLtr returns it unchanged, and
        // null stays null.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Only the first character is tested. 0x0590 to 0x06FF are the Unicode Hebrew and Arabic
        // blocks, so text with any other first character is not wrapped, even if right-to-left
        // letters follow.
        char c = text.charAt(0);
        return (c >= 0x0590 && c <= 0x06FF);
    }

    /**
     * Maps notifType strings to the numbers onCreateViewHolder expects. Unknown strings and a null
     * type fall through to super, which gives the fallback layout.
     */
    @Override
    public int getItemViewType(int position) {
        // A non-empty list and a non-null notifType are needed before the type is mapped;
        // otherwise the super result, 0, selects the fallback layout.
        if ((notificationList != null && notificationList.size() > 0) && notificationList.get(position).getNotifType() != null) {
            if (notificationList.get(position) != null) {
                Notification notification = notificationList.get(position);
                // A string switch compares with equals, so type names must match exactly,
                // including case.
                switch (notification.getNotifType()) {

                    case "match":
                        return 1;
                    case "follow":

                        // For example, 3 followers give 22, the several-followers layout; 1 or 0
                        // followers give 2, whose bind reads get(0).
                        if ((notification.getFollowers().size() > 1)) {
                            return 22;
                        } else {
                            return 2;
                        }

                    case "match_comment":
                        return 3;
                    case "post_comment":
                        return 4;
                    case "interaction":
                        return 5;
                    case "share":
                        return 6;
                    case "welcome":
                        return 7;

                }
            }

        }
        return super.getItemViewType(position);
    }

    /**
     * Holder fields are left package-visible because ButterKnife's binding class in this package
     * assigns them directly; private fields could not be filled.
     */
    public class MatchHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notify_match_compat_name)
        TextView notifyMatchCompatName;
        @BindView(R.id.notify_match_team_one_name)
        TextView notifyMatchTeamOneName;
        @BindView(R.id.notify_match_team_one_logo)
        ImageView notifyMatchTeamOneLogo;
        @BindView(R.id.notify_match_score)
        TextView notifyMatchScore;
        @BindView(R.id.notify_match_team_two_logo)
        ImageView notifyMatchTeamTwoLogo;
        @BindView(R.id.notify_match_team_two_name)
        TextView notifyMatchTeamTwoName;
        @BindView(R.id.notify_match_time)
        TextView notifyMatchTime;

        public MatchHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class FollowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notify_follow_one_img)
        CircleImageView notifyFollowOneImg;
        @BindView(R.id.notify_follow_one_follower_name)
        TextView notifyFollowOneFollowerName;
        @BindView(R.id.notify_follow_msg)
        TextView notifyFollowMsg;
        @BindView(R.id.notify_time)
        TextView notifyTime;

        public FollowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    public class MultipleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notify_follow_multiple_title)
        TextView notifyFollowMultipleTitle;
        @BindView(R.id.notify_follow_multiple_imgs_layout)
        LinearLayout notifyFollowMultipleImgsLayout;
        @BindView(R.id.notify_time)
        TextView notifyTime;

        public MultipleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class MatchCommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notify_match_comment_img)
        CircleImageView notifyMatchCommentImg;
        @BindView(R.id.notify_match_comment_name)
        TextView notifyMatchCommentName;
        @BindView(R.id.notify_time)
        TextView notifyTime;


        public MatchCommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    public class PostCommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notify_post_comment_img)
        CircleImageView notifyPostCommentImg;
        @BindView(R.id.notify_post_comment_txt)
        TextView notifyPostCommentTxt;
        @BindView(R.id.notify_time)
        TextView notifyTime;


        public PostCommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    public class interactionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notify_interaction_img)
        CircleImageView notifyInteractionImg;
        @BindView(R.id.notify_interaction_txt)
        TextView notifyInteractionTxt;
        @BindView(R.id.notify_time)
        TextView notifyTime;


        public interactionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    public class ShareHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notify_share_img)
        CircleImageView notifyShareImg;
        @BindView(R.id.notify_share_txt)
        TextView notifyShareTxt;
        @BindView(R.id.notify_time)
        TextView notifyTime;


        public ShareHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    public class WelcomeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notify_welcome_logo)
        CircleImageView notifyWelcomeLogo;
        @BindView(R.id.notify_welcome_title)
        TextView notifyWelcomeTitle;
        @BindView(R.id.notify_time)
        TextView notifyTime;


        public WelcomeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Holder for unrecognised types; it has no bound fields, and onBindViewHolder has no branch
     * for it, so its row is never filled.
     */
    public class ViewViewHolder extends RecyclerView.ViewHolder {
        public ViewViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
