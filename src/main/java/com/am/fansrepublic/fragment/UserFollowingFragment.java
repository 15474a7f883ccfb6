/*
 * Shows a paged list of a user's followers, or of the users they follow, chosen by the type
 * argument. onCreateView reads the user id and type from the arguments, picks the matching
 * adapter, computes the signature and requests the first page with a null page token. Each reply
 * appends its items and stores the next page token, or "end" when there is none. A scroll listener
 * requests the next page when the list reaches its bottom, unless the last reply gave "end" or a
 * request is still pending (the loading flag). Page token, loading flag, type, signature and token
 * are shared between these calls.
 */
package com.am.fansrepublic.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.FollowersAdapter;
import com.am.fansrepublic.adapter.recycler.FollowingAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.Followers;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class UserFollowingFragment extends Fragment {
    /**
     * Computed from the user id in onCreateView and reused for every page request.
     */
    String signature;
    /**
     * The user token is read at construction and sent with every page request.
     */
    String token;
    @BindView(R.id.followersRecycler)
    RecyclerView followersRecycler;
    /**
     * Only the adapter that matches type is created; the other stays null.
     */
    FollowersAdapter followersAdapter;
    FollowingAdapter followingAdapter;
    /**
     * Null before the first reply, then the server's next page token, or "end" once a reply has
     * none.
     */
    private String nextPage;
    /**
     * True while a page request is in flight, so reaching the bottom again asks for it once.
     */
    private boolean loading;
    private String userId;
    private String type;
    FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);
    Unbinder unbinder;


    public UserFollowingFragment() {
        token = SharedPreferenceHelper.getInstance(getContext()).getUserToken();

    }

    /**
     * Id and type are kept in the arguments, so a fragment that the system re-creates with the
     * no-argument constructor reads them back in onCreateView.
     */
    public UserFollowingFragment(String userId, String type) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("type", type);
        setArguments(args);
        token = SharedPreferenceHelper.getInstance(getContext()).getUserToken();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_followers, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must have been set, as the two-argument constructor does; otherwise
        // getArguments() returns null here.
        userId = getArguments().getString("userId");
        type = getArguments().getString("type");

        followersRecycler.addOnScrollListener(new OnVerticalScrollListener());

        followersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only the exact text "followers" selects the followers adapter; any other type uses the
        // following adapter.
        if (type.equals("followers")) {
            followersAdapter = new FollowersAdapter(getActivity());
            followersRecycler.setAdapter(followersAdapter);
        } else {
            followingAdapter = new FollowingAdapter(getActivity());
            followersRecycler.setAdapter(followingAdapter);
        }

        signature = Signatures.getUserFollowersSignature(userId);

        // The first request passes nextPage while it is still null, which asks for the first page.
        getUserFollowers(apiService, userId, type, nextPage, signature, token);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    private void getUserFollowers(FansRepublicService api,
                                  String userId,
                                  final String type,
                                  String next,
                                  String signature,
                                  String token) {
        Log.d("sss", "getUserFollowers() called with:"
                + " apiService = [" + api
                + "], userId = [" + userId
                + "], type = [" + type
                + "], next = [" + next
                + "], signature = [" + signature
                + "], token = [***]");
        // Set before the request is queued and cleared in both callbacks, so a failed request also
        // allows a retry on the next scroll to the bottom.
        loading = true;
        Call<Followers> callUser = api.getUserFollowers
                (userId,
                        type,
                        next,
                        signature,
                        token);
        callUser
                .enqueue(new Callback<Followers>() {
                    @Override
                    public void onResponse(Call<Followers> call,
                                           Response<Followers> response) {
                        loading = false;
                        Followers followers = response.body();
                        Log.d("ttt", "onResponse:userFollowers" + followers);
                        // A null body or a missing next page both store "end", which stops further
                        // page requests.
                        if (followers != null && followers.getNextPage() != null) {
                            nextPage = followers.getNextPage();
                        } else
                            nextPage = "end";
                        if (followers != null
                                && followers.getList() != null) {
                            // Items go to the adapter created for the same type, and each page is
                            // appended after the ones already loaded.
                            if (type.equals("followers"))
                                followersAdapter.addAll(followers.getList());
                            else
                                followingAdapter.addAll(followers.getList());
                        }
                    }

                    @Override
                    public void onFailure(Call<Followers> call, Throwable t) {
                        loading = false;

                        Log.e("API_ERROR_CompMenu", t.toString());
                    }
                });
    }


    /**
     * Classifies each scroll event; only reaching the bottom triggers loading, and the other cases
     * are only logged.
     */
    private class OnVerticalScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrolled(
                RecyclerView recyclerView,
                int dx,
                int dy
        ) {
            // The top is checked first, so a list too short to scroll either way counts as at the
            // top, not at the bottom, and loads no further page.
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
        }

        public void onScrolledToTop() {
            Log.d("xxx", "onScrolledToTop: ");
        }

        /**
         * matches("end") is true only for the exact text "end". A stored type of "followers"
         * requests "followers"; any other type requests "following".
         */
        public void onScrolledToBottom() {
            Log.d("xxx", "onScrolledToBottom: ");

            // Load the next page unless the last response said there is none
            if (!nextPage.matches("end") && !loading)
                if (type.equals("followers"))
                    getUserFollowers(apiService, userId, "followers", nextPage, signature, token);
                else
                    getUserFollowers(apiService, userId, "following", nextPage, signature, token);

        }
    }
}
