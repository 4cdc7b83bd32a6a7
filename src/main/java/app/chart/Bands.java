/*
 * Builds price bands around a series. Each public static method takes a cursor whose length sets
 * how many bars are computed, and returns a SeriesCollection of new DataSeries2 bands indexed from
 * bar 1. Envelope, Bollinger and ATR bands first get a centre line from a MovingAverages call.
 * They then offset it by a percentage, a scaled deviation or a scaled true-range average. High-low
 * bands are three adaptive averages, prime bands move highs and lows to nearby primes, and fractal
 * bands track the latest fractal high and low. Some methods move the shared cursor while looping
 * and set it back to bar 1 before returning, and some return null after a console message when
 * their settings are out of range.
 */
package app.chart;

/***************************************************************************************
*	Filename:	Bands.java
*	Description:	This package contains methods for several implementations of
*			price bands, enevelopes, and similar type methods.
***************************************************************************************/

public final class Bands {
	/**
	 * Returns top and bottom lines set a fixed percentage above and below a chosen moving average.
	 * maType 1 to 7 picks the average, periods must lie in 1..cursor.length and percentage in
	 * 0..100, otherwise null is returned. Type 4 is called without periods.
	 */
	public static SeriesCollection movingAverageEnvelope(
		SeriesCursor cursor,
		DataSeries2 inputDataSeries,
		int periods,
		int maType,
		double percentage) {

		MovingAverages ma = new MovingAverages();
		SeriesCollection externalOutputWorker = new SeriesCollection();
		int sc_loc = cursor.length;

		if((maType < 1) || (maType > 7)) {
			System.out.println("Bands.MovingAverageEnvelope: Invalid Moving Average Type");
			externalOutputWorker = null;
			return externalOutputWorker;
		}

		if((periods < 1) || (periods > sc_loc)) {
			System.out.println("Bands.MovingAverageEnvelope: Invalid Periods");
			externalOutputWorker = null;
			return externalOutputWorker;
		}

		if((percentage < 0.0) || (percentage > 100.0)) {
			System.out.println("Bands.MovingAverageEnvelope: Invalid Shift");
			externalOutputWorker = null;
			return externalOutputWorker;
		}

		// Both bands are sized to cursor.length. DataSeries2 allocates size + 1 slots, so bars
		// 1..sc_loc are valid indexes.
		DataSeries2 internalOutputUpperBound = new DataSeries2(sc_loc, "Envelope Top");
		DataSeries2 internalOutputLowerBound = new DataSeries2(sc_loc, "Envelope Bottom");

		// Retrieve moving average in temporary series
		switch(maType) {
			case 1:
				// Every case stores its average under the name Temp, which the loop below reads
				// and which is removed before returning.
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

		// Rewinds to bar 1 because the loop reads and writes by cursor.position, whatever position
		// the average call left behind.
		cursor.setPosition(1);

		for(int i = 1; i < (sc_loc + 1); i++) {
			double temp = externalOutputWorker.getValue("Temp", cursor.position);

			// percentage is divided by 100 before it is applied. For an average of 50 and
			// percentage 2, the top is 50 + 1 = 51.
			internalOutputUpperBound.setValue(cursor.position, temp + (temp * percentage / 100.0));

			// The same offset is subtracted, so the average of 50 with percentage 2 gives a bottom
			// of 49. At percentage 100 the bottom reaches 0.
			internalOutputLowerBound.setValue(cursor.position, temp - (temp * percentage / 100.0));

			cursor.moveForward();
		}

		externalOutputWorker.addSeries(internalOutputUpperBound);
		externalOutputWorker.addSeries(internalOutputLowerBound);
		// Dropping Temp leaves only the top and bottom bands in the collection that the average
		// call produced.
		externalOutputWorker.removeSeries("Temp");

		cursor.setPosition(1);

		return externalOutputWorker;
	}

	/**
	 * Computes a centre line with the chosen average. For each bar from periods + 1 on, it adds
	 * and subtracts standard_deviations times the root-mean-square distance of the last periods
	 * inputs from that bar's centre value. The maType and periods checks match the envelope, and
	 * standard_deviations must be in 0..100.
	 */
	public static SeriesCollection bollingerBands(
		SeriesCursor cursor,
		DataSeries2 inputDataSeries,
		int periods,
		double standard_deviations,
		int maType) {

		MovingAverages ma = new MovingAverages();
		SeriesCollection externalOutputWorker = new SeriesCollection();
		int sc_loc = cursor.length;

		// Determine which moving average should be used to calculate median
		if((maType < 1) || (maType > 7)) {
			System.out.println("Bands.BollingerBands: Invalid Moving Average Type");
			externalOutputWorker = null;
			return externalOutputWorker;
		}

		if((periods < 1) || (periods > sc_loc)) {
			System.out.println("Bands.BollingerBands: Invalid Periods");
			externalOutputWorker = null;
			return externalOutputWorker;
		}

		if((standard_deviations < 0) || (standard_deviations > 100)) {
			System.out.println("Bands.BollingerBands: Invalid Standard Deviations");
			externalOutputWorker = null;
			return externalOutputWorker;
		}

		DataSeries2 internalOutputUpperBound = new DataSeries2(sc_loc, "Bollinger Band Top");
		DataSeries2 internalOutputLowerBound = new DataSeries2(sc_loc, "Bollinger Band Bottom");

		// Retrieve moving average in series inputDataSeries and store in temporary series output
		switch(maType) {
			case 1:
				externalOutputWorker = ma.simpleMovingAverage(
							cursor,
							inputDataSeries,
							periods,
							"Bollinger Band Median");
				break;
			case 2:
				externalOutputWorker = ma.exponentialMovingAverage(
							cursor,
							inputDataSeries,
							periods,
							"Bollinger Band Median");
				break;
			case 3:
				externalOutputWorker = ma.timeSeriesAverage(	
							cursor,
							inputDataSeries,
							periods,
							"Bollinger Band Median");
				break;
			case 4:
				externalOutputWorker = ma.variableMovingAverage(
							cursor,
							inputDataSeries,
							"Bollinger Band Median");
				break;
			case 5:
				externalOutputWorker = ma.triangularMovingAverage(
							cursor,
							inputDataSeries,
							periods,
							"Bollinger Band Median");
				break;
			case 6:
				externalOutputWorker = ma.weightedMovingAverage(
							cursor,
							inputDataSeries,
							periods,
							"Bollinger Band Median");
				break;
			case 7:
				externalOutputWorker = ma.adaptiveAverage(
							cursor,
							inputDataSeries,
							periods,
							0.65,
							"Bollinger Band Median");
				break;
		}

		// Starting at periods + 1 keeps the look-back window inside the series. Top and bottom for
		// bars 1..periods keep the array default of 0.
		cursor.setPosition(periods + 1);

		for(int i = (periods + 1); i < (sc_loc + 1); i++) {
			double sum = 0.0;

			double temp = externalOutputWorker.getValue("Bollinger Band Median", cursor.position);

			// Steps back one bar per pass, squaring each input's distance from the current bar's
			// centre value. Example: with periods 2, centre 10 and inputs 12 and 8, the sum is 8
			// and sqrt(8 / 2) = 2. With 2 deviations the offset is 4, giving top 14 and bottom 6.
			for(int j = 1; j < (periods + 1); j++) {
				sum = sum + ((inputDataSeries.getValue(cursor.position) -  temp) *
					(inputDataSeries.getValue(cursor.position) -  temp));

				cursor.moveBack();
			}

			// The inner loop moved the cursor back periods bars, so adding periods returns it to
			// the bar being computed before the bands are written there.
			cursor.setPosition(cursor.position + periods);

			temp = Math.sqrt(sum / periods);
			temp = temp * standard_deviations;

			internalOutputUpperBound.setValue(cursor.position,
				temp + externalOutputWorker.getValue("Bollinger Band Median", cursor.position));

			internalOutputLowerBound.setValue(cursor.position,
				externalOutputWorker.getValue("Bollinger Band Median", cursor.position) - temp);

			cursor.moveForward();
		}

		// Unlike the envelope, the median series stays in the result alongside the two bands.
		externalOutputWorker.addSeries(internalOutputUpperBound);
		externalOutputWorker.addSeries(internalOutputLowerBound);

		cursor.setPosition(1);

		return externalOutputWorker;
	}

	/**
	 * The bottom band is the nearest prime at or below each bar's truncated low, and the top is
	 * the nearest prime at or above its truncated high. Bars are read by index i, and the cursor
	 * is used only for its length.
	 */
	public static SeriesCollection primeBands(
		SeriesCursor cursor,
		DataSeries2 inputDataSeries1, // High
		DataSeries2 inputDataSeries2) { // Low

		SeriesCollection externalOutputWorker = new SeriesCollection();
		int sc_loc = cursor.length;

		DataSeries2 internalOutputUpperBound = new DataSeries2(sc_loc, "Prime Bands Top");
		DataSeries2 internalOutputLowerBound = new DataSeries2(sc_loc, "Prime Bands Bottom");
		PriceFunctions pf = new PriceFunctions();

		// Previous bottom and top values, used when no prime is found
		long turnaroundVar = 0, turnaroundVar2 = 0;

		long lowestPrice,highestPrice,startPrice;

		int i = 1;

		while(i != (sc_loc + 1)) {
			// The cast drops the fraction, and values under 10 are scaled by ten, so a low of 7.9
			// becomes 70 before the search.
			lowestPrice = (long)inputDataSeries2.getValue(i);
			if(lowestPrice < 10) {
				lowestPrice *= 10;
			}

			// Search downward for the nearest prime
			while(lowestPrice != 1 && !pf.isPrime(lowestPrice)) {
				lowestPrice--;
			}

			// Reaching 1 ends the search without a prime, so the previous bar's bottom is reused;
			// on the first bar that is 0.
			if(lowestPrice == 1) {
				lowestPrice = turnaroundVar;
			}

			internalOutputLowerBound.setValue(i, (double)lowestPrice);

			highestPrice = (long)inputDataSeries1.getValue(i);
			if(highestPrice < 10) {
				highestPrice *= 10;
			}
			// Example: a high of 24.7 truncates to 24, the limit is 48, and the search stops at
			// 29.
			startPrice = highestPrice;

			// Search upward for the nearest prime, up to twice the start value
			while(highestPrice != startPrice*2 && !pf.isPrime(highestPrice)) {
				highestPrice++;
			}

			// Hitting twice the start ends the search without a prime, so the previous top is
			// carried over, or 0 on the first bar.
			if(highestPrice == startPrice*2) {
				highestPrice = turnaroundVar2;
			}

			internalOutputUpperBound.setValue(i, (double)highestPrice);

			// These are stored after both fallbacks, so a carried value can carry forward again on
			// later bars.
			turnaroundVar = lowestPrice;
			turnaroundVar2 = highestPrice;

			i++;
		}

		externalOutputWorker.addSeries(internalOutputUpperBound);
		externalOutputWorker.addSeries(internalOutputLowerBound);

		return externalOutputWorker;
	}

	/**
	 * Three adaptive averages with factor 0.8: highs over periods for the top, closes over periods
	 * / 2 for the median, and lows over periods for the bottom. periods below 6 or above
	 * cursor.length returns null. Integer division halves the median length, so 13 gives 6.
	 */
	public static SeriesCollection highLowBands(
		SeriesCursor cursor,
		DataSeries2 inputDataSeries1, // High
		DataSeries2 inputDataSeries2, // Low
		DataSeries2 inputDataSeries3, // Close
		int periods) {

		MovingAverages ma = new MovingAverages();

		SeriesCollection externalOutputWorker = new SeriesCollection();

		SeriesCollection topSeries = new SeriesCollection();
		SeriesCollection medianSeries = new SeriesCollection();
		SeriesCollection bottomSeries = new SeriesCollection();

		if(periods < 6 || periods > cursor.length) {
			System.out.println("Bands.HighLowBands: Invalid Periods");
			externalOutputWorker = null;
			return externalOutputWorker;
		}

		topSeries = ma.adaptiveAverage(
				cursor,
				inputDataSeries1,
				periods,
				0.8,
				"High Low Bands Top");

		medianSeries = ma.adaptiveAverage(
					cursor,
					inputDataSeries3,
					periods / 2,
					0.8,
					"High Low Bands Median");

		bottomSeries = ma.adaptiveAverage(
					cursor,
					inputDataSeries2,
					periods,
					0.8,
					"High Low Bands Bottom");

		// Only the named series is taken from each result, so the returned collection gets the
		// three bands added in top, median, bottom order.
		externalOutputWorker.addSeries(topSeries.getSeries("High Low Bands Top"));
		externalOutputWorker.addSeries(medianSeries.getSeries("High Low Bands Median"));
		externalOutputWorker.addSeries(bottomSeries.getSeries("High Low Bands Bottom"));

		cursor.setPosition(1);

		return externalOutputWorker;
	}

	// Fractal Bands
	public static SeriesCollection fractalBands(
		SeriesCursor cursor,
		SeriesCollection inputSC,
		int periods) {

		// Builds a top band that holds the high of the latest fractal high and a bottom band that
		// holds the low of the latest fractal low, reading the High and Low series from inputSC. A
		// periods of 0 or less becomes 100.
		MovingAverages ma = new MovingAverages();
		SeriesCollection externalOutputWorker = new SeriesCollection();

		int sc_loc = cursor.length;

		// Default number of periods
		if(periods <= 0) {
			periods = 100;
		}

		DataSeries2 fractalHigh = new DataSeries2(sc_loc, "Fractal High");
		DataSeries2 lowHigh = new DataSeries2(sc_loc, "Low High");
		DataSeries2 hlm = new DataSeries2(sc_loc, "HLM");
		DataSeries2 high = inputSC.getSeries("High");
		DataSeries2 low = inputSC.getSeries("Low");

		int i;

		// Fractal table.
		DataSeries2 fr = new DataSeries2(sc_loc, "FR");
		DataSeries2 high1 = new DataSeries2(sc_loc, "High 1");
		DataSeries2 high2 = new DataSeries2(sc_loc, "High 2");
		DataSeries2 high3 = new DataSeries2(sc_loc, "High 3");
		DataSeries2 high4 = new DataSeries2(sc_loc, "High 4");

		DataSeries2 low1 = new DataSeries2(sc_loc, "Low 1");
		DataSeries2 low2 = new DataSeries2(sc_loc, "Low 2");
		DataSeries2 low3 = new DataSeries2(sc_loc, "Low 3");
		DataSeries2 low4 = new DataSeries2(sc_loc, "Low 4");

		// high1 to high4 hold the high from 4, 3, 2 and 1 bars earlier, so high3 is the bar two
		// back. The loop starts at 5 so i - 4 is at least 1, and bars 1 to 4 keep 0.
		for(i = 5; i < (sc_loc + 1); i++) { // Shift values back four to one bars
			high1.setValue(i, high.getValue(i - 4));
			low1.setValue(i, low.getValue(i - 4));

			high2.setValue(i, high.getValue(i - 3));
			low2.setValue(i, low.getValue(i - 3));

			high3.setValue(i, high.getValue(i - 2));
			low3.setValue(i, low.getValue(i - 2));

			high4.setValue(i, high.getValue(i - 1));
			low4.setValue(i, low.getValue(i - 1));
		}

		// Fill in (High + Low) / 3.0
		for(i = 1; i < (sc_loc + 1); i++) {
			fractalHigh.setValue(i, (((high.getValue(i) + low.getValue(i)) / 3.0)));
		}

		// The simple average of (High + Low) / 3 becomes the provisional top offset. Its series is
		// pulled out and removed from the wrapper so it can be edited in place.
		SeriesCollection fractalSC = ma.simpleMovingAverage(
						cursor,
						fractalHigh,
						periods,
						"Fractal High");
						
		DataSeries2 fractalSCData = fractalSC.getSeries("Fractal High");
		fractalSC.removeSeries("Fractal High");

		DataSeries2 fractalSCData2;
		fractalSC = ma.simpleMovingAverage(
				cursor,
				lowHigh,
				periods,
				"Fractal Low");

		fractalSCData2 = fractalSC.getSeries("Fractal Low");
		fractalSC.removeSeries("Fractal Low");

		// Add to the series to make the fractal bands
		for(i = 1; i < (sc_loc + 1); i++) {
			// Provisional values: the top is the high two bars back plus its average, and the
			// bottom is the low two bars back minus the other average. fr is compared against
			// these below.
			fractalSCData.setValue(i, (high3.getValue(i) + fractalSCData.getValue(i)));
			fractalSCData2.setValue(i, (low3.getValue(i) - fractalSCData2.getValue(i)));
		}

		// Starts at bar 2 so the carry-forward can read bar i - 1.
		for(i = 2; i < (sc_loc + 1); i++) {
			// If all the following conditions, a fractal high will be found.
			if(high3.getValue(i) > high1.getValue(i) && high3.getValue(i) > high2.getValue(i) &&
				high3.getValue(i) >= high4.getValue(i) && high3.getValue(i) >= high.getValue(i)) {

				// A fractal high needs the bar two back to be strictly above the two bars before
				// it and at least as high as the two after. For example, highs 10, 11, 14, 12, 13
				// at bars 1 to 5 mark one at bar 5.
				fr.setValue(i, fractalSCData.getValue(i));
			}

			else {
				fr.setValue(i, 0);
			}

			// If no fractal high was found, check for a fractal low
			if(fr.getValue(i) == 0 ) {
				// The low test mirrors the high test and runs only when no fractal high was set,
				// so a bar records at most one of the two.
				if(low3.getValue(i) < low1.getValue(i) && low3.getValue(i) < low2.getValue(i) &&
					low3.getValue(i) <= low4.getValue(i) && low3.getValue(i) <= low.getValue(i)) {

					fr.setValue(i, fractalSCData2.getValue(i));
				}

				else {
					fr.setValue(i, 0);
				}
			}

			// When fr holds this bar's provisional top, the top becomes high3. Otherwise it
			// repeats the previous bar's already rewritten top, so the band stays flat between
			// fractals. In the example above the top at bar 5 becomes 14.
			if(fractalSCData.getValue(i) == fr.getValue(i)) {
				fractalSCData.setValue(i, high3.getValue(i));
			}

			else {
				fractalSCData.setValue(i, fractalSCData.getValue(i - 1));
			}

			// The bottom follows the same rule with low3 and its own previous value.
			if(fractalSCData2.getValue(i) == fr.getValue(i)) {
				fractalSCData2.setValue(i, low3.getValue(i));
			}

			else {
				fractalSCData2.setValue(i, fractalSCData2.getValue(i - 1));
			}
		}

		// Replace 0 values with a marker value
		for (i = 2; i < (sc_loc + 1); i++) {
			if(fractalSCData2.getValue(i) == 0) {
				// The marker replaces exact zeros from bar 2 on; bar 1 is not checked.
				fractalSCData2.setValue(i, -9.87654321E09);
			}

			if(fractalSCData.getValue(i) == 0) {
				fractalSCData.setValue(i, -9.87654321E09);
			}
		}

		externalOutputWorker.addSeries(fractalSCData);
		externalOutputWorker.addSeries(fractalSCData2);

		return externalOutputWorker;
	}

	/**
	 * The centre line is the maType average of the Close series, and the bands sit atrMultiplier
	 * times a simple average of true range above and below it. Series names are heading plus Top,
	 * Bottom and Median, and no argument checks are made. Example: centre 100, average true range
	 * 2 and multiplier 1.5 give 103 and 97.
	 */
	public static SeriesCollection atrBands(
		SeriesCursor cursor, 
		SeriesCollection inputSC,
		int periods,
		double atrMultiplier,
		int maType,
		String heading) {

		SeriesCollection externalOutputWorker = new SeriesCollection();

		int sc_loc = cursor.length;
		DataSeries2 internalOutputUpperBound = new DataSeries2(sc_loc, heading + " Top");
		DataSeries2 internalOutputLowerBound = new DataSeries2(sc_loc, heading + " Bottom");

		CompositeFactory cf = new CompositeFactory();
		DataSeries2 td = cf.trueRange(cursor, inputSC, "atr").getSeries("atr");

		MovingAverages ma = new MovingAverages();
		DataSeries2 atr = ma.simpleMovingAverage(cursor, td, periods, "atr").getSeries("atr");
		DataSeries2 median = ma.movingAverageByType(cursor, inputSC.getSeries("Close"), periods, maType, heading + " Median").getSeries(heading + " Median");

		// Fill out the remaining median/channel values
		for(int i = 1; i < (sc_loc + 1); i++) {
			double atrTemp = (atr.getValue(i) * atrMultiplier);

			internalOutputUpperBound.setValue(i, median.getValue(i) + atrTemp);
			internalOutputLowerBound.setValue(i, median.getValue(i) - atrTemp);
		}

		// Only the two bands are returned; the median and true-range series stay local.
		externalOutputWorker.addSeries(internalOutputUpperBound);
		externalOutputWorker.addSeries(internalOutputLowerBound);

		return externalOutputWorker;
	}
}
