/*
 * Immutable record of five resource ids and codes, set once in the constructor. The fields are
 * public and final, so readers use them directly.
 */
package com.lannevio.android.app;

/**
 * One function of the menu (DashboardMenu): the dashboard tile's icon and title, the page code it
 * opens, and the icon and title of its button on the navigation bar.
 */
public class ContractInfo {
	public final int iconRes;
	public final int titleRes;
	public final int code;
	public final int navIconRes;
	public final int navTitleRes;

	public ContractInfo(int iconRes, int titleRes, int code, int navIconRes, int navTitleRes) {
		this.iconRes = iconRes;
		this.titleRes = titleRes;
		this.code = code;
		this.navIconRes = navIconRes;
		this.navTitleRes = navTitleRes;
	}
}
