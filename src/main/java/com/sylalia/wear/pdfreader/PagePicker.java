/*
 * Shows a page chooser and returns the chosen page to whichever activity started it. A static flag
 * on PdfRendererBasicFragment decides between a straight SeekBar layout and a circular SeekArc
 * layout, and each later step tests the same flag to use the matching widget. The page count and
 * current page come from the launching intent. The field page holds the slider's zero-based
 * progress and drives the "n/max" label. The button puts that value in the "page" extra, sets
 * RESULT_OK and closes.
 */
package com.sylalia.wear.pdfreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

public class PagePicker extends Activity {

	private SeekBar seekBar;
	private SeekArc seekArc;
	private TextView textView;
	private Button button;
	int page = 1;
	int max = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        if(PdfRendererBasicFragment.goToPageStyleNormal) {
            setContentView(R.layout.seekbar_activity);
        } else {
            setContentView(R.layout.seekbar_activity2);
        }
		// Only the widget in the inflated layout is looked up, so the other widget field stays
		// null and must not be touched outside a branch on the same flag.
		if(PdfRendererBasicFragment.goToPageStyleNormal) {
            seekBar = findViewById(R.id.seekBar1);
        } else {
            seekArc = findViewById(R.id.seekArc);
        }
		textView = findViewById(R.id.textView1);
		button = findViewById(R.id.button1);


		Intent i = getIntent();
		// Without extras, the picker assumes 100 pages and a current value of 1.
		max = i.getIntExtra("max", 100);
		page = i.getIntExtra("current", 1);

        if(PdfRendererBasicFragment.goToPageStyleNormal) {
            // Progress runs from 0 to max-1, one step per page; with max 10 the slider covers 0..9
            // and the label shows 1/10 through 10/10.
            seekBar.setMax(max - 1);
            seekBar.setProgress(page);
        } else {
            seekArc.setMax(max - 1);
            seekArc.setProgress(page);

        }

		setProgressText();

        if(PdfRendererBasicFragment.goToPageStyleNormal) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    // Progress is stored as is, so page stays zero-based here and in the result.
                    page = progress;
                    setProgressText();
                }
            });
        } else {
            seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
                @Override
                public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                    page = progress;
                    setProgressText();
                }

                @Override
                public void onStartTrackingTouch(SeekArc seekArc) {

                }

                @Override
                public void onStopTrackingTouch(SeekArc seekArc) {

                }
            });
        }

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent();
				// The caller receives the zero-based progress value, not the one-based number
				// shown in the label.
				i.putExtra("page", page);
				setResult(RESULT_OK, i);
				finish();
			}
		});
	}

	void setProgressText() {
		// Adds one for display only; page 4 with max 12 reads "5/12".
		textView.setText((page + 1) + "/" + max);

	}
}
