package w3c.rtsp.common;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** /classe Date */
public class RtspDate
{
	public String weekday;
	public String GMTDate;

	/**
	* Constructeur par defaut
	*/
	public RtspDate()
	{
	}

	/**
	* Constructeur à partir d'un objet date
	*/
	public RtspDate(Date date)
	{
		weekday=whatDayWeek(date);
		// Both parts are taken in GMT, so the weekday always matches the date.
		GMTDate=date.toGMTString();	
	}
	public RtspDate(String date)
	{
		if(date!=null)
		{
			// Expects the form "Sun, ..." or "Sun,...": the first three characters become the
			// weekday and everything from index 4 on becomes the date, so a string under 4
			// characters throws.
			weekday=date.substring(0,3);
			GMTDate=date.substring(4);
		}
	}

	/**
	* Retourne le jour de la semaine
	* 
	* @return String(chaine) representant la repartition des jours sur une semaine commencant par Dimanche
	*
	*/
	public String whatDayWeek(Date date)
	{
		// The day is counted in GMT from 0 for Sunday, so 3 gives "Wed"; any other value gives null.
		Calendar gmt=Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		gmt.setTime(date);
		switch(gmt.get(Calendar.DAY_OF_WEEK)-1)
		{
			case 0 : return "Sun";
			case 1 : return "Mon";
			case 2 : return "Tue";
			case 3 : return "Wed";
			case 4 : return "Thu";
			case 5 : return "Fri";
			case 6 : return "Sat";
			default : return null;	
		}

	}

	/**
	* to string method
	*/
	public String toString()
	{
		// Also prints to standard output every time toString is called.
		System.out.println("\nDATE:"+weekday+GMTDate);
		return new String("Date: "+weekday+","+GMTDate);
	}
	

	/**
	* Fonction de test
	*/
	public static void main(String argv[])
	{
		RtspDate date=new RtspDate(new Date());
		System.out.println("\nDate : "+date.weekday+", "+date.GMTDate);
	}

}
