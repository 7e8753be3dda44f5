package com.google.android.gms;

public final class R$style {
	public static final int Theme_IAPTheme;

	static {
		// Set here rather than at declaration, so callers read it at run time.
		Theme_IAPTheme = 2131624223;
	}
}
