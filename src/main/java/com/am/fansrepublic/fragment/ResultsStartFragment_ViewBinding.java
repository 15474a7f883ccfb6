/*
 * Connects ResultsStartFragment's annotated fields to views in its inflated layout, and sends
 * clicks on the five region layouts to onViewClicked. The constructor looks up each required view
 * by id, checks it against the field's type and assigns it to the fragment. unbind later nulls
 * those fields and removes the click listeners. ButterKnife.bind in onCreateView creates this
 * object, and it is the Unbinder that onDestroyView calls.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class ResultsStartFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null and uses that null to reject a second
     * unbind.
     */
    private ResultsStartFragment target;

    /**
     * Kept only so unbind can detach their click listeners. Each field holds one region layout;
     * this one holds the globe layout.
     */
    private View view2131362358;
    private View view2131362355;
    private View view2131362345;
    private View view2131362351;
    private View view2131362348;

    @UiThread
    public ResultsStartFragment_ViewBinding(final ResultsStartFragment target, View source) {
        this.target = target;

        View view;
        target.championsAllRv = Utils.findRequiredViewAsType(source, R.id.champions_all_rv, "field 'championsAllRv'", RecyclerView.class);
        target.globalImg = Utils.findRequiredViewAsType(source, R.id.results_initial_globe_image, "field 'globalImg'", ImageView.class);
        target.globalTitle = Utils.findRequiredViewAsType(source, R.id.results_initial_globe_title, "field 'globalTitle'", TextView.class);
        // One view serves as both the globalBtn field and a click target, so it is found once,
        // cast for the field, and stored for later listener removal.
        view = Utils.findRequiredView(source, R.id.results_initial_globe_layout, "field 'globalBtn' and method 'onViewClicked'");
        target.globalBtn = Utils.castView(view, R.id.results_initial_globe_layout, "field 'globalBtn'", LinearLayout.class);
        view2131362358 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.europeImg = Utils.findRequiredViewAsType(source, R.id.results_initial_europe_image, "field 'europeImg'", ImageView.class);
        target.europeTitle = Utils.findRequiredViewAsType(source, R.id.results_initial_europe_title, "field 'europeTitle'", TextView.class);
        // Same steps as the globe layout: find, cast to the europeBtn field, store for unbind, and
        // send clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.results_initial_europe_layout, "field 'europeBtn' and method 'onViewClicked'");
        target.europeBtn = Utils.castView(view, R.id.results_initial_europe_layout, "field 'europeBtn'", LinearLayout.class);
        view2131362355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.africaImg = Utils.findRequiredViewAsType(source, R.id.results_initial_africa_image, "field 'africaImg'", ImageView.class);
        target.africaTitle = Utils.findRequiredViewAsType(source, R.id.results_initial_africa_title, "field 'africaTitle'", TextView.class);
        // The Africa layout follows the same pattern and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.results_initial_africa_layout, "field 'africaBtn' and method 'onViewClicked'");
        target.africaBtn = Utils.castView(view, R.id.results_initial_africa_layout, "field 'africaBtn'", LinearLayout.class);
        view2131362345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.asiaImg = Utils.findRequiredViewAsType(source, R.id.results_initial_asia_image, "field 'asiaImg'", ImageView.class);
        target.asiaTitle = Utils.findRequiredViewAsType(source, R.id.results_initial_asia_title, "field 'asiaTitle'", TextView.class);
        // The Asia layout follows the same pattern and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.results_initial_asia_layout, "field 'asiaBtn' and method 'onViewClicked'");
        target.asiaBtn = Utils.castView(view, R.id.results_initial_asia_layout, "field 'asiaBtn'", LinearLayout.class);
        view2131362351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.americasImg = Utils.findRequiredViewAsType(source, R.id.results_initial_americas_image, "field 'americasImg'", ImageView.class);
        target.americasTitle = Utils.findRequiredViewAsType(source, R.id.results_initial_americas_title, "field 'americasTitle'", TextView.class);
        // The Americas layout follows the same pattern and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.results_initial_americas_layout, "field 'americasBtn' and method 'onViewClicked'");
        target.americasBtn = Utils.castView(view, R.id.results_initial_americas_layout, "field 'americasBtn'", LinearLayout.class);
        view2131362348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views have no click handling, so only field assignment is needed.
        target.favorites_label = Utils.findRequiredViewAsType(source, R.id.favorites_label, "field 'favorites_label'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.championsFavRv = Utils.findRequiredViewAsType(source, R.id.champions_fav_rv, "field 'championsFavRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultsStartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so even a call that is interrupted partway cannot
        // be repeated.
        this.target = null;

        target.championsAllRv = null;
        target.globalImg = null;
        target.globalTitle = null;
        target.globalBtn = null;
        target.europeImg = null;
        target.europeTitle = null;
        target.europeBtn = null;
        target.africaImg = null;
        target.africaTitle = null;
        target.africaBtn = null;
        target.asiaImg = null;
        target.asiaTitle = null;
        target.asiaBtn = null;
        target.americasImg = null;
        target.americasTitle = null;
        target.americasBtn = null;
        target.favorites_label = null;
        target.progressBar = null;
        target.championsFavRv = null;

        // The anonymous listeners hold the fragment, so detaching them releases that reference
        // from the views.
        view2131362358.setOnClickListener(null);
        view2131362358 = null;
        view2131362355.setOnClickListener(null);
        view2131362355 = null;
        view2131362345.setOnClickListener(null);
        view2131362345 = null;
        view2131362351.setOnClickListener(null);
        view2131362351 = null;
        view2131362348.setOnClickListener(null);
        view2131362348 = null;
    }
}
