/*
 * Shows a ViewPager whose pages come from PagerDashboardAdapter, and sets the activity's toolbar
 * text to the stored user name, or hides it when no token is stored. onCreateView binds the pager
 * and sets its adapter, onActivityCreated reads the activity's views once they exist, and
 * onDestroyView releases the binding.
 */
package com.am.fansrepublic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.pager.PagerDashboardAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;

/**
 * Use the {@link DashboardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DashboardFragment extends Fragment {
    /**
     * Keys under which newInstance(String, String) stores its two arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Unbinder unbinder;
    @BindView(R.id.dashboard_view_pager)
    ViewPager dashboardViewPager;

    private PagerDashboardAdapter mPagerAdapter;

    public DashboardFragment() {
    }

    public static DashboardFragment newInstance(String param1, String param2) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With this variant getArguments() returns null.
     */
    public static DashboardFragment newInstance() {
        DashboardFragment fragment = new DashboardFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_dashboard,
                container, false);
        unbinder = ButterKnife.bind(this, root);

        // The pages live in this fragment's child manager, so they go and come back with its view.
        mPagerAdapter = new PagerDashboardAdapter(getChildFragmentManager());

        dashboardViewPager.setAdapter(mPagerAdapter);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SharedPreferenceHelper pref = SharedPreferenceHelper.getInstance(getContext());
        // An empty token means no logged-in user. The lookup goes through the activity, so its
        // layout must contain main_toolbar_holder_txt, or the next line fails with a
        // NullPointerException.
        if (pref.getUserToken().matches("")) {
            getActivity().findViewById(R.id.main_toolbar_holder_txt).setVisibility(View.GONE);
        } else {
            ((TextView) getActivity().findViewById(R.id.main_toolbar_holder_txt)).setText(pref.getUserName());
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets dashboardViewPager to null; a second unbind would throw.
        unbinder.unbind();
    }
}
