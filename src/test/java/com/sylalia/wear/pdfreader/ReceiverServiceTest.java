package com.sylalia.wear.pdfreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.wearable.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiverServiceTest {
	/**
	 * JUnit makes a new instance of the class for each test method, so each test gets a fresh
	 * service.
	 */
	private final ReceiverService service = Robolectric.setupService(ReceiverService.class);

	private static DataEvent event(String path, String filename, byte[] content) {
		// The Uri path, /pdf or another, decides whether the service handles the event.
		DataItem item = new DataItem(Uri.parse("wear://phone" + path));
		item.putAsset("filename", Asset.createFromBytes(filename.getBytes()));
		if (content != null) item.putAsset("content", Asset.createFromBytes(content));
		return new DataEvent(DataEvent.TYPE_CHANGED, item);
	}

	private List<Notification> deliver(DataEvent... events) {
		DataEventBuffer buffer = new DataEventBuffer();
		Collections.addAll(buffer, events);
		service.onDataChanged(buffer);
		return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	@Test
	public void savesPdfAndNotifies() throws Exception {
		List<Notification> posted = deliver(event("/pdf", "a.pdf", "%PDF".getBytes()));
		assertArrayEquals("%PDF".getBytes(), Files.readAllBytes(new File(service.getFilesDir(), "a.pdf").toPath()));
		assertEquals(1, posted.size());
		assertTrue(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("\"a.pdf\""));
		assertEquals(MainActivity.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void skipsOtherPathsEscapingNamesAndMissingContent() {
		// In order: a wrong path, a name that climbs out of the directory, no content, and the
		// only valid event.
		List<Notification> posted = deliver(event("/other", "b.pdf", new byte[] {1}),
				event("/pdf", "../x.pdf", new byte[] {2}), event("/pdf", "c.pdf", null),
				event("/pdf", "d.pdf", new byte[] {3}));
		assertArrayEquals(new String[] {"d.pdf"}, service.getFilesDir().list());
		// The ../ name must not create a file one level above the files directory.
		assertFalse(new File(service.getFilesDir().getParentFile(), "x.pdf").exists());
		assertEquals(1, posted.size());
	}
}
