/*
 * Turns a server message response into display text, stores it in the session data as a Sequence,
 * then calls the service's update. A positive "msg" number is looked up directly as localized
 * text. Otherwise the text is built from the numbered "msgcd" codes, one per line, followed by
 * notes for any order references present.
 */
package com.lannevio.android.app.service.handler;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.Localizer;
import com.lannevio.android.app.util.MessageMap;
import com.lannevio.android.app.quote.Sequence;
import com.lannevio.android.app.service.FxMobileTraderService;

public class MessageTask extends ServiceTask {
	public MessageTask(FxMobileTraderService paramMessengerService) {
		super(paramMessengerService);
	}

	@Override
	public void handle(MessageMap oResponse) {
		String num = oResponse.get("msg");
		String displayMsg = null;
		
		// If <msg> is a positive number, look up the translated message for it
		if (FormatUtils.parseInt(num, -1) > 0) {
			displayMsg = Localizer.getMessage(service.resources, num, service.session.locale); 
		} else {
			// Used only when "msgno" is missing or not a number, so a single code, "msgcd1", is
			// read.
			int msgCount = 1;
			String errorCode1 = oResponse.get("msgcd1");
			StringBuffer displayMsgBuffer = new StringBuffer();
			
			// When "msgcd1" is missing or empty, or equals "111", the buffer stays empty and the
			// stored text is "".
			if (errorCode1 != null && errorCode1.length() > 0) {
				if (!errorCode1.equals("111")) {
					msgCount = FormatUtils.parseInt(oResponse.get("msgno"), 1);
					
					// For example, with msgno=2 the text for msgcd1 and msgcd2 is joined as
					// "A\nB".
					for (int i = 1; i <= msgCount; i++) {
						String errorCode = oResponse.get("msgcd" + i);
						String msg = Localizer.getMessage(service.resources, errorCode, service.session.locale);
						if (num != null && num.length() > 0) {
							// The first "#s" in the text is replaced by the matching msg<i> value;
							// the parentheses form a regex group that still matches just "#s". The
							// check is on the top-level "msg" field, not on msg<i>.
							msg = msg.replaceFirst("(#s)", oResponse.get("msg" + i));
						}
						if (displayMsgBuffer.length() > 0) {
							displayMsgBuffer.append("\n");
						}
						
				    	displayMsgBuffer.append(msg);
					}
					
					String lref = oResponse.get("lref");
					String sref = oResponse.get("sref");
					String profitorderref = oResponse.get("profitorderref");
					String cutlorderref = oResponse.get("cutorderref");
					
					// Each reference that is not null, "" or "-1" adds the "607" text with "#s"
					// replaced by the reference, after a comma on the last message line.
					if (lref != null && !lref.equals("") && !lref.equals("-1")) {
						String errMsg = Localizer.getMessage(service.resources, "607", service.session.locale).replace("#s", lref);
						displayMsgBuffer.append(", " + errMsg);
					}
					if (sref != null && !sref.equals("") && !sref.equals("-1")) {
						String errMsg = Localizer.getMessage(service.resources, "607", service.session.locale).replace("#s", sref);
						displayMsgBuffer.append(", " + errMsg);
					}
					if (profitorderref != null && !profitorderref.equals("") && !profitorderref.equals("-1")) {
						String errMsg = Localizer.getMessage(service.resources, "607", service.session.locale).replace("#s", profitorderref);
						displayMsgBuffer.append(", " + errMsg);
					}
					if (cutlorderref != null && !cutlorderref.equals("") && !cutlorderref.equals("-1")) {
						String errMsg = Localizer.getMessage(service.resources, "607", service.session.locale).replace("#s", cutlorderref);
						displayMsgBuffer.append(", " + errMsg);
					}
				}
			}
			displayMsg = displayMsgBuffer.toString();	
		}
		
		// The sequence number is the parsed "msg" field, or -1 when it is missing or not a number.
		service.session.data.addMessage(new Sequence(FormatUtils.parseInt(num, -1), displayMsg));
		service.sendUpdate(0, null);
	}

	@Override
	public boolean isBlocking() {
		return false;
	}
}
