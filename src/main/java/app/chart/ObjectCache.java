package app.chart;

import java.util.HashMap;
import java.util.Map;

// A cache for objects that require custom initialization
public abstract class ObjectCache {
   
   /**
    * The cache is keyed first by a string key and then by a number. Entries are never removed.
    */
   private Map cache = new HashMap(); // 2 levels: Map<String, Map<Integer, ChartSeriesBase>>

   public abstract void initObject(final ChartSeriesBase s, final String key, final int dumbNumber);

   public final ChartSeriesBase getOrCreate(final String key, final int number) {
      // objects are looked up first by key, then by number
      Map map = (Map)cache.get(key);
      if (map == null) {
         map = new HashMap();
         cache.put(key, map);
      }
      ChartSeriesBase s = (ChartSeriesBase)map.get(number);
      if (s == null) {
         // A missing entry is always created as a MinuteRounder, with its title set to the key,
         // before initObject runs on it.
         s = new MinuteRounder();
         s.title = key;
         initObject(s, key, number);
         // Objects are cached only after initObject returns, so if it throws, nothing is stored.
         map.put(number, s);
      }
      return s;
   }
}
