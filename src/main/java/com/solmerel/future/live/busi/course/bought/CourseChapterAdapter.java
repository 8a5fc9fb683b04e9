/*
 * Lists a course's chapters as numbered rows, each with a title, an info line and a watch button.
 * The button's look and its click action both depend on the chapter's stat code.
 * onCreateViewHolder and onBindViewHolder only forward to inflateHolder and bindHolder. bindHolder
 * passes the same stat value to handleWatchClick, so what a row shows and what it does stay in
 * step. setItems swaps the whole list and redraws it.
 */
package com.solmerel.future.live.busi.course.bought;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.live.R;
import com.solmerel.future.live.model.ChapterList;
import com.solmerel.future.live.busi.course.detail.LiveLauncher;
import com.solmerel.future.live.helper.AlertHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CourseChapterAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 before setItems. setItems keeps the passed list itself,
     * not a copy.
     */
    private List<ChapterList> items = new ArrayList<>();

    /**
     * Stat 0 only shows a waiting alert. Stats 1 and 2 start the live room with the third argument
     * true, stat 3 with it false, and any other value does nothing.
     */
    private static void handleWatchClick(int type, Context context, ChapterList data, View v) {
        if (type == 0) {
            AlertHelper.showAlert(context, "教室将在课程开始前15分钟开放， 请耐心等待~");
        } else if (type == 1 || type == 2) {
            LiveLauncher.startLive(context, data, true, false);
        } else if (type == 3) {
            LiveLauncher.startLive(context, data, false, false);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_no)
        TextView mTvNo;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.btn_watch)
        TextView mBtnWatch;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the generated ViewHolder binding and fills the @BindView fields
            // from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_chapter, parent, false);
        return new ViewHolder(v);
    }

    public void bindHolder(ViewHolder holder, int position) {
        final ChapterList item = items.get(position);
        final Context context = holder.itemView.getContext();

        //设置标题
        holder.mTvNo.setText(String.format(Locale.CHINA, "%02d", position + 1));
        // The number is 1-based and zero-padded to two digits: position 0 shows 01 and position 11
        // shows 12. From position 99 onward it widens to three digits.
        holder.mTvTitle.setText(item.getChapterDO().getChapterName());
        final StringBuilder builder = new StringBuilder();
        // Each info part is followed by a space, so ["Mon", "10:00"] becomes "Mon 10:00 " with a
        // trailing space.
        for (String s : item.getChapterInfo()) {
            builder.append(s).append(" ");
        }
        holder.mTvTime.setText(builder.toString());
        final int type = item.getChapterDO().getStat();

        //根据不同的状态设置不同显示文字
        if (type == 0) {
            holder.mBtnWatch.setText("进入教室");
            holder.mBtnWatch.setTextColor(context.getResources().getColor(R.color.white));
            holder.mBtnWatch.setBackgroundResource(R.drawable.bg_rounded_corner_gray);
        } else if (type == 1 || type == 2) {
            holder.mBtnWatch.setText("进入教室");
            holder.mBtnWatch.setTextColor(context.getResources().getColor(R.color.white));
            holder.mBtnWatch.setBackgroundResource(R.drawable.bg_rounded_corner_orange);
        } else if (type == 3) {
            holder.mBtnWatch.setText("立即回放");
            holder.mBtnWatch.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.mBtnWatch.setBackgroundResource(R.drawable.bg_rectangle_stroke_orange);
        }

        // type and item are captured for each bind and the listener is replaced each time, so a
        // recycled row acts on its current chapter.
        holder.mBtnWatch.setOnClickListener(v -> handleWatchClick(type, context, item, v));
    }

    public void setItems(List<ChapterList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
