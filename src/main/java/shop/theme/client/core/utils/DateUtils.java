/*
 * Reformats timestamps shaped yyyy-MM-dd HH:mm:ss into yyyy/MM/dd with US locale digits.
 */
package shop.theme.client.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();

    /** What does not parse comes back unchanged. */
    public String formatDate(String date) {
        try {
            // A new pair of formatters on each call shares no SimpleDateFormat state between
            // threads; parse ignores any text after the matched pattern.
            return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
