/*
 * Refreshes the contract detail screen. It hides the content when no contract is current;
 * otherwise it shows a quote for the typed quantity once the contract's data has loaded, and hides
 * the content if that throws.
 */
package com.lannevio.android.app;

class ContractUpdateRunnable implements Runnable {
	final ContractRefreshRunnable parent;
	ContractUpdateRunnable(ContractRefreshRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		if (this.parent.activity.appState.getCurrentContract() == null) {
			this.parent.activity.hideContent();
			return;
		}

		// pairHelper turns the quantity text into an index, and that index is the value loadQuote
		// receives.
		int quantity = this.parent.activity.pairHelper.getIndex(this.parent.activity.quantityInput.getText().toString());
		
		try {showQuoteIfLoaded(quantity);
		} catch (Exception e){
			e.printStackTrace();
			this.parent.activity.hideContent();
		}
	}


	private void showQuoteIfLoaded(int quantity){
		if (this.parent.activity.appState.dataManager.isLoaded(this.parent.activity.appState.getCurrentContract().symbol)) {
			this.parent.activity.showContent();
			this.parent.activity.loadQuote(this.parent.activity.appState.getCurrentContract().symbol, quantity);
		} else {
			this.parent.activity.hideContent();
		}
	}

}
