/*
 * Login response mapped by Gson, holding a token, a grade name and a nested user record. Setters
 * for the grade name, grade code, phone and head image URL let callers update the parsed result,
 * while the other fields stay as read from the JSON.
 */
package com.solmerel.future.live.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class LoginResult {

    @SerializedName("token")
    private String token;

    @SerializedName("gradeName")
    private String gradeName;

    @SerializedName("user")
    private UserInfo user;

    public String getToken() {
        return token;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public UserInfo getUser() {
        return user;
    }

    public static class UserInfo {
        @SerializedName("accountId")
        private String accountId;
        /**
         * Held as a string here, while other models carry grade codes as int.
         */
        @SerializedName("gradeCode")
        private String gradeCode;
        @SerializedName("id")
        private int id;
        @SerializedName("phone")
        private String phone;
        @SerializedName("type")
        private int type;

        @SerializedName("name")
        private String name;
        @SerializedName("headUrl")
        private String headUrl;

        public String getName() {
            // A null or empty name falls back to a fixed display string, so this getter never
            // returns null or empty.
            if (TextUtils.isEmpty(name)) {
                return "乐学";
            }
            return name;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public int getType() {
            return type;
        }
    }
}
