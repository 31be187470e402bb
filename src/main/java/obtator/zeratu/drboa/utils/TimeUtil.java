/*
 * Formats a count of seconds as mm:ss, or as hh:mm:ss from one hour up, with each part zero-padded
 * to two digits.
 */
package obtator.zeratu.drboa.utils;

public class TimeUtil {

	public static String formatTime(int time) {
		int hh = 0, mm = 0, ss = 0;
		if (time >= 60 * 60) {
			hh = time / (60 * 60);
			mm = (time - hh * 60 * 60) / 60;
			ss = time - hh * 60 * 60 - mm * 60;
		} else if (time >= 60) {
			mm = time / 60;
			ss = time - mm * 60;
		} else {
			ss = time;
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
		// For example, 3725 gives 1, 2 and 5, so "01:02:05", while 45 gives "00:45". Hours above
		// 99 keep all their digits.
		if (hh == 0 && mm == 0) {
			return "00:"+st_ss;
		} else if (hh == 0) {
			return st_mm + ":" + st_ss;
		} else {
			return st_hh + ":" + st_mm + ":" + st_ss;
		}
	}
}
