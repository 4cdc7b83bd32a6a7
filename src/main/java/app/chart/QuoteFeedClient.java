/*
 * Client for a star-delimited text protocol. run reads each message and dispatches on the tags it
 * contains: an instrument list builds one TradingSession per new symbol in instruments, and a
 * login reply is answered through an Rc4Encoder keyed with decoded text. Login success starts the
 * Lifecycle, and anything else is parsed by handleData into PriceBars on a session's Granularity.
 * execute identifies the customer and asks for data newer than each stored bar. Outgoing text
 * waits in pendingMessages while activeConnection is null.
 */
package app.chart;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

public final class QuoteFeedClient extends NetworkTask implements Observer {
	public final int idle = 0;
	public final int active = 1;
	public HashMap instruments = new HashMap();
	private boolean instrumentsLoaded = false;
	private String loginMessage = "";
	/**
	 * Text held while activeConnection is null, kept in queue order until execute drains it.
	 */
	private LinkedList pendingMessages = new LinkedList();
	protected static String lineEnd;
	Lifecycle connection;
	/**
	 * Null until the first execute, which sends REQUEST ID and then creates an empty instance.
	 */
	Credentials credentials;
	
	static {
		lineEnd = "\r\n";
	}
	
	public QuoteFeedClient(Lifecycle c) {
		super();
		connection = c;
	}
	
	
	/**
	 * Expects the message to start with the 16-character *PLATFORM_LOGIN* tag, which substring(16)
	 * drops. Each comma-separated number minus 123, wrapped into 0..255, becomes one character:
	 * token 200 gives 77, and token 100 gives -23 + 256 = 233. Tokens that fail to parse are
	 * skipped. The result is kept in loginMessage for the later login-success step and keys the
	 * encryption of two fixed strings in the reply.
	 */
	private void handlePlatformLogin(String message) {
		message = message.substring(16);

		StringTokenizer stMessage = new StringTokenizer(message, ",");
		StringBuffer sbNewLoginMess = new StringBuffer();

		while (stMessage.hasMoreTokens())
		{
			try
			{
				int asc = Integer.parseInt(stMessage.nextToken());
				asc = asc - 123;
				if (asc < 0)
				{
					asc = 256 + asc;
				}
				sbNewLoginMess.append((char)asc);
			}
			catch(Exception e)
			{
			}
		}

		loginMessage = sbNewLoginMess.toString();
		
		Rc4Encoder rc4 = new Rc4Encoder();
		rc4.setKey(loginMessage);
		String msg = "*PLATFORM_LOGIN*";
		msg = msg + rc4.encrypt("mF") + "*" + rc4.encrypt("") + "*0*";
		send(msg);
	}
	
	private void handleData(String encoded) {
		if (CacheHolder.instance == null) {
			CacheHolder.instance = new CacheHolder();
			CacheHolder.instance.index = 1024;
		}
		HashMap instruments = this.instruments;		
		// Default price scale, replaced by the session's weight once a T record names a known
		// instrument.
		int weight = 4;
		
		// date and granularity live only for this call, so relative records need an earlier T
		// record in the same message and are skipped until one appears.
		Date date = null;
		Granularity granularity = null;
		
        if (encoded.startsWith("*DATA_END*")) {
			// The delimiters *, - and | split *DATA_END*ABC*3* into DATA_END, ABC and 3; the
			// instrument must already be in instruments.
			StringTokenizer st = new StringTokenizer(encoded, "*-|");
			st.nextToken();
			String instrument = st.nextToken();
			int gran = Integer.parseInt(st.nextToken());
			
			TradingSession ts = (TradingSession)instruments.get(instrument);
			Layout l = new Layout();
			l.selectedIndex = 0;
			l.owner = ts;
			l.dropIndex = gran;
			ts.mode = l;
			// setChanged has to come before notifyObservers, or no observer is called; the
			// granularity is marked ready before observers run.
			ts.setChanged();
			ts.getGranularity(gran).ready = true;
			ts.notifyObservers(l);
		} else if (encoded.startsWith("*DATA_UPDATE*")) {
			StringTokenizer st = new StringTokenizer(encoded, "*-|");
			st.nextToken();
			String instrument = st.nextToken();
			int gran = Integer.parseInt(st.nextToken());
			
			TradingSession ts = (TradingSession)instruments.get(instrument);
			Layout l = new Layout();
			l.selectedIndex = 3;
			Granularity g = ts.getGranularity(gran);
			l.granularity = g;
			g.ready = true;
			g.setChanged();
			g.notifyObservers(l);
		} else {
			
			// The second character decides how start dates are set: 'U' uses setStartDateLocal,
			// and anything else uses setStartDate.
			char mode = encoded.charAt(1);
			StringTokenizer dps = new StringTokenizer(encoded, ";");
			PriceBar pb;

			while(dps.hasMoreTokens()) {
				String encodedPrice = dps.nextToken();
				if (encodedPrice.startsWith("*DATA_START*")) {
					break;
				}
				
				// A record is prefix|open+high-low+close|volume|last. A missing delimiter makes
				// indexOf return -1 and the array copy throw, which ends this message's remaining
				// records.
				int indexTimeEnd = encodedPrice.indexOf('|', 0);
				
				String indexedGran = encodedPrice.substring(0, indexTimeEnd);

		        char [] carredDps = encodedPrice.toCharArray();
		        
		        char [] carredDPOpen;
		        int priceSegmentEndContent;
		        priceSegmentEndContent = encodedPrice.indexOf('+', indexTimeEnd + 1);
		        carredDPOpen = new char[priceSegmentEndContent - indexTimeEnd - 1];
		        System.arraycopy(carredDps, indexTimeEnd + 1, carredDPOpen, 0, priceSegmentEndContent - indexTimeEnd - 1);
		        
		        char [] carredDPHigh = null;
		        int priceSegmentEndHigh;
		        priceSegmentEndHigh = encodedPrice.indexOf('-', priceSegmentEndContent + 1);
		        carredDPHigh = new char[priceSegmentEndHigh - priceSegmentEndContent - 1];
		        System.arraycopy(carredDps, priceSegmentEndContent + 1, carredDPHigh, 0, priceSegmentEndHigh - priceSegmentEndContent - 1);
		        
		        char [] carredDPLow = null;
		        int priceSegmentEndLow;
		        priceSegmentEndLow = encodedPrice.indexOf('+', priceSegmentEndHigh + 1);
		        carredDPLow = new char[priceSegmentEndLow - priceSegmentEndHigh - 1];
		        System.arraycopy(carredDps, priceSegmentEndHigh + 1, carredDPLow, 0, priceSegmentEndLow - priceSegmentEndHigh - 1);
		        
		        char [] carredDPClose = null;
		        int priceSegmentEndClose;
		        priceSegmentEndClose = encodedPrice.indexOf('|', priceSegmentEndLow + 1);
		        carredDPClose = new char[priceSegmentEndClose - priceSegmentEndLow - 1];
		        System.arraycopy(carredDps, priceSegmentEndLow + 1, carredDPClose, 0, priceSegmentEndClose - priceSegmentEndLow - 1);
		        
		        char [] carredDPVolume = null;
		        int volumeEnd;
		        volumeEnd = encodedPrice.indexOf('|', priceSegmentEndClose + 1);
		        carredDPVolume = new char[volumeEnd - priceSegmentEndClose - 1];
		        System.arraycopy(carredDps, priceSegmentEndClose + 1, carredDPVolume, 0, volumeEnd - priceSegmentEndClose - 1);
		        
		        char [] carredDPLast = null;
		        carredDPLast = new char[carredDps.length - volumeEnd - 1];
		        System.arraycopy(carredDps, volumeEnd + 1, carredDPLast, 0, carredDps.length - volumeEnd - 1);

		        long open = ParseUtil.parseLong(carredDPOpen);
		        long high = ParseUtil.parseLong(carredDPHigh);
		        long low = ParseUtil.parseLong(carredDPLow);
		        long close = ParseUtil.parseLong(carredDPClose);
		        long volume = ParseUtil.parseLong(carredDPVolume);
		        long last = ParseUtil.parseLong(carredDPLast);
		        
		        
		        if (indexedGran.charAt(0) == 'T') { // T indicates the start of a time series
		        	// A T prefix reads T?symbol>gran>date: the symbol starts at index 2 and ends
		        	// at the first '>', the code lies between the two '>', and the date runs to
		        	// the first '|'.
		        	TradingSession s = (TradingSession)instruments.get(encodedPrice.substring(2, indexedGran.indexOf('>', 0)));
		        	int indexGranStart = indexedGran.indexOf('>', 0) + 1;
		        	int indexGranEnd = indexedGran.indexOf('>', indexGranStart) + 1;
					
		        	char [] carredPlatformGran = null;
		        	carredPlatformGran = new char[indexGranEnd - indexGranStart - 1];
		        	System.arraycopy(carredDps, indexGranStart, carredPlatformGran, 0, indexGranEnd - indexGranStart - 1);
		        	
		        	int platformGran = (int)ParseUtil.parseNumber(carredPlatformGran);

		        	// An unknown symbol clears granularity, so the relative records that follow it
		        	// are dropped as well.
		        	if (s == null) {
		        		granularity = null;
		        		continue;
		        	}
		        	weight = s.weight;
					
		        	char [] carredDate = new char[indexTimeEnd - indexGranEnd];
		        	System.arraycopy(carredDps, indexGranEnd, carredDate, 0, indexTimeEnd - indexGranEnd);
		        	date = ParseUtil.parseDate(carredDate);
		        	
		        	granularity = s.getGranularity(platformGran);
	        		// The granularity stays not ready until a DATA_END or DATA_UPDATE message for
	        		// it arrives.
	        		granularity.ready = false;
				}
		        else { // its minutes from date of previous T constant
		        	if (granularity == null) {
		        		continue;
		        	}
		        	// Offsets build on the previous record's date: T at 10:00 followed by 5 and 5
		        	// gives 10:05 and then 10:10. The 60000L keeps the product in long.
		        	int minutes = Integer.parseInt(indexedGran);
		        	long t = date.getTime();
		        	date = new Date(t + (minutes * 60000L));
		        }
		        
		        double e = 1;
		        for(int s=0;s<weight;s++)
		        	e = e * 10;
		        
		        double dbldpOpen = (double) open / e;
		        double dbldpHigh = (double) high / e;
		        double dbldpLow = (double) low / e;
		        double dbldpClose = (double) close / e;
		        double dbldpLast = (double) last / e;

		        // Only open is absolute; high is an offset above open, low is below high, and
		        // close and last are above low. With weight 4, the values 12345, 20, 50, 10 and 30
		        // give 1.2345, 1.2365, 1.2315, 1.2325 and 1.2345.
		        dbldpHigh = dbldpOpen + dbldpHigh;
		        dbldpLow = dbldpHigh - dbldpLow;
		        dbldpClose = dbldpLow + dbldpClose;
		        dbldpLast = dbldpLow + dbldpLast;
		        
		        pb = new PriceBar();
		        if (mode == 'U') {
		        	pb.setStartDateLocal(date);
		        } else {
		        	pb.setStartDate(date);
		        }
		        pb.open = dbldpOpen;
		        pb.high = dbldpHigh;
		        pb.low = dbldpLow;
		        pb.close = dbldpClose;
		        pb.volume = volume;
		        pb.last = dbldpLast;
		        // value starts at 0 on a new bar, so it becomes last times volume, unless last is
		        // below low, in which case the high-low midpoint is used.
		        if (pb.last < pb.low) {
		        	pb.value = ((pb.high + pb.low) / 2) * pb.volume;
		        }
		        else {
		        	pb.value += (pb.last * pb.volume);
		        }
		        // The end date is set only when the granularity accepts the bar, by advancing a
		        // calendar one step from the start date.
		        if (granularity.addPoint(pb)) {
		        	Calendar gc = Calendar.getInstance();
		            gc.setTime(pb.getStartDate());
		            granularity.advance(gc);
		            pb.setEndDate(gc.getTime());
				}
			}
		}
	}
	
	@Override
	public final void execute() {
		started = true;
		sendLine("*" + ParseUtil.commandPrefix + "RETRIEVE ALL*");
		String msg;
		ObjectList messages = new ObjectList((byte)0);
		
		if (credentials == null) {
			msg = "*REQUEST ID*";
			credentials = new Credentials();
		} else if (credentials.accountName != null && credentials.accountKey != null) {
			msg = "*REG CUSTOMER ID*";
			
			msg = msg + credentials.customerId + "*";
			msg = msg + credentials.accountKey + "*";
			msg = msg + credentials.accountName + "*";
		} else {
			msg = "*CUSTOMER ID*";
			msg = msg + credentials.customerId + "*";
		}

		messages.add(msg);
		for (int i = 0; i < messages.size(); i++) {
			send((String)messages.get(i));
		}		
		
		// For granularity codes 1 to 8 that already hold points, this asks for data after the last
		// point's start time, given in epoch milliseconds.
		Iterator i = instruments.keySet().iterator();
		while(i.hasNext()){
			String name = (String)i.next();
			TradingSession s = (TradingSession)instruments.get(name);
			for( int cv = 1; cv <= 8; cv ++ ){
				Granularity arr = s.getGranularity(cv);
				if (arr.points.size() > 0) {
					long l = ((DataPoint)arr.points.getLast()).getStartDate().getTime();
					sendLine("*GET ALL DATA*" + name + "*" + cv + "*" + l + "*");
				}
			}
		}
		// Queued text is sent in insertion order, after anything this call already sent directly.
		while (pendingMessages.size() > 0) {
			String m = (String)pendingMessages.removeFirst();
			activeConnection.send(m);
		}
	}
	
	/**
	 * lineEnd is appended only to queued text; a live connection gets the string as given, and
	 * send never appends it.
	 */
	public final void sendLine(String s) {
		if (activeConnection != null) {
			activeConnection.send(s);
		} else {
			pendingMessages.add(s + lineEnd);
		}
	}

	@Override
	public final void send(String s) {
		if (activeConnection != null) {
			activeConnection.send(s);
		} else {
			pendingMessages.add(s);
		}
	}
	
	@Override
	public final void run() {
		String data;
		while (isConnected()) {
			try {
				data = receive().trim();
				
				if (data.contains("*INSTRUMENT")) {
					if (data.startsWith("*INSTRUMENT_START*")) {
						// start is the star that closes *INSTRUMENT_START*. Comma-ended records
						// follow until the remainder is exactly *INSTRUMENT_END*.
						int start = data.indexOf("*", 1);
						String dataSub = data.substring(start+1);
							
						while(!dataSub.equals("*INSTRUMENT_END*")) {
							// A record holds eleven '|'-ended fields, from symbol through enabled,
							// then code=count| pairs. For example,
							// ABC|4|0|0|0|1|1|false|1|0|1|1=500| gives weight 4, enabled true and
							// intervals {1=500}.
							String instrument = dataSub.substring(0, dataSub.indexOf(","));
							
							String symbol = instrument.substring(0, instrument.indexOf("|"));
							instrument = instrument.substring(instrument.indexOf("|") + 1);
							
							int weight = Integer.parseInt(instrument.substring(0, instrument.indexOf("|")));
							instrument = instrument.substring(instrument.indexOf("|") + 1);
							
							int tickType = Integer.parseInt(instrument.substring(0, instrument.indexOf("|")));		
							instrument = instrument.substring(instrument.indexOf("|") + 1);
							
							int icHigh = Integer.parseInt(instrument.substring(0, instrument.indexOf("|")));		
							instrument = instrument.substring(instrument.indexOf("|") + 1);
							
							int icLow = Integer.parseInt(instrument.substring(0, instrument.indexOf("|")));		
							instrument = instrument.substring(instrument.indexOf("|") + 1);
							
							int tickVal = Integer.parseInt(instrument.substring(0, instrument.indexOf("|")));		
							instrument = instrument.substring(instrument.indexOf("|") + 1);
							
							int contractVal = Integer.parseInt(instrument.substring(0, instrument.indexOf("|")));		
							instrument = instrument.substring(instrument.indexOf("|") + 1);
							
							boolean dom = Boolean.parseBoolean(instrument.substring(0, instrument.indexOf("|")));		
							instrument = instrument.substring(instrument.indexOf("|") + 1);
							
							int timeFrame = Integer.parseInt(instrument.substring(0, instrument.indexOf("|")));		
							instrument = instrument.substring(instrument.indexOf("|") + 1);
							
							int index = Integer.parseInt(instrument.substring(0, instrument.indexOf("|")));
							instrument = instrument.substring(instrument.indexOf("|") + 1);
							
							int enabled = Integer.parseInt(instrument.substring(0, instrument.indexOf("|")));
							instrument = instrument.substring(instrument.indexOf("|") + 1);
							
							HashMap platformGranularitiesInitialHits = new HashMap();
							// Each count is kept as text on the session and also in the shared
							// KeyValueMap, keyed by code and then by symbol.
							while (!instrument.trim().equals("")) {
								int lastOfStructInstrument = instrument.indexOf("|");
								String pigi = instrument.substring(0, lastOfStructInstrument);
								
								int lastOfCount = pigi.indexOf("=");
								String granularityCode = pigi.substring(0, lastOfCount);
								String count = pigi.substring(lastOfCount+1);
								
								platformGranularitiesInitialHits.put(granularityCode, count);
								if (KeyValueMap.instance == null) {
									KeyValueMap.instance = new KeyValueMap();
								}
								KeyValueMap kvm = KeyValueMap.instance;
								if (!kvm.values.containsKey(granularityCode)) {
									kvm.values.put(granularityCode, new HashMap());
								}
								((HashMap)kvm.values.get(granularityCode)).put(symbol, count);
								instrument = instrument.substring(lastOfStructInstrument + 1);
							}
							TradingSession ts = new TradingSession(symbol, weight, tickType, icHigh, icLow, tickVal, contractVal, dom, timeFrame);
							if (enabled == 1) {
								ts.enabled = true;
							} else {
								ts.enabled = false;
							}
							ts.intervals = platformGranularitiesInitialHits;
							ts.index = index;
							dataSub = dataSub.substring(dataSub.indexOf(",") + 1);
							// A repeated symbol keeps its first session, though the new counts
							// have already overwritten the KeyValueMap entries.
							if (!instruments.containsKey(symbol)) {
								instruments.put(symbol, ts);
								ts.addObserver(this);
							}
						}
						instrumentsLoaded = true;
					}
				} else if (data.contains("*PLATFORM_LOGIN*")) {
					handlePlatformLogin(data);
				} else if (data.contains("*PLATFORM_FAIL_LOGIN*") || data.contains("*ACCOUNT_EXPIRY*") || data.contains("*VERSION*") || 
						   data.contains("*LANGUAGE_START") || data.contains("*NEW CUSTOMER") || data.contains("*SUC_LOGIN")) {
					// ignored
				}
				
				/* Platform Login ok. Go onto the next step from here. */
				else if (data.contains("*SUC_PLATFORM_LOGIN")) {
					// The user name lies between the tag's closing star and the final character,
					// so *SUC_PLATFORM_LOGIN*abc* gives abc. It is decoded with loginMessage, so
					// the PLATFORM_LOGIN reply must be handled first.
					int startUserName = data.indexOf('*', 1); // skip the first *
					int endUserName = data.length() - 1; // take out the last *
					String userName = data.substring(startUserName + 1, endUserName);
					Calendar userExpiryDate = null;

					String plain[];
					plain = ParseUtil.decode(loginMessage, userName);
					if (plain[0] != null) {
						userExpiryDate = Calendar.getInstance();
						userExpiryDate.add(Calendar.MINUTE, userExpiryDate.getTime().getTimezoneOffset());
					}
					connection.start();
				} else if (data.contains("*REG_SUC*")) {
					// ignored
				} else if (data.contains("*REG_FAIL*")) {
					// ignored
				} else if (data.contains("*DELETE PROFILE*")) {
					// ignored
				} else if (data.contains("*EXPIRE_LOGIN*")) {
					// ignored
				} else if (data.contains("*EXIT")) {
					// ignored
				} else if (data.contains("*WAITING")) {
					// ignored
				} else if (data.contains("*DATA_START")) {
					handleData(data);
				} else if (data.contains("*DATA_END")) {
					handleData(data);
					connection.stop();
				} else {
					handleData(data);
				}
			} catch (Exception ioe) {
				ioe.printStackTrace();
			}
		}
	}

	/**
	 * Sessions register this client as an observer, but their notifications have no effect here.
	 */
	@Override
	public final void update(Observable o, Object arg) {
	}
}
