/*
 * Shows a static screen from activity_wx_official with a toolbar. It is opened from the last home
 * banner.
 */
package com.solmerel.future.live.busi.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import com.solmerel.future.live.R;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.helper.ToastUtil;

/**
 * 微信公众号
 */
public class WXOfficialActivity extends BaseActivity {
    /**
     * Copies a fixed account name to the clipboard as plain text, under the label given, then
     * confirms with a toast.
     */
    public void copyName(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("公众号", "示例教育助手");
        clipboard.setPrimaryClip(clip);
        ToastUtil.show("复制成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_official);
        setupToolbar(findViewById(R.id.toolbar));
    }
}
