/*
 * Shows the answers of one Question, read from the "question" argument, as a list through
 * RecordSelfDetectionAdapter, and exposes the adapter's selected answer. onCreate fills the
 * adapter and signals OnDataReadyListener, onCreateView binds the ListView, and onViewCreated
 * installs the item click listener.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velreNex.R;
import com.velreNex.adapter.RecordSelfDetectionAdapter;
import com.velreNex.selfdetection.Answer;
import com.velreNex.selfdetection.Question;

public class RecordDetectionParentFragment extends Fragment {
	public OnDataReadyListener dataReadyListener;
	OnSelectionListener selectionListener;
	private Context context;
	private ListView listView;
	private Question question;
	RecordSelfDetectionAdapter answerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		answerAdapter = new RecordSelfDetectionAdapter(context);
		Bundle args = getArguments();
		// The arguments must hold a Question under "question", and its answers are used as they
		// are, with no drawables assigned.
		question = (Question) args.get("question");
		answerAdapter.setItems(question.answers);
		// Called only if a listener was set before onCreate.
		if (dataReadyListener != null) {
			dataReadyListener.onDataReady();
		}
	}

	public void setDataReadyListener(OnDataReadyListener listener) {
		this.dataReadyListener = listener;
	}

	/**
	 * Returns null until onCreate has run, so any caller reading it earlier gets null.
	 */
	public RecordSelfDetectionAdapter getAnswerAdapter() {
		return answerAdapter;
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_record_parent_exam, container, false);
		listView = (ListView) view.findViewById(R.id.record_answers_lv);
		listView.setAdapter(answerAdapter);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView.setOnItemClickListener(new RecordDetectionParentItemListener(this));
	}

	public void setSelectionListener(OnSelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * The selection state is held by the adapter, not by this fragment.
	 */
	public Answer getSelectedAnswer() {
		return answerAdapter.getSelectedItem();
	}

	public interface OnDataReadyListener {
		public void onDataReady();
	}

	public interface OnSelectionListener {
		public void onSelected();
	}

}
