/*
 * Pairs a periodicity with a count and the same span in seconds. The public constructor works out
 * seconds from count and unit. The no-argument path starts from zero seconds instead.
 */
package app.chart;

public final class Interval {
    public Periodicity periodicity;
    public int seconds;
    int count;
    
    public Interval() {
    	this((byte)0);
    }
    
    /**
     * seconds is set to 0 just before the cascade, so only the last branch runs: periodicity
     * becomes TAPeriodicitySecond and count 0.
     */
    private Interval(byte dummy) {
    	seconds = 0;
    	
		if (this.seconds >= 31556926) {
			periodicity = Periodicity.TAPeriodicityYear;
			count = this.seconds / 31556926;
		} else if (this.seconds >= 2629743.8f) {
			periodicity = Periodicity.TAPeriodicityMonth;
			count = (int)(this.seconds / 2629743.8f);
		} else if (this.seconds >= (7 * 24 * 60 * 60)) {
			periodicity = Periodicity.TAPeriodicityWeek;
			count = this.seconds / (7 * 24 * 60 * 60);
		} else if (this.seconds >= (24 * 60 * 60)) {
			periodicity = Periodicity.TAPeriodicityDay;
			count = this.seconds / (24 * 60 * 60);				
		} else if (this.seconds >= (60 * 60)) {
			periodicity = Periodicity.TAPeriodicityHour;
			count = this.seconds / (60 * 60);
		} else if (this.seconds >= 60) {
			periodicity = Periodicity.TAPeriodicityMinute;
			count = this.seconds / 60;
		} else {
			periodicity = Periodicity.TAPeriodicitySecond;
			count = this.seconds;
		}    		
    }
    
	public Interval(int count, Periodicity periodicity) {
	    this.count = count;
		this.periodicity = periodicity;
		int s = count;
		
		// A month is 30.4368499 days, which is 2629743 seconds after the int cast, and the seconds
		// unit keeps s = count. The int products wrap for large counts: 69 years is 2177427894
		// seconds, which is more than Integer.MAX_VALUE.
		switch (periodicity) {
		case TAPeriodicityMinute:
			s = count * 60;
			break;
		case TAPeriodicityHour:
			s = count * (60 * 60);
			break;
		case TAPeriodicityDay:
			s = count * (24 * 60 * 60);
			break;
		case TAPeriodicityWeek:
			s = count * (7 * 24 * 60 * 60);
			break;
		case TAPeriodicityMonth:
			s = count * (int)(30.4368499 * 24 * 60 * 60);
			break;
		case TAPeriodicityYear:
			s = count * 31556926;
			break;
		}
		this.seconds = s;
	}
}
