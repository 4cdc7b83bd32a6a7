/*
 * Copies the selected withdrawal history record into the text fields of a CashMovementDetailView.
 * The bank name is translated through Localizer and the status code through statusLabel. The
 * holder is cast to CashMovementDetailView for every field, so this binder works only with that
 * view type.
 */
package com.lannevio.android.app.detail;

import android.content.res.Resources;
import android.os.Messenger;

import com.lannevio.android.app.ButtonHolder;
import com.lannevio.android.app.CashMovementDetailView;
import com.lannevio.android.app.MobileTraderApplication;
import com.lannevio.android.app.R;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.Localizer;
import com.lannevio.android.app.quote.WithdrawalHistoryRecord;

/**
 * Fills the cash movement detail view from application.selectedCashMovement.
 */
public class CashMovementBinder extends DetailBase{

	/**
	 * Last record bound; it is replaced on every bindData call that finds a selection.
	 */
	WithdrawalHistoryRecord cashMovement;
	
	public CashMovementBinder(ButtonHolder h, Resources r, MobileTraderApplication a, Messenger ui, Messenger auxUi){
		super(h, r, a, ui, auxUi);		

	}
	
	/**
	 * Maps the status codes "1", "2" and "3" to the verified, confirmed and rejected labels. Any
	 * other value, null included, gives the not-available label, because equals is called on the
	 * literal.
	 */
	public String statusLabel(String status){
		return "1".equals(status) ? resources.getString(R.string.cashmovement_Verified): 
			((	"2".equals(status)) ? resources.getString(R.string.cashmovement_Confirmed) :
				(("3".equals(status)) ? resources.getString(R.string.cashmovement_Rejected) : resources.getString(R.string.cashmovement_NA)
			));		
	}
	
	@Override
	public void bindData() {
		// With no selected cash movement the view keeps whatever it showed before; nothing is
		// cleared.
		if (application.selectedCashMovement != null){
			// The bank name is looked up under "bankname" plus the record's bankName, e.g. "ABC"
			// gives the key "banknameABC". Each date is shown as formatDisplay and formatUnit of
			// the same string, joined by a space.
			cashMovement = application.selectedCashMovement;
			((CashMovementDetailView)holder).getBankNameText().setText(Localizer.lookup(resources, "bankname"+cashMovement.bankName, application.locale));
			((CashMovementDetailView)holder).getAmountText().setText(cashMovement.amount);
			((CashMovementDetailView)holder).getRefText().setText(cashMovement.ref);
			((CashMovementDetailView)holder).getBankAccountText().setText(cashMovement.bankAccount);
			((CashMovementDetailView)holder).getStatusText().setText(statusLabel(cashMovement.status));
			((CashMovementDetailView)holder).getRequestDateText().setText(FormatUtils.formatDisplay(cashMovement.requestDate) + " " + FormatUtils.formatUnit(cashMovement.requestDate));
			((CashMovementDetailView)holder).getUpdateDateText().setText(FormatUtils.formatDisplay(cashMovement.updateDate) + " " + FormatUtils.formatUnit(cashMovement.updateDate));
		}
		
	}
	
}
