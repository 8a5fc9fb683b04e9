/*
 * Keeps the logged-in user's LoginResult in memory and mirrors it as JSON in the "user_info"
 * preferences under one fixed key. Each user getter and field setter first calls loadUserIfNeeded,
 * which restores the cached object from that JSON, so a new process sees the last saved user.
 * Field setters change the cached object and then write all of it back through setUserInfo; logout
 * clears both copies. The same preferences file also holds an app name stored separately from the
 * user.
 */
package com.solmerel.future.live.busi.session;

import android.content.Context;
import android.text.TextUtils;

import com.solmerel.future.live.LiveApplication;
import com.solmerel.future.live.model.LoginResult;
import com.google.gson.Gson;

/**
 * 用户信息管理器
 */
public class UserManager {


    /**
     * volatile is required for the double-checked locking below, so other threads never see a
     * partly built instance.
     */
    private volatile static UserManager instance;

    private LoginResult user;

    public static UserManager getInstance() {
        if (instance == null) {
            // The lock is taken only while the instance is unset, and the second null check stops
            // two threads from both creating one.
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * commit writes synchronously, blocking the caller until the preferences are saved.
     */
    private void saveUserJson(String json) {
        LiveApplication.getInstance()
                .getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit()
                .putString("version:1.0.1", json)
                .commit();
    }


    /**
     * 读取本地保存的用户信息，先从 user 中取，取不到尝试从 sharedPreferences 中获取
     */
    private void loadUserIfNeeded() {
        // The cached user wins. Preferences are read only while the cache is null, so after logout
        // each call reads again and finds an empty value.
        if (user == null) {
            final String json = readUserJson();
            // An empty string is both the default for a missing key and what logout writes; both
            // mean logged out.
            if (!TextUtils.isEmpty(json)) {
                setUserInfo(new Gson().fromJson(json, LoginResult.class));
            }
        }
    }

    private String readUserJson() {
        return LiveApplication.getInstance()
                .getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .getString("version:1.0.1", "");
    }

    /**
     * 更新年级编号
     *
     * @param gradeCode 年级编号
     */
    public void setGrade(int gradeCode) {
        loadUserIfNeeded();
        if (user != null) {
            // The grade code is stored as text, so 5 becomes "5", and getGradeId parses it back.
            user.getUser().setGradeCode(gradeCode+"");
        }
        setUserInfo(user);
    }
    /**
     * Keeps the cached object and the stored JSON in step; every setter ends here.
     */
    public void setUserInfo(LoginResult user) {
        this.user = user;
        // Serializes the whole object, so one setter call rewrites every stored field.
        saveUserJson(new Gson().toJson(user));
    }

    /**
     * 更新头像地址
     *
     * @param headUrl 头像地址
     */
    public void setHeadUrl(String headUrl) {
        loadUserIfNeeded();
        if (user != null) {
            user.getUser().setHeadUrl(headUrl);
        }
        setUserInfo(user);
    }

    public String getToken() {
        loadUserIfNeeded();
        if (user != null) {
            return user.getToken();
        }
        // An empty token is returned when no user is saved.
        return "";
    }

    /**
     * 更新年级名称
     *
     * @param gradeName 年级名称
     */
    public void setGradeName(String gradeName) {
        loadUserIfNeeded();
        if (user != null) {
            user.setGradeName(gradeName);
        }
        setUserInfo(user);
    }

    public String getGrade() {
        loadUserIfNeeded();
        if (user != null) {
            return user.getGradeName();
        }
        return "";
    }

    /**
     * 更新手机号
     *
     */
    public void setPhone(String phone) {
        loadUserIfNeeded();
        if (user != null) {
            user.getUser().setPhone(phone);
        }
        setUserInfo(user);
    }

    public String getDisplayTitle() {
        loadUserIfNeeded();
        if (user != null) {
            // A blank name gives the fixed app title. Otherwise the name is followed by one suffix
            // when type is 1 and the other suffix for any other type.
            return TextUtils.isEmpty(user.getUser().getName())
                    ? "爱多分"
                    : String.format("%s%s", user.getUser().getName(),
                    user.getUser().getType() == 1
                            ? "同学"
                            : "家长");
        } else {
            return "请登录";
        }
    }

    /**
     * 存储应用名称
     */
    public void saveAppName(String name) {
        // Uses its own key, so setUserInfo and logout leave the app name as it is.
        LiveApplication.getInstance()
                .getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit()
                .putString("app_name", name)
                .commit();
    }

    public String getPhone() {
        loadUserIfNeeded();
        if (user != null) {
            return user.getUser().getPhone();
        }
        return "";
    }

    public int getGradeId() {
        loadUserIfNeeded();
        if (user != null) {
            // parseInt throws NumberFormatException when the stored code is not a number; -1 means
            // no user.
            return Integer.parseInt(user.getUser().getGradeCode());
        }
        return -1;
    }

    public int getUserId() {
        loadUserIfNeeded();
        if (user != null) {
            return user.getUser().getId();
        }
        // 0 means no user here and in getRole, so callers cannot tell that apart from a real 0.
        return 0;
    }

    public int getRole() {
        loadUserIfNeeded();
        if (user != null) {
            return user.getUser().getType();
        }
        return 0;
    }

    public String getAccountId() {
        loadUserIfNeeded();
        if (user != null) {
            return user.getUser().getAccountId();
        }
        return "";
    }

    public String getHeadUrl() {
        loadUserIfNeeded();
        if (user != null) {
            return user.getUser().getHeadUrl();
        }
        return "";
    }

    public boolean isLoggedOut() {
        loadUserIfNeeded();
        // Loading first means a user saved before a restart counts as logged in.
        return user == null;
    }

    public void logout() {
        user = null;
        // Writes an empty string rather than removing the key; loadUserIfNeeded treats the two
        // alike.
        saveUserJson("");
    }

    public String getAppName() {
        return LiveApplication.getInstance()
                .getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .getString("app_name", "");
    }
}
