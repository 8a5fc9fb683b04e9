/*
 * Fills a CourseListAdapter row holder's view fields from its inflated row layout and clears them
 * again on unbind. The constructor looks up each view by id and casts it to the field's type. A
 * layout missing one of these ids, or holding a view of another type, therefore fails at bind time
 * rather than later at use. unbind must be called at most once: a second call throws because the
 * stored target is already null.
 */
package com.solmerel.future.live.busi.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class CourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseListAdapter.ViewHolder target;

  public CourseListAdapter$ViewHolder_ViewBinding(CourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'mIvTeacher'", ImageView.class);
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'mTvBuyCount'", TextView.class);
    target.mIvBought = Utils.findRequiredViewAsType(source, R.id.iv_bought, "field 'mIvBought'", ImageView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any later unbind call fail the check
    // above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mIvTeacher = null;
    target.mTvTeacher = null;
    target.mTvPrice = null;
    target.mTvBuyCount = null;
    target.mIvBought = null;
    target.mTvFinish = null;
    target.mLlPrice = null;
  }
}
