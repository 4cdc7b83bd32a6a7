/*
 * Reads one account row (key suffix "1") from a server response into the client's current
 * TradeOrder, then notifies the service and broadcasts the account. handle fills the order only
 * when NOC is positive and that row's status is 1, 2 or 4, creating and registering a TradeOrder
 * first if none is current. fillAccount converts money fields by
 * MobileTraderApplication.exchangeRate, dividing in price mode "D" and multiplying otherwise. It
 * falls back to per-field defaults when a key is missing or unparsable, and copies the hedged flag
 * into the shared service.app.hedged.
 */
package com.lannevio.android.app.service.handler;

import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.broadcast.Broadcaster;
import com.lannevio.android.app.quote.TradeOrder;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.MessageMap;

public class AccountTask extends ServiceTask {

	public AccountTask(FxMobileTraderService service) {
		super(service);
	}

	@Override
	public void handle(MessageMap response) {
		TradeOrder co;
		// A missing or non-numeric NOC makes parseInt throw, so in that case nothing is filled and
		// the broadcast below is never reached.
		if (Integer.parseInt(response.get("NOC")) > 0) {
			// Only row 1's status is examined; the key built here is "_is1".
			String status = response.get("_is" + "1");
			if (status.equals("2")
					|| status.equals("1")
					|| status.equals("4")) {
				// Reusing the current order means repeated account updates overwrite the same
				// object rather than registering a new one each time.
				if (service.app.clientState.getCurrentOrder()==null){
					co = new TradeOrder();
					service.app.clientState.addOrder(co);
				}else
					co = service.app.clientState.getCurrentOrder();

				this.fillAccount(response, co, "1");
				service.sendMessage(0, null);
			}
		}
		// The broadcast runs whenever NOC parses, even when the status check skipped the fill.
		Broadcaster.broadcastAccount(service);
	}

	/**
	 * Populate account details
	 */
	public void fillAccount(MessageMap quoteArr, TradeOrder quoteIs, String row) {
		// row is the key suffix, so row "1" reads "ac1", "hier1", "bl1" and so on.
		boolean val = false;
		quoteIs.accountNumber = quoteArr.get("ac" + row);
		quoteIs.hierarchy = quoteArr.get("hier" + row);
		quoteIs.aeCode = quoteArr.get("ae" + row);
		quoteIs.scCode = quoteArr.get("sc" + row);

		String gc = quoteArr.get("gc" + row);
		quoteIs.remarks = gc;
		// When the hedged key is absent, the order keeps its previous hedged value.
		if (quoteArr.get("hedged" + row) != null) {

			try {
				val = (Integer.valueOf(quoteArr.get("hedged" + row)) == 1);
				// Message 57 is sent only on a change: a stored false with "1" arriving sets true
				// and sends it. A parse failure sets false without sending anything.
				if (val != quoteIs.hedged) {
					quoteIs.hedged = val;
					service.sendMessage(57, null);
				}
			} catch (Exception ex) {
				quoteIs.hedged = false;

			}
		}
		// A hedged account may close several positions together (the open positions' select mode).
		service.app.hedged = quoteIs.hedged;

		try {
			// Example: bl "1000" with exchangeRate 4 gives 250.00 in mode "D" and 4000.00
			// otherwise, rounded after conversion. A missing key makes parseDouble throw, so
			// balance becomes 0.
			if (MobileTraderApplication.priceMode.equals("D"))
				quoteIs.balance = FormatUtils.round(Double.parseDouble(quoteArr.get("bl" + row)) / MobileTraderApplication.exchangeRate, 2, 2);
			else
				quoteIs.balance = FormatUtils.round(Double.parseDouble(quoteArr.get("bl" + row)) * MobileTraderApplication.exchangeRate, 2, 2);
		} catch (Exception e1) {

			quoteIs.balance = 0;

		}
		try {
			if (MobileTraderApplication.priceMode.equals("D"))
				quoteIs.equity = FormatUtils.round(Double.parseDouble(quoteArr.get("pe" + row)) / MobileTraderApplication.exchangeRate, 2, 2);
			else
				quoteIs.equity = FormatUtils.round(Double.parseDouble(quoteArr.get("pe" + row)) * MobileTraderApplication.exchangeRate, 2, 2);
		} catch (Exception e1) {
			quoteIs.equity = 0;

		}

		// Integer fields fall back through parseIntOr: net to 0, and account type to -1.
		quoteIs.net = FormatUtils.parseIntOr(quoteArr.get("net" + row), 0);

		quoteIs.accountType = FormatUtils.parseIntOr(quoteArr.get("type" + row), -1);
		quoteIs.mcu = quoteArr.get("mcu" + row);

		try {
			if (MobileTraderApplication.priceMode.equals("D"))
				quoteIs.npm = FormatUtils.round(Double.parseDouble(quoteArr.get("npm" + row)) / MobileTraderApplication.exchangeRate, 2, 2);
			else
				quoteIs.npm = FormatUtils.round(Double.parseDouble(quoteArr.get("npm" + row)) * MobileTraderApplication.exchangeRate, 2, 2);
		} catch (Exception e1) {
			quoteIs.npm = 0;

		}

		// The catch here is empty, so a missing or bad hpm leaves the previous hpm value in place,
		// unlike the fields above that reset to 0.
		try {
			if (MobileTraderApplication.priceMode.equals("D"))
				quoteIs.hpm = FormatUtils.round(Double.parseDouble(quoteArr.get("hpm" + row)) / MobileTraderApplication.exchangeRate, 2, 2);
			else
				quoteIs.hpm = FormatUtils.round(Double.parseDouble(quoteArr.get("hpm" + row)) * MobileTraderApplication.exchangeRate, 2, 2);
		} catch (Exception e1) {
		}

		quoteIs.alk = FormatUtils.parseIntOr(quoteArr.get("alk" + row), 0);
		// pbl, sbl, lastBalance and dayPl are converted by the exchange rate but not rounded, and
		// reset to 0 on failure.
		try {

			if (MobileTraderApplication.priceMode.equals("D"))
				quoteIs.pbl = (Double.parseDouble(quoteArr.get("pbl" + row)) / MobileTraderApplication.exchangeRate);
			else
				quoteIs.pbl = (Double.parseDouble(quoteArr.get("pbl" + row)) * MobileTraderApplication.exchangeRate);
		} catch (Exception e) {
			quoteIs.pbl = 0;

		}
		try {
			if (MobileTraderApplication.priceMode.equals("D"))
				quoteIs.sbl = (Double.parseDouble(quoteArr.get("sbl" + row)) / MobileTraderApplication.exchangeRate);
			else
				quoteIs.sbl = (Double.parseDouble(quoteArr.get("sbl" + row)) * MobileTraderApplication.exchangeRate);
		} catch (Exception e) {
			quoteIs.sbl = 0;

		}
		try {
			if (MobileTraderApplication.priceMode.equals("D"))
				quoteIs.lastBalance = (Double.parseDouble(quoteArr.get("lastbl" + row)) / MobileTraderApplication.exchangeRate);
			else
				quoteIs.lastBalance = (Double.parseDouble(quoteArr.get("lastbl" + row)) * MobileTraderApplication.exchangeRate);
		} catch (Exception e) {
			quoteIs.lastBalance = 0;

		}

		try {
			if (MobileTraderApplication.priceMode.equals("D"))
				quoteIs.dayPl = (Double.parseDouble(quoteArr.get("daypl" + row)) / MobileTraderApplication.exchangeRate);
			else
				quoteIs.dayPl = (Double.parseDouble(quoteArr.get("daypl" + row)) * MobileTraderApplication.exchangeRate);
		} catch (Exception e) {
			quoteIs.dayPl = 0;

		}

		try {
			// fser defaults to 1 when missing or unparsable.
			quoteIs.fser = Double.parseDouble(quoteArr.get("fser" + row));
		} catch (Exception e) {
			quoteIs.fser = 1;

		}

		quoteIs.sref = quoteArr.get("sref" + row);
		// Every fill marks the order as not stale.
		quoteIs.stale = false;
		quoteIs.syncStatus = quoteArr.get("sync" + row);
		try {
			quoteIs.famAlert = Double.parseDouble(quoteArr.get("famalert" + row));
		} catch (Exception e) {
			quoteIs.famAlert = 0;

		}
		try {
			quoteIs.famCall = Double.parseDouble(quoteArr.get("famcall" + row));
		} catch (Exception e) {
			quoteIs.famCall = 0;

		}
		try {
			quoteIs.famCut = Double.parseDouble(quoteArr.get("famcut" + row));
		} catch (Exception e) {
			quoteIs.famCut = 0;

		}
		// Positive percentages become fractions, so "50" becomes 0.5. Zero, including the
		// parse-failure default, is left unchanged.
		if (quoteIs.famAlert > 0)
			quoteIs.famAlert = quoteIs.famAlert / 100;
		if (quoteIs.famCall > 0)
			quoteIs.famCall = quoteIs.famCall / 100;
		if (quoteIs.famCut > 0)
			quoteIs.famCut = quoteIs.famCut / 100;

		try {
			// mll and mliu default to 0.1 rather than 0 when missing or unparsable.
			quoteIs.mll = Double.parseDouble(quoteArr.get("mll" + row));
		} catch (Exception e) {
			quoteIs.mll = 0.1;

		}
		try {
			quoteIs.mliu = Double.parseDouble(quoteArr.get("mliu" + row));
		} catch (Exception e) {
			quoteIs.mliu = 0.1;

		}
		try {
			// A positive rounded value is used; zero or negative becomes 1.0, so "0" yields 1.0.
			// An exception instead gives 0.
			quoteIs.cr = FormatUtils.round(quoteArr.get("cr" + row), 2, 2) > 0 ? FormatUtils.round(quoteArr.get("cr" + row),
					2, 2) : 1.0;
		} catch (Exception e) {
			quoteIs.cr = 0;

		}

		try {
			quoteIs.ddelay = Integer.valueOf(quoteArr.get("ddelay" + row));
		} catch (Exception e) {
			quoteIs.ddelay = 0;



		}
		try {
			quoteIs.balin = FormatUtils.parseDoubleOr(quoteArr.get("balin" + row), 0.0);
		} catch (Exception e) {
			quoteIs.balin = 0.0;


		}
		try {
			quoteIs.abalin = FormatUtils.round(quoteArr.get("abalin" + row),2,2);
		} catch (Exception e) {
			quoteIs.abalin = 0.0;

		}
		// cl is set only when the key is present; otherwise it keeps its previous value.
		if (quoteArr.get("cl" + row) != null)
			quoteIs.cl = FormatUtils.round(quoteArr.get("cl" + row), 2, 2);

		try {
			// The margin is rounded before conversion, unlike balance, which is rounded after. A
			// failure leaves initialMargin unchanged.
			if (quoteArr.get("im" + row) != null) {
				double
						im = FormatUtils.round(quoteArr.get("im" + row), 2, 2);

				if (MobileTraderApplication.priceMode.equals("D"))
					quoteIs.initialMargin = im / MobileTraderApplication.exchangeRate;
				else
					quoteIs.initialMargin = im * MobileTraderApplication.exchangeRate;
			}

		} catch (Exception e) {
		}

	}

	@Override
	public boolean isBlocking() {
		return false;
	}
}
