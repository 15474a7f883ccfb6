/*
 * Shows one user's posts in a paged list. onCreateView binds the views, builds the adapter over
 * the posts list and requests the first page, and the scroll listener asks for the next page when
 * the list can scroll no further down. Each response appends its posts, stores the next-page
 * marker as a string, and switches between the list and the no-data text. Adapter clicks record a
 * position so that onResume can later remove that post or re-fetch it and replace it in place. A
 * 401 on either request logs the user out through the host activity.
 */
package com.am.fansrepublic.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.activity.FullPostActivity;
import com.am.fansrepublic.activity.NewPostActivity;
import com.am.fansrepublic.adapter.recycler.FanHallPostsAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.FanHall;
import com.am.fansrepublic.model.FullPost;
import com.am.fansrepublic.model.Post;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPostsFragment extends Fragment implements FanHallPostsAdapter.OnItemClickedListener, FanHallPostsAdapter.OnEditClickedListener {
    @BindView(R.id.userPostsRecycler)
    RecyclerView userPostsRecycler;
    @BindView(R.id.no_data_avilable)
    TextView no_data_avilable;
    @BindView(R.id.loadMoreProgressBar)
    ProgressBar loadMoreProgressBar;
    FanHallPostsAdapter adapter;
    /**
     * Both values are fixed when the fragment instance is constructed and are passed unchanged to
     * every page and full-post request.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    String token = SharedPreferenceHelper.getInstance(getContext()).getUserToken();
    /**
     * Page marker for the next request: empty for the first page, otherwise the text form of the
     * last response's next-page value.
     */
    private String nextPage;
    /**
     * The adapter is built over this list and is notified after each append, removal or
     * replacement made to it.
     */
    private List<Post> posts = new ArrayList<>();
    /**
     * Computed from userId in onCreateView and reused for every page request of this user.
     */
    String signature;
    /**
     * Set in onAttach; handed to the adapter and cast to BaseActivity to log out on a 401.
     */
    private Activity activity;
    Unbinder unbinder;
    /**
     * shouldRefreshOnResume and currentVisiblePosition are set together by the two click
     * callbacks; onResume uses them to act on the one post that was opened.
     */
    private boolean shouldRefreshOnResume= false;
    int currentVisiblePosition;
    /**
     * Read from the arguments in onCreateView, so it holds a value only once the view has been
     * created.
     */
    private String userId;
    /**
     * True while a next-page request is in flight, so reaching the bottom again asks for it once.
     */
    private boolean loadingMore;
    public UserPostsFragment() {
    }
    /**
     * userId chooses whose posts are fetched and is also the input to the request signature. It is
     * kept in the arguments, so a fragment re-created with the no-argument constructor keeps it.
     */
    public UserPostsFragment(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_posts, container, false);
        // Binding must run before any line below touches the bound views; the Unbinder is kept so
        // onDestroyView can clear them.
        unbinder= ButterKnife.bind(this, view);
        // Precondition: arguments holding userId must have been set, as the one-argument
        // constructor does; otherwise getArguments() returns null here.
        userId = getArguments().getString("userId");
        signature = Signatures.getUserPostsSignature(userId);
        // The fragment passes itself as both the item-click and the edit-click listener.
        adapter = new FanHallPostsAdapter(getContext(), activity, posts, this, this);
        userPostsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        userPostsRecycler.setAdapter(adapter);
        userPostsRecycler.addOnScrollListener(new OnVerticalScrollListener());
        // An empty nextPage asks for the first page, which replaces what an earlier view loaded.
        nextPage = "";
        posts.clear();
        getUserPosts(apiService, userId, nextPage, signature, token);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The 401 branches later cast this same object to BaseActivity, so the host must be one.
        activity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why every callback below
        // null-checks them: a response can arrive after the view is gone.
        unbinder.unbind();
    }
    /**
     * Requests one page of the user's posts; next is the page marker, empty for the first page.
     * Retrofit delivers the callback on the main thread, where it appends the posts and updates
     * the views.
     */
    private void getUserPosts(FansRepublicService apiService, String userId, String next, String signature, String token) {
        Log.d("ppp", "getUserPosts() called with: apiService = [" + apiService + "], userId = [" + userId + "], next = [" + next + "], signature = [" + signature + "], token = [***]");
        apiService.getUserPosts(userId, next, signature, token).enqueue(new Callback<FanHall>() {
            @Override
            public void onResponse(Call<FanHall> call, Response<FanHall> response) {
                // Cleared on every response, including error statuses and 401, so a later scroll
                // to the bottom can try again.
                loadingMore = false;
                // Every status other than 401 comes here; error statuses end in the null-body
                // branch below.
                if (response.code() != 401) {
                    FanHall model = response.body();
                    Log.d("ppp", "onResponse:UserPosts:" + model);
                    // An error response carries no body
                    if (model == null) {
                        if (loadMoreProgressBar != null) {
                            loadMoreProgressBar.setVisibility(View.GONE);
                        }
                        return;
                    }
                    Log.d("ppp", "onResponse:posts:" + model.getPosts());
                    // A body without a posts list appends nothing but still updates nextPage and
                    // the views.
                    if (posts != null && model != null && model.getPosts() != null) {
                        posts.addAll(model.getPosts());
                    }
                    adapter.notifyDataSetChanged();
                    // String concatenation turns a null next page into the text "null", which
                    // onScrolledToBottom treats as the end of paging; a next page of 3 becomes
                    // "3".
                    nextPage = "" + model.getNextPage();
                    // The list is shown by default and swapped back for the no-data text just
                    // below when nothing has loaded.
                    if (no_data_avilable != null) {
                        no_data_avilable.setVisibility(View.GONE);
                    }
                    if (userPostsRecycler != null) {
                        userPostsRecycler.setVisibility(View.VISIBLE);
                    }
                    // With no posts loaded at all, the no-data text shows in place of the list.
                    if (posts.size() == 0) {
                        if (no_data_avilable != null) {
                            no_data_avilable.setVisibility(View.VISIBLE);
                        }
                        if (userPostsRecycler != null) {
                            userPostsRecycler.setVisibility(View.GONE);
                        }
                    }
                    if(loadMoreProgressBar!= null){
                        loadMoreProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (activity != null) {
                        ((BaseActivity) activity).logout();
                    }
                }
            }

            @Override
            public void onFailure(Call<FanHall> call, Throwable t) {
                // A network failure with no posts loaded shows the no-data text and hides the list.
                Log.e("API_ERROR_CompMenu", t.toString());
                // A failure leaves nextPage unchanged, so clearing this lets the next bottom
                // scroll ask for the same page again.
                loadingMore = false;
                if (posts.size() == 0) {
                    if (no_data_avilable != null) {
                        no_data_avilable.setVisibility(View.VISIBLE);
                    }
                    if (userPostsRecycler != null) {
                        userPostsRecycler.setVisibility(View.GONE);
                    }
                }
                if (loadMoreProgressBar != null) {
                    loadMoreProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Starts a request only while the view is bound, since a null progress bar means onDestroyView
     * has run. It sets loadingMore before the call, so further bottom scrolls are ignored until a
     * response or failure clears it.
     */
    private void loadMorePosts() {
        if (loadMoreProgressBar != null) {
            loadMoreProgressBar.setVisibility(View.VISIBLE);
            loadingMore = true;
            getUserPosts(apiService, userId, nextPage, signature, token);
        }
    }
    /**
     * Sorts each scroll event into one of four cases, checked in order: at the top, at the bottom,
     * moving up, moving down.
     */
    private class OnVerticalScrollListener extends RecyclerView.OnScrollListener {
        boolean isVisible = true;

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // The top check comes first, so a list too short to scroll, which can move neither
            // way, counts as at the top and never triggers a load.
            if (!recyclerView.canScrollVertically(-1)) {
                onScrolledToTop();
            } else if (!recyclerView.canScrollVertically(1)) {
                onScrolledToBottom();
            } else if (dy < 0) {
                onScrolledUp();
            } else if (dy > 0) {
                onScrolledDown();
            }
        }

        public void onScrolledUp() {
            Log.d("xxx", "onScrolledUp: ");
        }

        public void onScrolledDown() {
            Log.d("xxx", "onScrolledDown: ");
            if (isVisible) {
                isVisible = false;

            }
        }

        public void onScrolledToTop() {
            Log.d("xxx", "onScrolledToTop: ");
            if (!isVisible) {
                isVisible = true;

            }
        }

        public void onScrolledToBottom() {
            Log.d("xxx", "onScrolledToBottom: ");
            // nextPage equals "null" after a response with no next page, which ends paging;
            // loadingMore blocks a second request while one is in flight.
            if (!nextPage.equals("null") && !loadingMore) {
                loadMorePosts();
            }
        }
    }

    /**
     * Records which post was opened so that onResume can remove or refresh it on return.
     */
    @Override
    public void OnItemClicked(int currentPostPos) {
        currentVisiblePosition = currentPostPos;
        shouldRefreshOnResume = true;
    }

    /**
     * Handled the same way as an open: onResume removes or re-fetches the post at this position.
     */
    @Override
    public void OnEditClicked(int currentPostPos) {
        currentVisiblePosition = currentPostPos;
        shouldRefreshOnResume = true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Relies on currentVisiblePosition still indexing the same post in the list when the user
        // returns.
        if (shouldRefreshOnResume && posts!=null && posts.size()>0) {
            // When FullPostActivity.DELETED is 1, the post is removed locally and the flag is
            // reset to 0, so a later resume does not remove a second post.
            if(FullPostActivity.DELETED ==1){
                posts.remove(currentVisiblePosition);
                adapter.notifyItemRemoved(currentVisiblePosition);
                FullPostActivity.DELETED = 0;
            }else {
                // Otherwise the post is fetched again by id with scope "fanshall", an empty filter
                // and a signature built from that id, and getFullPost replaces it in place.
                getFullPost(apiService, String.valueOf(posts.get(currentVisiblePosition).getPostId()), "fanshall", "", Signatures.getPostDetailSignature(String.valueOf(posts.get(currentVisiblePosition).getPostId())), token);
            }
            // The static EDITED flag is cleared on every such resume, whichever branch ran.
            NewPostActivity.EDITED = false;

        }


    }
    /**
     * Fetches one post with its comments. On success it builds a new Post and stores it at
     * currentVisiblePosition, reading that position when the response arrives, not when the
     * request was sent.
     */
    public void getFullPost(FansRepublicService apiService, String postId, String scope, String filter, String signature, String token) {
        apiService.getFullPost(postId, scope, filter, signature, token).enqueue(new Callback<FullPost>() {
            @SuppressLint("NewApi")
            @Override
            public void onResponse(Call<FullPost> call, Response<FullPost> response) {
                if (response.code() != 401) {
                    FullPost model = response.body();
                    if (model != null) {
                        // Every argument comes from model.getPost() except the last, the comments,
                        // which are taken from the response itself.
                        posts.set(currentVisiblePosition, new Post(model.getPost().getPostId(), model.getPost().getDate(), model.getPost().getPoster(), model.getPost().getSharedFrom(), model.getPost().getText(), model.getPost().getPlain_text(), model.getPost().getPostImages(), model.getPost().getLinkCard(), model.getPost().getVideoCard(), model.getPost().getCheers(), model.getPost().getYellows(), model.getPost().getMenuButtons(), model.getPost().getUserInteraction(), model.getPost().getCommentsCounter(), model.getComments()));
                        posts.set(currentVisiblePosition, posts.get(currentVisiblePosition));
                        // Only the changed row is rebound, so the rest of the list keeps its
                        // scroll position.
                        adapter.notifyItemChanged(currentVisiblePosition);
                    }

                } else {
                    if (activity != null) {
                        ((BaseActivity) activity).logout();
                    }
                }
            }

            @Override
            public void onFailure(Call<FullPost> call, Throwable t) {
                // On failure the old copy of the post stays in the list; the error is only logged.
                Log.e("xxx", t.toString());
            }
        });
    }
}
