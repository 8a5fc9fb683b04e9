/*
 * Gson-mapped grade with its numeric code and display name; a missing code reads as 0 and a
 * missing name as null.
 */
package com.solmerel.future.live.model;

import com.google.gson.annotations.SerializedName;

public class Grade {
    @SerializedName("gradeCode")
    private int gradeCode;

    @SerializedName("gradeName")
    private String gradeName;

    public int getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }
}
