/*
 * Writes debugging output to a given PrintStream. Maps print as one key-tab-value line per entry
 * and lists as one line per element, each framed by start and end marker lines. Single marker
 * strings go to standard error by default.
 */
package org.welmezo.pipeline.ide.architecture.util;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An utilities class for debugging purpose.
 */
public class DebugUtilities
{

	public static void printMap(PrintStream ps, Map map)
	{
		ps.println("Start of Map");
		// Entries come out in the map's own key-set order, so a Hashtable or HashMap prints in no
		// fixed order.
		for (Iterator iter = map.keySet().iterator(); iter.hasNext();)
		{
			Object key = iter.next();
			Object value = map.get(key);
			ps.println("" + key + "\t" + value + "");
		}
		ps.println("End of Map");
	}

	public static void printList(PrintStream ps, List list)
	{
		ps.println("Start of List");
		for (Iterator iter = list.iterator(); iter.hasNext();)
		{
			Object element = iter.next();
			ps.println("" + element + "");
		}
		ps.println("End of List");
	}

	public static void mark(PrintStream ps, String markStr)
	{
		ps.println(markStr);
	}

	/**
	 * Shortcut that sends the marker to System.err.
	 */
	public static void mark(String markStr)
	{
		mark(System.err, markStr);
	}

}
