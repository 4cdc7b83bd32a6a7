/*
 * Routes events to handlers registered per event type and key, and holds queued jobs back until no
 * dispatch is running. subscribe builds a two-level map from type to key to a list of handlers.
 * dispatch reads only the list stored under a null key and runs its handlers front to back. It
 * keeps going when a handler throws.
 */
package app.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public class EventBus
{

	private final boolean reverseOrder;
	private final Map subscribers = new HashMap();
	ArrayList pending;
	int dispatchDepth = 0;

	public EventBus()
	{
		this((byte)0);
	}

	EventBus(final byte mode)
	{
		reverseOrder = false;
	}

	/**
	 * Jobs run in list order. The list is dropped even if a job throws, and that exception then
	 * leaves dispatch.
	 */
	private void flushPending()
	{
		if (pending != null)
		{
			try
			{
				for (final Object job : pending)
				{
					((Runnable)job).run();
				}
			}
			finally
			{
				pending = null;
			}
			pending = null;
		}
	}

	final void dispatch(final Event event)
	{
		try
		{
			Set errors = null;
			// The depth counter lets a dispatch nested inside a handler skip the flush; only the
			// outermost call runs pending jobs, on its way out.
			dispatchDepth++;
			final EventType eventType = event.type();
			final Map handlers = (Map)subscribers.get(eventType);
			List list;
			if (handlers == null)
			{
				list = Collections.emptyList();
			} else
			{
				list = (List)handlers.get(null);
				if (list == null)
				{
					list = Collections.emptyList();
				}
			}
			final ListIterator listiterator;
			if (reverseOrder)
			{
				listiterator = list.listIterator(list.size());
			} else
			{
				listiterator = list.listIterator();
			}
			while (true)
			{
				if (reverseOrder && !listiterator.hasPrevious())
				{
					continue;
				}
				if (!listiterator.hasNext())
				{
					// Collected failures are printed only after the last handler has run, and
					// dispatch then returns normally.
					if (errors != null)
					{
						for (final Object error : errors)
						{
							((Throwable)error).printStackTrace();
						}
					}
					break;
				}
				final EventHandler callback = (EventHandler)(reverseOrder ? listiterator.previous() : listiterator.next());
				try
				{
					event.dispatchTo(callback);
				}
				catch (final Throwable throwable)
				{
					// collected so that one failing subscriber does not stop the others
					if (errors == null)
					{
						errors = new HashSet();
					}
					errors.add(throwable);
				}
			}
		}
		finally
		{
			dispatchDepth--;
			if (dispatchDepth == 0)
			{
				flushPending();
			}
		}
	}

	/**
	 * Handlers for the same type and key are appended, so a duplicate registration is kept, not
	 * merged.
	 */
	final void subscribe(final EventType eventType, final Object key, final EventHandler callback)
	{
		Map map = (Map)subscribers.get(eventType);
		if (map == null)
		{
			map = new HashMap();
			subscribers.put(eventType, map);
		}
		List list = (List)map.get(key);
		if (list == null)
		{
			list = new ArrayList();
			map.put(key, list);
		}
		list.add(callback);
	}
}
