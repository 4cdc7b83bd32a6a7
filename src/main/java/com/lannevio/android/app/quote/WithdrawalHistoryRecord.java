/*
 * Holds one withdrawal request as display strings, normalizing the amount to two decimals when
 * built.
 */
package com.lannevio.android.app.quote;

public class WithdrawalHistoryRecord {
	public String accountNumber;
	public String ref;
	public String bankName;
	public String bankAccount;
	public String amount;
	public String status;
	public String requestDate;
	public String updateDate;

	public static String defaultValueA = "";
	public static String defaultValueB = "";

	public WithdrawalHistoryRecord( 
			String sAccountNumber, 
			String sRef, 
			String sBankName, 
			String sBankAccount, 
			String sAmount, 
			String sStatus, 
			String sRequestDate, 
			String sUpdateDate ) {
		this.accountNumber = sAccountNumber;
		this.ref = sRef;
		this.bankName = sBankName;
		this.bankAccount = sBankAccount;
		// Parses the amount text and formats it with two decimals, e.g. "1500" becomes "1500.00".
		// The default locale decides the decimal separator, and null or non-numeric input throws.
		this.amount = String.format("%.2f", Double.valueOf(sAmount));
		this.status = sStatus;
		this.requestDate = sRequestDate;
		this.updateDate = sUpdateDate;
	}
	
	public String getRef() {
		return ref;
	}

	@Override
	public String toString(){
		// Labels use the constructor parameter names, not the field names.
		return "WithDrawalHistoryRecord ["
                +"sAccountNumber=" + accountNumber
                +", sRef=" + ref
                +", sBankName=" + bankName
                +", sBankAccount=" + bankAccount
                +", sAmount=" + amount
                +", sStatus=" + status
                +", sRequestDate=" + requestDate
                +", sUpdateDate=" + updateDate
                +"]";
	}
	
}
