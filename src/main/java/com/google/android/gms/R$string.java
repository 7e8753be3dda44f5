package com.google.android.gms;

public final class R$string
{
  public static final int common_google_play_services_unknown_issue;
  public static final int s1;
  public static final int s2;
  public static final int s3;
  public static final int s4;
  public static final int s5;
  public static final int s6;
  public static final int s7;
  
  static
  {
    // s1 through s7 hold consecutive values, one apart; the unknown-issue string lies outside that
    // run.
    s1 = 2131558440;
    s2 = 2131558441;
    s3 = 2131558442;
    s4 = 2131558443;
    s5 = 2131558444;
    s6 = 2131558445;
    s7 = 2131558446;
    common_google_play_services_unknown_issue = 2131558433;
  }
}
