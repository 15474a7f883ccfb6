/*
 * Connects the rankings row holder to the views of its inflated layout, and later lets go of them.
 * ButterKnife.bind in the holder's constructor creates this object. The constructor then finds
 * each of the twenty-one views by id and stores it in the matching holder field. unbind sets those
 * fields back to null. The holder is kept in target between the two calls, so each binding can be
 * unbound only once.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class RankingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields the binding fills. unbind sets it to null, and that null is
   * how a second unbind is detected.
   */
  private RankingsAdapter.ViewHolder target;

  @UiThread
  public RankingsAdapter$ViewHolder_ViewBinding(RankingsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the view tree of source by id and casts the result to the given class.
    // A missing id or a wrong view type throws, with the quoted field name in the message, so the
    // layout and the holder's fields must stay in step.
    target.rankings1ndLayout = Utils.findRequiredViewAsType(source, R.id.rankings_1nd_layout, "field 'rankings1ndLayout'", RelativeLayout.class);
    target.rankingsHeaderTxt = Utils.findRequiredViewAsType(source, R.id.rankings_header_txt, "field 'rankingsHeaderTxt'", TextView.class);
    target.rankings1ndTxt = Utils.findRequiredViewAsType(source, R.id.rankings_1nd_txt, "field 'rankings1ndTxt'", TextView.class);
    target.rankings1ndImg = Utils.findRequiredViewAsType(source, R.id.rankings_1nd_img, "field 'rankings1ndImg'", ImageView.class);
    target.rankings1ndName = Utils.findRequiredViewAsType(source, R.id.rankings_1nd_name, "field 'rankings1ndName'", TextView.class);
    target.rankings2ndTxt = Utils.findRequiredViewAsType(source, R.id.rankings_2nd_txt, "field 'rankings2ndTxt'", TextView.class);
    target.rankings2ndImg = Utils.findRequiredViewAsType(source, R.id.rankings_2nd_img, "field 'rankings2ndImg'", ImageView.class);
    target.rankings2ndName = Utils.findRequiredViewAsType(source, R.id.rankings_2nd_name, "field 'rankings2ndName'", TextView.class);
    target.rankingsSecondLayout = Utils.findRequiredViewAsType(source, R.id.rankings_second_layout, "field 'rankingsSecondLayout'", LinearLayout.class);
    target.rankings3ndTxt = Utils.findRequiredViewAsType(source, R.id.rankings_3nd_txt, "field 'rankings3ndTxt'", TextView.class);
    target.rankings3ndImg = Utils.findRequiredViewAsType(source, R.id.rankings_3nd_img, "field 'rankings3ndImg'", ImageView.class);
    target.rankings3ndName = Utils.findRequiredViewAsType(source, R.id.rankings_3nd_name, "field 'rankings3ndName'", TextView.class);
    target.rankingsThiredLayout = Utils.findRequiredViewAsType(source, R.id.rankings_thired_layout, "field 'rankingsThiredLayout'", LinearLayout.class);
    target.rankings4ndTxt = Utils.findRequiredViewAsType(source, R.id.rankings_4nd_txt, "field 'rankings4ndTxt'", TextView.class);
    target.rankings4ndImg = Utils.findRequiredViewAsType(source, R.id.rankings_4nd_img, "field 'rankings4ndImg'", ImageView.class);
    target.rankings4ndName = Utils.findRequiredViewAsType(source, R.id.rankings_4nd_name, "field 'rankings4ndName'", TextView.class);
    target.rankingsFouthLayout = Utils.findRequiredViewAsType(source, R.id.rankings_fouth_layout, "field 'rankingsFouthLayout'", LinearLayout.class);
    target.rankings5ndTxt = Utils.findRequiredViewAsType(source, R.id.rankings_5nd_txt, "field 'rankings5ndTxt'", TextView.class);
    target.rankings5ndImg = Utils.findRequiredViewAsType(source, R.id.rankings_5nd_img, "field 'rankings5ndImg'", ImageView.class);
    target.rankings5ndName = Utils.findRequiredViewAsType(source, R.id.rankings_5nd_name, "field 'rankings5ndName'", TextView.class);
    target.rankingsFifthLayout = Utils.findRequiredViewAsType(source, R.id.rankings_fifth_layout, "field 'rankingsFifthLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the assignments below can still
    // reach the holder.
    RankingsAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws, rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer keeps the row's views reachable, even while the
    // holder itself is still referenced.
    target.rankings1ndLayout = null;
    target.rankingsHeaderTxt = null;
    target.rankings1ndTxt = null;
    target.rankings1ndImg = null;
    target.rankings1ndName = null;
    target.rankings2ndTxt = null;
    target.rankings2ndImg = null;
    target.rankings2ndName = null;
    target.rankingsSecondLayout = null;
    target.rankings3ndTxt = null;
    target.rankings3ndImg = null;
    target.rankings3ndName = null;
    target.rankingsThiredLayout = null;
    target.rankings4ndTxt = null;
    target.rankings4ndImg = null;
    target.rankings4ndName = null;
    target.rankingsFouthLayout = null;
    target.rankings5ndTxt = null;
    target.rankings5ndImg = null;
    target.rankings5ndName = null;
    target.rankingsFifthLayout = null;
  }
}
