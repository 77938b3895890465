/*
 * Robolectric tests of the launcher. One posts a notification through ReceiverService, starts
 * MainActivity and checks that the notification is gone, that the reader fragment fills the
 * content view and that the square-screen flag is set. It also checks that, with no PDF saved, a
 * tap opens nothing. The other checks that a round screen clears the flag.
 */
package com.sylalia.wear.pdfreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startClearsNotificationsAndShowsEmptyReader() {
		Context app = RuntimeEnvironment.getApplication();
		ReceiverService.sendLocalNotification(app, "a.pdf");
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).size());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(0, shadowOf(manager).size());
		Fragment reader = activity.getFragmentManager().findFragmentById(android.R.id.content);
		assertTrue(reader instanceof PdfRendererBasicFragment);
		assertTrue(PdfRendererBasicFragment.goToPageStyleNormal);
		reader.getView().performClick();
		// The test files directory holds no file, so the fragment has no renderer and ignores the
		// click.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "round")
	public void roundScreenPicksWithArc() {
		Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(PdfRendererBasicFragment.goToPageStyleNormal);
	}
}
