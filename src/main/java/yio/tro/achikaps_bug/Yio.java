/*
 * Stateless static helpers shared across the game; the only shared state is the zeroPoint instance
 * and the Random of YioGdxGame that getRandomAngle draws from.
 */
package yio.tro.achikaps_bug;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.ListIterator;

import yio.tro.achikaps_bug.stuff.PointYio;

/**
 * Small shared helpers: geometry, list changes through a ListIterator, number and time formats.
 */
public class Yio {

    public static final PointYio zeroPoint = new PointYio();


    /**
     * A fresh iterator stands before element 0, so add inserts at the front: [a, b] becomes [x, a,
     * b].
     */
    public static void addByIterator(ArrayList list, Object object) {
        ListIterator iterator = list.listIterator();
        iterator.add(object);
    }


    public static void addToEndByIterator(ArrayList list, Object object) {
        // The iterator is placed after the last element, so add appends: [a, b] becomes [a, b, x].
        ListIterator iterator = list.listIterator(list.size());
        iterator.add(object);
    }


    /**
     * Removes the first element equal to object, if any.
     */
    public static void removeByIterator(ArrayList list, Object object) {
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            // Only the first match is removed; the early return leaves later duplicates in place.
            if (iterator.next().equals(object)) {
                iterator.remove();
                return;
            }
        }
    }


    public static double angle(double x1, double y1, double x2, double y2) {
        // Result is in radians from -PI to PI, measured from the positive x axis toward the second
        // point.
        return Math.atan2(y2 - y1, x2 - x1);
    }


    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }


    /**
     * The smaller turn between two angles, from 0 to PI.
     */
    public static double distanceBetweenAngles(double a, double b) {
        // Example: a = 0.1 and b = 6.2 give 6.1, which is more than PI, so the result is 2*PI -
        // 6.1, about 0.18.
        double d = Math.abs(a - b) % (2 * Math.PI);
        return d > Math.PI ? 2 * Math.PI - d : d;
    }


    public static double getRandomAngle() {
        // nextDouble lies in [0, 1), so the angle lies in [0, 2*PI).
        return 2 * Math.PI * YioGdxGame.random.nextDouble();
    }


    public static double roundUp(double value, int digits) {
        // Math.round goes to the nearest value and rounds halves upward: roundUp(3.14159, 2) gives
        // round(314.159) = 314, then 3.14.
        double k = Math.pow(10, digits);
        return Math.round(value * k) / k;
    }


    /**
     * True when every character is a digit (so also for an empty string).
     */
    public static boolean isNumeric(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) return false;
        }
        return true;
    }


    /**
     * Game time in ticks (60 per second) as minutes:seconds, e.g. 7500 gives "2:05".
     */
    public static String convertTime(long ticks) {
        // Integer division drops partial seconds, so 59 ticks give "0:00".
        long seconds = ticks / 60;
        long min = seconds / 60;
        long sec = seconds % 60;
        return min + ":" + (sec < 10 ? "0" : "") + sec;
    }


    public static String getDate() {
        // Uses the default time zone and locale of the JVM.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
    }


    public static void safeSay(String text) {
        System.out.println(text);
    }
}
