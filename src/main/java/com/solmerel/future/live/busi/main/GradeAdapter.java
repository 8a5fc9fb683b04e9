/*
 * Lists grade names as buttons and highlights the one at the selected position. A click stores the
 * clicked position and redraws every row, so the old highlight clears and the new one appears. It
 * then passes the clicked grade to the listener, if there is one. The grade list is the caller's
 * list, held by reference and read on every bind and count.
 */
package com.solmerel.future.live.busi.main;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.future.live.R;
import com.solmerel.future.live.model.GradeSubjects;

import java.util.List;

/**
 * 年级适配器
 */
public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.GradeViewHolder> {
    /**
     * Index into grades of the highlighted item. A value outside the list simply leaves no row
     * highlighted.
     */
    private int selectedPosition;
    private GradeClickListener listener;
    private List<GradeSubjects> grades;

    public GradeAdapter(int selectedPosition, GradeClickListener listener,
                        List<GradeSubjects> grades) {
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        this.grades = grades;
    }

    private void onGradeClicked(int position, GradeSubjects gradeSubjects, View v) {
        selectedPosition = position;
        // A full notify is needed because both the previously selected row and the newly selected
        // row change appearance.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onClick(gradeSubjects);
        }
    }

    @Override
    public GradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_grade, parent, false);
        return new GradeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GradeViewHolder holder, int position) {
        GradeSubjects gradeSubjects = grades.get(position);
        holder.itemView.setOnClickListener(v -> {
            onGradeClicked(position, gradeSubjects, v);
        });
        holder.label.setText(grades.get(position).getGradeName());
        // Text colour and background are set in both branches so a recycled view never keeps the
        // other state.
        if (selectedPosition == position) {
            holder.label.setTextColor(Color.WHITE);
            holder.label.setBackgroundResource(R.drawable.bg_rounded_rectangle_orange);
        } else {
            holder.label.setTextColor(Color.BLACK);
            holder.label.setBackgroundResource(R.drawable.bg_rounded_rectangle_stroke_gray);
        }

    }

    @Override
    public int getItemCount() {
        return grades.size();
    }

    public interface GradeClickListener {
        void onClick(GradeSubjects gradeSubjects);
    }

    static class GradeViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public GradeViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.button);
        }
    }
}
