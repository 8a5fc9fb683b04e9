package com.solmerel.future.live.busi.course.detail;

import android.content.Context;
import android.text.TextUtils;

import com.solmerel.future.live.api.CourseRepository;
import com.solmerel.future.live.base.BaseActivity;
import com.solmerel.future.live.busi.session.UserManager;
import com.solmerel.future.live.helper.ToastUtil;
import com.solmerel.future.live.model.ChapterList;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.fastsdk.GenseeLive;
import com.gensee.fastsdk.core.GSFastConfig;
import com.gensee.fastsdk.core.GenseeVod;

/**
 * 进入看直播或点播页面
 */

public class LiveLauncher {

    public static void startLive(final Context context, final ChapterList chapter,
                                 final boolean isLive, final boolean isArrived) {
        InitParam initParam = new InitParam();
        String nickName = UserManager.getInstance().getDisplayTitle();
        String domain;
        String number;
        String joinPwd = chapter.getChapterDO().getRoomToken();

        if (isLive) {
            String startUrl = chapter.getChapterDO().getLive();
            if (TextUtils.isEmpty(startUrl)) {
                ToastUtil.show("请退出刷新重试！");
                return;
            } else {
                String urlSubStr = startUrl.substring(startUrl.indexOf("http://") + 7);
                String[] urlSplit = urlSubStr.split("/");
                domain = urlSplit[0];
                number = urlSplit[urlSplit.length - 1];
            }
        } else {
            String vodUrl = chapter.getChapterDO().getDemand();
            if (TextUtils.isEmpty(vodUrl)) {
                // onPlaybackUrlReady passes true, so a URL that is still empty after fetching
                // shows the retry toast instead of requesting again. The fetch branch casts
                // context to BaseActivity, so callers must pass one.
                if (!isArrived) {
                    // 点播地址尚未生成：先请求生成，拿到后再次进入
                    ToastUtil.show("正在生成点播地址，请稍等");
                    ((BaseActivity) context).compositeDisposable.add(CourseRepository.getPlaybackUrl(chapter.getChapterDO().getChapterId()).subscribe(url -> onPlaybackUrlReady(chapter, context, url), e -> ignoreError(e)));
                } else {
                    ToastUtil.show("请退出刷新重试！");
                }
                return;
            } else {
                String urlSubStr = vodUrl.substring(vodUrl.indexOf("http://") + 7);
                String[] urlSplit = urlSubStr.split("/");
                domain = urlSplit[0];
                String endUrl = urlSplit[urlSplit.length - 1];
                // The last segment may carry a query string; splitting on an escaped '?' keeps
                // only the part before it, so N?x=1 gives N.
                String[] endUrlSplit = endUrl.split("\\?");
                number = endUrlSplit[0];
            }
        }

        initParam.setDomain(domain);
        initParam.setNumber(number);
        initParam.setNickName(nickName);
        initParam.setJoinPwd(joinPwd);
        initParam.setServiceType(ServiceType.TRAINING);

        if (isLive) {
            GenseeLive.startLive(context, new GSFastConfig(), initParam);
        } else {
            GenseeVod.startVod(context, initParam);
        }
    }

    private static void onPlaybackUrlReady(ChapterList chapter, Context context, String url) throws Exception {
        chapter.getChapterDO().setDemand(url);
        startLive(context, chapter, false, true);
    }

    private static void ignoreError(Throwable e) throws Exception {
    }
}
