// Stand-in for Parse, whose package's dependencies no registry here serves and whose backend
// can't be had: initialize sets nothing up and talks to no server.
package com.parse;

import android.content.Context;

public class Parse {
	public static void initialize(Context context) {
		// No backend to connect to here.
	}
}
