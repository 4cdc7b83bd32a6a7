package app.chart;

public final class PriceMath {
	public static float secondsBetween(org.a.a.b_2 startTime, org.a.a.b_2 currentTime) {
		float secs = Float.NaN;
		float sign = 1.0f;
		if (startTime != null && currentTime != null) {
			try {
				if (startTime.b(currentTime) < 0) {
					sign = -1.0f;
					org.a.a.b_2 tt;
					tt = startTime;
					startTime = currentTime;
					currentTime = tt;
				}
				org.a.a.b_2 newCurr = currentTime;
				
				secs = new org.a.a.r(newCurr, startTime).d() / 1000.0000f * sign;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return secs;
	}
	
	public static org.a.a.b_2 alignToInterval(org.a.a.b_2 start, Interval periodicityWorkInterval) {
		int v = (int)Math.ceil(periodicityWorkInterval.count);
		org.a.a.b_2 r;
		int k;
		int d;
		switch(periodicityWorkInterval.periodicity) {
		case TAPeriodicityMinute:
			{
				k = start.l() % v;
				if (k > 0) {
					r = start.l(-v + k);
				} else {
					r = start;
				}
			}
			break;
		case TAPeriodicityHour:
			{
				r = start.l(start.l()).m(start.m()).n(start.n());
				d = r.k();
				k = d % v;
				
				if (k > 0) {
					r = r.k(-v + k);
				}
			}
			break;
		case TAPeriodicityDay:
			{
				k = (start.i() - 1) % v;
				if (k > 0) {
					r = start.j(-v + k);
				} else {
					r = start;
				}
				if (start.j() > 1) {
					r = start.j(start.j() - 1);
				}
			}
			break;
		case TAPeriodicityWeek:
			{
				r = start;
				if (start.j() > 1) {
					r = start.j(start.j() - 1);
				}
			}
			break;
		case TAPeriodicityMonth:
			{
				k = (start.h() - 1) % v;
				if (k > 0) {
				    r = start.i(-v + k);
				} else {
					r = start;
				}
			}
			break;
		case TAPeriodicityYear:
			{
				d = start.f();
				k = d % v;
				if (k > 0) {
					r = start.h(-v + k);
				} else {
					r = start;
				}
			}
			break;
		default:
			{
				k = start.m() % v;
				if (k > 0) {
					r = start.m(-v + k);
				} else {
					r = start;
				}
			}
			break;
		}
        if (start.b(r) == 1)
            r = r.g(periodicityWorkInterval.seconds);
        return r;
	}
}
