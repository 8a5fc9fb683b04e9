/*
 * Bottom sheet that lists registration grades. The constructor inflates the layout, attaches a
 * RecyclerView adapter and starts loading grades from UserRepository, which fill the adapter when
 * they arrive. Tapping a row only moves the highlight. The confirm button reports the highlighted
 * grade's name and code to the listener, while the blank area and the cancel button call the
 * dismiss callback supplied by the caller. The first highlight follows the grade id held by
 * UserManager.
 */
package com.solmerel.future.live.busi.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.model.Grade;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.busi.session.UserManager;

import java.util.ArrayList;
import java.util.List;

public class RegisterSelectGradePopupWindow extends PopupWindow {
  private Context context;
  private OnGradeClickListener gradeListener;
  private View contentView;
  private GradeAdapter adapter;

  public RegisterSelectGradePopupWindow(Context context, OnGradeClickListener listener,
                                        OnDismissListener dismissListener) {
    // Full width and as tall as its content.
    super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    this.context = context;
    this.gradeListener = listener;
    contentView = LayoutInflater.from(context)
        .inflate(R.layout.popup_window_select_grade, null);
    setContentView(contentView);

    RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new GradeAdapter();
    recyclerView.setAdapter(adapter);

    // The blank area and cancel only call the supplied callback; closing the window is left to
    // that callback.
    contentView.findViewById(R.id.view_blank).setOnClickListener(v -> {
      onBlankClick(dismissListener, v);
    });
    contentView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
      onSureClick(v);
    });
    contentView.findViewById(R.id.tv_cancel)
        .setOnClickListener(v -> onCancelClick(dismissListener, v));

    // Started last so the adapter exists before any results arrive.
    loadGrades();
  }

  private void onBlankClick(OnDismissListener listener, View v) {
    listener.onDismiss();
  }

  private void onGradesLoaded(List<Grade> grades) throws Exception {
    Logger.d("下载年级成功:" + grades.size());
    adapter.setGrades(grades);
  }

  private static void ignoreError(Throwable throwable) throws Exception {

  }

  /**
   * The context must be a BaseActivity, because the subscription is added to its
   * compositeDisposable. On error the list stays empty.
   */
  private void loadGrades() {
    ((BaseActivity) context).compositeDisposable
        .add(UserRepository.getRegisterGrades()
            .subscribe(grades -> onGradesLoaded(grades), e -> ignoreError(e)));
  }

  private static void onCancelClick(OnDismissListener listener, View v) {
    listener.onDismiss();
  }

  /**
   * Does nothing when no grade is available, for example before loading finishes. The window stays
   * open, since closing it is up to the listener.
   */
  private void onSureClick(View view) {
    Grade grade = adapter.getSelectedGrade();
    if (grade == null) {
      return;
    }

    gradeListener.onGradeClick(grade.getGradeName(), grade.getGradeCode());
  }

  public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.mViewHolder> {
    private List<Grade> grades = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted by default once grades arrive.
     */
    private int selectedPosition;

    private void onItemClick(View v) {
      // The tag is the position stored in onBindViewHolder. An unchanged selection skips the
      // redraw.
      int pos = (int) v.getTag();
      if (selectedPosition != pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
      }
    }

    public Grade getSelectedGrade() {
      // An empty list returns null, since 0 >= 0.
      if (grades == null || selectedPosition >= grades.size()) {
        return null;
      }
      return grades.get(selectedPosition);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context)
          .inflate(R.layout.item_popup_grade, parent, false);
      return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
      holder.mGrade.setText(grades.get(position).getGradeName());
      // The selected row gets color_333333 at 16, the others color_666666 at 13; setTextSize
      // without a unit uses sp.
      if (selectedPosition == position) {
        holder.mGrade.setTextColor(context.getResources().getColor(R.color.color_333333));
        holder.mGrade.setTextSize(16);
      } else {
        holder.mGrade.setTextColor(context.getResources().getColor(R.color.color_666666));
        holder.mGrade.setTextSize(13);
      }
      holder.mGrade.setTag(position);

      // The listener is set again on each bind because holders are reused for other positions.
      holder.mGrade.setOnClickListener(v -> onItemClick(v));
    }

    /**
     * Copies the grades into the adapter's own list, then highlights the row whose code matches
     * the user's grade id. With codes 7, 8, 9 and id 8, that is position 1. With no match, or an
     * id of -1, the previous position stays; if several rows match, the last one wins.
     */
    void setGrades(List<Grade> grades) {
      this.grades.clear();
      this.grades.addAll(grades);
      int gid = UserManager.getInstance().getGradeId();
      for (int i = 0; i < grades.size(); ++i) {
        if (gid != -1 && gid == grades.get(i).getGradeCode()) {
          this.selectedPosition = i;
        }
      }
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return grades.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.tv_grade_item)
      TextView mGrade;

      mViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
      }
    }
  }

  public interface OnGradeClickListener {
    void onGradeClick(String grade, int code);
  }

  public interface OnDismissListener {
    void onDismiss();
  }
}
