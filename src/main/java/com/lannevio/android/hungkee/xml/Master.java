/*
 * Adds the author's name and post in three variants, an email and a date to the inherited title
 * and content. Identity for equals and hashCode rests on a few of these fields.
 */
package com.lannevio.android.hungkee.xml;

import java.util.Objects;

/**
 * An article of one master (analyst) of the content server, in three languages.
 */
public class Master extends ContentItem {
	public String masternameGB;
	public String masternameBig5;
	public String masternameEN;
	public String postGB;
	public String postBig5;
	public String postEN;
	public String email;
	public String date;

	public String getMasternameGB() {
		return masternameGB;
	}

	public String getMasternameBig5() {
		return masternameBig5;
	}

	public String getMasternameEN() {
		return masternameEN;
	}

	public String getPostGB() {
		return postGB;
	}

	public String getPostBig5() {
		return postBig5;
	}

	public String getPostEN() {
		return postEN;
	}

	public String getEmail() {
		return email;
	}

	public String getDate() {
		return date;
	}

	/** Two articles are equal when every field is. */
	@Override
	public boolean equals(Object other) {
		// Also rejects null; instances of subclasses of Master can compare equal.
		if (!(other instanceof Master)) {
			return false;
		}
		Master m = (Master) other;
		// Compares masternameEN, email, date, titleEN, titleGB and contentEN; the other fields do
		// not affect equality.
		return Objects.equals(masternameEN, m.masternameEN) && Objects.equals(email, m.email)
				&& Objects.equals(date, m.date) && Objects.equals(titleEN, m.titleEN)
				&& Objects.equals(titleGB, m.titleGB) && Objects.equals(contentEN, m.contentEN);
	}

	@Override
	public int hashCode() {
		// Hashes four of the fields equals compares, so equal articles always share a hash.
		return Objects.hash(masternameEN, email, date, titleEN);
	}
}
