/*
 * Stores flat string properties and turns the keys under drummer.<job>. into a DrummerJob
 * annotation view, so a job can be described by properties rather than by a real annotation. The
 * view from getDrummerJob looks keys up only when an accessor is called, so properties added later
 * are seen. At, Every and cron settings come as arrays: each marker segment found by
 * getArrayMarkers yields one entry, and with no markers a single entry is read from the unmarked
 * keys. The nested builders extend the key prefix step by step, and getJobProperty adds the
 * drummer. prefix and returns null for absent keys.
 */
package com.telvetix.configuration;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.annotation.DrummerJob;
import com.telvetix.annotation.trigger.After;
import com.telvetix.annotation.trigger.At;
import com.telvetix.annotation.trigger.Before;
import com.telvetix.annotation.trigger.Every;
import com.telvetix.annotation.trigger.Range;
import com.telvetix.annotation.trigger.TimeZoneEnum;
import com.telvetix.container.ContainerElement;
import com.telvetix.dictionary.DictDefaultAfterValue;
import com.telvetix.dictionary.DictDefaultAtValue;
import com.telvetix.dictionary.DictDefaultBeforeValue;
import com.telvetix.dictionary.DictDefaultEveryValue;
import com.telvetix.dictionary.DictDefaultRangeValue;
import com.telvetix.parser.ParserDayOfWeekToCalendarDay;
import com.telvetix.parser.ParserString;
import com.telvetix.trigger.DummyTrigger;
import com.telvetix.trigger.base.DrumTrigger;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DrummerPropertyHolder extends HashMap<String, String> implements ContainerElement {

	/**
	 * Key segments; AT, EVERY, AFTER, BEFORE, SHIFT and CRON are also the reserved words that
	 * getArrayMarkers refuses to treat as array markers.
	 */
	public static final String DRUMMER_PROPERTY_PREFIX = "drummer.";
	public static final String AT = "at.";
	public static final String EVERY = "every.";
	public static final String AFTER = "after.";
	public static final String BEFORE = "before.";
	public static final String SHIFT = "shift.";
	public static final String CRON = "cron.";
	public static final String DOT = ".";
	/**
	 * Holder-wide values passed as defaults when a job has no matching key; no code in this class
	 * assigns them after initialisation.
	 */
	private int threads=0;
	private boolean clusterSingleExecution=false;
	private boolean onStartup=false;
	private boolean skipExecutionWhenPreviousJobIsRunning=false;
	private boolean cacheThreads=false;
	private static final long serialVersionUID = 1L;

	/**
	 * Copies each entry of map into this holder; a null map is ignored, and existing keys are
	 * overwritten by the incoming values.
	 */
	public void addProperties(Map<String,String> map){
		if(map==null){
			return;
		}
		for(String key:map.keySet()){
			put(key, map.get(key));
		}
	}
	
	/**
	 * name has no trailing dot; for job report, the view reads keys such as drummer.report.threads
	 * and drummer.report.at.hour.
	 */
	public DrummerJob getDrummerJob(final String name) {
		return new DrummerJob() {
			@Override
			public Class<? extends Annotation> annotationType() {
				return null;
			}

			@Override
			public Class<? extends DrumTrigger> trigger() {
				return DummyTrigger.class;
			}
			

			@Override
			public int threads() {
					// Reads drummer.<name>.threads and passes the threads field as the default.
					return ParserString.toSmallIntegerWithDefault(getJobProperty(name+DOT,"threads"),threads);
			}

			@Override
			public Range shift() {
				// Shift takes no markers: it is a single Range read from the
				// drummer.<name>.shift.* keys.
				return getCustomisedShift(name + DOT);
			}

			@Override
			public Every[] every() {
				// Markers are rescanned on every call, and the same marker set drives every(),
				// at() and cron(). A marker used only for at keys therefore still yields an Every
				// entry whose keys are all absent, and a null cron string.
				return getCustomisedEvery(name + DOT, getArrayMarkers(name));
			}

			@Override
			public At[] at() {
				return getCustomisedAt(name + DOT, getArrayMarkers(name));
			}
			
			@Override
			public boolean clusterSingleExecution() {
				// This is a constant false; no property is consulted.
				return false;
			}

			@Override
			public boolean onStartup() {
				return ParserString.toBooleanSmall(getJobProperty(name + DOT, "onStartup"), onStartup);
			}

			@Override
			public boolean skipExecutionWhenPreviousJobIsRunning() {
				return ParserString.toBooleanSmall(getJobProperty(name + DOT, "skipExecutionWhenPreviousJobIsRunning"), skipExecutionWhenPreviousJobIsRunning);
			}

			@Override
			public String name() {
				return name;
			}

			@Override
			public boolean cacheThreads() {
				return ParserString.toBooleanSmall(getJobProperty(name + DOT, "cacheThreads"), cacheThreads);
			}

			@Override
			public String[] cron() {
				return getCustomisedCron(name + DOT, getArrayMarkers(name));
			}
		
		};
	}

	/**
	 * name already ends with a dot. Without markers, the single element comes from
	 * drummer.<name>.cron; with markers, each element comes from drummer.<name>.<marker>.cron. An
	 * absent key gives a null element, so the array is never empty but may hold nulls.
	 */
	private String[] getCustomisedCron(String name, Set<String> arrays) {
		List<String> rv = new LinkedList<>();
		if (arrays.isEmpty()) {
			rv.add(getJobProperty( name, "cron"));
		} else {
			for (String arraykey : arrays) {
				rv.add(getJobProperty(
						name + arraykey + DOT, "cron"));
			}
		}	
		String[] dm=new String[rv.size()];
		for(int i=0;i<dm.length;i++){
			dm[i]=rv.get(i);
		}
		return dm;
	}

	/**
	 * Collects marker segments. For job report, the key drummer.report.morning.at.hour gives the
	 * marker morning. The key drummer.report.at.hour is skipped because at. is reserved, and
	 * drummer.report.threads is skipped because it has no second dot.
	 */
	private Set<String> getArrayMarkers(String name) {
		String propkey = DRUMMER_PROPERTY_PREFIX + name + DOT;
		Set<String> rv = new HashSet<>();
		for (String kk : this.keySet()) {
			if (kk.startsWith(propkey)) {
				// Removes the job prefix, leaving for example morning.at.hour.
				String keyrest = kk.replace(propkey, "");
				int dotposition = keyrest.indexOf(DOT);
				// Keys with no further dot are plain job settings such as threads, not markers.
				if (dotposition < 0) {
					continue;
				} else {
					String arraykey = keyrest.substring(0, dotposition);
					// Skips keys like drummer.report..at.hour, whose first segment is empty.
					if (arraykey == null || arraykey.trim().isEmpty()) {
						continue;
					}
					String withdot=arraykey+DOT;
					// The comparison adds the trailing dot, so a marker named atx is accepted
					// while at is rejected.
					if (!withdot.equals(EVERY) && !withdot.equals(AT) && !withdot.equals(AFTER) && !withdot.equals(BEFORE)
							&& !withdot.equals(CRON) && !withdot.equals(SHIFT)) {
						// The Set drops duplicates, so many keys under one marker yield one entry;
						// HashSet iteration order, not key order, decides the array order.
						rv.add(arraykey);
						continue;
					}
				}
			}
		}
		return rv;
	}

	/**
	 * Builds one At per marker, or a single one from the drummer.<name>.at.* keys when there are
	 * no markers, so the array is never empty.
	 */
	private At[] getCustomisedAt(String name, Set<String> arrays) {
		List<At> rv = new LinkedList<>();
		if (arrays.isEmpty()) {
			rv.add(getCustomisedAt(name));
		} else {
			for (String arraykey : arrays) {
				rv.add(getCustomisedAt(name + arraykey + DOT));
			}
		}
		At[] dm=new At[rv.size()];
		for(int i=0;i<dm.length;i++){
			dm[i]=rv.get(i);
		}
		return dm;
	}

	/**
	 * prefix is either <name>. or <name>.<marker>., and each field key is prefix + at. + field,
	 * for example report.morning.at.hour.
	 */
	private At getCustomisedAt(final String prefix) {
		return new At() {

			@Override
			public Class<? extends Annotation> annotationType() {
				return null;
			}

			@Override
			public int year() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + AT, "year"), DictDefaultAtValue.DEFAULT_YEAR);
			}

			@Override
			public int month() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + AT, "month"), DictDefaultAtValue.DEFAULT_MONTH);
			}

			@Override
			public int day() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + AT, "day"), DictDefaultAtValue.DEFAULT_DAY);
			}

			@Override
			public int hour() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + AT, "hour"), DictDefaultAtValue.DEFAULT_HOUR);
			}

			@Override
			public int minute() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + AT, "minute"),
						DictDefaultAtValue.DEFAULT_MINUTE);
			}

			@Override
			public int second() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + AT, "second"),
						DictDefaultAtValue.DEFAULT_SECOND);
			}

			@Override
			public DayOfWeek[] dayOfWeek() {
				// The key is lowercase dayofweek; a null result from the parser is replaced by
				// DEFAULT_DAYOFWEEK.
				DayOfWeek[] rv=ParserDayOfWeekToCalendarDay.toDrummerDayOfWeekArray(getJobProperty(prefix + AT, "dayofweek"));
				return rv==null?DictDefaultAtValue.DEFAULT_DAYOFWEEK:rv;
			}

			@Override
			public TimeZoneEnum timezone() {
				// No timezone key is read; the At default constant is always returned.
				return DictDefaultAtValue.DEFAULT_TIMEZONE;
			}

			@Override
			public Before before() {
				// Bounds nest under the at segment, for example drummer.report.at.before.hour and
				// drummer.report.at.after.hour.
				return getCustomisedBefore(prefix + AT);
			}

			@Override
			public After after() {
				return getCustomisedAfter(prefix + AT);
			}
		};
	}

	/**
	 * Builds one Every per marker, or a single one from the drummer.<name>.every.* keys, so the
	 * array is never empty.
	 */
	private Every[] getCustomisedEvery(String name, Set<String> arrays) {
		List<Every> rv = new LinkedList<>();
		if (arrays.isEmpty()) {
			rv.add(getCustomisedEvery(name));
		} else {
			for (String arraykey : arrays) {
				rv.add(getCustomisedEvery(name + arraykey + DOT));
			}
		}
		Every[] dm=new Every[rv.size()];
		for(int i=0;i<dm.length;i++){
			dm[i]=rv.get(i);
		}
		return dm;
	}

	/**
	 * Fields are read from prefix + every. + field, including the millisecond key spelled
	 * milisecond.
	 */
	private Every getCustomisedEvery(final String prefix) {
		return new Every() {

			@Override
			public Class<? extends Annotation> annotationType() {
				return null;
			}

			@Override
			public int day() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + EVERY, "day"), DictDefaultEveryValue.DEFAULT_DAY);

			}

			@Override
			public int hour() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + EVERY, "hour"), DictDefaultEveryValue.DEFAULT_HOUR);
			}

			@Override
			public int minute() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + EVERY, "minute"), DictDefaultEveryValue.DEFAULT_MINUTE);
			}

			@Override
			public int second() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + EVERY, "second"), DictDefaultEveryValue.DEFAULT_SECOND);
			}

			@Override
			public int milisecond() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + EVERY, "milisecond"), DictDefaultEveryValue.DEFAULT_MILISECOND);
			}

			@Override
			public Before before() {
				// Bounds for an Every entry live under every., for example
				// drummer.report.every.before.hour.
				return getCustomisedBefore(prefix + EVERY);
			}

			@Override
			public After after() {
				return getCustomisedAfter(prefix + EVERY);
			}
		};
	}

	/**
	 * Here after. is joined to the field name rather than to the prefix, but the concatenation
	 * still gives <prefix>after.<field>, the same layout that the Before builder reads.
	 */
	private After getCustomisedAfter(final String prefix) {
		return new After() {

			@Override
			public Class<? extends Annotation> annotationType() {
				return null;
			}

			@Override
			public int hour() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix, AFTER+"hour"),
						DictDefaultAfterValue.DEFAULT_HOUR);
			}

			@Override
			public int minute() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix, AFTER+"minute"),
						DictDefaultAfterValue.DEFAULT_MINUTE);
			}

			@Override
			public int second() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix, AFTER+"second"),
						DictDefaultAfterValue.DEFAULT_SECOND);
			}

			@Override
			public int year() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix, AFTER+"year"), DictDefaultAfterValue.DEFAULT_YEAR);
			}

			@Override
			public int month() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix, AFTER+"month"), DictDefaultAfterValue.DEFAULT_MONTH);
			}

			@Override
			public int day() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix, AFTER+"day"), DictDefaultAfterValue.DEFAULT_DAY);
			}

			@Override
			public DayOfWeek[] dayOfWeek() {
				DayOfWeek[] rv= ParserDayOfWeekToCalendarDay.toDrummerDayOfWeekArray(getJobProperty(prefix,AFTER+ "dayofweek"));
				return rv==null?DictDefaultAfterValue.DEFAULT_DAYOFWEEK:rv;
			}

			@Override
			public TimeZoneEnum timezone() {
				// The timezone is fixed to TimeZoneEnum.DEFAULT; there is no key for it.
				return TimeZoneEnum.DEFAULT;
			}
		};
	}

	/**
	 * Reads the <prefix>before.<field> keys; the literal before. equals the BEFORE constant, and
	 * the DictDefaultBeforeValue constants are passed as defaults.
	 */
	private Before getCustomisedBefore(final String prefix) {
		return new Before() {

			@Override
			public Class<? extends Annotation> annotationType() {
				return null;
			}

			@Override
			public int hour() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + "before.", "hour"),
						DictDefaultBeforeValue.DEFAULT_HOUR);
			}

			@Override
			public int minute() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + "before.", "minute"),
						DictDefaultBeforeValue.DEFAULT_MINUTE);
			}

			@Override
			public int second() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + "before.", "second"),
						DictDefaultBeforeValue.DEFAULT_SECOND);

			}

			@Override
			public int year() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + "before.", "year"), DictDefaultBeforeValue.DEFAULT_YEAR);
			}

			@Override
			public int month() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + "before.", "month"), DictDefaultBeforeValue.DEFAULT_MONTH);
			}

			@Override
			public int day() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix + "before.", "day"), DictDefaultBeforeValue.DEFAULT_DAY);
			}

			@Override
			public DayOfWeek[] dayOfWeek() {
				DayOfWeek[] rv= ParserDayOfWeekToCalendarDay.toDrummerDayOfWeekArray(getJobProperty(prefix + "before.", "dayofweek"));
				return rv==null?DictDefaultBeforeValue.DEFAULT_DAYOFWEEK:rv;
			}

			@Override
			public TimeZoneEnum timezone() {

				return TimeZoneEnum.DEFAULT;

			}

		};

	}
	
	/**
	 * Reads drummer.<name>.shift.<field> for day through millisecond; no markers or bounds apply.
	 */
	private Range getCustomisedShift(final String prefix) {
		return new Range() {

			@Override
			public Class<? extends Annotation> annotationType() {
				return null;
			}

			@Override
			public int day() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix, SHIFT+"day"), DictDefaultRangeValue.DEFAULT_DAY);
			}

			@Override
			public int hour() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix, SHIFT+"hour"), DictDefaultRangeValue.DEFAULT_HOUR);
			}

			@Override
			public int minute() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix, SHIFT+"minute"), DictDefaultRangeValue.DEFAULT_MINUTE);
			}

			@Override
			public int second() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix, SHIFT+"second"), DictDefaultRangeValue.DEFAULT_SECOND);
			}

			@Override
			public int milisecond() {
				return ParserString.toSmallIntegerWithDefault(getJobProperty(prefix, SHIFT+"milisecond"), DictDefaultRangeValue.DEFAULT_MILISECOND);
			}


		};

	}
	
	/**
	 * Builds drummer.<prefix><key>; for example, prefix report.at. with key hour looks up
	 * drummer.report.at.hour.
	 */
	private String getJobProperty(String prefix, String key) {
		String propkey = DRUMMER_PROPERTY_PREFIX + prefix + key;
		// An absent key returns null, which callers hand to the parsers together with their
		// default.
		if (!containsKey(propkey)) {
			return null;
		}
		return get(propkey);
	}

}
