/*
 * Binds ResultsFragment's mPager to the results_view_pager view, throwing if that view is missing
 * or is not a ViewPager; ButterKnife.bind in onCreateView constructs it. unbind nulls mPager and
 * releases the fragment, and a second unbind throws.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class ResultsFragment_ViewBinding implements Unbinder {
  private ResultsFragment target;

  @UiThread
  public ResultsFragment_ViewBinding(ResultsFragment target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.results_view_pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
  }
}
