package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network check that every screen and share button gates on.
 */
public class Internetconnection
{
	/**
	 * True when the active network is connected.
	 */
	public static boolean checkConnection(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
