/*
 * Gives the app's string resource ids from the generated R.string class under constant names of
 * its own, so other code can pick a label, title, button text, screen name or numbered message
 * through this one class. Each field copies the int id of the R.string entry with exactly the same
 * name, and no field depends on any other. The class has no methods, no mutable state and no call
 * order. The ids mean nothing by themselves. Text comes only by passing one to an Android API that
 * takes a string resource id, such as Context.getString or TextView.setText(int).
 */
package com.lannevio.android.app;

/**
* @brief R.string resource ids
* 
*/
public final class StringResourceIds {

	
	// setting language
	public static final int lb_language = R.string.lb_language;
	/**
	 * Every field in this class follows the same rule: the name on the left equals the R.string
	 * entry on the right, character for character. R.string has a field only for a string resource
	 * of that name, so adding a constant here for a resource that does not exist fails the build.
	 * Removing a resource that a constant here still names also fails the build.
	 */
	public static final int lb_price = R.string.lb_price;
	public static final int lb_item = R.string.lb_item;
	
	// head bar
	public static final int title_open_position_summary = R.string.title_open_position_summary;
	/**
	 * lb_Message and lb_message are two separate fields that read two separate resources, because
	 * Java identifiers and Android resource names are both case-sensitive. Changing the text of
	 * one leaves the other as it is, so a caller must pick the one whose wording it wants.
	 */
	public static final int lb_Message = R.string.lb_Message;
	public static final int lb_message = R.string.lb_message;
	public static final int lb_status = R.string.lb_status;
	public static final int lb_action = R.string.lb_action;
	public static final int title_edit_order = R.string.title_edit_order;
	public static final int title_transaction_status = R.string.title_transaction_status;

	/**
	 * The btn_ constants hold ids, not text. The words on a button come from the resource looked
	 * up at runtime, which the platform chooses according to the current locale configuration. The
	 * same constant can therefore show different text after a language change without any edit
	 * here.
	 */
	public static final int btn_ok = R.string.btn_ok;
	public static final int btn_clear = R.string.btn_clear;
	public static final int btn_logout = R.string.btn_logout;

	public static final int btn_login = R.string.btn_login;
	public static final int btn_submit = R.string.btn_submit;
	public static final int btn_cancel = R.string.btn_cancel;
	public static final int btn_delete = R.string.btn_delete;
	public static final int bar_system_status = R.string.bar_system_status;
	public static final int hello = R.string.hello;
	public static final int btn_back = R.string.btn_back;
	public static final int btn_edit = R.string.btn_edit;

	// common use
	public static final int app_version_string = R.string.app_version_string;
	/**
	 * lbAccuBalInterest and lbBalInterest use a naming style that differs from the lb_ fields
	 * around them, but the rule is the same: each must match its resource name exactly. Renaming
	 * either side alone breaks the build at this line.
	 */
	public static final int lbAccuBalInterest = R.string.lbAccuBalInterest;
	public static final int lbBalInterest = R.string.lbBalInterest;
	public static final int lb_slippage = R.string.lb_slippage;
	public static final int lb_running_price = R.string.lb_running_price;
	public static final int lb_margin_inout = R.string.lb_margin_inout;
	public static final int lb_margin_in = R.string.lb_margin_in;
	public static final int lb_margin_out = R.string.lb_margin_out;
	public static final int lb_margin_in_or_out = R.string.lb_margin_in_or_out;
	/**
	 * These password constants are only label ids for the text shown beside an input field. The
	 * int holds a resource id and no password or other user data, so nothing here needs
	 * protecting.
	 */
	public static final int lb_margin_password = R.string.lb_margin_password;
	public static final int lb_phone_password = R.string.lb_phone_password;
	public static final int lb_margin_amount = R.string.lb_margin_amount;
	public static final int lb_bankname = R.string.lb_bankname;
	public static final int lb_bankaccount = R.string.lb_bankaccount;
	// cash movement
	public static final int lb_margin_error = R.string.lb_margin_error;
	/**
	 * The lb_cashmovement_history_ labels form one set of column or field captions that share a
	 * prefix. Keeping one prefix per screen makes a set easy to find, but nothing in this class
	 * ties the fields together or checks that a screen uses every one.
	 */
	public static final int lb_cashmovement_history = R.string.lb_cashmovement_history;
	public static final int lb_cashmovement_history_detail = R.string.lb_cashmovement_history_detail;
	public static final int lb_cashmovement_history_ref = R.string.lb_cashmovement_history_ref;
	public static final int lb_cashmovement_history_bankname = R.string.lb_cashmovement_history_bankname;
	public static final int lb_cashmovement_history_bankaccount = R.string.lb_cashmovement_history_bankaccount;
	public static final int lb_cashmovement_history_amount = R.string.lb_cashmovement_history_amount;
	public static final int lb_cashmovement_history_status = R.string.lb_cashmovement_history_status;
	public static final int lb_cashmovement_history_reqdate = R.string.lb_cashmovement_history_reqdate;
	public static final int lb_cashmovement_history_updatedate = R.string.lb_cashmovement_history_updatedate;

	// cashmovement status
	public static final int cashmovement_NA = R.string.cashmovement_NA;
	/**
	 * bankname1 sits among the cashmovement status ids only by position in the source. Field order
	 * here changes no value, because each initializer reads only R.string and never another field
	 * of this class. Moving a constant to another group is harmless.
	 */
	public static final int bankname1 = R.string.bankname1;
	public static final int cashmovement_Verified = R.string.cashmovement_Verified;
	public static final int cashmovement_Confirmed = R.string.cashmovement_Confirmed;
	public static final int cashmovement_Rejected = R.string.cashmovement_Rejected;
	/**
	 * license_message and release_date are plain string resources. Whatever text they hold is
	 * returned as written, and this class neither parses nor formats it.
	 */
	public static final int license_message = R.string.license_message;

	public static final int release_date = R.string.release_date;


	// String for open position summary
	public static final int title_open_position = R.string.title_open_position;
	public static final int title_contract_list = R.string.title_contract_list;
	/**
	 * are_you_sure, yes and no hold the ids of single words and phrases. A caller that builds a
	 * confirmation prompt combines them itself, because no field here holds a full dialog.
	 */
	public static final int are_you_sure = R.string.are_you_sure;
	public static final int lb_retry = R.string.lb_retry;
	public static final int yes = R.string.yes;
	public static final int no = R.string.no;
	public static final int liquidation_fail = R.string.liquidation_fail;
	public static final int lb_currency = R.string.lb_currency;
	public static final int lb_date = R.string.lb_date;
	public static final int lb_floating = R.string.lb_floating;

	/**
	 * A static final int set from a constant expression is inlined into every class that reads it.
	 * So whether callers keep their own copy of these values or read them from this class depends
	 * on whether the matching R.string field is itself a compile-time constant.
	 */
	public static final int lb_offset = R.string.lb_offset;
	public static final int lb_buy_sell = R.string.lb_buy_sell;
	public static final int lb_loading = R.string.lb_loading;
	public static final int lb_tran_date = R.string.lb_tran_date;
	/**
	 * pop_action_title, pop_action_buy and pop_action_sell are three separate ids. A popup that
	 * shows a title with buy and sell choices must load each one in turn; the later
	 * pop_action_buy_limit and pop_action_sell_stop family follows the same pattern.
	 */
	public static final int pop_action_title = R.string.pop_action_title;
	public static final int pop_action_buy = R.string.pop_action_buy;
	public static final int pop_action_sell = R.string.pop_action_sell;

	public static final int lb_deal_rate = R.string.lb_deal_rate;
	public static final int lb_ref = R.string.lb_ref;
	public static final int lb_amount = R.string.lb_amount;
	public static final int lb_commission = R.string.lb_commission;



	public static final int lb_close = R.string.lb_close;
	public static final int lb_select = R.string.lb_select;
	public static final int lb_criteria = R.string.lb_criteria;
	public static final int lb_type = R.string.lb_type;
	/**
	 * lb_date_select, lb_from and lb_to are separate label ids. Any range such as "from X to Y" is
	 * put together by the caller, so the order of words in other languages is up to that caller's
	 * layout and not fixed here.
	 */
	public static final int lb_date_select = R.string.lb_date_select;

	public static final int lb_from = R.string.lb_from;
	public static final int lb_to = R.string.lb_to;
	public static final int lb_limit_stop = R.string.lb_limit_stop;







	/**
	 * The login screen labels are grouped here. lb_save_password and lb_practice_account are
	 * caption ids only, and the choices they label are stored elsewhere.
	 */
	public static final int lb_user_name = R.string.lb_user_name;
	public static final int lb_password = R.string.lb_password;
	public static final int lb_save_password = R.string.lb_save_password;
	public static final int lb_practice_account = R.string.lb_practice_account;
	public static final int lb_forgot_password = R.string.lb_forgot_password;
	public static final int lb_forgot_password_remark = R.string.lb_forgot_password_remark;
	public static final int title_login = R.string.title_login;
	public static final int title_forgot_password = R.string.title_forgot_password;





	


	/**
	 * lb_select_all, lb_un_select_all, lb_unselect and lb_all are four different resources with
	 * four different ids, even though their names are close. Using one for another changes the
	 * text the user sees but raises no error, so pick by exact name.
	 */
	public static final int lb_select_all = R.string.lb_select_all;
	public static final int lb_un_select_all = R.string.lb_un_select_all;
	public static final int lb_unselect = R.string.lb_unselect;
	public static final int lb_all = R.string.lb_all;


	public static final int lb_buy_power = R.string.lb_buy_power;
	public static final int lb_post_facebook = R.string.lb_post_facebook;

	public static final int lb_liq_history_detail = R.string.lb_liq_history_detail;

	public static final int lb_average_price = R.string.lb_average_price;
	public static final int lb_time_detail = R.string.lb_time_detail;
	public static final int lb_on_click_trade = R.string.lb_on_click_trade;
	public static final int lb_on_click_trade_detail = R.string.lb_on_click_trade_detail;
	public static final int lb_forecast = R.string.lb_forecast;
	public static final int lb_previous = R.string.lb_previous;


	public static final int lb_equity_margin = R.string.lb_equity_margin;
	
	public static final int lb_trade_date = R.string.lb_trade_date;
	
	public static final int lb_account = R.string.lb_account;
	public static final int lb_balance = R.string.lb_balance;
	public static final int lb_own_equity = R.string.lb_own_equity;
	public static final int lb_credit = R.string.lb_credit;

	public static final int lb_equity = R.string.lb_equity;

	public static final int lb_contact_detail = R.string.lb_contact_detail;
	public static final int lb_tran_time = R.string.lb_tran_time;


	// new order
	public static final int title_new_position = R.string.title_new_position;
	/**
	 * The tb_ constants label toggle-style choices for a new order: on and off, cancel, the Friday
	 * and end-of-day options, and limit and stop. Each is only a caption id, and whatever value
	 * the toggle sets is held by the calling screen.
	 */
	public static final int lb_buy = R.string.lb_buy;
	public static final int lb_sell = R.string.lb_sell;
	public static final int title_new_order = R.string.title_new_order;
	public static final int lb_oco = R.string.lb_oco;
	public static final int tb_on = R.string.tb_on;
	public static final int tb_off = R.string.tb_off;
	public static final int tb_cancel = R.string.tb_cancel;
	public static final int tb_friday = R.string.tb_friday;
	public static final int tb_end_of_day = R.string.tb_end_of_day;
	public static final int tb_limit = R.string.tb_limit;
	public static final int tb_stop = R.string.tb_stop;





	/**
	 * The buy and sell limit and stop popup labels come as two pairs. They extend the earlier buy
	 * and sell popup ids rather than replace them, so a popup offering all six actions needs all
	 * six constants.
	 */
	public static final int pop_action_buy_limit = R.string.pop_action_buy_limit;
	public static final int pop_action_sell_limit = R.string.pop_action_sell_limit;

	public static final int pop_action_buy_stop = R.string.pop_action_buy_stop;
	public static final int pop_action_sell_stop = R.string.pop_action_sell_stop;


	
	/*************************************/
	/* MESSAGE STRING			 */
	/*************************************/
	public static final int msg_300 = R.string.msg_300;
	/**
	 * The number in each msg_ name is only part of the resource name, and this class has no lookup
	 * from a number to an id. Code that receives a numeric code such as 301 must map it to msg_301
	 * itself, for example with a switch, or by building the name "msg_301" and resolving it with
	 * Resources.getIdentifier at runtime.
	 */
	public static final int msg_301 = R.string.msg_301;
	public static final int msg_302 = R.string.msg_302;
	public static final int msg_303 = R.string.msg_303;
	public static final int msg_304 = R.string.msg_304;
	public static final int msg_305 = R.string.msg_305;
	public static final int msg_306 = R.string.msg_306;
	public static final int msg_307 = R.string.msg_307;
	public static final int msg_308 = R.string.msg_308;
	/**
	 * msg_8001 is placed inside the msg_3xx run. Placement has no effect on its value, and a
	 * caller mapping codes still has to handle 8001 separately from the 300 to 315 run.
	 */
	public static final int msg_8001 = R.string.msg_8001;
	public static final int msg_310 = R.string.msg_310;
	public static final int msg_311 = R.string.msg_311;
	public static final int msg_312 = R.string.msg_312;
	public static final int msg_313 = R.string.msg_313;
	public static final int msg_314 = R.string.msg_314;
	public static final int msg_315 = R.string.msg_315;
	/**
	 * msg_4001 to msg_4005 and msg_1010 complete this block. A mapping written for this block has
	 * to cover the four number ranges that appear here: 300 to 315, 1010, 4001 to 4005 and 8001.
	 */
	public static final int msg_4001 = R.string.msg_4001;
	public static final int msg_4002 = R.string.msg_4002;
	public static final int msg_4003 = R.string.msg_4003;
	public static final int msg_4004 = R.string.msg_4004;
	public static final int msg_4005 = R.string.msg_4005;
	public static final int msg_1010 = R.string.msg_1010;
	
	/**
	 * msg_600 through msg_622 form an unbroken run of 23 constants. A code-to-id map over this
	 * range can rely on every number from 600 to 622 having a field.
	 */
	public static final int msg_600 = R.string.msg_600;
	public static final int msg_601 = R.string.msg_601;
	public static final int msg_602 = R.string.msg_602;
	public static final int msg_603 = R.string.msg_603;
	public static final int msg_604 = R.string.msg_604;
	public static final int msg_605 = R.string.msg_605;
	public static final int msg_606 = R.string.msg_606;
	public static final int msg_607 = R.string.msg_607;
	public static final int msg_608 = R.string.msg_608;
	public static final int msg_609 = R.string.msg_609;
	public static final int msg_610 = R.string.msg_610;
	public static final int msg_611 = R.string.msg_611;
	public static final int msg_612 = R.string.msg_612;
	public static final int msg_613 = R.string.msg_613;
	public static final int msg_614 = R.string.msg_614;
	public static final int msg_615 = R.string.msg_615;
	public static final int msg_616 = R.string.msg_616;
	public static final int msg_617 = R.string.msg_617;
	public static final int msg_618 = R.string.msg_618;
	public static final int msg_619 = R.string.msg_619;
	public static final int msg_620 = R.string.msg_620;
	public static final int msg_621 = R.string.msg_621;
	public static final int msg_622 = R.string.msg_622;
	/**
	 * The twelve month constants run jan to dec in calendar order, but as separate fields and not
	 * an array. To index them by month number, a caller builds an array in this order. For
	 * example, java.util.Calendar.MONTH counts from 0, so a value of 2 picks the third entry, mar.
	 */
	public static final int jan = R.string.jan;
	public static final int feb = R.string.feb;
	public static final int mar = R.string.mar;
	public static final int apr = R.string.apr;
	public static final int may = R.string.may;
	public static final int jun = R.string.jun;
	public static final int jul = R.string.jul;
	public static final int aug = R.string.aug;
	public static final int sep = R.string.sep;
	public static final int oct = R.string.oct;
	public static final int nov = R.string.nov;
	public static final int dec= R.string.dec;

    


   
    /**
     * These _with_quo constants sit next to lb_total_amt and lb_total_pl_with_quo, which are
     * separate resources. Each field needs its own resource name, so the plain labels lb_rate,
     * lb_lot and lb_oco defined elsewhere in this class are different ids with their own text.
     */
    public static final int lb_gt_with_quo= R.string.lb_gt_with_quo;
    public static final int lb_lot_wit_quo= R.string.lb_lot_wit_quo ;
    public static final int lb_rate_with_quo= R.string.lb_rate_with_quo;
    public static final int lb_oco_with_quo= R.string.lb_oco_with_quo;
    public static final int lb_pl_with_quo= R.string.lb_pl_with_quo;
    public static final int lb_total_amt= R.string.lb_total_amt;
    public static final int lb_liq_lot_with_quo= R.string.lb_liq_lot_with_quo;

    
	public static final int lb_total_pl_with_quo= R.string.lb_total_pl_with_quo;

    /**
     * The contact labels lb_tel, lb_fax, lb_website, lb_email and lb_address are captions only.
     * Any actual phone number or address shown next to them comes from another resource or from
     * data, and not from these ids.
     */
    public static final int lb_tel= R.string.lb_tel;
    public static final int lb_fax= R.string.lb_fax;
    public static final int lb_website= R.string.lb_website;
    public static final int lb_email= R.string.lb_email;
    public static final int lb_address=  R.string.lb_address;
	public static final int lb_24_hotline=  R.string.lb_24_hotline;
	public static final int lb_china_free=  R.string.lb_china_free;

	/**
	 * These labels head fields for timed releases that have forecast, actual and earlier values.
	 * Each is a separate id, so a table header built from them loads them one by one in the order
	 * the layout needs.
	 */
	public static final int lb_release_time=  R.string.lb_release_time;
	public static final int lb_country=  R.string.lb_country;
	public static final int lb_refresh_time=  R.string.lb_refresh_time;
	public static final int lb_forecast_value=  R.string.lb_forecast_value;
	public static final int lb_actual_value=  R.string.lb_actual_value;
	public static final int lb_before_value=  R.string.lb_before_value;
	public static final int lb_publish_time = R.string.lb_publish_time;
	

	/**
	 * app_name_eng, app_name_tc and app_name_sc are three independent resources next to app_name,
	 * which is declared further down. The platform does not switch between them by locale; code
	 * that wants one of them must name it.
	 */
	public static final int app_name_eng = R.string.app_name_eng;
	public static final int app_name_tc = R.string.app_name_tc;
	public static final int app_name_sc = R.string.app_name_sc;


	/**
	 * This block runs from msg_700 through msg_716 and then msg_718. A mapping that assumes every
	 * number from 700 to 718 has a constant fails to compile when it names 717.
	 */
	public static final int msg_700 = R.string.msg_700;
	public static final int msg_701 = R.string.msg_701;
	public static final int msg_702 = R.string.msg_702;
	public static final int msg_703 = R.string.msg_703;
	public static final int msg_704 = R.string.msg_704;
	public static final int msg_705 = R.string.msg_705;
	public static final int msg_706 = R.string.msg_706;
	public static final int msg_707 = R.string.msg_707;
	public static final int msg_708 = R.string.msg_708;
	public static final int msg_709 = R.string.msg_709;
	public static final int msg_710 = R.string.msg_710;
	public static final int msg_711 = R.string.msg_711;
	public static final int msg_712 = R.string.msg_712;
	public static final int msg_713 = R.string.msg_713;
	public static final int msg_714 = R.string.msg_714;
	public static final int msg_715 = R.string.msg_715;
	public static final int msg_716 = R.string.msg_716;

	public static final int msg_718 = R.string.msg_718;
	/**
	 * msg_900 through msg_950 are 51 constants in unbroken order, followed by msg_954. As with the
	 * other runs, only the numbers written here have fields.
	 */
	public static final int msg_900 = R.string.msg_900;
	public static final int msg_901 = R.string.msg_901;
	public static final int msg_902 = R.string.msg_902;
	public static final int msg_903 = R.string.msg_903;
	public static final int msg_904 = R.string.msg_904;
	public static final int msg_905 = R.string.msg_905;
	public static final int msg_906 = R.string.msg_906;
	public static final int msg_907 = R.string.msg_907;
	public static final int msg_908 = R.string.msg_908;
	public static final int msg_909 = R.string.msg_909;
	public static final int msg_910 = R.string.msg_910;
	public static final int msg_911 = R.string.msg_911;
	public static final int msg_912 = R.string.msg_912;
	public static final int msg_913 = R.string.msg_913;
	public static final int msg_914 = R.string.msg_914;
	public static final int msg_915 = R.string.msg_915;
	public static final int msg_916 = R.string.msg_916;
	public static final int msg_917 = R.string.msg_917;
	public static final int msg_918 = R.string.msg_918;
	public static final int msg_919 = R.string.msg_919;
	public static final int msg_920 = R.string.msg_920;
	public static final int msg_921 = R.string.msg_921;
	public static final int msg_922 = R.string.msg_922;
	public static final int msg_923 = R.string.msg_923;
	public static final int msg_924 = R.string.msg_924;
	public static final int msg_925 = R.string.msg_925;
	public static final int msg_926 = R.string.msg_926;
	public static final int msg_927 = R.string.msg_927;
	public static final int msg_928 = R.string.msg_928;
	public static final int msg_929 = R.string.msg_929;
	public static final int msg_930 = R.string.msg_930;
	public static final int msg_931 = R.string.msg_931;
	public static final int msg_932 = R.string.msg_932;
	public static final int msg_933 = R.string.msg_933;
	public static final int msg_934 = R.string.msg_934;
	public static final int msg_935 = R.string.msg_935;
	public static final int msg_936 = R.string.msg_936;
	public static final int msg_937 = R.string.msg_937;
	public static final int msg_938 = R.string.msg_938;
	public static final int msg_939 = R.string.msg_939;
	public static final int msg_940 = R.string.msg_940;
	public static final int msg_941 = R.string.msg_941;
	public static final int msg_942 = R.string.msg_942;
	public static final int msg_943 = R.string.msg_943;
	public static final int msg_944 = R.string.msg_944;
	public static final int msg_945 = R.string.msg_945;
	public static final int msg_946 = R.string.msg_946;
	public static final int msg_947 = R.string.msg_947;
	public static final int msg_948 = R.string.msg_948;
	public static final int msg_949 = R.string.msg_949;
	public static final int msg_950 = R.string.msg_950;
	public static final int msg_954 = R.string.msg_954;

	/**
	 * app_name is a separate field and resource from the three app_name_ variants above. Changing
	 * one of them does not change the others.
	 */
	public static final int app_name = R.string.app_name;

	/**
	 * The db_ constants are 25 screen names. The nav_ set below also has 25, and for each db_ name
	 * the nav_ set has a name with the same subject, spelled as written, but listed in a different
	 * order. Pair them by subject, not by position, when matching a db_ id to its nav_ id.
	 */
	public static final int db_new_position = R.string.db_new_position;
	public static final int db_price_list = R.string.db_price_list;
	public static final int db_open_position_listing = R.string.db_open_position_listing;
	public static final int db_open_position_summary = R.string.db_open_position_summary;
	public static final int db_chart = R.string.db_chart;
	public static final int db_price_summary = R.string.db_price_summary;
	public static final int db_new_order = R.string.db_new_order;
	public static final int db_pending_order_listing = R.string.db_pending_order_listing;
	public static final int db_liquidation_history = R.string.db_liquidation_history;
	public static final int db_transaction_status = R.string.db_transaction_status;
	public static final int db_executed_order_history = R.string.db_executed_order_history;
	public static final int db_cancelled_order_history = R.string.db_cancelled_order_history;
	public static final int db_online_statement = R.string.db_online_statement;
	public static final int db_main_page = R.string.db_main_page;
	public static final int db_setting = R.string.db_setting;
	public static final int db_company_profile = R.string.db_company_profile;
	public static final int db_news_content = R.string.db_news_content;
	public static final int db_realtime_news = R.string.db_realtime_news;
	public static final int db_day_plan = R.string.db_day_plan;
	public static final int db_economic_data = R.string.db_economic_data;
	public static final int db_master = R.string.db_master;
	public static final int db_contact_us = R.string.db_contact_us;
	public static final int db_terms = R.string.db_terms;
	public static final int db_acc_bal = R.string.db_acc_bal;
	public static final int db_hour_product = R.string.db_hour_product;


	/**
	 * The first nav_ constants come in a different order from the db_ list above:
	 * open_position_summary and open_position_listing come before price_list here. This is why
	 * pairing by position would mismatch them.
	 */
	public static final int nav_open_position_summary = R.string.nav_open_position_summary;
	public static final int nav_open_position_listing = R.string.nav_open_position_listing;
	public static final int nav_price_list = R.string.nav_price_list;
	public static final int nav_chart = R.string.nav_chart;
	public static final int nav_new_position = R.string.nav_new_position;
	public static final int nav_price_summary = R.string.nav_price_summary;
	public static final int nav_pending_order_listing = R.string.nav_pending_order_listing;
	public static final int nav_new_order = R.string.nav_new_order;
	public static final int nav_liquidation_history = R.string.nav_liquidation_history;
	public static final int nav_settting = R.string.nav_settting;
	public static final int nav_transaction_status = R.string.nav_transaction_status;
	public static final int nav_executed_order_history = R.string.nav_executed_order_history;
	public static final int nav_cancelled_order_history = R.string.nav_cancelled_order_history;
	public static final int nav_online_statement = R.string.nav_online_statement;
	public static final int nav_main_page = R.string.nav_main_page;
	public static final int nav_company_profile = R.string.nav_company_profile;
	public static final int nav_news_content = R.string.nav_news_content;
	public static final int nav_realtime_news = R.string.nav_realtime_news;
	public static final int nav_day_plan = R.string.nav_day_plan;
	public static final int nav_economic_data = R.string.nav_economic_data;
	public static final int nav_master = R.string.nav_master;
	public static final int nav_contact_us = R.string.nav_contact_us;
	public static final int nav_terms = R.string.nav_terms;
	public static final int nav_acc_bal = R.string.nav_acc_bal;
	public static final int nav_hour_product = R.string.nav_hour_product;


	/**
	 * msg_disconnect, msg_request_sent and msg_no_deal_available are named messages, not numbered
	 * ones. They are reached only by these constants and not through any numeric code scheme.
	 */
	public static final int msg_disconnect = R.string.msg_disconnect;

	public static final int lb_order = R.string.lb_order;
	public static final int msg_request_sent = R.string.msg_request_sent;
	public static final int lb_liquidate_no = R.string.lb_liquidate_no;
	public static final int msg_no_deal_available = R.string.msg_no_deal_available;
	public static final int lb_deal = R.string.lb_deal;

	public static final int please_wait = R.string.please_wait;
	public static final int lb_time_out = R.string.lb_time_out;
	public static final int lb_p_default_lot = R.string.lb_p_default_lot;
	public static final int lb_account_register = R.string.lb_account_register;
	public static final int lb_account_register_des = R.string.lb_account_register_des;

	public static final int lb_confirm_password = R.string.lb_confirm_password;
	public static final int lb_create = R.string.lb_create;
	/**
	 * msg_register_1 through msg_register_7 are seven numbered steps or errors for registration,
	 * followed by the named success, in-use and fail messages. A caller that picks one by index
	 * must keep to the range 1 to 7.
	 */
	public static final int msg_register_1 = R.string.msg_register_1;
	public static final int msg_register_2 = R.string.msg_register_2;
	public static final int msg_register_3 = R.string.msg_register_3;
	public static final int msg_register_4 = R.string.msg_register_4;
	public static final int msg_register_5 = R.string.msg_register_5;
	public static final int msg_register_6 = R.string.msg_register_6;
	public static final int msg_register_7 = R.string.msg_register_7;
	public static final int msg_register_success = R.string.msg_register_success;
	public static final int msg_register_account_in_used = R.string.msg_register_account_in_used;
	public static final int msg_register_fail = R.string.msg_register_fail;


	public static final int msg_quit = R.string.msg_quit;
	public static final int title_information = R.string.title_information;
	public static final int lb_excuted_order_detail = R.string.lb_excuted_order_detail;
	public static final int lb_exe_price = R.string.lb_exe_price;
	public static final int lb_pl = R.string.lb_pl;
	public static final int lb_cancelled_order_detail = R.string.lb_cancelled_order_detail;

	/**
	 * msg_restart, msg_network and msg_update_apps are plain message ids. Any action that follows
	 * showing them, such as restarting or going to an update, is performed by the caller and not
	 * implied by the id.
	 */
	public static final int msg_restart = R.string.msg_restart;
	public static final int msg_network = R.string.msg_network;
	public static final int msg_update_apps = R.string.msg_update_apps;

	public static final int msg_reset_password_success = R.string.msg_reset_password_success;
	public static final int msg_reset_password_fail = R.string.msg_reset_password_fail;
	public static final int lb_app_laucher_problem = R.string.lb_app_laucher_problem;
	public static final int msg_empty_username = R.string.msg_empty_username;
	public static final int msg_empty_password = R.string.msg_empty_password;
	public static final int lb_change_language_msg = R.string.lb_change_language_msg;
	public static final int msg_in_demo = R.string.msg_in_demo;
	public static final int msg_known_issue = R.string.msg_known_issue;

	/**
	 * chart_no_data is an ordinary string id. A chart view shows it only if its own code loads the
	 * string when it has nothing to draw.
	 */
	public static final int chart_no_data = R.string.chart_no_data;
	
	public static final int lb_default_currency = R.string.lb_default_currency;
	public static final int lb_default_start = R.string.lb_default_start;
	public static final int lb_default_lot = R.string.lb_default_lot;
	public static final int title_setting = R.string.title_setting;

	
	public static final int lb_Contract = R.string.lb_Contract;

	public static final int lb_aboutus_copyright= R.string.lb_aboutus_copyright;
	/**
	 * msg_989 sits apart from the other numbered runs. A numeric mapping that covers the 900s
	 * needs a separate case for it.
	 */
	public static final int msg_989= R.string.msg_989;

	public static final int lb_stoploss= R.string.lb_stoploss;
	public static final int lb_takeprofit= R.string.lb_takeprofit;
	public static final int trailing_stop= R.string.trailing_stop;

	public static final int disclaimer_title = R.string.disclaimer_title;
	public static final int disclaimer_iagree = R.string.disclaimer_iagree;
	public static final int disclaimer_idisagree = R.string.disclaimer_idisagree;
	public static final int disclaimer_footer = R.string.disclaimer_footer;
	public static final int email = R.string.email;
	public static final int tel = R.string.tel;
	public static final int qq = R.string.qq;
	public static final int please_contact_cs = R.string.please_contact_cs;
	/**
	 * h_with_colon and l_with_colon are short labels stored as resources, so any punctuation they
	 * carry is part of the translated text. Callers should not add a colon of their own.
	 */
	public static final int h_with_colon = R.string.h_with_colon;
	public static final int l_with_colon = R.string.l_with_colon;
	public static final int long_string = R.string.long_string;
	/**
	 * wv_font_color and wv_bg_color are string resources, so looking them up gives text and not a
	 * color int. Any conversion, for example with android.graphics.Color.parseColor or by
	 * inserting the text into markup, is done by the caller.
	 */
	public static final int wv_font_color = R.string.wv_font_color;
	public static final int wv_bg_color = R.string.wv_bg_color;
	/**
	 * pageswitcher_previous_gesture and pageswitcher_next_gesture are string ids like the rest.
	 * What text or value they hold, and how a page switcher reads it, is decided outside this
	 * class.
	 */
	public static final int pageswitcher_previous_gesture = R.string.pageswitcher_previous_gesture;
	public static final int pageswitcher_next_gesture = R.string.pageswitcher_next_gesture;
	public static final int lb_copyright = R.string.lb_copyright;
	public static final int lb_detail = R.string.lb_detail;
	public static final int lb_pip = R.string.lb_pip;

	public static final int title_about_us = R.string.title_about_us;
	public static final int title_liquidation_history = R.string.title_liquidation_history;
	public static final int title_cancel_order = R.string.title_cancel_order;
	public static final int title_executed_order = R.string.title_executed_order;
	public static final int title_pending_order = R.string.title_pending_order;
	public static final int title_liquidation = R.string.title_liquidation;

	/**
	 * The lb_s_ and lb_b_ constants come in matching pairs for date, rate and reference, and
	 * lb_b_date appears after the refs rather than beside lb_s_date. Ordering in the source does
	 * not matter, but a screen showing both sides should take one label from each pair.
	 */
	public static final int lb_s_date = R.string.lb_s_date;
	public static final int lb_s_rate = R.string.lb_s_rate;
	public static final int lb_b_rate = R.string.lb_b_rate;
	public static final int lb_s_ref = R.string.lb_s_ref;
	public static final int lb_b_ref = R.string.lb_b_ref;
	public static final int lb_b_date = R.string.lb_b_date;
	public static final int lb_cancel_time = R.string.lb_cancel_time;
	public static final int lb_cancel_date = R.string.lb_cancel_date;
	public static final int lb_today = R.string.lb_today;
	public static final int lb_executed_time = R.string.lb_executed_time;
	public static final int lb_executed_amount = R.string.lb_executed_amount;
	public static final int lb_executed_lot = R.string.lb_executed_lot;
	public static final int lb_executed_date = R.string.lb_executed_date;
	public static final int lb_oco_ref = R.string.lb_oco_ref;
	public static final int lb_open_ref = R.string.lb_open_ref;
	public static final int lb_good_till = R.string.lb_good_till;
	public static final int lb_req_rate = R.string.lb_req_rate;
	public static final int lb_liquidate = R.string.lb_liquidate;
	public static final int lb_floating_pl = R.string.lb_floating_pl;
	public static final int lb_usable_margin = R.string.lb_usable_margin;
	public static final int lb_margin_requirement = R.string.lb_margin_requirement;
	/**
	 * lb_bid, lb_ask, lb_high and lb_low are separate one-word labels. A quote row built from them
	 * loads four ids, one per column.
	 */
	public static final int lb_bid = R.string.lb_bid;
	public static final int lb_ask = R.string.lb_ask;
	public static final int lb_high = R.string.lb_high;
	public static final int lb_low = R.string.lb_low;
	public static final int lb_total_amount = R.string.lb_total_amount;
	public static final int lb_lot = R.string.lb_lot;
	public static final int lb_rate = R.string.lb_rate;
	public static final int lb_market_price = R.string.lb_market_price;
	public static final int lb_open_position_detail = R.string.lb_open_position_detail;
	public static final int lb_trade_date_detail = R.string.lb_trade_date_detail;
	public static final int lb_market_price_detail = R.string.lb_market_price_detail;
	public static final int lb_float_pl = R.string.lb_float_pl;
	public static final int lb_open_position_summary_detail = R.string.lb_open_position_summary_detail;
	/**
	 * lb_t_price and lb_c_price each have a separate _detail or related label elsewhere in this
	 * class. A list row and its detail view can use different texts for the same field.
	 */
	public static final int lb_t_price = R.string.lb_t_price;
	public static final int lb_c_price = R.string.lb_c_price;
	public static final int lb_pending_order_detail = R.string.lb_pending_order_detail;
	public static final int lb_t_price_detail = R.string.lb_t_price_detail;
	public static final int lb_time = R.string.lb_time;
	/**
	 * lb_transaction_status_detail ends the class. A new constant can go anywhere in the class
	 * body, following the same rule that its name matches an existing R.string entry.
	 */
	public static final int lb_transaction_status_detail = R.string.lb_transaction_status_detail;

	


}
