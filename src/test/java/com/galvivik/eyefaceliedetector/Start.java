/*
 * Resolves the launcher activity through the package manager, builds it fully and walks its view
 * tree, then that of a showing dialog, printing one indented line per visible view with an app id,
 * text or no children. It asserts nothing; its output is the printed outline.
 */
package com.galvivik.eyefaceliedetector;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as Android does, in Robolectric: the manifest's application class, then its
 * launcher activity; prints what the screen shows. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Empty media info for every source, so a player the screen creates does not throw on an
		// unknown source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// No launcher activity gives null here and a NullPointerException on the next line.
		ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
		// asSubclass throws ClassCastException when the resolved class isn't an Activity.
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// The launcher intent is passed so getIntent() matches a real launch.
		Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
		System.out.println("Screen " + type.getSimpleName() + " of " + context.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "");
		// Only the newest dialog is printed; an older one still showing is not.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog on top:");
			print(dialog.getWindow().getDecorView(), "");
		}
	}

	private static void print(View view, String indent) {
		// Invisible and gone views are skipped with their whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// 0x7f is the package id of the app's own resources, so framework and generated ids get no
		// name: 0x7f0a0012 >>> 24 is 0x7f.
		String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
				? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Containers print only with an id or text, but their children still print one level
		// deeper.
		if (!id.isEmpty() || !text.isEmpty() || !(view instanceof ViewGroup))
			System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
