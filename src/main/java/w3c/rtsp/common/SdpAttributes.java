/*
 * Stores SDP attributes as a map from name to an array of values, where an empty array marks a
 * flag that has no value. addAttribute appends a value to a name's array, addFlag replaces the
 * array with a shared empty one, and dump writes one a= line per value. Hashtable key order is
 * unspecified, so names can be written in a different order from the one they were added in.
 */
package w3c.rtsp.common;

import java.util.Enumeration;
import java.util.Hashtable;

class SdpAttributes
{
	private static final String[] zeroarray = new String[0];
	
	public SdpAttributes()
	{
		super();
	}
	
	Hashtable attrs = new Hashtable(5);
	
	void dump(StringBuffer buffer)
	{
		if (attrs == null) return;
		
		for (Enumeration e = attrs.keys() ; e.hasMoreElements() ;)
		{
			String name = (String)e.nextElement();
			String vals[] = (String[])attrs.get(name);
			
			if (vals.length == 0)
			{
				buffer.append("a=");
				buffer.append(name);
				buffer.append('\n');
				continue;
			}	
			
			for (int i = 0 ; i < vals.length ; i++)
			{
				buffer.append("a=");
				buffer.append(name);
				buffer.append(':');
				buffer.append(vals[i]);
				buffer.append('\n');
			}
		}
	}

	/**
	 * Copies the old values into an array one longer, so values keep their arrival order: adding
	 * "x" then "y" under one name stores {"x","y"}.
	 */
	void addAttribute(String key , String value)
	{ 	System.out.println("\nKEY :"+key+" VAL :"+value);
		String newVals[] = null , vals[] = null;
		
		if (attrs == null)
			attrs = new Hashtable(11);
		else
			vals = (String[])attrs.get(key);
		
		if (vals != null)
		{	
			newVals = new String[vals.length+1];
			System.arraycopy(vals , 0 , newVals , 0 , vals.length);
			newVals[vals.length] = value;
		}
		else
		{	
			newVals = new String[1];
			newVals[0] = value;
		}
		attrs.put(key , newVals);
	}
	
	void addFlag(String key)
	{
		if (attrs == null)
			attrs = new Hashtable(11);
					
		attrs.put(key , zeroarray);
	}
	
	String[] getValues(String key)
	{
		if (attrs != null)
			return ((String[])attrs.get(key));
		else return (null);
	}
	
	/**
	 * Returns the first value, "" for a flag, or null when the name is absent.
	 */
	String getValue(String key)
	{
		if (attrs != null)
		{
			String vals[] = (String[])attrs.get(key);
			
			if (vals != null)
			{
				if (vals.length == 0)
					return ("");
				else	return (vals[0]);
			}
			else	return (null);
		}
		else	return (null);
	}	

	public void removeAttribute(String key)
	{
		if (attrs != null)
			attrs.remove(key);
	}
	
	/**
	 * Returns "a=name:value" for the first enumerated name only, and "" when that name is a flag
	 * or the map is empty.
	 */
	public String toString()
	{
		for (Enumeration e = attrs.keys() ; e.hasMoreElements() ;)
		{
			String name = (String)e.nextElement();
			String vals[] = (String[])attrs.get(name);
			
			if (vals.length == 0) return (new String(""));
			
			return (new String("a="+name+":"+vals[0]));
			
		}
	return (new String(""));
	}
}
