package daltenia.vedicmath.speed2;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
}
