/*
 * Maps 436 names to fixed int values and holds no methods or logic, so code elsewhere can refer to
 * an item by name instead of by a raw number. Each field is public static final with a literal
 * initializer, which makes it a compile-time constant: javac copies the number into any class that
 * reads it, so changing a value here takes effect in a caller only once that caller is recompiled
 * too. Entries are listed in the code-point order of their names (digits, then upper case, then
 * underscore, then lower case), not in the order of their values.
 */
package com.lannevio.android.app;

/**
 * Final, so no subclass can add to or hide these names; with no constructor declared, Java
 * supplies a public no-argument one, but an instance would carry nothing because all 436 fields
 * are static.
 */
public final class IdResources {
    /**
     * Name order says nothing about value order: Button02 holds 2131230899 while Button03 holds
     * 2131230898, one less, so code must compare against the named constant rather than assume a
     * numbering.
     */
    public static final int Button01 = 2131230889;
    public static final int Button02 = 2131230899;
    public static final int Button03 = 2131230898;
    public static final int ImageView01 = 2131230890;
    public static final int ImageView02 = 2131230891;
    public static final int ImageView03 = 2131231143;
    /**
     * Java names are case-sensitive, so LinearLayout01 (2131230727) and linearLayout1 further down
     * (2131230814) are two separate constants with different values; picking the wrong one
     * compiles fine and silently refers to a different item.
     */
    public static final int LinearLayout01 = 2131230727;
    public static final int LinearLayout02 = 2131230732;
    public static final int LinearLayout03 = 2131230737;
    public static final int LinearLayout04 = 2131230742;
    public static final int LinearLayout05 = 2131230747;
    public static final int LinearLayout06 = 2131230751;
    public static final int LinearLayout07 = 2131230847;
    public static final int LinearLayout08 = 2131231084;
    public static final int LinearLayout09 = 2131231088;
    /**
     * LinearLayoutOut sorts after LinearLayout09 because the letter O comes after the digit 0, yet
     * its value 2131231074 is lower than LinearLayout09's 2131231088.
     */
    public static final int LinearLayoutOut = 2131231074;
    public static final int RelativeLayout01 = 2131230900;
    public static final int RelativeLayout02 = 2131230931;
    /**
     * TextView01 (2131230748) and textView1 (2131230877) differ only in case and digit padding but
     * are distinct constants, like the LinearLayout and linearLayout pairs.
     */
    public static final int TextView01 = 2131230748;
    public static final int TextView02 = 2131230883;
    public static final int TextView03 = 2131230733;
    public static final int TextView04 = 2131230856;
    public static final int TextView05 = 2131231089;
    public static final int TextView06 = 2131231045;
    /**
     * The two numbered entries run against their numbers: ToggleButton01 is 2131230767 and
     * ToggleButton02 is the smaller 2131230765.
     */
    public static final int ToggleButton01 = 2131230767;
    public static final int ToggleButton02 = 2131230765;
    /**
     * Lower-case names start here, after all names beginning with an upper-case letter, because
     * code-point order puts every upper-case letter before every lower-case one.
     */
    public static final int arrow_down = 2131230920;
    public static final int arrow_up = 2131230916;
    public static final int autoScaleBtn = 2131230986;
    public static final int bankName = 2131230965;
    public static final int bankNumber = 2131230966;
    /**
     * btnAccUp comes before btnAccount because upper-case U sorts before lower-case o; here the
     * values happen to follow too, 2131230754 then 2131230755, but elsewhere they do not.
     */
    public static final int btnAccUp = 2131230754;
    public static final int btnAccount = 2131230755;
    public static final int btnAction = 2131231132;
    public static final int btnAmount = 2131230963;
    public static final int btnAskLiq = 2131231129;
    public static final int btnBackToContractList = 2131231131;
    public static final int btnBidLiq = 2131231124;
    public static final int btnCancel = 2131230967;
    public static final int btnChart = 2131231133;
    public static final int btnClear = 2131231082;
    public static final int btnClose = 2131230874;
    /**
     * A 2 suffix does not mean the next value: btnContract2 is btnContract plus one (2131230977
     * after 2131230976), but btnType2 is 2131230978, two below btnType at 2131230980, and
     * btnPeriod2 is 2131230979, two below btnPeriod at 2131230981.
     */
    public static final int btnContract = 2131230976;
    public static final int btnContract2 = 2131230977;
    public static final int btnDash = 2131230779;
    public static final int btnDate = 2131230913;
    public static final int btnDelete = 2131230987;
    public static final int btnDetail = 2131231109;
    public static final int btnDraw = 2131230982;
    public static final int btnEdit = 2131231115;
    public static final int btnForgot = 2131231079;
    public static final int btnFrom = 2131230904;
    public static final int btnGT = 2131230996;
    public static final int btnIcon = 2131230869;
    public static final int btnItem = 2131230786;
    public static final int btnLanguage = 2131231086;
    public static final int btnLeft = 2131230808;
    public static final int btnLimit = 2131231014;
    public static final int btnLimitGT = 2131231093;
    public static final int btnLiq = 2131231100;
    public static final int btnLogin = 2131231083;
    public static final int btnLogout = 2131230776;
    public static final int btnLot = 2131230999;
    public static final int btnOCO = 2131231001;
    public static final int btnOK = 2131230910;
    public static final int btnPeriod = 2131230981;
    public static final int btnPeriod2 = 2131230979;
    public static final int btnPopCommit = 2131230902;
    public static final int btnRate = 2131231006;
    public static final int btnRefreshGeneralTime = 2131231139;
    public static final int btnRegister = 2131231090;
    public static final int btnReload = 2131231135;
    public static final int btnReset = 2131230988;
    public static final int btnRetry = 2131231037;
    public static final int btnRight = 2131230810;
    public static final int btnSelectDate = 2131230933;
    public static final int btnSlippage = 2131231044;
    public static final int btnStartPage = 2131231137;
    public static final int btnStop = 2131231019;
    public static final int btnStopGT = 2131231095;
    public static final int btnSubmit = 2131230887;
    public static final int btnSysInfo = 2131230761;
    public static final int btnTimeout = 2131231141;
    public static final int btnTo = 2131230905;
    public static final int btnToday = 2131230932;
    public static final int btnType = 2131230980;
    public static final int btnType2 = 2131230978;
    public static final int cashmovementPassword = 2131230964;
    public static final int chartView = 2131230972;
    /**
     * Despite the dots-turned-underscores look, this is one ordinary field name holding the int
     * 2131231021; renaming any class leaves it untouched, and callers must spell it exactly as
     * written.
     */
    public static final int com_lannevio_android_app_widget_FontFitTextView01 = 2131231021;
    public static final int content_function = 2131231138;
    public static final int crosshairBtn = 2131230983;
    public static final int dView = 2131231039;
    /**
     * The three dealocoll values are 2131231010, 2131231013 and 2131231092, so neither a fixed
     * step nor a range check over them can stand in for naming each one.
     */
    public static final int dealocoll1 = 2131231010;
    public static final int dealocoll2 = 2131231013;
    public static final int dealocoll3 = 2131231092;
    public static final int elvContent = 2131230806;
    public static final int email = 2131230789;
    public static final int etCPassword = 2131230884;
    public static final int etEmail = 2131230886;
    public static final int etID = 2131230878;
    public static final int etPassword = 2131230881;
    public static final int flLoading = 2131230791;
    public static final int footer = 2131230919;
    public static final int formBlock = 2131230788;
    /**
     * gvItem and gvItem2 are adjacent (2131230991, 2131230992) but gvItem3 jumps to 2131231031, so
     * numbered siblings cannot be reached by adding an offset to the first.
     */
    public static final int gvItem = 2131230991;
    public static final int gvItem2 = 2131230992;
    public static final int gvItem3 = 2131231031;
    public static final int header2 = 2131230915;
    public static final int hsvNav = 2131230771;
    public static final int icon = 2131230921;
    public static final int imageView1 = 2131230777;
    public static final int indicatorBtn = 2131230984;
    public static final int ivArrowDown = 2131230805;
    public static final int ivArrowUp = 2131230804;
    /**
     * ivBuy (2131230817) and iv_buy further down (2131231065) are different constants, as are
     * ivSell (2131230818) and iv_sell (2131231067); the underscore form and the camel-case form do
     * not share values.
     */
    public static final int ivBuy = 2131230817;
    public static final int ivChart = 2131230897;
    public static final int ivCur1 = 2131230845;
    public static final int ivCur2 = 2131230846;
    public static final int ivH1 = 2131230934;
    public static final int ivH21 = 2131230935;
    public static final int ivH22 = 2131230936;
    public static final int ivH31 = 2131230937;
    public static final int ivH32 = 2131230938;
    public static final int ivH41 = 2131230939;
    public static final int ivH51 = 2131230941;
    public static final int ivLiq = 2131230826;
    public static final int ivLogo = 2131231038;
    public static final int ivOco = 2131230827;
    public static final int ivSell = 2131230818;
    public static final int iv_average_price = 2131231110;
    public static final int iv_buy = 2131231065;
    public static final int iv_floating = 2131231071;
    public static final int iv_item = 2131231063;
    public static final int iv_market_price = 2131231068;
    public static final int iv_sell = 2131231067;
    /**
     * Names with a digit after the prefix sort before those with a capital letter, which is why
     * lb11 to lb24 precede lbAPrice; their values interleave, lb21 (2131230925) falling between
     * lb11 (2131230924) and lb12 (2131230926).
     */
    public static final int lb11 = 2131230924;
    public static final int lb12 = 2131230926;
    public static final int lb21 = 2131230925;
    public static final int lb22 = 2131230927;
    public static final int lb23 = 2131230928;
    public static final int lb24 = 2131230929;
    public static final int lbAPrice = 2131230842;
    public static final int lbAccount = 2131230728;
    public static final int lbAction = 2131231146;
    public static final int lbAmount = 2131230947;
    public static final int lbAsk = 2131231128;
    public static final int lbBalance = 2131230730;
    public static final int lbBid = 2131231123;
    public static final int lbBuy = 2131230835;
    public static final int lbBuyDate = 2131231056;
    public static final int lbBuyRate = 2131231052;
    public static final int lbBuyRef = 2131231046;
    public static final int lbBuySell = 2131230948;
    public static final int lbCancelDate = 2131230956;
    public static final int lbCancelTime = 2131230960;
    public static final int lbCancelledDate = 2131230816;
    public static final int lbCancelledTime = 2131230822;
    public static final int lbCommission = 2131231060;
    public static final int lbContract = 2131230815;
    public static final int lbCredit = 2131230738;
    public static final int lbCurPrice = 2131230840;
    public static final int lbDefLot = 2131231116;
    public static final int lbEquity = 2131230740;
    public static final int lbExeAmount = 2131231022;
    public static final int lbExeDate = 2131231026;
    public static final int lbExeLot = 2131231024;
    public static final int lbExeTime = 2131231028;
    public static final int lbExecPrice = 2131230837;
    public static final int lbExecutedDate = 2131230833;
    public static final int lbFloat = 2131230838;
    public static final int lbGdTill = 2131230958;
    public static final int lbH11 = 2131230795;
    /**
     * lbH111 is its own constant at 2131230811, not a variant of lbH11 at 2131230795; a prefix
     * match on names would catch both.
     */
    public static final int lbH111 = 2131230811;
    public static final int lbH21 = 2131230796;
    public static final int lbH22 = 2131230798;
    public static final int lbH31 = 2131230800;
    public static final int lbH32 = 2131230801;
    public static final int lbH41 = 2131230940;
    public static final int lbH51 = 2131230942;
    public static final int lbHigh = 2131231127;
    public static final int lbLimit = 2131230819;
    public static final int lbLimitStop = 2131230952;
    public static final int lbLiquid = 2131231113;
    /**
     * lbLot (2131230945), tvLot (2131230946), lb_lot (2131231066) and llLot (2131231154) share the
     * word Lot but each holds a different number, so choose by exact name.
     */
    public static final int lbLot = 2131230945;
    public static final int lbLow = 2131231122;
    public static final int lbMPrice = 2131231104;
    public static final int lbMarginRequirement = 2131230743;
    public static final int lbMsg = 2131231149;
    public static final int lbOCO = 2131230954;
    public static final int lbOwnEquity = 2131230735;
    public static final int lbPL = 2131231062;
    public static final int lbPrice = 2131231102;
    public static final int lbRef = 2131230944;
    public static final int lbReqPrice = 2131230824;
    public static final int lbSell = 2131230836;
    public static final int lbSellDate = 2131231058;
    public static final int lbSellRate = 2131231054;
    public static final int lbSellRef = 2131231050;
    public static final int lbStatus = 2131230764;
    public static final int lbStone1 = 2131231107;
    public static final int lbStone2 = 2131231108;
    public static final int lbStop = 2131230820;
    public static final int lbTPrice = 2131230950;
    public static final int lbTime = 2131231148;
    public static final int lbTradeDate = 2131231048;
    public static final int lbTranDate = 2131230834;
    public static final int lbUsableMargin = 2131230745;
    /**
     * The underscore names sit after lbUsableMargin because underscore comes after every
     * upper-case letter and before every lower-case one; lb_floating is 2131231073, far from the
     * camel-case lb entries around it.
     */
    public static final int lb_floating = 2131231073;
    public static final int lb_item = 2131231064;
    public static final int lb_lot = 2131231066;
    public static final int lb_market_price = 2131231069;
    public static final int linearLayout1 = 2131230814;
    public static final int linearLayout2 = 2131230825;
    public static final int linearLayout3 = 2131231033;
    public static final int linearLayout4 = 2131231034;
    /**
     * ll41 (2131231070) and ll42 (2131231072) sort before ll5 (2131230823) by name but hold much
     * larger values, so the ll numbering follows neither the value order nor a single sequence.
     */
    public static final int ll1 = 2131230794;
    public static final int ll2 = 2131230797;
    public static final int ll3 = 2131230799;
    public static final int ll4 = 2131230821;
    public static final int ll41 = 2131231070;
    public static final int ll42 = 2131231072;
    public static final int ll5 = 2131230823;
    public static final int llAccount = 2131230726;
    public static final int llAsk = 2131230853;
    public static final int llAsk2 = 2131231126;
    public static final int llBid = 2131230850;
    public static final int llBid2 = 2131231121;
    public static final int llBotton = 2131230758;
    public static final int llBuy = 2131230888;
    public static final int llBuyLimit = 2131230893;
    public static final int llBuyStop = 2131230895;
    public static final int llCenter = 2131230989;
    public static final int llContantTitle = 2131230812;
    public static final int llContent = 2131230782;
    public static final int llContract = 2131230843;
    public static final int llDealRef = 2131231002;
    public static final int llFlag = 2131230844;
    public static final int llFloat = 2131231040;
    public static final int llFunction = 2131231097;
    public static final int llH = 2131230793;
    public static final int llHeader = 2131230783;
    public static final int llHistory = 2131230828;
    public static final int llLanguage = 2131231085;
    public static final int llLeft = 2131230807;
    public static final int llLevel1 = 2131230903;
    public static final int llLevel2 = 2131230906;
    public static final int llLevel3 = 2131230998;
    public static final int llLevel4 = 2131231000;
    public static final int llLevel5 = 2131231005;
    public static final int llLevel6 = 2131231020;
    public static final int llLot = 2131231154;
    public static final int llMain = 2131230781;
    public static final int llMsgTop = 2131230769;
    public static final int llNav = 2131230778;
    public static final int llOpenSummary = 2131230841;
    public static final int llOrder = 2131230813;
    public static final int llPlatformType = 2131231080;
    public static final int llPosition = 2131230839;
    public static final int llRate = 2131231119;
    public static final int llRight = 2131230809;
    public static final int llRow = 2131230923;
    public static final int llSelectAll = 2131231098;
    public static final int llSell = 2131230892;
    public static final int llSellLimit = 2131230894;
    public static final int llSellStop = 2131230896;
    public static final int llShortCut = 2131230772;
    public static final int llStatus = 2131230762;
    public static final int llTools = 2131231130;
    public static final int llTransaction = 2131230859;
    public static final int llUnSelectAll = 2131231099;
    /**
     * ll_forgotpassword comes after llUnSelectAll and before lladv for the same underscore rule;
     * lllLevel2 below (three l's, 2131231134) is distinct from llLevel2 (2131230906).
     */
    public static final int ll_forgotpassword = 2131231078;
    public static final int ll_register = 2131231087;
    public static final int lladv = 2131230756;
    public static final int lllLevel2 = 2131231134;
    public static final int llslippage = 2131231043;
    public static final int loadingDialog = 2131231136;
    public static final int login_function = 2131231140;
    public static final int lvContent = 2131230803;
    public static final int lvMsg = 2131230770;
    public static final int lvOpenSummary = 2131231111;
    public static final int lvOrder = 2131230943;
    public static final int lvPosition = 2131231101;
    public static final int lvPrice = 2131231118;
    public static final int lvRecord = 2131230968;
    public static final int lvTransaction = 2131231145;
    public static final int menuRootView = 2131230974;
    public static final int menuView = 2131230975;
    public static final int ocoLayout = 2131231106;
    public static final int orderoco = 2131231009;
    /**
     * p1, p2 and p3 are one of the few runs whose values step by exactly one, 2131230907 to
     * 2131230909.
     */
    public static final int p1 = 2131230907;
    public static final int p2 = 2131230908;
    public static final int p3 = 2131230909;
    public static final int page_control = 2131230993;
    public static final int password = 2131230790;
    public static final int pbRate = 2131230749;
    public static final int pb_loading = 2131231035;
    public static final int price = 2131230848;
    public static final int progressBar1 = 2131230792;
    public static final int psList = 2131231030;
    public static final int psList2 = 2131231032;
    public static final int relativeLayout1 = 2131230802;
    public static final int rlAccount = 2131230725;
    public static final int rlAsk = 2131231125;
    public static final int rlBid = 2131231120;
    public static final int rlContent = 2131230871;
    public static final int rlItem = 2131230785;
    public static final int rlMain = 2131230780;
    public static final int rlMsgTop = 2131230759;
    public static final int rlOrder = 2131231151;
    public static final int rlPop = 2131230870;
    public static final int rlPosition = 2131231041;
    public static final int rlSystemMessage = 2131230865;
    public static final int rlTitle = 2131230773;
    public static final int rlTop = 2131230775;
    public static final int screenLockBtn = 2131230985;
    public static final int scroll = 2131230917;
    public static final int svMain = 2131230990;
    /**
     * The table constants are spread apart, tableLayout1 at 2131230875 and tableRow1 to tableRow4
     * at 2131230876, 2131230879, 2131230882 and 2131230885, with textView1, etID, textView2,
     * etPassword, TextView02, etCPassword and etEmail holding the numbers in between.
     */
    public static final int tableLayout1 = 2131230875;
    public static final int tableRow1 = 2131230876;
    public static final int tableRow2 = 2131230879;
    public static final int tableRow3 = 2131230882;
    public static final int tableRow4 = 2131230885;
    public static final int tbArrow = 2131230849;
    public static final int tbBuySell = 2131230962;
    /**
     * Because every entry is a constant expression it can be a case label in a switch; listing two
     * names with the same value in one switch would be a compile error.
     */
    public static final int tbConnStatus1 = 2131230768;
    public static final int tbConnStatus2 = 2131230766;
    public static final int tbConnType = 2131230760;
    public static final int tbFBClick = 2131231144;
    public static final int tbGT = 2131230997;
    public static final int tbLS = 2131231112;
    public static final int tbLimit = 2131231011;
    public static final int tbLimitGT = 2131231094;
    public static final int tbOneClick = 2131231142;
    public static final int tbPlatformType = 2131231081;
    public static final int tbSavePassword = 2131231077;
    public static final int tbStop = 2131231012;
    public static final int tbStopGT = 2131231096;
    public static final int textView1 = 2131230877;
    public static final int textView2 = 2131230880;
    public static final int textView3 = 2131231091;
    public static final int title = 2131230922;
    public static final int tracks = 2131230918;
    /**
     * tvAPL holds 2131230721, one above tvRPrice's 2131230720, the lowest value in this class; the
     * highest is tvLbPL's 2131231155.
     */
    public static final int tvAPL = 2131230721;
    public static final int tvAcc = 2131230729;
    public static final int tvAccuBalInterest = 2131230723;
    public static final int tvAction = 2131231147;
    public static final int tvAmount = 2131230830;
    public static final int tvAppLauncherMsg = 2131231036;
    public static final int tvAsk1 = 2131230854;
    public static final int tvAsk2 = 2131230855;
    public static final int tvBalInterest = 2131230724;
    public static final int tvBalance = 2131230731;
    public static final int tvBankaccount = 2131230970;
    public static final int tvBankname = 2131230969;
    public static final int tvBid1 = 2131230851;
    public static final int tvBid2 = 2131230852;
    public static final int tvBuyDate = 2131231057;
    public static final int tvBuyPower = 2131230750;
    public static final int tvBuyRate = 2131231053;
    public static final int tvBuyRef = 2131231047;
    public static final int tvBuySell = 2131230949;
    public static final int tvCancelDate = 2131230957;
    public static final int tvCancelTime = 2131230961;
    public static final int tvCommission = 2131231061;
    public static final int tvContent = 2131230867;
    public static final int tvContract = 2131230860;
    public static final int tvCredit = 2131230739;
    public static final int tvDate = 2131230861;
    public static final int tvDealRef = 2131231003;
    public static final int tvDefLot = 2131231117;
    public static final int tvDesc = 2131230787;
    public static final int tvDirection = 2131231007;
    public static final int tvEquity = 2131230741;
    public static final int tvExeAmount = 2131231023;
    public static final int tvExeDate = 2131231027;
    public static final int tvExeLot = 2131231025;
    public static final int tvExeTime = 2131231029;
    public static final int tvFloating = 2131230734;
    public static final int tvGdTill = 2131230959;
    public static final int tvHigh = 2131230858;
    public static final int tvInitialMargin = 2131230744;
    public static final int tvLBAMT = 2131230995;
    public static final int tvLDirect = 2131231015;
    public static final int tvLbLot = 2131231152;
    /**
     * tvLbPL, at 2131231155, is the largest value here and sits just above llLot's 2131231154.
     */
    public static final int tvLbPL = 2131231155;
    public static final int tvLimit = 2131231016;
    public static final int tvLimitStop = 2131230953;
    public static final int tvLine1 = 2131230872;
    public static final int tvLiquid = 2131231114;
    public static final int tvLot = 2131230946;
    public static final int tvLow = 2131230857;
    public static final int tvMPrice = 2131231105;
    public static final int tvMessage = 2131230864;
    /**
     * tvMsg (2131231150), lbMsg (2131231149), lvMsg (2131230770) and tvMsgContent (2131230868) all
     * carry Msg but are unrelated numbers; only the exact name picks the intended one.
     */
    public static final int tvMsg = 2131231150;
    public static final int tvMsgContent = 2131230868;
    public static final int tvMsgCount = 2131230763;
    public static final int tvMsgTime = 2131230866;
    public static final int tvOCO = 2131230955;
    public static final int tvOldLot = 2131231042;
    public static final int tvOwnEquity = 2131230736;
    public static final int tvPL = 2131231004;
    public static final int tvPLDiff = 2131230722;
    public static final int tvPrice = 2131231103;
    public static final int tvRPrice = 2131230720;
    public static final int tvRate = 2131231008;
    public static final int tvRef = 2131230829;
    public static final int tvReqRate = 2131231153;
    public static final int tvReqdate = 2131230832;
    public static final int tvSDirect = 2131231018;
    public static final int tvSellDate = 2131231059;
    public static final int tvSellRate = 2131231055;
    public static final int tvSellRef = 2131231051;
    public static final int tvStatus = 2131230831;
    public static final int tvStone = 2131230930;
    public static final int tvStop = 2131231017;
    public static final int tvTPrice = 2131230951;
    public static final int tvTime = 2131230863;
    public static final int tvTitle = 2131230774;
    public static final int tvTradeDate = 2131231049;
    public static final int tvType = 2131230862;
    public static final int tvUpdatedate = 2131230971;
    public static final int tvUsableMargin = 2131230746;
    public static final int tvUserCurr = 2131230752;
    public static final int tvUserCurrRate = 2131230753;
    public static final int tvVersion = 2131230873;
    public static final int txNoChart = 2131230973;
    public static final int userID = 2131231075;
    public static final int userPassword = 2131231076;
    public static final int webView = 2131230914;
    public static final int wvAdv = 2131230757;
    public static final int wvContent = 2131230784;
    public static final int wvContract = 2131230901;
    public static final int wvOrder = 2131230912;
    public static final int wvPosition = 2131230911;
    /**
     * Last entry by name order, wvReport holds 2131230994; a new name belongs at its code-point
     * position in the list rather than at the end.
     */
    public static final int wvReport = 2131230994;
}
