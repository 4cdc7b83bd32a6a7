/*
 * Derives single indicator series from price data: deviation around a moving average, rate of
 * change, high minus low, rolling highest high and lowest low, and median, typical and
 * weighted-close prices. It also provides the isPrime test that the prime bands call. Each series
 * method sizes a DataSeries2 to cursor.length, fills it by bar index from 1 or after a look-back
 * of periods bars, and puts it in a SeriesCollection. Bars before the look-back keep the array
 * default of 0. Methods that move the cursor set it back to bar 1 before returning.
 */
package app.chart;

/***************************************************************************************
*	Filename:	PriceFunctions.java
*	Description:	This is a collection of price related functions that do not fit
*			into any of the other initial package categories.
***************************************************************************************/

public final class PriceFunctions {
	/**
	 * Runs the same deviation loop as the Bollinger bands but returns only the scaled deviation.
	 * If maType matches no case, no average call runs and the collection created above is used.
	 * The Temp average stays in the returned collection beside the output.
	 */
	public static SeriesCollection standardDeviation(
		SeriesCursor cursor,
		DataSeries2 inputDataSeries,
		int periods,
		int standard_deviations,
		int maType,
		String sd_seriesName) {

		MovingAverages ma = new MovingAverages();
		SeriesCollection externalOutputWorker = new SeriesCollection();

		if(sd_seriesName == "") {
			sd_seriesName = "StandardDeviation";
		}
		
		int sc_loc = cursor.length;
		DataSeries2 output = new DataSeries2(sc_loc, sd_seriesName);

		// Retrieve moving average in series inputDataSeries and store in temporary series output
		switch(maType) {
			case 1:
				externalOutputWorker = ma.simpleMovingAverage(
							cursor,
							inputDataSeries,
							periods,
							"Temp");
				break;
			case 2:
				externalOutputWorker = ma.exponentialMovingAverage(
							cursor,
							inputDataSeries,
							periods,
							"Temp");
				break;
			case 3:
				externalOutputWorker = ma.timeSeriesAverage(	
							cursor,
							inputDataSeries,
							periods,
							"Temp");
				break;
			case 4:
				externalOutputWorker = ma.variableMovingAverage(
							cursor,
							inputDataSeries,
							"Temp");
				break;
			case 5:
				externalOutputWorker = ma.triangularMovingAverage(
							cursor,
							inputDataSeries,
							periods,
							"Temp");
				break;
			case 6:
				externalOutputWorker = ma.weightedMovingAverage(
							cursor,
							inputDataSeries,
							periods,
							"Temp");
				break;
			case 7:
				externalOutputWorker = ma.adaptiveAverage(
							cursor,
							inputDataSeries,
							periods,
							0.65,
							"Temp");
				break;
		}

		cursor.setPosition(periods + 1);

		for(int i = periods + 1; i < (sc_loc + 1); i++) {
			double temp = 0.0;
			double sum = 0.0;

			temp = externalOutputWorker.getValue("Temp", cursor.position);

			// Example: periods 3, average 5 and inputs 4, 5 and 6 give a sum of 2. sqrt(2 / 3) ≈
			// 0.816, and 2 deviations give about 1.633.
			for(int j = 1; j < (periods + 1); j++) {
				sum = sum + ((inputDataSeries.getValue(cursor.position) -  temp) *
					(inputDataSeries.getValue(cursor.position) -  temp));

				cursor.moveBack();
			}

			// Undoes the periods steps back taken above, so the value lands on the current bar.
			cursor.setPosition(cursor.position + periods);

			temp = Math.sqrt(sum / periods);
			temp = temp * standard_deviations;

			output.setValue(cursor.position, temp);

			cursor.moveForward();
		}

		externalOutputWorker.addSeries(output);

		cursor.setPosition(1);

		return externalOutputWorker;
	}

	/**
	 * Percent change from periods bars back: 110 against 100 gives 10. Bars 1..periods keep 0.
	 */
	public static SeriesCollection priceRoc(
		SeriesCursor cursor, 
		DataSeries2 inputDataSeries, 
		int periods, 
		String seriesName) {

		SeriesCollection externalOutputWorker = new SeriesCollection();

		if(seriesName == "") {
			seriesName = "PriceROC";
		}

		int sc_loc = cursor.length;
		DataSeries2 output = new DataSeries2(sc_loc, seriesName);
		double numDaysBack = 0.0;

		cursor.setPosition(periods + 1);

		for(int i = periods + 1; i < (sc_loc + 1); i++) {
			// A zero earlier value makes the double division give Infinity or NaN instead of
			// throwing.
			numDaysBack = inputDataSeries.getValue(cursor.position - periods);

			output.setValue(i, 
				(inputDataSeries.getValue(cursor.position) - numDaysBack) / numDaysBack * 100.0);

			cursor.moveForward();
		}

		cursor.setPosition(1);

		externalOutputWorker.addSeries(output);

		return externalOutputWorker;
	}

	public static SeriesCollection highMinusLow(
		SeriesCursor cursor,
		SeriesCollection inputSC,
		String seriesName) {

		SeriesCollection externalOutputWorker = new SeriesCollection();
		
		if(seriesName == "") {
			seriesName = "HighMinusLow";
		}

		int sc_loc = cursor.length;
		DataSeries2 output = new DataSeries2(sc_loc, seriesName);

		cursor.setPosition(1);

		for(int i = 1; i < (sc_loc + 1); i++) {
			// Per-bar range: High 12 and Low 9 give 3. Values are read by i, and the cursor only
			// steps alongside.
			output.setValue(i, inputSC.getSeries("High").getValue(i) - inputSC.getSeries("Low").getValue(i));
			
			cursor.moveForward();
		}

		cursor.setPosition(1);

		externalOutputWorker.addSeries(output);

		return externalOutputWorker;
	}
	
	/**
	 * Any value of 3 or less reports true. Otherwise, values divisible by 2 or 3 are rejected, and
	 * the rest are tested against 5, 7, 11, 13 and so on up to sqrt(trade) + 1. Example: 25 fails
	 * on 5, while 29 is tested only with 5 and passes.
	 */
	public static boolean isPrime(long trade) {
		boolean checkPrime = false;

		if(trade <= 3 || ((trade % 2) != 0 && (trade % 3) != 0)) {
			checkPrime = true;
			long increment = 2;
			long checkNum = 5;

			// Test divisors of the form 6k - 1 and 6k + 1
			while(checkNum <= (Math.sqrt(trade) + 1)) {
				if((trade % checkNum) == 0) {
					checkPrime = false;

					break;
				}

				checkNum += increment;
				// The step alternates 2, 4, 2, 4, so checkNum runs 5, 7, 11, 13, 17.
				increment = 6 - increment;
			}
		}

		return checkPrime;
	}

	public static SeriesCollection highestHigh(
		SeriesCursor cursor,
		DataSeries2 inputDataSeries,
		int period,
		String seriesName) {

		SeriesCollection externalOutputWorker = new SeriesCollection();
		MovingAverages ma = new MovingAverages();

		if(seriesName == "") {
			seriesName = "HHV";
		}

		int sc_loc = cursor.length;
		DataSeries2 output = new DataSeries2(sc_loc, seriesName);
		double highestHigh;
		
		int i = period + 1;

		while(i != (sc_loc + 1)) {
			highestHigh = inputDataSeries.getValue(i);
			
			// The window runs from bar i down to i - period inclusive, which is period + 1 values.
			// With period 2, bar 3 takes the maximum of bars 1 to 3.
			for(int j = i; j != ((i - period) - 1); j--) {
				if(inputDataSeries.getValue(j) > highestHigh) {
					highestHigh = inputDataSeries.getValue(j);
				}
			}
			
			output.setValue(i, highestHigh);
			
			i++;
		}

		externalOutputWorker.addSeries(output);

		return externalOutputWorker;
	}

	public static SeriesCollection medianPrice(
		SeriesCursor cursor,
		SeriesCollection inputSC,
		String seriesName) {

		SeriesCollection externalOutputWorker = new SeriesCollection();
		
		if(seriesName == "") {
			seriesName = "MedianPrice";
		}
		
		int i;
		int sc_loc = cursor.length;
		DataSeries2 output = new DataSeries2(sc_loc, seriesName);

		cursor.setPosition(1);

		for(i = 1; i < (sc_loc + 1); i++) {
			// High 12 and Low 8 give 10.
			output.setValue(i, 
				(inputSC.getSeries("High").getValue(i) + inputSC.getSeries("Low").getValue(i)) / 2.0);

			cursor.moveForward();
		}

		cursor.setPosition(1);

		externalOutputWorker.addSeries(output);

		return externalOutputWorker;
	}

	public static SeriesCollection lowestLow(
		SeriesCursor cursor,
		DataSeries2 inputDataSeries,
		int periods,
		String seriesName) {

		SeriesCollection externalOutputWorker = new SeriesCollection();
		MovingAverages ma = new MovingAverages();

		if(seriesName == "") {
			seriesName = "LLV";
		}

		int sc_loc = cursor.length;
		DataSeries2 output = new DataSeries2(sc_loc, seriesName);
		double lowestLow;
		
		int i = periods + 1;

		while(i != (sc_loc + 1)) {
			lowestLow = inputDataSeries.getValue(i);
			
			// Mirrors highestHigh with a minimum, and its window also covers periods + 1 bars.
			for(int j = i; j != ((i - periods) - 1); j--) {
				if(inputDataSeries.getValue(j) < lowestLow) {
					lowestLow = inputDataSeries.getValue(j);
				}
			}
			
			output.setValue(i, lowestLow);
			
			i++;
		}

		externalOutputWorker.addSeries(output);

		return externalOutputWorker;
	}

	public static SeriesCollection typicalPrice(
		SeriesCursor cursor,
		SeriesCollection inputSC,
		String seriesName) {
		
		SeriesCollection externalOutputWorker = new SeriesCollection();
		
		if(seriesName == "") {
			seriesName = "TypicalPrice";
		}

		int sc_loc = cursor.length;
		DataSeries2 output = new DataSeries2(sc_loc, seriesName);

		cursor.setPosition(1);

		for(int i = 1; i < (sc_loc + 1); i++) {
			// High 12, Low 9 and Close 9 give 30 / 3 = 10.
			output.setValue(i, 
				(inputSC.getSeries("High").getValue(i) + inputSC.getSeries("Low").getValue(i) + inputSC.getSeries("Close").getValue(i)) / 3.0);

			cursor.moveForward();
		}

		cursor.setPosition(1);

		externalOutputWorker.addSeries(output);

		return externalOutputWorker;
	}

	public static SeriesCollection weightedClose(
		SeriesCursor cursor,
		SeriesCollection inputSC,
		String seriesName) {
		
		SeriesCollection externalOutputWorker = new SeriesCollection();
		
		if(seriesName == "") {
			seriesName = "WeightedClose";
		}

		int sc_loc = cursor.length;
		DataSeries2 output = new DataSeries2(sc_loc, seriesName);

		cursor.setPosition(1);

		for(int i = 1; i < (sc_loc + 1); i++) {
			// Close counts twice: High 12, Low 8 and Close 10 give 40 / 4 = 10.
			output.setValue(i, 
				(inputSC.getSeries("High").getValue(i) + inputSC.getSeries("Low").getValue(i) + (inputSC.getSeries("Close").getValue(i) * 2)) / 4.0);

			cursor.moveForward();
		}

		cursor.setPosition(1);

		externalOutputWorker.addSeries(output);

		return externalOutputWorker;
	}
}
