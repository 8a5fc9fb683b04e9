/*
 * Course detail response parsed from JSON with Gson, holding a CourseInfo block and a list of
 * chapter strings. Grade and subject names come from the JSON when present; otherwise
 * CategoryRegistry derives them from the period and subject codes. getChaptersText joins the
 * chapter strings for display, and toString serializes the object back to JSON under the same key
 * names.
 */
package com.solmerel.future.live.model;

import com.solmerel.future.live.helper.CategoryRegistry;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseDetail {

    public static CourseDetail parse(String json) {
        // Creates a new Gson on every call; it returns null for empty input and throws on
        // malformed JSON.
        return new Gson().fromJson(json, CourseDetail.class);
    }

    @SerializedName("course")
    private CourseInfo course;

    @SerializedName("chaptersInfo")
    private List<String> chaptersInfo;

    public CourseInfo getCourse() {
        return course;
    }

    public static class CourseInfo {
        @SerializedName("banner")
        private String banner;
        @SerializedName("buyerNumber")
        private int buyerNumber;
        @SerializedName("chapterNumber")
        private int chapterNumber;
        @SerializedName("courseId")
        private String courseId;
        @SerializedName("description")
        private String description;
        @SerializedName("enroll")
        private int enroll;
        /**
         * False when the key is absent.
         */
        @SerializedName("hasBuy")
        private boolean hasBuy;
        @SerializedName("introduce")
        private String introduce;
        @SerializedName("name")
        private String name;
        @SerializedName("oldPrice")
        private double oldPrice;
        /**
         * Also used as the lookup key for grade and subject names when those are missing from the
         * JSON.
         */
        @SerializedName("period")
        private int period;
        @SerializedName("portrait")
        private String portrait;
        @SerializedName("price")
        private double price;
        @SerializedName("subject")
        private String subject;
        @SerializedName("target")
        private String target;
        @SerializedName("teacherId")
        private String teacherId;
        @SerializedName("teacherName")
        private String teacherName;
        @SerializedName("gradeName")
        private String gradeName;
        @SerializedName("subjectName")
        private String subjectName;

        public String getBanner() {
            return banner;
        }

        public int getBuyerNumber() {
            return buyerNumber;
        }

        public int getChapterNumber() {
            return chapterNumber;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getDescription() {
            return description;
        }

        public int getEnroll() {
            return enroll;
        }

        public boolean getHasBuy() {
            return hasBuy;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getName() {
            return name;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public String getPortrait() {
            return portrait;
        }

        public double getPrice() {
            return price;
        }

        public String getTarget() {
            return target;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getGradeName() {
            // Only null triggers the lookup; an empty gradeName from the JSON is returned as it
            // is.
            return gradeName == null ? CategoryRegistry.getGradeName(period) : gradeName;
        }

        public String getSubjectName() {
            return subjectName == null ? CategoryRegistry.getSubjectName(period, subject) : subjectName;
        }
    }

    public String getChaptersText() {
        StringBuilder sb = new StringBuilder();
        // Requires chaptersInfo to be present, since a missing key leaves it null. Each item is
        // followed by a space, so ["a", "b"] gives "a b " with a trailing space, and an empty list
        // gives "".
        for (String item : chaptersInfo) {
            sb.append(item).append(" ");
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // Serializes with a fresh Gson, producing JSON keyed by the SerializedName values.
        return new Gson().toJson(this);
    }
}
