// Stand-in for Parse, whose package's dependencies no registry here serves and whose backend
// can't be had: initialize keeps the application context and talks to no server.
package com.parse;

import android.content.Context;

public class Parse {
	private static Context applicationContext;

	public static void initialize(Context context) {
		applicationContext = context.getApplicationContext();
	}
}
