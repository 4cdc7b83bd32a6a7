/*
 * Builds a cash movement form with a toggle, the bank name and number, an amount, password fields
 * and submit and cancel buttons. initViews finds the views, bindListeners gives this activity to
 * the toggle, submit and cancel listeners, and refreshView fills the bank fields from the
 * WithdrawalHistoryRecord defaults. Each resume schedules a RefreshRunnable one second later, and
 * incoming messages are ignored.
 */
package com.lannevio.android.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.Localizer;
import com.lannevio.android.app.quote.WithdrawalHistoryRecord;

public class CashMovementActivity extends BaseActivity {
	IphoneToggle buySellSwitch;
	
    TextView bankNameView;
    TextView bankNumberView;
	
    EditText amountInput;
    EditText phonePasswordInput;
    EditText passwordInput;
    
    LinearLayout phonePasswordLayout;
    
    Button submitButton;
    
	@Override
	public boolean isHomeEnabled() {
		return true;
	}
	
	@Override
	public boolean isRefreshEnabled() {
		return true;
	}
	@Override
	public boolean isBackEnabled() {
		return true;
	}
	@Override
	public boolean isTopBarEnabled() {
		return true;
	}
	
	@Override
	public boolean isTitleEnabled() {
		return true;
	}

	@Override
	public boolean isProgressEnabled() {
		return true;
	}
    @Override
    public int getPageId() {
        return 65;
    }
    
    @Override
	public void handleMessage(Message msg){
	}
    
    @Override
    protected void onResume(){
    	super.onResume();
    	
   	 	// Handler() binds to the looper of the calling thread, here the main thread since onResume
   	 	// runs there, and the delay is 1000 ms.
   	 	new Handler().postDelayed(new RefreshRunnable(this), 1000);
    }
    
    @Override
    public void bindListeners()
    {
    	buySellSwitch.toggle.setOnCheckedChangeListener(new MarginCheckListener(this));
    	submitButton.setOnClickListener(new OrderSubmitClickListener(this));
    	findViewById(R.id.btnCancel).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void initViews()
    {
        setContentView(R.layout.v_cashmovement);
	
        buySellSwitch = new IphoneToggle((ToggleButton) findViewById(R.id.tbBuySell), getResources());
        // The toggle starts in the on position, and refreshView relies on that state.
        buySellSwitch.updateToggle(true, true);
        
        bankNameView = (TextView) findViewById(R.id.bankName);
        bankNumberView = (TextView) findViewById(R.id.bankNumber);
        
        passwordInput = (EditText) findViewById(R.id.cashmovementPassword);
        // These views are looked up by name (their tag) at run time rather than through R.
        phonePasswordInput = (EditText) getWindow().getDecorView().findViewWithTag("phonePassword");
        
        phonePasswordLayout = (LinearLayout) getWindow().getDecorView().findViewWithTag("llphonePassword");
        
        amountInput = (EditText) findViewById(R.id.btnAmount);
        
        submitButton = (Button) findViewById(R.id.btnSubmit);
    }
    
    @Override
    public void refreshView() {
    	// With an empty defaultValueB nothing is filled in and the bank views keep their layout
    	// text.
    	if(WithdrawalHistoryRecord.defaultValueB.length() > 0){
    		// The bank name is a localized lookup keyed by "bankname" plus defaultValueB, so a
    		// value of "2" reads the key "bankname2".
    		bankNameView.setText(Localizer.lookup(resources, "bankname" + WithdrawalHistoryRecord.defaultValueB, app.locale));
    		bankNumberView.setText(WithdrawalHistoryRecord.defaultValueA);
    		
    		// The phone password row is shown only when the toggle is on and defaultValueB equals
    		// "2"; this method only ever makes it visible.
    		if(buySellSwitch.isOn() && WithdrawalHistoryRecord.defaultValueB.equals("2"))
    			phonePasswordLayout.setVisibility(View.VISIBLE);
    	}
    }
}
