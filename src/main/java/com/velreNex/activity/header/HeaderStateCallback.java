package com.velreNex.activity.header;

/**
 * 首页标题栏在各 Tab 下的状态
 */
public interface HeaderStateCallback {

	void showWristBandState();

	void showFoundState();

	void showRecordState();

	void showCircleState(int index);

	void showMeState();

	void showLoginState();

	void updateCircleButton(int index);

	/**
	 * 切换到第 index 个 Tab 时的标题栏（0 首页、2 记录、3 圈子、4 我的；1 手环由 Tab 自己处理）
	 */
	default void onTabSelected(int index) {
		switch (index) {
		case 0:
			showWristBandState();
			break;
		case 2:
			showRecordState();
			break;
		case 3:
			showCircleState(0);
			break;
		case 4:
			showMeState();
			break;
		default:
			break;
		}
	}
}
