/*
 * Robolectric tests of PagePicker in both styles, chosen by setting the static flag before each
 * start. The helpers start the picker with an intent, read its label, and press its button. The
 * button helper then checks that the picker is finishing with RESULT_OK and returns the page
 * extra, or -1 when that extra is missing.
 */
package com.sylalia.wear.pdfreader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagePickerTest {
	private static PagePicker start(Intent intent) {
		return Robolectric.buildActivity(PagePicker.class, intent).setup().get();
	}

	private static String text(PagePicker picker) {
		return ((TextView) picker.findViewById(R.id.textView1)).getText().toString();
	}

	private static int pickedPage(PagePicker picker) {
		picker.findViewById(R.id.button1).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		return shadowOf(picker).getResultIntent().getIntExtra("page", -1);
	}

	@Test
	public void seekBarPicksPage() {
		// The flag is static and other tests change it, so each test sets it before the picker
		// starts.
		PdfRendererBasicFragment.goToPageStyleNormal = true;
		PagePicker picker = start(new Intent().putExtra("max", 10).putExtra("current", 3));
		// Current 3 is zero-based, so the label reads 4/10.
		assertEquals("4/10", text(picker));
		((SeekBar) picker.findViewById(R.id.seekBar1)).setProgress(9);
		// Progress 9, the last of ten pages, shows as 10/10 and comes back as page 9.
		assertEquals("10/10", text(picker));
		assertEquals(9, pickedPage(picker));
		// An intent with no max or current extras shows 2/100.
		assertEquals("2/100", text(start(new Intent())));
	}

	@Test
	public void arcPicksPageFromTouchAngle() {
		PdfRendererBasicFragment.goToPageStyleNormal = false;
		PagePicker picker = start(new Intent().putExtra("max", 10).putExtra("current", 3));
		SeekArc arc = picker.findViewById(R.id.seekArc);
		// A quarter turn to the right: 9 / 4, rounded to 2.
		arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, arc.getWidth(), arc.getHeight() / 2f, 0));
		assertEquals("3/10", text(picker));
		assertEquals(2, pickedPage(picker));
	}
}
