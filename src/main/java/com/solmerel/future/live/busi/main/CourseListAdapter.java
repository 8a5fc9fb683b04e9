/*
 * Shows course entries as RecyclerView rows and opens the course detail screen when a row is
 * tapped. The adapter owns one mutable list. Callers in the same package append to it or replace
 * it through addCourses and replaceCourses. Neither method notifies the view, so the caller must
 * call notifyDataSetChanged afterwards. getCourses hands out that same list, so edits made through
 * it appear after the next notify. Each bind builds a styled title, loads the teacher portrait,
 * and fills the price and the buyer count. It then shows or hides the bought marker.
 */
package com.solmerel.future.live.busi.main;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solmerel.future.lib.utils.text.PriceFormatter;
import com.solmerel.future.live.R;
import com.solmerel.future.live.model.CourseDetail;
import com.solmerel.future.live.busi.course.detail.CourseDetailActivity;
import com.solmerel.future.live.widget.BorderedBadgeSpan;
import com.solmerel.future.live.widget.RoundBackgroundSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> {
    private List<CourseDetail> courses = new ArrayList<>();

    /**
     * Only the course id is passed to CourseDetailActivity, under the extra key "courseId". The
     * context is taken from the row view.
     */
    private static void openCourseDetail(ViewHolder holder, CourseDetail.CourseInfo course, View v) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("courseId", course.getCourseId());
        context.startActivity(intent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list,
                parent, false);
        return new ViewHolder(itemView);
    }

    public List<CourseDetail> getCourses() {
        return courses;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseDetail courseDetail = courses.get(position);
        CourseDetail.CourseInfo course = courseDetail.getCourse();
        String gradeString = course.getGradeName();
        String subjectString = course.getSubjectName();
        SpannableString spannableString = new SpannableString(course.getGradeName() + course.getSubjectName() + course.getName());
        // The title is the grade name, then the subject name, then the course name, with no
        // separators. The two spans are placed by string length. Example: grade "G1" and subject
        // "Math" give a round background over characters 0 to 2 and a bordered badge over 2 to 6.
        // The course name stays plain.
        spannableString.setSpan(new RoundBackgroundSpan(), 0, gradeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BorderedBadgeSpan(), gradeString.length(),
                gradeString.length() + subjectString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvTitle.setText(spannableString);
        holder.mTvTime.setText(courseDetail.getChaptersText());
        // The portrait is requested at 100 by 100 pixels and center-cropped to fill the image
        // view.
        Glide.with(holder.itemView).load(course.getPortrait())
                .apply(new RequestOptions().override(100).centerCrop()).into(holder.mIvTeacher);
        holder.mTvTeacher.setText(course.getTeacherName());
        holder.mTvPrice.setText(PriceFormatter.format(course.getPrice()));
        holder.mTvBuyCount.setText(String.format(Locale.CHINA, "%d人购买",
                course.getBuyerNumber()));
        // The listener is set again on every bind because a recycled holder may last have shown a
        // different course.
        holder.itemView.setOnClickListener(v -> {
            openCourseDetail(holder, course, v);
        });
        // Both branches set the visibility, since a recycled holder could still show the bought
        // marker from an earlier row.
        if (course.getHasBuy()) {
            holder.mIvBought.setVisibility(View.VISIBLE);
        } else {
            holder.mIvBought.setVisibility(View.GONE);
        }
    }

    void addCourses(List<CourseDetail> list) {
        courses.addAll(list);
    }

    void replaceCourses(List<CourseDetail> courses) {
        this.courses.clear();
        this.courses.addAll(courses);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_teacher)
        ImageView mIvTeacher;
        @BindView(R.id.tv_teacher)
        TextView mTvTeacher;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_buy_count)
        TextView mTvBuyCount;
        @BindView(R.id.iv_bought)
        ImageView mIvBought;
        @BindView(R.id.tv_finish)
        TextView mTvFinish;
        @BindView(R.id.ll_price)
        LinearLayout mLlPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
