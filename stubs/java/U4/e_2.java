package U4;

/** Stand-in (declarations only) for Remote Config's ConfigContainer (d = the ABT experiments). */
public class e_2 {
    public org.json.JSONArray d;
}
