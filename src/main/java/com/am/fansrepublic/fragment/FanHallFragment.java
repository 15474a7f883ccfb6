/*
 * Shows a paged feed of fan-hall posts in a RecyclerView. A section (all fans or friends' feeds)
 * and a sort (one of three tabs) can be chosen, the list can be pulled to refresh, and the next
 * page loads when the list reaches its bottom. All loads go through getFansHall or
 * getFansHallChange, which call the same endpoint and write into the shared posts list the adapter
 * shows. nextPage, currentSection and currentSort carry the paging and filter state between calls.
 * Taps on a post, its edit action or the new-post button set shouldRefreshOnResume, and onResume
 * then removes, reloads or refetches the post at currentVisiblePosition.
 */
package com.am.fansrepublic.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.activity.FullPostActivity;
import com.am.fansrepublic.activity.MainActivity;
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

/**
 * The int passed to both adapter callbacks is stored and later used as an index into posts.
 */
public class FanHallFragment extends Fragment implements FanHallPostsAdapter.OnItemClickedListener, FanHallPostsAdapter.OnEditClickedListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private final static String TAG = "ttt";
    /**
     * Read once when the fragment instance is created and then sent unchanged with every request
     * in this class.
     */
    String token = SharedPreferenceHelper.getInstance(getContext()).getUserToken();
    @BindView(R.id.fanhall_rv)
    RecyclerView recyclerView;
    @BindView(R.id.fanhall_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fanhall_tab_friends)
    TextView fanhallTabFriends;
    @BindView(R.id.fanhall_tab_all_fans)
    TextView fanhallTabAllFans;
    @BindView(R.id.fanhall_header_include)
    ViewGroup fanhall_header_include;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.loadMoreProgressBar)
    ProgressBar loadMoreProgressBar;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.fabb)
    FloatingActionButton fab;
    FansRepublicService api;
    /**
     * nextPage holds the server's next-page value as text, and a missing value becomes the string
     * "null", which stops load-more. currentSection is "all" or "feeds"; currentSort is "new",
     * "top" or "disputed".
     */
    String nextPage, currentSection, currentSort;
    /**
     * Index into posts of the last tapped or edited post; onResume and getFullPost both act on
     * whatever this holds when they run.
     */
    int currentVisiblePosition;
    AppCompatEditText userInputDialogEditText;
    ImageView image_to_upload;
    /**
     * Gate for load-more: set true when an appending reply arrives with a post list, set false as
     * soon as a load-more is sent, so further bottom scrolls send nothing until a reply comes
     * back.
     */
    boolean readyToGo = false;
    Button add_img_btn;
    private Activity activity;
    private boolean notFirstTime = false;
    private Bitmap bitmap;
    private boolean imageAvilible = false;
    private FanHallPostsAdapter adapter;
    private List<Post> posts = new ArrayList<>();
    /**
     * Set by item, edit and new-post clicks; onResume acts on it once and clears it.
     */
    private boolean shouldRefreshOnResume = false;
    /**
     * Counts the loads that start the list over. A page reply to a request sent before the latest
     * of them belongs to another list and is not added.
     */
    private int listLoads;

    public FanHallFragment() {
        // Required empty public constructor
    }


    /**
     * Puts both strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2; nothing in this
     * class reads them back.
     */
    public static FanHallFragment newInstance(String param1, String param2) {
        FanHallFragment fragment = new FanHallFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static FanHallFragment newInstance() {
        return new FanHallFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fanhall, container, false);
        // Fills the @BindView fields from the inflated view, so it must come before any line below
        // that touches them.
        ButterKnife.bind(this, view);
        progressBar.setVisibility(View.VISIBLE);
        init();
        // The adapter shares the posts list itself, so every change below is a change to posts
        // followed by a notify call.
        adapter = new FanHallPostsAdapter(getContext(), activity, posts, this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new OnVerticalScrollListener());
        api = ApiClient.getClient().create(FansRepublicService.class);
        currentSection = "all";
        currentSort = "new";
        // First load: section "all", sort "new", an empty page (the first one) and isNewPost
        // false, so the page is appended to the empty list and readyToGo is armed.
        getFansHall(api, currentSection, currentSort, "", Signatures.getFansHallSignature(), token, false);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new sort starts again from the first page; the request passes the literal
                // sort, so updating currentSort after the call changes nothing in it.
                nextPage = "";

                // Tab positions 0, 1 and 2 map to "new", "top" and "disputed"; any other position
                // sends no request.
                switch (tab.getPosition()) {
                    case 0:
                        getFansHallChange(api, currentSection, "new", nextPage, Signatures.getFansHallSignature(), token);
                        currentSort = "new";
                        break;
                    case 1:
                        getFansHallChange(api, currentSection, "top", nextPage, Signatures.getFansHallSignature(), token);
                        currentSort = "top";
                        break;
                    case 2:
                        getFansHallChange(api, currentSection, "disputed", nextPage, Signatures.getFansHallSignature(), token);
                        currentSort = "disputed";
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Replaces the layout manager that init() set earlier.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                posts.clear();
                adapter.notifyDataSetChanged();
                // Raising listLoads before the request makes any page reply still in flight from
                // the old list mismatch and get dropped. The new request keeps the raised number,
                // so its page is appended to the emptied list.
                listLoads++;
                getFansHall(api, currentSection, currentSort, "", Signatures.getFansHallSignature(), token, false);


            }
        });
        return view;
    }

    @Override
    public void OnEditClicked(int currentVisiblePosition) {
        // Marks the post so onResume refetches it (or removes it) when this fragment comes back.
        shouldRefreshOnResume = true;
        this.currentVisiblePosition = currentVisiblePosition;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs the host activity's layout to contain main_toolbar_holder_txt, which is filled
        // with the stored user name.
        TextView textView = getActivity().findViewById(R.id.main_toolbar_holder_txt);
        String userName = SharedPreferenceHelper.getInstance(getContext()).getUserName();
        textView.setText(userName);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On return, onResume reloads the first page if NewPostActivity.CREATED is set.
                shouldRefreshOnResume = true;
                NewPostActivity.start(activity, "new");
            }
        });
    }


    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Requests one page. With isNewPost true, posts is replaced by that page and its next-page
     * value is stored; readyToGo is left unchanged. With isNewPost false, the page is appended and
     * its next-page value stored, unless the list was started over after the request was sent, and
     * load-more is re-enabled. A 401 logs the user out instead.
     */
    public void getFansHall(final FansRepublicService apiService, String section, final String sort, final String page, final String signature, final String token, final boolean isNewPost) {
        Log.d("ppp", "getFansHall:page:" + page);
        Log.d("ppp", "getFansHall() called with: apiService = [" + apiService + "], section = [" + section + "], sort = [" + sort + "], nextPage = [" + page + "], signature = [" + signature + "]");
        // A replace load starts a new list and takes a new number; an append keeps the current
        // one. Example: listLoads is 3 and a load-more goes out with load 3. A tab switch then
        // raises listLoads to 4, so when the old page arrives 3 != 4 and it is not added.
        final int load = isNewPost ? ++listLoads : listLoads;
        Call<FanHall> call = apiService.getFansHall(section, sort, page, signature, token);
        call.enqueue(new Callback<FanHall>() {
            @Override
            public void onResponse(Call<FanHall> call, Response<FanHall> response) {
                // Only 401 is singled out; any other code reaches response.body(), which Retrofit
                // leaves null for unsuccessful responses, so nothing is added.
                if (response.code() != 401) {
                    FanHall fanHall = response.body();
                    if (fanHall != null) {
                        Log.d("ppp", "onResponse: FanHall:" + fanHall);
                        notFirstTime = true;
                        // The replace path has no load check: its reply always replaces posts,
                        // whatever loads started after it.
                        if (isNewPost) {
                            if (posts != null) {
                                posts.clear();
                                adapter.notifyDataSetChanged();
                                if (fanHall != null) {
                                    if (fanHall.getPosts() != null)
                                        posts.addAll(fanHall.getPosts());
                                    // String concatenation turns a null next page into "null",
                                    // which onScrolledToBottom treats as the end.
                                    nextPage = "" + fanHall.getNextPage();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            if (fanHall.getPosts() != null) {
                                if (load == listLoads) {
                                    posts.addAll(fanHall.getPosts());
                                    nextPage = "" + fanHall.getNextPage();
                                }
                                // Set even when the page was dropped as stale, so the next bottom
                                // scroll can load again; a reply with no post list leaves
                                // load-more off.
                                readyToGo = true;
                            }
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                    // Spinners are hidden even when the body was null, so a failed page doesn't
                    // leave them showing.
                    if (loadMoreProgressBar != null) {
                        loadMoreProgressBar.setVisibility(View.GONE);
                    }
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // This cast requires the host to be a MainActivity.
                    if (activity != null) {
                        ((MainActivity) activity).hideProgressDialog();
                    }
                } else {
                    if (activity != null) {
                        ((BaseActivity) activity).logout();
                    }
                }
            }

            @Override
            public void onFailure(Call<FanHall> call, Throwable t) {
                // A network failure changes no list state; it only hides the loading indicators.
                Log.e("API_ERROR_matches", t.toString());
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (loadMoreProgressBar != null) {
                    loadMoreProgressBar.setVisibility(View.GONE);
                }
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (activity != null) {
                    ((MainActivity) activity).hideProgressDialog();
                }
            }
        });
    }

    /**
     * Starts the list over for a new section or sort by emptying posts at once, showing the main
     * spinner and requesting the given page. Only the reply to the latest restart is added. Unlike
     * getFansHall, it leaves readyToGo, loadMoreProgressBar and the refresh indicator as they are.
     */
    public void getFansHallChange(final FansRepublicService apiService, String section, final String sort, final String page, final String signature, final String token) {
        posts.clear();
        adapter.notifyDataSetChanged();
        // Captures this restart's number; a tab tapped again before the reply raises listLoads,
        // and this reply is then ignored.
        final int load = ++listLoads;
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        Log.d("ppp", "getFansHallChange() called with: apiService = [" + apiService + "], section = [" + section + "], sort = [" + sort + "], nextPage = [" + page + "], signature = [" + signature + "]");

        Log.d("ppp", "getFansHallChange:page:" + page);
        Call<FanHall> call = apiService.getFansHall(section, sort, page, signature, token);
        call.enqueue(new Callback<FanHall>() {
            @Override
            public void onResponse(Call<FanHall> call, Response<FanHall> response) {
                if (response.code() != 401) {
                    FanHall fanHall = response.body();
                    if (fanHall != null && load == listLoads) {
                        Log.d(TAG, "onResponse: FanHall:" + fanHall);
                        // The adapter is set again on the reply and an additional scroll listener
                        // is added.
                        recyclerView.setAdapter(adapter);
                        recyclerView.addOnScrollListener(new OnVerticalScrollListener());
                        if (fanHall.getPosts() != null) {
                            posts.addAll(fanHall.getPosts());

                            adapter.notifyDataSetChanged();
                            Log.d(TAG, "onResponse: ");
                            nextPage = "" + fanHall.getNextPage();
                        }
                    }
                    // Hidden for every non-401 reply, including stale or empty ones.
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);

                } else {
                    if (activity != null) {
                        ((BaseActivity) activity).logout();
                    }
                }
            }

            @Override
            public void onFailure(Call<FanHall> call, Throwable t) {
                Log.e("API_ERROR_matches", t.toString());
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Uses the vertical scroll position to show or hide the header, the tab colours and the
     * button, and to trigger load-more at the bottom.
     */
    private class OnVerticalScrollListener extends RecyclerView.OnScrollListener {
        boolean isVisible = true;

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The top check comes first: a list too short to scroll can move neither way, so it
            // reports top and never bottom, and no load-more fires.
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

        /**
         * Scrolling up shows the button and header and makes the tab bar transparent with white
         * text.
         */
        public void onScrolledUp() {
            Log.d("xxx", "onScrolledUp: ");
            fab.show();
            tabLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
            tabLayout.setTabTextColors(ContextCompat.getColor(activity, R.color.white), ContextCompat.getColor(activity, R.color.white));
            fanhall_header_include.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.GONE);
        }

        /**
         * Scrolling down hides the button and header and gives the tab bar a white background with
         * dark text.
         */
        public void onScrolledDown() {
            Log.d("xxx", "onScrolledDown: ");
            fab.hide();
            if (isVisible) {

                isVisible = false;
            }


            tabLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            tabLayout.setTabTextColors(ContextCompat.getColor(activity, R.color.primary_text), ContextCompat.getColor(activity, R.color.black));
            fanhall_header_include.setVisibility(View.GONE);
            shadow.setVisibility(View.GONE);
        }

        public void onScrolledToTop() {
            Log.d("xxx", "onScrolledToTop: ");
            // isVisible is only ever written in this listener.
            if (!isVisible) {

                isVisible = true;
            }

        }

        public void onScrolledToBottom() {
            Log.d("xxx", "onScrolledToBottom: ");
            if (readyToGo) {
                // Example: the last reply had no next page, so nextPage is "null" and scrolling to
                // the bottom sends nothing.
                if (!nextPage.equals("null")) {
                    loadMorePosts();
                    // Cleared after sending; the reply to this load-more sets it again.
                    readyToGo = false;
                }
            }
        }
    }

    @OnClick({R.id.fanhall_tab_friends, R.id.fanhall_tab_all_fans})
    public void onViewClicked(View view) {
        // Switching section always restarts from the first page with the current sort.
        nextPage = "";
        switch (view.getId()) {
            case R.id.fanhall_tab_friends:
                // The friends tab maps to the server section "feeds".
                getFansHallChange(api, "feeds", currentSort, "", Signatures.getFansHallSignature(), token);
                fanhallTabFriends.setBackgroundColor(Color.parseColor("#1D7094"));
                fanhallTabAllFans.setBackgroundColor(Color.TRANSPARENT);
                currentSection = "feeds";
                // notFirstTime is cleared on a section switch and set again by the next
                // getFansHall reply with a body.
                notFirstTime = false;
                break;
            case R.id.fanhall_tab_all_fans:
                // nextPage was just set to "", so this also requests the first page.
                getFansHallChange(api, "all", currentSort, nextPage, Signatures.getFansHallSignature(), token);
                fanhallTabFriends.setBackgroundColor(Color.TRANSPARENT);
                fanhallTabAllFans.setBackgroundColor(Color.parseColor("#1D7094"));
                currentSection = "all";
                notFirstTime = false;
                break;
        }
    }

    private void loadMorePosts() {
        if (loadMoreProgressBar != null) {
            loadMoreProgressBar.setVisibility(View.VISIBLE);
        }
        // Appends the page named by nextPage to the current section and sort; isNewPost false
        // keeps the current load number.
        getFansHall(api, currentSection, currentSort, nextPage, Signatures.getFansHallSignature(), token, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the casts to MainActivity and BaseActivity in the reply callbacks and for the
        // colour lookups while scrolling.
        activity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so each click triggers at most one action here. An empty list
        // skips all branches, and the static flags are then left as they are.
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false;
            if (posts != null && posts.size() > 0) {
                // A value of 1 in FullPostActivity.DELETED removes the entry at
                // currentVisiblePosition by index. This relies on that index still pointing at the
                // same post.
                if (FullPostActivity.DELETED == 1) {
                    posts.remove(currentVisiblePosition);
                    adapter.notifyItemRemoved(currentVisiblePosition);
                    FullPostActivity.DELETED = 0;

                }
                else if (NewPostActivity.CREATED) {
                    // After a new post, the first page is requested with isNewPost true, which
                    // replaces the whole list.
                    getFansHall(api, currentSection, currentSort, "", Signatures.getFansHallSignature(), token, true);
                    NewPostActivity.CREATED = false;
                } else if (currentVisiblePosition < posts.size())
                    getFullPost(api, String.valueOf(posts.get(currentVisiblePosition).getPostId()), "fanshall", "", Signatures.getPostDetailSignature(String.valueOf(posts.get(currentVisiblePosition).getPostId())), token);

                // Reset whichever branch ran, but only when posts was non-empty.
                NewPostActivity.EDITED = false;
            }

        }
    }

    /**
     * Refetches one post with its comments and swaps it into posts in place; a 401 logs out and a
     * failure is only logged.
     */
    public void getFullPost(FansRepublicService apiService, String postId, String source, String page, String signature, String token) {
        Call<FullPost> call;
        call = apiService.getFullPost(postId, source, page, signature, token);
        call.enqueue(new Callback<FullPost>() {
            @SuppressLint("NewApi")
            @Override
            public void onResponse(Call<FullPost> call, Response<FullPost> response) {
                if (response.code() != 401) {
                    FullPost fullPost = response.body();

                    if (fullPost != null) {
                        // Copies the fetched post's fields and the full post's comments into a new
                        // Post. The index is read when the reply arrives, not when the request was
                        // sent.
                        posts.set(currentVisiblePosition, new Post(fullPost.getPost().getPostId(), fullPost.getPost().getDate(), fullPost.getPost().getPoster(), fullPost.getPost().getSharedFrom(), fullPost.getPost().getText(), fullPost.getPost().getPlain_text(), fullPost.getPost().getPostImages(), fullPost.getPost().getLinkCard()
                                , fullPost.getPost().getVideoCard(), fullPost.getPost().getCheers(), fullPost.getPost().getYellows(), fullPost.getPost().getMenuButtons(), fullPost.getPost().getUserInteraction(), fullPost.getPost().getCommentsCounter(), fullPost.getComments()));
                        posts.set(currentVisiblePosition, posts.get(currentVisiblePosition));
                        // Redraws just that row instead of the whole list.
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
                Log.e("xxx", t.toString());

            }

        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void OnItemClicked(int currentPosition) {
        // Records which post was opened so onResume can refresh, remove or reload it on return.
        currentVisiblePosition = currentPosition;
        shouldRefreshOnResume = true;
    }
}
