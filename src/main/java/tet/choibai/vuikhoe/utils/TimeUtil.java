/*
 * Formats a duration given in seconds as a clock string.
 */
package tet.choibai.vuikhoe.utils;

public class TimeUtil {
	public TimeUtil() {
	}

	/**
	 * Splits the seconds into hours, minutes and seconds, each padded to two digits. Under one
	 * hour the hours are dropped: 125 gives 02:05, 45 gives 00:45, and 3725 gives 01:02:05.
	 */
	public static String formatTime(int time) {
		int ss, mm, hh;
		ss = time;
		mm = 0;
		hh = 0;
		if (time >= 3600) {
			hh = time / 3600;
			mm = (time - (hh * 60 * 60)) / 60;
			ss = time - (hh * 60 * 60) - (mm * 60);
		} else if (time >= 60) {
			mm = time / 60;
			ss = time - mm * 60;
		}
		String st_ss = ss + "";
		String st_mm = mm + "";
		String st_hh = hh + "";
		if (st_ss.length() == 0) {
			st_ss = "00";
		} else if (st_ss.length() == 1) {
			st_ss = "0" + st_ss;
		}

		if (st_mm.length() == 0) {
			st_mm = "00";
		} else if (st_mm.length() == 1) {
			st_mm = "0" + st_mm;
		}

		if (st_hh.length() == 0) {
			st_hh = "00";
		} else if (st_hh.length() == 1) {
			st_hh = "0" + st_hh;
		}

		String result = "";
		if (hh == 0 && mm == 0) {
			result = "00:" + st_ss;
		} else if (hh == 0) {
			result = st_mm + ":" + st_ss;
		} else {
			result = st_hh + ":" + st_mm + ":" + st_ss;
		}
		return result;
	}
}
