/*
 * Gson-mapped wrapper whose only content is a nested teacher object with introduction text; both
 * the wrapper field and the text are null when missing from the JSON.
 */
package com.solmerel.future.live.model;

import com.google.gson.annotations.SerializedName;

public class LiveTeacher {

    @SerializedName("liveTeacherDO")
    private Teacher liveTeacherDO;

    public Teacher getLiveTeacherDO() {
        return liveTeacherDO;
    }

    public static class Teacher {
        @SerializedName("introduce")
        private String introduce;

        public String getIntroduce() {
            return introduce;
        }
    }
}
