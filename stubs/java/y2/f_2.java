package y2;

import java.util.List;

/** Stand-in (declarations only) for ExoPlayer's text.Subtitle (a getNextEventTimeIndex, i getEventTime, n getCues, w getEventTimeCount). */
public interface f_2 {
    int a(long timeUs);

    long i(int index);

    List n(long timeUs);

    int w();
}
