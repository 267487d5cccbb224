/*
 * Account checks and date-of-birth helpers. The getBirth* methods parse the dob string with the
 * Date(String) constructor and return -1 for null. getAge combines their results with today's
 * calendar date, and makeDateOfBirth builds a padded month / day / year string.
 */
package com.lanrono.blinkandroid.util;

import android.text.TextUtils;

import com.lanrono.blinkandroid.db.models.v2.V2Account;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import timber.log.Timber;

public class AccountUtils {

    public static boolean isAuthenticatedAccount(V2Account account) {
        // A null account counts as not authenticated, as does a phantom one.
        return account != null && !account.isPhantom();
    }

    public static boolean hasFullProfileInfo(V2Account account) {

        // The account must be non-null; a null or empty value in any of the five fields marks the
        // profile as incomplete.
        return !(TextUtils.isEmpty(account.getFirstName()) ||
                TextUtils.isEmpty(account.getLastName()) ||
                TextUtils.isEmpty(account.getMobileNumber()) ||
                TextUtils.isEmpty(account.getDob()) ||
                TextUtils.isEmpty(account.getGender()));
    }

    public static int getBirthYear(String mDob) {
        Timber.d("getBirthYear(): dob = [%s]", mDob);
        // Date.getYear counts from 1900, hence the offset; a string that Date cannot parse makes
        // the constructor throw.
        return mDob == null ? -1 : (new Date(mDob).getYear() + 1900);
    }

    public static int getBirthMonth(String mDob) {
        // Date.getMonth is 0-based, so 1 is added to give months 1 to 12.
        return mDob == null ? -1 : (new Date(mDob).getMonth() + 1);
    }

    public static int getBirthDay(String mDob) {
        return mDob == null ? -1 : new Date(mDob).getDate();
    }

    public static int getAge(String mDob) {
        if (TextUtils.isEmpty(mDob)) {
            return -1;
        }

        final int y = getBirthYear(mDob);
        final int m = getBirthMonth(mDob);
        final int d = getBirthDay(mDob);
        if (d == -1 || m == -1 || y == -1) {
            return -1;
        }

        GregorianCalendar now = new GregorianCalendar();

        int curYear = now.get(Calendar.YEAR);
        int curMonth = now.get(Calendar.MONTH);
        int curDay = now.get(Calendar.DAY_OF_MONTH);

        GregorianCalendar dob = new GregorianCalendar();
        // birth month is 1-based, Calendar months are 0-based
        dob.set(y, m - 1, d);

        // Starts from the year difference and subtracts one while this year's birthday is still
        // ahead. For a birth at month index 5, day 15, and a 30-year difference: today at month
        // index 2 gives 29, and today at month index 5, day 20 stays 30.
        int age = curYear - dob.get(Calendar.YEAR);
        if (curMonth < dob.get(Calendar.MONTH)) {
            age--;

        } else if (curMonth == dob.get(Calendar.MONTH) && curDay < dob.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        // A birth date in the future gives a negative age, which is reported as -1 like the other
        // failures.
        if (age < 0) {
            return -1;
        } else {
            return age;
        }
    }

    public static String makeDateOfBirth(int year, int month, int day) {
        // The capacity is only a starting size; the builder grows as needed for the spaced
        // separators.
        StringBuilder sb = new StringBuilder("MM / dd / yyyy".length());

        // Single-digit months and days get a leading zero: month 3 and day 7 give "03 / 07 / "
        // followed by the year, which is not padded.
        if (month < 10) {
            sb.append("0");
        }
        sb.append(month);

        sb.append(" / ");

        if (day < 10) {
            sb.append("0");
        }
        sb.append(day);
        sb.append(" / ");
        sb.append(year);

        return sb.toString();
    }

}
