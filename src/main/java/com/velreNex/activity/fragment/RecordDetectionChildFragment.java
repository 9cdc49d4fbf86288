/*
 * Shows the answers of one Question, read from the "question" argument, in a grid through
 * RecordSelfChildDetectionAdapter, and exposes the adapter's selected answer. onCreate builds the
 * adapter, gives type-2 questions one of four drawables per answer by index, and signals
 * OnDataReadyListener. onCreateView binds the grid to the adapter, and onViewCreated attaches the
 * item click listener.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.velreNex.R;
import com.velreNex.adapter.RecordSelfChildDetectionAdapter;
import com.velreNex.selfdetection.Answer;
import com.velreNex.selfdetection.Question;

public class RecordDetectionChildFragment extends Fragment {

	public OnDataReadyListener dataReadyListener;
	OnSelectionListener selectionListener;
	private Context context;
	private GridView answersGrid;
	private Question question;
	RecordSelfChildDetectionAdapter answerAdapter;
	
	/**
	 * Indexed by answer position for type-2 questions, so such a question can have at most four
	 * answers here.
	 */
	private int[] drawableIds = new int[]{R.drawable.record_child_detection_1, R.drawable.record_child_detection_2, R.drawable.record_child_detection_3, R.drawable.record_child_detection_4};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		answerAdapter = new RecordSelfChildDetectionAdapter(context);

		// The arguments must carry a Question under "question", as the adapter is filled from its
		// answers.
		Bundle args = getArguments();
		question = (Question) args.get("question");
		if(question.qType  == 2){
			for(int i = 0, imax = question.answers.size(); i < imax; i++){
			    Answer answer = question.answers.get(i);
				answer.resid = drawableIds[i];
			}
		}
		answerAdapter.setItems(question.answers);
		// Fires only if setDataReadyListener was called before onCreate, and a listener registered
		// later misses this single call.
		if (dataReadyListener != null) {
			dataReadyListener.onDataReady();
		}
	}

	public void setDataReadyListener(OnDataReadyListener listener) {
		this.dataReadyListener = listener;
	}

	/**
	 * Returns null until onCreate has built the adapter.
	 */
	public RecordSelfChildDetectionAdapter getAnswerAdapter() {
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
		View view = inflater.inflate(R.layout.frg_record_child_exam, container, false);
		answersGrid = (GridView) view.findViewById(R.id.record_answers_lv);
		answersGrid.setAdapter(answerAdapter);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		answersGrid.setOnItemClickListener(new RecordDetectionChildItemListener(this));

	}

	public void setSelectionListener(
			OnSelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * Delegates to the adapter, so the selection state lives in RecordSelfChildDetectionAdapter.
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
