/*
 * Holds one process-wide list of grades with their subjects and resolves grade and subject names
 * by code. setEntries replaces the whole list, and both lookups return an empty string when
 * nothing matches or before any list is set.
 */
package com.solmerel.future.live.helper;

import java.util.ArrayList;
import java.util.List;

import com.solmerel.future.live.model.GradeSubjects;

public class CategoryRegistry {
    private static List<GradeSubjects> entries = new ArrayList<>();

    public static String getGradeName(int gradeCode) {
        for (GradeSubjects grade : entries) {
            if (grade.getGradeCode() == gradeCode) {
                return grade.getGradeName();
            }
        }
        return "";
    }

    public static String getSubjectName(int gradeCode, String subjectId) {
        for (GradeSubjects grade : entries) {
            // Grades sharing a code are searched in order, and a subject missing from one matching
            // grade lets the search go on into later ones.
            if (grade.getGradeCode() == gradeCode) {
                for (GradeSubjects.SubjectItem subject : grade.getSubjectVOs()) {
                    if (subject.getSubjectId().equals(subjectId)) {
                        return subject.getSubjectName();
                    }
                }
            }
        }
        return "";
    }

    public static void setEntries(List<GradeSubjects> response) {
        entries.clear();
        entries.addAll(response);
    }
}
