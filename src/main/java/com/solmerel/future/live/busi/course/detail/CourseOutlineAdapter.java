/*
 * Lists a course's chapters in a RecyclerView. Each row shows a two-digit sequence number taken
 * from its position, the chapter name, and the chapter's info strings joined by spaces.
 */
package com.solmerel.future.live.busi.course.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.live.R;
import com.solmerel.future.live.model.ChapterList;

import java.util.List;
import java.util.Locale;

class CourseOutlineAdapter extends RecyclerView.Adapter<CourseOutlineAdapter.ViewHolder> {
    /**
     * Holds the caller's list as given; later changes to it show only after the RecyclerView is
     * told to redraw.
     */
    private List<ChapterList> chapters;

    public CourseOutlineAdapter(List<ChapterList> chapters) {
        this.chapters = chapters;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_outline, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChapterList chapterList = chapters.get(position);
        // The number comes from the position, not from the chapter: position 0 gives "01", 9 gives
        // "10", and 99 gives "100".
        holder.mTvNo.setText(String.format(Locale.CHINA, "%02d", position + 1));
        holder.mTvTitle.setText(chapterList.getChapterDO().getChapterName());
        StringBuilder sb = new StringBuilder();
        // Each info string is followed by a space, so ["a", "b"] gives "a b " with a trailing
        // space, and an empty list gives "".
        for (String info : chapterList.getChapterInfo()) {
            sb.append(info).append(" ");
        }
        holder.mTvTime.setText(sb.toString());
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no)
        TextView mTvNo;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
