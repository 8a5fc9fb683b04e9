/*
 * Gson-mapped grade with its list of subjects under "subjectVOs". The getter returns the held list
 * itself, so callers see and can change that same list; it is null if the key is absent.
 */
package com.solmerel.future.live.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GradeSubjects {

    @SerializedName("gradeCode")
    private int gradeCode;

    @SerializedName("gradeName")
    private String gradeName;

    @SerializedName("subjectVOs")
    private List<SubjectItem> subjectVOs;

    public int getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public List<SubjectItem> getSubjectVOs() {
        return subjectVOs;
    }

    public static class SubjectItem {
        @SerializedName("subjectId")
        private String subjectId;
        @SerializedName("subjectName")
        private String subjectName;

        /**
         * Lets callers build subject entries directly, alongside the ones Gson creates from JSON.
         */
        public SubjectItem(String id, String name) {
            this.subjectId = id;
            this.subjectName = name;
        }
        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
