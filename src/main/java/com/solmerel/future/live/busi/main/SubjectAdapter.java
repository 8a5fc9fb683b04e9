/*
 * Shows a strip of subjects led by two fixed entries: id "0" for recommended and "1" for open
 * courses. The selection is tracked by id, not by position. A click records the id and redraws all
 * rows so only the matching one is marked, then tells the listener. setSubjects rebuilds the list
 * and keeps the previous selection only if its id is still present.
 */
package com.solmerel.future.live.busi.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.live.R;
import com.solmerel.future.live.model.GradeSubjects;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目列表适配器
 */
public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {
    private List<GradeSubjects.SubjectItem> subjects = new ArrayList<>();
    /**
     * Kept as an id so the selection survives a list swap when the new grade offers the same
     * subject.
     */
    private String selectedId = "0";
    private SubjectClickListener clickListener;

    SubjectAdapter(SubjectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void onItemClicked(GradeSubjects.SubjectItem subject, View v) {
        selectedId = subject.getSubjectId();
        notifyDataSetChanged();
        if (clickListener != null) {
            clickListener.onClick(subject);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subject, parent, false);
        return new ViewHolder(view);
    }

    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public void onBindViewHolder(SubjectAdapter.ViewHolder holder, int position) {
        GradeSubjects.SubjectItem subject = subjects.get(position);
        holder.itemView.setOnClickListener(v -> {
            onItemClicked(subject, v);
        });
        holder.mTvName.setText(subjects.get(position).getSubjectName());
        // Set on every bind, true or false, so a recycled row does not keep an old selection mark.
        holder.mTvName.setSelected(subject.getSubjectId().equals(selectedId));
    }

    public void setSubjects(List<GradeSubjects.SubjectItem> subjects) {
        this.subjects.clear();
        this.subjects.add(new GradeSubjects.SubjectItem("0", "推荐"));
        this.subjects.add(new GradeSubjects.SubjectItem("1", "公开课"));
        this.subjects.addAll(subjects);
        // Example: with "5" selected and a new grade offering only "3" and "7", no id matches. The
        // selection then falls back to "0", the recommended entry.
        boolean isSelectedIdExists = false;
        for (GradeSubjects.SubjectItem subject : this.subjects) {
            if (subject.getSubjectId().equals(selectedId)) {
                isSelectedIdExists = true;
                break;
            }
        }
        if (!isSelectedIdExists) {
            selectedId = "0";
        }
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public interface SubjectClickListener {
        void onClick(GradeSubjects.SubjectItem subject);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
