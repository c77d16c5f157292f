/*
 * Passes every uncaught Throwable to ErrorReporter.report, which logs it; the thread it came from
 * is not used.
 */
package com.obmebex.babyutil.app;

import com.obmebex.babyutil.error.ErrorReporter;

/**
 * Handed to the analytics crash reporter; reports an uncaught exception through ErrorReporter.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		ErrorReporter.report(error);
	}
}
