/*
 * Splits a TextView's text into newline-separated paragraphs and logs each one's width, measured
 * with one shared Paint; the view itself is left unchanged.
 */
package util;

import android.graphics.Paint;
import android.util.Log;
import android.widget.TextView;

public class diavoljustify {

	static final float COMPLEXITY = 5.12f;

	/**
	 * This is a default Paint, not the view's own, so widths use the default text size.
	 */
	static final Paint p = new Paint();

	private static String texto;
	private static String[] parrafo;
	final static String SYSTEM_NEWLINE = "\n";

	// Logs the measured width of each paragraph of the view's text
	public static void justifyText(TextView tv, float origWidth)
	{
		texto =  tv.getText().toString();
		// String.split drops trailing empty strings, so blank lines at the end get no log entry.
		parrafo = texto.split(SYSTEM_NEWLINE);
		float ancho=0;
		for(int i=0; i < parrafo.length; i++)
		{	ancho =p.measureText(parrafo[i]);
		Log.i("diavolo","parrafo "+(i+1)+" :"+ancho+parrafo[i]);
		}
	}
}
