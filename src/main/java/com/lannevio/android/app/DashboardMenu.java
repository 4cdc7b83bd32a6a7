/*
 * Holds the static dashboard catalogue as two sections of ContractInfo entries. Each entry pairs a
 * dashboard icon and title, a navigation code, and a nav icon and title. The sections are built
 * once, in the static initializer. Lookups go through getVisibleItems, which flattens the
 * sections, drops codes 14 and 17, and appends a main-page entry with code 4. findItem and
 * findItemByTitle return the first match in that flattened order, or null.
 */
package com.lannevio.android.app;

import android.content.res.Resources;

import java.util.ArrayList;

public class DashboardMenu {
	/**
	 * Each element is itself an ArrayList of ContractInfo. The list is public, static and mutable,
	 * so anything added to it later appears in every lookup.
	 */
	public static ArrayList menuSections = new ArrayList();

	static {
		// First section: nine entries covering the price, chart, position, order and
		// transaction-status tiles, in this order.
		ArrayList menuItems = new ArrayList();
		menuItems.add(new ContractInfo(R.drawable.db_price, R.string.db_price_list, 5,
				R.drawable.nav_price, R.string.nav_price_list));
		menuItems.add(new ContractInfo(R.drawable.db_price_summary, R.string.db_price_summary,
				7, R.drawable.nav_price_summary, R.string.nav_price_summary));
		menuItems.add(new ContractInfo(R.drawable.db_chart, R.string.db_chart, 28,
				R.drawable.nav_chart, R.string.nav_chart));
		menuItems.add(new ContractInfo(R.drawable.db_new_position, R.string.db_new_position,
				14, R.drawable.nav_new_position, R.string.nav_new_position));
		menuItems.add(new ContractInfo(R.drawable.db_position, R.string.db_open_position_listing,
				6, R.drawable.nav_position, R.string.nav_open_position_listing));
		menuItems.add(new ContractInfo(R.drawable.db_position_summary, R.string.db_open_position_summary,
				30, R.drawable.nav_position_summary, R.string.nav_open_position_summary));
		menuItems.add(new ContractInfo(R.drawable.db_new_order, R.string.db_new_order,
				17, R.drawable.nav_new_order, R.string.nav_new_order));
		menuItems.add(new ContractInfo(R.drawable.db_order, R.string.db_pending_order_listing,
				16, R.drawable.nav_order, R.string.nav_pending_order_listing));
		menuItems.add(new ContractInfo(R.drawable.db_ts, R.string.db_transaction_status,
				10, R.drawable.nav_ts, R.string.nav_transaction_status));
		menuSections.add(menuItems);
		// A fresh list is required here because menuSections holds a reference to the first one;
		// adding to it would merge both sections. The second section has sixteen entries.
		menuItems = new ArrayList();
		menuItems.add(new ContractInfo(R.drawable.db_liquidation_history, R.string.db_liquidation_history,
				26, R.drawable.nav_liquidation_history,
				R.string.nav_liquidation_history));
		menuItems.add(new ContractInfo(R.drawable.db_executed_order_history, R.string.db_executed_order_history,
				22, R.drawable.nav_executed_order_history,
				R.string.nav_executed_order_history));
		menuItems.add(new ContractInfo(R.drawable.db_cancelled_order_history, R.string.db_cancelled_order_history,
				24, R.drawable.nav_cancelled_order_history,
				R.string.nav_cancelled_order_history));
		menuItems.add(new ContractInfo(R.drawable.db_setting, R.string.db_setting, 31,
				R.drawable.nav_setting, R.string.nav_settting));
		menuItems.add(new ContractInfo(R.drawable.db_statement, R.string.db_online_statement,
				41, R.drawable.nav_statement, R.string.nav_online_statement));
		// This entry and the next use the same lb_ string for both the dashboard and the nav
		// title.
		menuItems.add(new ContractInfo(R.drawable.db_cash_movement, R.string.lb_margin_inout, 63,
				R.drawable.nav_cash_movement, R.string.lb_margin_inout));
		menuItems.add(new ContractInfo(R.drawable.db_cash_history, R.string.lb_cashmovement_history, 64,
				R.drawable.nav_cash_history, R.string.lb_cashmovement_history));
		menuItems.add(new ContractInfo(R.drawable.db_realtime_news, R.string.db_realtime_news, 55,
				R.drawable.nav_realtime_news, R.string.nav_realtime_news));
		menuItems.add(new ContractInfo(R.drawable.db_news_content, R.string.db_news_content, 52,
				R.drawable.nav_news_content, R.string.nav_news_content));
		menuItems.add(new ContractInfo(R.drawable.db_master, R.string.db_master, 50,
				R.drawable.nav_master, R.string.nav_master));
		menuItems.add(new ContractInfo(R.drawable.db_hour_product, R.string.db_hour_product, 58,
				R.drawable.nav_hour_product, R.string.nav_hour_product));
		menuItems.add(new ContractInfo(R.drawable.db_economic_data, R.string.db_economic_data, 49,
				R.drawable.nav_economic_data, R.string.nav_economic_data));
		menuItems.add(new ContractInfo(R.drawable.db_day_plan, R.string.db_day_plan, 56,
				R.drawable.nav_day_plan, R.string.nav_day_plan));
		menuItems.add(new ContractInfo(R.drawable.db_company_profile, R.string.db_company_profile, 46,
				R.drawable.nav_company_profile, R.string.nav_company_profile));
		menuItems.add(new ContractInfo(R.drawable.db_contact_us, R.string.db_contact_us, 47,
				R.drawable.nav_contact_us, R.string.nav_contact_us));
		menuItems.add(new ContractInfo(R.drawable.db_terms, R.string.db_terms, 61,
				R.drawable.nav_terms, R.string.nav_terms));
		menuSections.add(menuItems);
	}

	/**
	 * Searches the visible list, so codes 14 and 17 are never found even though they exist in the
	 * sections, while the appended code 4 is found. The list is rebuilt on every call.
	 */
	public static ContractInfo findItem(int code) {
		for (ContractInfo item : (ArrayList<ContractInfo>) getVisibleItems()) {
			if (code == item.code) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Matches title against both the dashboard and the nav title of each visible entry, including
	 * the main-page entry. title must not be null, since equals is called on it.
	 */
	public static ContractInfo findItemByTitle(Resources resources, String title) {
		for (ContractInfo item : (ArrayList<ContractInfo>) getVisibleItems()) {
			if (title.equals((String) resources.getText(item.titleRes))
					|| title.equals((String) resources.getText(item.navTitleRes))) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Returns a new list on each call, so callers may change it without touching menuSections; the
	 * ContractInfo objects themselves are shared.
	 */
	public static ArrayList getVisibleItems() {
		ArrayList items = new ArrayList();
		for (Object obj : menuSections) {
			for (ContractInfo item : (ArrayList<ContractInfo>) obj) {
				// Codes 14 and 17 belong to the new-position and new-order tiles, and are left out
				// of every lookup.
				if (item.code != 14 && item.code != 17) {
					items.add(item);
				}
			}
		}
		// The main-page entry has icon ids of 0 and is created anew on each call, so two calls
		// never return the same object. It always comes last.
		items.add(new ContractInfo(0, R.string.db_main_page, 4, 0, R.string.nav_main_page));
		return items;
	}
}
