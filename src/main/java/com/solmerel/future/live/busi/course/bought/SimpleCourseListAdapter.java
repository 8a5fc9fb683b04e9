/*
 * Shows a list of courses in a RecyclerView, one row per CourseDetail, and opens the course
 * homepage when a row is tapped. setCourses swaps in a new list and redraws every row.
 * onCreateViewHolder inflates a row layout, and onBindViewHolder fills its title, chapter text and
 * teacher line from the course at that position. Each row's click listener captures its own course
 * and hands it to CourseHomepageActivity in serialized form.
 */
package com.solmerel.future.live.busi.course.bought;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.live.R;
import com.solmerel.future.live.model.CourseDetail;
import com.solmerel.future.live.widget.BorderedBadgeSpan;
import com.solmerel.future.live.widget.RoundBackgroundSpan;

import java.util.ArrayList;
import java.util.List;

public class SimpleCourseListAdapter extends RecyclerView.Adapter<SimpleCourseListAdapter.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 until setCourses is first called.
     */
    private List<CourseDetail> courses = new ArrayList<>();

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.tv_teacher)
        TextView mTvTeacher;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sends both the id and the whole course as its toString form, so the opened screen does not
     * need to fetch it again.
     */
    private static void openCourseHomepage(ViewHolder holder, CourseDetail course, View v) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, CourseHomepageActivity.class);
        intent.putExtra("courseId", course.getCourse().getCourseId());
        intent.putExtra("course", course.toString());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_simple_course_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseDetail course = courses.get(position);
        CourseDetail.CourseInfo courseInfo = course.getCourse();

        String grade = courseInfo.getGradeName();
        String subject = courseInfo.getSubjectName();
        // The title is grade + subject + name, and the spans below cover it by length. For
        // example, a 2-char grade and a 2-char subject give a round background on chars 0–2, a
        // bordered badge on 2–4, and plain text from 4 to the end.
        SpannableString spannableString = new SpannableString(courseInfo.getGradeName() + courseInfo.getSubjectName() + courseInfo.getName());
        spannableString.setSpan(new RoundBackgroundSpan(), 0, grade.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BorderedBadgeSpan(), grade.length(), grade.length() + subject.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvTitle.setText(spannableString);

        holder.mTvTime.setText(course.getChaptersText());
        holder.mTvTeacher.setText(String.format("主讲老师：%s", courseInfo.getTeacherName()));

        // The lambda captures this row's course, so a recycled holder gets a fresh listener on
        // every bind.
        holder.itemView.setOnClickListener(v -> openCourseHomepage(holder, course, v));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws all rows instead of computing
     * a diff.
     */
    public void setCourses(List<CourseDetail> courseList) {
        courses = courseList;
        notifyDataSetChanged();
    }
}
