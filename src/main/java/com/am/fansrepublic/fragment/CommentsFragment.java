/*
 * Shows a match's comments in a list inside a NestedScrollView, loads the first page once the host
 * activity is created, appends later pages when the user scrolls to the bottom, and lets a user
 * with a stored token post a comment that appears at the top. All three requests write into the
 * one commentsList the adapter displays, and each change is followed by notifyDataSetChanged. The
 * nextPage and loadingMore fields decide whether a scroll may ask for another page. A 401 answer
 * to any request logs the user out through the hosting BaseActivity. onAttach must run before
 * onCreateView, which builds the adapter from the stored activity, and onCreateView before
 * onActivityCreated, whose first load uses that adapter and the preferences.
 */
package com.am.fansrepublic.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.adapter.recycler.CommentsAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.AddCommentRes;
import com.am.fansrepublic.model.Comment;
import com.am.fansrepublic.model.Comments;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentsFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach; onButtonPressed only reports while it is set.
     */
    private OnCommentsFragmentListener mListener;
    private Context context;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView, which sets the
     * bound views to null, so late callbacks check loadMoreProgressBar for null before touching
     * it.
     */
    Unbinder unbinder;
    @BindView(R.id.fanhall_comment_input)
    EditText fanhallCommentInput;
    @BindView(R.id.submit)
    Button submitBtn;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.loadMoreProgressBar)
    ProgressBar loadMoreProgressBar;
    @BindView(R.id.match_details_comments_rv)
    RecyclerView matchDetailsCommentsRv;
    @BindView(R.id.comment_layout_submit)
    LinearLayout submitLayout;
    /**
     * The adapter gets this same list instance, so the list is changed in place and never
     * replaced.
     */
    private List<Comment> commentsList = new ArrayList<>();
    /**
     * Text form of the server's next page number; null until the first page arrives, and "0" stops
     * paging. For example a next page of 3 is stored as "3" and sent as the page argument on the
     * next bottom scroll.
     */
    private String nextPage;
    /**
     * True while a next-page request is in flight, so scrolling at the bottom asks for it once.
     */
    private boolean loadingMore;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    SharedPreferenceHelper pref;
    CommentsAdapter adapter;
    /**
     * Built once per fragment instance from ApiClient.getClient() and shared by the first-page,
     * next-page and add-comment requests.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    private Activity activity;
    private String matchId;

    public CommentsFragment() {
    }

    public CommentsFragment newInstance() {
        CommentsFragment fragment = new CommentsFragment();

        return fragment;
    }

    /**
     * The match id is kept in the arguments under "matchId" so it survives re-creation. Without
     * arguments, matchId stays null.
     */
    public static CommentsFragment newInstance(String matchId) {
        CommentsFragment fragment = new CommentsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        onButtonPressed("onCreateView:" + CommentsFragment.class.getSimpleName());
        // attachToRoot is false: the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_comments, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        pref = SharedPreferenceHelper.getInstance(context);
        loadMoreProgressBar.setVisibility(View.GONE);
        // matchId is read here, before the listeners below, which read the field when they fire.
        if (getArguments() != null) {
            matchId = getArguments().getString("matchId");
        }
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(context);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for empty text, so a comment of spaces alone is still
                // sent.
                if (fanhallCommentInput.getText().toString().matches("")) {
                    Toast.makeText(context, "please enter your comment", Toast.LENGTH_SHORT).show();
                } else {
                    // The input is cleared as soon as the request is queued, not on success; the
                    // new comment shows only when the server returns it.
                    addComment(apiService, matchId, fanhallCommentInput.getText().toString(),
                            Signatures.getCommentsSignature(matchId), pref.getUserToken());
                    fanhallCommentInput.setText("");

                }
            }
        });
        // An empty token means no logged-in user, so the whole submit row is hidden.
        if (pref.getUserToken().matches("")) {
            submitLayout.setVisibility(View.GONE);
        }
        matchDetailsCommentsRv.setHasFixedSize(true);
        // The list scrolls as part of the NestedScrollView's content, which is why paging watches
        // that view's scroll position rather than the list's.
        matchDetailsCommentsRv.setNestedScrollingEnabled(false);
        matchDetailsCommentsRv.setLayoutManager(layoutManager);
        // Load the next page once the user scrolls down to the bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                // The last child is the scrolling content; with no children nothing is checked.
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // True at the bottom while scrolling down: with 2000 px of content and an 800
                    // px viewport it fires once scrollY reaches 1200. It also needs a known page
                    // other than "0" and no page request in flight.
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                            scrollY > oldScrollY && nextPage != null && !nextPage.equals("0") && !loadingMore) {


                        getMoreMatchComments(apiService,
                                matchId,
                                Signatures.getMatchCommentsSignature(matchId),
                                nextPage);
                    }
                }
            }
        });
        // Uses the activity stored in onAttach, so onAttach must run before this.
        adapter = new CommentsAdapter(activity, context, commentsList, "match");
        matchDetailsCommentsRv.setAdapter(adapter);


        return view;
    }

    public void onButtonPressed(String msg) {
        if (mListener != null) {
            mListener.onFragmentInteraction(msg);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener gets a RuntimeException and the attach
        // fails.
        if (context instanceof OnCommentsFragmentListener) {
            mListener = (OnCommentsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnHighlightsFragmentListener");
        }

        // Kept for the adapter and for the BaseActivity cast in the 401 handlers; it is not
        // cleared in onDetach.
        activity = (Activity) context;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ViewCompat.setNestedScrollingEnabled(matchDetailsCommentsRv, false);
        // The first page is requested here, after the views are bound and matchId has been read.
        String signature = Signatures.getMatchCommentsSignature(matchId);
        getMatchComments(apiService, matchId, signature);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still in flight may answer after this, once the bound views are null.
        unbinder.unbind();
    }

    /**
     * Clears the list before asking, so a reload replaces the comments instead of adding to them;
     * the empty page argument asks for the first page.
     */
    private void getMatchComments(FansRepublicService apiService, String matchId, final String signature) {
        commentsList.clear();
        adapter.notifyDataSetChanged();

        apiService.getMatchComments("" + matchId, "", signature, pref.getUserToken())
                .enqueue(new Callback<Comments>() {
                    @Override
                    public void onResponse(Call<Comments> call, Response<Comments> response) {
                        // Any code but 401 goes through the body; Retrofit gives a null body for
                        // unsuccessful codes, so those change nothing.
                        if (response.code() != 401) {
                            Comments comments = response.body();
                            if (comments != null) {
                                Log.d("ttt", "Comments:" + comments.toString());

                                // Sets where paging starts; until this runs, nextPage is null and
                                // scrolling asks for nothing.
                                nextPage = String.valueOf(comments.getNextPage());

                                if (comments.getComments() != null) {
                                    commentsList.addAll(comments.getComments());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A 401 is taken as a rejected token and ends the session through the
                            // hosting BaseActivity.
                            if (activity != null) {
                                ((BaseActivity) activity).logout();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Comments> call, Throwable t) {
                        // Log error here since request failed
                        Log.e("ERROR_Match_highlights", t.toString());
                    }
                });
    }

    /**
     * Sets loadingMore before queueing, so further scroll events during the request do not send
     * the same page twice; results go to the end of the list.
     */
    private void getMoreMatchComments(FansRepublicService apiService, String matchId, final String signature, String page) {
        loadingMore = true;
        if (loadMoreProgressBar != null) {
            loadMoreProgressBar.setVisibility(View.VISIBLE);
        }
        apiService.getMatchComments("" + matchId, page, signature, pref.getUserToken())
                .enqueue(new Callback<Comments>() {
                    @Override
                    public void onResponse(Call<Comments> call, Response<Comments> response) {
                        // Cleared on any response so a later scroll can ask again.
                        loadingMore = false;
                        if (response.code() != 401) {
                            Comments comments = response.body();
                            if (comments != null) {
                                Log.d("ttt", "Comments:" + comments.toString());

                                // Replacing nextPage moves paging on; a server value of 0 becomes
                                // "0" and ends it.
                                nextPage = String.valueOf(comments.getNextPage());
                                Log.wtf("commentList.getNextPage()", "" + comments.getNextPage());
                                if (commentsList != null && comments != null &&
                                        comments.getComments() != null) {
                                    commentsList.addAll(comments.getComments());
                                    adapter.notifyDataSetChanged();
                                }


                            }
                            if (loadMoreProgressBar != null) {
                                loadMoreProgressBar.setVisibility(View.GONE);
                            }
                        } else {
                            if (activity != null) {
                                ((BaseActivity) activity).logout();
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<Comments> call, Throwable t) {
                        // Log error here since request failed
                        Log.e("ERROR_Match_highlights", t.toString());
                        // nextPage is left as it was, so the next bottom scroll asks for the same
                        // page again.
                        loadingMore = false;

                        if (loadMoreProgressBar != null) {
                            loadMoreProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Posts the text for the match with the given token; the comment the server returns goes in at
     * index 0, so it shows first.
     */
    public void addComment(FansRepublicService apiService, String matchId, String commentText,
                           final String signature, String token) {
        Log.d("ccc", "addMatchComment() called with: apiService = [" + apiService +
                "], matchId = [" + matchId + "], text = [" + commentText + "], signature = [" + signature + "]");

        apiService.addMatchComment(matchId, commentText, signature, token)
                .enqueue(new Callback<AddCommentRes>() {
                    @Override
                    public void onResponse(Call<AddCommentRes> call, Response<AddCommentRes> response) {
                        if (response.code() != 401) {
                            AddCommentRes addCommentRes = response.body();
                            Log.d("ccc", "AddCommentRes: " + addCommentRes);
                            if (addCommentRes != null) {
                                if (addCommentRes.getComment() != null) {
                                    Comment comment = addCommentRes.getComment();
                                    commentsList.add(0, comment);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            if (activity != null) {
                                ((BaseActivity) activity).logout();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<AddCommentRes> call, Throwable t) {
                        // Log error here since request failed
                        Log.e("API_ERROR_matches", t.toString());

                    }
                });
    }

    /**
     * The host implements this; it receives strings such as "onCreateView:CommentsFragment".
     */
    public interface OnCommentsFragmentListener {
        void onFragmentInteraction(String uri);
    }
}
