/*
 * Shows a team screen: a toolbar and a view pager whose pages come from MyTeamPagerAdapter.
 * onCreate sets the layout, binds the annotated fields, gives the pager its adapter and then sets
 * up the toolbar, and that order matters because each step uses what the previous one prepared.
 * The activity also registers as the listener for four fragment types and inflates the options
 * menu into the action bar.
 */
package com.am.fansrepublic.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.pager.MyTeamPagerAdapter;
import com.am.fansrepublic.fragment.CommunityFragment;
import com.am.fansrepublic.fragment.InfoFragment;
import com.am.fansrepublic.fragment.SquadFragment;
import com.am.fansrepublic.fragment.StatsFragment;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing these interfaces lets the fragments call back into this activity. Both
 * onFragmentInteraction overloads below have empty bodies, so those calls have no effect here.
 */
public class MyTeamActivity extends BaseActivity implements CommunityFragment.OnFragmentInteractionListener,
       SquadFragment.OnFragmentInteractionListener, InfoFragment.OnFragmentInteractionListener,
        StatsFragment.OnStatsFragmentListener{

    /**
     * The fields are package-private because the binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.my_team_avatar)
    CircleImageView myTeamAvatar;
    @BindView(R.id.my_team_toolbar_holder_txt)
    TextView myTeamToolbarHolderTxt;
    @BindView(R.id.my_team_toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_team_team_name)
    TextView myTeamTeamName;
    @BindView(R.id.my_team_team_logo)
    ImageView myTeamTeamLogo;
    @BindView(R.id.my_team_blue_header)
    LinearLayout myTeamBlueHeader;
    @BindView(R.id.my_team_tab_layout)
    TabLayout myTeamTabLayout;
    @BindView(R.id.my_team_pager)
    ViewPager myTeamPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        // Must follow setContentView, because binding searches the window content. Before this
        // line every @BindView field is null.
        ButterKnife.bind(this);
        // The adapter receives this activity's fragment manager, so the page fragments are managed
        // by this activity.
        MyTeamPagerAdapter adapter = new MyTeamPagerAdapter(getSupportFragmentManager());
        myTeamPager.setAdapter(adapter);

        initToolbar();

    }


    private void initToolbar() {
        // setSupportActionBar must run first; without it, getSupportActionBar on the next lines
        // could return null.
        setSupportActionBar(toolbar);
        // Hides the up arrow and the title, so the toolbar shows only the views laid out inside
        // it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.options_menu, menu);

        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onFragmentInteraction(String data) {

    }
}
