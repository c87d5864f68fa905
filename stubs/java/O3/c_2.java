package O3;

/** Stand-in (declarations only) for Firebase A/B Testing as Remote Config's activation updates it (c = replaceAllExperiments). */
public class c_2 {
    /**
     * Does nothing, where A/B Testing replaces the stored experiments.
     */
    public void c(java.util.List experiments) throws a_2 {
    }
}
