/**
 * Automatically generated file. DO NOT MODIFY
 */
package ru.ralvodex.friendsclub;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.ralvodex.friendsclub";
  public static final String BUILD_TYPE = "release";
  // Field from build type: release
  public static final boolean FIRST_FLAG = true;
  // Field from build type: release
  public static final boolean SECOND_FLAG = true;
}
