/*
 * A TextView that picks its own pixel font size so that the whole text, measured as one line, fits
 * inside the view's width minus its horizontal padding. The constructors fix an upper bound, which
 * is the starting text size, and a floor of 10px. Measuring, a width change and a text change each
 * call fitTextToWidth, which resets to the upper bound and then shrinks one pixel at a time.
 */
package com.lannevio.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class FontFitTextView extends TextView {
	private float maxTextSize;
	private float minTextSize;

	public FontFitTextView(Context context) {
		super(context);
		initSizes();
	}

	public FontFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSizes();
	}

	private void initSizes() {
		// getTextSize returns the size in pixels (PX)
		maxTextSize = getTextSize(); 
		// A starting size below 11px would leave too little room above the 10px floor, so 15px is
		// used as the upper bound instead.
		if(maxTextSize < 11){
			maxTextSize = 15;
		}
		minTextSize = 10;
		
	}

	private void fitTextToWidth(String text, int width) {
	  // shrinks the text in steps of 1px until it fits or the minimum size is reached
	 if (width > 0) {
	    // width available for the text, without horizontal padding
	    int targetWidth = width - this.getPaddingLeft() - this.getPaddingRight();
	    // Each fit starts from the upper bound, so text that gets shorter can grow back to full
	    // size.
	    float currentSize = maxTextSize;
	    // initialize to max size
	    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
	   
	    // For example, with max 15 and min 10 and text that never fits, the loop tries 14, 13, 12
	    // and 11; on the step to 10 it stops, and the size is set to 10. A width of 0 or less
	    // skips all of this, as in onTextChanged before the first layout.
	    while (currentSize > minTextSize && (this.getPaint().measureText(text) > targetWidth)) {
	      currentSize -= 1;
	      if (currentSize <= minTextSize) {
	        currentSize = minTextSize;;
	        break;
	      }else{
	    	  this.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
	      }
	      
	    }
	    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
	 }
	}

	public float getMaxTextSize() {
		return maxTextSize;
	}

	public float getMinTextSize() {
		return minTextSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		fitTextToWidth(getText().toString(), parentWidth);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw)
			fitTextToWidth(getText().toString(), w);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		fitTextToWidth(text.toString(), getWidth());
	}

	public void setMaxTextSize(int i) {
		maxTextSize = i;
	}

	public void setMinTextSize(int i) {
		minTextSize = i;
	}
}
