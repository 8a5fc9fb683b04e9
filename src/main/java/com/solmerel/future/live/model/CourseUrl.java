/*
 * Gson-mapped pair of a course id and the URL returned for it; each is null when its key is
 * absent.
 */
package com.solmerel.future.live.model;

import com.google.gson.annotations.SerializedName;

public class CourseUrl {
    @SerializedName("courseId")
    private String courseId;

    @SerializedName("url")
    private String url;

    public String getCourseId() {
        return courseId;
    }

    public String getUrl() {
        return url;
    }
}
