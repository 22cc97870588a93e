/*
 * Runs one command as a separate process, drains its standard output and waits for it to exit.
 */
package com.solvatro.midwareproxy.screen.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShellUtils {
	/**
	 * 执行命令,注意执行这个方法外面要 try catch 一下
	 */
	public static void execCommand(String command) throws IOException {
		Runtime runtime = Runtime.getRuntime();
		Process proc = runtime.exec(command);
		InputStream inputstream = proc.getInputStream();
		InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
		BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
		String line = "";
		StringBuilder sb = new StringBuilder(line);
		// Reading the output to the end before waitFor keeps the child process from stalling on a
		// full pipe.
		while ((line = bufferedreader.readLine()) != null) {
			sb.append(line);
			sb.append('\n');
		}
		try {
			// A nonzero exit code or an interrupt is only printed to standard error and never
			// thrown.
			if (proc.waitFor() != 0) {
				System.err.println("exit value = " + proc.exitValue());
			}
		} catch (InterruptedException e) {
			System.err.println(e);
		}
	}
}
