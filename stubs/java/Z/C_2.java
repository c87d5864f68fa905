package Z;

import java.io.File;
import java.util.Set;

/**
 * Stand-in (declarations only) for androidx.datastore's SingleProcessDataStore: y its state flow,
 * B activeFiles, C activeFilesLock, c() the file.
 */
public class C_2 {
    public static Set B;
    public static Object C;
    public StateFlow y;

    public File c() {
        // Null here; DataStore's file is never null.
        return null;
    }

    /** kotlinx MutableStateFlow (c = set the value). */
    public static class StateFlow {
        public void c(Object value) {
        }
    }
}
