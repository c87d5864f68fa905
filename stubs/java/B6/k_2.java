/*
 * s always returns false; B and z do nothing.
 */
package B6;

import java.io.IOException;

/**
 * Stand-in (declarations only) for OkHttp 5's internal DiskLruCache as TrimTask and
 * ExchangeDialogCallback touch it: F initialized, G closed, H mostRecentTrimFailed,
 * I mostRecentRebuildFailed, D hasJournalErrors, C redundantOpCount, A journalWriter;
 * B trimToSize, s journalRebuildRequired, z rebuildJournal. Nothing in the program creates it.
 */
public class k_2 {
    public boolean F;
    public boolean G;
    public boolean H;
    public boolean I;
    public boolean D;
    public int C;
    public O6.A_2 A;

    public void B() throws IOException {
    }

    public boolean s() {
        return false;
    }

    public void z() throws IOException {
    }
}
