/*
 * A two-argument function whose behavior is fixed by the mode given at construction, with the
 * captured object's type set by that mode. Mode 0 treats the captured object as a Context and
 * shows a custom toast: success styling with the route number when the first argument is true,
 * error styling otherwise. Mode 1 searches text for any of a captured char array. Every other mode
 * searches for any of a captured list of strings. The search modes take the text and a start
 * index, and return a Pair of match index and match length, or null when nothing matches.
 */
package app.ui;

import com.dradelin.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import app.util.JsonUtils;

// Function2 bodies switching on a mode flag
public final class ToastAndIndexFunction extends Lambda implements Function2 {
    /**
     * 0 selects the toast, 1 the character search, and any other value the string-list search.
     */
    public final int mode;
    /**
     * The expected type depends on mode: Context, char[] or List of String. A wrong type fails
     * with ClassCastException at the cast inside invoke.
     */
    public final Object captured;

    public ToastAndIndexFunction(Object captured, int mode) {
        // Arity 2 matches the two arguments invoke expects.
        super(2);
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (mode) {
            case 0: {
                // The first argument must be a Boolean and the second a Number, or the casts
                // throw.
                final boolean isAutoRoute = ((Boolean) arg1).booleanValue();
                final int routeNumber = ((Number) arg2).intValue();
                Context context = (Context) captured;
                if (isAutoRoute) {
                    // "layout_inflater" is the service name that returns a LayoutInflater; both
                    // branches inflate the same custom_toast layout.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    // The message comes from JsonUtils.join applied to a fixed prefix, the route
                    // number and fixed trailing text.
                    String message = JsonUtils.join("Auto Route: Route ", routeNumber,
                            " \u101e\u102d\u102f\u1037 \u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101c\u102d\u102f\u1000\u103a\u1015\u102b\u1015\u103c\u102e");
                    Toast toast = JsonUtils.makeToast(context, 1);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.toast_message)).setText(message);
                    ((ImageView) toastView.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_success);
                    ((CardView) toastView.findViewById(R.id.toast_card)).setCardBackgroundColor(
                            context.getResources().getColor(R.color.toast_success));
                    // The inflated view replaces the toast's own view before it is shown.
                    toast.setView(toastView);
                    toast.show();
                } else {
                    // The error branch shows fixed text with no route number, together with the
                    // error icon and color.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    Toast toast = JsonUtils.makeToast(context, 1);
                    View toastView = inflater.inflate(R.layout.custom_toast, null);
                    ((TextView) toastView.findViewById(R.id.toast_message)).setText(
                            "Auto Route: \u101c\u102d\u102f\u1004\u103a\u1038\u1019\u1019\u102d\u1015\u102b\u104a Route 1/2/3 \u1000\u102d\u102f \u101e\u102e\u1038\u101e\u1014\u1037\u103a \u101b\u103d\u1031\u1038\u1015\u1031\u1038\u1015\u102b");
                    ((ImageView) toastView.findViewById(R.id.toast_icon)).setImageResource(R.drawable.ic_error);
                    ((CardView) toastView.findViewById(R.id.toast_card)).setCardBackgroundColor(
                            context.getResources().getColor(R.color.toast_error));
                    toast.setView(toastView);
                    toast.show();
                }
                // Both branches end here, so mode 0 always returns Unit.
                return Unit.INSTANCE;
            }
            case 1: {
                CharSequence text = (CharSequence) arg1;
                int startIndex = ((Number) arg2).intValue();
                Intrinsics.checkNotNullParameter(text, "$this$$receiver");
                // Case-sensitive search from startIndex. For example, with text "a,b", captured
                // {','} and start 0, it finds index 1, so the result is Pair(1, 1).
                int secondIndex = StringsKt.indexOfAny(text, (char[]) captured, startIndex, false);
                if (secondIndex < 0) {
                    return null;
                }
                // The length is always 1 because a single character matched.
                return new Pair(Integer.valueOf(secondIndex), 1);
            }
            default: {
                // Finds the first of the captured strings at or after the start index; yields its index and length
                CharSequence text = (CharSequence) arg1;
                int startIndex = ((Number) arg2).intValue();
                Intrinsics.checkNotNullParameter(text, "$this$$receiver");
                List strings = (List) captured;
                Pair found;
                search:
                {
                    // A one-element list takes a direct indexOf, which skips the candidate loop
                    // below.
                    if (strings.size() == 1) {
                        String single = (String) strings.get(0);
                        int i = StringsKt.indexOf(text, single, startIndex, false);
                        if (i >= 0) {
                            found = new Pair(Integer.valueOf(i), single);
                        } else {
                            found = null;
                        }
                    } else {
                        // A negative start is clamped to 0. The range runs up to text.length()
                        // inclusive, so the last position tried is one past the final character.
                        int index = startIndex < 0 ? 0 : startIndex;
                        IntProgression range = new IntRange(index, text.length());
                        int step = range.getStep();
                        int last = range.getLast();
                        // String text is compared with regionMatches and other CharSequences with
                        // regionMatchesImpl; apart from that the two loops are the same.
                        if (text instanceof String) {
                            // IntRange has step 1, so this reduces to index <= last; a start past
                            // the text length skips the loop and gives null.
                            if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                                while (true) {
                                    Iterator iterator = strings.iterator();
                                    String match = null;
                                    while (iterator.hasNext()) {
                                        String candidate = (String) iterator.next();
                                        // Candidates are tried in list order, and the first match
                                        // at a position wins. For example, with list ["ab",
                                        // "abc"], text "xabc" and start 0, the match is "ab" at
                                        // index 1, which returns Pair(1, 2).
                                        if (StringsKt.regionMatches(candidate, 0, (String) text, index,
                                                candidate.length(), false)) {
                                            match = candidate;
                                            break;
                                        }
                                    }
                                    if (match != null) {
                                        found = new Pair(Integer.valueOf(index), match);
                                        break search;
                                    }
                                    // The loop exits after testing the last position instead of
                                    // stepping beyond it.
                                    if (index == last) {
                                        break;
                                    }
                                    index += step;
                                }
                                // Every position was tried and no candidate matched.
                                found = null;
                            } else {
                                found = null;
                            }
                        } else if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                            while (true) {
                                Iterator iterator = strings.iterator();
                                String match = null;
                                while (iterator.hasNext()) {
                                    String candidate = (String) iterator.next();
                                    if (StringsKt.regionMatchesImpl(candidate, 0, text, index, candidate.length(),
                                            false)) {
                                        match = candidate;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    found = new Pair(Integer.valueOf(index), match);
                                    break search;
                                }
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                            found = null;
                        } else {
                            found = null;
                        }
                    }
                }
                if (found != null) {
                    // The matched string becomes its length, so both search modes return the same
                    // (index, length) shape.
                    return new Pair(found.getFirst(), Integer.valueOf(((String) found.getSecond()).length()));
                }
                return null;
            }
        }
    }
}
