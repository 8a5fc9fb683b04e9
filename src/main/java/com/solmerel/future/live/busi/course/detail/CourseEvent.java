/*
 * Event carrying a course id; CourseDetailActivity refetches its course whenever one is posted on
 * the EventBus.
 */
package com.solmerel.future.live.busi.course.detail;

public class CourseEvent {
    private String courseId;

    public CourseEvent(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }
}
