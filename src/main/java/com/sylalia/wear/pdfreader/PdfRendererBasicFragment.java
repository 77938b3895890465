/*
 * Finds the most recently modified file in the app's files directory, opens it with PdfRenderer
 * and shows its first page as a bitmap in a white ImageView that is the fragment's whole view.
 * Tapping the view, once a renderer exists, starts PagePicker with the page count and current
 * index. An OK result brings the chosen page back through onActivityResult, which renders it the
 * same way. The static style flag is set from the screen shape each time the view is made, so the
 * last view created decides it for the whole process.
 */
package com.sylalia.wear.pdfreader;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Shows a page of the newest PDF that ReceiverService saved. A tap picks another with PagePicker.
 */
public class PdfRendererBasicFragment extends Fragment {

	// The seek bar on a square screen, the arc on a round one.
	static boolean goToPageStyleNormal = true;

	private PdfRenderer renderer;
	private ImageView imageView;
	/**
	 * Zero-based number of the page on screen. It is sent to PagePicker as current and is the
	 * fallback when the result has no page extra.
	 */
	private int index;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		goToPageStyleNormal = !getResources().getConfiguration().isScreenRound();
		imageView = new ImageView(getActivity());
		imageView.setBackgroundColor(Color.WHITE);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no PDF opened there is nothing to pick, so a tap starts nothing.
				if (renderer != null) {
					startActivityForResult(new Intent(getActivity(), PagePicker.class)
							.putExtra("max", renderer.getPageCount()).putExtra("current", index), 0);
				}
			}
		});
		File newest = null;
		// Keeps the file with the greatest lastModified, and the first one listed wins a tie
		// because the test is strict. An empty directory leaves newest null, renderer null and the
		// view blank.
		for (File f : getActivity().getFilesDir().listFiles()) {
			if (newest == null || f.lastModified() > newest.lastModified()) newest = f;
		}
		if (newest != null) {
			try {
				renderer = new PdfRenderer(ParcelFileDescriptor.open(newest, ParcelFileDescriptor.MODE_READ_ONLY));
				showPage(0);
			} catch (IOException x) {
				// A file that cannot be opened as a PDF is only logged, which leaves renderer
				// null, so taps are ignored.
				x.printStackTrace();
			}
		}
		return imageView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker leaves the page as it is.
		if (resultCode == Activity.RESULT_OK) showPage(data.getIntExtra("page", index));
	}

	private void showPage(int page) {
		index = page;
		// A renderer allows only one open page at a time, so the page is closed right after
		// rendering, before the next showPage opens another.
		PdfRenderer.Page p = renderer.openPage(page);
		// One pixel per point of page size, e.g. 612 by 792 for a US Letter page.
		Bitmap bitmap = Bitmap.createBitmap(p.getWidth(), p.getHeight(), Bitmap.Config.ARGB_8888);
		p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
		p.close();
		imageView.setImageBitmap(bitmap);
	}
}
