package com.lannevio.android.app;

import android.graphics.Color;

import app.util.codec.EncodedText;

import java.util.HashMap;

/**
 * App constants and chart contract setup.
 */
public class AppConfig extends AppConfig2 {

	public static final String encodedA = new EncodedText(new long[] {-4266716938137821570L, -2029559865669940077L
			, -5611695115360976492L, -262637049312824270L, -4521556420948704371L}).toString();
	public static final String encodedB = new EncodedText(new long[] {-5213601697960096822L, 3292576252428628479L
			, 7475564161990955252L, -3088563933754303680L, -169163074038183677L}).toString();
	public static final String encodedC = new EncodedText(new long[] {-6690725825423050239L, 2732401136994812399L
			, 133016306083280066L, 5234235870139190048L}).toString();
	public static final String encodedD = new EncodedText(new long[] {5419582432323925014L, -7370989441263180126L
			, -4375808023297281637L, 4679715258617975220L}).toString();
	public static final String encodedE = new EncodedText(new long[] {6577132147057227287L, 5545090610111107681L
			, -7500089050750515362L, -1515204421974694425L}).toString();
	public static final String encodedF = new EncodedText(new long[] {3368286211530015739L, 2009152478332792238L
			, -8614958547376721557L, 3917695837059922576L}).toString();
			
	/**
	 * The numeric defaults here are public static and not final, so they can be changed at
	 * runtime.
	 */
	public static int defaultCount = 6;

	public static int colorRed = Color.rgb(0xFF, 0x00, 0x00);
	public static int colorGreen = Color.rgb(0x00, 0xFF, 0x00);

	public static final StringPair timeout = new StringPair("", 15000);
	public static int pageSize = 10;
	public static void initChartConfig(MobileTraderApplication app) {
		
		// Holds one fixed string for each of the "EN", "TC" and "SC" keys.
		mapW = new HashMap();
		mapW.put("EN", "989475319872476662031081230545");
		mapW.put("TC", "891506545234418673237107899602");
		mapW.put("SC", "952058614981375412687072940363");
		// Each contract entry maps to a chart symbol and its two currency sides.
		String contract="[{\"contract\":\"LLG\", \"chart\":\"LLGUSD\", \"curr1\":\"LLG\", \"curr2\":\"USD\"},{\"contract\":\"LLS\", \"chart\":\"LLSUSD\", \"curr1\":\"LLS\", \"curr2\":\"USD\"},{\"contract\":\"NECL\", \"chart\":\"NECLUSD\", \"curr1\":\"OIL\", \"curr2\":\"USD\"}]";
		// Removes a trailing comma before the closing bracket, so "},]" at the end becomes "}]".
		contract = contract.replaceFirst("\\},\\]$", "}]");
		loadContracts(app, contract);
	}



}
