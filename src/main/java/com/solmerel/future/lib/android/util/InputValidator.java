/*
 * Form checks that return a three-way code, letting a form tell an empty field from a malformed
 * one, plus two checks that answer with a toast or a ValidationResult. Emptiness is judged after
 * trimming, so null, "" and "   " all give 1, while the format checks run on the untrimmed text.
 */
package com.solmerel.future.lib.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Checks of the login, register and account forms. The check methods return 0 when the input is
 * valid, 1 when it is empty and 2 when it is malformed.
 */
public class InputValidator {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static int checkPhone(String phone) {
        if (isEmpty(phone)) {
            return 1;
        }
        // matches needs the whole string: "13800000001" gives 0, ten digits such as "1380000000"
        // give 2, and a leading 2 gives 2.
        return phone.matches("1\\d{10}") ? 0 : 2;
    }

    /**
     * A verification code: 4 to 6 digits.
     */
    public static int checkCode(String code) {
        if (isEmpty(code)) {
            return 1;
        }
        // Seven digits such as "1234567" or a letter as in "12a4" give 2.
        return code.matches("\\d{4,6}") ? 0 : 2;
    }

    /**
     * A password: 6 to 16 characters without spaces.
     */
    public static int checkPassword(String password) {
        if (isEmpty(password)) {
            return 1;
        }
        // \S rejects whitespace anywhere, so "abc 123" gives 2, as does a leading space, because
        // the text is not trimmed here; five characters give 2.
        return password.matches("\\S{6,16}") ? 0 : 2;
    }

    /**
     * A nickname: at most 16 characters.
     */
    public static int checkNick(String nick) {
        if (isEmpty(nick)) {
            return 1;
        }
        // Counts UTF-16 units after trimming, so 17 characters give 2 while surrounding spaces do
        // not count.
        return nick.trim().length() <= 16 ? 0 : 2;
    }

    /**
     * The grade shown once one is picked; only its absence is an error.
     */
    public static int checkGrade(String grade) {
        return isEmpty(grade) ? 1 : 0;
    }

    /**
     * True when both passwords are the same; otherwise the given message is shown.
     */
    public static boolean validatePasswordMatch(Context context, String password, String passwordAgain, String message) {
        // password must not be null; a null passwordAgain only gives false with the toast.
        if (password.equals(passwordAgain)) {
            return true;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return false;
    }

    public static ValidationResult validateOpinion(String opinion) {
        if (isEmpty(opinion)) {
            // A failed result carries the message for the caller to show; a valid one has a null
            // message.
            return new ValidationResult(false, "请输入您的意见或建议");
        }
        return new ValidationResult(true, null);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static class ValidationResult {
        private final boolean valid;
        private final String message;

        ValidationResult(boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }

        public boolean isValid() {
            return valid;
        }

        public String getMessage() {
            return message;
        }
    }
}
