package U5;

/** Stand-in for kotlin.collections.ArrayDeque (final, so not subclassed) under its R8 name: the JDK's deque does the work. */
public class g extends java.util.ArrayDeque {
}
