/*
 * Shows orders in a RecyclerView, one item_order row per OrderInfo. setOrders replaces the
 * adapter's list and redraws every row. onBindViewHolder then fills each MViewHolder row from the
 * order at its position.
 */
package com.solmerel.future.live.busi.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.live.R;
import com.solmerel.future.live.model.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MViewHolder> {

    private List<OrderInfo> orders;

    private LayoutInflater inflater;

    private Context context;

    public OrderAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount returns 0 before the first setOrders call.
        this.orders = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params and leaves
        // adding the view to RecyclerView.
        View view = inflater.inflate(R.layout.item_order, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
        holder.mName.setText(orders.get(position).getOrderDO().getCourseName());
        // Status 1 shows "已完成" (completed); any other value shows "已取消" (cancelled).
        holder.mFinish.setText(orders.get(position).getOrderDO().getStat() == 1 ? "已完成" : "已取消");
        holder.mMoney.setText("实付款:￥" + orders.get(position).getOrderDO().getPrice());
        holder.mTime.setText("下单时间:" + orders.get(position).getOrderTime());
        // pay way: 0 = none, 1 = WeChat, otherwise Alipay
        if (orders.get(position).getOrderDO().getPayWay() != 0) {
            holder.mPayWay.setVisibility(View.VISIBLE);
            holder.mPayWay.setText("支付方式:" + (orders.get(position).getOrderDO().getPayWay() == 1 ? "微信" : "支付宝"));
        } else {
            // Both branches set visibility because holders are reused; a row recycled from a paid
            // order would otherwise keep a visible pay-way line.
            holder.mPayWay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setOrders(List<OrderInfo> orders) {
        this.orders.clear();
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // are not seen until setOrders runs again; a null argument throws from addAll.
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_order)
        TextView mTime;
        @BindView(R.id.tv_name_order)
        TextView mName;
        @BindView(R.id.tv_finish_order)
        TextView mFinish;
        @BindView(R.id.tv_pay_way_order)
        TextView mPayWay;
        @BindView(R.id.tv_money_order)
        TextView mMoney;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
