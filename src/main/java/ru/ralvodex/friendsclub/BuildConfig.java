/**
 * Automatically generated file. DO NOT MODIFY
 */
package ru.ralvodex.friendsclub;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.ralvodex.friendsclub";
  public static final String BUILD_TYPE = "release";
  // Both flags off: the phone is checked for uniqueness first, which opens registration (SMS code,
  // password, profile) for a new phone and the SMS temporary password for a known one.
  // Field from build type: release
  public static final boolean FIRST_FLAG = false;
  // Field from build type: release
  public static final boolean SECOND_FLAG = false;
}
