package n6;

import java.util.regex.MatchResult;

/** Adapter: kotlin.text's matcher-based match result; d(index) is the group's value (null when absent). */
public class e_2 {
    public final MatchResult a;

    public e_2(MatchResult matchResult) {
        this.a = matchResult;
    }

    public Object d(int index) {
        return a.group(index);
    }
}
