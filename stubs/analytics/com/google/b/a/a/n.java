// Stand-in for the analytics library that the app calls under this name: a plain replacement that
// records nothing, so that the app's code runs. Only the members the app calls are here.
package com.google.b.a.a;

import android.app.Activity;

public class n {

	private static final n instance = new n();

	public static n a() {
		return instance;
	}

	public static n b() {
		return instance;
	}

	public void a(Activity activity) {
	}

	public void b(Activity activity) {
	}

	public void a(String category, String action, String label, long value) {
	}
}
