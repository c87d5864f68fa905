package app.personalization;

/** Stand-in (declarations only) for Firebase Remote Config's Personalization (parser = its analytics connector holder). */
public class Personalization {
    public app.rollouts.RolloutsParser parser;
}
