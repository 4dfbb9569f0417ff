/*
 * Connects the fragment layout's new pad button to the fragment's click handler. The debouncing
 * listener collapses rapid repeat taps into one call.
 */
package br.com.alrorex.mybill.view.fragments;

import android.view.View;

import br.com.alrorex.mybill.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StartNewPadFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StartNewPadFragment target, Object source) {
    View view;
    // Fails if the layout has no such button. The text names the bound handler for that error.
    view = finder.findRequiredView(source, R.id.new_pad_button, "method 'onNewPadButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onNewPadButtonClick();
        }
      });
  }

  public static void reset(StartNewPadFragment target) {
  }
}
