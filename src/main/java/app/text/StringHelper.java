/*
 * Collects stateless static helpers for linear rescaling, string concatenation, StringBuilder
 * appends and Android log output. The builder-taking methods change the caller's builder and,
 * where they return a String, return its whole contents. The log helpers use label as the log tag
 * and write tag followed by the object's toString as the message.
 */
package app.text;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.commonsdk.debug.UMLogUtils;

public class StringHelper {

    public static float scaleOffset(float value, float base, float scale, float offset) {
        // Linear map (value - base) * scale + offset, e.g. value 5, base 2, scale 3, offset 1
        // gives 10.
        return (value - base) * scale + offset;
    }

    public static int ratioInt(int value, int base, int scale, int divisor) {
        // Integer form without an offset: it multiplies before dividing, so (7 - 2) * 3 / 4 = 15 /
        // 4 = 3 after truncation toward zero; a zero divisor throws ArithmeticException and the
        // product can overflow int.
        return (value - base) * scale / divisor;
    }

    public static StringBuilder startBuilder(String input) {
        return new StringBuilder().append(input);
    }

    public static StringBuilder startPairBuilder(String input, String suffix) {
        return new StringBuilder().append(input).append(suffix);
    }

    public static void appendVerbose(String tag, Fragment fragment, String label) {
        // String concatenation turns a null fragment into the text null rather than throwing.
        Log.v(label, tag + fragment);
    }

    public static void appendError(String tag, Exception exception, String label) {
        Log.e(label, tag + exception);
    }

    public static void appendThrowable(String tag, Throwable throwable, String label) {
        Log.e(label, tag + throwable);
    }

    public static void appendQuoted(StringBuilder builder, String value, char quote, String suffix) {
        // Only a closing quote is added after value; any opening quote must already be in the
        // builder.
        builder.append(value);
        builder.append(quote);
        builder.append(suffix);
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        // Appends a space, then the RecyclerView, its adapter, layout manager and context by
        // toString; the builder keeps these additions after the returned text is built.
        builder.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return builder.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatFragment(String prefix, Fragment fragment, String label) {
        return prefix + fragment + label;
    }

    public static String concatPair(String prefix, String value) {
        return prefix + value;
    }

    public static String concatTriple(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String appendUrl(String url, StringBuilder builder) {
        // Appends the text returned by UMLogUtils.makeUrl, and the result also includes whatever
        // the builder already held.
        builder.append(UMLogUtils.makeUrl(url));
        return builder.toString();
    }

    public static String appendPair(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
