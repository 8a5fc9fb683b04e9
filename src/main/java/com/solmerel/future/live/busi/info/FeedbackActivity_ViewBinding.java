/*
 * Binds the feedback screen's opinion field and commit button into FeedbackActivity, and fails if
 * either id is missing or has another type.
 */
package com.solmerel.future.live.busi.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerel.future.live.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;
        target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
        target.btnOpinionCommit = Utils.findRequiredViewAsType(source, R.id.btn_opinion_commit, "field 'btnOpinionCommit'", Button.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind throw. The two view fields are then
        // released.
        this.target = null;
        target.etOpinion = null;
        target.btnOpinionCommit = null;
    }
}
