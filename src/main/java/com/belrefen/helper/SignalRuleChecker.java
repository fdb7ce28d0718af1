/*
 * Decides whether an AppMessage's trigger rules all hold for one snapshot of device Signals. The
 * public matches runs a fixed chain of per-area checks joined with &&, so the first failing check
 * logs its reason through Logger and the rest are skipped. Each check passes when its rule is not
 * enabled. Otherwise it hands message and signal values to shared helpers that compare strings,
 * string lists, installed or available items, numbers, ranges, screen sizes and typed custom
 * segments. The class holds no state, and its only write is checkEventType copying the signal
 * delay into the message.
 */
package com.belrefen.helper;

import android.location.Location;

import telephony.JsonUtils;
import telephony.Logger;
import telephony.NumberParser;

import com.belrefen.model.AppMessage;
import com.belrefen.model.Signals;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Rule matcher operating directly on Signals
 */
public final class SignalRuleChecker {
    // compares the two strings with the given operator, LIKE treats the first one as a regex
    private static boolean compareString(String firstString, String secondString, String comparisonOperatorString) {
        // Any null argument yields false, so a missing signal value fails the rule for every
        // operator, NOT_EQUALS and NOT_LIKE included. Operator names are matched ignoring case but
        // must use underscores; a hyphenated name such as NOT-EQUALS reaches no branch here and
        // returns false.
        if (firstString == null || secondString == null || comparisonOperatorString == null)
            return false;

        // compareTo is case-sensitive, so EQUALS treats "Pixel" and "pixel" as different. LIKE
        // instead compiles the first string case-insensitively, and it must match the whole second
        // string. Example: first "pixel.*" with second "Pixel 7" is true for LIKE and false for
        // EQUALS.
        if (comparisonOperatorString.equalsIgnoreCase("EQUALS"))
            return secondString.compareTo(firstString) == 0;

        else if (comparisonOperatorString.equalsIgnoreCase("NOT_EQUALS"))
            return secondString.compareTo(firstString) != 0;

        else if (comparisonOperatorString.equalsIgnoreCase("LIKE"))
            return matchesRegex(secondString, firstString);

        else if (comparisonOperatorString.equalsIgnoreCase("NOT_LIKE"))
            return !matchesRegex(secondString, firstString);

        // Unrecognised operators fall through to false.
        return false;
    }

    /**
     * Applies compareString to each rule value in the list against one signal value. EQUALS and
     * LIKE pass when any entry matches. NOT_EQUALS and NOT_LIKE pass only when every entry passes
     * the negated test, meaning the signal matches none of them. Example: list [US, CA] with
     * signal CA: EQUALS counts 1 and passes, while NOT_EQUALS counts 1 of 2 and fails. An empty
     * list gives false for EQUALS and LIKE and true for the negated operators. Unknown operators
     * give false.
     */
    private static boolean compareStringList(ArrayList<String> values, String value, String operator) {
        boolean result = false;
        if (values != null && value != null && operator != null) {
            int count = 0;
            for (String v : values) {
                if (compareString(v, value, operator.replaceAll("-", "_")))
                    count++;
            }
            // Hyphens are mapped to underscores for the aggregation step. compareString receives
            // the same normalized operator.
            String op = operator.replaceAll("-", "_");
            if (op.equalsIgnoreCase("EQUALS"))
                result = count > 0;
            else if (op.equalsIgnoreCase("NOT_EQUALS"))
                result = count == values.size();
            else if (op.equalsIgnoreCase("LIKE"))
                result = count > 0;
            else if (op.equalsIgnoreCase("NOT_LIKE"))
                result = count == values.size();
        }
        return result;
    }

    /**
     * Counts how many rule packages appear in the signal list, using List.contains and therefore
     * exact, case-sensitive equality. INSTALLED and RECENTLY_INSTALLED need all of them,
     * ANY_INSTALLED at least one, NOT_INSTALLED none, and ANY_NOT_INSTALLED at least one missing.
     * Example: rules [a, b] with only a present counts 1, so INSTALLED and NOT_INSTALLED fail
     * while ANY_INSTALLED and ANY_NOT_INSTALLED pass. A null argument or unknown operator gives
     * false.
     */
    private static boolean compareInstalled(ArrayList<String> values, ArrayList<String> value, String operator) {
        boolean result = false;
        if (values != null && value != null && operator != null) {
            int count = 0;
            for (String v : values) {
                if (value.contains(v))
                    count++;
            }
            String op = operator.replaceAll("-", "_");
            if (op.equalsIgnoreCase("INSTALLED"))
                result = count == values.size();
            else if (op.equalsIgnoreCase("ANY_INSTALLED"))
                result = count > 0;
            else if (op.equalsIgnoreCase("RECENTLY_INSTALLED"))
                result = count == values.size();
            else if (op.equalsIgnoreCase("NOT_INSTALLED"))
                result = count == 0;
            else if (op.equalsIgnoreCase("ANY_NOT_INSTALLED"))
                result = count < values.size();
        }
        return result;

    }
    /**
     * Uses the same counting as compareInstalled, but with generic operator names. EQUALS needs
     * every rule item present in the signal list, NOT_EQUALS none, LIKE at least one, and NOT_LIKE
     * at least one absent. Items are compared exactly, so LIKE here is a membership test, not a
     * regex. Example: rules [home, office] against available [office, cafe] count 1, so LIKE and
     * NOT_LIKE pass while EQUALS and NOT_EQUALS fail.
     */
    private static boolean compareAvailable(ArrayList<String> values, ArrayList<String> value, String operator) {
        boolean result = false;
        if (values != null && value != null && operator != null) {
            int count = 0;
            for (String v : values) {
                if (value.contains(v))
                    count++;
            }
            String op = operator.replaceAll("-", "_");
            if (op.equalsIgnoreCase("EQUALS"))
                result = count == values.size();
            else if (op.equalsIgnoreCase("NOT_EQUALS"))
                result = count == 0;
            else if (op.equalsIgnoreCase("LIKE"))
                result = count > 0;
            else if (op.equalsIgnoreCase("NOT_LIKE"))
                result = count < values.size();
        }
        return result;

    }

    /**
     * matches() requires the whole subject to fit the pattern, not just a substring, and
     * CASE_INSENSITIVE ignores case. Pattern.compile throws PatternSyntaxException for a malformed
     * rule regex. Nothing on this path catches it, so it propagates out through the calling check.
     */
    private static boolean matchesRegex(String subject, String regex) {
        if (subject == null || regex == null)
            return false;

        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher matcher = pattern.matcher(subject);

        return matcher.matches();
    }

    /**
     * Check if {@code jsonArray} contains {@code value}
     *
     * @param value     the value
     * @param jsonArray the json array
     * @return true in case it does
     */
    private static boolean containsValue(String value, String jsonArray) {
        // List.contains uses equals, so membership is exact and case-sensitive. compareCustom's
        // CONTAINS branch passes the signal value as the JSON text and the message segment as the
        // single value, so it asks whether the segment is one of the signal's entries.
        ArrayList<String> list = JsonUtils.parseStringList(jsonArray);
        return list.contains(value);
    }

    /**
     * Has the same body as containsValue, with the roles swapped by the caller. compareCustom's IN
     * branch passes the message segment as the JSON array and the signal value as the item, so IN
     * asks whether the signal value is one of the segment's entries.
     */
    private static boolean containsIn(String jsonArray, String value) {
        ArrayList<String> list = JsonUtils.parseStringList(jsonArray);
        return list.contains(value);
    }

    /**
     * Compares a message value with a signal value; the operator describes the signal
     * relative to the message value. Unknown operators match.
     *
     * @param firstNumber  the message value
     * @param secondNumber the signal value
     * @param comparator   the operator name
     * @return whether the values match
     */
    private static boolean compareValue(double firstNumber, double secondNumber, String comparator) {
        // The operator says where the signal value (second) sits relative to the message value
        // (first). LESS_THAN is true when first > second, so message 50 with signal 30 passes.
        // Equality goes through Double.equals, which counts NaN as equal to NaN and treats 0.0 and
        // -0.0 as different. The comparator must be non-null, because calling equalsIgnoreCase on
        // null throws.
        if (comparator.equalsIgnoreCase("EQUALS") || comparator.equalsIgnoreCase("LIKE"))
            return Double.valueOf(firstNumber).equals(Double.valueOf(secondNumber));
        else if (comparator.equalsIgnoreCase("NOT_EQUALS") || comparator.equalsIgnoreCase("NOT_LIKE"))
            return !Double.valueOf(firstNumber).equals(Double.valueOf(secondNumber));
        else if (comparator.equalsIgnoreCase("LESS_THAN"))
            return Double.compare(firstNumber, secondNumber) > 0;
        else if (comparator.equalsIgnoreCase("LESS_THAN_OR_EQUALS_TO"))
            return Double.valueOf(firstNumber).equals(Double.valueOf(secondNumber))
                    || Double.compare(firstNumber, secondNumber) > 0;
        else if (comparator.equalsIgnoreCase("GREATER_THAN"))
            return Double.compare(firstNumber, secondNumber) < 0;
        else if (comparator.equalsIgnoreCase("GREATER_THAN_OR_EQUALS_TO"))
            return Double.valueOf(firstNumber).equals(Double.valueOf(secondNumber))
                    || Double.compare(firstNumber, secondNumber) < 0;

        // Any unknown operator name, an empty one included, makes the comparison pass.
        return true;
    }

    /**
     * @param signal     the signal value
     * @param fromNumber lower bound
     * @param toNumber   upper bound
     * @param comparator BETWEEN or NOT_BETWEEN
     * @return whether the signal matches the range
     */
    private static boolean compareRange(double signal, double fromNumber, double toNumber, String comparator) {
        // Both bounds are inclusive, so BETWEEN 20..80 accepts 20 and 80. If fromNumber exceeds
        // toNumber, BETWEEN can never pass and NOT_BETWEEN always passes. A NaN signal fails both,
        // since every comparison with NaN is false. Unlike compareValue, any other operator fails
        // the check, and toUpperCase throws on a null comparator.
        switch (comparator.toUpperCase(Locale.US)) {
            case "BETWEEN":
                return signal >= fromNumber
                        && signal <= toNumber;
            case "NOT_BETWEEN":
                return signal < fromNumber
                        || signal > toNumber;
            default:
                return false;
        }
    }

    /**
     * Compares a message value with a signal value; the operator describes the signal
     * relative to the message value. Unknown operators match.
     *
     * @param firstNumber  the message value
     * @param secondNumber the signal value
     * @param comparator   the operator name
     * @return whether the values match
     */
    private static boolean compareLong(long firstNumber, long secondNumber, String comparator) {
        // Works like compareValue for longs and reads in the same direction: GREATER_THAN passes
        // when the message value is smaller than the signal. For example, a rule of 5 with signal
        // 7 passes. Unknown operators fall through to the final true.
        if (comparator.equalsIgnoreCase("EQUALS") || comparator.equalsIgnoreCase("LIKE"))
            return Long.valueOf(firstNumber).equals(Long.valueOf(secondNumber));
        else if (comparator.equalsIgnoreCase("NOT_EQUALS") || comparator.equalsIgnoreCase("NOT_LIKE"))
            return !Long.valueOf(firstNumber).equals(Long.valueOf(secondNumber));
        else if (comparator.equalsIgnoreCase("LESS_THAN"))
            return firstNumber > secondNumber;
        else if (comparator.equalsIgnoreCase("LESS_THAN_OR_EQUALS_TO"))
            return Long.valueOf(firstNumber).equals(Long.valueOf(secondNumber))
                    || firstNumber > secondNumber;
        else if (comparator.equalsIgnoreCase("GREATER_THAN"))
            return firstNumber < secondNumber;
        else if (comparator.equalsIgnoreCase("GREATER_THAN_OR_EQUALS_TO"))
            return Long.valueOf(firstNumber).equals(Long.valueOf(secondNumber))
                    || firstNumber < secondNumber;

        return true;
    }

    /**
     * @param signal     the signal value
     * @param fromNumber lower bound
     * @param toNumber   upper bound
     * @param comparator BETWEEN or NOT_BETWEEN
     * @return whether the signal matches the range
     */
    private static boolean compareRangeLong(long signal, long fromNumber, long toNumber, String comparator) {
        // NOT_BETWEEN is written as the negation of BETWEEN, so for either known operator the two
        // always give opposite results. Bounds are inclusive: a battery rule of 20..80 accepts
        // levels 20 through 80, and any other operator fails.
        switch (comparator.toUpperCase(Locale.US)) {
            case "BETWEEN":
                return signal >= fromNumber
                        && signal <= toNumber;
            case "NOT_BETWEEN":
                return !(signal >= fromNumber
                        && signal <= toNumber);
            default:
                return false;
        }
    }

    /**
     * Convert object to double
     *
     * @param value the raw value
     * @return the numeric value, 0 if it can't be converted
     */
    private static double toDouble(Object value) {
        // Strings are parsed through NumberParser with 0.0 passed as the fallback. Any type that
        // is neither Number nor String, such as Boolean, becomes 0. A null or non-numeric-type
        // value therefore cannot be told apart from a real zero.
        if (value == null)
            return 0;
        else if (value instanceof Number)
            return ((Number) value).doubleValue();
        else if (value instanceof String)
            return NumberParser.parseDouble((String) value, 0.0);

        return 0;
    }

    // converts a given object to long
    private static long toLong(Object value) {
        if (value == null)
            return 0;
        else if (value instanceof Number)
            return ((Number) value).longValue();
        else if (value instanceof String)
            return NumberParser.parseLong((String) value, 0L);

        return 0;
    }

    // convert object into string
    private static String toStringValue(Object value) {
        // Null becomes the empty string rather than "null". Other objects go through
        // String.valueOf, so Integer 5 becomes "5".
        if (value == null)
            return "";
        else if (value instanceof String)
            return (String) value;

        return String.valueOf(value);
    }

    private static boolean isValidLocation(Location location) {
        // The bounds are strict, so a latitude of exactly ±90 or a longitude of exactly ±180 is
        // rejected. A NaN coordinate fails every comparison and is rejected too.
        return location != null && location.getLatitude() > -90 && location.getLatitude() < 90 && location.getLongitude() > -180 && location.getLongitude() < 180;
    }

    /**
     * Special comparator to compare custom AppMessage segments with Signal values
     *
     * @param segment      segment value of message
     * @param comparator   comparator value
     * @param segmentType  segment type of the message
     * @param compareValue value to compare against
     * @return whether the segment matches
     */
    private static boolean compareCustom(String segment, String comparator, String segmentType, Object compareValue) {
        // The set operators are tried before the segment type is looked at, so CONTAINS,
        // NOT_CONTAINS, IN and NOT_IN ignore segmentType entirely. An empty operator marks the
        // segment as unused, and it passes. The comparator must be non-null, and segmentType must
        // be non-null whenever the second switch is reached, because toUpperCase is called on
        // both.
        switch (comparator.toUpperCase(Locale.US)) {
            case "CONTAINS":
                return containsValue(segment, toStringValue(compareValue));
            case "NOT_CONTAINS":
                return !containsValue(segment, toStringValue(compareValue));
            case "IN":
                return containsIn(segment, toStringValue(compareValue));
            case "NOT_IN":
                return !containsIn(segment, toStringValue(compareValue));
            case "":
                return true;
        }

        switch (segmentType.toUpperCase(Locale.US)) {
            case "STRING":
                return compareString(segment, toStringValue(compareValue), comparator);
            case "INT":
            case "INTEGER":
                return compareLong(NumberParser.parseLong(segment, 0L), toLong(compareValue), comparator);
            case "FLOAT":
                return compareValue(NumberParser.parseDouble(segment, 0d), toDouble(compareValue), comparator);
            default:
                return true;
        }
    }

    /**
     * Parses the rule as width x height and compares both signal dimensions. The ordering
     * operators need both dimensions to hold, so a device wider but shorter than the rule is
     * neither greater nor less. Example: rule "720x1280" with signal 1080x2340 and GREATER_THAN
     * passes, since 1080 > 720 and 2340 > 1280. Only a lowercase x separates the numbers, and a
     * rule without one fails.
     */
    private static boolean compareScreenSize(String scn, long signal1, long signal2, String comparator) {
        if (scn.indexOf('x') == -1)
            return false;

        // split with limit -1 keeps empty trailing parts, so "720x" yields ["720", ""] and
        // parts[1] always exists after the indexOf test. The empty text goes to NumberParser with
        // 0 as the fallback, and any parts after a second x are ignored.
        String[] parts = scn.split("x", -1);
        long s1 = NumberParser.parseLong(parts[0], 0L);
        long s2 = NumberParser.parseLong(parts[1], 0L);

        if (comparator.equalsIgnoreCase("EQUALS") || comparator.equalsIgnoreCase("LIKE"))
            return s1 == signal1 && s2 == signal2;
        else if (comparator.equalsIgnoreCase("NOT_EQUALS") || comparator.equalsIgnoreCase("NOT_LIKE"))
            return s1 != signal1 || s2 != signal2;
        else if (comparator.equalsIgnoreCase("LESS_THAN"))
            return (signal1 < s1) && (signal2 < s2);
        else if (comparator.equalsIgnoreCase("LESS_THAN_OR_EQUALS_TO"))
            return (signal1 <= s1) && (signal2 <= s2);
        else if (comparator.equalsIgnoreCase("GREATER_THAN"))
            return (signal1 > s1) && (signal2 > s2);
        else if (comparator.equalsIgnoreCase("GREATER_THAN_OR_EQUALS_TO"))
            return (signal1 >= s1) && (signal2 >= s2);

        // Unknown operators fail here, unlike in compareLong.
        return false;
    }

    /**
     * Checks all given signals against all
     * the given messages rules.
     *
     * @param msg     the message
     * @param signals the signals
     * @return Whether corresponding signals apply to the message
     */
    public static boolean matches(AppMessage msg, Signals signals) {
        // The && operator stops at the first false, so checks run in this order and only the first
        // failure is logged. Every check except checkDateRange and checkIdentity first tests its
        // own enable flag and passes when the flag is off. checkEventType may write into msg, and
        // checkAppOpen, checkNumber and checkCustom still run after it, so a message can be
        // changed yet not match. Unparsable numbers in version, signal type or exact-location
        // rules throw out of this method instead of returning false.
        return
                checkDateRange(msg, signals) &&
                        checkTime(msg, signals) &&
                        checkIdle(msg, signals) &&
                        checkLocation(msg, signals) &&
                        checkApps(msg, signals) &&
                        checkConnectivity(msg, signals) &&
                        checkBattery(msg, signals) &&
                        checkBrightness(msg, signals) &&
                        checkWeather(msg, signals) &&
                        checkActivity(msg, signals) &&
                        checkRoaming(msg, signals) &&
                        checkMemory(msg, signals) &&
                        checkMobileOperator(msg, signals) &&
                        checkPhoneSignal(msg, signals) &&
                        checkHeadphones(msg, signals) &&
                        checkNoise(msg, signals) &&
                        checkProximity(msg, signals) &&
                        checkVolume(msg, signals) &&
                        checkAccelerometer(msg, signals) &&
                        checkGyroscope(msg, signals) &&
                        checkOrientation(msg, signals) &&
                        checkDevice(msg, signals) &&
                        checkAeroplane(msg, signals) &&
                        checkUnlock(msg, signals) &&
                        checkLocale(msg, signals) &&
                        checkVersion(msg, signals) &&
                        checkNotification(msg, signals) &&
                        checkIdentity(msg, signals) &&
                        checkEventType(msg, signals) &&
                        checkAppOpen(msg, signals) &&
                        checkNumber(msg, signals) &&
                        checkCustom(msg, signals);
    }

    /**
     * Both bounds are compared against local_epoch_ms, not the GMT epoch. The bounds are
     * inclusive: a message whose StartDate or EndDate equals the current time passes.
     * EndDateOngoing skips the end test, so EndDate is ignored for open-ended messages.
     */
    private static boolean checkDateRange(AppMessage msg, Signals signals) {
        if (msg.StartDate > signals.local_epoch_ms) {
            Logger.e(" \u2716\ufe0e Message start date in the future");
            return false;
        } else if (!msg.EndDateOngoing && msg.EndDate < signals.local_epoch_ms) {
            Logger.e(" \u2716\ufe0e Message end date already past");
            return false;
        }

        return true;
    }

    /**
     * The two count tests run only when the configured count is positive, so 0 means not set, and
     * both use TrigAppOpenCountOperator. Example: a count of 3 with GREATER_THAN_OR_EQUALS_TO
     * passes for appOpenCount 3 or more. A null or empty TrigAppOpenState skips the state test.
     * Otherwise the state must equal, ignoring case, FOREGROUND when isActive is true and
     * BACKGROUND when it is false.
     */
    private static boolean checkAppOpen(AppMessage msg, Signals s) {
        if (msg.TrigAppOpenEnabled) {
            if (msg.TrigAppOpenCount > 0 && !compareLong((int)msg.TrigAppOpenCount, s.appOpenCount, msg.TrigAppOpenCountOperator)) {
                Logger.e(" \u2716\ufe0e AppOpen signal Open count not matching");
                return false;
            } else if (msg.TrigAppOpenStartCount > 0 && !compareLong((int)msg.TrigAppOpenStartCount, s.coldStartCount, msg.TrigAppOpenCountOperator )) {
                Logger.e(" \u2716\ufe0e AppOpen signal Start count not matching");
                return false;
            } else if (msg.TrigAppOpenState != null && msg.TrigAppOpenState.length() > 0 && !msg.TrigAppOpenState.equalsIgnoreCase(s.isActive ? "FOREGROUND" : "BACKGROUND" )) {
                Logger.e(" \u2716\ufe0e AppOpen signal App state not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkNoise(AppMessage msg, Signals signals) {
        if (msg.TrigNoiseEnabled) {
            // compareRange rejects operators other than BETWEEN and NOT_BETWEEN, so an enabled
            // noise rule with an empty operator always fails. signals.sensorInfo must be non-null
            // here and in the other sensor checks.
            if (!compareRange(signals.sensorInfo.noiseLevel, msg.TrigNoiseMin, msg.TrigNoiseMax, msg.TrigNoiseOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Noise signal not matching range");
                return false;
            }
        }
        return true;
    }

    private static boolean checkProximity(AppMessage msg, Signals signals) {
        // The rule flag must equal isProximityClose exactly. Once the rule is enabled, there is no
        // setting that ignores the value.
        if (msg.TrigProximityEnabled && msg.TrigProximityInHand != signals.isProximityClose) {
            Logger.e(" \u2716\ufe0e\ufe0e Proximity signal is not matching");
            return false;
        }
        return true;
    }

    private static boolean checkBrightness(AppMessage msg, Signals signals) {
        if (msg.TrigBrightnessEnabled) {
            // The range is inclusive at both ends. For example, min 10 and max 200 with BETWEEN
            // accept a light reading of exactly 200.
            if (!compareRange(signals.sensorInfo.light, msg.TrigBrightnessMinLevel, msg.TrigBrightnessMaxLevel, msg.TrigBrightnessOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Brightness signal not matching range");
                return false;
            }
        }
        return true;
    }

    private static boolean checkVolume(AppMessage msg, Signals signals) {
        if (msg.TrigVolumeEnabled) {
            // Each volume is compared with the message value first, so GREATER_THAN with a ringer
            // rule of 5 passes for ringerVolume 6 and up. Both the ringer and media tests must
            // pass, and an unknown operator lets its half pass.
            if (!compareLong(msg.TrigVolumeRinger, signals.ringerVolume, msg.TrigVolumeRingerOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Volume signal ringer volume not matching");
                return false;
            }
            // The media test has its own operator, TrigVolumeMediaOperator, and is reached only
            // after the ringer test has passed.
            if (!compareLong(msg.TrigVolumeMedia, signals.mediaVolume, msg.TrigVolumeMediaOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Volume signal ringer volume not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkAccelerometer(AppMessage msg, Signals signals) {
        if (msg.TrigLinearAcceleratorEnabled) {
            // One operator governs all three axes, each with its own min and max. The axes are
            // tested X, then Y, then Z, and all three must pass.
            if (!compareRange(signals.sensorInfo.accelerometerX, msg.TrigLinearAcceleratorXMin, msg.TrigLinearAcceleratorXMax, msg.TrigLinearAcceleratorOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Accelerometer signal X not matching");
                return false;
            }
            if (!compareRange(signals.sensorInfo.accelerometerY, msg.TrigLinearAcceleratorYMin, msg.TrigLinearAcceleratorYMax, msg.TrigLinearAcceleratorOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Accelerometer signal Y not matching");
                return false;
            }
            if (!compareRange(signals.sensorInfo.accelerometerZ, msg.TrigLinearAcceleratorZMin, msg.TrigLinearAcceleratorZMax, msg.TrigLinearAcceleratorOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Accelerometer signal Z not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkGyroscope(AppMessage msg, Signals signals) {
        if (msg.TrigGyroscopeEnabled) {
            // Uses the same three-axis scheme as checkAccelerometer, against the gyroscope
            // readings.
            if (!compareRange(signals.sensorInfo.gyroscopeX, msg.TrigGyroscopeXMin, msg.TrigGyroscopeXMax, msg.TrigGyroscopeOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Gyroscope signal X not matching");
                return false;
            }
            if (!compareRange(signals.sensorInfo.gyroscopeY, msg.TrigGyroscopeYMin, msg.TrigGyroscopeYMax, msg.TrigGyroscopeOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Gyroscope signal Y not matching");
                return false;
            }
            if (!compareRange(signals.sensorInfo.gyroscopeZ, msg.TrigGyroscopeZMin, msg.TrigGyroscopeZMax, msg.TrigGyroscopeOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Gyroscope signal Z not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkWeather(AppMessage msg, Signals signals) {
        if (msg.TrigWeatherEnabled) {
            // Humidity and temperature each have their own operator and bounds. Both must pass
            // once weather is enabled, humidity first.
            if (!compareRange(signals.sensorInfo.humidity, msg.TrigWeatherHumidityMinLevel, msg.TrigWeatherHumidityMaxLevel, msg.TrigWeatherHumidityOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Weather signal humidity not matching range");
                return false;
            }
            if (!compareRange(signals.sensorInfo.temperature, msg.TrigWeatherTemperatureMin, msg.TrigWeatherTemperatureMax, msg.TrigWeatherTemperatureOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Weather signal temperature not matching range");
                return false;
            }
        }
        return true;
    }

    private static boolean checkActivity(AppMessage msg, Signals signals) {
        // The rule activity is the first argument, so with LIKE it acts as a case-insensitive
        // regex over the whole signal activity. A null signal activity makes the check fail for
        // every operator.
        if (msg.TrigActivityEnabled && !compareString(msg.TrigActivityType, signals.sensorInfo.activity, msg.TrigActivityOperator)) {
            Logger.e(" \u2716\ufe0e\ufe0e Activity signal activity not matching");
            return false;
        }
        return true;
    }

    private static boolean checkBattery(AppMessage msg, Signals signals) {
        if (msg.TrigBatteryEnabled) {
            // An empty status or NOT_SELECTED skips the charging test. Besides CHARGING, only the
            // hyphenated NOT-CHARGING is recognised, and any other value passes.
            // TrigBatteryChargingStatus and TrigBatteryChargingType must be non-null, since
            // isEmpty is called on both.
            if (!msg.TrigBatteryChargingStatus.isEmpty() && !msg.TrigBatteryChargingStatus.equalsIgnoreCase("NOT_SELECTED")) {
                if (msg.TrigBatteryChargingStatus.equalsIgnoreCase("CHARGING") && !signals.isCharging) {
                    Logger.e(" \u2716\ufe0e\ufe0e\ufe0e Battery signal device is not charging");
                    return false;
                } else if (msg.TrigBatteryChargingStatus.equalsIgnoreCase("NOT-CHARGING") && signals.isCharging) {
                    Logger.e(" \u2716\ufe0e\ufe0e Battery signal device is charging");
                    return false;
                }
            }
            // The check returns false when the rule's charging type differs from the signal's type.
            if (!msg.TrigBatteryChargingType.isEmpty() && !msg.TrigBatteryChargingType.equals(signals.batteryChargingType)) {
                Logger.e(" \u2716\ufe0e\ufe0e Battery signal charging type not matching");
                return false;
            }

            // The level range runs for every enabled battery rule, even when only the charging
            // status or type matters, so its bounds and operator must be set. Any operator other
            // than BETWEEN or NOT_BETWEEN fails. Example: 20..80 with BETWEEN fails for
            // batteryLevel 15.
            if (!compareRangeLong(signals.batteryLevel, msg.TrigBatteryMinLevel, msg.TrigBatteryMaxLevel, msg.TrigBatteryOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Battery signal level not matching range");
                return false;
            }

        }
        return true;
    }

    private static boolean checkConnectivity(AppMessage msg, Signals signals) {
        // Each radio status is skipped when it is empty or IGNORED. Otherwise it must equal,
        // ignoring case, ENABLED when the matching flag is on and DISABLED when it is off, so any
        // other wording always fails. The status strings must be non-null because length() is
        // called on them.
        if (msg.TrigConnectivityEnabled) {
            // WiFi
            if (msg.TrigWifiStatus.length() > 0 && !msg.TrigWifiStatus.equalsIgnoreCase("IGNORED") && !msg.TrigWifiStatus.equalsIgnoreCase( signals.isWiFiOn ? "ENABLED" : "DISABLED") ) {
                Logger.e(" \u2716\ufe0e Connectivity signal WiFi status not matching.");
                return false;
            }
            // Bluetooth
            if (msg.TrigBluetoothStatus.length() > 0 && !msg.TrigBluetoothStatus.equalsIgnoreCase("IGNORED") && !msg.TrigBluetoothStatus.equalsIgnoreCase( signals.isBluetoothOn ? "ENABLED" : "DISABLED") ) {
                Logger.e(" \u2716\ufe0e Connectivity signal Bluetooth status not matching.");
                return false;
            }
            // GPS
            if (msg.TrigGpsStatus.length() > 0 && !msg.TrigGpsStatus.equalsIgnoreCase("IGNORED") &&  !msg.TrigGpsStatus.equalsIgnoreCase( signals.isGpsOn ? "ENABLED" : "DISABLED") ) {
                Logger.e(" \u2716\ufe0e Connectivity signal GPS status not matching.");
                return false;
            }
            // Data
            if (msg.TrigDataConnectionStatus.length() > 0 && !msg.TrigDataConnectionStatus.equalsIgnoreCase("IGNORED") && !msg.TrigDataConnectionStatus.equalsIgnoreCase( signals.isDataOn ? "ENABLED" : "DISABLED") ) {
                Logger.e(" \u2716\ufe0e\ufe0e Connectivity signal Data Connection status not matching.");
                return false;
            }

            // A non-empty name list takes precedence over the single name. The list field is used
            // as is, not copied, and nothing below modifies it. When both are empty, no SSID test
            // runs.
            ArrayList<String> wifiNamesList = new ArrayList<>();
            if(msg.TrigConnectivityWifiNames.size() > 0){
                wifiNamesList = msg.TrigConnectivityWifiNames;
            }else if(msg.TrigConnectivityWifiName.length() > 0 ){
                wifiNamesList.add(msg.TrigConnectivityWifiName);
            }

            // compareStringList puts each rule name first, so with LIKE each name acts as a
            // case-insensitive regex over the current wifiSSID. NOT_EQUALS needs the SSID to
            // differ from every listed name. A null wifiSSID makes the comparison return false, so
            // the rule fails.
            if(wifiNamesList.size() > 0 && !compareStringList(wifiNamesList, signals.wifiSSID, msg.TrigConnectivityWifiNameOperator)){
                Logger.e(" \u2716\ufe0e\ufe0e Connectivity signal Wifi Name(s) not matching");
                return false;

            }

            // Available SSIDs follow the same list-over-single rule. compareAvailable then checks
            // membership in the scanned availableSsids list, so EQUALS means every listed SSID is
            // visible and LIKE means at least one is.
            ArrayList<String> wifiSsidsList = new ArrayList<>();
            if(msg.TrigWifiAvailableSsids.size() > 0){
                wifiSsidsList = msg.TrigWifiAvailableSsids;
            }else if(msg.TrigWifiAvailableSsid.length() > 0 ){
                wifiSsidsList.add(msg.TrigWifiAvailableSsid);
            }

            if(wifiSsidsList.size() > 0 && !compareAvailable(wifiSsidsList, signals.availableSsids, msg.TrigWifiAvailableSsidOperator)){
                Logger.e(" \u2716\ufe0e\ufe0e Connectivity signal SSID(s) not matching");
                return false;
            }

        }
        return true;
    }

    private static boolean checkLocation(AppMessage msg, Signals signals) {
        if (msg.TrigLocationEnabled) {
            // The location type selects exactly one test, and an unrecognised type passes.
            // COUNTRIES goes through compareStringList, which turns hyphens in the operator into
            // underscores. COUNTRY calls compareString directly with the raw operator.
            if (msg.TrigLocationType.equalsIgnoreCase("COUNTRIES")) {
                if (msg.TrigLocationCountries.size() > 0 && !compareStringList(msg.TrigLocationCountries, signals.countryCode, msg.TrigLocationOperator)) {
                    Logger.e(" \u2716\ufe0e Location signal Multi-Country not matching");
                    return false;
                }
            } else if (msg.TrigLocationType.equalsIgnoreCase("COUNTRY")) {
                if (!compareString(msg.TrigLocationCountry, signals.countryCode, msg.TrigLocationOperator)) {
                    Logger.e(" \u2716\ufe0e Location signal Country not matching");
                    return false;
                }
            } else if (msg.TrigLocationType.equalsIgnoreCase("EXACT")) {
                // The message coordinates are strings and must parse as numbers. Otherwise
                // Double.parseDouble throws out of matches.
                Location messageLocation = new Location("message");
                messageLocation.setLatitude(Double.parseDouble(msg.TrigLocationGeoLat));
                messageLocation.setLongitude(Double.parseDouble(msg.TrigLocationGeoLong));

                // Device coordinates come straight from sensorInfo. Both points must pass
                // isValidLocation; otherwise the rule fails rather than being skipped.
                Location deviceLocation = new Location("gps");
                deviceLocation.setLatitude(signals.sensorInfo.latitude);
                deviceLocation.setLongitude(signals.sensorInfo.longitude);

                if (isValidLocation(messageLocation) && isValidLocation(deviceLocation)) {
                    // distanceTo returns metres as a float, and the int cast truncates it, so
                    // 499.9 m becomes 499. The range is the message value, so LESS_THAN passes
                    // when the device is closer than the range. For example, range 500 passes at
                    // 320 m and fails at 600 m.
                    final int radialDist = (int) (messageLocation.distanceTo(deviceLocation));
                    if (!compareValue(msg.TrigLocationGeoRange, radialDist, msg.TrigLocationOperator)) {
                        Logger.e(" \u2716\ufe0e Location signal Exact location not matching");
                        return false;
                    }
                } else {
                    Logger.e(" \u2716\ufe0e Location signal Exact location can't be verified");
                    return false;
                }

            } else if (msg.TrigLocationType.equalsIgnoreCase("HOME")) {
                // Only the exact, case-sensitive strings EQUALS and NOT_EQUALS take effect. EQUALS
                // requires isHome, NOT_EQUALS requires isHome to be false, and any other operator
                // lets the rule pass.
                if ((signals.isHome && msg.TrigLocationOperator.equals("NOT_EQUALS")) || (!signals.isHome && msg.TrigLocationOperator.equals("EQUALS"))) {
                    Logger.e(" \u2716\ufe0e Location signal Home location not matching.");
                    return false;
                }
            } else if (msg.TrigLocationType.equalsIgnoreCase("WORK")) {
                // Uses the same logic as HOME, driven by isWork.
                if ((signals.isWork && msg.TrigLocationOperator.equals("NOT_EQUALS")) || (!signals.isWork && msg.TrigLocationOperator.equals("EQUALS"))) {
                    Logger.e(" \u2716\ufe0e Location signal Work location not matching.");
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean checkApps(AppMessage msg, Signals signals) {
        if (msg.TrigAppEnabled) {

            // A non-empty package list takes precedence over the single package field. When
            // neither is set, the app rule is skipped even though it is enabled.
            ArrayList<String> packageList = new ArrayList<>();
            if(msg.TrigAppPackageUrls.size() > 0){
                packageList = msg.TrigAppPackageUrls;
            }else if(msg.TrigAppPackageUrl.length() > 0){
                packageList.add(msg.TrigAppPackageUrl);
            }

            // The action type serves as the operator for compareInstalled, so its values are
            // INSTALLED, ANY_INSTALLED and similar names rather than EQUALS or LIKE. Hyphenated
            // spellings are turned into underscores there.
            if(packageList.size() > 0 && !compareInstalled(packageList, signals.installedApps, msg.TrigAppActionType)){
                Logger.e(" \u2716\ufe0e Apps signal package(s) not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkIdle(AppMessage msg, Signals signals) {
        // The rule value is first and idleTime_ms second, so GREATER_THAN with a rule of 60000
        // passes once idleTime_ms exceeds 60000.
        if (msg.TrigIdleEnabled && !compareLong(msg.TrigIdleValue, signals.idleTime_ms, msg.TrigIdleOperator)) {
            Logger.e(" \u2716\ufe0e Idle signal value not matching");
            return false;
        }
        return true;
    }

    private static boolean checkVersion(AppMessage msg, Signals signals) {
        if (msg.TrigVersionEnabled) {
            // Long.parseLong throws NumberFormatException for a non-numeric version string, and
            // nothing here catches it. Because of the else-if, the app test is still reached when
            // the OS test is skipped or passes; only an OS failure stops it.
            if (msg.TrigVersionOs.length() > 0 && !compareLong(Long.parseLong(msg.TrigVersionOs), signals.osVersion, msg.TrigVersionOsOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Version signal OS Version not matching");
                return false;
            } else if (msg.TrigVersionApp.length() > 0 && !compareLong(Long.parseLong(msg.TrigVersionApp), signals.appVersionCode, msg.TrigVersionAppOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Version signal App Version not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkDevice(AppMessage msg, Signals signals) {
        if (msg.TrigDeviceEnabled) {
            // Has the same else-if shape as checkVersion: model, brand and screen size are tried
            // in order, each skipped when empty. Model and brand put the rule text first, so LIKE
            // patterns are matched against the signal's model or brand.
            if (msg.TrigDeviceModel.length() > 0 && !compareString(msg.TrigDeviceModel, signals.deviceModel, msg.TrigDeviceModelOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Device signal model not matching");
                return false;
            } else if (msg.TrigDeviceBrand.length() > 0 && !compareString(msg.TrigDeviceBrand, signals.deviceBrand, msg.TrigDeviceBrandOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Device signal brand not matching");
                return false;
            } else if (msg.TrigDeviceScreenSize.length() > 0 && !compareScreenSize(msg.TrigDeviceScreenSize, signals.screenWidth, signals.screenHeight, msg.TrigDeviceScreenSizeOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Device signal screen size not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkMemory(AppMessage msg, Signals signals) {
        if (msg.TrigMemoryEnabled) {
            // A zero or negative threshold turns that half off. Example: storage 1000 with
            // GREATER_THAN passes when freeStorage exceeds 1000. The memory test runs only after
            // the storage test passes or is skipped.
            if (msg.TrigMemoryAvailableStorage > 0 && !compareLong(msg.TrigMemoryAvailableStorage, signals.freeStorage, msg.TrigMemoryAvailableStorageOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Memory signal storage not matching");
                return false;
            }else if (msg.TrigMemoryAvailableMemory > 0 && !compareLong(msg.TrigMemoryAvailableMemory, signals.freeMemory, msg.TrigMemoryAvailableMemoryOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Memory signal memory not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkNotification(AppMessage msg, Signals signals) {
        if (msg.TrigNotificationEnabled) {
            // The signal boolean is turned into ALLOWED or BLOCKED before the comparison. EQUALS
            // is case-sensitive, so with it the rule option must use exactly that uppercase
            // spelling.
            if (!compareString(msg.TrigNotificationOption, signals.areNotificationsAllowed ? "ALLOWED" : "BLOCKED", msg.TrigNotificationOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Notification signal not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkIdentity(AppMessage msg, Signals signals) {
        // There is no enable flag: IdentityType alone chooses which of the five identity fields to
        // test, and any other type, empty included, passes. The match is exact and case-sensitive.
        // IdentityType must be non-null, and IdentityValue must be non-null whenever a type from 1
        // to 5 is set.
        if (msg.IdentityType.equalsIgnoreCase("1")) {
            if (!msg.IdentityValue.equals(signals.identity1)) {
                Logger.e(" \u2716\ufe0e\ufe0e Identity signal 1 not matching");
                return false;
            }
        } else if (msg.IdentityType.equalsIgnoreCase("2")) {
            if (!msg.IdentityValue.equals(signals.identity2)) {
                Logger.e(" \u2716\ufe0e\ufe0e Identity signal 2 not matching");
                return false;
            }
        } else if (msg.IdentityType.equalsIgnoreCase("3")) {
            if (!msg.IdentityValue.equals(signals.identity3)) {
                Logger.e(" \u2716\ufe0e\ufe0e Identity signal 3 not matching");
                return false;
            }
        } else if (msg.IdentityType.equalsIgnoreCase("4")) {
            if (!msg.IdentityValue.equals(signals.identity4)) {
                Logger.e(" \u2716\ufe0e\ufe0e Identity signal 4 not matching");
                return false;
            }
        } else if (msg.IdentityType.equalsIgnoreCase("5")) {
            if (!msg.IdentityValue.equals(signals.identity5)) {
                Logger.e(" \u2716\ufe0e\ufe0e Identity signal 5 not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkTime(AppMessage msg, Signals signals) {
        if (msg.TrigTimeEnabled) {
            // TrigTimeIsGmt selects epoch_ms over local_epoch_ms, so the rule's start and end must
            // be on the same clock. The range bounds are inclusive, and an operator other than
            // BETWEEN or NOT_BETWEEN fails.
            long timeNow = msg.TrigTimeIsGmt ? signals.epoch_ms : signals.local_epoch_ms;
            if (!compareRangeLong(timeNow, msg.TrigTimeValidDateStart, msg.TrigTimeValidDateEnd, msg.TrigTimeValidOperator)) {
                Logger.e(" \u2716\ufe0e Time signal not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkOrientation(AppMessage msg, Signals signals) {
        if (msg.TrigDeviceOrientationEnabled) {
            // The rule orientation comes first, so with LIKE it acts as a regex over the sensor
            // orientation. A null orientation fails for every operator.
            if (!compareString(msg.TrigDeviceOrientationType, signals.sensorInfo.orientation, msg.TrigDeviceOrientationOperator)) {
                Logger.e(" \u2716\ufe0e\ufe0e Orientation signal not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkRoaming(AppMessage msg, Signals signals) {
        if (msg.TrigRoamingEnabled) {
            // Only ROAMING and the hyphenated NOT-ROAMING are recognised. Any other type, empty
            // included, passes.
            if (msg.TrigRoamingType.equalsIgnoreCase("ROAMING") && !signals.isRoaming) {
                Logger.e(" \u2716\ufe0e\ufe0e Roaming signal not roaming");
                return false;
            } else if (msg.TrigRoamingType.equalsIgnoreCase("NOT-ROAMING") && signals.isRoaming) {
                Logger.e(" \u2716\ufe0e\ufe0e Roaming signal roaming");
                return false;
            }
        }
        return true;
    }

    private static boolean checkNumber(AppMessage msg, Signals signals) {
        if (msg.TrigNumberEnabled) {
            // number signals are not evaluated
        }
        return true;
    }

    private static boolean checkMobileOperator(AppMessage msg, Signals signals) {
        if (msg.TrigMobileOperatorEnabled) {
            // A non-empty list of codes takes precedence over the single code. The signal side is
            // mcc followed by mnc, and each rule entry is compared against that combined text, so
            // an entry must carry both parts. With EQUALS, the rule passes when any listed entry
            // equals it.
            ArrayList<String> list = new ArrayList<>();
            if(msg.TrigMobileOperatorMccMncs.size() > 0){
                list = msg.TrigMobileOperatorMccMncs;
            }else if(msg.TrigMobileOperatorMccMnc.length() > 0 ){
                list.add(msg.TrigMobileOperatorMccMnc);
            }

            if(list.size() > 0 && !compareStringList(list, signals.mcc + signals.mnc, msg.TrigMobileOperatorOperator)){
                Logger.e(" \u2716\ufe0e MobileOperator signal Mcc/Mnc(s) not matching");
                return false;
            }
        }
        return true;
    }


    private static boolean checkPhoneSignal(AppMessage msg, Signals signals) {
        if (msg.TrigSignalEnabled) {
            // TrigSignalType is parsed with Long.parseLong, which throws on empty or non-numeric
            // text. The result is compared, message value first, against phoneSignalType, and
            // unknown operators pass.
            if(!compareLong(Long.parseLong(msg.TrigSignalType), signals.phoneSignalType, msg.TrigSignalOperator )) {
                Logger.e(" \u2716\ufe0e\ufe0e Signal signal signal not matching");
                return false;
            }
        }
        return true;
    }

    private static boolean checkEventType(AppMessage msg, Signals signals) {
        if (msg.TrigEventTypeEnabled) {
           // The rule event comes first, so with LIKE it acts as a whole-string, case-insensitive
           // regex over signalEvent. A null signalEvent fails.
           if(!compareString(msg.TrigEventType, signals.signalEvent, msg.TrigEventTypeOperator)){
               Logger.e(" \u2716\ufe0e Event signal not matching");
               return false;
           }
            // This writes the signal's delay into the message, mutating it during matching. It
            // only happens once the event test and every earlier check in matches have passed. A
            // negative delay leaves the message default unchanged.
            if(signals.signalEventDelay >= 0){
                msg.TrigEventTypeDefaultDelay = signals.signalEventDelay;
            }
        }
        return true;
    }

    private static boolean checkAeroplane(AppMessage msg, Signals signals) {
        if (msg.TrigAeroplaneEnabled) {
            // The rule's mode must equal isAeroplaneOn exactly.
            if (msg.TrigAeroplaneMode != signals.isAeroplaneOn) {
                Logger.e(" \u2716\ufe0e\ufe0e Aeroplane signal not matching");
                return false;
            }
        }
        return true;
    }
    private static boolean checkUnlock(AppMessage msg, Signals signals) {
        if (msg.TrigUnlockEnabled) {
            // TrigUnlockStatus is a string flag. Only "true" and "false", ignoring case, take
            // effect, and any other value lets the check pass.
            if (msg.TrigUnlockStatus.equalsIgnoreCase("false") && signals.isDeviceUnlocked == true) {
                Logger.e(" \u2716\ufe0e\ufe0e Unlock signal unlocked");
                return false;
            } else if (msg.TrigUnlockStatus.equalsIgnoreCase("true") && signals.isDeviceUnlocked == false) {
                Logger.e(" \u2716\ufe0e\ufe0e Unlock signal locked");
                return false;
            }
        }
        return true;
    }
    private static boolean checkLocale(AppMessage msg, Signals signals) {
        if (msg.TrigLocaleEnabled) {
            // Languages and regions each prefer a non-empty list over the single value, and each
            // test is skipped when both are empty.
            ArrayList<String> languageList = new ArrayList<>();
            if(msg.TrigLocaleLanguages.size() > 0){
                languageList = msg.TrigLocaleLanguages;
            }else if(msg.TrigLocaleLanguage.length() > 0){
                languageList.add(msg.TrigLocaleLanguage);
            }

            // The signal language is lowercased and the region uppercased with Locale.US, but rule
            // entries are used as given. EQUALS therefore needs lowercase language codes such as
            // "en" and uppercase regions such as "GB". signals.language and signals.region must be
            // non-null.
            if(languageList.size() > 0 && !compareStringList(languageList, signals.language.toLowerCase(Locale.US), msg.TrigLocaleLanguageOperator)){
                Logger.e(" \u2716\ufe0e Locale signal Language(s) not matching");
                return false;
            }

            ArrayList<String> regionList = new ArrayList<>();
            if(msg.TrigLocaleRegions.size() > 0){
                regionList = msg.TrigLocaleRegions;
            }else if(msg.TrigLocaleRegion.length() > 0){
                regionList.add(msg.TrigLocaleRegion);
            }

            if(regionList.size() > 0 && !compareStringList(regionList, signals.region.toUpperCase(Locale.US), msg.TrigLocaleRegionOperator)){
                Logger.e(" \u2716\ufe0e Locale signal Region(s) not matching");
                return false;
            }
        }
        return true;
    }
    private static boolean checkHeadphones(AppMessage msg, Signals signals) {
        if (msg.TrigHeadphonesEnabled) {
            // Requires an exact boolean match between the rule and areHeadphonesActive.
            if(msg.TrigHeadphonesConnected != signals.areHeadphonesActive) {
                Logger.e(" \u2716\ufe0e\ufe0e Headphone signal not matching connected");
                return false;
            }
        }
        return true;
    }

    private static boolean checkCustom(AppMessage msg, Signals signals) {
        // Ten segments are tested in a fixed order, each with its own value, operator and type.
        // The first mismatch logs the signal value, operator and rule value, then stops. A segment
        // with an empty operator passes, so unused segments need an empty operator rather than
        // null, which would throw in compareCustom.
        if (msg.TrigCustomEnabled) {
            if(!compareCustom(msg.TrigCust1, msg.TrigCustOperator1, msg.TrigCustOperatorType1, signals.customValue1)) {
                Logger.e(" \u2716\ufe0e Custom Segment 1 not matching: " + signals.customValue1 + " " + msg.TrigCustOperator1 + " " + msg.TrigCust1);
                return false;
            }

            if(!compareCustom(msg.TrigCust2, msg.TrigCustOperator2, msg.TrigCustOperatorType2, signals.customValue2)) {
                Logger.e(" \u2716\ufe0e Custom Segment 2 not matching: " + signals.customValue2 + " " + msg.TrigCustOperator2 + " " + msg.TrigCust2);
                return false;
            }

            if(!compareCustom(msg.TrigCust3, msg.TrigCustOperator3, msg.TrigCustOperatorType3, signals.customValue3)) {
                Logger.e(" \u2716\ufe0e Custom Segment 3 not matching: " + signals.customValue3 + " " + msg.TrigCustOperator3 + " " + msg.TrigCust3);
                return false;
            }

            if(!compareCustom(msg.TrigCust4, msg.TrigCustOperator4, msg.TrigCustOperatorType4, signals.customValue4)) {
                Logger.e(" \u2716\ufe0e Custom Segment 4 not matching: " + signals.customValue4 + " " + msg.TrigCustOperator4 + " " + msg.TrigCust4);
                return false;
            }

            if(!compareCustom(msg.TrigCust5, msg.TrigCustOperator5, msg.TrigCustOperatorType5, signals.customValue5)) {
                Logger.e(" \u2716\ufe0e Custom Segment 5 not matching: " + signals.customValue5 + " " + msg.TrigCustOperator5 + " " + msg.TrigCust5);
                return false;
            }

            if(!compareCustom(msg.TrigCust6, msg.TrigCustOperator6, msg.TrigCustOperatorType6, signals.customValue6)) {
                Logger.e(" \u2716\ufe0e Custom Segment 6 not matching: " + signals.customValue6 + " " + msg.TrigCustOperator6 + " " + msg.TrigCust6);
                return false;
            }

            if(!compareCustom(msg.TrigCust7, msg.TrigCustOperator7, msg.TrigCustOperatorType7, signals.customValue7)) {
                Logger.e(" \u2716\ufe0e Custom Segment 7 not matching: " + signals.customValue7 + " " + msg.TrigCustOperator7 + " " + msg.TrigCust7);
                return false;
            }

            if(!compareCustom(msg.TrigCust8, msg.TrigCustOperator8, msg.TrigCustOperatorType8, signals.customValue8)) {
                Logger.e(" \u2716\ufe0e Custom Segment 8 not matching: " + signals.customValue8 + " " + msg.TrigCustOperator8 + " " + msg.TrigCust8);
                return false;
            }

            if(!compareCustom(msg.TrigCust9, msg.TrigCustOperator9, msg.TrigCustOperatorType9, signals.customValue9)) {
                Logger.e(" \u2716\ufe0e Custom Segment 9 not matching: " + signals.customValue9 + " " + msg.TrigCustOperator9 + " " + msg.TrigCust9);
                return false;
            }

            if(!compareCustom(msg.TrigCust10, msg.TrigCustOperator10, msg.TrigCustOperatorType10, signals.customValue10)) {
                Logger.e(" \u2716\ufe0e Custom Segment 10 not matching: " + signals.customValue10 + " " + msg.TrigCustOperator10 + " " + msg.TrigCust10);
                return false;
            }


        }
        return true;
    }
}
