package com.google.android.gms;

/**
 * Set in the static block, not at declaration, so these are not compile-time constants and callers
 * read them at run time.
 */
public final class R$id {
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
