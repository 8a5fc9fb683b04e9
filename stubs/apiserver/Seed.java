/*
 * Stand-in for the app's API server: the in-memory state of apiserver.ApiServer, read from
 * stubs/apiserver/data.json. Classes whose fields carry the app's JSON names are sent as they are.
 */
package apiserver;

import java.util.ArrayList;
import java.util.List;

class Seed {
    List<GradeSubjects> grades;
    List<Grade> registerGrades;
    List<Banner> banners;
    List<Teacher> teachers;
    Version version;
    List<User> users = new ArrayList<>();
    List<Course> courses;

    static class Grade {
        int gradeCode;
        String gradeName;
    }

    static class GradeSubjects {
        int gradeCode;
        String gradeName;
        List<Subject> subjectVOs;
    }

    static class Subject {
        String subjectId;
        String subjectName;
    }

    static class Banner {
        String courseId;
        String url;
    }

    static class Teacher {
        String teacherId;
        String name;
        String introduce;
    }

    static class Version {
        String versionName;
        String description;
        boolean forceUpdate;
        String downloadUrl;
    }

    static class User {
        int id;
        String accountId;
        String phone;
        String password;
        int type;
        String name;
        int gradeCode;
        String headUrl;
        List<Order> orders = new ArrayList<>();
    }

    /** stat: 0 unpaid, 1 completed (the course is bought), 2 cancelled; payWay: 0 free, 1 WeChat, 2 Alipay. */
    static class Order {
        String orderNo;
        String courseId;
        int payWay;
        int stat;
        double price;
        int day;
        long time;
    }

    static class Course {
        String courseId;
        String name;
        int period;
        String subject;
        String teacherId;
        double price;
        double oldPrice;
        boolean open;
        boolean recommend;
        int enroll;
        int buyerNumber;
        String target;
        String introduce;
        List<Chapter> chapters = new ArrayList<>();
    }

    /** stat: 0 not started, 1 room open, 2 live, 3 finished (replay). */
    static class Chapter {
        int chapterId;
        String chapterName;
        int stat;
        int day;
        String time;
        int minutes;
        boolean vod;
        long start;
        String demand;
    }
}
