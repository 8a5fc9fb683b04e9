/*
 * Lists the user's orders in a RecyclerView wrapped by a status layout that switches between
 * loading, empty, error and content views. onCreate binds the views, creates the adapter and
 * status layout, then starts the first load; pull-to-refresh repeats the same load. Results arrive
 * through a subscription held in compositeDisposable and decide which status view to show.
 */
package com.solmerel.future.live.busi.info;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.lib.android.status.StatusLayoutBuilder;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.busi.info.adapter.OrderAdapter;
import com.solmerel.future.live.model.OrderInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView mBack;
    private OrderAdapter adapter;
    @BindView(R.id.recycler_view_order)
    RecyclerView mRecyclerview;
    private List<Object> dataList;
    @BindView(R.id.refresh_order) SmartRefreshLayout mRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        mBack.setOnClickListener(this::onBackClick);
        dataList = new ArrayList<>();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(this);
        mRecyclerview.setAdapter(adapter);
        initStatusLayout(mRecyclerview);
        // initStatusLayout must run before this, because loadOrders uses statusLayoutManager
        // straight away.
        loadOrders();
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void loadOrders() {
        statusLayoutManager.showLoadingLayout();
        compositeDisposable.add(UserRepository.getOrders("1").subscribe(this::onDataLoaded, this::onLoadError));
        // The refresh indicator finishes right after subscribing, not when data arrives, so the
        // loading view shows the wait instead.
        mRefresh.finishRefresh();
    }


    private void onDataLoaded(List<OrderInfo> orders) throws Exception {
        // An empty list shows the empty view and leaves the adapter untouched; only a non-empty
        // list is passed to setOrders.
        if (orders.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
            adapter.setOrders(orders);
        }
    }

    /**
     * Any failure shows the error view, and the error itself is not reported.
     */
    private void onLoadError(Throwable e) throws Exception {
        statusLayoutManager.showErrorLayout();
    }

    @Override
    public StatusLayoutManager initStatusLayout(View view) {
        // Assigns the inherited statusLayoutManager field as well as returning it, with the text
        // and image to show when there are no orders.
        statusLayoutManager = StatusLayoutBuilder.create(view)
                .setEmptyText("暂无订单信息")
                .setEmptyImage(R.drawable.order_list_status_empty)
                .build();
        return statusLayoutManager;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadOrders();
    }
}
