package Q6;

import java.lang.reflect.Type;

/** Stand-in (declarations only) for Retrofit's CallAdapter (k = responseType, s = adapt). */
public interface f_2 {
    Type k();

    Object s(x_2 call);
}
