/*
 * Logs each throwable at error level with its stack trace.
 */
package com.obmebex.babyutil.error;

import android.util.Log;

/**
 * Reports an error the app recovers from by logging it.
 */
public class ErrorReporter {
	public static void report(Throwable error) {
		// String.valueOf turns a null message into the text "null".
		Log.e("ErrorReporter", String.valueOf(error.getMessage()), error);
	}
}
