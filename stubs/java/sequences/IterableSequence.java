package sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** Adapter: kotlin.sequences.SequencesKt.asIterable(sequence). */
public final class IterableSequence implements Iterable {
    private final Sequence sequence;

    public IterableSequence(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
