package jaltavio.rg.opengles;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
