/*
 * Shows a screen whose single button asks a listener supplied by the owner to start a new checking
 * pad. The view is inflated and bound in onCreateView and unbound in onDestroyView.
 */
package br.com.alrorex.mybill.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.alrorex.mybill.R;
import br.com.alrorex.mybill.view.bases.BaseFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class StartNewPadFragment extends BaseFragment {

	private StartNewPadFragmentListener mListener;

	private View mRootView;

	public StartNewPadFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_start_new_pad, container, false);

		// Binding must follow inflation so the button exists when its click handler is attached.
		ButterKnife.inject(this, mRootView);

		return mRootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
		mRootView = null;
	}

	/**
	 * Returns this so the call can be chained onto construction.
	 */
	public StartNewPadFragment setListener(StartNewPadFragmentListener listener) {
		mListener = listener;
		return this;
	}

	@OnClick(R.id.new_pad_button)
	void onNewPadButtonClick() {
		// Clicks that arrive before any listener is set are silently ignored.
		if (mListener != null) {
			mListener.onStartNewCheckingPad();
		}
	}

	// //////////////////////////////////////////////////////////
	// Listener
	// //////////////////////////////////////////////////////////
	public interface StartNewPadFragmentListener {
		void onStartNewCheckingPad();
	}
}
