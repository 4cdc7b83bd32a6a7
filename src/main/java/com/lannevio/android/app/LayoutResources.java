/*
 * Maps 94 names to fixed int values with no logic, each a public static final literal and
 * therefore a compile-time constant that javac copies into the classes that read it. Unlike the id
 * constants, these values rise by exactly one per entry in name order, from 2130903040 to
 * 2130903133, and that whole span lies below the lowest id value, 2131230720, so no value here
 * equals one there.
 */
package com.lannevio.android.app;

/**
 * Final with only static fields, so an instance would carry no state and the names are read
 * through the class.
 */
public final class LayoutResources {
    /**
     * First value of the run: bar_account is 2130903040, and each following entry is one more, so
     * bar_adv is 2130903041 and bar_botton 2130903042.
     */
    public static final int bar_account = 2130903040;
    public static final int bar_adv = 2130903041;
    public static final int bar_botton = 2130903042;
    public static final int bar_nav = 2130903043;
    public static final int bar_title = 2130903044;
    public static final int bar_top = 2130903045;
    public static final int chart_btn = 2130903046;
    public static final int d_t3 = 2130903047;
    public static final int d_t4 = 2130903048;
    public static final int db_item = 2130903049;
    public static final int form_animation = 2130903050;
    public static final int frame_loading = 2130903051;
    public static final int h_t10 = 2130903052;
    public static final int h_t11 = 2130903053;
    public static final int h_t3 = 2130903054;
    public static final int h_t5 = 2130903055;
    public static final int h_t6 = 2130903056;
    public static final int l_t3 = 2130903057;
    public static final int l_t4 = 2130903058;
    public static final int l_t5 = 2130903059;
    public static final int l_t8 = 2130903060;
    public static final int l_t9 = 2130903061;
    public static final int list_item_cancelled_order = 2130903062;
    public static final int list_item_cashmovement_history = 2130903063;
    public static final int list_item_executed_order = 2130903064;
    public static final int list_item_liquidation_history = 2130903065;
    public static final int list_item_open_position = 2130903066;
    public static final int list_item_open_summary = 2130903067;
    public static final int list_item_price = 2130903068;
    public static final int list_item_running_order = 2130903069;
    public static final int list_item_transaction = 2130903070;
    public static final int list_system_message = 2130903071;
    public static final int nav_item = 2130903072;
    public static final int popup_about_us = 2130903073;
    public static final int popup_acc_register = 2130903074;
    public static final int popup_acc_register_msg = 2130903075;
    public static final int popup_action = 2130903076;
    public static final int popup_chart = 2130903077;
    public static final int popup_contract = 2130903078;
    public static final int popup_date = 2130903079;
    public static final int popup_forgot_password = 2130903080;
    public static final int popup_lot = 2130903081;
    public static final int popup_open_position = 2130903082;
    public static final int popup_order = 2130903083;
    public static final int popup_rate = 2130903084;
    public static final int popup_seconds = 2130903085;
    public static final int popup_single_date = 2130903086;
    public static final int popup_string = 2130903087;
    public static final int popup_web = 2130903088;
    public static final int quickaction = 2130903089;
    public static final int quickaction_item = 2130903090;
    public static final int r_hour_product = 2130903091;
    public static final int r_t10 = 2130903092;
    public static final int r_t11 = 2130903093;
    public static final int r_t4 = 2130903094;
    public static final int r_t5 = 2130903095;
    public static final int r_t6 = 2130903096;
    public static final int running_order = 2130903097;
    public static final int v_cancelled_order = 2130903098;
    public static final int v_cancelled_order_detail = 2130903099;
    public static final int v_cashmovement = 2130903100;
    public static final int v_cashmovement_history = 2130903101;
    public static final int v_cashmovement_history_detail = 2130903102;
    public static final int v_chart = 2130903103;
    /**
     * v_chart (2130903103) and v_chart_new (2130903104) are separate constants one apart; the _new
     * name is not an alias of the other.
     */
    public static final int v_chart_new = 2130903104;
    public static final int v_dashboard = 2130903105;
    public static final int v_demo_registration = 2130903106;
    public static final int v_edit_order = 2130903107;
    public static final int v_excuted_order_detail = 2130903108;
    public static final int v_executed_order = 2130903109;
    public static final int v_history = 2130903110;
    public static final int v_initial = 2130903111;
    public static final int v_liquidation = 2130903112;
    public static final int v_liquidation_detail = 2130903113;
    public static final int v_liquidation_history = 2130903114;
    public static final int v_login = 2130903115;
    public static final int v_market_deal = 2130903116;
    public static final int v_online_statement = 2130903117;
    public static final int v_open_position = 2130903118;
    public static final int v_open_position_detail = 2130903119;
    public static final int v_open_position_summ_detail = 2130903120;
    public static final int v_open_summary = 2130903121;
    public static final int v_order = 2130903122;
    public static final int v_pending_order_detail = 2130903123;
    public static final int v_price = 2130903124;
    public static final int v_price_detail = 2130903125;
    /**
     * v_price_detail_new (2130903126) likewise differs from v_price_detail (2130903125), so
     * switching a caller from one to the other changes which value it passes.
     */
    public static final int v_price_detail_new = 2130903126;
    public static final int v_running_order = 2130903127;
    public static final int v_setup = 2130903128;
    public static final int v_transaction = 2130903129;
    public static final int v_transaction_detail = 2130903130;
    public static final int wheel_empty = 2130903131;
    public static final int wheel_order_item = 2130903132;
    /**
     * Last of the 94 entries: 2130903040 plus 93 steps of one gives 2130903133, matching
     * wheel_position_item with no gaps in the run.
     */
    public static final int wheel_position_item = 2130903133;
}
