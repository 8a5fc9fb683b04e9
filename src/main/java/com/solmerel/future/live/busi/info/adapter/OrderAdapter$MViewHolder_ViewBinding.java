/*
 * Binds the five text views of an order row, found by id in the row's item view, to an
 * OrderAdapter.MViewHolder's fields, and clears them again on unbind. ButterKnife.bind(holder,
 * itemView) in the holder's constructor finds this class by its name, so the class must keep this
 * name and package.
 */
package com.solmerel.future.live.busi.info.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class OrderAdapter$MViewHolder_ViewBinding implements Unbinder {

    private OrderAdapter.MViewHolder target;

    /**
     * Each lookup throws an exception naming the field if source lacks the id or the view is not a
     * TextView, so a row layout missing any of these ids fails when the holder is built.
     */
    @UiThread
    public OrderAdapter$MViewHolder_ViewBinding(OrderAdapter.MViewHolder target, View source) {
        this.target = target;

        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time_order, "field 'mTime'",
                TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name_order, "field 'mName'",
                TextView.class);
        target.mFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish_order, "field 'mFinish'",
                TextView.class);
        target.mPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_order, "field 'mPayWay'",
                TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_order, "field 'mMoney'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderAdapter.MViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mName = null;
        target.mFinish = null;
        target.mPayWay = null;
        target.mMoney = null;
    }
}
