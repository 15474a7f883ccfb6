/*
 * Shows a list of comments in a RecyclerView and lets a logged-in user cheer, yellow-card, edit or
 * delete them. onBindViewHolder fills each row from a Comment and loads poster images with Glide.
 * It also wires click listeners that change the Comment object and the row's views at once, then
 * queue an asynchronous Retrofit request through cheerComment, unCheerComment, editComment or
 * deleteComment. The per-row choice lives in the holder's userInteraction field, while
 * cheersCount, yellowsCount and menuPosition are adapter-wide values written by whichever listener
 * ran last. Each request callback answers HTTP 401 by calling logout on the activity and otherwise
 * only logs the result.
 */
package com.am.fansrepublic.adapter.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.activity.UserProfileActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.model.Comment;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.utill.ViewsUtils;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Declared with the generic ViewHolder type, but onCreateViewHolder only ever creates
 * ItemsViewHolder, so the instanceof check while binding always passes.
 */
public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private  static  final String TAG = "ttt";
    /**
     * The list given to the constructor replaces this empty one and is held by reference, so the
     * Delete action's removal also changes the caller's list.
     */
    List<Comment> commentList = new ArrayList<>();
    FansRepublicService apiService;
    Context context;
    SharedPreferenceHelper pref;
    /**
     * Page identifier forwarded unchanged with every interaction, edit and delete request.
     */
    private final String sourcePage;
    /**
     * Each listener overwrites this before reading it, so it carries no state from one click or
     * row to another; the same holds for yellowsCount.
     */
    private int cheersCount;
    private int yellowsCount;
    /**
     * Adapter position recorded when a popup menu opens and read by that menu's Delete handler;
     * opening another row's menu overwrites it.
     */
    int menuPosition;
    /**
     * Used to open the profile screen, show the login dialog and log out on a 401; every use
     * checks it for null first.
     */
    private Activity activity;


    public CommentsAdapter(Activity activity, Context context, List<Comment> commentList, String sourcePage) {
        // One service instance per adapter, reused by every request that any row triggers.
        this.apiService = ApiClient.getClient().create(FansRepublicService.class);

        this.sourcePage = sourcePage;
        this.context = context;
        // The stored token is read both while binding, to choose which listeners to attach, and
        // inside listeners, to send with each request.
        pref = SharedPreferenceHelper.getInstance(context);
        this.commentList = commentList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new ItemsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_fanhall_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ItemsViewHolder) {

            ItemsViewHolder itemsViewHolder = (ItemsViewHolder) viewHolder;
            if (commentList != null) {

                // First State (No cheers/no yellows)
                drawableChanger(R.drawable.ic_fanhall_cheer_inactive, itemsViewHolder.commentCheer);

                // Every icon is reset before this comment's state is applied because holders are
                // recycled; without the reset, a reused row would keep the active cheer or yellow
                // icon of the comment it showed before.
                drawableChanger(R.drawable.ic_fanhall_grey_card, itemsViewHolder.commentNotCool);

                // The two count badges always use the coloured icons; only their text and
                // visibility vary per comment.
                drawableChanger(R.drawable.ic_fanhall_cheer_active, itemsViewHolder.postIcCheer);

                drawableChanger(R.drawable.ic_fanhall_yellow_card, itemsViewHolder.postIcYellow);


                // getPoster is dereferenced below without a null check, so every comment in the
                // list must carry a poster.
                final Comment comment = commentList.get(position);


                final String formattedText = comment.getText();
                final String time = comment.getDate();
                String name = comment.getPoster().getName();

                // poster images
                if (comment.getPoster().getAvatar() != null) {
                    // The server path holds a {SIZE} placeholder that is replaced with 52 before
                    // the path is appended to the fixed base address; for example "u/7_{SIZE}.png"
                    // becomes "u/7_52.png".
                    String avatar = "https://www.sportsclub.example/" + comment.getPoster().getAvatar().replace("{SIZE}", "52");

                    GlideApp.with(context).load(avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemsViewHolder.commentUserAvatar);
                } else {
                    // Clearing matters for recycled rows: it cancels any pending load into this
                    // view and removes the image left from the previous comment.
                    GlideApp.with(context).clear(itemsViewHolder.commentUserAvatar);
                }


                if (comment.getPoster().getTeamLogo() != null) {
                    // Team and national-team logos use the same placeholder scheme as the avatar,
                    // but with size 64.
                    String teamLogo = "https://www.sportsclub.example/" + comment.getPoster().getTeamLogo().replace("{SIZE}", "64");

                    GlideApp.with(context).load(teamLogo).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemsViewHolder.commentTeamFlag);
                } else {
                    GlideApp.with(context).clear(itemsViewHolder.commentTeamFlag);
                }


                if (comment.getPoster().getNatTeamLogo() != null) {
                    String natTeamLogo = "https://www.sportsclub.example/" + comment.getPoster().getNatTeamLogo().replace("{SIZE}", "64");

                    // The national-team logo goes into commentCountryFlag, while the club team
                    // logo above goes into commentTeamFlag.
                    GlideApp.with(context).load(natTeamLogo).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemsViewHolder.commentCountryFlag);
                } else {
                    GlideApp.with(context).clear(itemsViewHolder.commentCountryFlag);
                }
                Log.d(TAG, "onBindViewHolder:userAvatar:" + comment.getPoster().getAvatar());
                Log.d(TAG, "onBindViewHolder:TeamLogo:" + comment.getPoster().getTeamLogo());
                Log.d(TAG, "onBindViewHolder:getNatTeamLogo:" + comment.getPoster().getNatTeamLogo());


                // The comment text is parsed as HTML, so markup sent by the server is rendered
                // rather than shown literally.
                itemsViewHolder.commentDesc.setText(Html.fromHtml(formattedText));
                itemsViewHolder.commentTime.setText(time);
                itemsViewHolder.commentUsername.setText(name);


                // Both badges are hidden first and shown only for a non-zero count, so a recycled
                // row never keeps a stale count.
                itemsViewHolder.postIcCheer.setVisibility(View.GONE);
                itemsViewHolder.postIcYellow.setVisibility(View.GONE);


                if (comment.getCheers() != 0) {
                    itemsViewHolder.postIcCheer.setVisibility(View.VISIBLE);
                    // Appending "" turns the int into its decimal text; for example, 3 becomes
                    // "3".
                    itemsViewHolder.postIcCheer.setText(comment.getCheers() + "");
                }

                if (comment.getYellows() != 0) {


                    itemsViewHolder.postIcYellow.setVisibility(View.VISIBLE);
                    itemsViewHolder.postIcYellow.setText(comment.getYellows() + "");
                }

                // Only "c" and "y" set userInteraction. Any other value leaves the icons neutral.
                itemsViewHolder.userInteraction = null;
                if (comment.getUserInteraction() != null) {
                    String result = comment.getUserInteraction();

                    if (result.equals("c")) {
                        drawableChanger(R.drawable.ic_fanhall_cheer_active, itemsViewHolder.commentCheer);

                        itemsViewHolder.userInteraction = "c";
                    } else if (result.equals("y")) {
                        drawableChanger(R.drawable.ic_fanhall_yellow_card, itemsViewHolder.commentNotCool);

                        itemsViewHolder.userInteraction = "y";
                    }

                }


                // The poster id is read from the holder's current adapter position at click time,
                // not captured now, so it still matches the row after items above it are removed.
                itemsViewHolder.commentUserAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (activity != null) {
                            Intent profileIntent = new Intent(activity, UserProfileActivity.class);


                            profileIntent.putExtra("userId", (String.valueOf(commentList.get(itemsViewHolder.getAdapterPosition()).getPoster().getId())));
                            profileIntent.putExtra("IntentSource", "posts");

                            activity.startActivity(profileIntent);
                        }
                    }
                });

                //Cheer
                if (pref.getUserToken().matches("")) {
                    // When the stored token is empty, both buttons only open the login dialog, and
                    // no count or request is touched.
                    itemsViewHolder.commentCheer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity != null) {
                                ViewsUtils.loginDialog(activity);
                            }
                        }
                    });


                    itemsViewHolder.commentNotCool.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity != null) {
                                ViewsUtils.loginDialog(activity);
                            }
                        }
                    });
                } else {


                    itemsViewHolder.commentCheer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // userInteraction is the local state machine for this row: "c" means
                            // cheered, "y" means yellow-carded, null means none. Each branch
                            // updates counts and icons locally before the server answers.
                            if (itemsViewHolder.userInteraction != null) {


                                if (itemsViewHolder.userInteraction.equals("c")) {


                                    // The decrement is clamped at zero: 1 becomes 0, and 0 stays 0
                                    // instead of going to -1.
                                    comment.setCheers(comment.getCheers() - 1 > 0 ? comment.getCheers() - 1 : 0);


                                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive, itemsViewHolder.commentCheer);

                                    // Undoing a cheer passes follow-up action "z", which matches
                                    // neither branch in unCheerComment, so nothing else is sent
                                    // after the removal.
                                    unCheerComment(apiService, comment.getCommentId() + "", sourcePage, "c", Signatures.getCommentInteractionSignature(String.valueOf(comment.getCommentId())), pref.getUserToken(), "z");
                                    cheersCount = comment.getCheers();
                                    // The badge is hidden once the count reaches zero, matching
                                    // how rows are first bound.
                                    if (cheersCount > 0) {

                                        itemsViewHolder.postIcCheer.setText(String.valueOf(cheersCount));
                                        itemsViewHolder.postIcCheer.setVisibility(View.VISIBLE);
                                    } else {
                                        itemsViewHolder.postIcCheer.setVisibility(View.GONE);
                                    }


                                    itemsViewHolder.userInteraction = null;

                                } else if (itemsViewHolder.userInteraction.equals("y")) {

                                    // Switching from yellow to cheer moves one count across: for
                                    // example, cheers 2 and yellows 1 become cheers 3 and yellows
                                    // 0, and the yellow badge is hidden.
                                    comment.setCheers(comment.getCheers() + 1);
                                    comment.setYellows(comment.getYellows() - 1 > 0 ? comment.getYellows() - 1 : 0);


                                    itemsViewHolder.postIcCheer.setVisibility(View.VISIBLE);
                                    drawableChanger(R.drawable.ic_fanhall_cheer_active, itemsViewHolder.commentCheer);

                                    drawableChanger(R.drawable.ic_fanhall_grey_card, itemsViewHolder.commentNotCool);

                                    // The server switch takes two calls in sequence: this one
                                    // removes the yellow, and only after its response arrives does
                                    // unCheerComment send the new cheer, because action is "c".
                                    unCheerComment(apiService, comment.getCommentId() + "", sourcePage, "y", Signatures.getCommentInteractionSignature(String.valueOf(comment.getCommentId())), pref.getUserToken(), "c");
                                    cheersCount = comment.getCheers();


                                    yellowsCount = comment.getYellows();

                                    itemsViewHolder.postIcCheer.setText(String.valueOf(cheersCount));

                                    if (yellowsCount > 0) {

                                        itemsViewHolder.postIcYellow.setVisibility(View.VISIBLE);
                                        itemsViewHolder.postIcYellow.setText(String.valueOf(yellowsCount));
                                    } else {
                                        itemsViewHolder.postIcYellow.setVisibility(View.GONE);
                                    }
                                    itemsViewHolder.userInteraction = "c";
                                }
                            } else {
                                // First interaction on this row: the count rises by one (0 becomes
                                // 1), so the badge is made visible and a single cheer request is
                                // queued.
                                comment.setCheers(comment.getCheers() + 1);


                                itemsViewHolder.postIcCheer.setVisibility(View.VISIBLE);
                                drawableChanger(R.drawable.ic_fanhall_cheer_active, itemsViewHolder.commentCheer);

                                cheerComment(apiService, comment.getCommentId() + "", sourcePage, "c", Signatures.getCommentInteractionSignature(String.valueOf(comment.getCommentId())), pref.getUserToken());
                                cheersCount = comment.getCheers();
                                itemsViewHolder.postIcCheer.setText(String.valueOf(cheersCount));
                                itemsViewHolder.userInteraction = "c";

                            }


                        }
                    });


                    // Mirrors the cheer listener with the roles of cheer and yellow swapped, using
                    // the same userInteraction states.
                    itemsViewHolder.commentNotCool.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        public void onClick(View v) {
                            if (itemsViewHolder.userInteraction != null) {

                                if (itemsViewHolder.userInteraction.equals("y")) {


                                    // Tapping yellow a second time removes it: the yellow count
                                    // drops, clamped at zero, and follow-up "z" means no new
                                    // interaction is sent afterwards.
                                    comment.setYellows(comment.getYellows() - 1 > 0 ? comment.getYellows() - 1 : 0);


                                    drawableChanger(R.drawable.ic_fanhall_grey_card, itemsViewHolder.commentNotCool);


                                    unCheerComment(apiService, comment.getCommentId() + "", sourcePage, "y", Signatures.getCommentInteractionSignature(String.valueOf(comment.getCommentId())), pref.getUserToken(), "z");
                                    yellowsCount = comment.getYellows();
                                    if (yellowsCount > 0) {

                                        itemsViewHolder.postIcYellow.setText(String.valueOf(yellowsCount));
                                        itemsViewHolder.postIcYellow.setVisibility(View.VISIBLE);
                                    } else {
                                        itemsViewHolder.postIcYellow.setVisibility(View.GONE);
                                    }
                                    itemsViewHolder.userInteraction = null;
                                } else if (itemsViewHolder.userInteraction.equals("c")) {

                                    // Switching from cheer to yellow: for example, cheers 1 and
                                    // yellows 0 become cheers 0 and yellows 1, so the yellow badge
                                    // is shown and the cheer badge is hidden.
                                    itemsViewHolder.postIcYellow.setVisibility(View.VISIBLE);

                                    comment.setCheers(comment.getCheers() - 1 > 0 ? comment.getCheers() - 1 : 0);
                                    comment.setYellows(comment.getYellows() + 1);

                                    drawableChanger(R.drawable.ic_fanhall_yellow_card, itemsViewHolder.commentNotCool);

                                    drawableChanger(R.drawable.ic_fanhall_cheer_inactive, itemsViewHolder.commentCheer);

                                    // Removes the cheer on the server; the callback then sends the
                                    // yellow, because action is "y".
                                    unCheerComment(apiService, comment.getCommentId() + "", sourcePage, "c", Signatures.getCommentInteractionSignature(String.valueOf(comment.getCommentId())), pref.getUserToken(), "y");

                                    cheersCount = comment.getCheers();

                                    yellowsCount = comment.getYellows();

                                    itemsViewHolder.postIcYellow.setText(String.valueOf(yellowsCount));
                                    if (cheersCount > 0) {

                                        itemsViewHolder.postIcCheer.setText(String.valueOf(cheersCount));
                                        itemsViewHolder.postIcCheer.setVisibility(View.VISIBLE);
                                    } else {
                                        itemsViewHolder.postIcCheer.setVisibility(View.GONE);
                                    }
                                    itemsViewHolder.userInteraction = "y";
                                }
                            } else {
                                // First interaction on this row: yellows rise by one and a single
                                // yellow request is queued with no prior removal.
                                comment.setYellows(comment.getYellows() + 1);

                                itemsViewHolder.postIcYellow.setVisibility(View.VISIBLE);

                                drawableChanger(R.drawable.ic_fanhall_yellow_card, itemsViewHolder.commentNotCool);

                                cheerComment(apiService, comment.getCommentId() + "", sourcePage, "y", Signatures.getCommentInteractionSignature(String.valueOf(comment.getCommentId())), pref.getUserToken());
                                yellowsCount = comment.getYellows();
                                itemsViewHolder.postIcYellow.setText(String.valueOf(yellowsCount));
                                itemsViewHolder.userInteraction = "y";
                            }


                        }
                    });


                }


                // The cheer and yellow buttons are visible by default and hidden for any comment
                // that carries menu buttons; this is reset on every bind because rows are
                // recycled.
                itemsViewHolder.cheersButtonsLayout.setVisibility(View.VISIBLE);
                if (comment.getMenuButtons() != null) {
                    itemsViewHolder.cheersButtonsLayout.setVisibility(View.GONE);
                }


                // The more-action menu is set up only when a token is stored; otherwise this block
                // is skipped and commentMoreAction's visibility is not changed here.
                if (!pref.getUserToken().matches("")) {


                    if (comment.getMenuButtons() != null) {
                        itemsViewHolder.commentMoreAction.setVisibility(View.VISIBLE);
                        itemsViewHolder.commentMoreAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Menu titles come straight from the comment's menu buttons, and
                                // the handler below acts only on the exact titles "Edit" and
                                // "Delete"; any other title does nothing but still counts as
                                // handled.
                                PopupMenu popup = new PopupMenu(context, v);
                                for (int i = 0; i < comment.getMenuButtons().size(); i++) {

                                    popup.getMenu().add(comment.getMenuButtons().get(i));
                                }

                                // Recorded when the menu opens so that Delete removes this row,
                                // even if the list shifted after binding.
                                menuPosition = itemsViewHolder.getAdapterPosition();
                                popup.show();
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {


                                        // Edit hides the text, shows the editor with Save and
                                        // Cancel, and copies the currently displayed text into the
                                        // editor.
                                        if (item.getTitle().equals("Edit")) {

                                            itemsViewHolder.commentDesc.setVisibility(View.GONE);
                                            itemsViewHolder.commentDescEdit.setVisibility(View.VISIBLE);
                                            itemsViewHolder.commentSave.setVisibility(View.VISIBLE);
                                            itemsViewHolder.commentCancel.setVisibility(View.VISIBLE);

                                            //set text layout edit

                                            itemsViewHolder.commentDescEdit.setText(itemsViewHolder.commentDesc.getText());

                                            //show keyboard
                                            CommentsAdapter.this.showKeyboard(itemsViewHolder);

                                            // These listeners are reattached each time Edit is
                                            // chosen, replacing any earlier ones on the same
                                            // buttons.
                                            itemsViewHolder.commentSave.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //hid keyboard
                                                    CommentsAdapter.this.hideKeyboard(itemsViewHolder);

                                                    //get text
                                                    String updateTxt = itemsViewHolder.commentDescEdit.getText().toString();
                                                    itemsViewHolder.commentSave.setVisibility(View.GONE);
                                                    itemsViewHolder.commentCancel.setVisibility(View.GONE);
                                                    //call api
                                                    editComment(apiService, comment.getCommentId() + "", updateTxt, sourcePage, Signatures.getCommentActionSignature(String.valueOf(comment.getCommentId())), pref.getUserToken());

                                                    // The row shows the new text and "Saved" right after
                                                    // the request is queued, without waiting for the
                                                    // server; editComment only logs the outcome.
                                                    itemsViewHolder.commentDesc.setVisibility(View.VISIBLE);
                                                    itemsViewHolder.commentDescEdit.setVisibility(View.GONE);
                                                    itemsViewHolder.commentDesc.setText(updateTxt);
                                                    // Writing the text back into the Comment keeps the
                                                    // edit when the row is rebound later; otherwise a
                                                    // rebind would restore the old text.
                                                    comment.setText(updateTxt);
                                                    Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();

                                                }
                                            });

                                            // Cancel only hides the editor; commentDesc was never
                                            // changed, so it still shows the text from before the
                                            // edit.
                                            itemsViewHolder.commentCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    CommentsAdapter.this.hideKeyboard(itemsViewHolder);

                                                    itemsViewHolder.commentSave.setVisibility(View.GONE);
                                                    itemsViewHolder.commentCancel.setVisibility(View.GONE);
                                                    itemsViewHolder.commentDescEdit.setVisibility(View.GONE);
                                                    itemsViewHolder.commentDesc.setVisibility(View.VISIBLE);
                                                }
                                            });
                                        } else if (item.getTitle().equals("Delete")) {
                                            Toast.makeText(context, item.getTitle(), Toast.LENGTH_SHORT).show();
                                            // The row is removed locally right after the request
                                            // is queued, not after the server answers;
                                            // notifyItemRemoved animates only this row out.
                                            deleteComment(apiService, comment.getCommentId() + "", sourcePage, Signatures.getCommentActionSignature(String.valueOf(comment.getCommentId())), pref.getUserToken());
                                            // menuPosition is an int, so this calls the
                                            // remove-by-index overload rather than
                                            // remove-by-object.
                                            commentList.remove(menuPosition);
                                            notifyItemRemoved(menuPosition);


                                        }

                                        // Returning true marks every menu click as handled,
                                        // including titles that matched neither branch.
                                        return true;
                                    }
                                });
                            }
                        });
                    } else {
                        // Rows without menu buttons get no more-action button.
                        itemsViewHolder.commentMoreAction.setVisibility(View.GONE);
                    }


                }

            }


        }
    }

    /**
     * Places the drawable at the left of the text, sized to its intrinsic bounds, and clears the
     * other three compound-drawable slots.
     */
    private void drawableChanger(int drawableId, TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, drawableId), null, null, null);
    }

    private void hideKeyboard(@NonNull ItemsViewHolder itemsViewHolder) {
        // Hides the keyboard using the editor's window token; flag 0 requests no special hide
        // behaviour.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(itemsViewHolder.commentDescEdit.getWindowToken(), 0);
    }

    private void showKeyboard(@NonNull ItemsViewHolder itemsViewHolder) {
        // The editor is focused first so that the keyboard types into it; SHOW_FORCED keeps the
        // keyboard open until it is hidden explicitly, as Save and Cancel do.
        itemsViewHolder.commentDescEdit.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, because its size is read here.
        return commentList.size();
    }


    /**
     * userInteraction is the bound comment's interaction, "c", "y" or null; taps change it.
     */
    public static class ItemsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_user_avatar)
        CircleImageView commentUserAvatar;
        @BindView(R.id.comment_username)
        TextView commentUsername;
        @BindView(R.id.comment_time)
        TextView commentTime;
        @BindView(R.id.comment_country_flag)
        ImageView commentCountryFlag;
        @BindView(R.id.comment_team_flag)
        ImageView commentTeamFlag;
        @BindView(R.id.comment_desc)
        TextView commentDesc;
        @BindView(R.id.comment_desc_edit)
        TextView commentDescEdit;
        @BindView(R.id.comment_more_action)
        ImageButton commentMoreAction;
        @BindView(R.id.comment_cheer)
        TextView commentCheer;
        @BindView(R.id.comment_save)
        Button commentSave;
        @BindView(R.id.comment_cancel)
        Button commentCancel;
        @BindView(R.id.comment_not_cool)
        TextView commentNotCool;
        @BindView(R.id.cheers_buttons_layout)
        LinearLayout cheersButtonsLayout;
        @BindView(R.id.post_ic_cheer)
        TextView postIcCheer;
        @BindView(R.id.post_ic_yellow)
        TextView postIcYellow;
        private String userInteraction;


        public ItemsViewHolder(View itemView) {
            super(itemView);
            // Assigns every @BindView field above from itemView, so the fields are ready before
            // the first bind.
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * Queues one interaction request, "c" for cheer or "y" for yellow. The row was already updated
     * by the caller, so a success is only logged, and a failure is only logged while the local
     * counts stay as set.
     */
    public void cheerComment(FansRepublicService apiService, String commentId, String page, String interaction, String signature, String token) {

        Call<ButtonResponse> call = apiService.cheerComment(commentId, page, interaction, signature, token);

        Log.d(TAG, "cheerComment() called with: apiService = [" + apiService + "], commentId = [" + commentId + "], page = [" + page + "], interaction = [" + interaction + "], signature = [" + signature + "]");
        call.enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                // Every status other than 401 takes this branch, including other error codes, for
                // which Retrofit's body() is null.
                if (response.code() != 401) {

                    //success
                    ButtonResponse buttonResponse = response.body();

                    Log.d("ggg", "cheerComment: " + buttonResponse);
                } else {
                    // logout is reached through a cast, so the activity must be a BaseActivity or
                    // this throws a ClassCastException.
                    if (activity != null) {
                        ((BaseActivity) activity).logout();
                    }
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                String error = t.toString();
                Log.e("API_ERROR_matches", error);
            }
        });    //Cheer--------

    }


    /**
     * Removes the current interaction and then uses action to chain the next step. "c" or "y"
     * sends that interaction through cheerComment once this call is answered, and any other value,
     * such as the "z" used by the click handlers, stops after the removal.
     */
    public void unCheerComment(FansRepublicService apiService, String commentId, String page, String interaction, String signature, String token, final String action) {
        //UnCheer--------
        Log.d(TAG, "unCheerComment() called with: apiService = [" + apiService + "], commentId = [" + commentId + "], page = [" + page + "], interaction = [" + interaction + "], signature = [" + signature + "]");
        apiService.unCheerComment(commentId, page, interaction, signature, token).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.code() != 401) {
                    ButtonResponse buttonResponse = response.body();

                    Log.d("ggg", "unCheerComment: " + buttonResponse);

                    // The follow-up is sent only after a non-401 response; on a failure or a 401
                    // the new interaction is never sent, although the row already shows it.
                    if (action.matches("c")) {

                        // commentId is already a String, so String.valueOf and the ""
                        // concatenation leave it unchanged, and the signature is built from the
                        // same id text.
                        cheerComment(apiService, commentId + "", sourcePage, "c", Signatures.getCommentInteractionSignature(String.valueOf(commentId)), pref.getUserToken());
                    } else if (action.matches("y")) {
                        cheerComment(apiService, commentId + "", sourcePage, "y", Signatures.getCommentInteractionSignature(String.valueOf(commentId)), pref.getUserToken());
                    }

                } else {
                    if (activity != null) {
                        ((BaseActivity) activity).logout();
                    }
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                String error = t.toString();
                Log.e("API_ERROR_matches", error);
            }
        });//UnCheer----------

    }


    /**
     * Queues the delete request; the caller has already removed the row, so the response is only
     * logged unless it is a 401.
     */
    public void deleteComment(FansRepublicService apiService, String commentId, String page, String signature, String token) {
        //Delete--------

        Log.d(TAG, "deleteComment() called with: apiService = [" + apiService + "], commentId = [" + commentId + "], page = [" + page + "], signature = [" + signature + "]");
        apiService.deleteComment(commentId, page, signature, token).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.code() != 401) {

                    //success
                    ButtonResponse buttonResponse = response.body();

                    Log.d("ddd", "deleteComment: " + buttonResponse);

                } else {
                    if (activity != null) {
                        ((BaseActivity) activity).logout();
                    }
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                String error = t.toString();
                Log.e("API_ERROR_matches", error);
            }
        });

        //Delete------------------------------
    }

    /**
     * Queues the edit request carrying the new text; the caller has already updated the row and
     * the Comment, so the response is only logged unless it is a 401.
     */
    public void editComment(FansRepublicService apiService, String commentId, String newText, String page, String signature, String token) {
        //Edit---------------

        Log.d("xxx", "editComment() called with: apiService = [" + apiService + "], commentId = [" + commentId + "], newText = [" + newText + "], page = [" + page + "], signature = [" + signature + "]");
        apiService.editComment(commentId, newText, page, signature, token).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.code() != 401) {

                    //success
                    ButtonResponse buttonResponse = response.body();
                    Log.d("xxx", "editComment: " + buttonResponse);

                } else {
                    if (activity != null) {
                        ((BaseActivity) activity).logout();
                    }
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                String error = t.toString();
                Log.e("xxx", error);
            }
        });//Edit---------------
    }


}
