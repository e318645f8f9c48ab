package com.fenbevex.admireworld;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
