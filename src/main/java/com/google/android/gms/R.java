package com.google.android.gms;

public final class R {
	/**
	 * Set in the static block, not at declaration, so these are not compile-time constants and callers
	 * read them at run time.
	 */
	public static final class id {
		public static final int auto;
	
		public static final int center;
		public static final int none;
		public static final int normal;
		public static final int radio;
		public static final int standard;
		public static final int text;
		public static final int text2;
		public static final int toolbar;
		public static final int wrap_content;

		static {
			standard = 2131230958;
			normal = 2131230900;
			none = 2131230899;
			center = 2131230795;
			auto = 2131230777;
	        text = 2131230965;
			text2 = 2131230966;
			radio = 2131230914;
			wrap_content = 2131230995;
			toolbar = 2131230978;
		}
	}

	public static final class string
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

	public static final class style {
		public static final int Theme_IAPTheme;

		static {
			// Set here rather than at declaration, so callers read it at run time.
			Theme_IAPTheme = 2131624223;
		}
	}
}
