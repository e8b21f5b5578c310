package com.teltetia;

/** Build constants of the local build, whose "url" setting points the app at a server. */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.teltetia.local";
  public static final String VERSION_NAME = "4.8.1";
}
