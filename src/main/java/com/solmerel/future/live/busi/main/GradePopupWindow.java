/*
 * Shows a full-width drop-down with a five-column grid of grades. It closes when the blank area is
 * tapped or right after a grade is chosen. Choosing a grade calls the select listener first and
 * then dismisses, so the dismiss listener runs after the selection has been handled. Both close
 * paths go through dismiss, so both reach the listener set with setOnDismissListener.
 */
package com.solmerel.future.live.busi.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.future.live.R;
import com.solmerel.future.live.model.GradeSubjects;

import java.util.List;

/**
 * 年级筛选弹出框
 */
public class GradePopupWindow extends PopupWindow {
    /**
     * Always 0 here, so a new popup starts with the first grade highlighted. After that, the grid
     * adapter tracks clicks itself while this field stays unchanged.
     */
    private int selectedGrade = 0;

    /**
     * 构造弹出框
     *
     * @param context             上下文
     * @param gradeSelectListener 选择年级监听器
     * @param dismissListener     关闭监听器
     * @param grades              年级列表
     */
    public GradePopupWindow(Context context, GradeSelectListener gradeSelectListener,
                            DismissListener dismissListener, List<GradeSubjects> grades) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_grade, null);
        setContentView(contentView);
        // Style 0 turns off the enter and exit animation.
        setAnimationStyle(0);
        contentView.findViewById(R.id.view_blank).setOnClickListener(this::onBlankClicked);
        setOnDismissListener(dismissListener::onDismiss);
        RecyclerView recyclerView = contentView.findViewById(R.id.rcv_grade);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(new GradeAdapter(selectedGrade, gradeSubjects -> notifySelected(gradeSelectListener,
                gradeSubjects), grades));
    }

    private void onBlankClicked(View v) {
        dismiss();
    }

    private void notifySelected(GradeSelectListener listener, GradeSubjects gradeSubjects) {
        listener.onClick(gradeSubjects);
        dismiss();
    }

    public interface GradeSelectListener {
        void onClick(GradeSubjects gradeSubjects);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
