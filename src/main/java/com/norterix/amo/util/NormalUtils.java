/*
 * Static display helpers that keep no state. They build relative-time labels from string
 * resources, map a country code to an English country name or to a prompt string, get a language's
 * display name, and parse a list of language and country entries from a JSON string resource with
 * Gson. getLanguageCountries only passes the application context from AppBase to
 * parseLanguageCountries.
 */
package com.norterix.amo.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterix.amo.R;
import com.norterix.amo.model.retrofit.languagechoose.LanguageCountry;
import com.prilelor.base.AppBase;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

public abstract class NormalUtils {

	/**
	 * Picks the first span the elapsed time fits: under a minute, minutes, hours, days, 30-day
	 * months or 360-day years. It appends the truncated count, a space, and one of two strings
	 * chosen by whether the count is above 1. A sentTime in the future gives a negative difference
	 * and falls into the first span.
	 */
	public static String formatTime(Context context, long sentTime) {
		StringBuffer stringBuffer = new StringBuffer();
		long currentTime = Calendar.getInstance().getTimeInMillis();

		if ( (currentTime - sentTime) < 60 * 1000) {
			stringBuffer.append(context.getString(R.string.L));
		} else if ( (currentTime - sentTime) >= 60 * 1000 && (currentTime - sentTime) < 60 * 60 * 1000) {
			// Example: a message 90 seconds old gives 90000 ms, which yields minutes = 1 and so
			// the string used for a count of 1.
			int minutes = (int) ( (currentTime - sentTime) / (60 * 1000));
			stringBuffer.append(minutes + " ");

			if (minutes > 1) {
				stringBuffer.append(context.getString(R.string.N));
			} else {
				stringBuffer.append(context.getString(R.string.M));
			}
		} else if ( (currentTime - sentTime) >= 60 * 60 * 1000 && (currentTime - sentTime) < 24 * 60 * 60 * 1000) {
			int hours = (int) ( (currentTime - sentTime) / (60 * 60 * 1000));
			stringBuffer.append(hours + " ");

			if (hours > 1) {
				stringBuffer.append(context.getString(R.string.K));
			} else {
				stringBuffer.append(context.getString(R.string.J));
			}
		} else if ( (currentTime - sentTime) >= 24 * 60 * 60 * 1000 && (currentTime - sentTime) < 30 * 24 * 60 * 60 * 1000L) {
			int days = (int) ( (currentTime - sentTime) / (24 * 60 * 60 * 1000));
			stringBuffer.append(days + " ");

			if (days > 1) {
				stringBuffer.append(context.getString(R.string.I));
			} else {
				stringBuffer.append(context.getString(R.string.H));
			}
		} else if ( (currentTime - sentTime) >= 30 * 24 * 60 * 60 * 1000L && (currentTime - sentTime) < 12 * 30 * 24 * 60 * 60 * 1000L) {
			// Months are fixed 30-day spans and the division truncates: 45 days gives 1, 59 days
			// still gives 1, 60 days gives 2.
			int months = (int) ( (currentTime - sentTime) / (30 * 24 * 60 * 60 * 1000L));
			stringBuffer.append(months + " ");

			if (months > 1) {
				stringBuffer.append(context.getString(R.string.P));
			} else {
				stringBuffer.append(context.getString(R.string.O));
			}
		}  else if ( (currentTime - sentTime) >= 12 * 30 * 24 * 60 * 60 * 1000L) {
			// A year here is 12 such months, or 360 days, so 365 days gives 1.
			int year = (int) ( (currentTime - sentTime) / (12 * 30 * 24 * 60 * 60 * 1000L));
			stringBuffer.append(year + " ");

			if (year > 1) {
				stringBuffer.append(context.getString(R.string.R));
			} else {
				stringBuffer.append(context.getString(R.string.Q));
			}
		}

		return stringBuffer.toString();
	}

	public static String getCountryName(String countryCode) {
		// Compares the code with each entry in turn and returns the name of the first match. A
		// code that matches no entry gets the final fallback.
		return "".equals(countryCode) ? "India":
				"".equals(countryCode) ? "United Arab Emirates":
						"".equals(countryCode) ? "Saudi Arabia":
								"".equals(countryCode) ? "Egypt":
										"".equals(countryCode) ? "Morocco":
												"".equals(countryCode) ? "Qatar":
														"".equals(countryCode) ? "":
																"".equals(countryCode) ? "Bahrain":
																		"".equals(countryCode) ? "Oman":
																				"".equals(countryCode) ? "Yemen":
																						"".equals(countryCode) ? "Algeria":
																								"".equals(countryCode) ? "Libya":
																										"".equals(countryCode) ? "Sudan":
																												"".equals(countryCode) ? "Tunisia":
																														"".equals(countryCode) ? "Jordan":
																																"".equals(countryCode) ? "Lebanon":
																																		"".equals(countryCode) ? "":
																																				"".equals(countryCode) ? "Syria":
																																						"".equals(countryCode) ? "Palestine":
																																								"".equals(countryCode) ? "Pakistan":
																																										"".equals(countryCode) ? "Bangladesh":
																																												"".equals(countryCode) ? "Turkey": "";
	}

	/** The language's own display name in the app's current locale, e.g. "English" for "en". */
	public static String getLanguageName(Context context, String languageType) {
		return new java.util.Locale(languageType).getDisplayLanguage(context.getResources().getConfiguration().locale);
	}

	public static List<LanguageCountry> getLanguageCountries() {
		return parseLanguageCountries(AppBase.getInstance());
	}

	/**
	 * Returns null instead of throwing when no context is given. The anonymous TypeToken subclass
	 * carries List<LanguageCountry> to Gson, which a plain List.class would reduce to an untyped
	 * list.
	 */
	public static List<LanguageCountry> parseLanguageCountries(Context context) {
		if (context == null) {
			return null;
		}
		Type type = new TypeToken<List<LanguageCountry>>(){}.getType();
		Gson gson = new Gson();
		String s = context.getResources().getString(R.string.z0);
		return gson.fromJson(s, type);
	}

	/**
	 * Starts from a default prompt and overwrites it only in the first branch whose code matches,
	 * so an unknown code keeps the default.
	 */
	public static String getPromptText(Context context, String countryCode) {
		String promptText = context.getString(R.string.B0);

		if ("".equals(countryCode)) {
			promptText = context.getString(R.string.D0);
		} else if ("".equals(countryCode)) {
			promptText = context.getString(R.string.G0);
		} else if ("".equals(countryCode)) {
			promptText = context.getString(R.string.C0);
		} else if ("".equals(countryCode)) {
			promptText = context.getString(R.string.H0);
		} else if ("".equals(countryCode)) {
			promptText = context.getString(R.string.I0);
		} else if ("".equals(countryCode)) {
			promptText = context.getString(R.string.K0);
		} else if ("".equals(countryCode)) {
			promptText = context.getString(R.string.J0);
		} else if ("".equals(countryCode)) {
			promptText = context.getString(R.string.M0);
		} else if ("".equals(countryCode)) {
			promptText = context.getString(R.string.E0);
		} else if ("".equals(countryCode)) {
			promptText = context.getString(R.string.F0);
		} else if ("".equals(countryCode)) {
			promptText = context.getString(R.string.y0);
		} else if ("".equals(countryCode)) {
			promptText = context.getString(R.string.L0);
		}

		return promptText;
	}

}
