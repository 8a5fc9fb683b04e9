// Stand-in for the StatusLayoutManager library (me.bakumon.statuslayoutmanager); not the real library.
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Puts a loading, empty or error view in the content view's place (same parent, same index,
 * same layout params), and puts the content view back.
 */
public class StatusLayoutManager {
    private final View contentView;
    private final String emptyText;
    private final int emptyImageResource;
    private View loadingLayout;
    private View emptyLayout;
    private View errorLayout;
    private View shownLayout;

    private StatusLayoutManager(Builder builder) {
        contentView = builder.contentView;
        emptyText = builder.emptyText;
        emptyImageResource = builder.emptyImageResource;
        shownLayout = contentView;
    }

    public void showLoadingLayout() {
        if (loadingLayout == null) {
            FrameLayout layout = new FrameLayout(contentView.getContext());
            layout.addView(new ProgressBar(contentView.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingLayout = layout;
        }
        replaceShownLayout(loadingLayout);
    }

    public void showEmptyLayout() {
        if (emptyLayout == null) {
            Context context = contentView.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            if (emptyImageResource != 0) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(emptyImageResource);
                layout.addView(imageView);
            }
            TextView textView = new TextView(context);
            textView.setText(emptyText);
            layout.addView(textView);
            emptyLayout = layout;
        }
        replaceShownLayout(emptyLayout);
    }

    public void showErrorLayout() {
        if (errorLayout == null) {
            // The error view is only a text, while the library's default error layout also has a
            // retry button reported through its child-click listener.
            TextView textView = new TextView(contentView.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText("加载失败");
            errorLayout = textView;
        }
        replaceShownLayout(errorLayout);
    }

    public void showSuccessLayout() {
        replaceShownLayout(contentView);
    }

    private void replaceShownLayout(View layout) {
        if (layout == shownLayout) {
            return;
        }
        ViewGroup parent = (ViewGroup) shownLayout.getParent();
        int index = parent.indexOfChild(shownLayout);
        parent.removeViewAt(index);
        parent.addView(layout, index, contentView.getLayoutParams());
        shownLayout = layout;
    }

    public static class Builder {
        private final View contentView;
        private String emptyText;
        private int emptyImageResource;

        public Builder(View contentView) {
            this.contentView = contentView;
        }

        public Builder setEmptyText(String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        public Builder setEmptyImage(int emptyImageResource) {
            this.emptyImageResource = emptyImageResource;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
