/*
 * Turns raw values into display text for the UI: byte counts, storage summaries, durations,
 * coordinates, exposure times, dates and file-operation progress titles. Sizes go through
 * StorageSizeFormatter and then getUnitStringRes, so every size string ends with a unit label from
 * the app resources. The Joda formatters are shared static fields fixed to the default time zone
 * at class load, while formatDateTime builds a new SimpleDateFormat on each call. The describe
 * methods all funnel into buildOperationText, which picks a localized, often pluralized title per
 * operation type and can bold a file or device name inside it.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.helper.StorageSizeFormatter;
import com.selnobex.eagle_eye.app.domain.model.entities.DevicePrintableStorage;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperationSummary;
import com.selnobex.eagle_eye.app.domain.model.entities.StorageUnit;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class FormatUtils {

    /**
     * Splits at a lowercase-to-uppercase boundary or before an uppercase letter followed by
     * lowercase, so acronym runs stay whole: "parseHTTPResponse" splits into "parse", "HTTP",
     * "Response".
     */
    private static final Pattern CAMEL_CASE_PATTERN = Pattern.compile("(?<=\\p{Ll})(?=\\p{Lu})|(?<=\\p{L})(?=\\p{Lu}\\p{Ll})");

    /**
     * All three formatters are bound to the default zone as it is when the class loads; a later
     * zone change is not picked up.
     */
    private static DateTimeFormatter HOUR_MINUTE_FORMAT = DateTimeFormat.forPattern("HH:mm")
            .withZone(DateTimeZone.getDefault());

    private static DateTimeFormatter TIME_FORMAT = DateTimeFormat.forPattern("HH:mm:ss")
            .withZone(DateTimeZone.getDefault());

    private static DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("MM/dd/yyyy")
            .withZone(DateTimeZone.getDefault());

    /**
     * Lets StorageSizeFormatter choose the unit, then prints its value followed by the localized
     * unit label.
     */
    public static String formatSize(Resources resources, long valueInBytes) {
        StorageUnit suitableStorageUnit = new StorageSizeFormatter().toStorageUnit(valueInBytes);
        return String.format("%s %s", suitableStorageUnit.getValue(),
                resources.getString(getUnitStringRes(suitableStorageUnit.getUnit())));
    }

    /**
     * Builds the total, available and used strings for a storage summary, with every amount
     * expressed through StorageSizeFormatter and a GB reference unit.
     */
    public static DevicePrintableStorage buildPrintableStorage(Resources resources, long total, long available, long used) {
        StorageSizeFormatter formatter = new StorageSizeFormatter();
        Number totalQuantity, availableQuantity, usedQuantity;
        StorageUnit totalUnit, availableUnit, usedUnit;
        String total_string, available_string, used_string;

        // Used in place of any amount passed in as a negative number.
        String nullVal = resources.getString(R.string.report_problem_serial_number_unknown);

        // From 1 TB on, quantities are shown as whole numbers; below that with two decimals
        if (total >= 1000000000000L) {
            totalUnit = formatter.toLimitedStorageUnit(total, StorageUnit.Unit.GB, true);
            availableUnit = formatter.toLimitedStorageUnit(available, StorageUnit.Unit.GB, true);
            usedUnit = formatter.toLimitedStorageUnit(used, StorageUnit.Unit.GB, true);

            totalQuantity = totalUnit.getValue().intValue();
            availableQuantity = availableUnit.getValue().intValue();

            // When available and used share a unit, used is derived from the displayed total and
            // available figures rather than converted on its own, so the printed numbers agree
            // with each other.
            if (availableUnit.getUnit() == usedUnit.getUnit()) {
                usedQuantity = totalQuantity.intValue() - availableQuantity.intValue();
            } else {
                usedQuantity = usedUnit.getValue().intValue();
            }
        } else {
            totalUnit = formatter.convertStorageUnit(total, StorageUnit.Unit.GB, true, 2, StorageSizeFormatter.Rounding.HALF_DOWN);
            availableUnit = formatter.convertStorageUnit(available, StorageUnit.Unit.GB, true, 2, StorageSizeFormatter.Rounding.HALF_UP);
            usedUnit = formatter.convertStorageUnit(used, StorageUnit.Unit.GB, true, 2, StorageSizeFormatter.Rounding.HALF_DOWN);

            totalQuantity = totalUnit.getValue().doubleValue();
            availableQuantity = availableUnit.getValue().doubleValue();

            if (availableUnit.getUnit() == usedUnit.getUnit()) {
                // The subtraction of two doubles is rounded back to two decimals, e.g. 500.25
                // minus 120.1 gives 380.15 rather than a long binary tail.
                usedQuantity = new BigDecimal(totalQuantity.doubleValue() - availableQuantity.doubleValue())
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
            } else {
                usedQuantity = usedUnit.getValue().doubleValue();
            }
        }

        // A negative input is only checked here, after the conversions, so those conversions still
        // run on negative values.
        total_string = total >= 0 ? FormatUtils.formatNumberWithUnit(resources, totalQuantity, totalUnit.getUnit()) : nullVal;
        available_string = available >= 0 ? FormatUtils.formatNumberWithUnit(resources, availableQuantity, availableUnit.getUnit()) : nullVal;
        used_string = used >= 0 ? FormatUtils.formatNumberWithUnit(resources, usedQuantity, usedUnit.getUnit()) : nullVal;

        return new DevicePrintableStorage(total_string, available_string, used_string);
    }

    /**
     * Trims, lowercases everything, then uppercases the first character: "  hELLO wORLD " becomes
     * "Hello world". Null or blank input is returned unchanged and untrimmed.
     */
    public static String capitalize(final String input) {
        if (input != null && !input.trim().isEmpty()) {
            char[] chars = input.trim().toLowerCase().toCharArray();
            chars[0] = Character.toUpperCase(chars[0]);

            return new String(chars);
        }
        return input;
    }

    /**
     * Trims and lowercases the whole string; null or blank input is returned unchanged.
     */
    public static String decapitalize(final String input) {
        if (input != null && !input.trim().isEmpty()) {
            char[] chars = input.trim().toLowerCase().toCharArray();
            chars[0] = Character.toLowerCase(chars[0]);

            return new String(chars);
        }
        return input;
    }

    /**
     * The first part is capitalized and the rest lowercased, then joined with spaces:
     * "parseHTTPResponse" becomes "Parse http response".
     */
    public static String splitCamelCase(String camelCasedString) {
        String[] parts = CAMEL_CASE_PATTERN.split(camelCasedString);

        if (parts.length > 0) {
            parts[0] = capitalize(parts[0]);
        }
        if (parts.length > 1) {
            for (int i = 1; i < parts.length; i++) {
                parts[i] = decapitalize(parts[i]);
            }
        }

        return join(" ", parts);
    }

    /**
     * Hours are printed only when non-zero, while minutes and seconds always show with two digits:
     * 65000 ms gives "01:05" and 3725000 ms gives "01:02:05".
     */
    public static String formatElapsedRare(long ms) {
        Duration duration = Duration.millis(ms);
        PeriodFormatter formatter = new PeriodFormatterBuilder()
                .printZeroRarelyFirst()
                .minimumPrintedDigits(2)
                .appendHours()
                .appendSeparator(":")
                .printZeroAlways()
                .appendMinutes()
                .appendSeparator(":")
                .minimumPrintedDigits(2)
                .appendSeconds()
                .toFormatter();
        return formatter.print(duration.toPeriod());
    }

    /**
     * Like formatElapsedRare but hours are always printed: 65000 ms gives "00:01:05".
     */
    public static String formatElapsedAlways(long ms) {
        Duration duration = Duration.millis(ms);
        PeriodFormatter formatter = new PeriodFormatterBuilder()
                .printZeroAlways()
                .minimumPrintedDigits(2)
                .appendHours()
                .appendSeparator(":")
                .appendMinutes()
                .appendSeparator(":")
                .minimumPrintedDigits(2)
                .appendSeconds()
                .toFormatter();
        return formatter.print(duration.toPeriod());
    }

    /**
     * Null parts are skipped, and not_append_from marks where the last real part ends so the
     * trailing separator is cut off: join(",", "a", null, "b") gives "a,b", and all-null input
     * gives "".
     */
    public static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder(128);
        int not_append_from = 0;

        for (String part : parts) {
            if (part == null) continue;
            sb.append(part);
            not_append_from = sb.length();
            sb.append(separator);
        }
        return sb.substring(0, not_append_from);
    }

    public static String[] formatCoordinates(final double lat, final double lng) {
        String latDirection = lat < 0 ? "S" : "N";
        String lonDirection = lng < 0 ? "W" : "E";

        // If either coordinate is exactly zero, an array of two null strings is returned instead
        // of text.
        if (lat != 0 && lng != 0) {
            return new String[] {
                    formatDegrees(lat, latDirection),
                    formatDegrees(lng, lonDirection)
            };
        }
        return new String[2];
    }

    public static String formatExposureTime(Double exposureTime) {
        if (exposureTime == null || exposureTime <= 0) {
            return "";
        }
        String ret = "";

        if (exposureTime < 1) {
            // Exposures under a second print as the nearest whole reciprocal: 0.004 gives 1/0.004
            // + 0.5 = 250.5, truncated to "1/250 sec.".
            int den = (int) ((1.0/exposureTime) + 0.5);
            ret = String.format(Locale.getDefault(), "%d/%d", 1, den);
        } else {
            int integral = (int) exposureTime.doubleValue();
            // Longer exposures print whole seconds followed by the reciprocal of the remainder
            // when it exceeds about 0.0001: 2.5 gives "2'' 1/2 sec.".
            double frac = exposureTime - integral;
            ret = String.format(Locale.getDefault(), "%d''", integral);

            if (frac > 0.0001f) {
                ret += String.format(Locale.getDefault(), " %d/%d", 1, (int) ((1.0/frac) + 0.5));
            }
        }
        return ret + " sec.";
    }

    /**
     * Any duration of a minute or more is shown in whole minutes only, and shorter ones in whole
     * seconds, each through its own string resource.
     */
    public static String formatVideoDuration(Resources resources, long duration){
        long min = TimeUnit.MILLISECONDS.toMinutes(duration);
        if (min != 0){
            return resources.getString(R.string.social_media_details_video_duration_min, min);
        }else {
            long sec = TimeUnit.MILLISECONDS.toSeconds(duration);
            return resources.getString(R.string.social_media_details_video_duration_sec, sec);
        }
    }

    /**
     * Converts decimal degrees to degrees, minutes and seconds rounded to a tenth, the sign having
     * gone into the direction letter: 48.8584 gives 48, then 51.504 gives 51 minutes, then 30.24
     * gives 30.2, printed as 48°51'30.2" N.
     */
    private static String formatDegrees(double value, final String letter) {
        value = Math.abs(value);

        int degrees = (int) value;
        value *= 60;
        value -= (degrees * 60);
        int minutes = (int) value;
        //seconds are rounded to 1/10 of an arc second
        value *= 60;
        value -= (minutes * 60);

        double seconds = new BigDecimal(value)
                .setScale(1, BigDecimal.ROUND_HALF_UP)
                .doubleValue();


        return String.valueOf(degrees) + '\u00B0' + minutes + '\'' + seconds + "\" " + letter;
    }

    /**
     * Compares against midnight that starts today, so anything later today shows only as hours and
     * minutes.
     */
    public static String formatRelativeDate(Context context, DateTime date) {
        DateTime now = new DateTime().withTimeAtStartOfDay();

        if(date.isAfter(now)) {
            return HOUR_MINUTE_FORMAT.print(date);
        }

        DateTime yesterday = now.minusDays(1);

        // A date after yesterday's midnight but not after today's is shown with the "yesterday"
        // string.
        if(date.isAfter(yesterday)) {
            return context.getString(R.string.notification_date_yesterday);
        }

        // The cutoff is two days before yesterday's midnight, three days before today's, and the
        // count is whole days between the date and the current instant, not today's midnight.
        DateTime beforeYesterday = yesterday.minusDays(2);

        if(date.isAfter(beforeYesterday)) {
            int days = Days.daysBetween(date, DateTime.now()).getDays();
            return context.getResources().getQuantityString(R.plurals.notification_date_days, days, days);
        }

        return DATE_FORMAT.print(date);
    }

    public static String formatDate(DateTime date) {
        return DATE_FORMAT.print(date);
    }

    public static String formatTime(DateTime date) {
        return TIME_FORMAT.print(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(Resources resources, DateTime date, boolean localeAware) {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        symbols.setAmPmStrings(new String[] {
                resources.getString(R.string.date_time_am),
                resources.getString(R.string.date_time_pm)
        });

        String format = localeAware ?
                "MM/dd/yyyy, HH:mm" :
                "MM/dd/yyyy, hh:mm a";

        SimpleDateFormat formatter = new SimpleDateFormat(format, symbols);

        return formatter.format(date.toDate());
    }

    /**
     * Wraps a single operation in a FileOperationSummary so that single operations and summaries
     * share one text builder.
     */
    public static CharSequence describeOperation(Resources resources, FileOperation operation) {
        return buildOperationText(resources, new FileOperationSummary(operation), false);
    }

    public static CharSequence describeSummary(Resources resources, FileOperationSummary summary) {
        return buildOperationText(resources, summary, false);
    }

    public static CharSequence describeOperation(Resources resources, FileOperation operation, boolean showSpeed) {
        return buildOperationText(resources, new FileOperationSummary(operation), showSpeed);
    }

    /**
     * Builds the progress title for an operation type, bolding the destination or device name
     * inside it when present and optionally appending the transfer speed.
     */
    private static CharSequence buildOperationText(Resources resources, FileOperationSummary summary, boolean showSpeed) {
        StorageSizeFormatter formatter = new StorageSizeFormatter();
        int totalFiles = summary.getFilesCount();
        boolean executing = summary.getState() == FileOperation.State.EXECUTING;
        ExplorerItem explorerItem = summary.getDestination();
        // The progress event is read before the type check, so even a summary with no type must
        // have one.
        long speedInBytes = summary.getProgressEvent().getSpeed();

        SpannableString text = new SpannableString("");

        // With no type the result is an empty text with no span.
        if(summary.getType() == null) return text;

        // Stays -1 for types whose title contains no name to bold.
        int nodesStart  = -1, nodesEnd = -1;

        switch (summary.getType()) {
            case CLONE:
                text = new SpannableString(resources.getString(R.string.progress_panel_title_operation_clone));
                break;
            case COPY:
                String node = explorerItem.getFileEntity().getName();
                int copyId = executing ? R.plurals.progress_panel_title_single_operation_copy_progress
                        : R.plurals.progress_panel_title_single_operation_copy;

                text = new SpannableString(resources.getQuantityString(copyId, totalFiles, totalFiles, node));
                // The bold range is found by searching the final localized string for the name, so
                // its first occurrence is the one emphasized.
                nodesStart = text.toString().indexOf(node);
                nodesEnd = nodesStart + node.length();
                break;
            case SAVE:
                node = explorerItem.getFileEntity().getName();
                int saveId = executing ? R.plurals.progress_panel_title_single_operation_save_progress
                        : R.plurals.progress_panel_title_single_operation_save;

                text = new SpannableString(resources.getQuantityString(saveId, totalFiles, totalFiles, node));
                nodesStart = text.toString().indexOf(node);
                nodesEnd = nodesStart + node.length();
                break;
            case DOWNLOAD:
                text = new SpannableString(resources.getString(R.string.progress_panel_title_operation_download));
                break;
            case INGEST:
                // Ingest titles depend on state: verification while executing, the device name
                // alone while executing with no known item count, otherwise a count pluralized by
                // total items.
                if (executing && summary.isIngestVerification()) {
                    text = new SpannableString(resources.getString(R.string.progress_panel_title_operation_ingest_verification));
                }
                else if(executing && summary.getTotalItems() <= 0) {
                    String device = summary.getIngestDeviceName();
                    text = new SpannableString(String.format(resources.getString(R.string.progress_panel_title_operation_ingest),
                            device));
                    nodesStart = text.toString().indexOf(device);
                    nodesEnd = nodesStart + device.length();
                } else {
                    String device =  summary.getIngestDeviceName();
                    text = new SpannableString(resources.getQuantityString(R.plurals.progress_panel_title_single_operation_ingest_progress,
                            summary.getTotalItems(),
                            summary.getTotalItems(),
                            device));
                    nodesStart = text.toString().indexOf(device);
                    nodesEnd = nodesStart + device.length();
                }
                break;
            case MOVE:
                node = explorerItem.getFileEntity().getName();
                int moveId = executing ? R.plurals.progress_panel_title_single_operation_move_progress :
                        R.plurals.progress_panel_title_single_operation_move;

                text = new SpannableString(resources.getQuantityString(moveId, totalFiles, totalFiles, node));
                nodesStart = text.toString().indexOf(node);
                nodesEnd = nodesStart + node.length();
                break;
        }

        // Speed is appended before the span is set because building a new SpannableString from the
        // concatenation would drop any span already applied; the bold offsets stay valid since the
        // text only grows at the end.
        if (showSpeed && speedInBytes > 0) {
            StorageUnit suitableUnit = formatter.toStorageUnit(speedInBytes);
            String speedInUnits = String.format(" (%s)", resources.getString(R.string.speed_format,
                    suitableUnit.getValue()
                            + " "
                            + resources.getString(getUnitStringRes(suitableUnit.getUnit()))));

            text = new SpannableString(text + speedInUnits);
        }

        if(nodesStart != -1 && nodesEnd != -1)
            text.setSpan(new StyleSpan(Typeface.BOLD), nodesStart, nodesEnd, 0);

        return text;
    }

    /**
     * Uses String.valueOf, so an Integer prints like "3" and a Double like "3.0" or "12.75".
     */
    private static String formatNumberWithUnit(Resources resources, Number number, StorageUnit.Unit unit) {
        return String.valueOf(number)
                + " "
                + resources.getString(getUnitStringRes(unit));
    }



    /**
     * Any unit outside the switch gets -1, which is not a resource id.
     */
    private static int getUnitStringRes(StorageUnit.Unit unit) {
        switch (unit) {
            case B:
                return R.string.size_byte_format;
            case KB:
                return R.string.size_kilobyte_format;
            case MB:
                return R.string.size_megabyte_format;
            case GB:
                return R.string.size_gigabyte_format;
            case TB:
                return R.string.size_terabyte_format;
            case PB:
                return R.string.size_petabyte_format;
            default:
                return -1;
        }
    }
}
