/*
 * Shows an explanation page for one of four assessments: CAT, mMRC, COPD assessment or CLT, chosen
 * by the byte extra EXTRA_ENTER. The header, title and texts are filled from string resources, and
 * the start button launches the matching test screen. initData reads the type before initViews
 * fills the views, and onClick uses the same type. For CAT and COPD, the down button toggles an
 * extra expandable text.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.widget.HeaderView;

public class MoreDescribeActivity extends BaseActivity implements
		View.OnClickListener {
	public static final String EXTRA_ENTER = "enter";
	public static final byte TYPE_CAT = 0;
	public static final byte TYPE_MMRC = 1;
	public static final byte TYPE_COPD = 2;
	public static final byte TYPE_CLT = 3;
	private HeaderView headerView;
	private TextView headerTitleView, titleTextView, contentTextView,
			expandTextView;
	private ImageButton downButton;
	private TextView startTestView;
	/**
	 * Defaults to TYPE_CAT when the extra is missing. A value outside 0–3 leaves the header and
	 * texts at their layout defaults, and the start button then does nothing.
	 */
	private byte describeType = TYPE_CAT;
	/**
	 * Toggled by the down button; while it is true the arrow is turned 180 degrees and the
	 * expandable text is visible.
	 */
	private boolean expanded = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cat_describe;
	}

	@Override
	protected void initData() {
		describeType = getIntent().getByteExtra(EXTRA_ENTER,
				TYPE_CAT);

		super.initData();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerTitleView = headerView.getHeaderTitleTv();
		titleTextView = (TextView) findViewById(R.id.titleTv);
		contentTextView = (TextView) findViewById(R.id.contentTextView);
		expandTextView = (TextView) findViewById(R.id.expandTextView);
		downButton = (ImageButton) findViewById(R.id.downImageButton);
		startTestView = (TextView) findViewById(R.id.startTestImageButton);

		switch (describeType) {
		case TYPE_CAT:
			headerTitleView.setText(R.string.copd_cat_test);
			titleTextView.setText(R.string.cat_answerTitle);
			expandTextView.setText(R.string.cat_answerContentExpand);
			contentTextView.setText(R.string.cat_answerContent);
			break;
		case TYPE_MMRC:
			titleTextView.setText(R.string.mmrc_answerTitle);
			headerTitleView.setText(R.string.more_improveDifficultBreath);
			contentTextView.setText(R.string.mmrc_answerContent);
			downButton.setVisibility(View.INVISIBLE);
			break;
		case TYPE_COPD:
			titleTextView.setText(R.string.copd_answerTitle);
			headerTitleView.setText(R.string.copd_comprehensive_assessment);
			expandTextView.setText(R.string.copd_answerExpand);
			contentTextView.setText(R.string.copd_answerContent);
			break;
		// For mMRC and CLT the down button is invisible, and expandTextView keeps its layout text.
		case TYPE_CLT:
			titleTextView.setText(R.string.clt_answerTitle);
			headerTitleView.setText(R.string.clt_answerTitle);
			contentTextView.setText(R.string.clt_answerContent);
			downButton.setVisibility(View.INVISIBLE);
		default:
			break;
		}
		// Every text goes through StringUtil.toDisplayText after the switch, including texts left
		// at their layout defaults.
		formatText(expandTextView);
		formatText(contentTextView);
		formatText(titleTextView);

	}

	private void formatText(TextView textView) {
		if (textView.getText() != null) {
			textView.setText(StringUtil.toDisplayText(textView.getText()
					.toString()));
		}
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		headerView.setOnHeaderClickListener(new DescribeHeaderListener(
				this));
		downButton.setOnClickListener(this);
		startTestView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.downImageButton:
			expanded = !expanded;
			if (expanded) {
				downButton.setRotation(180);
				expandTextView.setVisibility(View.VISIBLE);
			} else {
				downButton.setRotation(0);
				expandTextView.setVisibility(View.GONE);
			}
			break;
		case R.id.startTestImageButton:
			// CAT also passes EXTRA_TYPE 0. CAT, mMRC and CLT pass startTask 1, while the
			// comprehensive assessment gets no extras.
			switch (describeType) {
			case TYPE_CAT:
				intent = new Intent(this, CatTestActivity.class);
				intent.putExtra(CatTestActivity.EXTRA_TYPE, 0);
				intent.putExtra("startTask", 1);
				break;
			case TYPE_MMRC:
				intent = new Intent(this, MMRCActivity.class);
				intent.putExtra("startTask", 1);
				break;
			case TYPE_COPD:
				// 综合评估
				intent = new Intent(this, ComprehensiveAssessmentActivity.class);
				break;
			case TYPE_CLT:
				intent = new Intent(this, CLTActivity.class);
				intent.putExtra("startTask", 1);
				break;
			}
			if (intent != null) {
				startActivity(intent);
			}
			break;

		}
	}
}
