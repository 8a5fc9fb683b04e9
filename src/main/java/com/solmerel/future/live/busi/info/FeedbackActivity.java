/*
 * Collects free-text feedback and submits it. Tapping commit runs InputValidator.validateOpinion
 * on the text. A failed check shows the validator's message as a toast. A passing check sends the
 * text through UserRepository, and success shows a toast and closes the screen.
 */
package com.solmerel.future.live.busi.info;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerel.future.lib.android.util.InputValidator;
import com.solmerel.future.lib.network.http.ApiResponse;
import com.solmerel.future.live.R;
import com.solmerel.future.live.api.UserRepository;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.helper.ToastUtil;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.btn_opinion_commit)
    Button btnOpinionCommit;
    @BindView(R.id.et_opinion)
    EditText etOpinion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // Called after ButterKnife.bind, with the toolbar found directly by id rather than through
        // a bound field.
        setupToolbar(findViewById(R.id.toolbar));
        btnOpinionCommit.setOnClickListener(view -> onCommitClick(view));
    }

    private void onFeedbackSuccess(ApiResponse response) throws Exception {
        ToastUtil.show("提交成功");
        finish();
    }

    private void onCommitClick(View view) {
        String opinion = etOpinion.getText().toString();
        // The text is read from the field a second time here, but both reads happen in the same
        // click handler, so the validated text and the submitted text are the same.
        InputValidator.ValidationResult validationResult = InputValidator.validateOpinion(etOpinion.getText().toString());
        if (validationResult.isValid()) {
            submitFeedback(opinion);
        } else {
            // An invalid opinion only shows a toast, and nothing is sent.
            ToastUtil.show(validationResult.getMessage());
        }
    }

    private void submitFeedback(String opinion) {
        // A failed submit shows ServiceFactory's toast, and the screen stays open.
        compositeDisposable.add(UserRepository.submitAdvice(opinion).subscribe(response -> onFeedbackSuccess(response), error -> ignoreError(error)));
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }
}
