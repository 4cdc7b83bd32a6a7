/*
 * Chart time units; each constant carries a code from 1 to 7 in its seconds field.
 */
package app.chart;

public enum Periodicity {
	TAPeriodicitySecond(1),
	TAPeriodicityMinute(2),
	TAPeriodicityHour(3),
	TAPeriodicityDay(4),
	TAPeriodicityWeek(5),
	TAPeriodicityMonth(6),
	TAPeriodicityYear(7);
	
	public int seconds;
	
	private Periodicity(int seconds) {
		this.seconds = seconds;
	}
}
